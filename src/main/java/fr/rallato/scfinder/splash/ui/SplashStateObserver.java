package fr.rallato.scfinder.splash.ui;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards each state to SplashActivity.handleState through dispatchState. The name
 * and signature strings passed to super describe that method.
 */
final class SplashStateObserver extends FunctionReferenceImpl implements Function1 {

  @Override
  public Object invoke(Object state) {
    this.onStateChanged((SplashViewModel.State)state);
    return Unit.INSTANCE;
  }

  public final void onStateChanged(SplashViewModel.State state) {
    Intrinsics.checkNotNullParameter(state, "state");
    SplashActivity.dispatchState((SplashActivity)this.receiver, state);
  }

  SplashStateObserver(Object receiver) {
    super(1, receiver, SplashActivity.class, "handleState", "handleState(Lfr/rallato/scfinder/splash/ui/SplashViewModel$State;)V", 0);
  }
}
