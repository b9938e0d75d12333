/*
 * Context helpers that turn FormattableText into a String and open external screens: the Play
 * Store listing for a package and a SoundCloud user's profile. The WeightedUserUi overload of
 * soundCloudUser parses the permalink into a Uri and delegates to the Uri overload, so both end in
 * the same ACTION_VIEW intent.
 */
@file:JvmName("ContextKt")

package fr.rallato.scfinder.core.extensions

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.core.net.toUri

import fr.rallato.scfinder.archives.presentation.resultlist.WeightedUserUi
import fr.rallato.scfinder.core.FormattableText

/**
 * Both branches pass args as the only format argument; for plurals, quantity picks the form, e.g.
 * quantity 1 selects the "one" form in English.
 */
fun Context.getFormattable(formattableText: FormattableText): String {
    return when (formattableText) {
        is FormattableText.FormattableString -> getString(
            formattableText.stringId,
            formattableText.args
        )
        is FormattableText.FormattablePlural ->
            resources.getQuantityString(
                formattableText.pluralsId,
                formattableText.quantity,
                formattableText.args
            )
    }
}

fun Context.startPlayStore(packageName: String) {
    try {
        startActivity(
            Intent(
                Intent.ACTION_VIEW, "market://details?id=$packageName".toUri()
            )
        )
    } catch (e: ActivityNotFoundException) {
        // No app handles market:// links, fall back to the web store
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                "https://play.google.com/store/apps/details?id=$packageName".toUri()
            )
        )
    }
}

fun Context.soundCloudUser(weightedUserUi: WeightedUserUi) {
    val uri = weightedUserUi.permalink.toUri()
    soundCloudUser(uri)
}

fun Context.soundCloudUser(permalink: Uri) {
    // ACTION_VIEW on the permalink lets the system choose a handler for that URI, such as a
    // browser.
    val openURL = Intent(Intent.ACTION_VIEW)
    openURL.data = permalink
    startActivity(openURL)
}
