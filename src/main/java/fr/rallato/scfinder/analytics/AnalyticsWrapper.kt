/*
 * Forwards analytics calls to Firebase Analytics and mirrors user properties and event names into
 * Crashlytics, so crash reports carry the same context. Errors go only to Crashlytics and screens
 * only to Analytics.
 */
package fr.rallato.scfinder.analytics

import android.app.Activity
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

class AnalyticsWrapper(
    private val firebaseAnalytics: FirebaseAnalytics,
    private val firebaseCrashlytics: FirebaseCrashlytics
) {
    fun setUserProperty(key: String, value: String) {
        firebaseAnalytics.setUserProperty(key, value)
        firebaseCrashlytics.setCustomKey(key, value)
    }

    fun setScreen(activity: Activity, screen: String) {
        firebaseAnalytics.setCurrentScreen(activity, screen, null)
    }

    fun logError(exception: Throwable) {
        firebaseCrashlytics.recordException(exception)

    }

    /**
     * Only the event name reaches the Crashlytics log. The parameters Bundle, which may be null,
     * goes to Analytics alone.
     */
    fun logEvent(eventName: String, parameters: Bundle? = null) {
        firebaseAnalytics.logEvent(eventName, parameters)
        firebaseCrashlytics.log(eventName)
    }
}
