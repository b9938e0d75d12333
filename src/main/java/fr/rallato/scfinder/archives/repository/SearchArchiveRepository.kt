/*
 * Wraps SearchArchivesEntityDao, forwarding the insert of one archive and the read of all
 * archives. Both are suspend calls, so callers must run them from a coroutine.
 */
package fr.rallato.scfinder.archives.repository

import fr.rallato.scfinder.archives.dao.SearchArchivesEntityDao
import fr.rallato.scfinder.archives.repository.model.SearchArchivesEntity

class SearchArchiveRepository(private val searchArchivesEntityDao: SearchArchivesEntityDao) {

    suspend fun insert(searchArchivesEntity: SearchArchivesEntity): Long = searchArchivesEntityDao.insert(searchArchivesEntity)

    suspend fun getAll(): List<SearchArchivesEntity> = searchArchivesEntityDao.getAll()

}
