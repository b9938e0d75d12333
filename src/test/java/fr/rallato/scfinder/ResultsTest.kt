/*
 * Walks one result card through its actions against a server where alice follows bob. The card
 * opens the user's profile and follows dave, then the snackbar's action takes the follow back,
 * with each step checked on the server's following list.
 */
package fr.rallato.scfinder

import android.content.Intent
import android.view.View
import android.widget.TextView

import fr.rallato.scfinder.archives.usecase.SearchArchiveUseCase
import fr.rallato.scfinder.archives.usecase.model.SearchArchive
import fr.rallato.scfinder.network.TokenUseCase
import fr.rallato.scfinder.search.usecase.model.WeightedUser
import fr.rallato.scfinder.soundcloud.repository.SoundCloudRepository

import kotlinx.coroutines.runBlocking

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ResultsTest {

    /**
     * JUnit builds a new test instance per test, so each test starts its own server, and tearDown
     * stops it.
     */
    private val standIn = startStandIn(graph("alice" to "bob", users = listOf("alice", "bob", "dave", "erin")))

    @After
    fun tearDown() {
        stopKoin()
        standIn.stop()
    }

    @Test
    fun cardsOpenProfilesAndFollowWithACancellableSnackbar() {
        koin<TokenUseCase>().setToken("alice-token")
        // dave weighs 2 and erin 1, and dave's card comes first.
        runBlocking { koin<SearchArchiveUseCase>().insert(SearchArchive(), listOf(WeightedUser(user("dave"), 2), WeightedUser(user("erin"), 1))) }
        val home = openArchives()
        fun cards() = cards(home)
        // A non-null id, so the repository asks for alice's followings by id rather than through
        // the signed-in user's endpoint.
        fun followings() = runBlocking { koin<SoundCloudRepository>().getFollowings("alice", null).users!!.map { it.username } }
        idleUntil { cards().size == 2 }
        assertEquals(listOf("dave", "2 followers", "1 track", "Follow"), listOf(R.id.username, R.id.followers, R.id.tracks, R.id.follow).map { cards()[0].text(it) })

        cards()[0].performClick()
        val profile = shadowOf(home).nextStartedActivity
        // The profile opens outside the app, as an ACTION_VIEW intent on the user's SoundCloud
        // page.
        assertEquals(Intent.ACTION_VIEW to "https://soundcloud.com/dave", profile.action to profile.data.toString())

        cards()[0].findViewById<View>(R.id.follow).performClick()
        idleUntil { cards()[0].text(R.id.follow) == "Followed" }
        assertEquals(listOf("bob", "dave"), followings())
        assertEquals("You are following dave", home.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
        // This is the first follow in the session and no rate answer is set, so the rate dialog
        // opens; it is dismissed before the snackbar is used.
        assertEquals("Do you enjoy SC Finder? Rate it on the store.", ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        ShadowDialog.getLatestDialog().dismiss()

        // The snackbar's action unfollows dave, which returns the server to its starting list.
        home.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        idleUntil { cards()[0].text(R.id.follow) == "Follow" }
        assertEquals(listOf("bob"), followings())
    }
}
