/*
 * Stores one rate-app answer as Gson JSON under a single SharedPreferences key; setting overwrites
 * it, clear removes it, and reading decodes it back.
 */
package fr.rallato.scfinder.rateapp.repository

import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import fr.rallato.scfinder.rateapp.repository.model.SessionRateAppAnswerEntity

class RateAppRepository (
    private val sharedPreferences: SharedPreferences,
    private val gson: Gson
) {

    companion object {
        private const val RATE_APP_ANSWER_KEY = "RATE_APP_ANSWER_KEY"
    }


    fun getRateAppAnswer(): SessionRateAppAnswerEntity? {
        // Returns null when nothing is stored or after clear; a stored string is parsed back into
        // the entity class.
        return sharedPreferences.getString(RATE_APP_ANSWER_KEY, null)?.let {
            gson.fromJson(
                it,
                SessionRateAppAnswerEntity::class.java
            )
        }
    }

    fun setRateAppAnswerEntity(sessionRateAppAnswerEntity: SessionRateAppAnswerEntity) {
        // The edit block writes through apply by default, so the change is saved asynchronously.
        sharedPreferences.edit {
            putString(
                RATE_APP_ANSWER_KEY,
                gson.toJson(sessionRateAppAnswerEntity)
            )
        }
    }

    fun clear() {
        sharedPreferences.edit {
            remove(RATE_APP_ANSWER_KEY)
        }
    }

}
