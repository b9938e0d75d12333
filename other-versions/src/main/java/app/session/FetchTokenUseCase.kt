/*
 * Exchanges an authorization code through the repository and returns only the access token string.
 */
package app.session

import app.soundcloud.SoundCloudRepository

class FetchTokenUseCase(private val soundCloudRepository: SoundCloudRepository) {

    suspend fun fetchToken(code: String): String {
        return soundCloudRepository.exchangeAuthCode(code).accessToken
    }
}
