/*
 * Turns a SearchError into user-facing text from Android string resources; the first-step case
 * puts the follow type's own text into its message.
 */
package fr.rallato.scfinder.search.ui.mapper

import android.content.Context
import fr.rallato.scfinder.R
import fr.rallato.scfinder.core.getString
import fr.rallato.scfinder.search.usecase.model.SearchError

/**
 * NoError throws IllegalStateException, so callers must filter it out before calling.
 */
fun mapThrowableToText(context: Context, searchError: SearchError): String = when (searchError) {
    is SearchError.NoInternet -> context.getString(R.string.search_error_no_internet)
    is SearchError.NoError -> throw IllegalStateException("No supposed to handle that fake error")
    is SearchError.NoFirstUser -> context.getString(
        R.string.search_error_no_first_step,
        searchError.firstStepFollowType.getString(context)
    )
    is SearchError.NoSecondStepUser -> context.getString(R.string.search_error_no_second_step)
    is SearchError.Other -> context.getString(R.string.an_error_occured)
}
