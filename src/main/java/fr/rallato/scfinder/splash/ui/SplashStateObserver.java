package fr.rallato.scfinder.splash.ui;

import ma.Unit;

import ya.Function1;

import za.FunctionReferenceImpl;
import za.Intrinsics;

/**
 * Forwards each state to SplashActivity.handleInterstitialLoaded through dispatchState. The name
 * and signature strings passed to super describe that method.
 */
final class SplashStateObserver extends FunctionReferenceImpl implements Function1 {

  @Override
  public Object l(Object state) {
    this.onStateChanged((SplashViewModel.State)state);
    return Unit.a;
  }

  public final void onStateChanged(SplashViewModel.State p0) {
    Intrinsics.f(p0, "p0");
    SplashActivity.dispatchState((SplashActivity)this.n, p0);
  }

  SplashStateObserver(Object receiver) {
    super(1, receiver, SplashActivity.class, "handleInterstitialLoaded", "handleInterstitialLoaded(Lfr/rallato/scfinder/splash/ui/SplashViewModel$State;)V", 0);
  }
}
