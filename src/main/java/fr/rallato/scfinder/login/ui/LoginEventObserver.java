/*
 * Bridges Kotlin's untyped Function1 call to the typed handler. The generic invoke casts its
 * argument to LoginEvent and returns Unit, and the typed invoke casts the bound receiver to the
 * activity.
 */
package fr.rallato.scfinder.login.ui;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * Function reference that sends each state event to the activity's private handleLoginEvent
 * through the dispatchLoginEvent bridge.
 */
final class LoginEventObserver extends FunctionReferenceImpl implements Function1 {

    @Override
    public Object invoke(Object event) {
        invoke((LoginSoundCloudConnectViewModel.LoginEvent) event);
        return Unit.INSTANCE;
    }

    public final void invoke(LoginSoundCloudConnectViewModel.LoginEvent loginEvent) {
        Intrinsics.checkNotNullParameter(loginEvent, "loginEvent");
        LoginSoundCloudConnectActivity.dispatchLoginEvent((LoginSoundCloudConnectActivity) receiver, loginEvent);
    }

    /**
     * The receiver must be a LoginSoundCloudConnectActivity, because the typed invoke casts it;
     * arity 1, the name and the signature describe handleLoginEvent.
     */
    LoginEventObserver(Object receiver) {
        super(1, receiver, LoginSoundCloudConnectActivity.class, "handleLoginEvent",
                "handleLoginEvent(Lfr/rallato/scfinder/login/ui/LoginSoundCloudConnectViewModel$LoginEvent;)V", 0);
    }
}
