/*
 * Koin callback that resolves the TokenUseCase and returns its current token string.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TokenStringDefinition {
    fun resolve(scope: Scope, params: ParametersHolder): String {
        return provideToken(scope.get(TokenUseCase::class))
    }
}
