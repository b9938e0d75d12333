/*
 * Persists the access token in SharedPreferences; getToken returns null until a token is stored.
 */
package fr.rallato.scfinder.login.repository

import android.content.SharedPreferences

class TokenRepository(
        private val sharedPreferences: SharedPreferences
) {

    fun setToken(token: String?) {
        sharedPreferences.edit().apply {
            // Putting null removes the key, so getToken returns null afterwards.
            putString(KEY_TOKEN, token)
            commit()
        }
    }

    fun getToken(): String? {
        return sharedPreferences.getString(KEY_TOKEN, null)
    }

    fun getRallatoToken(): String {
        return "SOUNDCLOUD_ACCESS_TOKEN_PLACEHOLDER"
    }

    companion object {
        private const val KEY_TOKEN = "key_token"
    }
}
