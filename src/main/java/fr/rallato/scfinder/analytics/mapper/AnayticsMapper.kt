/*
 * Turns search strategies and rate-app answers into the fixed lowercase strings used as analytics
 * tracking values.
 */
package fr.rallato.scfinder.analytics.mapper

import fr.rallato.scfinder.core.SearchStrategy
import fr.rallato.scfinder.rateapp.usecase.model.RateAppAnswer

fun mapToTrackingValue(searchStrategy: SearchStrategy): String {
    // There is no else branch, so a new SearchStrategy value stops compilation until it is given a
    // string here.
    return when(searchStrategy) {
        SearchStrategy.FOLLOWING_FOLLOWING -> "following_following"
        SearchStrategy.FOLLOWER_FOLLOWING -> "follower_following"
    }
}

fun mapToTrackingValue(rateAppAnswer: RateAppAnswer): String {
    return when(rateAppAnswer) {
        RateAppAnswer.YES -> "yes"
        RateAppAnswer.NOT_NOW -> "not_now"
        RateAppAnswer.NEVER -> "never"
    }
}
