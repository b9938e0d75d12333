/*
 * Holds the fixed strings handed to the analytics layer, grouped by role: global keys, screen
 * names, parameter values, parameter keys and event names. Only the literals reach Firebase, so a
 * constant can be renamed freely. Editing a literal, though, starts a new series that is separate
 * from the data already recorded under the old string.
 */
package fr.rallato.scfinder.analytics

object AnalyticsValue {

    object GlobalString {
        const val IS_LOGGED = "is_logged"
        const val ME_USERNAME = "me_username"
        const val ME_USER_ID = "me_user_id"
    }

    object Screen {
        const val LOGIN = "login"
        const val ARCHIVES = "archives"
        const val SEARCH_RUNNING = "search_running"
        const val SEARCH_INIT = "search_init"
        const val SETTINGS = "settings"
        const val PRIVACY_POLICY = "privacy_policy"
    }

    /**
     * Values rather than keys. The two strategy strings are paired with the strategy-related keys
     * in Parameter by name only; nothing in this object ties a value to a key.
     */
    object Value {
        const val LOGGED_OUT = "logged_out"
        const val ME = "me"
        const val RALLATO = "rallato"
        const val YES = "yes"
        const val NOT_NOW = "not_now"
        const val NEVER = "never"
        const val STRATEGY_FOLLOWER_FOLLOWING = "follower_following"
        const val STRATEGY_FOLLOWING_FOLLOWING = "following_following"
    }

    object Parameter {
        const val USERNAME = "username"
        const val USER_ID = "user_id"
        const val SEARCH_AB_TEST = "search_ab_test"
        const val SEARCH_STRATEGY = "search_strategy"
        const val RATE_APP_ANSWER = "rate_app_answer"
        const val ADD_FOLLOWING = "add_following"
        const val SEARCH_ERROR = "search_error"
        /**
         * The literals drop the word user that the constant names carry, so reports must be
         * queried as search_first_step_count and search_second_step_count.
         */
        const val SEARCH_FIRST_STEP_USER_COUNT = "search_first_step_count"
        const val SEARCH_SECOND_STEP_USER_COUNT = "search_second_step_count"
    }

    object Event {

        const val PREF_LISTEN_TO_DEVELOPER = "moi_listen_to_developer"
        /**
         * Same literal as Screen.PRIVACY_POLICY, so an event and a screen name share one string.
         */
        const val PREF_POLICY = "privacy_policy"
        const val PREF_WHO_I_MISSED_STRATEGY = "strats_who_i_missed_strategy"
        const val PREF_WHO_I_LOOK_LIKE_STRATEGY = "strats_who_i_look_like_strategy"

        const val FOLLOW_CLICKED = "follow_clicked"
        const val FOLLOW_CANCEL_CLICKED = "follow_cancel_clicked"
        const val ARTIST_CLICKED = "artist_clicked"

        // Login events
        const val LOGIN_SUCCESS = "login_success"
        const val LOGIN_FAIL = "login_fail"
        const val LOGIN_LOGOUT = "login_logout"

        // Rate app events
        const val RATE_APP_SHOW = "rate_app_show"
        const val RATE_APP_CLOSE = "rate_app_close"

        // Search events
        const val SEARCH_CLICK = "search_click"
        const val SEARCH_REAL_ME = "search_real_me"
        const val SEARCH_RALLATO = "search_rallato"
        const val SEARCH_SUCCESSFUL = "search_successful"
        /**
         * Same literal as Parameter.SEARCH_ERROR; one is meant as an event name and the other as a
         * parameter key.
         */
        const val SEARCH_ERROR = "search_error"
        const val SEARCH_START = "search_start"



    }

}
