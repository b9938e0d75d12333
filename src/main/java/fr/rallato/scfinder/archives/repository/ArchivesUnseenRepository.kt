/*
 * Persists one boolean flag in SharedPreferences under a single key, read by isAnyArchivesUnseen
 * and written by setAnyArchivesUnseen.
 */
package fr.rallato.scfinder.archives.repository

import android.content.SharedPreferences

class ArchivesUnseenRepository(private val sharedPreferences: SharedPreferences) {

    companion object {
        private const val ARCHIVES_UNSEEN = "ARCHIVES_UNSEEN"
    }

    /**
     * Returns false when the key has never been written.
     */
    fun isAnyArchivesUnseen(): Boolean = sharedPreferences.getBoolean(ARCHIVES_UNSEEN, false)

    fun setAnyArchivesUnseen(isAnArchiveUnseen: Boolean) {
        val editor: SharedPreferences.Editor = sharedPreferences.edit()
        editor.putBoolean(ARCHIVES_UNSEEN, isAnArchiveUnseen)
        editor.apply()
    }

}
