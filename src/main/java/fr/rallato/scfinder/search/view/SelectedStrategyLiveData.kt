/*
 * Exposes the selected search strategy as LiveData, read from the use case whenever an observer
 * makes it active.
 */
package fr.rallato.scfinder.search.view

import androidx.lifecycle.LiveData

import fr.rallato.scfinder.core.SearchStrategy
import fr.rallato.scfinder.settings.usecase.SelectedSearchStrategyUseCase

class SelectedStrategyLiveData(private val selectedSearchStrategyUseCase: SelectedSearchStrategyUseCase)
    : LiveData<SearchStrategy>() {

    override fun onActive() {
        super.onActive()
        // Setting value here notifies the active observers; later changes reach them only after it
        // becomes active again.
        value = selectedSearchStrategyUseCase.getSelectedSearchStrategy()
    }
}
