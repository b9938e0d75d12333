package fr.rallato.scfinder.splash.ui;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;

import rc.Qualifier;

import s0.CreationExtras;

import ya.Function0;

import za.Intrinsics;
import za.Lambda;
import za.Reflection;

/**
 * Builds SplashViewModel in the activity's ViewModelStore. The same instance therefore outlives
 * configuration changes while that store lives.
 */
public final class SplashViewModelProvider extends Lambda implements Function0 {

  final ComponentActivity val$activity;
  final Qualifier val$qualifier;
  final Function0 val$extrasProducer;
  final Function0 val$parameters;

  /**
   * Qualifier, extrasProducer and parameters may each be null; SplashActivity passes null for all
   * three.
   */
  public SplashViewModelProvider(
      ComponentActivity activity,
      Qualifier qualifier,
      Function0 extrasProducer,
      Function0 parameters) {
    super(0);

    this.val$activity = activity;
    this.val$qualifier = qualifier;
    this.val$extrasProducer = extrasProducer;
    this.val$parameters = parameters;
  }

  @Override
  public final ViewModel e() {
    ComponentActivity activity = this.val$activity;
    Qualifier qualifier = this.val$qualifier;
    Function0 extrasProducer = this.val$extrasProducer;
    Function0 parameters = this.val$parameters;
    ViewModelStore viewModelStore = activity.s();
    Intrinsics.e(viewModelStore, "viewModelStore");
    CreationExtras extras;
    // Produced extras are used only when a producer exists and returns non-null.
    if (extrasProducer != null) {
      CreationExtras producedExtras = (CreationExtras) extrasProducer.e();
      if (producedExtras != null)  {
        extras = producedExtras;
        // Both branches pass the same arguments except extras, so change them together.
        return hc.a_2.c(
            Reflection.b(SplashViewModel.class),
            viewModelStore,
            null,
            extras,
            qualifier,
            ec.a_2.a(activity),
            parameters,
            4,
            null);
      }
    }

    // Without produced extras, fall back to the activity's default creation extras.
    extras = activity.m();
    Intrinsics.e(extras, "this.defaultViewModelCreationExtras");
    return hc.a_2.c(Reflection.b(SplashViewModel.class), viewModelStore, null, extras, qualifier, ec.a_2.a(activity), parameters, 4, null);
  }
}
