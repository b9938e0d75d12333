/*
 * The launch chain is followed by popping each activity's next started intent and building that
 * class by reflection, until an activity starts nothing. Only the last controller is kept, and all
 * later steps work on it. The sign-in branch moves Home through pause and stop, then restart,
 * start and resume around the login activity, and hands the login result back by hand. The printed
 * lines are the output.
 */
package fr.rallato.scfinder

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import fr.rallato.scfinder.archives.presentation.archives.ArchivesFragment
import fr.rallato.scfinder.home.ui.HomeActivity
import fr.rallato.scfinder.login.ui.LoginSoundCloudConnectActivity
import fr.rallato.scfinder.search.service.SearchService
import fr.rallato.scfinder.splash.ui.SplashActivity

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Starts the app under Robolectric from its manifest, as the launcher does, follows the activities
 * it opens and prints what the last one shows. Not part of the test run: README's start command.
 * With -Dscfinder.signin.code=<token>, it then signs in from the Search tab, as the SoundCloud
 * callback would, runs the search service that starts, as the system would, and prints Home again.
 */
@RunWith(RobolectricTestRunner::class)
class Start {

    @Test
    fun start() {
        var controller: ActivityController<out Activity> = Robolectric.buildActivity(SplashActivity::class.java).setup()
        // The InterstitialAd class here posts its load to the main looper, so idling lets the
        // splash reach the launch of its next activity.
        shadowOf(Looper.getMainLooper()).idle()
        while (true) {
            val next = shadowOf(controller.get()).nextStartedActivity ?: break
            println("started ${next.component?.className}")
            // The intent must name an explicit component class that is an Activity; otherwise the
            // !! or asSubclass throws.
            controller = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup()
            shadowOf(Looper.getMainLooper()).idle()
        }
        val activity = controller.get()
        val code = System.getProperty("scfinder.signin.code")
        // Sign-in only runs when the property is given and the chain ended on Home; in every other
        // case the screen is just printed.
        if (code != null && activity is HomeActivity) {
            activity.findViewById<View>(R.id.launchButton).performClick()
            val request = shadowOf(activity).nextStartedActivityForResult.intent
            controller.pause().stop()
            val login = Robolectric.buildActivity(LoginSoundCloudConnectActivity::class.java, request).setup()
            login.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("scfinder://soundcloud/callback?code=$code")))
            // If the server refuses the code, the login screen stays open, as SignInRulesTest
            // shows, and idleUntil throws "timed out" after 10 seconds.
            idleUntil { login.get().isFinishing }
            println("signed in: result ${shadowOf(login.get()).resultCode}")
            controller.restart().start()
            shadowOf(activity).receiveResult(request, shadowOf(login.get()).resultCode, shadowOf(login.get()).resultIntent)
            controller.resume()
            // The title moves off "Search" once the signed-in profile's name is shown.
            idleUntil { activity.supportActionBar?.title != "Search" }
            // If Home started no service, the search steps are skipped and only the screen is
            // printed.
            shadowOf(activity).nextStartedService?.let { search ->
                println("search: ${search.component?.className}")
                // Robolectric only records the start, so the service is run by hand as the system
                // would.
                Robolectric.buildService(SearchService::class.java, search).create().startCommand(0, 1)
                idleUntil { activity.supportFragmentManager.findFragmentById(R.id.homeContainer) is ArchivesFragment }
                // The wait lasts until the RecyclerView has laid out at least one card, so an
                // archive with no results ends in "timed out".
                idleUntil { cards(activity).isNotEmpty() }
            }
        }
        println("screen: ${activity.javaClass.simpleName}")
        // If the activity is not an AppCompatActivity or has no action bar, the window title is
        // printed instead.
        println("title: ${(activity as? AppCompatActivity)?.supportActionBar?.title ?: activity.title}")
        visibleTexts(activity.window.decorView).forEach { println("text: $it") }
    }

    /**
     * Walks the view tree depth first. A view that is not shown drops its whole subtree, since
     * isShown also checks its ancestors. Blank texts are skipped, and views that are neither
     * TextView nor ViewGroup give nothing.
     */
    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
