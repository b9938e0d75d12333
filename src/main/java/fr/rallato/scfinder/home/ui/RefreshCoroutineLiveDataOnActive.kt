/*
 * Sets true whenever it becomes active, signalling observers to refresh.
 */
package fr.rallato.scfinder.home.ui

import androidx.lifecycle.LiveData

class RefreshCoroutineLiveDataOnActive() : LiveData<Boolean>() {
    override fun onActive() {
        super.onActive()
        value = true
    }
}
