/*
 * Returns the current user only when logged in. It prefers the cached copy in MeRepository and
 * otherwise fetches from SoundCloudRepository, maps the response and caches it; clear drops that
 * cache.
 */
package app.session

import app.me.MeRepository
import app.soundcloud.SoundCloudRepository
import app.user.CurrentUser
import app.usermapper.meEntityToUser
import app.usermapper.meResponseToUser
import app.usermapper.userToMeEntity

class GetMeUseCase(
    private val isLoggedInUseCase: LoginStateChecker,
    private val soundCloudRepository: SoundCloudRepository,
    private val meRepository: MeRepository
) {

    suspend fun getMe(): CurrentUser? {
        if (!isLoggedInUseCase.isLoggedIn()) return null

        val cachedMe = meRepository.getCachedMe()
        val cached = cachedMe?.let { meEntityToUser(it) }
        if (cached != null) return cached

        // This is reached only on a cache miss, and the entity saved below lets the next call
        // return without fetching.
        val me = soundCloudRepository.fetchUserInfo()

        val user = meResponseToUser(me)
        meRepository.saveMe(userToMeEntity(user))
        return user
    }

    fun clear() {
        meRepository.clearMe()
    }
}
