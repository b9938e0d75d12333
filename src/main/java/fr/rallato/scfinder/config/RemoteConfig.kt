package fr.rallato.scfinder.config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class RemoteConfig(private val firebaseRemoteConfig: FirebaseRemoteConfig) {

    companion object {
        private const val WHO_IS_ME = "who_is_me"
    }

    sealed class WhoIsMe {
        object Me : WhoIsMe()
        object Rallato : WhoIsMe()
    }

    /**
     * Only the exact value "rallato" selects Rallato; an empty, missing or unknown value falls
     * back to Me.
     */
    fun getWhoIsMe(): WhoIsMe {
        return when (firebaseRemoteConfig.getString(WHO_IS_ME)) {
            "rallato" -> {
                WhoIsMe.Rallato
            }
            else -> {
                WhoIsMe.Me
            }
        }
    }
}
