/*
 * UI model for one archived search: its id and display-ready date.
 */
package fr.rallato.scfinder.archives.presentation.archives.model

data class SearchArchiveUi(
        val id: Long = 0,
        val formattedDate: String
)
