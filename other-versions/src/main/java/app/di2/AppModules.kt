/*
 * Supplies the objects the Koin module hands out, plus the module itself; each provider only
 * passes its inputs to a constructor or builder. Data runs from SharedPreferences to
 * TokenRepository, then, together with IsFakingSearchUseCase, to TokenUseCase. TokenUseCase feeds
 * both the token string and SoundCloudInterceptor. The interceptor goes into an
 * OkHttpClient.Builder, and Retrofit is built over an OkHttpClient.
 */
package app.di2

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import app.data.TokenRepository
import app.search.IsFakingSearchUseCase
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * Built once, when this file's top-level members are first used, so getAppModule returns the same
 * Module on every call.
 */
private val appModule: Module = module(moduleDeclaration = ModuleDefinition::defineModules)

fun getAppModule(): Module = appModule

fun provideConnectivityManager(context: Context): ConnectivityManager {
    return context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
}

fun provideConnectivityMonitor(connectivityManager: ConnectivityManager): ConnectivityMonitor {
    return ConnectivityMonitor(connectivityManager)
}

fun provideTokenRepository(sharedPreferences: SharedPreferences): TokenRepository {
    return TokenRepository(sharedPreferences)
}

fun provideTokenUseCase(
    tokenRepository: TokenRepository,
    isFakingSearch: IsFakingSearchUseCase,
): TokenUseCase {
    return TokenUseCase(tokenRepository, isFakingSearch)
}

/**
 * Reads the token on each call, but because it is registered as single, the resolved string stays
 * fixed after the first lookup.
 */
fun provideToken(tokenUseCase: TokenUseCase): String {
    return tokenUseCase.token()
}

fun provideSoundCloudInterceptor(tokenUseCase: TokenUseCase): SoundCloudInterceptor {
    return SoundCloudInterceptor(tokenUseCase)
}

fun provideOkHttpBuilder(soundCloudInterceptor: SoundCloudInterceptor): OkHttpClient.Builder {
    return OkHttpClient.Builder().apply {
        addInterceptor(soundCloudInterceptor)
    }
}

fun provideRetrofit(okHttpClient: OkHttpClient): Retrofit {
    return Retrofit.Builder()
        .addConverterFactory(bd.a_2.f())
        .client(okHttpClient)
        .baseUrl("https://api.soundcloud.com")
        .build()
}
