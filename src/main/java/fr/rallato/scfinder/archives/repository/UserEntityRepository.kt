/*
 * Forwards user-row work to UserEntityDao: batch inserts, a paged query by archive id, and
 * updating one user's followed flag by user id.
 */
package fr.rallato.scfinder.archives.repository

import androidx.paging.DataSource

import fr.rallato.scfinder.archives.dao.UserEntityDao
import fr.rallato.scfinder.archives.repository.model.UserEntity

class UserEntityRepository(private val userEntityDao: UserEntityDao) {

    suspend fun insertAll(userEntity: List<UserEntity>) {
        userEntityDao.insertAll(userEntity)
    }

    /**
     * This is not a suspend call; it returns a paging factory whose pages are keyed by Int.
     */
    fun getByArchive(archiveId: Long): DataSource.Factory<Int, UserEntity> = userEntityDao.getByArchive(archiveId)

    suspend fun setHasBeenFollow(userId: String, hasBeenFollow: Boolean) {
        userEntityDao.setHasBeenFollow(userId, hasBeenFollow)
    }

}
