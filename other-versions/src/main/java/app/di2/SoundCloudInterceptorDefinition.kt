/*
 * Koin callback that wraps the scope's TokenUseCase in a new SoundCloudInterceptor.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SoundCloudInterceptorDefinition {
    fun resolve(scope: Scope, params: ParametersHolder): SoundCloudInterceptor {
        return provideSoundCloudInterceptor(scope.get(TokenUseCase::class))
    }
}
