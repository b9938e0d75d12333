/*
 * Answers whether the device currently has an active network.
 */
package fr.rallato.scfinder.network

import android.net.ConnectivityManager

class IsConnectedToInternetUseCase(
    private val connectivityManager: ConnectivityManager
) {

    fun isConnected():Boolean {
        val connectionNetworkInfo = connectivityManager.activeNetworkInfo
        // Null means no active network, and a link that is still connecting already counts as
        // connected.
        return connectionNetworkInfo != null && connectionNetworkInfo.isConnectedOrConnecting

    }
}
