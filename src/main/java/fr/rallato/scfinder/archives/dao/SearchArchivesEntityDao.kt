/*
 * Gives Room access to the archives table, reading saved searches newest first and inserting new
 * ones.
 */
package fr.rallato.scfinder.archives.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import fr.rallato.scfinder.archives.repository.model.SearchArchivesEntity

@Dao
interface SearchArchivesEntityDao {
    /**
     * Reads every archive row, newest first, with no paging.
     */
    @Query("SELECT * FROM archives ORDER BY id DESC")
    suspend fun getAll(): List<SearchArchivesEntity>
    /**
     * Room returns the rowid of the inserted row.
     */
    @Insert
    suspend fun insert(searchArchivesEntity: SearchArchivesEntity): Long
}
