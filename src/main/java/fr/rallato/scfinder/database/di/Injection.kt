/*
 * Registers one Room database, stored in the file finder.db, as a Koin singleton built from the
 * injected Context.
 */
package fr.rallato.scfinder.database.di

import android.content.Context

import androidx.room.Room

import fr.rallato.scfinder.database.ScFinderDatabase

import org.koin.dsl.module

private fun provideDatabase(context: Context): ScFinderDatabase {
    return Room.databaseBuilder(context, ScFinderDatabase::class.java, "finder.db")
        .build()
}

val databaseModule = module {
    single { provideDatabase(get()) }
}
