/*
 * Adds an OAuth Authorization header to every request passing through the OkHttp client, then
 * sends the request on down the chain.
 */
package fr.rallato.scfinder.network

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

class SoundCloudInterceptor(
    private val tokenUseCase: TokenUseCase
): Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // The token is asked for on each request rather than kept in this class.
        val bearerToken = tokenUseCase.getToken()
        val requestBuilder = originalRequest.newBuilder()
            .addHeader("Authorization", "OAuth $bearerToken")
        val request = requestBuilder.build()
        // Logs the full request URL at debug level.
        Log.d("Retrofit URL", request.url.toString())
        return chain.proceed(request)
    }
}
