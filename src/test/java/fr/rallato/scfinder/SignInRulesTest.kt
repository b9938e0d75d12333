/*
 * Tests the sign-in rules below the UI against a SoundCloudServer loaded with ALICE_AND_BOB. It
 * covers how GetMeUseCase fetches and caches the profile and the error the login screen shows when
 * the server refuses a code. It also covers how TokenUseCase caches the token and gives way to the
 * "who_is_me" value from FirebaseRemoteConfig, and which fields mapToMe requires.
 */
package fr.rallato.scfinder

import android.content.Intent
import android.net.Uri
import android.widget.TextView

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import fr.rallato.scfinder.login.repository.MeEntity
import fr.rallato.scfinder.login.repository.TokenRepository
import fr.rallato.scfinder.login.ui.LoginSoundCloudConnectActivity
import fr.rallato.scfinder.login.usecase.GetMeUseCase
import fr.rallato.scfinder.login.usecase.mapper.mapToMe
import fr.rallato.scfinder.network.TokenUseCase
import fr.rallato.scfinder.soundcloud.repository.model.UserResponse

import kotlinx.coroutines.runBlocking

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SignInRulesTest {

    private val standIn = startStandIn(ALICE_AND_BOB)

    @After
    fun tearDown() {
        // FirebaseRemoteConfig is one instance for the whole process, so the override is removed
        // here even when a test fails before its own reset.
        FirebaseRemoteConfig.getInstance().setValue("who_is_me", null)
        stopKoin()
        standIn.stop()
    }

    @Test
    fun getMeIsNullWhenSignedOutElseFetchedOnceThenCached() = runBlocking {
        val getMeUseCase = koin<GetMeUseCase>()
        // Without a token, getMe answers null.
        assertNull(getMeUseCase.getMe())

        koin<TokenUseCase>().setToken("alice-token")
        assertEquals("alice", getMeUseCase.getMe()?.username)
        // With the server stopped, the next answer can only come from the cached profile.
        standIn.stop()
        // 1001 is alice's id in ALICE_AND_BOB.
        assertEquals("1001", getMeUseCase.getMe()?.soundCloudUserId)
    }

    @Test
    fun aProfileTheApiRefusesShowsTheSignInErrorAndKeepsTheScreen() {
        val intent = LoginSoundCloudConnectActivity.newIntent(RuntimeEnvironment.getApplication())
        val login = Robolectric.buildActivity(LoginSoundCloudConnectActivity::class.java, intent).setup()
        // The callback code is used as the token, and ALICE_AND_BOB only knows alice-token, so the
        // server refuses this profile request.
        login.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("scfinder://soundcloud/callback?code=unknown-token")))
        idleUntil { ShadowDialog.getLatestDialog() != null }
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)
        assertEquals("SoundCloud did not sign you in. Try again?", message.text.toString())
        // The login activity stays open behind the error dialog so the user can try again.
        assertFalse(login.get().isFinishing)
    }

    @Test
    fun tokenIsCachedUntilClearedAndFakingModeUsesTheReferenceToken() {
        val tokenUseCase = koin<TokenUseCase>()
        val tokenRepository = koin<TokenRepository>()
        tokenUseCase.setToken("alice-token")
        assertEquals("alice-token", tokenUseCase.getToken())
        // Writing the repository directly does not reach the value TokenUseCase already cached.
        tokenRepository.setToken("other-token")
        assertEquals("alice-token", tokenUseCase.getToken())

        FirebaseRemoteConfig.getInstance().setValue("who_is_me", "rallato")
        // With who_is_me set to "rallato", getToken answers the repository's getRallatoToken
        // instead of the cached token.
        assertEquals(tokenRepository.getRallatoToken(), tokenUseCase.getToken())
        // The override is removed before clearToken so that the last assertions check the ordinary
        // path.
        FirebaseRemoteConfig.getInstance().setValue("who_is_me", null)

        tokenUseCase.clearToken()
        assertNull(tokenUseCase.getToken())
        // clearToken empties both the cached value and the repository.
        assertNull(tokenRepository.getToken())
    }

    @Test
    fun meNeedsAnIdAUsernameAndAPermalinkButNoAvatar() {
        // The last constructor argument is the avatar. Being null there still maps, and avatarUrl
        // stays null.
        val response = UserResponse("1001", "alice", 1, 2, "https://soundcloud.com/alice", 3, null)
        assertNull(mapToMe(response).avatarUrl)
        // Each of username, permalinkUrl and id set to null makes mapToMe throw
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { mapToMe(response.copy(username = null)) }
        assertThrows(IllegalArgumentException::class.java) { mapToMe(response.copy(permalinkUrl = null)) }
        assertThrows(IllegalArgumentException::class.java) { mapToMe(response.copy(id = null)) }
        // mapToMe also accepts a stored MeEntity.
        assertEquals("alice", mapToMe(MeEntity("1001", "alice", "https://soundcloud.com/alice", null)).username)
    }
}
