// Stand-in for Firebase Analytics (a Google service): only the members the app calls. It keeps
// what it is told in memory and writes each call to the log; nothing leaves the device.
package com.google.firebase.analytics

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {

    val userProperties = mutableMapOf<String, String?>()
    val events = mutableListOf<Pair<String, Bundle?>>()

    fun setAnalyticsCollectionEnabled(enabled: Boolean) {
        Log.d(TAG, "collection enabled: $enabled")
    }

    fun setUserProperty(name: String, value: String?) {
        userProperties[name] = value
    }

    fun setCurrentScreen(activity: Activity, screenName: String?, screenClassOverride: String?) {
        Log.d(TAG, "screen $screenName in ${activity.javaClass.simpleName}")
    }

    fun logEvent(name: String, params: Bundle?) {
        events.add(name to params)
        Log.d(TAG, "event $name $params")
    }

    companion object {
        private const val TAG = "FirebaseAnalytics"
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
