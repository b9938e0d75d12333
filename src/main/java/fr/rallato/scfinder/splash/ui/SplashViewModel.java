/*
 * Holds the splash flow's state as LiveData with three kinds of value: SplashLoading from
 * construction, SplashReady carrying a loaded interstitial, and SplashDone. Writes go through
 * mutableState, and getState returns the same object typed as read-only LiveData. Both transition
 * methods use setValue, so they must run on the main thread, and either may follow any state, for
 * example skipAd after SplashReady.
 */
package fr.rallato.scfinder.splash.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SplashViewModel extends ViewModel {

  private final MutableLiveData mutableState;
  private final LiveData state;

  public SplashViewModel() {
    this.mutableState = new MutableLiveData();
    // Set in the constructor, so SplashLoading is the first value any observer receives.
    this.mutableState.setValue(State.SplashLoading.INSTANCE);
    this.state = this.mutableState;
  }

  public final LiveData getState() {
    return this.state;
  }

  public final void skipAd() {
    // Setting the same singleton again still counts as a new value, and LiveData notifies the
    // observers each time.
    this.mutableState.setValue(State.SplashDone.INSTANCE);
  }

  public final void onInterstitialLoaded(InterstitialAd interstitialAd) {
    Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
    this.mutableState.setValue(new State.SplashReady(interstitialAd));
  }

  /**
   * SplashLoading and SplashDone are singletons, so their equality is identity; SplashReady wraps
   * the ad to show.
   */
  public static abstract class State {

    private State() {}

    /**
     * Forwards to the private constructor; each nested state passes null.
     */
    public State(DefaultConstructorMarker $constructor_marker) {
      this();
    }

    public static final class SplashDone extends State {
      public static final State.SplashDone INSTANCE = new State.SplashDone();

      private SplashDone() {
        super((DefaultConstructorMarker) null);
      }
    }

    public static final class SplashLoading extends State {
      public static final State.SplashLoading INSTANCE = new State.SplashLoading();

      private SplashLoading() {
        super((DefaultConstructorMarker) null);
      }
    }

    public static final class SplashReady extends State {
      private final InterstitialAd interstitialAd;

      public SplashReady(InterstitialAd interstitialAd) {
        super((DefaultConstructorMarker) null);
        Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
        this.interstitialAd = interstitialAd;
      }

      public final InterstitialAd getInterstitialAd() {
        return this.interstitialAd;
      }
    }
  }
}
