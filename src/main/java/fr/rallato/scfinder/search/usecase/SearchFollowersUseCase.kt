/*
 * Fetches one page of followers for userId from SoundCloudRepository, passes the nullable cursor
 * through unchanged, and maps the response to a UserPage with mapToUser.
 */
package fr.rallato.scfinder.search.usecase

import fr.rallato.scfinder.search.usecase.mapper.mapToUser
import fr.rallato.scfinder.search.usecase.model.UserPage
import fr.rallato.scfinder.soundcloud.repository.SoundCloudRepository

class SearchFollowersUseCase(private val soundCloudRepository: SoundCloudRepository) {
    suspend fun getFollowers(userId: String?, cursor: String?): UserPage =
        soundCloudRepository.getFollowers(userId, cursor).mapToUser()
}
