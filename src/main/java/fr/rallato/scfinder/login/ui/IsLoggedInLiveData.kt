/*
 * Emits the login state, read again from IsLoggedInUseCase each time the LiveData becomes active
 * instead of being pushed on change.
 */
package fr.rallato.scfinder.login.ui

import androidx.lifecycle.LiveData

import fr.rallato.scfinder.login.usecase.IsLoggedInUseCase

class IsLoggedInLiveData(
        private val isLoggedInUseCase: IsLoggedInUseCase
) : LiveData<Boolean>() {


    override fun onActive() {
        super.onActive()
        value = isLoggedInUseCase.isLoggedIn()
    }

}
