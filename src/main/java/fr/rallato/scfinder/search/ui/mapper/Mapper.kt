/*
 * Converts search progress states from the use-case layer into UI models. mapToSearchProgressUi
 * picks a branch by state kind, and each branch wraps a progress model whose counters are copied
 * unchanged and whose results become ranked user previews.
 */
package fr.rallato.scfinder.search.ui.mapper

import fr.rallato.scfinder.search.ui.model.LoadingMeProgressUi
import fr.rallato.scfinder.search.ui.model.LoadingStepProgressUi
import fr.rallato.scfinder.search.ui.model.SearchProgressUi
import fr.rallato.scfinder.search.usecase.model.LoadingMeProgress
import fr.rallato.scfinder.search.usecase.model.LoadingStepProgress
import fr.rallato.scfinder.search.usecase.model.SearchProgress
import fr.rallato.scfinder.search.usecase.model.User
import fr.rallato.scfinder.search.view.CellUserPreview

/**
 * The when has no else branch, so adding a new SearchProgress kind stops this from compiling until
 * a branch is added here.
 */
fun mapToSearchProgressUi(searchProgress: SearchProgress): SearchProgressUi {
    return when(searchProgress) {
        is SearchProgress.LoadingMe -> mapToLoadingMeUi(searchProgress)
        is SearchProgress.LoadingFirstStep -> mapToLoadingFirstStepUi(searchProgress)
        is SearchProgress.LoadingSecondStep -> mapToLoadingSecondStepUi(searchProgress)
    }
}

fun mapToLoadingMeUi(loadingMe: SearchProgress.LoadingMe): SearchProgressUi.LoadingMeUi =
    SearchProgressUi.LoadingMeUi(mapToLoadingMeProgressUi(loadingMe.loadingMeProgress))

/**
 * The first and second steps both use the same step-progress mapping, so their UI states differ
 * only in the wrapper type.
 */
fun mapToLoadingFirstStepUi(loadingFirstStep: SearchProgress.LoadingFirstStep): SearchProgressUi.LoadingFirstStepUi =
    SearchProgressUi.LoadingFirstStepUi(mapToLoadingStepProgressUi(loadingFirstStep.loadingStepProgress))

fun mapToLoadingSecondStepUi(loadingSecondStep: SearchProgress.LoadingSecondStep): SearchProgressUi.LoadingSecondStepUi =
    SearchProgressUi.LoadingSecondStepUi(mapToLoadingStepProgressUi(loadingSecondStep.loadingStepProgress))

fun mapToLoadingMeProgressUi(loadingMeProgress: LoadingMeProgress): LoadingMeProgressUi {
    return with(loadingMeProgress) {
        LoadingMeProgressUi(
            stepCurrentProgress = stepCurrentProgress,
            stepMaxProgress = stepMaxProgress,
            globalCurrentProgress = globalCurrentProgress,
            globalMaxProgress = globalMaxProgress,
            resultsList = resultsList?.mapIndexed { index, weightedUser ->
                mapToUserPreview(weightedUser.user, index + 1)
            }
        )
    }
}

/**
 * Works like the loading-me mapping, but also carries the follow type and the user currently being
 * processed.
 */
fun mapToLoadingStepProgressUi(loadingStepProgress: LoadingStepProgress): LoadingStepProgressUi {
    return with(loadingStepProgress) {
        LoadingStepProgressUi(
            currentStrategyFollowType = currentStrategyFollowType,
            currentUser = currentUser,
            stepCurrentProgress = stepCurrentProgress,
            stepMaxProgress = stepMaxProgress,
            globalCurrentProgress = globalCurrentProgress,
            globalMaxProgress = globalMaxProgress,
            resultsList = resultsList?.mapIndexed { index, weightedUser ->
                mapToUserPreview(weightedUser.user, index + 1)
            }
        )
    }
}

/**
 * Builds a preview cell model from the user's SoundCloud id and username plus the given position.
 */
fun mapToUserPreview(user: User, position: Int): CellUserPreview.UserPreview {
    return user.run {
        CellUserPreview.UserPreview(
            id = soundCloudUserId,
            position = position,
            username = username
        )
    }
}
