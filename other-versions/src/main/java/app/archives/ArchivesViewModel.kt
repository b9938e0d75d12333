/*
 * Supplies the archive list to the archive screen as LiveData and, when constructed, marks
 * archives as no longer unseen.
 */
package app.archives

import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.archivemapper.archiveToUiModel
import app.sync.IsAnyArchivesUnseenUseCase
import app.sync.SearchArchiveSync

class ArchivesViewModel(
    private val searchArchiveUseCase: SearchArchiveSync,
    isAnyArchivesUnseenUseCase: IsAnyArchivesUnseenUseCase
) : ViewModel() {

    init {
        isAnyArchivesUnseenUseCase.setAnyArchivesUnseen(false)
    }

    /**
     * The builder starts loading when first observed and emits one mapped list.
     */
    val archives = liveData {
        emit(searchArchiveUseCase.loadArchive().map(::archiveToUiModel))
    }
}
