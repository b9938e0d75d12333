/*
 * Koin callback that resolves TokenRepository and IsFakingSearchUseCase from the scope and
 * combines them into a TokenUseCase.
 */
package app.di2

import app.data.TokenRepository
import app.search.IsFakingSearchUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TokenUseCaseDefinition {
    fun resolve(scope: Scope, params: ParametersHolder): TokenUseCase {
        return provideTokenUseCase(scope.get(TokenRepository::class), scope.get(IsFakingSearchUseCase::class))
    }
}
