/*
 * Returns the user's profile, or null when no token is held. It uses the copy cached in
 * MeRepository when there is one; otherwise it fetches from SoundCloudRepository and caches the
 * result.
 */
package fr.rallato.scfinder.login.usecase

import fr.rallato.scfinder.login.repository.MeRepository
import fr.rallato.scfinder.login.usecase.mapper.mapToMe
import fr.rallato.scfinder.login.usecase.mapper.mapToMeEntity
import fr.rallato.scfinder.login.usecase.model.Me
import fr.rallato.scfinder.soundcloud.repository.SoundCloudRepository

class GetMeUseCase(
        private val isLoggedInUseCase: IsLoggedInUseCase,
        private val soundCloudRepository: SoundCloudRepository,
        private val meRepository: MeRepository
) {

    suspend fun getMe(): Me? {
        if (!isLoggedInUseCase.isLoggedIn()) {
            return null
        }
        val meEntity = meRepository.getMe()
        // With no cached entity, execution falls through to the network fetch.
        meEntity?.let { mapToMe(it) }?.let {
            return it
        }
        val userResponse = soundCloudRepository.getMe()
        val me = mapToMe(userResponse)
        // Later calls skip the network until clearMe runs.
        meRepository.storeMe(mapToMeEntity(me))
        return me
    }

    fun clearMe() {
        meRepository.clearMe()
    }
}
