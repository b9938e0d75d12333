/*
 * Koin module that registers SplashViewModel through the viewModel DSL, built by a private factory
 * that takes no dependencies.
 */
package fr.rallato.scfinder.splash.di

import fr.rallato.scfinder.splash.ui.SplashViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val splashModule = module {
    viewModel { provideSplashViewModel() }
}

private fun provideSplashViewModel(): SplashViewModel = SplashViewModel()
