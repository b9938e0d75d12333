/*
 * Koin callback that builds a TokenRepository from the SharedPreferences resolved in the scope,
 * ignoring any parameters.
 */
package app.di2

import android.content.SharedPreferences
import app.data.TokenRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TokenRepositoryDefinition {
    fun resolve(scope: Scope, params: ParametersHolder): TokenRepository {
        return provideTokenRepository(scope.get(SharedPreferences::class))
    }
}
