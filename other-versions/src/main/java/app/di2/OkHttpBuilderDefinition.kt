/*
 * Koin callback that returns a new OkHttpClient.Builder already holding the SoundCloudInterceptor
 * resolved from the scope.
 */
package app.di2

import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object OkHttpBuilderDefinition {
    fun resolve(scope: Scope, params: ParametersHolder): OkHttpClient.Builder {
        return provideOkHttpBuilder(scope.get(SoundCloudInterceptor::class))
    }
}
