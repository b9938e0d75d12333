/*
 * Returns the search strategy stored in SettingsRepository. When nothing is stored (null), it
 * falls back to FOLLOWING_FOLLOWING.
 */
package fr.rallato.scfinder.settings.usecase

import fr.rallato.scfinder.core.SearchStrategy
import fr.rallato.scfinder.settings.repository.SettingsRepository

class SelectedSearchStrategyUseCase(
    private val settingsRepository: SettingsRepository,
) {
    fun getSelectedSearchStrategy() =
        settingsRepository.getSelectedSearchStrategy() ?: DEFAULT_STRATEGY

    companion object {
        val DEFAULT_STRATEGY = SearchStrategy.FOLLOWING_FOLLOWING
    }
}
