/*
 * Lazily supplies SplashActivity's SplashViewModel through Koin. invoke reads the activity's
 * ViewModelStore, picks the creation extras, and calls resolveViewModel with the class, the store,
 * those extras, the activity's Koin scope and the stored qualifier and parameters. SplashActivity
 * builds it with every optional argument null.
 */
package fr.rallato.scfinder.splash.ui;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;

import androidx.lifecycle.viewmodel.CreationExtras;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.androidx.viewmodel.GetViewModelKt;
import org.koin.core.qualifier.Qualifier;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class SplashViewModelProvider extends Lambda implements Function0 {

  final ComponentActivity activity;
  final Qualifier qualifier;
  final Function0 extrasProducer;
  final Function0 parameters;

  public SplashViewModelProvider(
      ComponentActivity activity,
      Qualifier qualifier,
      Function0 extrasProducer,
      Function0 parameters) {
    // Zero-argument function, matching Function0.
    super(0);

    this.activity = activity;
    this.qualifier = qualifier;
    this.extrasProducer = extrasProducer;
    this.parameters = parameters;
  }

  @Override
  public final ViewModel invoke() {
    // ComponentActivity throws IllegalStateException here if the activity is not yet attached to
    // its application, so the first read must come no earlier than onCreate.
    ViewModelStore viewModelStore = this.activity.getViewModelStore();
    Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
    // Extras come from extrasProducer only when it is set and returns non-null; SplashActivity
    // passes null, so it always takes the default path below.
    if (this.extrasProducer != null) {
      CreationExtras producedExtras = (CreationExtras) this.extrasProducer.invoke();
      if (producedExtras != null)  {
        // The null third argument means no custom key in the store.
        return GetViewModelKt.resolveViewModel(
            Reflection.getOrCreateKotlinClass(SplashViewModel.class),
            viewModelStore,
            null,
            producedExtras,
            this.qualifier,
            AndroidKoinScopeExtKt.getKoinScope(this.activity),
            this.parameters);
      }
    }

    // Without produced extras, fall back to the activity's default creation extras.
    CreationExtras extras = this.activity.getDefaultViewModelCreationExtras();
    Intrinsics.checkNotNullExpressionValue(extras, "this.defaultViewModelCreationExtras");
    return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(SplashViewModel.class), viewModelStore, null, extras, this.qualifier, AndroidKoinScopeExtKt.getKoinScope(this.activity), this.parameters);
  }
}
