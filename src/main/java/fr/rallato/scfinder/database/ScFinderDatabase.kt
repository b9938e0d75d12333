/*
 * Declares the app's Room database over the archives and users entities, at schema version 1 with
 * no schema export. It registers OffsetDateTimeConverter so the archive date can be stored.
 */
package fr.rallato.scfinder.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import fr.rallato.scfinder.archives.dao.SearchArchivesEntityDao
import fr.rallato.scfinder.archives.dao.UserEntityDao
import fr.rallato.scfinder.archives.repository.model.SearchArchivesEntity
import fr.rallato.scfinder.archives.repository.model.UserEntity
import fr.rallato.scfinder.database.converter.OffsetDateTimeConverter

/**
 * The app's Room database; ScFinderDatabase_Impl is its implementation, in the form Room
 * generates.
 */
@Database(entities = [SearchArchivesEntity::class, UserEntity::class], version = 1, exportSchema = false)
@TypeConverters(OffsetDateTimeConverter::class)
abstract class ScFinderDatabase : RoomDatabase() {
    /**
     * Each DAO getter is abstract; ScFinderDatabase_Impl builds one DAO per database instance and
     * returns that same one on every call.
     */
    abstract fun searchArchivesEntityDao(): SearchArchivesEntityDao
    abstract fun userEntityDao(): UserEntityDao
}
