package fr.rallato.scfinder.login.ui;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;

import functions.Function0;
import koinandroid.KoinScopes;
import koinqualifier.Qualifier;
import koinscope.Scope;
import koinviewmodel.ViewModelResolver;
import reflect.KClass;
import viewmodel.CreationExtras;

import runtime.Intrinsics;
import runtime.Lambda;
import runtime.Reflection;

/**
 * Lazy initializer that resolves the view model through Koin, backed by this activity's
 * ViewModelStore, so it lives across configuration changes.
 */
public final class LoginSoundCloudConnectActivity$loginViewModel$1 extends Lambda implements Function0 {

    final ComponentActivity val$activity;
    final Qualifier val$qualifier;
    final Function0 val$extrasProducer;
    final Function0 val$parameters;

    public LoginSoundCloudConnectActivity$loginViewModel$1(ComponentActivity activity, Qualifier qualifier, Function0 extrasProducer, Function0 parameters) {
        super(0);
        val$activity = activity;
        val$qualifier = qualifier;
        val$extrasProducer = extrasProducer;
        val$parameters = parameters;
    }

    // Falls back to the activity's default creation extras when no producer supplies any
    @Override
    public final ViewModel invoke() {
        ComponentActivity activity = val$activity;
        Qualifier qualifier = val$qualifier;
        Function0 extrasProducer = val$extrasProducer;
        Function0 parameters = val$parameters;
        // The store is taken from the activity at first access, so the lazy must not be read
        // before the activity is attached.
        ViewModelStore viewModelStore = activity.getViewModelStore();
        CreationExtras extras;
        // A producer returning null counts the same as no producer.
        if (extrasProducer == null || (extras = (CreationExtras) extrasProducer.invoke()) == null) {
            extras = activity.getDefaultViewModelCreationExtras();
            Intrinsics.checkNotNullExpressionValue(extras, "this.defaultViewModelCreationExtras");
        }
        Scope scope = KoinScopes.getKoinScope(activity);
        KClass kClass = Reflection.getOrCreateKotlinClass(LoginSoundCloudConnectViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
        // The trailing 4 and null are the default-argument mask and marker; bit 2 leaves the third
        // argument, passed as null here, to its default.
        return ViewModelResolver.resolveViewModel(kClass, viewModelStore, null, extras, qualifier, scope, parameters, 4, null);
    }
}
