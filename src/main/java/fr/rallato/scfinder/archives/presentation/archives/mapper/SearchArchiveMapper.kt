/*
 * Converts a use-case SearchArchive into its UI model, keeping the id and rendering the date as a
 * medium-style localized date-time string.
 */
package fr.rallato.scfinder.archives.presentation.archives.mapper

import fr.rallato.scfinder.archives.presentation.archives.model.SearchArchiveUi
import fr.rallato.scfinder.archives.usecase.model.SearchArchive
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

fun mapToSearchArchiveUi(searchArchive: SearchArchive): SearchArchiveUi {
    // A null date gives an empty formattedDate instead of null.
    return SearchArchiveUi(
        id = searchArchive.id,
        formattedDate = searchArchive.date?.format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM)).orEmpty()
    )
}
