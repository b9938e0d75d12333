/*
 * Runs the SoundCloud connect login in a web view and returns the result to the caller that
 * started it. createIntent hands the connect URL to the web view screen. A redirect delivered
 * through onNewIntent has its code query parameter passed to the view model, and the view model's
 * login events come back through LoginEventObserver into handleLoginEvent. A success ends the
 * activity with RESULT_OK and the access token; an error shows a dialog that offers retry or
 * cancel. The view model and analytics are looked up through Koin on first use.
 */
package fr.rallato.scfinder.login.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import fr.rallato.scfinder.analytics.AnalyticsWrapper;
import fr.rallato.scfinder.config.SoundCloudConfig;
import fr.rallato.scfinder.core.extensions.LiveDataKt;
import fr.rallato.scfinder.R;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import fr.rallato.scfinder.webview.WebViewActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LoginSoundCloudConnectActivity extends WebViewActivity {

    public static final Companion Companion = new Companion(null);
    private static final String connectUrl;
    /**
     * No locking: the view model is read only from lifecycle callbacks on the main thread, first
     * in onCreate.
     */
    private final Lazy<LoginSoundCloudConnectViewModel> loginViewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new LoginViewModelProvider(this, null, null, null));

    /**
     * Synchronized, so concurrent first reads share a single Koin lookup and its result.
     */
    private final Lazy<AnalyticsWrapper> analytics = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new LoginAnalyticsProvider(this, null, null));

    static {
        // Built once at class load from the configured client id. The response_type code and the
        // scfinder redirect pair with onNewIntent, which reads the code parameter from the
        // returning URI.
        String uri = new Uri.Builder().scheme("https").authority("secure.soundcloud.com").path("connect").appendQueryParameter("client_id", SoundCloudConfig.getClientId()).appendQueryParameter("redirect_uri", "scfinder://soundcloud/callback").appendQueryParameter("response_type", "code").appendQueryParameter("scope", "non-expiring").appendQueryParameter("display", "popup").build().toString();
        Intrinsics.checkNotNullExpressionValue(uri, "Builder()\n            .s\u2026      .build().toString()");
        connectUrl = uri;
    }

    /**
     * Read by createIntent when it builds the launch intent.
     */
    public static final String getConnectUrl() {
        return connectUrl;
    }

    /**
     * Static bridge so LoginEventObserver, a separate class, can call the private
     * handleLoginEvent.
     */
    public static final void dispatchLoginEvent(LoginSoundCloudConnectActivity activity, LoginSoundCloudConnectViewModel.LoginEvent loginEvent) {
        activity.handleLoginEvent(loginEvent);
    }

    public static Intent newIntent(Context context) {
        return Companion.createIntent(context);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final Intent createIntent(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, LoginSoundCloudConnectActivity.class);
            intent.putExtra("WebViewActivity_URL", LoginSoundCloudConnectActivity.getConnectUrl());
            return intent;
        }
    }

    /**
     * Reloads whatever URL the web view base reports as current; if that is null, the dialog
     * closes and nothing is reloaded.
     */
    private static final void onRetryClick(LoginSoundCloudConnectActivity activity, DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        String url = activity.getUrl();
        if (url != null) {
            ((WebView) activity.findViewById(R.id.web_view)).loadUrl(url);
        }
    }

    /**
     * RESULT_CANCELED tells the caller the login was abandoned.
     */
    private static final void onCancelClick(LoginSoundCloudConnectActivity activity, DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        activity.setResult(RESULT_CANCELED);
        activity.finish();
    }

    private final AnalyticsWrapper getAnalytics() {
        return this.analytics.getValue();
    }

    private final LoginSoundCloudConnectViewModel getLoginViewModel() {
        return this.loginViewModel.getValue();
    }

    /**
     * Events that are neither success nor error are ignored.
     */
    private final void handleLoginEvent(LoginSoundCloudConnectViewModel.LoginEvent loginEvent) {
        if (loginEvent instanceof LoginSoundCloudConnectViewModel.LoginEvent.LoginSuccess) {
            Intent intent = new Intent();
            intent.putExtra("token_key", ((LoginSoundCloudConnectViewModel.LoginEvent.LoginSuccess) loginEvent).getAccessToken());
            // The token travels under "token_key".
            setResult(RESULT_OK, intent);
            finish();
        } else if (loginEvent instanceof LoginSoundCloudConnectViewModel.LoginEvent.LoginError) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(R.string.login_error_title);
            String string = getString(R.string.login_error_explanation);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.login_error_explanation)");
            // The dialog can't be cancelled, so the user must pick retry or cancel to leave it.
            builder.setMessage(string).setCancelable(false)
                    .setPositiveButton(R.string.retry, (dialogInterface, which) -> onRetryClick(this, dialogInterface, which))
                    .setNegativeButton(R.string.cancel, (dialogInterface, which) -> onCancelClick(this, dialogInterface, which))
                    .show();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Tracked on first creation only, so recreating the activity does not count the screen
        // again.
        if (bundle == null) {
            getAnalytics().setScreen(this, "login");
        }
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(getString(R.string.login_title));
        }
        // Reading the view model here forces its lazy creation; the observer is bound to this
        // activity's lifecycle.
        LiveDataKt.observeNotNull(getLoginViewModel().getLoginEvent(), this, new LoginEventObserver(this));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        super.onNewIntent(intent);
        Uri data = intent.getData();
        // Intents without data or without a code parameter are ignored, and the web view stays as
        // it is.
        if (data != null) {
            String queryParameter = data.getQueryParameter("code");
            if (queryParameter != null) {
                getLoginViewModel().onLoginSuccess(queryParameter);
            }
        }
    }
}
