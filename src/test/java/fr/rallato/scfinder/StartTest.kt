/*
 * Checks the cold start: SplashActivity, after its ad flow on the main looper, starts
 * HomeActivity, which opens on the Search tab with SearchFragment in its container.
 */
package fr.rallato.scfinder

import android.os.Looper

import fr.rallato.scfinder.home.ui.HomeActivity
import fr.rallato.scfinder.search.ui.SearchFragment
import fr.rallato.scfinder.splash.ui.SplashActivity

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun splashGoesThroughTheAdToHomeOnTheSearchTab() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The ad load is delivered on the main looper and the ad reports shown and then dismissed
        // at once, so idling carries the splash through to its Home launch.
        shadowOf(Looper.getMainLooper()).idle()

        val homeIntent = shadowOf(splash).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, homeIntent.component?.className)

        // Home is built from the splash's own intent, so whatever that intent carries applies.
        val home = Robolectric.buildActivity(HomeActivity::class.java, homeIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Search", home.supportActionBar?.title)
        assertTrue(home.supportFragmentManager.findFragmentById(R.id.homeContainer) is SearchFragment)
    }
}
