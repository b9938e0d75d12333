/*
 * Caches the session token in memory, writing through to TokenRepository on set and clear and
 * loading it from there on first read.
 */
package fr.rallato.scfinder.network

import fr.rallato.scfinder.config.usecase.IsFakingSearch
import fr.rallato.scfinder.login.repository.TokenRepository

class TokenUseCase(
    private val tokenRepository: TokenRepository,
    private val isFakingSearch: IsFakingSearch
) {

    private var token: String? = null

    fun setToken(token: String) {
        this.token = token
        tokenRepository.setToken(token)
    }

    fun getToken(): String? {
        // While faking search, the repository's other token is returned and the cache is neither
        // read nor filled.
        return if (isFakingSearch.isFaking()) {
            tokenRepository.getRallatoToken()
        } else {
            if (this.token == null) {
                this.token = tokenRepository.getToken()
            }
            this.token
        }
    }

    fun clearToken() {
        this.token = null
        tokenRepository.setToken(null)
    }

}
