package fr.rallato.scfinder.privacy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import analytics.wrapper.AnalyticsWrapper;

import ka.BaseActivity;

import ma.Lazy;
import ma.LazyKt;
import ma.LazyThreadSafetyMode;

import za.DefaultConstructorMarker;
import za.Intrinsics;

/**
 * Opened through LAUNCHER, which puts the policy URL into the starting intent.
 */
public final class PrivacyPolicyActivity extends BaseActivity {

  public static final PrivacyPolicyLauncher LAUNCHER = new PrivacyPolicyLauncher(null);
  /**
   * SYNCHRONIZED mode: the provider runs at most once, even if getViewModel is first reached from
   * several threads.
   */
  private final Lazy viewModel =
      LazyKt.a(
          LazyThreadSafetyMode.SYNCHRONIZED,
          new PrivacyPolicyViewModelProvider(this, null, null));

  private final AnalyticsWrapper getViewModel() {
    return (AnalyticsWrapper) viewModel.getValue();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (savedInstanceState != null) {
      getViewModel().trackScreen(this, "privacy_policy");
    }
  }

  public static final class PrivacyPolicyLauncher {

    /**
     * The marker argument is ignored; this overload only delegates to the private constructor.
     */
    public PrivacyPolicyLauncher(DefaultConstructorMarker marker) {
      this();
    }

    private PrivacyPolicyLauncher() {}

    public final Intent createIntent(Context context) {
      Intrinsics.f(context, "context");
      Intent intent = new Intent(context, PrivacyPolicyActivity.class);
      // The receiving side must read the same "WebViewActivity_URL" key.
      intent.putExtra("WebViewActivity_URL", "https://privacy.example/policy");
      return intent;
    }
  }
}
