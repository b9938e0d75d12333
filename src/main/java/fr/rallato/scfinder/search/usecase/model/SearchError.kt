package fr.rallato.scfinder.search.usecase.model

import fr.rallato.scfinder.core.FollowType

/**
 * A sealed class which represents all the possible errors when dealing with a search job.
 */
sealed class SearchError(val throwable: Throwable) {
    /**
     * No error so far.
     */
    class NoError : SearchError(NoException())

    /**
     * The specified user at the root of the search has no follows/likes.
     */
    class NoFirstUser(exception: NoFirstStepUserException,
                      val firstStepFollowType: FollowType) : SearchError(exception)

    /**
     * None of first step user follows anyone. No results can be returned.
     */
    class NoSecondStepUser(exception: NoSecondStepUserException) : SearchError(exception)

    /**
     * No internet.
     */
    class NoInternet : SearchError(NoInternetException())

    /**
     * Other occurred error.
     */
    class Other(exception: Throwable) : SearchError(exception)
}
