/*
 * Lists the search strategies, each fixing which follow list (followings or followers) its first
 * step and its second step use; both strategies share FOLLOWINGS as their second step.
 */
package fr.rallato.scfinder.core

import fr.rallato.scfinder.core.FollowType.FOLLOWERS
import fr.rallato.scfinder.core.FollowType.FOLLOWINGS

enum class SearchStrategy(
    val firstStep: StrategyStep.FirstStep,
    val secondStep: StrategyStep.SecondStep
) {
    FOLLOWING_FOLLOWING(
        StrategyStep.FirstStep(FOLLOWINGS),
        StrategyStep.SecondStep(FOLLOWINGS)
    ),
    FOLLOWER_FOLLOWING(
        StrategyStep.FirstStep(FOLLOWERS),
        StrategyStep.SecondStep(FOLLOWINGS)
    )
}
