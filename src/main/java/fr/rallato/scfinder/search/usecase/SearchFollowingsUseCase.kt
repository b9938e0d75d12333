/*
 * Fetches one page of followings for userId from SoundCloudRepository, passes the nullable cursor
 * through unchanged, and maps the response to a UserPage with mapToUser.
 */
package fr.rallato.scfinder.search.usecase

import fr.rallato.scfinder.search.usecase.mapper.mapToUser
import fr.rallato.scfinder.search.usecase.model.UserPage
import fr.rallato.scfinder.soundcloud.repository.SoundCloudRepository

class SearchFollowingsUseCase(private val soundCloudRepository: SoundCloudRepository) {

    suspend fun getFollowings(userId: String?, cursor: String?): UserPage =
        soundCloudRepository.getFollowings(userId, cursor).mapToUser()
}
