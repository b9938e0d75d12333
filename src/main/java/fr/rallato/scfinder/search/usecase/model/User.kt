/*
 * Holds one account's profile data and returns whichever follow count a follow direction asks for.
 */
package fr.rallato.scfinder.search.usecase.model

import fr.rallato.scfinder.core.FollowType

data class User(
    val soundCloudUserId: String,
    val username: String,
    val followingsCount: Int,
    val followersCount: Int,
    val permalink: String,
    val trackCount: Int,
    val avatarUrl: String?,
    val hasBeenFollow: Boolean
) {
    /**
     * The when has no else branch, so any new FollowType constant must be mapped here.
     */
    fun getFollowTypeUserCount(followType: FollowType) = when(followType) {
        FollowType.FOLLOWINGS -> followingsCount
        FollowType.FOLLOWERS -> followersCount
    }
}
