/*
 * Drives a search end to end. With alice's token set, a click on Home's launch button starts
 * SearchService, and the test runs that service by hand under Robolectric. It then waits for Home
 * to swap its container to the Archives page and reads the stored archive rows straight from the
 * database. The follow graph handed to the SoundCloudServer decides which accounts are counted and
 * with what weight.
 */
package fr.rallato.scfinder

import android.view.View

import fr.rallato.scfinder.archives.presentation.archives.ArchivesFragment
import fr.rallato.scfinder.home.ui.HomeActivity
import fr.rallato.scfinder.network.TokenUseCase
import fr.rallato.scfinder.search.service.SearchService

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchTest {

    /**
     * alice follows bob and carol, bob follows dave, erin and alice, and carol follows dave and
     * frank. graph() gives alice-token to alice because she is the first user listed.
     */
    private val standIn = startStandIn(
        graph(
            "alice" to "bob", "alice" to "carol",
            "bob" to "dave", "bob" to "erin", "bob" to "alice",
            "carol" to "dave", "carol" to "frank"
        )
    )

    @After
    fun tearDown() {
        // Koin's global context outlives each test's Robolectric application, so it is stopped
        // here to let the next test's application start it again.
        stopKoin()
        standIn.stop()
    }

    @Test
    fun searchFromTheSearchTabStoresTheWeightedAccountsAndOpensArchives() {
        koin<TokenUseCase>().setToken("alice-token")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.launchButton).performClick()

        val serviceIntent = shadowOf(home).nextStartedService
        assertEquals(SearchService::class.java.name, serviceIntent.component?.className)
        // Robolectric only records the startService intent; buildService plus startCommand(0, 1)
        // runs the service's start with flags 0 and start id 1.
        Robolectric.buildService(SearchService::class.java, serviceIntent).create().startCommand(0, 1)

        // The search works off the main thread, so idleUntil pumps the main looper for up to 10
        // seconds until the Archives page shows.
        idleUntil { home.supportFragmentManager.findFragmentById(R.id.homeContainer) is ArchivesFragment }
        // Archive 1 is the first archive in the test's fresh database. dave weighs 2 because both
        // bob and carol follow him, while erin and frank weigh 1. alice is left out even though
        // bob follows her. Rows come back in insertion order.
        assertEquals(listOf("dave" to 2, "erin" to 1, "frank" to 1), archived(1))
    }
}
