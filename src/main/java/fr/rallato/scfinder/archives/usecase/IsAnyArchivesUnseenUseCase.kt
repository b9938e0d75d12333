/*
 * Reads and writes the repository's flag for whether any archive is unseen.
 */
package fr.rallato.scfinder.archives.usecase

import fr.rallato.scfinder.archives.repository.ArchivesUnseenRepository
import fr.rallato.scfinder.search.usecase.NotificationUseCase

class IsAnyArchivesUnseenUseCase(
    private val archivesUnseenRepository: ArchivesUnseenRepository,
    private val notificationUseCase: NotificationUseCase
) {

    fun isAnyArchiveUnseen() = archivesUnseenRepository.isAnyArchivesUnseen()

    fun setAnyArchivesUnseen(isAnArchiveUnseen: Boolean) {
        archivesUnseenRepository.setAnyArchivesUnseen(isAnArchiveUnseen)
        // Only clearing the flag cancels the notification; setting it to true leaves any
        // notification as it is.
        if (!isAnArchiveUnseen) notificationUseCase.cancel()
    }
}
