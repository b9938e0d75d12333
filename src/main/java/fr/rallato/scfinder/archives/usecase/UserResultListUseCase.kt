/*
 * Gives a paging data source of the users saved for one archive, converting each stored entity to
 * a WeightedUser one page at a time as the pager loads it.
 */
package fr.rallato.scfinder.archives.usecase

import androidx.paging.DataSource
import fr.rallato.scfinder.archives.repository.UserEntityRepository
import fr.rallato.scfinder.archives.usecase.mapper.mapToWeightedUser
import fr.rallato.scfinder.search.usecase.model.WeightedUser

class UserResultListUseCase(
    private val userEntityRepository: UserEntityRepository
) {
    fun getByArchiveId(archiveId: Long): DataSource.Factory<Int, WeightedUser> = userEntityRepository.getByArchive(archiveId)
        .mapByPage { userList ->
            userList.map { userEntity ->
                mapToWeightedUser(userEntity)
            }
        }
}
