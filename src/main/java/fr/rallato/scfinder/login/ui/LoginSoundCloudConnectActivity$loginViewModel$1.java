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
        // The store is taken from the activity at first access, so the lazy must not be read
        // before the activity is attached.
        ViewModelStore viewModelStore = val$activity.getViewModelStore();
        CreationExtras extras;
        // A producer returning null counts the same as no producer.
        if (val$extrasProducer == null || (extras = (CreationExtras) val$extrasProducer.invoke()) == null) {
            extras = val$activity.getDefaultViewModelCreationExtras();
            Intrinsics.checkNotNullExpressionValue(extras, "this.defaultViewModelCreationExtras");
        }
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
        // The third argument, the key, is null: the view model is stored under its class name.
        return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(LoginSoundCloudConnectViewModel.class), viewModelStore, null, extras, val$qualifier, AndroidKoinScopeExtKt.getKoinScope(val$activity), val$parameters);
    }
}
