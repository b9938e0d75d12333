/*
 * Logs out in a fixed order: it records an analytics event, clears analytics user properties, the
 * stored token and the cached profile, and then suspends until the cookie manager reports that
 * cookie removal is done.
 */
package fr.rallato.scfinder.login.usecase

import android.webkit.CookieManager

import fr.rallato.scfinder.analytics.AnalyticsWrapper
import fr.rallato.scfinder.core.extensions.removeAllCookiesCompat
import fr.rallato.scfinder.core.extensions.setUserProperties
import fr.rallato.scfinder.network.TokenUseCase

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class LogoutUseCase(
        private val tokenUseCase: TokenUseCase,
        private val meUseCase: GetMeUseCase,
        private val cookieManager: CookieManager,
        private val analyticsWrapper: AnalyticsWrapper
) {

    suspend fun logout() {
        analyticsWrapper.logEvent("login_logout")
        analyticsWrapper.setUserProperties(null)
        tokenUseCase.clearToken()
        meUseCase.clearMe()
        removeAllCookies()
    }

    /**
     * Turns the callback-based cookie removal into a suspend call that resumes with the callback's
     * Boolean, which logout ignores.
     */
    private suspend fun removeAllCookies() = suspendCoroutine<Boolean> { continuation ->
        cookieManager.removeAllCookiesCompat {
            continuation.resume(it)
        }
    }
}
