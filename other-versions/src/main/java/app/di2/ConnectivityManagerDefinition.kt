/*
 * Koin definition callback that fetches the Context from the scope and returns the system
 * ConnectivityManager, ignoring any parameters.
 */
package app.di2

import android.content.Context
import android.net.ConnectivityManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ConnectivityManagerDefinition {
    fun resolve(scope: Scope, params: ParametersHolder): ConnectivityManager {
        return provideConnectivityManager(scope.get(Context::class))
    }
}
