/*
 * Runs the following-of-following search with alice signed in, against a server built from a
 * follow graph. It checks the weighted users archived under archive 1, the end notification and
 * the errors. A pair such as alice to bob means the first follows the second.
 */
package fr.rallato.scfinder

import android.app.Notification
import android.app.NotificationManager
import android.net.ConnectivityManager

import fr.rallato.scfinder.archives.repository.model.UserEntity
import fr.rallato.scfinder.core.SearchStrategy
import fr.rallato.scfinder.database.ScFinderDatabase
import fr.rallato.scfinder.network.TokenUseCase
import fr.rallato.scfinder.search.usecase.SearchUseCase
import fr.rallato.scfinder.search.usecase.model.SearchError

import kotlinx.coroutines.runBlocking

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

import soundcloud.SoundCloudServer

@RunWith(RobolectricTestRunner::class)
class SearchRulesTest {

    private var standIn: SoundCloudServer? = null

    @After
    fun tearDown() {
        stopKoin()
        standIn?.stop()
    }

    /**
     * This search starts a server from the given graph; the other overload reuses whatever server
     * is set, which the failure test relies on after stopping it.
     */
    private fun search(data: String): SearchUseCase {
        standIn = startStandIn(data)
        return search()
    }

    private fun search(): SearchUseCase {
        koin<TokenUseCase>().setToken("alice-token")
        return koin<SearchUseCase>().also { runBlocking { it.safeSearch(SearchStrategy.FOLLOWING_FOLLOWING) } }
    }

    /**
     * Worked case: alice follows bob, carol, big and loner; bob adds dave and erin, and carol adds
     * dave and frank, so dave scores 2. alice and bob are dropped as me and a following, and loner
     * follows no one. big follows 501 accounts, past the 500 limit, so none of u0 to u500 appear.
     */
    @Test
    fun weightsAccountsLeavesOutMeAndMyFollowingsAndKeepsFirstStepUsersWith1To500() {
        val bigFollowings = (0..500).map { "big" to "u$it" }.toTypedArray()
        search(
            graph(
                "alice" to "bob", "alice" to "carol", "alice" to "big", "alice" to "loner",
                "bob" to "dave", "bob" to "erin", "bob" to "alice",
                "carol" to "dave", "carol" to "frank", "carol" to "bob",
                *bigFollowings
            )
        )
        assertEquals(listOf("dave" to 2, "erin" to 1, "frank" to 1), archived(1))

        val notification = shadowOf(koin<NotificationManager>()).getNotification(23124)
        assertEquals("Search done", notification.extras.getString(Notification.EXTRA_TITLE))
    }

    @Test
    fun pagesThroughEveryNextHref() {
        // All 120 followings of hub, down to the last, u119, must reach the archive through next
        // href paging.
        val hubFollowings = (0 until 120).map { "hub" to "u$it" }.toTypedArray()
        search(graph("alice" to "hub", *hubFollowings))
        val archive = archived(1)
        assertEquals(120, archive.size)
        assertEquals("u119" to 1, archive.last())
    }

    @Test
    fun anEmptyFirstStepSearchesFromTheReferenceAccount() {
        // alice follows no one, so the first step comes from the reference account 54074988: it
        // follows bob, bob follows dave, and only dave is archived.
        search(graph("54074988" to "bob", "bob" to "dave", users = listOf("alice", "54074988", "bob", "dave")))
        assertEquals(listOf("dave" to 1), archived(1))
    }

    @Test
    fun failuresMapToNoSecondStepUserOtherOrNoInternetWhenOffline() {
        val searchUseCase = search(graph("alice" to "bob", "bob" to "alice"))
        // alice follows only bob, and bob follows only alice, who is left out, so no second-step
        // user remains and no end notification is posted.
        assertTrue(searchUseCase.errorChannel.valueOrNull is SearchError.NoSecondStepUser)
        assertNull(shadowOf(koin<NotificationManager>()).getNotification(23124))

        // With the server stopped the request fails, giving Other; once there is also no active
        // network, the same search gives NoInternet.
        standIn?.stop()
        assertTrue(search().errorChannel.valueOrNull is SearchError.Other)

        shadowOf(koin<ConnectivityManager>()).setActiveNetworkInfo(null)
        assertTrue(search().errorChannel.valueOrNull is SearchError.NoInternet)
    }

    @Test
    fun storingAUserRowThatIsAlreadyStoredKeepsTheRestOfTheList() = runBlocking {
        val users = koin<ScFinderDatabase>().userEntityDao()
        val dave = UserEntity("dave", "dave", 0, 2, "https://soundcloud.com/dave", 1, null, 2, false, 1)
        users.insertAll(listOf(dave))
        users.insertAll(listOf(dave.copy(id = 1), dave.copy(soundCloudUserId = "erin", username = "erin", weight = 1)))
        assertEquals(listOf("dave" to 2, "erin" to 1), archived(1))
    }
}
