/*
 * Wraps SoundCloudApiService with one method per request. The follower and following lookups pick
 * the signed-in user's endpoints when no user id is given, and every other method forwards
 * directly.
 */
package fr.rallato.scfinder.soundcloud.repository

import fr.rallato.scfinder.soundcloud.api.SoundCloudApiService
import fr.rallato.scfinder.soundcloud.repository.model.UserCollectionResponse
import fr.rallato.scfinder.soundcloud.repository.model.UserResponse

class SoundCloudRepository(private val soundCloudApiService: SoundCloudApiService) {

    suspend fun getMe(): UserResponse = soundCloudApiService.me()

    suspend fun getRallato(): UserResponse = soundCloudApiService.rallato()

    /**
     * A null user id pages the signed-in user's own followers.
     */
    suspend fun getFollowers(userId: String?, cursor: String?): UserCollectionResponse =
        if (userId == null) soundCloudApiService.myFollowers(cursor)
        else soundCloudApiService.getFollowers(userId, cursor)

    /**
     * Same null-id rule as getFollowers; the cursor is passed through unchanged for paging.
     */
    suspend fun getFollowings(userId: String?, cursor: String?): UserCollectionResponse =
        if (userId == null) soundCloudApiService.myFollowings(cursor)
        else soundCloudApiService.getFollowings(userId, cursor)

    /**
     * follow and unfollow return whatever the service call returns.
     */
    suspend fun follow(userId: String) = soundCloudApiService.follow(userId)

    suspend fun unfollow(userId: String) = soundCloudApiService.unfollow(userId)
}
