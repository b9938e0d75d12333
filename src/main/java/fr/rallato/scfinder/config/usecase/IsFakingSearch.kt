package fr.rallato.scfinder.config.usecase

import fr.rallato.scfinder.config.RemoteConfig

class IsFakingSearch(private val remoteConfig: RemoteConfig) {
    /**
     * True only when the remote config identifies this install as Rallato; any other value means
     * a real search.
     */
    fun isFaking() = remoteConfig.getWhoIsMe() == RemoteConfig.WhoIsMe.Rallato
}
