/*
 * Gives Room access to the users table, which holds the users found for each archive along with
 * their follow flag.
 */
package fr.rallato.scfinder.archives.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import fr.rallato.scfinder.archives.repository.model.UserEntity

@Dao
interface UserEntityDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(userEntity: List<UserEntity>)

    @Query("SELECT * FROM users WHERE archive_id = :archiveId")
    fun getByArchive(archiveId: Long): DataSource.Factory<Int, UserEntity>

    /**
     * Matches on the SoundCloud id rather than on the archive, so the flag changes in every
     * archive that holds that user.
     */
    @Query("UPDATE users SET has_been_follow = :hasBeenFollow WHERE sc_user_id = :soundCloudUserId")
    suspend fun setHasBeenFollow(soundCloudUserId: String, hasBeenFollow: Boolean)
}
