package fr.rallato.scfinder.archives.repository.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import org.threeten.bp.OffsetDateTime

/**
 * Leaving id at its default 0 lets Room assign the next key on insert, and the DAO returns that
 * key as a Long.
 */
@Entity(tableName = SearchArchivesEntity.SEARCH_ARCHIVES_ENTITY_TABLE_NAME)
data class SearchArchivesEntity(

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = SEARCH_ARCHIVES_ENTITY_COL_ID)
    val id: Long = 0,

    @ColumnInfo(name = SEARCH_ARCHIVES_ENTITY_COL_DATE)
    val date: OffsetDateTime? = null
) {
    companion object {
        const val SEARCH_ARCHIVES_ENTITY_TABLE_NAME = "archives"
        const val SEARCH_ARCHIVES_ENTITY_COL_ID = "id"
        const val SEARCH_ARCHIVES_ENTITY_COL_DATE = "date"
    }
}
