/*
 * Progress counters for the current step and the whole search, with optional ranked user previews.
 */
package fr.rallato.scfinder.search.ui.model

import fr.rallato.scfinder.search.view.CellUserPreview

data class LoadingMeProgressUi(
    val stepCurrentProgress: Int,
    val stepMaxProgress: Int,
    val globalCurrentProgress: Int,
    val globalMaxProgress: Int,
    val resultsList: List<CellUserPreview.UserPreview>? = null
)
