/*
 * Search archive model where id defaults to 0 and date to construction time.
 */
package fr.rallato.scfinder.archives.usecase.model

import org.threeten.bp.OffsetDateTime

data class SearchArchive(
        val id: Long = 0,
        val date: OffsetDateTime? = OffsetDateTime.now()
)
