/*
 * Drives a screen that lists an archive's weighted users. Calling loadArchive with an id switches
 * the results to a paged list for that archive, 20 items per page. Each entry is mapped to a UI
 * item whose follow and click callbacks lead back into this view model. Those callbacks, and
 * onFollowCancelClicked, log analytics and may raise a rate-app prompt. They then either emit a
 * navigation action or start a follow sync in viewModelScope. The sync's success, its failure and
 * a missing login are all posted on the loginRequired stream. Nothing loads until loadArchive is
 * called.
 */
package app.archives.resultlist

import analytics.wrapper.AnalyticsWrapper
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import androidx.paging.toLiveData
import app.rateapp.RateAppAnswer
import app.rateapp.RateAppState
import app.rateapp.RateAppUseCase
import app.search.state.WeightedUser
import app.session.LoginStateChecker
import app.sync.SoundCloudSync
import app.sync.UserResultListUseCase
import app.common.EventLiveData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ArchiveResultListViewModel(
        userResultListUseCase: UserResultListUseCase,
        private val setHasBeenFollowUseCase: SoundCloudSync,
        private val isLoggedInUseCase: LoginStateChecker,
        private val rateAppUseCase: RateAppUseCase,
        private val analyticsWrapper: AnalyticsWrapper
) : ViewModel() {

    private val archiveIdTrigger = MutableLiveData<Long>()

    /**
     * Stays empty until loadArchive sets an id. On each new id, switchMap drops the previous paged
     * list and asks ArchiveResultsMapper for a new one. The mapper holds this view model so each
     * item's callbacks reach toggleFollow and onArtistClicked.
     */
    private val archiveResults: LiveData<PagedList<WeightedUserUi>> = archiveIdTrigger.switchMap(ArchiveResultsMapper(userResultListUseCase, this))

    private val navigationEvents = EventLiveData<ViewAction>()
    /**
     * These read-only views are assigned in init, and the public getters below expose them so
     * outside callers cannot post events.
     */
    private val navigationEvent: LiveData<ViewAction>

    private val loginRequiredEvents = EventLiveData<ViewEffect>()
    private val loginRequiredEvent: LiveData<ViewEffect>

    private val rateAppTrigger = MutableLiveData<RateAppState.RateAppPrompt>()
    /**
     * Assigned in init from rateAppTrigger passed through distinct().
     */
    private val rateAppPrompts: LiveData<RateAppState.RateAppPrompt>

    val results: LiveData<PagedList<WeightedUserUi>>
        get() = archiveResults

    val navigation: LiveData<ViewAction>
        get() = navigationEvent

    val loginRequired: LiveData<ViewEffect>
        get() = loginRequiredEvent

    val rateAppPromptsLiveData: LiveData<RateAppState.RateAppPrompt>
        get() = rateAppPrompts

    /**
     * Sets value directly, so it must be called on the main thread. Setting the same id again
     * still runs the mapper and builds a fresh list.
     */
    fun loadArchive(archiveId: Long) {
        archiveIdTrigger.value = archiveId
    }

    /**
     * Logs follow_cancel_clicked, then takes the same toggleFollow path as an item's follow
     * callback. The direction of the change therefore comes from the item's hasBeenFollowed flag.
     */
    fun onFollowCancelClicked(weightedUserUi: WeightedUserUi) {
        analyticsWrapper.logEvent("follow_cancel_clicked", buildAnalyticsParams(weightedUserUi))
        toggleFollow(weightedUserUi)
    }

    fun onRateAppAnswered(rateAppAnswer: RateAppAnswer) {
        // The answer is logged in its mapped form before the use case records it.
        analyticsWrapper.logEvent("rate_app_close", bundleOf("rate_app_answer" to RateAppAnswerMapper.map(rateAppAnswer)))
        rateAppUseCase.submitAnswer(rateAppAnswer)
    }

    /**
     * Shared by every analytics event that names a user. toggleFollow adds add_following to its
     * own copy of this bundle.
     */
    private fun buildAnalyticsParams(weightedUserUi: WeightedUserUi): Bundle {
        return bundleOf("username" to weightedUserUi.username, "user_id" to weightedUserUi.soundCloudUserId)
    }

    sealed class ViewEffect {
        class OpenArtistEffect(val weightedUserUi: WeightedUserUi) : ViewEffect()
        class LoginFailedEffect(val exception: Throwable, val weightedUserUi: WeightedUserUi) : ViewEffect()
        object LoginRequiredEffect : ViewEffect()
    }

    sealed class ViewAction {
        class ToggleFollowAction(val weightedUserUi: WeightedUserUi) : ViewAction()
    }

    /**
     * The first lambda becomes the item's follow action and the second its click action.
     */
    private fun mapToWeightedUserUi(weightedUser: WeightedUser): WeightedUserUi {
        return WeightedUserUiMapper.toWeightedUserUi(weightedUser, { weightedUserUi: WeightedUserUi -> toggleFollow(weightedUserUi) },
                { weightedUserUi: WeightedUserUi -> onArtistClicked(weightedUserUi) })
    }

    /**
     * Queries state() rather than followState(), and shows any prompt without logging a
     * rate_app_show event.
     */
    private fun onArtistClicked(weightedUserUi: WeightedUserUi) {
        val rateAppState = rateAppUseCase.state()
        if (rateAppState is RateAppState.RateAppPrompt) {
            rateAppTrigger.value = rateAppState.prompt
        }
        analyticsWrapper.logEvent("artist_clicked", buildAnalyticsParams(weightedUserUi))
        navigationEvents.value = ViewAction.ToggleFollowAction(weightedUserUi)
    }

    /**
     * Returns the launched job, or null when the user is not logged in.
     */
    private fun toggleFollow(weightedUserUi: WeightedUserUi): Job? {
        var job: Job? = null
        // The prompt is raised before the login check, so it can appear even when the follow is
        // refused.
        val rateAppState = rateAppUseCase.followState()
        if (rateAppState is RateAppState.RateAppPrompt) {
            analyticsWrapper.logEvent("rate_app_show", null)
            rateAppTrigger.value = rateAppState.prompt
        }
        if (!isLoggedInUseCase.isLoggedIn()) {
            loginRequiredEvents.value = ViewEffect.LoginRequiredEffect
        } else {
            val errorHandler = FollowErrorHandler(CoroutineExceptionHandler, this, weightedUserUi)
            // Example: an item with hasBeenFollowed true gives follow false, so syncUser is asked
            // to unfollow, and the copy posted afterwards has hasBeenFollowed false.
            val follow = !weightedUserUi.hasBeenFollowed
            val analyticParams = buildAnalyticsParams(weightedUserUi)
            analyticParams.putString("add_following", follow.toString())
            analyticsWrapper.logEvent("follow_clicked", analyticParams)
            // errorHandler receives exceptions thrown by syncUser, so a failed sync posts
            // LoginFailedEffect instead of OpenArtistEffect.
            job = viewModelScope.launch(errorHandler) {
                setHasBeenFollowUseCase.syncUser(weightedUserUi.soundCloudUserId, follow)
                // Reached only if syncUser returns normally. The original item is left unchanged,
                // and only the posted copy carries the new follow state.
                loginRequiredEvents.value = ViewEffect.OpenArtistEffect(weightedUserUi.copy(hasBeenFollowed = follow))
            }
        }
        return job
    }

    // Reports a failed follow request for the given user.
    private class FollowErrorHandler internal constructor(key: CoroutineExceptionHandler.Key,
                                                          private val viewModel: ArchiveResultListViewModel,
                                                          private val weightedUserUi: WeightedUserUi) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

        /**
         * Every uncaught exception from the follow coroutine ends up here and is posted together
         * with the user item it was for.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            viewModel.loginRequiredEvents.value = ViewEffect.LoginFailedEffect(exception, weightedUserUi)
        }
    }

    /**
     * Passed to switchMap. It turns an archive id into paged LiveData of 20 items per page,
     * converting the items one by one through the view model.
     */
    private class ArchiveResultsMapper internal constructor(
            private val userResultListUseCase: UserResultListUseCase,
            private val viewModel: ArchiveResultListViewModel
    ) : Function1<Long, LiveData<PagedList<WeightedUserUi>>> {

        override fun invoke(archiveId: Long): LiveData<PagedList<WeightedUserUi>> {
            return userResultListUseCase.getResults(archiveId)
                    .map(MyDataSourceFactory(viewModel))
                    .toLiveData(pageSize = 20)
        }

        /**
         * Per-item function passed to map. It delegates to mapToWeightedUserUi so each item gets
         * callbacks bound to this view model.
         */
        private class MyDataSourceFactory(
                private val viewModel: ArchiveResultListViewModel
        ) : Function1<WeightedUser, WeightedUserUi> {

            override fun invoke(weightedUser: WeightedUser): WeightedUserUi {
                return viewModel.mapToWeightedUserUi(weightedUser)
            }
        }
    }

    /**
     * Runs after the property initializers above, so the event LiveData objects already exist when
     * the read-only views are pointed at them.
     */
    init {
        this.navigationEvent = navigationEvents
        this.loginRequiredEvent = loginRequiredEvents
        this.rateAppPrompts = rateAppTrigger.distinct()
    }
}
