/*
 * Registers app-wide Android and JSON services with Koin, each built from the Context Koin holds.
 * Other modules receive them by type, as the rate-app module does with SharedPreferences, Gson and
 * GetAppPackageName.
 */
package fr.rallato.scfinder.core.di

import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

import com.google.gson.Gson

import fr.rallato.scfinder.core.GetAppPackageName

import org.koin.dsl.module

val coreModule = module {
    // The default preferences file, the one the settings screen writes, so the strategy check
    // boxes reach SettingsRepository.
    single { provideSharedPreferences(get()) }
    // Single, so every get() receives the same Gson.
    single { provideGson() }
    // Factory: each get() builds a fresh instance, here and for the NotificationManager below.
    factory { provideGetAppPackageName(get()) }
    factory { provideNotificationManager(get()) }
}

private fun provideSharedPreferences(context: Context): SharedPreferences =
    PreferenceManager.getDefaultSharedPreferences(context)

private fun provideGson(): Gson = Gson()

private fun provideGetAppPackageName(context: Context): GetAppPackageName = GetAppPackageName(context)

private fun provideNotificationManager(context: Context): NotificationManager =
    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
