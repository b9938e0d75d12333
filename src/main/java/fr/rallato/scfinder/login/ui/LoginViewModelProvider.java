/*
 * Lazy initializer that obtains LoginSoundCloudConnectViewModel through Koin and keeps it in the
 * activity's ViewModelStore, so a recreated activity with the same store gets the same instance.
 * Creation extras come from the optional producer and fall back to the activity's defaults.
 */
package fr.rallato.scfinder.login.ui;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.androidx.viewmodel.GetViewModelKt;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class LoginViewModelProvider extends Lambda implements Function0 {

    final ComponentActivity activity;
    final Qualifier qualifier;
    final Function0 extrasProducer;
    final Function0 parameters;

    public LoginViewModelProvider(ComponentActivity activity, Qualifier qualifier, Function0 extrasProducer, Function0 parameters) {
        super(0);
        this.activity = activity;
        this.qualifier = qualifier;
        this.extrasProducer = extrasProducer;
        this.parameters = parameters;
    }

    // Falls back to the activity's default creation extras when no producer supplies any
    @Override
    public final ViewModel invoke() {
        // Needs the activity to be attached to its application, which holds when the lazy is first
        // read in onCreate.
        ViewModelStore viewModelStore = activity.getViewModelStore();
        CreationExtras extras;
        // The fallback covers both a missing producer and one that returns null; the activity
        // passes null, so its default extras are used there.
        if (extrasProducer == null || (extras = (CreationExtras) extrasProducer.invoke()) == null) {
            extras = activity.getDefaultViewModelCreationExtras();
            Intrinsics.checkNotNullExpressionValue(extras, "this.defaultViewModelCreationExtras");
        }
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
        // The third argument, the key, is null: the view model is stored under its class name.
        return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(LoginSoundCloudConnectViewModel.class), viewModelStore, null, extras, qualifier, AndroidKoinScopeExtKt.getKoinScope(activity), parameters);
    }
}
