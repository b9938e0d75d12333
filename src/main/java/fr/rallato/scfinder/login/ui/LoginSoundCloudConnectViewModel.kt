/*
 * Runs login with a supplied token inside viewModelScope and exposes the outcome as a LoginEvent
 * through LiveData; logUrl only reports a failed login URL to analytics.
 */
package fr.rallato.scfinder.login.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import fr.rallato.scfinder.analytics.AnalyticsWrapper
import fr.rallato.scfinder.login.error.NoAccessTokenOnLoginException
import fr.rallato.scfinder.login.usecase.LoginUseCase

import kotlinx.coroutines.launch

class LoginSoundCloudConnectViewModel(
        private val loginUseCase: LoginUseCase,
        private val analyticsWrapper: AnalyticsWrapper
) : ViewModel() {

    /**
     * The mutable source stays private, and callers get the read-only view through getLoginEvent.
     */
    private val _loginEvent = MutableLiveData<LoginEvent>()
    private val loginEvent: LiveData<LoginEvent> = _loginEvent

    fun getLoginEvent() = loginEvent

    /**
     * The success event is posted only after login, including the profile fetch, completes; if
     * login throws, an error event is sent instead.
     */
    fun onLoginSuccess(token: String) {
        viewModelScope.launch {
            try {
                loginUseCase.login(token)
                // Setting value directly works because viewModelScope runs on the main thread.
                _loginEvent.value = LoginEvent.LoginSuccess(token)
            } catch (e: Exception) {
                // Only the exception's toString text reaches observers, not its stack trace.
                _loginEvent.value = LoginEvent.LoginError(e.toString())
            }
        }
    }

    /**
     * Records the same debug string three ways: as a user property, as a logged
     * NoAccessTokenOnLoginException, and as a login_no_token event.
     */
    fun logUrl(debugError: String) {
        analyticsWrapper.setUserProperty("badloginurl", debugError)
        analyticsWrapper.logError(NoAccessTokenOnLoginException(debugError))
        analyticsWrapper.logEvent("login_no_token")
    }

    /**
     * Because the class is sealed, a when over events can cover both cases without an else branch.
     */
    sealed class LoginEvent {
        class LoginSuccess(val accessToken: String) : LoginEvent()
        class LoginError(val debugError: String) : LoginEvent()
    }
}
