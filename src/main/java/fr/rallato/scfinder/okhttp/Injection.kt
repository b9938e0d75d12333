/*
 * Adds an OkHttpClient singleton, built from the module's OkHttpClient.Builder, to networkModule
 * and exposes the result.
 */
package fr.rallato.scfinder.okhttp

import fr.rallato.scfinder.network.networkModule
import okhttp3.OkHttpClient
import org.koin.core.module.Module

/**
 * Network module completed with the OkHttpClient definition
 */
private val fullNetwork = networkModule
    .apply {
        single {
            provideOkHttp(okHttpClientBuilder = get())
        }
    }

fun getFullNetwork(): Module {
    return fullNetwork
}

fun provideOkHttp(
    okHttpClientBuilder: OkHttpClient.Builder
): OkHttpClient = okHttpClientBuilder.build()
