// Stand-in for Firebase Remote Config (a Google service, not served by any registry here): only the
// members the app calls. It answers the defaults ("" for any key) unless a test sets a value.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfig private constructor() {

    private val values = mutableMapOf<String, String>()

    /**
     * There is no server to fetch from: the values in force stay as they are.
     */
    fun fetchAndActivate(): Boolean = false

    fun getString(key: String): String = values[key] ?: ""

    /**
     * For tests: the value a remote config server would have sent for this key.
     */
    fun setValue(key: String, value: String?) {
        if (value == null) values.remove(key) else values[key] = value
    }

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
