/*
 * Translates a failure thrown during a search into the matching SearchError case, so callers can
 * handle one sealed type instead of raw exceptions.
 */
package fr.rallato.scfinder.search.usecase.mapper

import fr.rallato.scfinder.search.usecase.model.NoFirstStepUserException
import fr.rallato.scfinder.search.usecase.model.NoSecondStepUserException
import fr.rallato.scfinder.search.usecase.model.SearchError

internal fun mapToSearchError(throwable: Throwable): SearchError {
    return when (throwable) {
        is NoFirstStepUserException -> {
            // Carries the exception's follow type over, so the error reports which kind of follows
            // the root user lacked.
            SearchError.NoFirstUser(throwable, throwable.firstUserFollowType)
        }
        is NoSecondStepUserException -> {
            SearchError.NoSecondStepUser(throwable)
        }
        else -> {
            // Every throwable not matched above lands here, keeping the original as its cause.
            SearchError.Other(throwable)
        }
    }
}
