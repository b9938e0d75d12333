/*
 * Caches one MeEntity as JSON in SharedPreferences under a single key: Gson parses it on read, and
 * writes either overwrite or remove it.
 */
package fr.rallato.scfinder.login.repository

import android.content.SharedPreferences

import com.google.gson.Gson

class MeRepository(
        private val sharedPreferences: SharedPreferences,
        private val gson: Gson
) {

    fun getMe(): MeEntity? {
        // Returns null when nothing is stored under the key.
        return sharedPreferences.getString(ME_KEY, null)?.let {
            gson.fromJson(it, MeEntity::class.java)
        }
    }

    fun storeMe(meEntity: MeEntity?) {
        sharedPreferences.edit().apply {
            putString(ME_KEY, gson.toJson(meEntity))
            // commit writes to disk synchronously before storeMe returns.
            commit()
        }
    }

    fun clearMe() {
        sharedPreferences.edit().apply {
            remove(ME_KEY)
            commit()
        }
    }

    companion object {
        const val ME_KEY = "ME_KEY"
    }
}
