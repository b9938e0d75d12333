/*
 * Follows sign-in across activities. A signed-out click on the launch button starts
 * LoginSoundCloudConnectActivity for a result, and that screen loads the SoundCloud connect page
 * in its WebView. The WebView client turns the callback URL into an intent that the same activity
 * receives, and the activity then stores the profile and finishes with the token. Home receives
 * that result, starts SearchService and shows alice's name. Home's lifecycle is moved by hand
 * around the login screen.
 */
package fr.rallato.scfinder

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebView

import fr.rallato.scfinder.home.ui.HomeActivity
import fr.rallato.scfinder.login.repository.MeRepository
import fr.rallato.scfinder.login.ui.LoginSoundCloudConnectActivity
import fr.rallato.scfinder.search.service.SearchService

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

@RunWith(RobolectricTestRunner::class)
class SignInTest {

    private val standIn = startStandIn(ALICE_AND_BOB)

    @After
    fun tearDown() {
        stopKoin()
        standIn.stop()
    }

    @Test
    fun signingInFromSearchStoresTheTokenCachesMeAndStartsTheSearch() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        home.get().findViewById<View>(R.id.launchButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val loginRequest = shadowOf(home.get()).nextStartedActivityForResult.intent
        assertEquals(LoginSoundCloudConnectActivity::class.java.name, loginRequest.component?.className)
        // Home is paused and stopped while the login screen covers it.
        home.pause().stop()

        val login = Robolectric.buildActivity(LoginSoundCloudConnectActivity::class.java, loginRequest).setup()
        // A callback without a code keeps the login screen open and shows the connect page.
        login.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("scfinder://soundcloud/callback")))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(login.get().isFinishing)

        val webView = login.get().findViewById<WebView>(R.id.web_view)
        assertTrue(shadowOf(webView).lastLoadedUrl.startsWith("https://secure.soundcloud.com/connect?client_id="))
        // The client answers the callback URL by starting an intent for it rather than loading it
        // in the WebView.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "scfinder://soundcloud/callback?code=alice-token")
        val callback = shadowOf(login.get()).nextStartedActivity
        // Resolving the intent through the manifest shows that the app's own intent filter routes
        // the callback to LoginSoundCloudConnectActivity.
        val handler = RuntimeEnvironment.getApplication().packageManager.resolveActivity(callback, 0)
        assertEquals(LoginSoundCloudConnectActivity::class.java.name, handler?.activityInfo?.name)
        login.newIntent(callback)
        // The profile request runs off the main thread, so the test waits until the activity
        // finishes.
        idleUntil { login.get().isFinishing }
        val result = shadowOf(login.get())
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // The "token_key" extra carries the callback code as the token.
        assertEquals("alice-token", result.resultIntent.getStringExtra("token_key"))
        assertEquals("alice", koin<MeRepository>().getMe()?.username)

        home.restart().start()
        // The result is delivered after start and before resume, the order in which Home would
        // receive it on a device.
        shadowOf(home.get()).receiveResult(loginRequest, Activity.RESULT_OK, result.resultIntent)
        home.resume()
        assertEquals(SearchService::class.java.name, shadowOf(home.get()).nextStartedService.component?.className)
        // The action bar title becomes the signed-in username once the profile is loaded.
        idleUntil { home.get().supportActionBar?.title == "alice" }
    }
}
