/*
 * Drives the home screen. It keeps the selected bottom-menu item in SavedStateHandle so it
 * survives process recreation, derives a login state from GetMeUseCase, and builds the toolbar
 * title from both. It also turns search completion and unseen-archive signals into one-shot
 * archive navigation events.
 */
package fr.rallato.scfinder.home.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import com.hadilq.liveevent.LiveEvent

import fr.rallato.scfinder.archives.usecase.IsAnyArchivesUnseenUseCase
import fr.rallato.scfinder.config.usecase.IsFakingSearch
import fr.rallato.scfinder.core.extensions.exhaustive
import fr.rallato.scfinder.login.usecase.GetMeUseCase
import fr.rallato.scfinder.login.usecase.LoginUseCase
import fr.rallato.scfinder.login.usecase.model.Me
import fr.rallato.scfinder.search.usecase.SearchUseCase

import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

class HomeActivityViewModel(
    private val handle: SavedStateHandle,
    private val searchUseCase: SearchUseCase,
    isAnyArchivesUnseenUseCase: IsAnyArchivesUnseenUseCase,
    getMeUseCase: GetMeUseCase,
    private val loginUseCase: LoginUseCase,
    private val isFakingSearch: IsFakingSearch
) : ViewModel() {

    /**
     * The refresh runs fire-and-forget in viewModelScope, so it is cancelled when the ViewModel is
     * cleared, and nothing here waits for it before `me` is read.
     */
    init {
        viewModelScope.launch {
            loginUseCase.refresh()
        }
    }

    /**
     * Restores the item written by onNavigationItemSelected; on a first launch nothing is stored,
     * so Search is the default.
     */
    private val _navigationItem = MutableLiveData<HomeBottomMenuItem>().apply {
        val item = handle.get<HomeBottomMenuItem>(SELECTED_BOTTOM_ITEM)
        value = item ?: HomeBottomMenuItem.Search()
    }

    val bottomMenuItem: LiveData<HomeBottomMenuItem> = _navigationItem
    private val isAnyArchivesUnseen = IsAnyArchiveUnseenLiveData(isAnyArchivesUnseenUseCase)

    // Forwards every value of the search success channel for as long as the LiveData is observed
    private val isSearchFullyDone: LiveData<Long> = liveData(timeoutInMs = 0L) {
        searchUseCase.isSearchSuccessfulChannel.consumeEach {
            emit(it)
        }
    }

    /**
     * LiveEvent delivers each value to one observation only. Every search completion yields
     * GoToArchives, while the unseen-archive source acts only on true, so false leaves the pending
     * event untouched.
     */
    val redirectToArchive = LiveEvent<ArchiveNavigationEvent>().apply {
        addSource(isSearchFullyDone) {
            value = ArchiveNavigationEvent.GoToArchives
        }
        addSource(isAnyArchivesUnseen) {
            if (it) {
                value = ArchiveNavigationEvent.AlertBeforeArchives
            }
        }
    }

    sealed class ArchiveNavigationEvent {
        object AlertBeforeArchives : ArchiveNavigationEvent()
        object GoToArchives : ArchiveNavigationEvent()
    }

    val me: LiveData<LogState> = Transformations.switchMap(RefreshCoroutineLiveDataOnActive()) {
        liveData {
            val me = getMeUseCase.getMe()

            // Faking search forces NotLogged even when getMe returns a user, so the toolbar then
            // shows the menu item instead of a username.
            val state = if (isFakingSearch.isFaking() || me == null) LogState.NotLogged else LogState.LoggedIn(me)

            emit(state)
        }
    }

    sealed class LogState {
        class LoggedIn(val me: Me) : LogState()
        object NotLogged : LogState()
    }

    sealed class ToolbarTitle {
        class Username(val username: String) : ToolbarTitle()
        class BottomItem(val homeBottomMenuItem: HomeBottomMenuItem) : ToolbarTitle()
    }

    /**
     * Rebuilds the mapping of `me` on each item change. For example, NotLogged with Search
     * selected gives BottomItem(Search), while LoggedIn always gives Username whatever item is
     * selected.
     */
    val toolbarTitle: LiveData<ToolbarTitle> = Transformations.switchMap(_navigationItem) { item ->
        Transformations.map(me) { state ->
            when (state) {
                is LogState.LoggedIn -> ToolbarTitle.Username(state.me.username)
                LogState.NotLogged -> ToolbarTitle.BottomItem(item)
            }.exhaustive
        }
    }

    /**
     * Updates both the live value and the saved state, so the initializer above can restore this
     * choice later.
     */
    fun onNavigationItemSelected(homeBottomMenuItem: HomeBottomMenuItem) {
        _navigationItem.value = homeBottomMenuItem
        handle[SELECTED_BOTTOM_ITEM] = homeBottomMenuItem
    }

    companion object {
        private const val SELECTED_BOTTOM_ITEM = "SELECTED_BOTTOM_ITEM"
    }

}
