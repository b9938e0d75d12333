/*
 * Reads the selected search strategy from SharedPreferences by checking each SearchStrategy's
 * boolean flag in enum declaration order, so if several flags are true the earliest strategy wins.
 */
package fr.rallato.scfinder.settings.repository

import android.content.SharedPreferences

import fr.rallato.scfinder.core.SearchStrategy

class SettingsRepository(
    private val sharedPreferences: SharedPreferences
) {

    // First strategy whose preference flag is enabled, or null when none is selected
    fun getSelectedSearchStrategy(): SearchStrategy? =
        SearchStrategy.values().firstOrNull { searchStrategy ->
            sharedPreferences.getBoolean(mapToSharedPreferenceKey(searchStrategy), false)
        }

    /**
     * The when is exhaustive, so a new SearchStrategy value won't compile until it is given a key
     * here.
     */
    private fun mapToSharedPreferenceKey(searchStrategy: SearchStrategy): String =
        when (searchStrategy) {
            SearchStrategy.FOLLOWING_FOLLOWING -> "key_strat1"
            SearchStrategy.FOLLOWER_FOLLOWING -> "key_strat2"
        }
}
