/*
 * Completes login by exchanging the code for a token, storing it, then loading the user and
 * identifying them to analytics.
 */
package app.session

import analytics.wrapper.AnalyticsWrapper
import app.extensions.identifyUser
import app.di2.TokenUseCase
import app.user.CurrentUser

class LoginUseCase(
    private val tokenUseCase: TokenUseCase,
    private val getMeUseCase: GetMeUseCase,
    private val analyticsWrapper: AnalyticsWrapper,
    private val fetchTokenUseCase: FetchTokenUseCase
) {

    suspend fun login(code: String): String {
        val token = fetchTokenUseCase.fetchToken(code)
        tokenUseCase.saveToken(token)
        // This runs after the token is saved, so the user is loaded with the new token in place.
        syncMe()
        return token
    }

    suspend fun syncMe() {
        // If getMe returns null, nothing is tracked and no error is raised.
        val me = getMeUseCase.getMe() ?: return

        trackUser(me)
    }

    private fun trackUser(user: CurrentUser) {
        analyticsWrapper.identifyUser(user)
    }
}
