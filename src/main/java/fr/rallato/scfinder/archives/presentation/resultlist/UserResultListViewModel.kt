/*
 * Provides a paged list of users for one archive and turns taps on each user card into follow
 * requests, profile navigation, rate-app prompts and analytics events. Calling loadUserResultList
 * sets an archive id, and the list is then rebuilt from the use case. Each WeightedUser becomes a
 * WeightedUserUi that carries this ViewModel's toggle and card-click handlers, so the card
 * callbacks run back through here. Results go out through LiveEvent streams.
 */
package fr.rallato.scfinder.archives.presentation.resultlist

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import androidx.paging.toLiveData
import com.hadilq.liveevent.LiveEvent
import fr.rallato.scfinder.analytics.AnalyticsWrapper
import fr.rallato.scfinder.analytics.mapper.mapToTrackingValue
import fr.rallato.scfinder.archives.usecase.SetHasBeenFollowUseCase
import fr.rallato.scfinder.archives.usecase.UserResultListUseCase
import fr.rallato.scfinder.core.extensions.toSingleEvent
import fr.rallato.scfinder.login.usecase.IsLoggedInUseCase
import fr.rallato.scfinder.rateapp.usecase.RateAppUseCase
import fr.rallato.scfinder.rateapp.usecase.model.CanDisplayRateAppUi
import fr.rallato.scfinder.rateapp.usecase.model.RateAppAnswer
import fr.rallato.scfinder.search.usecase.model.WeightedUser
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class UserResultListViewModel(
    userResultListUseCase: UserResultListUseCase,
    private val setHasBeenFollowUseCase: SetHasBeenFollowUseCase,
    private val isLoggedInUseCase: IsLoggedInUseCase,
    private val rateAppUseCase: RateAppUseCase,
    private val analyticsWrapper: AnalyticsWrapper
) : ViewModel() {

    private val _archiveId = MutableLiveData<Long>()
    /**
     * Each archive id set on _archiveId switches to a fresh paged source from the use case, built
     * with a page size of 20, and drops the previous one.
     */
    val userResultList: LiveData<PagedList<WeightedUserUi>> =
        Transformations.switchMap(_archiveId) { archiveId ->
            userResultListUseCase.getByArchiveId(archiveId)
                .map(::mapToWeightedUserUi)
                .toLiveData(20)
        }

    private val _navigationEvent = LiveEvent<NavigationEvent>()
    val navigationEvent: LiveData<NavigationEvent> = _navigationEvent

    /**
     * LiveEvent hands each follow result to its observers as a one-off event.
     */
    internal val _followResponse = LiveEvent<FollowResponse>()
    val followResponse: LiveData<FollowResponse> = _followResponse

    private val _displayRateApp = MutableLiveData<String>()
    val displayRateApp: LiveData<String> = _displayRateApp.toSingleEvent()

    /**
     * Follows the same toggle path as a follow click, so a followed user is unfollowed after the
     * extra cancel event is logged.
     */
    fun onCancelFollowClicked(weightedUserUi: WeightedUserUi) {
        this.analyticsWrapper.logEvent("follow_cancel_clicked", getTrackingParameters(weightedUserUi))
        this.toggleFollowState(weightedUserUi)
    }

    // Returns null when the user is not logged in and no follow request is launched
    private fun toggleFollowState(weightedUserUi: WeightedUserUi): Job? =
        this.rateAppUseCase.canDisplayRateAppOnFollowClick().let { canDisplayRateApp ->
            if (canDisplayRateApp is CanDisplayRateAppUi.Yes) {
                // The rate-app prompt is decided and emitted before the login check, so it can
                // appear even when no follow request follows.
                this.analyticsWrapper.logEvent("rate_app_show")
                this._displayRateApp.value = canDisplayRateApp.packageName
            }

            val isLoggedIn = isLoggedInUseCase.isLoggedIn()

            if (isLoggedIn.not()) {
                // A logged-out user gets a login prompt, and no coroutine is launched, which is
                // why this branch returns null.
                this._followResponse.value = FollowResponse.LoginRequire
                null
            } else {
                // A failure reports the unchanged WeightedUserUi, so observers still hold the
                // card's state from before the click.
                val caughtExceptionHandler = CoroutineExceptionHandler { _, exception ->
                    this._followResponse.value = FollowResponse.FollowFailed(exception, weightedUserUi)
                }

                // The new state is the inverse of the card's current one: hasBeenFollow true gives
                // false, sent as "add_following" = "false".
                val nextFollowStatus = !weightedUserUi.hasBeenFollow

                val followClickedTrackingParameters = getTrackingParameters(weightedUserUi)
                    .apply {
                        putString("add_following", nextFollowStatus.toString())
                    }
                this.analyticsWrapper.logEvent("follow_clicked", followClickedTrackingParameters)

                // Success is posted only after setHasBeenFollow returns, with a copy that has the
                // new status; the incoming WeightedUserUi is not modified.
                viewModelScope.launch(caughtExceptionHandler) {
                    setHasBeenFollowUseCase.setHasBeenFollow(weightedUserUi.soundCloudUserId, nextFollowStatus)
                    _followResponse.value = FollowResponse.FollowSucceed(weightedUserUi.copy(hasBeenFollow = nextFollowStatus))
                }
            }
        }

    /**
     * Handles a card tap in this order: a possible rate-app prompt, then the artist_clicked event,
     * then navigation to the user's profile.
     */
    private fun onCardClicked(weightedUserUi: WeightedUserUi) =
        this.rateAppUseCase.canDisplayRateAppOnArtistCardClick().let { canDisplayRateApp ->
            if (canDisplayRateApp is CanDisplayRateAppUi.Yes) {
                this._displayRateApp.value = canDisplayRateApp.packageName
            }
            this.analyticsWrapper.logEvent("artist_clicked", getTrackingParameters(weightedUserUi))
            this._navigationEvent.value = NavigationEvent.SoundCloudUserProfile(weightedUserUi)
        }

    /**
     * Base analytics bundle with username and user_id; the follow path adds "add_following" to a
     * new bundle from each call.
     */
    private fun getTrackingParameters(weightedUserUi: WeightedUserUi): Bundle =
        bundleOf(
            "username" to weightedUserUi.username,
            "user_id" to weightedUserUi.soundCloudUserId
        )

    fun loadUserResultList(archiveId: Long) {
        this._archiveId.value = archiveId
    }

    /**
     * Logs the answer, mapped to its tracking value, before passing it to the use case to store.
     */
    fun onRateAppAnswer(rateAppAnswer: RateAppAnswer) {
        this.analyticsWrapper.logEvent(
            "rate_app_close",
            bundleOf(
                "rate_app_answer" to mapToTrackingValue(rateAppAnswer)
            )
        )
        this.rateAppUseCase.setRateAppAnswer(rateAppAnswer)
    }

    /**
     * Binds the private toggleFollowState and onCardClicked as the callbacks for every mapped
     * user.
     */
    internal fun mapToWeightedUserUi(weightedUser: WeightedUser): WeightedUserUi =
        mapToWeightedUserUi(weightedUser, ::toggleFollowState, ::onCardClicked)

    /**
     * LoginRequire has no data, and the other two carry the user so observers know which card to
     * update.
     */
    sealed class FollowResponse {
        object LoginRequire : FollowResponse()
        class FollowSucceed(val weightedUserUi: WeightedUserUi) : FollowResponse()
        class FollowFailed(val exception: Throwable, val weightedUserUi: WeightedUserUi) : FollowResponse()
    }

    sealed class NavigationEvent {
        class SoundCloudUserProfile(val weightedUserUi: WeightedUserUi) : NavigationEvent()
    }
}
