/*
 * Converts search archives between the stored entity and the use-case model, copying only the id
 * and date in each direction.
 */
package fr.rallato.scfinder.archives.usecase.mapper

import fr.rallato.scfinder.archives.repository.model.SearchArchivesEntity
import fr.rallato.scfinder.archives.usecase.model.SearchArchive

fun mapToSearchArchive(searchArchivesEntity: SearchArchivesEntity): SearchArchive {
    return SearchArchive(searchArchivesEntity.id, searchArchivesEntity.date)
}

fun mapToSearchArchiveEntity(searchArchive: SearchArchive): SearchArchivesEntity {
    return SearchArchivesEntity(searchArchive.id, searchArchive.date)
}
