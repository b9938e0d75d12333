/*
 * Ends a user's SoundCloud session by revoking or signing out, then runs the local user-entity
 * sync with the same flag.
 */
package app.sync

import app.soundcloud.SoundCloudRepository
import app.repository.UserEntityRepository

class SoundCloudSync(
    private val soundCloudRepository: SoundCloudRepository,
    private val userEntityRepository: UserEntityRepository
) {
    suspend fun syncUser(username: String, shouldRevoke: Boolean) {
        if(shouldRevoke) {
            soundCloudRepository.revokeToken(username)
        } else {
            soundCloudRepository.signOut(username)
        }
        // If the remote call throws, this line is skipped.
        userEntityRepository.syncEntities(username, shouldRevoke)
    }
}
