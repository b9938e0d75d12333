/*
 * Reads stored archives as SearchArchive models, and saves a new archive with its weighted users,
 * linking each user row to the key returned by the archive insert.
 */
package app.sync

import app.search.state.WeightedUser
import app.repository.SearchArchiveRepository
import app.repository.UserEntityRepository
import app.mapper.ArchiveMapper
import app.mapper.WeightedUserMapper
import app.model.SearchArchive

class SearchArchiveSync(
    private val searchArchiveRepository: SearchArchiveRepository,
    private val userEntityRepository: UserEntityRepository
) {
    suspend fun loadArchive(): List<SearchArchive> {
        return searchArchiveRepository.getArchives().map(ArchiveMapper::toSearchArchive)
    }
    /** Returns new SearchArchiveEntity id */
    suspend fun saveArchive(item: SearchArchive, archiveUsers: List<WeightedUser>): Long {
        // The archive goes in first because its returned key is passed to every user entity mapped
        // on the next line.
        val now = searchArchiveRepository.insertArchive(ArchiveMapper.toArchiveEntity(item)).toLong()
        userEntityRepository.insertUsers(archiveUsers.map { WeightedUserMapper.toEntity(it, now) })
        return now
    }
}
