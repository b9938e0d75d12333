/*
 * A closed set of three UI progress states; both step states carry the same LoadingStepProgressUi
 * type, while LoadingMeUi carries its own.
 */
package fr.rallato.scfinder.search.ui.model

sealed class SearchProgressUi {
    data class LoadingMeUi(val loadingMeProgress: LoadingMeProgressUi) : SearchProgressUi()
    data class LoadingFirstStepUi(val loadingStepProgress: LoadingStepProgressUi) :
        SearchProgressUi()

    data class LoadingSecondStepUi(val loadingStepProgress: LoadingStepProgressUi) :
        SearchProgressUi()
}
