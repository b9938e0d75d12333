/*
 * Registers the network layer with Koin, chaining a shared-preferences token repository into a
 * token use case, which in turn backs both the named token string and the interceptor. Each
 * request for an OkHttpClient builder gets a fresh one with the interceptor added, and Retrofit is
 * built once with Gson conversion over an OkHttpClient resolved from the container.
 */
package fr.rallato.scfinder.network

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import fr.rallato.scfinder.config.usecase.IsFakingSearch
import fr.rallato.scfinder.login.repository.TokenRepository
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

const val TOKEN_INJECTION_NAME = "token"

/**
 * A system property that points the API at another address, such as a local stand-in.
 */
const val API_URL_PROPERTY = "scfinder.api.url"

fun provideTokenRepository(sharedPreferences: SharedPreferences): TokenRepository = TokenRepository(sharedPreferences)

val networkModule = module {
    single { provideTokenRepository(get()) }// token repository
    single { provideTokenUseCase(get(),get()) }   // token use case
    // Being a single, this token is read from the use case once, at first injection, while the
    // interceptor asks the use case again on every request.
    single(named(TOKEN_INJECTION_NAME)) { provideToken(get()) } // token
    single { provideSoundCloudInterceptor(get()) }// interceptor
    factory { provideConnectivityManager(get()) }   // Connectivity manager
    factory { provideIsConnectedToInternetUseCase(get()) } // is connected to internet use case
    // A factory, so each caller gets its own builder and can add settings without touching another
    // caller's.
    factory { provideOkHttpBuilder(get()) } // OkHttpClient builder
    single { provideRetrofit(get()) }   // Retrofit
}

fun provideTokenUseCase(tokenRepository: TokenRepository, isFakingSearch: IsFakingSearch): TokenUseCase = TokenUseCase(tokenRepository, isFakingSearch)

fun provideSoundCloudInterceptor(tokenUseCase: TokenUseCase): SoundCloudInterceptor = SoundCloudInterceptor(tokenUseCase)

fun provideConnectivityManager(context: Context): ConnectivityManager {
    return context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
}

fun provideIsConnectedToInternetUseCase(connectivityManager: ConnectivityManager): IsConnectedToInternetUseCase {
    return IsConnectedToInternetUseCase(connectivityManager)
}

fun provideRetrofit(okHttpClient: OkHttpClient): Retrofit {
    return Retrofit.Builder()
        .addConverterFactory(GsonConverterFactory.create())
        .client(okHttpClient)
        .baseUrl(System.getProperty(API_URL_PROPERTY, "https://api.soundcloud.com"))
        .build()
}

fun provideOkHttpBuilder(soundCloudInterceptor: SoundCloudInterceptor): OkHttpClient.Builder {
    val builder = OkHttpClient.Builder()
    builder.addInterceptor(soundCloudInterceptor)
    return builder
}

fun provideToken(tokenUseCase: TokenUseCase): String? {
    return tokenUseCase.getToken()
}
