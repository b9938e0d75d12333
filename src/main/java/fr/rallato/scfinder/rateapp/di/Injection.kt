package fr.rallato.scfinder.rateapp.di

import android.content.SharedPreferences

import com.google.gson.Gson

import fr.rallato.scfinder.core.GetAppPackageName
import fr.rallato.scfinder.rateapp.repository.RateAppRepository
import fr.rallato.scfinder.rateapp.usecase.RateAppUseCase

import org.koin.dsl.module

val rateAppModule = module {
    // A factory: each request builds a new repository, but the single use case below keeps the one
    // it received first.
    factory { provideRateAppRepository(get(), get()) }
    // Single, so its session token and click count last as long as the app process: one session.
    single { provideRateAppUseCase(get(), get()) }
}

private fun provideRateAppRepository(sharedPreferences: SharedPreferences, gson: Gson): RateAppRepository =
    RateAppRepository(sharedPreferences, gson)

private fun provideRateAppUseCase(
    rateAppRepository: RateAppRepository,
    getAppPackageName: GetAppPackageName
): RateAppUseCase = RateAppUseCase(rateAppRepository, getAppPackageName)
