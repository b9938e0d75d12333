/*
 * Runs a two-step account search: it loads a starting account and its followings, expands each
 * first-step user into their followings or followers, and ranks accounts not already followed by
 * how often they appear. Progress, the running flag, errors and the id of the stored archive are
 * published through broadcast channels that callers subscribe to. safeSearch is the entry point,
 * and any exception in the flow ends the run through onFatalError. Every list load goes through
 * getAllUser, which pages by cursor and reports progress through a callback that each caller maps
 * to its own SearchProgress variant.
 */
package fr.rallato.scfinder.search.usecase

import android.os.Bundle
import android.util.Log
import androidx.core.os.bundleOf
import fr.rallato.scfinder.analytics.AnalyticsWrapper
import fr.rallato.scfinder.analytics.mapper.mapToTrackingValue
import fr.rallato.scfinder.archives.usecase.IsAnyArchivesUnseenUseCase
import fr.rallato.scfinder.archives.usecase.SearchArchiveUseCase
import fr.rallato.scfinder.archives.usecase.model.SearchArchive
import fr.rallato.scfinder.config.usecase.IsFakingSearch
import fr.rallato.scfinder.core.FollowType
import fr.rallato.scfinder.core.SearchStrategy
import fr.rallato.scfinder.network.IsConnectedToInternetUseCase
import fr.rallato.scfinder.search.usecase.mapper.mapToSearchError
import fr.rallato.scfinder.search.usecase.model.LoadingMeProgress
import fr.rallato.scfinder.search.usecase.model.LoadingStepProgress
import fr.rallato.scfinder.search.usecase.model.NoSecondStepUserException
import fr.rallato.scfinder.search.usecase.model.SearchError
import fr.rallato.scfinder.search.usecase.model.SearchProgress
import fr.rallato.scfinder.search.usecase.model.User
import fr.rallato.scfinder.search.usecase.model.WeightedUser
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.channels.SendChannel

class SearchUseCase(
  private val searchMeUseCase: SearchMeUseCase,
  private val searchFollowingsUseCase: SearchFollowingsUseCase,
  private val searchFollowersUseCase: SearchFollowersUseCase,
  private val searchArchiveUseCase: SearchArchiveUseCase,
  private val isAnyArchivesUnseenUseCase: IsAnyArchivesUnseenUseCase,
  private val isConnectedToInternetUseCase: IsConnectedToInternetUseCase,
  private val notificationUseCase: NotificationUseCase,
  private val analyticsWrapper: AnalyticsWrapper,
  private val isFakingSearch: IsFakingSearch,
) {

  /**
   * Conflated and starts at false. It is set to true when search begins and back to false by
   * sendEndSearch on both the success and failure paths.
   */
  val isRunningChannel: ConflatedBroadcastChannel<Boolean> = ConflatedBroadcastChannel(false)
  /**
   * Has no initial value, so subscribers receive nothing until the first progress update. Being
   * conflated, it keeps only the latest update.
   */
  val searchProgressChannel: ConflatedBroadcastChannel<SearchProgress> = ConflatedBroadcastChannel()
  /**
   * Holds the latest error until onErrorConsumed replaces it with NoError.
   */
  val errorChannel: ConflatedBroadcastChannel<SearchError> = ConflatedBroadcastChannel()
  /**
   * Buffered rather than conflated, so an archive id is delivered only to subscribers already open
   * when it is sent, with no replay for later ones.
   */
  val isSearchSuccessfulChannel: BroadcastChannel<Long> = BroadcastChannel(Channel.BUFFERED)

  /**
   * Exceptions never reach the caller: they are reported through errorChannel instead. The ranked
   * list that search returns is discarded here.
   */
  suspend fun safeSearch(searchStrategy: SearchStrategy) {
    analyticsWrapper.logEvent("search_start", getTrackingParameters(searchStrategy))
    try {
      search(searchStrategy)
    } catch (it: Exception) {
      onFatalError(
        searchStrategy,
        it
      )
    }
  }

  private suspend fun onFatalError(
    searchStrategy: SearchStrategy,
    exception: Exception
  ) {
    logError(searchStrategy, exception)
    // The notification is cancelled and the running flag cleared before the error is emitted.
    notificationUseCase.cancel()
    sendEndSearch()
    // Connectivity is checked after the failure. When offline, NoInternet is reported whatever the
    // exception was.
    if (!isConnectedToInternetUseCase.isConnected()) {
      errorChannel.send(SearchError.NoInternet())
    } else {
      errorChannel.send(mapToSearchError(exception))
    }
  }

  private suspend fun search(searchStrategy: SearchStrategy): List<WeightedUser> {
    isRunningChannel.send(true)
    notificationUseCase.notifyProgress(0, 0)

    val me: Me = getMe(searchStrategy)
    // When the first step is FOLLOWINGS, the followings already fetched by getMe are reused
    // instead of being fetched again.
    val firstStepList: List<User> = if (searchStrategy.firstStep.followType == FollowType.FOLLOWINGS) {
      me.myFollowings
    } else {
      me.getFirstStep(searchStrategy)
    }

    // Only first-step users whose second-step count is in 1..500 are expanded. For example, a user
    // with 1200 followers is skipped when the second step is FOLLOWERS, and so is one with 0.
    val secondStepList: List<WeightedUser> = firstStepList
      .filter { it.getFollowTypeUserCount(searchStrategy.secondStep.followType) in 1..SEARCH_RESULT_LIST_MAX_SIZE }
      .getSecondStep(me, searchStrategy)

    // Mapped to a SearchError by onFatalError through safeSearch.
    if (secondStepList.isEmpty()) throw NoSecondStepUserException()

    val searchArchive = SearchArchive()
    val id = searchArchiveUseCase.insert(searchArchive, secondStepList)

    // Order on success: the archive is stored, marked unseen, the running flag is cleared, then
    // the new id is broadcast.
    notificationUseCase.notifyEnd()
    isAnyArchivesUnseenUseCase.setAnyArchivesUnseen(true)
    sendEndSearch()
    isSearchSuccessfulChannel.send(id)
    logSuccessful(searchStrategy)

    return secondStepList
  }

  /**
   * The final 100/100 update marks completion even when paging stopped early or the real total
   * differed.
   */
  private suspend fun User.loadMe(): Me {
    LoadingMeProgress(0, 0, 0, 0).let { loadingMeProgress ->
      searchProgressChannel.sendLoadingMe(loadingMeProgress)
      val myFollowings = this.getAllUser(FollowType.FOLLOWINGS) { current, total ->
        searchProgressChannel.sendLoadingMe(loadingMeProgress.copy(stepCurrentProgress = current, stepMaxProgress = total))
      }
      searchProgressChannel.sendLoadingMe(loadingMeProgress.copy(stepCurrentProgress = 100, stepMaxProgress = 100))
      return Me(this, myFollowings)
    }
  }

  private suspend fun getMe(searchStrategy: SearchStrategy): Me {
    val me = searchMeUseCase.getMe()

    // Both counts are used for analytics, but only the first-step count decides which account to
    // search from.
    val firstStepCount = me.getFollowTypeUserCount(searchStrategy.firstStep.followType)
    val secondStepCount = me.getFollowTypeUserCount(searchStrategy.secondStep.followType)

    // A zero first-step count would give nothing to expand from, so the reference account from
    // getRallato is used instead.
    return if (firstStepCount > 0) {
      analyticsWrapper.logEvent(
        "search_real_me", bundleOf(
          "search_first_step_count" to firstStepCount,
          "search_second_step_count" to secondStepCount,
        )
      )
      me.loadMe()
    } else {
      // Nothing to start from: search from a reference account instead
      analyticsWrapper.logEvent("search_fallback_user")
      // The reference account's followings are loaded, so a FOLLOWINGS first step then expands
      // from its followings rather than the user's own.
      val rallato = searchMeUseCase.getRallato()
      rallato.loadMe()
    }
  }

  private suspend fun Me.getFirstStep(searchStrategy: SearchStrategy): List<User> {
    // The 0/100 step values are placeholders until the first getAllUser callback supplies the real
    // total. The final update sets globalMaxProgress to 2.
    LoadingStepProgress(searchStrategy.firstStep.followType, me, 0, 100, 0, 100, null).let { loadingStepProgress ->
      searchProgressChannel.sendLoadingFirstStep(loadingStepProgress)

      val firstStepList = me.getAllUser(searchStrategy.firstStep.followType) { current, total ->
        searchProgressChannel.sendLoadingFirstStep(
          loadingStepProgress.copy(stepCurrentProgress = current, stepMaxProgress = total)
        )
      }
      searchProgressChannel.sendLoadingFirstStep(
        loadingStepProgress.copy(
          stepCurrentProgress = 100,
          stepMaxProgress = 100,
          globalMaxProgress = 2
        )
      )
      return firstStepList
    }
  }

  private suspend fun List<User>.getSecondStep(
    me: Me,
    searchStrategy: SearchStrategy
  ): List<WeightedUser> {
    // Includes the searching account itself, so neither it nor anyone it follows can appear in the
    // results.
    val usersIFollow = me.myFollowings + me.me
    val weightedUserList: MutableList<WeightedUser> = mutableListOf()
    // Each progress update carries a snapshot of at most PREVIEW_LIST_MAX_SIZE of the current top
    // entries, with globalCurrentProgress counting the first-step users already processed.
    this.forEachIndexed { i, user ->
      LoadingStepProgress(
        currentStrategyFollowType = searchStrategy.secondStep.followType,
        currentUser = user,
        stepCurrentProgress = 0,
        stepMaxProgress = 100,
        globalCurrentProgress = i,
        globalMaxProgress = this.size,
        resultsList = weightedUserList.toList().subList(0, weightedUserList.size.coerceAtMost(PREVIEW_LIST_MAX_SIZE))
      ).let { loadingStepProgress ->
        val secondStepList = user.getAllUser(searchStrategy.secondStep.followType) { current, total ->
          searchProgressChannel.sendLoadingSecondStep(
            loadingStepProgress.copy(
              stepCurrentProgress = current,
              stepMaxProgress = total
            )
          )
        }

        // Each appearance in a first-step user's list adds 1 to that account's weight. For
        // example, an account found in three users' lists ends with weight 3. The lookup is linear
        // in the result size.
        secondStepList
          .filter { it !in usersIFollow }
          .forEach { s ->
            weightedUserList
              .withIndex()
              .find { it.value.user == s }
              .let { indexedValue ->
                if (indexedValue == null) {
                  weightedUserList.add(WeightedUser(user = s, weight = 1))
                } else {
                  weightedUserList[indexedValue.index] = indexedValue.value.copy(weight = indexedValue.value.weight + 1)
                }
                // The list is re-sorted after every change, so previews always show the current
                // leaders. The sort is stable, so accounts with equal weight keep their first-seen
                // order.
                if (weightedUserList.size > 1) weightedUserList.sortByDescending { w -> w.weight }
              }
          }

        searchProgressChannel.sendLoadingSecondStep(
          loadingStepProgress.copy(
            stepCurrentProgress = 100,
            stepMaxProgress = 100,
            globalCurrentProgress = i + 1
          )
        )
        // The notification counts first-step users processed out of those that passed the count
        // filter.
        notificationUseCase.notifyProgress(progress = i + 1, maxProgress = this.size)
      }
    }

    // Because the list is kept sorted, truncation keeps the 500 highest weights.
    return weightedUserList.toList().subList(
      0,
      weightedUserList.size.coerceAtMost(
        SEARCH_RESULT_LIST_MAX_SIZE
      )
    )
  }

  /**
   * Follows cursors until one comes back null.
   */
  private suspend fun User.getAllUser(
    followType: FollowType,
    onProgress: suspend (current: Int, total: Int) -> Unit
  ): List<User> {
    val users = mutableListOf<User>()
    // The total comes from the account's reported count and can differ from the number of users
    // actually fetched.
    val nbFollowing = getFollowTypeUserCount(followType)
    onProgress(0, nbFollowing)
    var nextCursor: String? = null

    try {
      do {
        when (followType) {
          FollowType.FOLLOWINGS -> {
            searchFollowingsUseCase
              .getFollowings(soundCloudUserId, nextCursor)
              .let {
                users.addAll(it.users)
                nextCursor = it.cursor
              }
          }
          FollowType.FOLLOWERS -> {
            searchFollowersUseCase
              .getFollowers(soundCloudUserId, nextCursor)
              .let {
                users.addAll(it.users)
                nextCursor = it.cursor
              }
          }
        }
        onProgress(users.size, nbFollowing)
      } while (nextCursor != null)
    } catch (e: Exception) {
      // Any failure while paging is logged and swallowed, so the users gathered so far are
      // returned as a partial list rather than aborting the search.
      Log.e("error", "getAllUser", e)
    }

    // Reports completion even when the list is partial.
    onProgress(nbFollowing, nbFollowing)
    return users
  }

  /**
   * Pairs the account used as the search origin with its followings, so a FOLLOWINGS first step
   * needs no second fetch.
   */
  private data class Me(
    val me: User,
    val myFollowings: List<User>
  )

  /**
   * These three helpers wrap a step's progress model in the matching SearchProgress variant before
   * sending it.
   */
  private suspend fun SendChannel<SearchProgress>.sendLoadingMe(loadingMeProgress: LoadingMeProgress) {
    send(SearchProgress.LoadingMe(loadingMeProgress))
  }

  private suspend fun SendChannel<SearchProgress>.sendLoadingFirstStep(loadingStepProgress: LoadingStepProgress) {
    send(SearchProgress.LoadingFirstStep(loadingStepProgress))
  }

  private suspend fun SendChannel<SearchProgress>.sendLoadingSecondStep(loadingStepProgress: LoadingStepProgress) {
    send(SearchProgress.LoadingSecondStep(loadingStepProgress))
  }

  /**
   * Only cancels the notification and does not touch the channels.
   */
  fun onTaskRemoved() {
    notificationUseCase.cancel()
  }

  private suspend fun sendEndSearch() {
    isRunningChannel.send(false)
  }

  /**
   * Replaces the held error so that new subscribers to the conflated channel do not see it again.
   */
  suspend fun onErrorConsumed() {
    errorChannel.send(SearchError.NoError())
  }

  private fun getTrackingParameters(searchStrategy: SearchStrategy): Bundle = bundleOf(
    "search_strategy" to mapToTrackingValue(searchStrategy),
    "search_ab_test" to if (isFakingSearch.isFaking()) "fallback_user" else "me",
  )

  private fun logError(
    searchStrategy: SearchStrategy,
    exception: Exception,
  ) {
    val trackingParameters = getTrackingParameters(searchStrategy)
    // Added to a fresh copy of the shared tracking parameters, so only the error event carries the
    // message.
    trackingParameters.putString("search_error", exception.localizedMessage)
    analyticsWrapper.logEvent(
      "search_error",
      trackingParameters
    )
    analyticsWrapper.logError(exception)
  }

  private fun logSuccessful(
    searchStrategy: SearchStrategy
  ) {
    analyticsWrapper.logEvent(
      "search_successful",
      getTrackingParameters(searchStrategy)
    )
  }

  companion object {
    /**
     * PREVIEW_LIST_MAX_SIZE caps the preview carried in progress updates.
     * SEARCH_RESULT_LIST_MAX_SIZE caps both the per-user expansion filter and the stored result.
     */
    const val PREVIEW_LIST_MAX_SIZE = 10
    const val SEARCH_RESULT_LIST_MAX_SIZE = 500
  }
}
