package fr.rallato.scfinder.search.usecase.model

/**
 * A data class which represents a model set of data to describe a loading state.
 *
 * @property stepCurrentProgress The loaded/processed users for the current work of step.
 * @property stepMaxProgress The total users to process for the current work of step.
 * @property globalCurrentProgress The loaded/processed users for all the work of steps.
 * @property globalMaxProgress The total users to process for all the work of steps.
 * @property resultsList Optional parameter where a list of processed users may be given.
 */
data class LoadingMeProgress(val stepCurrentProgress: Int,
                                      val stepMaxProgress: Int,
                                      val globalCurrentProgress: Int,
                                      val globalMaxProgress: Int,
                                      val resultsList: List<WeightedUser>? = null)
