/*
 * Converts stored user rows to weighted use-case users and back, so archived search results can be
 * saved and reloaded with their weights.
 */
package fr.rallato.scfinder.archives.usecase.mapper

import fr.rallato.scfinder.archives.repository.model.UserEntity
import fr.rallato.scfinder.search.usecase.model.User
import fr.rallato.scfinder.search.usecase.model.WeightedUser

fun mapToWeightedUser(userEntity: UserEntity) =
        WeightedUser(
                user = mapToUser(userEntity),
                weight = userEntity.weight
        )

/**
 * Private helper that leaves out the weight, which mapToWeightedUser attaches from the entity.
 */
private fun mapToUser(userEntity: UserEntity) =
        User(
                soundCloudUserId = userEntity.soundCloudUserId,
                username = userEntity.username,
                followingsCount = userEntity.followingsCount,
                followersCount = userEntity.followersCount,
                permalink = userEntity.permalink,
                trackCount = userEntity.trackCount,
                avatarUrl = userEntity.avatarUrl,
                hasBeenFollow = userEntity.hasBeenFollow
        )

/**
 * The archive id links each row to its SearchArchive, and hasBeenFollow is always written as
 * false, so the user's own follow state is not stored, while mapToWeightedUser reads it back from
 * the entity.
 */
fun mapToUserEntity(weightedUser: WeightedUser, archiveId: Long) =
        weightedUser.user.let {
            UserEntity(
                    soundCloudUserId = it.soundCloudUserId,
                    username = it.username,
                    followingsCount = it.followingsCount,
                    followersCount = it.followersCount,
                    permalink = it.permalink,
                    trackCount = it.trackCount,
                    avatarUrl = it.avatarUrl,
                    weight = weightedUser.weight,
                    archiveId = archiveId,
                    hasBeenFollow = false
            )
        }
