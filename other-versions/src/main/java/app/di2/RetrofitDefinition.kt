/*
 * Koin callback that builds the Retrofit instance from the OkHttpClient resolved in the scope.
 */
package app.di2

import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object RetrofitDefinition {
    fun resolve(scope: Scope, params: ParametersHolder): Retrofit {
        return provideRetrofit(scope.get(OkHttpClient::class))
    }
}
