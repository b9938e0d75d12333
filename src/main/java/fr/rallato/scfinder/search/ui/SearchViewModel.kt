/*
 * Exposes search state to the UI and routes the user to login or to search. The running flag,
 * progress and errors each come from their own subscription to a SearchUseCase channel, collected
 * inside a liveData block that runs while observed. Progress is mapped to a UI model on the way.
 * Search clicks and login results become navigation events, gated by IsLoggedInUseCase.
 */
package fr.rallato.scfinder.search.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData

import com.hadilq.liveevent.LiveEvent

import fr.rallato.scfinder.analytics.AnalyticsWrapper
import fr.rallato.scfinder.core.SearchStrategy
import fr.rallato.scfinder.core.extensions.toSingleEvent
import fr.rallato.scfinder.login.usecase.IsLoggedInUseCase
import fr.rallato.scfinder.search.ui.mapper.mapToSearchProgressUi
import fr.rallato.scfinder.search.ui.model.SearchProgressUi
import fr.rallato.scfinder.search.usecase.SearchUseCase
import fr.rallato.scfinder.search.usecase.model.SearchError
import fr.rallato.scfinder.settings.usecase.SelectedSearchStrategyUseCase

import kotlinx.coroutines.channels.consumeEach

class SearchViewModel(
    private val searchUseCase: SearchUseCase,
    private val selectedSearchStrategyUseCase: SelectedSearchStrategyUseCase,
    private val isLoggedInUseCase: IsLoggedInUseCase,
    private val analyticsWrapper: AnalyticsWrapper
) : ViewModel() {

    private val _selectedStrategy = MutableLiveData<SearchStrategy>()
    val selectedStrategy: LiveData<SearchStrategy> = _selectedStrategy

    init {
        // Set only here, so it holds the strategy chosen when the view model was built.
        _selectedStrategy.value = selectedSearchStrategyUseCase.getSelectedSearchStrategy()
    }


    val isSearchRunning: LiveData<Boolean> = liveData {
        // Each time the liveData block starts, it opens a new subscription, so it receives values
        // sent from then on.
        searchUseCase.isRunningChannel.openSubscription().consumeEach {
            emit(it)
        }
    }

    val searchProgress: LiveData<SearchProgressUi> = liveData {
        searchUseCase.searchProgressChannel.openSubscription().consumeEach {
            emit(mapToSearchProgressUi(it))
        }
    }

    /**
     * LiveEvent hands each navigation value to observers once, so a screen is not relaunched when
     * an observer re-subscribes.
     */
    private val _navigationEvent = LiveEvent<NavigationEvent>()
    val navigationEvent: LiveData<NavigationEvent> = _navigationEvent

    val errorEvent: LiveData<SearchError> = liveData {
        searchUseCase.errorChannel.openSubscription().consumeEach {
            // NoError values are dropped. A real error is logged and emitted, then reported as
            // consumed.
            if (it !is SearchError.NoError) {
                analyticsWrapper.logError(it.throwable)
                emit(it)
                searchUseCase.onErrorConsumed()
            }
        }
    }.toSingleEvent()

    fun onSearchRequired() {
        analyticsWrapper.logEvent("search_click")
        // Not logged in goes to the SoundCloud login screen first. Otherwise the search screen
        // opens directly.
        if (isLoggedInUseCase.isLoggedIn().not()) {
            _navigationEvent.value = NavigationEvent.SoundCloudLoginScreen
        } else {
            _navigationEvent.value = NavigationEvent.LaunchSearchScreen
        }
    }

    fun      onLoginResult() {
        if (isLoggedInUseCase.isLoggedIn()) {
            analyticsWrapper.logEvent("login_success")
            _navigationEvent.value = NavigationEvent.LaunchSearchScreen
        } else {
            analyticsWrapper.logEvent("login_fail")
        }
    }

    sealed class NavigationEvent {
        object SoundCloudLoginScreen: NavigationEvent()
        object LaunchSearchScreen: NavigationEvent()
    }
}
