/*
 * Runs a two-step search through a follow graph and publishes the result as a saved archive.
 * runSearch first loads the account from searchMeUseCase, or the default account if it has no
 * first-step users, together with its followings. It then takes the first-step users, keeps those
 * with a usable second-step count, and pages through each one's second-step list. Users seen in
 * those lists are scored by how often they appear, and the top 500 are saved. Progress goes out on
 * followersFlow and the loading flag on loadingFlow, while failures reach eventFlow through
 * handleSearchFailure and the new archive id is sent on searchChannel.
 */
package search

import android.os.Bundle
import android.util.Log
import androidx.core.os.bundleOf
import analytics.wrapper.AnalyticsWrapper
import f8.map
import fr.rallato.scfinder.search.usecase.model.NoSecondStepUserException
import app.di2.IsConnectedToInternetUseCase
import kotlin.math.min
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.channels.SendChannel
import app.sync.IsAnyArchivesUnseenUseCase
import app.sync.SearchArchiveSync
import r8.ArchiveRecord
import u8.IsFakingSearchUseCase
import v8.FollowType
import v8.SecondStep
import v8.Step
import v8.Strategy
import x9.SearchFailureMapper
import app.search.state.LoadingMeProgress
import app.search.state.LoadingStepProgress
import app.search.state.PagedResponse
import app.search.state.ProgressEvent
import app.search.state.SearchFailure
import app.search.state.User
import app.search.state.WeightedUser

/**
 * Searches the first step users of the current user (or of a default account), then searches
 * their second step users and returns those, weighted by how often they were found.
 */
class SearchMeCoordinator(
    private val searchMeUseCase: SearchMeUseCase,
    private val searchFollowingsUseCase: SearchFollowingsUseCase,
    private val searchFollowersUseCase: SearchFollowersUseCase,
    private val searchArchiveUseCase: SearchArchiveSync,
    private val isAnyArchivesUnseenUseCase: IsAnyArchivesUnseenUseCase,
    private val isConnectedToInternetUseCase: IsConnectedToInternetUseCase,
    private val notificationUseCase: NotificationUseCase,
    private val analyticsWrapper: AnalyticsWrapper,
    private val isFakingSearch: IsFakingSearchUseCase,
) {
    /**
     * Starts at false. runSearch sets it to true, and it is set back to false both on success and
     * in handleSearchFailure.
     */
    val loadingFlow: ConflatedBroadcastChannel<Boolean> = ConflatedBroadcastChannel(false)
    /**
     * Has no initial value and carries the Followings, Followers and FollowersPage progress events
     * emitted during a search.
     */
    val followersFlow: ConflatedBroadcastChannel<ProgressEvent> = ConflatedBroadcastChannel()
    /**
     * Receives the mapped search failures, and also the NoExceptionFailure sent by
     * emitSearchEvent.
     */
    val eventFlow: ConflatedBroadcastChannel<SearchFailure> = ConflatedBroadcastChannel()
    /**
     * Buffered, so sending the new archive id normally does not wait for a receiver.
     */
    val searchChannel: Channel<Long> = Channel(Channel.BUFFERED)

    fun clearNotifications() {
        notificationUseCase.clear()
    }

    suspend fun search(strategy: Strategy) {
        analyticsWrapper.logEvent(
            "search_start",
            buildAnalyticsBundle(strategy),
        )

        try {
            runSearch(strategy)
        } catch (exception: Exception) {
            handleSearchFailure(strategy, exception)
        }
    }

    suspend fun emitSearchEvent() {
        eventFlow.send(SearchFailure.NoExceptionFailure())
    }

    companion object

    private suspend fun runSearch(strategy: Strategy) {
        loadingFlow.send(true)
        notificationUseCase.updateProgress(0, 0)

        val meAndFollowings = runSearchFlow(strategy)
        // For a FOLLOWINGS first step, the followings already loaded by runSearchFlow are reused.
        // Otherwise the chosen account's followers are fetched.
        val firstStepUsers = if (strategy.firstStep.type == FollowType.FOLLOWINGS) {
            meAndFollowings.myFollowings
        } else {
            fetchUserPage(meAndFollowings.me, strategy.firstStep)
        }

        // Keeps only users whose second-step count lies between 1 and 500 inclusive. A user with 0
        // or 501 is skipped, which bounds each later fetch.
        val firstStepUsersFiltered = firstStepUsers.filter { user ->
            user.countFor(strategy.secondStep.type) in 1..500
        }
        val secondStepUser = collectCandidates(firstStepUsersFiltered, strategy.secondStep, meAndFollowings)

        // Also reached when every first-step user was filtered out. The exception goes to the
        // failure path in search.
        if (secondStepUser.isEmpty()) {
            throw NoSecondStepUserException()
        }

        // The archive is saved before the notification is finished and the unseen flag is set.
        // Loading is hidden before the id is sent, so a receiver of the id sees loading as false.
        val archiveId = searchArchiveUseCase.saveArchive(ArchiveRecord(), secondStepUser)
        notificationUseCase.finish()
        isAnyArchivesUnseenUseCase.set(true)

        hideLoading()
        searchChannel.send(archiveId)
        reportSearchSuccess(strategy)
    }

    private suspend fun hideLoading() {
        loadingFlow.send(false)
    }

    private suspend fun emitFollowers(stateFlow: SendChannel<ProgressEvent>, state: LoadingStepProgress) {
        stateFlow.send(ProgressEvent.Followers(state))
    }

    private suspend fun emitFollowings(stateFlow: SendChannel<ProgressEvent>, state: LoadingMeProgress) {
        stateFlow.send(ProgressEvent.Followings(state))
    }

    private suspend fun emitFollowersPage(stateFlow: SendChannel<ProgressEvent>, state: LoadingStepProgress) {
        stateFlow.send(ProgressEvent.FollowersPage(state))
    }

    /**
     * Emits a starting event, then one event per page, then a final event at 100/100 with
     * globalMaxProgress set to 2.
     */
    private suspend fun fetchUserPage(me: User, step: Step): List<User> {
        val baseProgressState = LoadingStepProgress(
            progressType = step.type,
            user = me,
            stepCurrentProgress = 0,
            stepMaxProgress = 100,
            globalCurrentProgress = 0,
            globalMaxProgress = 100,
            subList = null,
        )

        emitFollowers(followersFlow, baseProgressState)
        val results = fetchAllUsers(step.type, me) { current, total ->
            emitFollowers(
                followersFlow,
                baseProgressState.copy(
                    stepCurrentProgress = current,
                    stepMaxProgress = total,
                ),
            )
        }
        emitFollowers(
            followersFlow,
            baseProgressState.copy(
                stepCurrentProgress = 100,
                stepMaxProgress = 100,
                globalMaxProgress = 2,
            ),
        )

        return results
    }

    /**
     * Pages through the lists by cursor. An exception stops paging and is only logged, so the
     * users loaded so far are still returned. The last callback always reports total/total.
     * Example: with a count of 250 and pages of 100, 100 and 50, the callbacks are (0,250),
     * (100,250), (200,250), (250,250) and (250,250).
     */
    private suspend fun fetchAllUsers(
        type: FollowType,
        user: User,
        progressCallback: suspend (current: Int, total: Int) -> Unit,
    ): List<User> {
        val results = ArrayList<User>()

        // Report the initial progress before the first page is loaded
        val maxProgress = user.countFor(type)

        progressCallback(0, maxProgress)

        try {
            var nextCursor: String? = null

            // The first request uses a null cursor, and the loop ends when a response has no next
            // cursor.
            do {
                val pagedResponse: PagedResponse<User> = when (type) {
                    FollowType.FOLLOWINGS -> {
                        searchFollowingsUseCase.invoke(user.soundCloudUserId, nextCursor)
                    }
                    FollowType.FOLLOWERS -> {
                        searchFollowersUseCase.invoke(user.soundCloudUserId, nextCursor)
                    }
                }

                results.addAll(pagedResponse.users)
                progressCallback(results.size, maxProgress)
                nextCursor = pagedResponse.nextCursor
            } while (nextCursor != null)
        } catch (exception: Exception) {
            Log.e("error", "getAllUser", exception)
        }

        progressCallback(maxProgress, maxProgress)
        return results
    }

    private suspend fun collectCandidates(firstStepUsers: List<User>, step: SecondStep, meAndFollowings: MeAndFollowings): List<WeightedUser> {
        // Found users who are already followed, or who are the searched account itself, are
        // excluded by equality.
        val myFollowingsAndMe = meAndFollowings.myFollowings + meAndFollowings.me
        val weightedUsers: MutableList<WeightedUser> = ArrayList()

        for ((index, firstStepUser) in firstStepUsers.withIndex()) {
            // subList is a copy of up to 10 leading entries of the current ranking, so later
            // changes to weightedUsers do not change this event.
            val progressEvent = LoadingStepProgress(
                progressType = step.type,
                user = firstStepUser,
                stepCurrentProgress = 0,
                stepMaxProgress = 100,
                globalCurrentProgress = index,
                globalMaxProgress = firstStepUsers.size,
                subList = weightedUsers.toList().subList(0, min(10, weightedUsers.size)),
            )

            val secondStepUsers = fetchAllUsers(step.type, firstStepUser) { count, maxCount ->
                emitFollowersPage(
                    followersFlow,
                    progressEvent.copy(stepCurrentProgress = count, stepMaxProgress = maxCount),
                )
            }

            // A user's weight is the number of first-step users whose list contains them. For
            // example, someone found in the lists of three first-step users ends with weight 3.
            secondStepUsers.filter { secondStepUser ->
                secondStepUser !in myFollowingsAndMe
            }.forEach { secondStepUser ->
                val indexOfCandidate = weightedUsers.indexOfFirst { it.user == secondStepUser }
                if (indexOfCandidate < 0) {
                    weightedUsers.add(WeightedUser(secondStepUser, 1))
                } else {
                    weightedUsers[indexOfCandidate] = weightedUsers[indexOfCandidate].run {
                        copy(weight = weight + 1)
                    }
                }

                // Re-sorting after each update keeps the list ordered by weight, so the 10-entry
                // progress preview and the 500 cap both take the highest weights. sortByDescending
                // is stable, so ties keep the order in which users were first seen.
                if (weightedUsers.size > 1) {
                    weightedUsers.sortByDescending { it.weight }
                }
            }

            // After each first-step user, marks that step complete and advances the overall count
            // to index + 1 out of firstStepUsers.size.
            emitFollowersPage(
                followersFlow,
                progressEvent.copy(
                    globalCurrentProgress = index + 1,
                    stepCurrentProgress = 100,
                    stepMaxProgress = 100,
                ),
            )
            notificationUseCase.updateProgress(index + 1, firstStepUsers.size)
        }

        // Returns a copy limited to the first 500 entries, which are the highest weights.
        return weightedUsers.toList()
            .subList(0, min(weightedUsers.size, 500))
    }

    /**
     * The search_ab_test value depends on whether isFakingSearch returns true.
     */
    private fun buildAnalyticsBundle(strategy: Strategy): Bundle {
        val abTest = if (isFakingSearch()) {
            "northwind"
        } else {
            "me"
        }

        return bundleOf(
            "search_strategy" to strategy.map(),
            "search_ab_test" to abTest,
        )
    }

    /**
     * The global fields stay at 0 here, and only the step fields track the pages of followings.
     */
    private suspend fun loadMyFollowings(me: User): MeAndFollowings {
        val progressEvent = LoadingMeProgress(
            globalCurrentProgress = 0,
            globalMaxProgress = 0,
            stepCurrentProgress = 0,
            stepMaxProgress = 0,
        )

        emitFollowings(followersFlow, progressEvent)
        val results = fetchAllUsers(FollowType.FOLLOWINGS, me) { current, total ->
            emitFollowings(
                followersFlow,
                progressEvent.copy(
                    stepCurrentProgress = current,
                    stepMaxProgress = total,
                ),
            )
        }
        emitFollowings(
            followersFlow,
            progressEvent.copy(
                stepCurrentProgress = 100,
                stepMaxProgress = 100,
            ),
        )

        return MeAndFollowings(me = me, myFollowings = results)
    }

    /**
     * The real account is used only when it has at least one first-step user. Otherwise the
     * default account's followings are loaded instead, and the second-step count is logged only in
     * the first case.
     */
    private suspend fun runSearchFlow(strategy: Strategy): SearchMeCoordinator.MeAndFollowings {
        val me = searchMeUseCase.getMe()

        val myFirstStepCount = me.countFor(strategy.firstStep.type)
        val mySecondStepCount = me.countFor(strategy.secondStep.type)

        return if (myFirstStepCount > 0) {
            analyticsWrapper.logEvent(
                "search_real_me",
                bundleOf(
                    "search_first_step_count" to myFirstStepCount,
                    "search_second_step_count" to mySecondStepCount,
                ),
            )

            loadMyFollowings(me = me)
        } else {
            analyticsWrapper.logEvent("search_northwind", null)
            val defaultMe = searchMeUseCase.getDefaultMe()
            loadMyFollowings(me = defaultMe)
        }
    }

    /**
     * Adds the exception's localized message to the strategy bundle, then logs the event and
     * records the exception.
     */
    private fun reportSearchError(strategy: Strategy, novaExceptionMapper: Exception) {
        val bundle = buildAnalyticsBundle(strategy).apply {
            putString("search_error", novaExceptionMapper.localizedMessage)
        }
        analyticsWrapper.logEvent("search_error", bundle)
        analyticsWrapper.recordException(novaExceptionMapper)
    }

    private fun reportSearchSuccess(strategy: Strategy) {
        val bundle = buildAnalyticsBundle(strategy)
        analyticsWrapper.logEvent("search_successful", bundle)
    }

    /**
     * Reports and hides loading first. When there is no connection, NoInternetFailure is sent
     * whatever the exception was. Otherwise SearchFailureMapper chooses the failure.
     */
    private suspend fun handleSearchFailure(strategy: Strategy, novaExceptionMapper: Exception) {
        reportSearchError(strategy, novaExceptionMapper)
        hideLoading()

        if (isConnectedToInternetUseCase()) {
            eventFlow.send(SearchFailureMapper.map(novaExceptionMapper))
        } else {
            eventFlow.send(SearchFailure.NoInternetFailure())
        }
    }

    private data class MeAndFollowings(
        val me: User,
        val myFollowings: List<User>,
    ) {
        /**
         * Prints under the label Me instead of the class name.
         */
        override fun toString(): String = "Me(me=$me, myFollowings=$myFollowings)"
    }
}
