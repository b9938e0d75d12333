/*
 * Registers the home screen's view model with Koin, building it from a caller-supplied
 * SavedStateHandle plus five use cases resolved from the container.
 */
package fr.rallato.scfinder.home.di

import androidx.lifecycle.SavedStateHandle

import fr.rallato.scfinder.archives.usecase.IsAnyArchivesUnseenUseCase
import fr.rallato.scfinder.config.usecase.IsFakingSearch
import fr.rallato.scfinder.home.ui.HomeActivityViewModel
import fr.rallato.scfinder.login.usecase.GetMeUseCase
import fr.rallato.scfinder.login.usecase.LoginUseCase
import fr.rallato.scfinder.search.usecase.SearchUseCase

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

private fun provideHomeActivityViewModel(
    handle: SavedStateHandle,
    searchUseCase: SearchUseCase,
    isAnyArchivesUnseenUseCase: IsAnyArchivesUnseenUseCase,
    getMeUseCase: GetMeUseCase,
    loginUseCase: LoginUseCase,
    isFakingSearch: IsFakingSearch
): HomeActivityViewModel {
    // Named arguments bind each dependency to its matching constructor parameter regardless of
    // order.
    return HomeActivityViewModel(
        handle = handle,
        searchUseCase = searchUseCase,
        isAnyArchivesUnseenUseCase = isAnyArchivesUnseenUseCase,
        getMeUseCase = getMeUseCase,
        loginUseCase = loginUseCase,
        isFakingSearch = isFakingSearch
    )
}

val homeModule = module {
    // The handle arrives as a parameter when the view model is requested, while the five get()
    // calls are resolved by the types of the provider's remaining parameters.
    viewModel { (handle: SavedStateHandle) ->
        provideHomeActivityViewModel(handle, get(), get(), get(), get(), get())
    }
}
