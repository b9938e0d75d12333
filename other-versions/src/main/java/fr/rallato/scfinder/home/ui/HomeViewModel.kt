/*
 * Holds the home screen's state: the selected bottom menu item, whether a user is signed in, and
 * one-off menu and navigation events. Creating the model starts a user sync. The selected item is
 * restored from the saved state handle and written back to it. navigationEvents combines the
 * selected item with meState, so a change to either yields a new event.
 */
package fr.rallato.scfinder.home.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import event.EventLiveData
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import livedata.ArchivesUnseenLiveData
import livedata.MeRequest
import mock.IsFakingSearchUseCase
import search.SearchUseCase
import app.session.GetMeUseCase
import app.session.LoginUseCase
import app.sync.IsAnyArchivesUnseenUseCase
import user.CurrentUser
import util.exhaustive

class HomeViewModel(
    private val handle: SavedStateHandle,
    private val searchUseCase: SearchUseCase,
    isAnyArchivesUnseenUseCase: IsAnyArchivesUnseenUseCase,
    getMeUseCase: GetMeUseCase,
    private val loginUseCase: LoginUseCase,
    private val isFakingSearch: IsFakingSearchUseCase
) : ViewModel() {

    sealed class HomeMenuEvent {
        object ArchivesUnseenItem : HomeMenuEvent()
        object SearchItem : HomeMenuEvent()
    }

    init {
        // Starts as soon as the model is created and is cancelled with viewModelScope when the
        // model is cleared.
        viewModelScope.launch {
            loginUseCase.syncMe()
        }
    }

    private val mutableSelectedItem =
        MutableLiveData<HomeBottomMenuItem>().apply {
            // Falls back to LibraryItem when the handle holds nothing, as on a first launch.
            value = handle.get<HomeBottomMenuItem>(SELECTED_BOTTOM_ITEM)
                ?: HomeBottomMenuItem.LibraryItem() }
    val selectedItem: LiveData<HomeBottomMenuItem> = mutableSelectedItem

    private val archivesUnseen = ArchivesUnseenLiveData(isAnyArchivesUnseenUseCase)

    /**
     * The builder runs only while observed, and each channel value is widened to Long before it is
     * emitted.
     */
    private val searchResults: LiveData<Long> = liveData {
        searchUseCase.searchChannel().consumeEach {
            emit(it.toLong())
        }
    }

    // Emits a menu event on each search result and whenever unseen archives appear
    val mediator = EventLiveData<HomeMenuEvent>().apply {
        addSource(searchResults) { value = HomeMenuEvent.SearchItem }
        addSource(archivesUnseen) {
            // A false value adds no event, so only unseen archives produce ArchivesUnseenItem.
            if (it) {
                value = HomeMenuEvent.ArchivesUnseenItem
            }
        }
    }

    sealed class MeState {
        class LoggedIn(val me: CurrentUser) : MeState()
        object LoggedOut : MeState()
    }

    sealed class NavigationEvent {
        class NavigateToItem(val homeBottomMenuItem: HomeBottomMenuItem) : NavigationEvent()
        class NavigateToProfile(val username: String) : NavigationEvent()
    }

    val meState: LiveData<MeState> =
        MeRequest().switchMap {
            liveData {
                val me = getMeUseCase.getMe()
                val state = when {
                    isFakingSearch.execute() || me == null -> MeState.LoggedOut
                    else -> MeState.LoggedIn(me)
                }
                emit(state)
            }
        }

    /**
     * Must stay after selectedItem and meState because property initializers run in order. A
     * logged-in user is always sent to the profile, whatever item is chosen.
     */
    val navigationEvents: LiveData<NavigationEvent> =
        selectedItem.switchMap { homeNavigationItem ->
            meState.map { state ->
                val event = when (state) {
                    is MeState.LoggedIn -> NavigationEvent.NavigateToProfile(state.me.username)
                    MeState.LoggedOut -> NavigationEvent.NavigateToItem(homeNavigationItem)
                }

                event.exhaustive
            }
        }

    fun selectItem(homeBottomMenuItem: HomeBottomMenuItem) {
        // Setting value must happen on the main thread; the handle write keeps the choice when the
        // process is recreated.
        mutableSelectedItem.value = homeBottomMenuItem
        handle[SELECTED_BOTTOM_ITEM] = homeBottomMenuItem
    }

    companion object {
        const val SELECTED_BOTTOM_ITEM: String = "SELECTED_BOTTOM_ITEM"
    }
}
