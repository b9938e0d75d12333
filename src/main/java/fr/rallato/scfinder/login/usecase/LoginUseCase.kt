/*
 * Stores the token, then loads the profile through GetMeUseCase and sends it to analytics as user
 * properties.
 */
package fr.rallato.scfinder.login.usecase

import fr.rallato.scfinder.analytics.AnalyticsWrapper
import fr.rallato.scfinder.core.extensions.setUserProperties
import fr.rallato.scfinder.login.usecase.model.Me
import fr.rallato.scfinder.network.TokenUseCase

class LoginUseCase(
        private val tokenUseCase: TokenUseCase,
        private val getMeUseCase: GetMeUseCase,
        private val analyticsWrapper: AnalyticsWrapper
) {

    suspend fun refresh() {
        // When getMe returns null, no properties are set.
        getMeUseCase.getMe()?.let {
            setUserProperties(it)
        }
    }

    suspend fun login(token: String) {
        // The token must be set before refresh, because GetMeUseCase returns null while no token
        // is held.
        tokenUseCase.setToken(token)
        refresh()
    }

    private fun setUserProperties(me: Me) {
        analyticsWrapper.setUserProperties(me)
    }

}
