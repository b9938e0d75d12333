/*
 * Builds the SoundCloud API service from the Retrofit instance Koin provides and wraps it in one
 * shared SoundCloudRepository.
 */
package fr.rallato.scfinder.soundcloud.di

import fr.rallato.scfinder.soundcloud.api.SoundCloudApiService
import fr.rallato.scfinder.soundcloud.repository.SoundCloudRepository

import org.koin.dsl.module

import retrofit2.Retrofit

val soundCloudModule = module {
    // Single, so Retrofit builds the service proxy only once.
    single { provideSoundCloudApiService(get()) }
    single { provideSoundCloudRepository(get()) }
}

private fun provideSoundCloudApiService(retrofit: Retrofit): SoundCloudApiService =
    retrofit.create(SoundCloudApiService::class.java)

private fun provideSoundCloudRepository(soundCloudApiService: SoundCloudApiService): SoundCloudRepository =
    SoundCloudRepository(soundCloudApiService)
