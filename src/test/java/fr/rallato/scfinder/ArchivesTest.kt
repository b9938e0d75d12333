/*
 * Checks the archives tab against the database. Stored archives appear as tabs, most recent first,
 * and opening them clears the unseen flag; an empty database shows a view whose button starts a
 * search. Each test reads its collaborators from Koin and stops Koin afterwards, so the next test
 * starts a fresh graph.
 */
package fr.rallato.scfinder

import android.view.View

import com.google.android.material.tabs.TabLayout

import fr.rallato.scfinder.archives.usecase.IsAnyArchivesUnseenUseCase
import fr.rallato.scfinder.archives.usecase.SearchArchiveUseCase
import fr.rallato.scfinder.archives.usecase.model.SearchArchive
import fr.rallato.scfinder.network.TokenUseCase
import fr.rallato.scfinder.search.service.SearchService
import fr.rallato.scfinder.search.ui.SearchFragment
import fr.rallato.scfinder.search.usecase.model.WeightedUser

import kotlinx.coroutines.runBlocking

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset

@RunWith(RobolectricTestRunner::class)
class ArchivesTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun archivesAreTabsTitledByDateNewestFirstAndOpeningThemClearsTheUnseenFlag() {
        val dave = WeightedUser(user("dave"), 1)
        runBlocking {
            // Two archives of the same user, the earlier one inserted first, so the newest-first
            // order comes from the screen and not from insertion order.
            koin<SearchArchiveUseCase>().insert(SearchArchive(date = OffsetDateTime.of(2026, 3, 1, 10, 0, 0, 0, ZoneOffset.UTC)), listOf(dave))
            koin<SearchArchiveUseCase>().insert(SearchArchive(date = OffsetDateTime.of(2026, 5, 2, 11, 30, 0, 0, ZoneOffset.UTC)), listOf(dave))
        }
        // Set before opening, so the final assertion shows that opening the archives cleared it.
        koin<IsAnyArchivesUnseenUseCase>().setAnyArchivesUnseen(true)

        val home = openArchives()
        idleUntil { home.findViewById<TabLayout>(R.id.tabLayout)?.tabCount == 2 }
        val tabs = home.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(listOf("May 2, 2026, 11:30:00 AM", "Mar 1, 2026, 10:00:00 AM"), (0..1).map { tabs.getTabAt(it)!!.text.toString() })
        assertFalse(home.findViewById<View>(R.id.empyyArchiveView).isShown)
        assertFalse(koin<IsAnyArchivesUnseenUseCase>().isAnyArchiveUnseen())
    }

    @Test
    fun withoutArchivesTheEmptyViewsButtonStartsASearch() {
        val standIn = startStandIn(ALICE_AND_BOB)
        // Signed in with a token, so the search the button starts can reach the server.
        koin<TokenUseCase>().setToken("alice-token")
        val home = openArchives()
        idleUntil { home.findViewById<View>(R.id.empyyArchiveView)?.isShown == true }
        assertFalse(home.findViewById<View>(R.id.tabLayout).isShown)

        home.findViewById<View>(R.id.emptyArchiveButton).performClick()
        idleUntil { home.supportFragmentManager.findFragmentById(R.id.homeContainer) is SearchFragment }
        // The one button both switches home to SearchFragment and starts SearchService.
        assertEquals(SearchService::class.java.name, shadowOf(home).nextStartedService.component?.className)
        standIn.stop()
    }
}
