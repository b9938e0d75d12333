/*
 * Drives HomeActivity through its bottom navigation and checks the shown fragment, the toolbar
 * title and the selected item. It then recreates the activity to check that all three are kept.
 */
package fr.rallato.scfinder

import android.os.Looper

import androidx.fragment.app.Fragment

import com.google.android.material.bottomnavigation.BottomNavigationView

import fr.rallato.scfinder.archives.presentation.archives.ArchivesFragment
import fr.rallato.scfinder.home.ui.HomeActivity
import fr.rallato.scfinder.settings.ui.SettingsFragment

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
class HomeTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun bottomNavigationSwitchesTabsAndTheChosenTabSurvivesRecreation() {
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // controller.get() is read anew each time because recreate() swaps in a new activity.
        fun home() = controller.get()
        fun shown(): Fragment? = home().supportFragmentManager.findFragmentById(R.id.homeContainer)
        fun select(itemId: Int) {
            home().findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = itemId
            // Fragment transactions use commit(), which runs later on the main looper, so the
            // looper is idled before checking.
            shadowOf(Looper.getMainLooper()).idle()
        }

        select(R.id.navigationItemArchives)
        assertTrue(shown() is ArchivesFragment)
        assertEquals("Archives", home().supportActionBar?.title)

        select(R.id.navigationItemSettings)
        assertTrue(shown() is SettingsFragment)
        assertEquals("Settings", home().supportActionBar?.title)

        // Recreation passes saved state, so HomeActivity keeps the restored SettingsFragment
        // rather than replacing it. The view model still holds Settings for the checked item and
        // the title.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shown() is SettingsFragment)
        assertEquals(
            R.id.navigationItemSettings,
            home().findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId
        )
        assertEquals("Settings", home().supportActionBar?.title)
    }
}
