/*
 * Registers the login feature with Koin. Each binding's get() calls resolve arguments by type and
 * pass them to plain provider functions that only call constructors. Every non-view-model binding
 * is a factory, so each injection builds a fresh instance chain, for example LoginUseCase →
 * GetMeUseCase → MeRepository. TokenUseCase, AnalyticsWrapper, SoundCloudRepository,
 * SharedPreferences and Gson are resolved from other modules, and resolution fails at injection
 * time if they are not declared there.
 */
package fr.rallato.scfinder.login.di

import android.content.SharedPreferences
import android.webkit.CookieManager

import com.google.gson.Gson

import fr.rallato.scfinder.analytics.AnalyticsWrapper
import fr.rallato.scfinder.login.repository.MeRepository
import fr.rallato.scfinder.login.ui.LoginSoundCloudConnectViewModel
import fr.rallato.scfinder.login.usecase.GetMeUseCase
import fr.rallato.scfinder.login.usecase.IsLoggedInUseCase
import fr.rallato.scfinder.login.usecase.LoginUseCase
import fr.rallato.scfinder.login.usecase.LogoutUseCase
import fr.rallato.scfinder.network.TokenUseCase
import fr.rallato.scfinder.soundcloud.repository.SoundCloudRepository

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val loginModule = module {
	// getInstance returns the process-wide CookieManager, so this factory still hands out one
	// shared object.
	factory { provideCookieManager() }
	// Each get() takes its type from the provider's parameter, so argument order follows the
	// provider signature.
	factory {
		provideLoginUseCase(
			get(),
			get(),
			get()
		)
	}
	factory {
		provideLogoutUseCase(
			get(),
			get(),
			get(),
			get()
		)
	}
	factory {
		provideGetMeUseCase(
			get(),
			get(),
			get()
		)
	}
	factory {
		provideMeRepository(
			get(),
			get()
		)
	}
	factory {
		provideIsLoggedInUseCase(
			get()
		)
	}
	// Koin's viewModel builder keeps one instance per ViewModelStoreOwner, unlike the factories
	// above.
	viewModel {
		provideLoginSoundCloudConnectViewModel(
			get(),
			get()
		)
	}
}

fun provideLoginSoundCloudConnectViewModel(
	loginUseCase: LoginUseCase,
	analyticsWrapper: AnalyticsWrapper
): LoginSoundCloudConnectViewModel {
	return LoginSoundCloudConnectViewModel(loginUseCase, analyticsWrapper)
}

fun provideLoginUseCase(
	tokenUseCase: TokenUseCase,
	getMeUseCase: GetMeUseCase,
	analyticsWrapper: AnalyticsWrapper
): LoginUseCase {
	return LoginUseCase(tokenUseCase, getMeUseCase, analyticsWrapper)
}

fun provideLogoutUseCase(
	tokenUseCase: TokenUseCase,
	getMeUseCase: GetMeUseCase,
	cookieManager: CookieManager,
	analyticsWrapper: AnalyticsWrapper
): LogoutUseCase {
	return LogoutUseCase(tokenUseCase, getMeUseCase, cookieManager, analyticsWrapper)
}

fun provideGetMeUseCase(
	isLoggedInUseCase: IsLoggedInUseCase,
	soundCloudRepository: SoundCloudRepository,
	meRepository: MeRepository
): GetMeUseCase {
	return GetMeUseCase(isLoggedInUseCase, soundCloudRepository, meRepository)
}

fun provideMeRepository(sharedPreferences: SharedPreferences, gson: Gson): MeRepository {
	return MeRepository(sharedPreferences, gson)
}

/**
 * Kept as a function so the platform singleton can be injected like any other dependency.
 */
fun provideCookieManager(): CookieManager {
	return CookieManager.getInstance()
}

fun provideIsLoggedInUseCase(tokenUseCase: TokenUseCase): IsLoggedInUseCase {
	return IsLoggedInUseCase(tokenUseCase)
}
