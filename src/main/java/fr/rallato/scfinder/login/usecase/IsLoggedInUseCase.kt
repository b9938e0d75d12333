/*
 * Treats the user as logged in whenever TokenUseCase holds any non-null token, without checking
 * that it is valid.
 */
package fr.rallato.scfinder.login.usecase

import fr.rallato.scfinder.network.TokenUseCase

class IsLoggedInUseCase(
        private val tokenUseCase: TokenUseCase
) {

    fun isLoggedIn(): Boolean {
        return tokenUseCase.getToken() != null
    }

}
