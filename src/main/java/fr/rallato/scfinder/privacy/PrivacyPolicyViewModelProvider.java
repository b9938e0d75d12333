package fr.rallato.scfinder.privacy;

import android.content.ComponentCallbacks;

import analytics.wrapper.AnalyticsWrapper;

import rc.Qualifier;

import ya.Function0;

import za.Lambda;
import za.Reflection;

// Resolves the analytics dependency from the Koin scope of the given callbacks.
public final class PrivacyPolicyViewModelProvider extends Lambda implements Function0 {

  final ComponentCallbacks val$callbacks;

  final Qualifier val$qualifier;

  final ya.Function0 val$parameters;

  /**
   * Qualifier and parameters may be null; PrivacyPolicyActivity passes null for both.
   */
  public PrivacyPolicyViewModelProvider(
      ComponentCallbacks callbacks,
      Qualifier qualifier,
      ya.Function0 parameters) {
    super(0);
    this.val$callbacks = callbacks;
    this.val$qualifier = qualifier;
    this.val$parameters = parameters;
  }

  @Override
  public final Object e() {
    ComponentCallbacks callbacks = this.val$callbacks;
    return ec.a_2.a(callbacks)
        .f(Reflection.b(AnalyticsWrapper.class), this.val$qualifier, this.val$parameters);
  }
}
