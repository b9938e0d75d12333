/*
 * Displays the privacy policy as a WebViewActivity subclass and logs a "privacy_policy" screen
 * view through an AnalyticsWrapper. Callers start it with the intent from LAUNCHER.createIntent,
 * which targets this class and stores the policy page address under the "WebViewActivity_URL"
 * extra. The analytics object is built on first use, in onCreate, by
 * PrivacyPolicyAnalyticsProvider.
 */
package fr.rallato.scfinder.privacy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import fr.rallato.scfinder.analytics.AnalyticsWrapper;
import fr.rallato.scfinder.webview.WebViewActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PrivacyPolicyActivity extends WebViewActivity {

  /**
   * Shared launcher instance; the null argument is an ignored marker that just forwards to the
   * private constructor.
   */
  public static final PrivacyPolicyLauncher LAUNCHER = new PrivacyPolicyLauncher(null);
  /**
   * SYNCHRONIZED mode: the provider runs at most once, even if getAnalytics is first reached from
   * several threads.
   */
  private final Lazy analytics =
      LazyKt.lazy(
          LazyThreadSafetyMode.SYNCHRONIZED,
          new PrivacyPolicyAnalyticsProvider(this, null, null));

  /**
   * The first call runs the provider and caches its result; later calls return that same cached
   * AnalyticsWrapper.
   */
  private final AnalyticsWrapper getAnalytics() {
    return (AnalyticsWrapper) analytics.getValue();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Tracked on first creation only, as the fragments do.
    if (savedInstanceState == null) {
      getAnalytics().setScreen(this, "privacy_policy");
    }
  }

  public static final class PrivacyPolicyLauncher {

    public PrivacyPolicyLauncher(DefaultConstructorMarker marker) {
      this();
    }

    private PrivacyPolicyLauncher() {}

    public final Intent createIntent(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intent intent = new Intent(context, PrivacyPolicyActivity.class);
      intent.putExtra("WebViewActivity_URL", "https://privacy.example/policy");
      return intent;
    }
  }
}
