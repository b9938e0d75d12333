/*
 * Exchanges a login code for a token through the login use case and publishes the outcome as a
 * LoginEvent on read-only LiveData that the screen observes.
 */
package fr.rallato.scfinder.login.ui

import analytics.wrapper.AnalyticsWrapper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.session.LoginUseCase
import kotlinx.coroutines.launch

internal class LoginViewModel(
        private val loginUseCase: LoginUseCase,
        private val analyticsWrapper: AnalyticsWrapper
) : ViewModel() {

    private val mutableState = MutableLiveData<LoginEvent>()
    val state: LiveData<LoginEvent> = mutableState

    fun login(code: String) {
        viewModelScope.launch {
            val token = loginUseCase.login(code)
            // viewModelScope runs on the main dispatcher, so assigning value directly after the
            // suspend call resumes is allowed without postValue.
            mutableState.value = LoginEvent.TokenReceived(token)
        }
    }

    sealed class LoginEvent {
        class DebugError(private val debugError: String) : LoginEvent()
        class TokenReceived(val token: String) : LoginEvent()
    }
}
