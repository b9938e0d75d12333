package fr.rallato.scfinder.login.ui;

import android.content.ComponentCallbacks;

import fr.rallato.scfinder.analytics.AnalyticsWrapper;
import kotlin.jvm.functions.Function0;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.qualifier.Qualifier;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Lazy initializer that fetches AnalyticsWrapper from Koin the first time the delegate is read.
 */
public final class LoginSoundCloudConnectActivity$analytics$1 extends Lambda implements Function0 {

    final ComponentCallbacks val$callbacks;
    final Qualifier val$qualifier;
    final Function0 val$parameters;

    public LoginSoundCloudConnectActivity$analytics$1(ComponentCallbacks callbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        val$callbacks = callbacks;
        val$qualifier = qualifier;
        val$parameters = parameters;
    }

    // Resolves the analytics wrapper from the Koin scope of the given component
    @Override
    public final Object invoke() {
        // Qualifier and parameters pass through unchanged; the activity passes null for both, so
        // the default binding is resolved.
        return AndroidKoinScopeExtKt.getKoinScope(val$callbacks).get(Reflection.getOrCreateKotlinClass(AnalyticsWrapper.class), val$qualifier, val$parameters);
    }
}
