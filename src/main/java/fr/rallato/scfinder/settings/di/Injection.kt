/*
 * Wires the settings feature into Koin: SharedPreferences builds a SettingsRepository, which
 * builds a SelectedSearchStrategyUseCase, which in turn feeds both the SettingsViewModel and a
 * SearchStrategy binding.
 */
package fr.rallato.scfinder.settings.di

import android.content.SharedPreferences

import fr.rallato.scfinder.analytics.AnalyticsWrapper
import fr.rallato.scfinder.core.SearchStrategy
import fr.rallato.scfinder.login.usecase.IsLoggedInUseCase
import fr.rallato.scfinder.login.usecase.LogoutUseCase
import fr.rallato.scfinder.settings.repository.SettingsRepository
import fr.rallato.scfinder.settings.ui.SettingsViewModel
import fr.rallato.scfinder.settings.usecase.SelectedSearchStrategyUseCase

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val settingsModule: Module = module {
    viewModel {
        // Each get() is resolved by the type of the matching parameter, so any of these four types
        // that no loaded module provides makes Koin fail when the view model is first created.
        provideSettingsViewModel(
            get(),
            get(),
            get(),
            get()
        )
    }
    factory { provideSelectedSearchStrategyUseCase(get()) }
    factory { provideSettingsRepository(get()) }
    // Being a factory, the strategy is read again from the use case on every injection, so later
    // injections pick up a changed selection.
    factory { provideSelectedSearchStrategy(get()) }
}

private fun provideSettingsViewModel(
    selectedSearchStrategyUseCase: SelectedSearchStrategyUseCase,
    analyticsWrapper: AnalyticsWrapper,
    logoutUseCase: LogoutUseCase,
    isLoggedInUseCase: IsLoggedInUseCase
): SettingsViewModel =
    SettingsViewModel(selectedSearchStrategyUseCase, analyticsWrapper, logoutUseCase, isLoggedInUseCase)

private fun provideSelectedSearchStrategy(selectedSearchStrategyUseCase: SelectedSearchStrategyUseCase): SearchStrategy =
    selectedSearchStrategyUseCase.getSelectedSearchStrategy()

private fun provideSelectedSearchStrategyUseCase(settingsRepository: SettingsRepository): SelectedSearchStrategyUseCase =
    SelectedSearchStrategyUseCase(settingsRepository)

private fun provideSettingsRepository(sharedPreferences: SharedPreferences): SettingsRepository =
    SettingsRepository(sharedPreferences)
