/*
 * Publishes the signed-in user's name, SoundCloud id and a logged-in flag as analytics user
 * properties; with a null user it writes logged_out placeholders for both and false instead.
 */
@file:JvmName("AnalyticsWrapperKt")

package fr.rallato.scfinder.core.extensions

import fr.rallato.scfinder.analytics.AnalyticsWrapper
import fr.rallato.scfinder.login.usecase.model.Me

fun AnalyticsWrapper.setUserProperties(me: Me?) {
    if (me != null) {
        setUserProperty("me_username", me.username)
        setUserProperty("me_user_id", me.soundCloudUserId)
        setUserProperty("is_logged", true.toString())
    } else {
        setUserProperty("me_username", "logged_out")
        setUserProperty("me_user_id", "logged_out")
        setUserProperty("is_logged", false.toString())
    }
}
