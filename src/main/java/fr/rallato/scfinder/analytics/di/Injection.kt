/*
 * Registers the analytics objects in Koin. The Firebase clients are rebuilt on each request with
 * collection switched on, and one shared AnalyticsWrapper is built from them. Resolving this
 * module needs a Context bound in the Koin graph.
 */
package fr.rallato.scfinder.analytics.di

import android.content.Context

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

import fr.rallato.scfinder.analytics.AnalyticsWrapper

import org.koin.dsl.module

val analyticsModule = module {
    factory { provideFirebaseAnalytics(get()) }
    factory { provideFirebaseCrashlytics() }
    // Koin resolves each get() by parameter type, so the reversed parameter order of
    // provideAnalyticsWrapper still puts the right client in each slot.
    single { provideAnalyticsWrapper(get(),get()) }
}


private fun provideAnalyticsWrapper(
    analytics: FirebaseCrashlytics,
    firebaseAnalytics: FirebaseAnalytics
): AnalyticsWrapper = AnalyticsWrapper(
    firebaseAnalytics,
    analytics
)

private fun provideFirebaseAnalytics(context: Context): FirebaseAnalytics {
    val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    firebaseAnalytics.setAnalyticsCollectionEnabled(true)
    return firebaseAnalytics
}

private fun provideFirebaseCrashlytics(): FirebaseCrashlytics {
    val firebaseCrashlytics = FirebaseCrashlytics.getInstance()
    firebaseCrashlytics.setCrashlyticsCollectionEnabled(true)
    return firebaseCrashlytics
}
