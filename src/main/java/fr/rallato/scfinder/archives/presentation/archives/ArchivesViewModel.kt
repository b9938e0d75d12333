/*
 * Loads all search archives, mapped for display, and clears the unseen-archives flag as soon as
 * this view model is created.
 */
package fr.rallato.scfinder.archives.presentation.archives

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData

import fr.rallato.scfinder.archives.presentation.archives.mapper.mapToSearchArchiveUi
import fr.rallato.scfinder.archives.presentation.archives.model.SearchArchiveUi
import fr.rallato.scfinder.archives.usecase.IsAnyArchivesUnseenUseCase
import fr.rallato.scfinder.archives.usecase.SearchArchiveUseCase

class ArchivesViewModel(
    private val searchArchiveUseCase: SearchArchiveUseCase,
    isAnyArchivesUnseenUseCase: IsAnyArchivesUnseenUseCase
) : ViewModel() {

    init {
        isAnyArchivesUnseenUseCase.setAnyArchivesUnseen(false)
    }

    /**
     * The block runs when first observed, and the result is kept across configuration changes. It
     * is not reloaded after later inserts.
     */
    val archives: LiveData<List<SearchArchiveUi>> = liveData {
        emit(searchArchiveUseCase.getAll().map { mapToSearchArchiveUi(it) })
    }
}
