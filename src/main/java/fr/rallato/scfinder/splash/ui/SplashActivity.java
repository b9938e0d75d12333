/*
 * Splash screen that tries to show one interstitial ad before opening the home screen. onCreate
 * subscribes handleState to the view model's state through SplashStateObserver. The initial
 * SplashLoading state starts an ad load; a successful load attaches the full-screen callbacks and
 * moves to SplashReady, whose handling shows the ad. A failed load, a failed show, a click or a
 * dismissal calls skipAd, and the resulting SplashDone starts HomeActivity.
 */
package fr.rallato.scfinder.splash.ui;

import android.os.Bundle;

import fr.rallato.scfinder.R;

import fr.rallato.scfinder.core.extensions.LiveDataKt;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import fr.rallato.scfinder.home.ui.HomeActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.app.AppCompatActivity;

public final class SplashActivity extends AppCompatActivity {

  /**
   * NONE mode takes no lock; the first read happens in onCreate.
   */
  private final Lazy viewModel =
      LazyKt.lazy(LazyThreadSafetyMode.NONE, new SplashViewModelProvider(this, null, null, null));

  public SplashActivity() {
    // The layout id given to super is set as the content view during onCreate.
    super(R.layout.splash);
  }

  /**
   * Three of the five callbacks move state to SplashDone through skipAd. Impression and shown leave
   * the state unchanged.
   */
  private final void attachAdCallbacks(final InterstitialAd interstitialAd) {
    // Replaces any callback previously set on this ad object.
    interstitialAd.setFullScreenContentCallback(
      new FullScreenContentCallback() {

          @Override
          public void onAdClicked() {
            SplashActivity.getViewModelOf(SplashActivity.this).skipAd();
          }

          @Override
          public void onAdDismissedFullScreenContent() {
            SplashActivity.getViewModelOf(SplashActivity.this).skipAd();
          }

          @Override
          public void onAdFailedToShowFullScreenContent(AdError adError) {
            Intrinsics.checkNotNullParameter(adError, "adError");
            SplashActivity.getViewModelOf(SplashActivity.this).skipAd();
          }

          @Override
          public void onAdImpression() {}

          @Override
          public void onAdShowedFullScreenContent() {}
        });
  }

  private final SplashViewModel getViewModel() {
    return (SplashViewModel) this.viewModel.getValue();
  }

  /**
   * SplashLoading and SplashDone are singletons and are matched by equality, while SplashReady
   * carries its ad and is matched by type; any other value does nothing.
   */
  private final void handleState(SplashViewModel.State state) {
    if (Intrinsics.areEqual(state, SplashViewModel.State.SplashLoading.INSTANCE)) {
      this.loadInterstitialAd();
    } else if (state instanceof SplashViewModel.State.SplashReady) {
      ((SplashViewModel.State.SplashReady) state).getInterstitialAd().show(this);
    } else if (Intrinsics.areEqual(state, SplashViewModel.State.SplashDone.INSTANCE)) {
      this.startActivity(
          HomeActivity.Companion.createIntent(this));
    }
  }

  private final void loadInterstitialAd() {
    // Default request with no extra options added.
    AdRequest adRequest = new AdRequest.Builder().build();
    Intrinsics.checkNotNullExpressionValue(adRequest, "Builder().build()");
    // The ad unit id comes from the interstitialAdUnitId string resource.
    InterstitialAd.load(
      this,
        this.getApplication().getString(R.string.interstitialAdUnitId),
      adRequest,
      new InterstitialAdLoadCallback() {

          @Override
          public void onAdFailedToLoad(LoadAdError adError) {
            Intrinsics.checkNotNullParameter(adError, "adError");
            // A failed load goes straight to SplashDone, so the home screen still opens without an
            // ad.
            SplashActivity.getViewModelOf(SplashActivity.this).skipAd();

          }

          @Override
          public void onAdLoaded(InterstitialAd loadedAd) {
            handleAdLoaded(loadedAd);
          }

          // Order matters: callbacks are attached before onInterstitialLoaded switches to
          // SplashReady, which makes handleState call show.
          public void handleAdLoaded(InterstitialAd interstitialAd) {
            Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
            SplashActivity.attachAdCallbacks(SplashActivity.this, interstitialAd);
            SplashActivity.getViewModelOf(SplashActivity.this).onInterstitialLoaded(interstitialAd);
          }
        });
  }

  /**
   * Static bridge that lets the anonymous load callback reach the private attachAdCallbacks.
   */
  public static final void attachAdCallbacks(SplashActivity splashActivity, InterstitialAd interstitialAd) {
    splashActivity.attachAdCallbacks(interstitialAd);
  }

  /**
   * Static bridge the anonymous callbacks use to reach the private view model getter.
   */
  public static final SplashViewModel getViewModelOf(SplashActivity splashActivity) {
    return splashActivity.getViewModel();
  }

  /**
   * Static bridge SplashStateObserver uses to call the private handleState.
   */
  public static final void dispatchState(SplashActivity splashActivity, SplashViewModel.State state) {
    splashActivity.handleState(state);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The activity is the lifecycle owner; the view model's initial SplashLoading value is what
    // starts the ad load once it reaches handleState.
    LiveDataKt.observeNotNull(
        this.getViewModel().getState(),
        this,
        new SplashStateObserver(this));
  }
}
