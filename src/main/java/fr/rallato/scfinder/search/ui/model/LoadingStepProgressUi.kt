/*
 * Step-progress UI state: the loading-me fields plus the follow type and user being processed;
 * resultsList defaults to null when no previews are given.
 */
package fr.rallato.scfinder.search.ui.model

import fr.rallato.scfinder.core.FollowType
import fr.rallato.scfinder.search.usecase.model.User
import fr.rallato.scfinder.search.view.CellUserPreview

data class LoadingStepProgressUi(
    val currentStrategyFollowType: FollowType,
    val currentUser: User,
    val stepCurrentProgress: Int,
    val stepMaxProgress: Int,
    val globalCurrentProgress: Int,
    val globalMaxProgress: Int,
    val resultsList: List<CellUserPreview.UserPreview>? = null
)
