package fr.rallato.scfinder.config

/**
 * Every call returns the same constant string; nothing here reads it from configuration.
 */
object SoundCloudConfig {
    /**
     * The app's SoundCloud client id, a placeholder like TokenRepository's token.
     */
    @JvmStatic
    fun getClientId(): String = "SOUNDCLOUD_CLIENT_ID_PLACEHOLDER"
}
