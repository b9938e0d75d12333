/*
 * Relaunches the app's launcher activity in a fresh task.
 */
package app.extensions;

import android.app.Application;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public abstract class RestartAppKt {
    public static final void restartApp(Application application) {
        Intrinsics.checkNotNullParameter(application, "application");
        Intent intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        if (intent != null) {
            // Clearing the task and starting a new one discards the existing back stack, so the
            // launcher activity starts as the only activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else {
            intent = null;
        }
        application.startActivity(intent);
    }
}
