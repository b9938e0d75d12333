/*
 * Registers the search feature's objects with Koin: one SearchViewModel per view-model owner, one
 * shared SearchUseCase, and a new instance of each smaller use case on every request. Each get()
 * call is resolved by type from the loaded modules, so every constructor parameter type here must
 * be declared somewhere in the Koin graph or resolution fails when the object is created. The
 * private provide functions only fix the argument order, so the number of get() calls in each
 * declaration must match the parameter list it feeds.
 */
package fr.rallato.scfinder.search.di

import android.app.NotificationManager
import android.content.Context
import fr.rallato.scfinder.analytics.AnalyticsWrapper
import fr.rallato.scfinder.archives.usecase.IsAnyArchivesUnseenUseCase
import fr.rallato.scfinder.archives.usecase.SearchArchiveUseCase
import fr.rallato.scfinder.config.usecase.IsFakingSearch
import fr.rallato.scfinder.login.usecase.IsLoggedInUseCase
import fr.rallato.scfinder.network.IsConnectedToInternetUseCase
import fr.rallato.scfinder.search.ui.SearchViewModel
import fr.rallato.scfinder.search.usecase.NotificationUseCase
import fr.rallato.scfinder.search.usecase.SearchFollowersUseCase
import fr.rallato.scfinder.search.usecase.SearchFollowingsUseCase
import fr.rallato.scfinder.search.usecase.SearchMeUseCase
import fr.rallato.scfinder.search.usecase.SearchUseCase
import fr.rallato.scfinder.settings.usecase.SelectedSearchStrategyUseCase
import fr.rallato.scfinder.soundcloud.repository.SoundCloudRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val searchModule = module {
    viewModel { provideSearchViewModel(get(), get(), get(), get()) }
    // Declared single, so every holder of SearchUseCase, including each new SearchViewModel,
    // shares the same instance and any state it keeps.
    single { provideSearchUseCase(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    // Context and NotificationManager are also taken from the graph, so both must be registered in
    // another module.
    factory { provideNotificationUseCase(get(), get()) }
    factory { provideGetMeUseCase(get(), get()) }
    factory { provideGetFollowersUseCase(get()) }
    factory { provideGetFollowingsUseCase(get()) }
}

private fun provideSearchViewModel(
    searchUseCase: SearchUseCase,
    selectedSearchStrategyUseCase: SelectedSearchStrategyUseCase,
    isLoggedInUseCase: IsLoggedInUseCase,
    analyticsWrapper: AnalyticsWrapper
) = SearchViewModel(searchUseCase, selectedSearchStrategyUseCase, isLoggedInUseCase, analyticsWrapper)

private fun provideSearchUseCase(
    searchMeUseCase: SearchMeUseCase,
    searchFollowingsUseCase: SearchFollowingsUseCase,
    searchFollowersUseCase: SearchFollowersUseCase,
    searchArchiveUseCase: SearchArchiveUseCase,
    isAnyArchivesUnseenUseCase: IsAnyArchivesUnseenUseCase,
    isConnectedToInternetUseCase: IsConnectedToInternetUseCase,
    notificationUseCase: NotificationUseCase,
    analyticsWrapper: AnalyticsWrapper,
    isFakingSearch: IsFakingSearch
) = SearchUseCase(searchMeUseCase, searchFollowingsUseCase, searchFollowersUseCase, searchArchiveUseCase,
    isAnyArchivesUnseenUseCase, isConnectedToInternetUseCase, notificationUseCase, analyticsWrapper,
    isFakingSearch)

private fun provideNotificationUseCase(context: Context, notificationManager: NotificationManager) =
    NotificationUseCase(context, notificationManager)

/**
 * Named provideGetMeUseCase but builds a SearchMeUseCase, which also takes IsFakingSearch, the
 * same dependency passed directly to SearchUseCase.
 */
private fun provideGetMeUseCase(soundCloudRepository: SoundCloudRepository, isFakingSearch: IsFakingSearch) =
    SearchMeUseCase(soundCloudRepository, isFakingSearch)

private fun provideGetFollowersUseCase(soundCloudRepository: SoundCloudRepository) =
    SearchFollowersUseCase(soundCloudRepository)

private fun provideGetFollowingsUseCase(soundCloudRepository: SoundCloudRepository) =
    SearchFollowingsUseCase(soundCloudRepository)
