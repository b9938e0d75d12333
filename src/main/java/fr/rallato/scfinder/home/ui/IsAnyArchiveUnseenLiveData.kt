/*
 * Emits whether any archive is unseen, querying the use case again each time an observer makes it
 * active.
 */
package fr.rallato.scfinder.home.ui

import androidx.lifecycle.LiveData
import fr.rallato.scfinder.archives.usecase.IsAnyArchivesUnseenUseCase

class IsAnyArchiveUnseenLiveData(
    private val isAnyArchivesUnseenUseCase: IsAnyArchivesUnseenUseCase
) : LiveData<Boolean>() {

    override fun onActive() {
        super.onActive()
        value = isAnyArchivesUnseenUseCase.isAnyArchiveUnseen()
    }
}
