package fr.rallato.scfinder.login.usecase.model

/**
 * The signed-in SoundCloud user.
 */
data class Me(
    val soundCloudUserId: String,
    val username: String,
    val permalink: String,
    val avatarUrl: String?
)
