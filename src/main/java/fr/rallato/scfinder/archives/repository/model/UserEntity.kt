/*
 * Room entity for one user row in the users table, tied to an archive through archiveId. It also
 * holds profile counts, a permalink, a nullable avatar URL, a weight and a followed flag. Column
 * and table names come from the companion constants, so each string is defined only once.
 */
package fr.rallato.scfinder.archives.repository.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The primary key is the generated id, not soundCloudUserId, and no unique index is declared. So
 * the same user id can be stored in several rows, for example once for each archive.
 */
@Entity(tableName = UserEntity.USER_ENTITY_TABLE_NAME)
data class UserEntity(

    @ColumnInfo(name = USER_ENTITY_COL_USER_ID)
    val soundCloudUserId: String,

    @ColumnInfo(name = USER_ENTITY_COL_USERNAME)
    val username: String,

    @ColumnInfo(name = USER_ENTITY_COL_FOLLOWINGS_COUNT)
    val followingsCount: Int,

    @ColumnInfo(name = USER_ENTITY_COL_FOLLOWERS_COUNT)
    val followersCount: Int,

    @ColumnInfo(name = USER_ENTITY_COL_PERMALINK)
    val permalink: String,

    @ColumnInfo(name = USER_ENTITY_COL_TRACKS_COUNT)
    val trackCount: Int,

    @ColumnInfo(name = USER_ENTITY_COL_AVATAR_URL)
    val avatarUrl: String?,

    @ColumnInfo(name = USER_ENTITY_COL_WEIGHT)
    val weight: Int,

    @ColumnInfo(name = USER_ENTITY_COL_HAS_BEEN_FOLLOW)
    val hasBeenFollow: Boolean,

    @ColumnInfo(name = USER_ENTITY_COL_ARCHIVE_ID)
    val archiveId: Long,

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = USER_ENTITY_COL_ID)
    val id: Long = 0L

) {
    /**
     * archive_id stores an archives row id, but no foreign key is declared, so Room neither
     * enforces it nor cascades deletes.
     */
    companion object {
        const val USER_ENTITY_TABLE_NAME = "users"

        const val USER_ENTITY_COL_ID = "id"
        const val USER_ENTITY_COL_USER_ID = "sc_user_id"
        const val USER_ENTITY_COL_USERNAME = "username"
        const val USER_ENTITY_COL_FOLLOWINGS_COUNT = "followings"
        const val USER_ENTITY_COL_FOLLOWERS_COUNT = "followers"
        const val USER_ENTITY_COL_PERMALINK = "permalink"
        const val USER_ENTITY_COL_TRACKS_COUNT = "tracks"
        const val USER_ENTITY_COL_AVATAR_URL = "avatar"
        const val USER_ENTITY_COL_WEIGHT = "weight"
        const val USER_ENTITY_COL_HAS_BEEN_FOLLOW = "has_been_follow"
        const val USER_ENTITY_COL_ARCHIVE_ID = "archive_id"
    }
}
