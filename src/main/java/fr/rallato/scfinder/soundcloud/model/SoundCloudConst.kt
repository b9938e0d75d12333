/*
 * Holds a SoundCloud profile address built from a settings constant.
 */
package fr.rallato.scfinder.soundcloud.model

import android.net.Uri

import fr.rallato.scfinder.settings.model.CstSettings

/**
 * The Uri is parsed once, when the object is first used.
 */
object SoundCloudConst {
    /**
     * The developer's own SoundCloud page.
     */
    val RALLATO_PERMALINK: Uri = Uri.parse("https://soundcloud.com/${CstSettings.RALLATO}")
}
