/*
 * Forwards app telemetry to two Firebase objects held from construction: an analytics instance and
 * a crashlytics object of type a_2. Event names and user properties go to both objects, screen
 * changes go only to analytics, and exceptions go only to crashlytics. Apart from these two
 * references, no state is kept.
 */
package analytics.wrapper;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import za.l_2;

public final class AnalyticsWrapper {
  private final FirebaseAnalytics analytics;

  private final com.google.firebase.crashlytics.a_2 crashlytics;

  public AnalyticsWrapper(
      FirebaseAnalytics firebaseAnalytics, com.google.firebase.crashlytics.a_2 firebaseCrashlytics) {
    l_2.f(firebaseAnalytics, "firebaseAnalytics");
    l_2.f(firebaseCrashlytics, "firebaseCrashlytics");
    analytics = firebaseAnalytics;
    crashlytics = firebaseCrashlytics;
  }

  // Default-argument bridge: bit 2 of the mask means the bundle was omitted.
  public static void logEvent$default(
      AnalyticsWrapper analyticsWrapper, String eventName, Bundle params, int mask, Object obj) {
    // With mask 2, the given params are discarded and null is logged. With mask 0, params pass
    // through unchanged. The trailing Object argument is never read.
    analyticsWrapper.logEvent(eventName, (mask & 2) != 0 ? null : params);
  }

  public final void recordException(Throwable exception) {
    l_2.f(exception, "exception");
    crashlytics.d(exception);
  }

  public final void logEvent(String eventName, Bundle params) {
    l_2.f(eventName, "eventName");
    // Only the event name reaches crashlytics; the bundle goes to analytics alone.
    analytics.a(eventName, params);
    crashlytics.c(eventName);
  }

  public final void trackScreen(Activity activity, String screen) {
    l_2.f(activity, "activity");
    l_2.f(screen, "screen");
    analytics.setCurrentScreen(activity, screen, null);
  }

  public final void setUserProperty(String key, String value) {
    l_2.f(key, "key");
    l_2.f(value, "value");
    analytics.c(key, value);
    crashlytics.f(key, value);
  }
}
