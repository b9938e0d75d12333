/*
 * Holds the search screen's state and turns user actions into one-shot navigation and effect
 * events. The selected strategy is read once, when the model is built. Three liveData blocks pass
 * on the coordinator's loading, followers and failure channels while they are observed. Login
 * checks and search clicks both test the login state and log an analytics event. When the user is
 * logged in, they send Navigate and then run the notification permission check.
 */
package app.search.ui

import analytics.wrapper.AnalyticsWrapper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.search.state.SearchFailure
import app.session.LoginStateChecker
import event.EventLiveData
import extensions.toSingleEvent
import kotlinx.coroutines.channels.consumeEach
import mapper.toUiModel
import notification.NotificationPermissionState
import search.SearchMeCoordinator
import strategy.SelectedStrategyUseCase
import strategy.Strategy

class SearchViewModel(
    private val searchUseCase: SearchMeCoordinator,
    private val selectedSearchStrategyUseCase: SelectedStrategyUseCase,
    private val isLoggedInUseCase: LoginStateChecker,
    private val analyticsWrapper: AnalyticsWrapper,
    private val getNotificationPermissionState: NotificationPermissionState,
) : ViewModel() {
    private val _strategy = MutableLiveData<Strategy>()
    val strategy: LiveData<Strategy> = _strategy

    init {
        // Read only here, so later changes to the selected strategy do not reach this model.
        _strategy.value = selectedSearchStrategyUseCase.execute()
    }

    val searchResults = liveData {
        // consumeEach reads a subscription of its own and cancels only that when collection
        // ends, so a restarted block subscribes again.
        searchUseCase.loadingFlow.consumeEach {
            emit(it)
        }
    }
    /**
     * Each followers value is mapped to its UI model before observers see it.
     */
    val strategyResults = liveData {
        searchUseCase.followersFlow.consumeEach {
            emit(it.toUiModel())
        }
    }

    private val navigationEvent = EventLiveData<SearchEvent>()
    val navigation: LiveData<SearchEvent>
        get() = navigationEvent

    private val effectEvent = EventLiveData<SearchEffect>()
    val effects: LiveData<SearchEffect>
        get() = effectEvent

    // Every failure except the no-exception one is recorded, emitted and then reported back to the use case.
    val state = liveData {
        searchUseCase.eventFlow.consumeEach {
            // No-exception failures are neither recorded nor emitted, and emitSearchEvent is not
            // called for them.
            if (it !is SearchFailure.NoExceptionFailure) {
                analyticsWrapper.recordException(it.throwable)
                emit(it)
                searchUseCase.emitSearchEvent()
            }
        }
    }.toSingleEvent()

    private fun requestNotificationPermission() {
        val permission = getNotificationPermissionState.isGranted()
        // An effect is posted only when the permission is missing; a granted permission posts
        // nothing.
        if (!permission) effectEvent.setValue(SearchEffect.NoEffect)
    }

    fun onLoginChecked() {
        if (isLoggedInUseCase.isLoggedIn()) {
            analyticsWrapper.logEvent("login_success", null)
            navigationEvent.setValue(SearchEvent.Navigate)
            requestNotificationPermission()
        } else {
            analyticsWrapper.logEvent("login_fail", null)
        }
    }

    fun onSearchClick() {
        // Logged before the login check, so every click is counted, including clicks that end in
        // LoginRequired.
        analyticsWrapper.logEvent("search_click", null)

        if (!isLoggedInUseCase.isLoggedIn()) {
            navigationEvent.setValue(SearchEvent.LoginRequired)
        } else {
            navigationEvent.setValue(SearchEvent.Navigate)
            requestNotificationPermission()
        }
    }

    /**
     * Navigate follows a successful login check or a click while logged in; LoginRequired follows
     * a click while logged out.
     */
    sealed class SearchEvent {
        object Navigate : SearchEvent()
        object LoginRequired : SearchEvent()
    }

    sealed interface SearchEffect {
        object NoEffect : SearchEffect
    }
}
