/*
 * Writes three user properties that describe the current session.
 */
package app.extensions;

import analytics.wrapper.AnalyticsWrapper;

import account.CurrentUser;

import internal.Intrinsics;

public abstract class UserAnalyticsKt {
    public static final void setUserProperties(AnalyticsWrapper $this$setUserProperties, CurrentUser user) {
        Intrinsics.checkNotNullParameter($this$setUserProperties, "<this>");
        // A signed-in user sets username, id and is_logged "true". Null sets both identity
        // properties to logged_out and is_logged to "false", so earlier values are overwritten
        // rather than left behind.
        if (user != null) {
            $this$setUserProperties.setUserProperty("me_username", user.getUsername());
            $this$setUserProperties.setUserProperty("me_user_id", user.getId());
            $this$setUserProperties.setUserProperty("is_logged", "true");
            return;
        }
        $this$setUserProperties.setUserProperty("me_username", "logged_out");
        $this$setUserProperties.setUserProperty("me_user_id", "logged_out");
        $this$setUserProperties.setUserProperty("is_logged", "false");
    }
}
