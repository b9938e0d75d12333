/*
 * Holds the splash screen's State, which starts at LoadInter, moves to ShowInter once the
 * interstitial loads, and moves to GoMain when it ends.
 */
package fr.rallato.scfinder.splash.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import fr.rallato.scfinder.core.SingleLiveEvent

class SplashViewModel : ViewModel() {

    sealed class State {
        object LoadInter : State()
        object ShowInter : State()
        object GoMain : State()
    }

    /**
     * Neither setter checks the current state, so the screen accepts state changes in any call
     * order.
     */
    private val _navigation = SingleLiveEvent<State>().apply { value = State.LoadInter }

    val state: LiveData<State> = _navigation

    fun onInterstitialSuccessfullyLoaded() {
        _navigation.value = State.ShowInter
    }

    fun onInterstitialEnd() {
        _navigation.value = State.GoMain
    }
}
