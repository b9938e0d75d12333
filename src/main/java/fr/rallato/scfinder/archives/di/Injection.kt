/*
 * Registers the archive feature's object graph as a Koin module, with a private provider function
 * behind each definition. Database DAOs are singletons, while repositories and use cases are
 * factories, so each injection gets a new wrapper around the same shared DAO. Each `get()` is
 * resolved by the type of the matching provider parameter. A type with no definition in the
 * running container makes resolution fail when that object is first requested.
 */
package fr.rallato.scfinder.archives.di

import android.content.SharedPreferences
import fr.rallato.scfinder.analytics.AnalyticsWrapper
import fr.rallato.scfinder.archives.dao.SearchArchivesEntityDao
import fr.rallato.scfinder.archives.dao.UserEntityDao
import fr.rallato.scfinder.archives.presentation.archives.ArchivesViewModel
import fr.rallato.scfinder.archives.presentation.resultlist.UserResultListViewModel
import fr.rallato.scfinder.archives.repository.ArchivesUnseenRepository
import fr.rallato.scfinder.archives.repository.SearchArchiveRepository
import fr.rallato.scfinder.archives.repository.UserEntityRepository
import fr.rallato.scfinder.archives.usecase.IsAnyArchivesUnseenUseCase
import fr.rallato.scfinder.archives.usecase.SearchArchiveUseCase
import fr.rallato.scfinder.archives.usecase.SetHasBeenFollowUseCase
import fr.rallato.scfinder.archives.usecase.UserResultListUseCase
import fr.rallato.scfinder.database.ScFinderDatabase
import fr.rallato.scfinder.login.usecase.IsLoggedInUseCase
import fr.rallato.scfinder.rateapp.usecase.RateAppUseCase
import fr.rallato.scfinder.search.usecase.NotificationUseCase
import fr.rallato.scfinder.soundcloud.repository.SoundCloudRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val archivesModules = module {

    // `single` runs the database accessor once per container and then hands every repository the
    // same DAO instance.
    single { provideSearchArchivesEntityDao(get()) }
    single { provideUserEntityDao(get()) }

    // `factory` builds a new repository on every request, so `SearchArchiveUseCase` and
    // `SetHasBeenFollowUseCase` each hold their own `UserEntityRepository` over the one shared
    // `UserEntityDao`.
    factory { provideSearchArchivesEntityRepository(get()) }
    factory { provideUserEntityRepository(get()) }
    factory { provideArchivesUnseenRepository(get()) }

    // Both `get()` calls are typed by the provider's parameters: the first resolves
    // `SearchArchiveRepository`, the second `UserEntityRepository`.
    factory { provideSearchArchiveUseCase(get(), get()) }
    factory { provideUserResultListUseCase(get()) }
    // Produces an `IsAnyArchivesUnseenUseCase`, which is the type `ArchivesViewModel` asks for.
    factory { provideIsThereNewSearchUseCase(get(), get()) }
    factory { provideSetHasBeenFollowUseCase(get(), get()) }

    // `viewModel` lets Android's ViewModel machinery keep the instance across configuration
    // changes, and the factory-scoped use cases are built fresh for it.
    viewModel { provideArchivesViewModel(get(), get()) }
    // The five parameter types are all distinct, so each `get()` maps to exactly one definition.
    viewModel { provideUserResultListViewModel(get(), get(), get(), get(), get()) }
}

private fun provideSearchArchivesEntityDao(scFinderDatabase: ScFinderDatabase): SearchArchivesEntityDao {
    return scFinderDatabase.searchArchivesEntityDao()
}

private fun provideUserEntityDao(scFinderDatabase: ScFinderDatabase): UserEntityDao {
    return scFinderDatabase.userEntityDao()
}

private fun provideSearchArchivesEntityRepository(searchArchivesEntityDao: SearchArchivesEntityDao): SearchArchiveRepository {
    return SearchArchiveRepository(searchArchivesEntityDao)
}

private fun provideUserEntityRepository(userEntityDao: UserEntityDao): UserEntityRepository {
    return UserEntityRepository(userEntityDao)
}

/**
 * The unseen-archives state is backed by whatever `SharedPreferences` the container supplies.
 */
private fun provideArchivesUnseenRepository(sharedPreferences: SharedPreferences): ArchivesUnseenRepository {
    return ArchivesUnseenRepository(sharedPreferences)
}

private fun provideSearchArchiveUseCase(searchArchiveRepository: SearchArchiveRepository, userEntityRepository: UserEntityRepository): SearchArchiveUseCase {
    return SearchArchiveUseCase(searchArchiveRepository, userEntityRepository)
}

private fun provideUserResultListUseCase(userEntityRepository: UserEntityRepository): UserResultListUseCase {
    return UserResultListUseCase(userEntityRepository)
}

private fun provideIsThereNewSearchUseCase(archivesUnseenRepository: ArchivesUnseenRepository, notificationUseCase: NotificationUseCase): IsAnyArchivesUnseenUseCase {
    return IsAnyArchivesUnseenUseCase(archivesUnseenRepository, notificationUseCase)
}

private fun provideSetHasBeenFollowUseCase(soundCloudRepository: SoundCloudRepository, userEntityRepository: UserEntityRepository): SetHasBeenFollowUseCase {
    return SetHasBeenFollowUseCase(soundCloudRepository, userEntityRepository)
}

private fun provideArchivesViewModel(searchArchiveUseCase: SearchArchiveUseCase, isAnyArchivesUnseenUseCase: IsAnyArchivesUnseenUseCase): ArchivesViewModel {
    return ArchivesViewModel(searchArchiveUseCase, isAnyArchivesUnseenUseCase)
}

/**
 * Combines this module's use cases with `IsLoggedInUseCase`, `RateAppUseCase` and
 * `AnalyticsWrapper`, none of which this module defines.
 */
private fun provideUserResultListViewModel(userResultListUseCase: UserResultListUseCase, setHasBeenFollowUseCase: SetHasBeenFollowUseCase, isLoggedInUseCase: IsLoggedInUseCase, rateAppUseCase: RateAppUseCase, analyticsWrapper: AnalyticsWrapper): UserResultListViewModel {
    return UserResultListViewModel(userResultListUseCase, setHasBeenFollowUseCase, isLoggedInUseCase, rateAppUseCase, analyticsWrapper)
}
