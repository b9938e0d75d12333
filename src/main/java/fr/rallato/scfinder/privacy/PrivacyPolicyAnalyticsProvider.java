/*
 * Acts as the provider function behind PrivacyPolicyActivity's lazy analytics field: invoke asks
 * that scope for an AnalyticsWrapper by its class, handing over the stored qualifier and
 * parameters unchanged. It runs when the owning Lazy is first read, and the activity passes null
 * for both the qualifier and the parameters.
 */
package fr.rallato.scfinder.privacy;

import android.content.ComponentCallbacks;

import fr.rallato.scfinder.analytics.AnalyticsWrapper;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.qualifier.Qualifier;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

// Resolves the analytics dependency from the Koin scope of the given callbacks.
public final class PrivacyPolicyAnalyticsProvider extends Lambda implements Function0 {

  final ComponentCallbacks callbacks;

  final Qualifier qualifier;

  final Function0 parameters;

  public PrivacyPolicyAnalyticsProvider(
      ComponentCallbacks callbacks,
      Qualifier qualifier,
      Function0 parameters) {
    super(0);
    this.callbacks = callbacks;
    this.qualifier = qualifier;
    this.parameters = parameters;
  }

  @Override
  public final Object invoke() {
    return AndroidKoinScopeExtKt.getKoinScope(this.callbacks)
        .get(Reflection.getOrCreateKotlinClass(AnalyticsWrapper.class), this.qualifier, this.parameters);
  }
}
