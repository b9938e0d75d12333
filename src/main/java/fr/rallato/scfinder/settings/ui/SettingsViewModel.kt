/*
 * Backs the settings screen. It keeps a list with one entry per search strategy, where only the
 * selected one is checked, and rebuilds that list when the user picks another. Button handlers log
 * analytics events and send one-shot navigation events. Logging out takes two steps:
 * onLogoutClicked asks for a warning, and onLogoutConfirmed does the logout and then sends Logout.
 */
package fr.rallato.scfinder.settings.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hadilq.liveevent.LiveEvent
import fr.rallato.scfinder.analytics.AnalyticsWrapper
import fr.rallato.scfinder.core.SearchStrategy
import fr.rallato.scfinder.login.ui.IsLoggedInLiveData
import fr.rallato.scfinder.login.usecase.IsLoggedInUseCase
import fr.rallato.scfinder.login.usecase.LogoutUseCase
import fr.rallato.scfinder.settings.usecase.SelectedSearchStrategyUseCase
import kotlinx.coroutines.launch

class SettingsViewModel(
    private val selectedSearchStrategyUseCase: SelectedSearchStrategyUseCase,
    private val analyticsWrapper: AnalyticsWrapper,
    private val logoutUseCase: LogoutUseCase,
    isLoggedInUseCase: IsLoggedInUseCase,
) : ViewModel() {

    /**
     * Declared without a value and assigned in init, which must run before searchStrategies is
     * exposed.
     */
    private val _searchStrategies: MutableLiveData<List<SearchStrategyCheck>>
    val searchStrategies: LiveData<List<SearchStrategyCheck>>
    /**
     * A LiveEvent delivers each navigation event once, so a new observer does not get an event
     * that was already handled.
     */
    private val _navigationEvent = LiveEvent<NavigationEvent>()
    val navigationEvent: LiveData<NavigationEvent> = _navigationEvent
    val isLoggedIn = IsLoggedInLiveData(isLoggedInUseCase)

    init {
        _searchStrategies = MutableLiveData<List<SearchStrategyCheck>>().apply {
            // Starts from the stored selection, so the screen opens with the saved strategy
            // checked.
            value = getSearchStrategyCheck()
        }
        searchStrategies = _searchStrategies
    }

    fun onStrategyCheckedChanged(searchStrategy: SearchStrategy) {
        // Every entry's flag is rewritten, so only the picked strategy stays checked. Picking
        // FOLLOWER_FOLLOWING gives [FOLLOWING_FOLLOWING=false, FOLLOWER_FOLLOWING=true]. If the
        // value is null, it stays null.
        _searchStrategies.value =
            _searchStrategies.value?.map {
                it.copy(
                    isChecked = it.searchStrategy == searchStrategy
                )
            }
        analyticsWrapper.logEvent(searchStrategy.mapToEvent())
    }

    fun onRallatoClicked() {
        analyticsWrapper.logEvent("moi_listen_to_developer")
        _navigationEvent.value = NavigationEvent.Rallato
    }

    fun onKurtClicked() {
        _navigationEvent.value = NavigationEvent.Kurt
    }

    fun onLogoutClicked() {
        // Only asks for confirmation. Nothing is logged out here.
        _navigationEvent.value = NavigationEvent.LogoutWarning
    }

    fun onLogoutConfirmed() {
        // Logout is sent only after logoutUseCase.logout() returns. If that call throws, no event
        // is sent.
        viewModelScope.launch {
            logoutUseCase.logout()
            _navigationEvent.value = NavigationEvent.Logout
        }
    }

    fun onPrivacyPolicyClicked() {
        analyticsWrapper.logEvent("privacy_policy")
        _navigationEvent.value = NavigationEvent.PrivacyPolicy
    }

    private fun SearchStrategy.mapToEvent() =
        when (this) {
            SearchStrategy.FOLLOWING_FOLLOWING -> "strats_who_i_missed_strategy"
            SearchStrategy.FOLLOWER_FOLLOWING -> "strats_who_i_look_like_strategy"
        }

    private fun getSearchStrategyCheck(): List<SearchStrategyCheck> {
        val selectedStrategy = selectedSearchStrategyUseCase.getSelectedSearchStrategy()
        // The list follows the enum's declaration order.
        return SearchStrategy.values().map {
            SearchStrategyCheck(it, it == selectedStrategy)
        }
    }

    sealed class NavigationEvent {
        object Rallato : NavigationEvent()
        object Kurt : NavigationEvent()
        object LogoutWarning : NavigationEvent()
        object Logout : NavigationEvent()
        object PrivacyPolicy : NavigationEvent()
    }
}
