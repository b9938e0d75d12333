package fr.rallato.scfinder.search.usecase.mapper

import android.net.Uri
import fr.rallato.scfinder.search.usecase.model.User
import fr.rallato.scfinder.search.usecase.model.UserPage
import fr.rallato.scfinder.soundcloud.repository.model.UserCollectionResponse
import fr.rallato.scfinder.soundcloud.repository.model.UserResponse

/**
 * Utility extension to easily map a [UserResponse] to a [User].
 */
internal fun UserResponse.mapToUser(): User {
    // Goes through map, so a missing required field throws here too.
    return map(this)
}

/**
 * Map a [UserResponse] to a [User].
 *
 * @throws IllegalArgumentException For now, let's say that some value are mandatory. If not, this exception will be
 * thrown to warn us.
 */
internal fun map(userResponse: UserResponse): User {
    // A missing id, username or permalink throws IllegalArgumentException, while missing counts
    // default to 0 and a missing avatar stays null.
    return User(soundCloudUserId = requireNotNull(userResponse.id),
            username = requireNotNull(userResponse.username),
            followingsCount = userResponse.followingsCount ?: 0,
            followersCount = userResponse.followersCount ?: 0,
            permalink = requireNotNull(userResponse.permalinkUrl),
            trackCount = userResponse.trackCount ?: 0,
            avatarUrl = userResponse.avatarUrl,
            hasBeenFollow = false)
}

/**
 * Utility extension to easily map a [UserCollectionResponse] to a [UserPage].
 */
internal fun UserCollectionResponse.mapToUser(): UserPage {
    // Only the cursor query parameter of nextPage is kept; no nextPage, or no cursor in it, gives
    // a null cursor.
    return map(this)
}

/**
 * Map a [UserCollectionResponse] to a [UserPage].
 */
internal fun map(userCollectionResponse: UserCollectionResponse): UserPage {
    // retrieve the cursor, if any.
    val cursor = userCollectionResponse.nextPage
            ?.let { Uri.parse(it) }
            ?.getQueryParameter("cursor")

    // returns the UserPage object.
    return UserPage(users = userCollectionResponse.users
            ?.mapNotNull { it?.mapToUser() }
            ?: emptyList(),
            cursor = cursor)
}
