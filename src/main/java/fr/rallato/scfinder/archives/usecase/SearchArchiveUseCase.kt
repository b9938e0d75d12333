/*
 * Stores a search archive together with its user results, and reads all archives back as domain
 * models, mapping entities in and out through the mapper functions.
 */
package fr.rallato.scfinder.archives.usecase

import fr.rallato.scfinder.archives.repository.SearchArchiveRepository
import fr.rallato.scfinder.archives.repository.UserEntityRepository
import fr.rallato.scfinder.archives.usecase.mapper.mapToSearchArchive
import fr.rallato.scfinder.archives.usecase.mapper.mapToSearchArchiveEntity
import fr.rallato.scfinder.archives.usecase.mapper.mapToUserEntity
import fr.rallato.scfinder.archives.usecase.model.SearchArchive
import fr.rallato.scfinder.search.usecase.model.WeightedUser

class SearchArchiveUseCase(
    private val searchArchiveRepository: SearchArchiveRepository,
    private val userEntityRepository: UserEntityRepository
) {

    suspend fun insert(searchArchive: SearchArchive, userResult: List<WeightedUser>): Long {
        // The archive is inserted first because the id it returns is passed to mapToUserEntity for
        // every user row, so the user rows cannot be built before the archive row exists.
        val id = searchArchiveRepository.insert(mapToSearchArchiveEntity(searchArchive))
        userEntityRepository.insertAll(userResult.map { mapToUserEntity(it, id) })
        return id
    }

    suspend fun getAll(): List<SearchArchive> {
        return searchArchiveRepository.getAll().map { mapToSearchArchive(it) }
    }
}
