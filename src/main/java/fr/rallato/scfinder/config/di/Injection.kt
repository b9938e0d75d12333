/*
 * Koin module that wires remote config, sharing one FirebaseRemoteConfig while building new
 * RemoteConfig and IsFakingSearch wrappers on each request.
 */
package fr.rallato.scfinder.config.di

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import fr.rallato.scfinder.config.RemoteConfig
import fr.rallato.scfinder.config.usecase.IsFakingSearch

import org.koin.dsl.module

val configModule = module {
    factory { provideRemoteConfig(get()) }

    single { provideFirebaseRemoteConfig() }

    factory { provideIsFakingSearch(get()) }
}

internal fun provideRemoteConfig(
        firebaseRemoteConfig: FirebaseRemoteConfig
) = RemoteConfig(
        firebaseRemoteConfig = firebaseRemoteConfig
)

internal fun provideFirebaseRemoteConfig() = FirebaseRemoteConfig.getInstance().apply {
    // The fetch runs asynchronously and is not awaited, so early reads can return cached or
    // default values.
    fetchAndActivate()
}

internal fun provideIsFakingSearch(
        remoteConfig: RemoteConfig
) = IsFakingSearch(
        remoteConfig = remoteConfig
)
