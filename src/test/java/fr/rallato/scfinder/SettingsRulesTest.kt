/*
 * Checks two rules below the settings screen, with objects taken from the global Koin context. The
 * first is how SelectedSearchStrategyUseCase picks a strategy from the "key_strat1" and
 * "key_strat2" flags in SharedPreferences. The second is that LogoutUseCase reports to analytics
 * and then wipes the token, the stored profile and the WebView cookies.
 */
package fr.rallato.scfinder

import android.content.SharedPreferences
import android.webkit.CookieManager

import androidx.core.content.edit

import com.google.firebase.analytics.FirebaseAnalytics

import fr.rallato.scfinder.core.SearchStrategy
import fr.rallato.scfinder.login.repository.MeEntity
import fr.rallato.scfinder.login.repository.MeRepository
import fr.rallato.scfinder.login.repository.TokenRepository
import fr.rallato.scfinder.login.usecase.LogoutUseCase
import fr.rallato.scfinder.network.TokenUseCase
import fr.rallato.scfinder.settings.usecase.SelectedSearchStrategyUseCase

import kotlinx.coroutines.runBlocking

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SettingsRulesTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theFirstStrategyFlagSetWinsElseFollowingsOfFollowings() {
        val selected = koin<SelectedSearchStrategyUseCase>()
        // With neither flag in the preferences, the use case falls back to FOLLOWING_FOLLOWING.
        assertEquals(SearchStrategy.FOLLOWING_FOLLOWING, selected.getSelectedSearchStrategy())
        koin<SharedPreferences>().edit { putBoolean("key_strat2", true) }
        // Only key_strat2 set gives FOLLOWER_FOLLOWING.
        assertEquals(SearchStrategy.FOLLOWER_FOLLOWING, selected.getSelectedSearchStrategy())
        koin<SharedPreferences>().edit { putBoolean("key_strat1", true) }
        // With both flags true, key_strat1 is checked first and wins.
        assertEquals(SearchStrategy.FOLLOWING_FOLLOWING, selected.getSelectedSearchStrategy())
    }

    @Test
    fun logoutLogsItResetsTheUserPropertiesThenClearsTokenMeAndCookies() {
        koin<TokenUseCase>().setToken("alice-token")
        koin<MeRepository>().storeMe(MeEntity("1001", "alice", "https://soundcloud.com/alice", null))
        CookieManager.getInstance().setCookie("https://soundcloud.com", "session=1")
        // FirebaseAnalytics.getInstance always returns one shared object, so this is the same
        // instance LogoutUseCase writes to.
        val analytics = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())

        // logout is a suspending call, so runBlocking waits for it to finish before the
        // assertions.
        runBlocking { koin<LogoutUseCase>().logout() }

        // The logout event must be the most recent one logged.
        assertEquals("login_logout", analytics.events.last().first)
        assertEquals("false", analytics.userProperties["is_logged"])
        // The username property is overwritten with "logged_out" rather than removed.
        assertEquals("logged_out", analytics.userProperties["me_username"])
        assertNull(koin<TokenRepository>().getToken())
        assertNull(koin<MeRepository>().getMe())
        // hasCookies being false shows the cookie set for soundcloud.com above was removed.
        assertFalse(CookieManager.getInstance().hasCookies())
    }
}
