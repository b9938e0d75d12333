/*
 * Lazy initializer that fetches the AnalyticsWrapper binding from the Koin scope of a component,
 * passing on an optional qualifier and parameter supplier.
 */
package fr.rallato.scfinder.login.ui;

import android.content.ComponentCallbacks;

import fr.rallato.scfinder.analytics.AnalyticsWrapper;
import kotlin.jvm.functions.Function0;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.qualifier.Qualifier;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class LoginAnalyticsProvider extends Lambda implements Function0 {

    final ComponentCallbacks callbacks;
    /**
     * The activity passes null for the qualifier and the parameters, so the unqualified binding is
     * resolved without parameters.
     */
    final Qualifier qualifier;
    final Function0 parameters;

    /**
     * super(0) records that the function takes no arguments.
     */
    public LoginAnalyticsProvider(ComponentCallbacks callbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.callbacks = callbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    // Resolves the analytics wrapper from the Koin scope of the given component
    @Override
    public final Object invoke() {
        return AndroidKoinScopeExtKt.getKoinScope(callbacks).get(Reflection.getOrCreateKotlinClass(AnalyticsWrapper.class), qualifier, parameters);
    }
}
