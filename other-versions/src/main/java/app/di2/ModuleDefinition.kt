/*
 * Fills the given module with every definition. The token objects, interceptor and Retrofit are
 * singletons built on first request; connectivity objects and the OkHttp builder are factories
 * rebuilt on each get.
 */
package app.di2

import org.koin.core.module.Module
import org.koin.core.qualifier.named

object ModuleDefinition {
    fun defineModules(module: Module) {
        module.single(definition = TokenRepositoryDefinition::resolve)
        module.single(definition = TokenUseCaseDefinition::resolve)
        // The "token" qualifier keeps this String binding separate from any unqualified String.
        module.single(named("token"), definition = TokenStringDefinition::resolve)
        module.single(definition = SoundCloudInterceptorDefinition::resolve)
        module.factory(definition = ConnectivityManagerDefinition::resolve)
        module.factory(definition = ConnectivityMonitorDefinition::resolve)
        module.factory(definition = OkHttpBuilderDefinition::resolve)
        module.single(definition = RetrofitDefinition::resolve)
    }
}
