package fr.rallato.scfinder.search.usecase.model

/**
 * A sealed class to communicate all the different states of progress possible for a search job.
 */
sealed class SearchProgress {
    /**
     * Holds the progress of the searching job of the current user like/follow.
     */
    data class LoadingMe(val loadingMeProgress: LoadingMeProgress) : SearchProgress()

    /**
     * Holds the progress of the searching job of the 1st step user like/follow.
     */
    data class LoadingFirstStep(val loadingStepProgress: LoadingStepProgress) : SearchProgress()


    /**
     * Holds the progress of the searching job of the 2nd step user like/follow.
     */
    data class LoadingSecondStep(val loadingStepProgress: LoadingStepProgress) : SearchProgress()
}
