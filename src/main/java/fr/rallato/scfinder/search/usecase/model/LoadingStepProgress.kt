package fr.rallato.scfinder.search.usecase.model

import fr.rallato.scfinder.core.FollowType

/**
 * A data class which represents a model set of data to describe a loading state.
 *
 * @property currentStrategyFollowType The loading strategy.
 * @property currentUser The user on which the follows/likes are loading
 * @property stepCurrentProgress The loaded/processed users for the current work of step.
 * @property stepMaxProgress The total users to process for the current work of step.
 * @property globalCurrentProgress The loaded/processed users for all the work of steps.
 * @property globalMaxProgress The total users to process for all the work of steps.
 * @property resultsList Optional parameter where a list of processed users may be given.
 */
data class LoadingStepProgress(val currentStrategyFollowType: FollowType,
                                        val currentUser: User,
                                        val stepCurrentProgress: Int,
                                        val stepMaxProgress: Int,
                                        val globalCurrentProgress: Int,
                                        val globalMaxProgress: Int,
                                        val resultsList: List<WeightedUser>?)
