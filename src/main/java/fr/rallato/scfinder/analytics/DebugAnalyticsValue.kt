/*
 * Two extra login-related analytics strings, kept apart from AnalyticsValue.
 */
package fr.rallato.scfinder.analytics

object DebugAnalyticsValue {
    object Event {
        const val LOGIN_NO_TOKEN_EVENT = "login_no_token"
    }

    object GlobalString {
        const val BAD_LOGIN_URL = "badloginurl"
    }
}
