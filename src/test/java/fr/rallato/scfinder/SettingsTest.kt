/*
 * Exercises the settings tab through HomeActivity. openSettings selects the settings item on the
 * bottom navigation and idles the main looper so the fragment transaction lands. Each test then
 * clicks preferences and checks the outcome. The strategy checkboxes act as one choice that the
 * Search tab reads back, two preferences open the developer page and the privacy policy, and
 * logout asks for confirmation and ends on SplashActivity with the user signed out.
 */
package fr.rallato.scfinder

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView

import androidx.preference.CheckBoxPreference
import androidx.preference.Preference

import com.google.android.material.bottomnavigation.BottomNavigationView

import fr.rallato.scfinder.home.ui.HomeActivity
import fr.rallato.scfinder.login.repository.MeEntity
import fr.rallato.scfinder.login.repository.MeRepository
import fr.rallato.scfinder.login.usecase.IsLoggedInUseCase
import fr.rallato.scfinder.network.TokenUseCase
import fr.rallato.scfinder.privacy.PrivacyPolicyActivity
import fr.rallato.scfinder.settings.ui.SettingsFragment
import fr.rallato.scfinder.splash.ui.SplashActivity

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * The cast throws ClassCastException if the container holds anything other than
     * SettingsFragment, which stops the test right there.
     */
    private fun openSettings(): Pair<HomeActivity, SettingsFragment> {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.navigationItemSettings
        // The tab switch commits its fragment through the main looper; without idling,
        // findFragmentById would still see the previous fragment.
        shadowOf(Looper.getMainLooper()).idle()
        return home to home.supportFragmentManager.findFragmentById(R.id.homeContainer) as SettingsFragment
    }

    @Test
    fun theChosenStrategyIsTheOneTheSearchTabAsks() {
        val (home, settings) = openSettings()
        val strat1 = settings.findPreference<CheckBoxPreference>("key_strat1")!!
        val strat2 = settings.findPreference<CheckBoxPreference>("key_strat2")!!
        // With fresh preferences, key_strat1 starts checked, matching the FOLLOWING_FOLLOWING
        // default.
        assertTrue(strat1.isChecked)

        strat2.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Checking key_strat2 unchecks key_strat1, so only one strategy stays checked.
        assertEquals(false to true, strat1.isChecked to strat2.isChecked)
        val navigationHeight = home.findViewById<View>(R.id.bottomNavigationView).height
        // The fragment's root is padded at the bottom by exactly the navigation bar's height. The
        // height > 0 check keeps this from passing trivially as 0 equals 0.
        assertEquals(navigationHeight to true, settings.requireView().paddingBottom to (navigationHeight > 0))

        home.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.navigationItemSearch
        shadowOf(Looper.getMainLooper()).idle()
        // The Search tab reads the saved choice and shows the text of the strategy picked through
        // key_strat2.
        assertEquals("Who do my followers follow?", home.findViewById<TextView>(R.id.searchStrategyText).text.toString())
    }

    @Test
    fun theDeveloperPageAndThePrivacyPolicyOpen() {
        val (home, settings) = openSettings()
        settings.findPreference<Preference>("key_rallato")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity pops the recorded launch queue, so each call returns the next launch
        // in order.
        val developer = shadowOf(home).nextStartedActivity
        // The developer link leaves the app as an ACTION_VIEW intent for the URL, not a launch of
        // one of its own activities.
        assertEquals(Intent.ACTION_VIEW to "https://soundcloud.com/sample_artist", developer.action to developer.data.toString())

        settings.findPreference<Preference>("key_privacy_policy")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val privacy = shadowOf(home).nextStartedActivity
        assertEquals(PrivacyPolicyActivity::class.java.name, privacy.component?.className)
        // The policy screen is built from the recorded intent, and its WebView shadow reports the
        // URL it was asked to load.
        val policy = Robolectric.buildActivity(PrivacyPolicyActivity::class.java, privacy).setup().get()
        assertEquals("https://privacy.example/policy", shadowOf(policy.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }

    @Test
    fun logoutAsksThenSignsOutAndRestartsTheApp() {
        koin<TokenUseCase>().setToken("alice-token")
        koin<MeRepository>().storeMe(MeEntity("1001", "alice", "https://soundcloud.com/alice", null))
        val (_, settings) = openSettings()
        // With a token and profile stored, the authentication category is visible.
        assertTrue(settings.findPreference<Preference>("authentication_category")!!.isVisible)

        settings.findPreference<Preference>("key_logout")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // android.R.id.button1 is the dialog's positive button, which confirms the logout.
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).performClick()
        val application = RuntimeEnvironment.getApplication()
        // The restart is recorded on the application's shadow, not on Home's. The test waits
        // because logout finishes off the main thread.
        idleUntil { shadowOf(application).peekNextStartedActivity() != null }

        assertEquals(SplashActivity::class.java.name, shadowOf(application).nextStartedActivity.component?.className)
        // SplashActivity is what the app restarts into, and by then the sign-in state is already
        // cleared.
        assertFalse(koin<IsLoggedInUseCase>().isLoggedIn())
    }
}
