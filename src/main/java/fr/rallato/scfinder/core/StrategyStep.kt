/*
 * Wraps the follow type used at each step of a search strategy.
 */
package fr.rallato.scfinder.core

sealed class StrategyStep {
    class FirstStep(val followType: FollowType)
    class SecondStep(val followType: FollowType)
}
