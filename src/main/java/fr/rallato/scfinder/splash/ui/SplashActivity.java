package fr.rallato.scfinder.splash.ui;

import android.os.Bundle;

import c8.Layouts;
import c8.Strings;

import app.extensions.LiveDataKt;

import f3.AdError;
import f3.AdRequest;
import f3.FullScreenContentCallback;
import f3.LoadAdError;

import fr.rallato.scfinder.home.ui.HomeActivity;

import ma.Lazy;
import ma.LazyKt;
import ma.LazyThreadSafetyMode;

import p3.InterstitialAd;
import p3.InterstitialAdLoadCallback;

import za.Intrinsics;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the splash layout, then drives an interstitial ad from the view model's state. Loading
 * starts a load, ready passes this activity to the ad, and done opens the home screen.
 */
public final class SplashActivity extends AppCompatActivity {

  /**
   * NONE mode takes no lock, so the provider must not be reached from two threads at once.
   */
  private final Lazy viewModel =
      LazyKt.a(LazyThreadSafetyMode.NONE, new SplashViewModelProvider(this, null, null, null));

  public SplashActivity() {
    super(Layouts.splash);
  }

  /**
   * Three of the five callbacks move state to SplashDone through skipAd. d and e leave the state
   * unchanged.
   */
  private final void attachAdCallbacks(final InterstitialAd interstitialAd) {
    interstitialAd.c(
      new FullScreenContentCallback() {

          @Override
          public void a() {
            SplashViewModel viewModelOf = SplashActivity.getViewModelOf(SplashActivity.this);
            viewModelOf.skipAd();
          }

          @Override
          public void b() {
            SplashViewModel viewModelOf = SplashActivity.getViewModelOf(SplashActivity.this);
            viewModelOf.skipAd();
          }

          @Override
          public void c(AdError adError) {
            Intrinsics.f(adError, "adError");
            SplashViewModel viewModelOf = SplashActivity.getViewModelOf(SplashActivity.this);
            viewModelOf.skipAd();
          }

          @Override
          public void d() {}

          @Override
          public void e() {}
        });
  }

  private final SplashViewModel getViewModel() {
    return (SplashViewModel) this.viewModel.getValue();
  }

  /**
   * Dispatches on state. Nothing here finishes this activity after HomeActivity starts.
   */
  private final void handleInterstitialLoaded(SplashViewModel.State state) {
    if (Intrinsics.a(state, SplashViewModel.State.SplashLoading.INSTANCE)) {
      this.loadInterstitialAd();
    } else if (state instanceof SplashViewModel.State.SplashReady) {
      ((SplashViewModel.State.SplashReady) state).getInterstitialAd().e(this);
    } else if (Intrinsics.a(state, SplashViewModel.State.SplashDone.INSTANCE)) {
      this.startActivity(
          HomeActivity.INSTANCE.createIntent(this));
    }
  }

  /**
   * A load failure goes straight to SplashDone, so the home screen still opens without an ad.
   */
  private final void loadInterstitialAd() {
    AdRequest adRequest = new AdRequest.Builder().c();
    Intrinsics.e(adRequest, "Builder().build()");
    InterstitialAd.b(
      this,
        this.getApplication().getString(Strings.interstitialAdUnitId),
      adRequest,
      new InterstitialAdLoadCallback() {

          @Override
          public void a(LoadAdError adError) {
            Intrinsics.f(adError, "adError");
            SplashViewModel viewModelOf = SplashActivity.getViewModelOf(SplashActivity.this);
            viewModelOf.skipAd();

          }

          @Override
          public void b(Object loadedAd) {
            handleAdLoaded((InterstitialAd) loadedAd);
          }

          public void handleAdLoaded(InterstitialAd interstitialAd) {
            Intrinsics.f(interstitialAd, "interstitialAd");
            // Callbacks are attached before the state becomes SplashReady, so they are in place
            // before the ad is given this activity.
            SplashActivity.setInterstitialAd(SplashActivity.this, interstitialAd);
            SplashViewModel viewModelOf = SplashActivity.getViewModelOf(SplashActivity.this);
            viewModelOf.onInterstitialLoaded(interstitialAd);
          }
        });
  }

  /**
   * These static bridges let the anonymous callbacks and SplashStateObserver reach private
   * members.
   */
  public static final void setInterstitialAd(SplashActivity splashActivity, InterstitialAd interstitialAd) {
    splashActivity.attachAdCallbacks(interstitialAd);
  }

  public static final SplashViewModel getViewModelOf(SplashActivity splashActivity) {
    return splashActivity.getViewModel();
  }

  public static final void dispatchState(SplashActivity splashActivity, SplashViewModel.State state) {
    splashActivity.handleInterstitialLoaded(state);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // This observer is the only path to loadInterstitialAd: it starts a load on SplashLoading, the
    // view model's initial state.
    LiveDataKt.observeWithLifecycle(
        this.getViewModel().getState(),
        this,
        new SplashStateObserver(this));
  }
}
