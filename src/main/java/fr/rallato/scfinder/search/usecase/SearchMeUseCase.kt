package fr.rallato.scfinder.search.usecase

import fr.rallato.scfinder.config.usecase.IsFakingSearch
import fr.rallato.scfinder.search.usecase.mapper.mapToUser
import fr.rallato.scfinder.search.usecase.model.User
import fr.rallato.scfinder.soundcloud.repository.SoundCloudRepository

class SearchMeUseCase(
    private val soundCloudRepository: SoundCloudRepository,
    private val isFakingSearch: IsFakingSearch
) {

    suspend fun getRallato(): User = soundCloudRepository.getRallato().mapToUser()

    /**
     * When faking is on, the fixed Rallato account replaces the signed-in user, so results do not
     * depend on the real account.
     */
    suspend fun getMe(): User = if (isFakingSearch.isFaking()) {
        soundCloudRepository.getRallato()
    } else {
        soundCloudRepository.getMe()
    }.mapToUser()
}
