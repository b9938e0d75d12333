/*
 * Koin definition callback that resolves a ConnectivityManager from the scope and wraps it in a
 * new ConnectivityMonitor, ignoring parameters.
 */
package app.di2

import android.net.ConnectivityManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ConnectivityMonitorDefinition {
    fun resolve(scope: Scope, params: ParametersHolder): ConnectivityMonitor {
        return provideConnectivityMonitor(scope.get(ConnectivityManager::class))
    }
}
