/*
 * Converts a SoundCloud user response or a stored MeEntity into the Me model, and converts Me back
 * into MeEntity. Both mapToMe overloads throw IllegalArgumentException if the user id, username or
 * permalink is null; avatarUrl is copied as-is and may be null.
 */
package fr.rallato.scfinder.login.usecase.mapper

import fr.rallato.scfinder.login.repository.MeEntity
import fr.rallato.scfinder.login.usecase.model.Me
import fr.rallato.scfinder.soundcloud.repository.model.UserResponse

fun mapToMe(userResponse: UserResponse): Me {
    return Me(
        soundCloudUserId = requireNotNull(userResponse.id),
        username = requireNotNull(userResponse.username),
        permalink = requireNotNull(userResponse.permalinkUrl),
        avatarUrl = userResponse.avatarUrl,
    )
}

fun mapToMe(meEntity: MeEntity): Me {
    return Me(
        soundCloudUserId = requireNotNull(meEntity.soundCloudUserId),
        username = requireNotNull(meEntity.username),
        permalink = requireNotNull(meEntity.permalink),
        avatarUrl = meEntity.avatarUrl,
    )
}

/**
 * Copies each field unchecked; nulls are rejected only when the entity is read back through
 * mapToMe.
 */
fun mapToMeEntity(me: Me): MeEntity {
    return MeEntity(
        soundCloudUserId = me.soundCloudUserId,
        username = me.username,
        permalink = me.permalink,
        avatarUrl = me.avatarUrl,
    )
}
