/*
 * Follows or unfollows a SoundCloud user remotely, then records the same state on the stored user
 * entries.
 */
package fr.rallato.scfinder.archives.usecase

import fr.rallato.scfinder.archives.repository.UserEntityRepository
import fr.rallato.scfinder.soundcloud.repository.SoundCloudRepository

class SetHasBeenFollowUseCase(
    private val soundCloudRepository: SoundCloudRepository,
    private val userEntityRepository: UserEntityRepository
) {
    suspend fun setHasBeenFollow(
        soundCloudUserId: String,
        hasBeenFollow: Boolean
    ) {
        if (hasBeenFollow) soundCloudRepository.follow(soundCloudUserId)
        else soundCloudRepository.unfollow(soundCloudUserId)

        // Runs after the remote call, so if that call throws, the stored flag is left as it was.
        userEntityRepository.setHasBeenFollow(soundCloudUserId, hasBeenFollow)
    }
}
