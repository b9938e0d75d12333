/*
 * Checks the rules around results: what a follow does when the server refuses it or when nobody is
 * signed in, and when the rate-app prompt may appear. The follow tests answer the prompt with
 * NEVER first, so no rate dialog gets in the way.
 */
package fr.rallato.scfinder

import android.os.Looper
import android.view.View
import android.widget.TextView

import fr.rallato.scfinder.archives.usecase.SearchArchiveUseCase
import fr.rallato.scfinder.archives.usecase.model.SearchArchive
import fr.rallato.scfinder.login.ui.LoginSoundCloudConnectActivity
import fr.rallato.scfinder.network.TokenUseCase
import fr.rallato.scfinder.rateapp.usecase.RateAppUseCase
import fr.rallato.scfinder.rateapp.usecase.model.CanDisplayRateAppUi
import fr.rallato.scfinder.rateapp.usecase.model.RateAppAnswer
import fr.rallato.scfinder.search.usecase.model.WeightedUser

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
class ResultsRulesTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Stores one archive holding a single user of weight 1.
     */
    private fun archive(name: String) = runBlocking {
        koin<SearchArchiveUseCase>().insert(SearchArchive(), listOf(WeightedUser(user(name), 1)))
    }

    private fun dialogText(id: Int) = ShadowDialog.getLatestDialog().findViewById<TextView>(id).text.toString()

    @Test
    fun aFollowTheApiRefusesLeavesTheFlagAndShowsTheError() {
        val standIn = startStandIn(ALICE_AND_BOB)
        koin<TokenUseCase>().setToken("alice-token")
        koin<RateAppUseCase>().setRateAppAnswer(RateAppAnswer.NEVER)
        archive("ghost")
        val home = openArchives()
        idleUntil { cards(home).size == 1 }

        cards(home)[0].findViewById<View>(R.id.follow).performClick()
        idleUntil { home.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) != null }
        assertEquals("An error occurred.", home.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
        // The button still reads Follow: a refused follow leaves the followed flag unchanged.
        assertEquals("Follow", cards(home)[0].text(R.id.follow))
        standIn.stop()
    }

    @Test
    fun signedOutAFollowAsksToSignIn() {
        koin<RateAppUseCase>().setRateAppAnswer(RateAppAnswer.NEVER)
        archive("dave")
        val home = openArchives()
        idleUntil { cards(home).size == 1 }

        cards(home)[0].findViewById<View>(R.id.follow).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Sign in with SoundCloud to follow this account.", dialogText(android.R.id.message))
        // button1 is the dialog's positive button; pressing it starts the sign-in activity.
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LoginSoundCloudConnectActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
    }

    @Test
    fun ratePromptComesOnFollowsWhileUnansweredAndNotNowLastsOneSession() {
        // Each new RateAppUseCase stands for a new app session, since Koin keeps a single one per
        // process. A NEVER answer still holds in a later session, carried by the SharedPreferences
        // its repository receives.
        fun session() = RateAppUseCase(koin(), koin())
        val first = session()
        assertEquals(CanDisplayRateAppUi.Yes::class, first.canDisplayRateAppOnFollowClick()::class)
        first.setRateAppAnswer(RateAppAnswer.NOT_NOW)
        // NOT_NOW silences the prompt for the rest of this session only.
        assertEquals(CanDisplayRateAppUi.No, first.canDisplayRateAppOnFollowClick())

        val second = session()
        // A fresh session asks again after NOT_NOW.
        assertEquals(CanDisplayRateAppUi.Yes::class, second.canDisplayRateAppOnFollowClick()::class)
        second.setRateAppAnswer(RateAppAnswer.NEVER)
        // NEVER, and YES below, keep the prompt away in the next session too.
        assertEquals(CanDisplayRateAppUi.No, session().canDisplayRateAppOnFollowClick())

        session().setRateAppAnswer(RateAppAnswer.YES)
        assertEquals(CanDisplayRateAppUi.No, session().canDisplayRateAppOnFollowClick())
    }

    @Test
    fun ratePromptComesOnTheThirdCardClickOnly() {
        val session = koin<RateAppUseCase>()
        // Four clicks in one session, where only the third may show the prompt, so the list is
        // false, false, true, false.
        val answers = (1..4).map { session.canDisplayRateAppOnArtistCardClick() is CanDisplayRateAppUi.Yes }
        assertEquals(listOf(false, false, true, false), answers)
    }
}
