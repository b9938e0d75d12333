package fr.rallato.scfinder

import android.os.Looper
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomnavigation.BottomNavigationView

import fr.rallato.scfinder.archives.presentation.resultlist.UserResultView

import fr.rallato.scfinder.database.ScFinderDatabase
import fr.rallato.scfinder.home.ui.HomeActivity
import fr.rallato.scfinder.network.API_URL_PROPERTY
import fr.rallato.scfinder.search.usecase.model.User

import java.io.StringReader

import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

import soundcloud.SoundCloudServer

/**
 * Starts the SoundCloud stand-in on a free port with these users, tokens and follow relations,
 * and points the app's API address at it.
 */
fun startStandIn(data: String): SoundCloudServer =
    SoundCloudServer.start(0, StringReader(data)).also {
        System.setProperty(API_URL_PROPERTY, it.baseUrl)
    }

/**
 * Runs the main looper until the condition holds, while network calls end on their own threads.
 */
fun idleUntil(condition: () -> Boolean) {
    // A ten-second limit makes a condition that never holds fail the test instead of hanging it.
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        // Idling runs the main-thread callbacks that network replies have posted so far.
        shadowOf(Looper.getMainLooper()).idle()
        // The short sleep gives the network threads time to answer without a busy spin.
        Thread.sleep(5)
    }
}

/**
 * Works only while Koin is started, between the activity's setup and stopKoin.
 */
inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

/**
 * alice-token signs in as alice (1001), who follows bob, so bob has one follower and alice one
 * following.
 */
const val ALICE_AND_BOB = """{
  "users": [
    {"id": "1001", "username": "alice", "permalink_url": "https://soundcloud.com/alice", "track_count": 3},
    {"id": "1002", "username": "bob", "permalink_url": "https://soundcloud.com/bob", "track_count": 8}
  ],
  "tokens": {"alice-token": "1001"},
  "follows": [["1001", "1002"]]
}"""

/**
 * Stand-in data: users named by their ids, alice-token signs in as the first one, and each pair
 * follows (follower, followed).
 */
fun graph(vararg follows: Pair<String, String>, users: List<String> = follows.flatMap { it.toList() }.distinct()): String =
    """{"users": [${users.joinToString { """{"id": "$it", "username": "$it", "permalink_url": "https://soundcloud.com/$it", "track_count": 1}""" }}],
       "tokens": {"alice-token": "${users.first()}"},
       "follows": [${follows.joinToString { """["${it.first}", "${it.second}"]""" }}]}"""

/**
 * The accounts an archive holds, in the order they were stored, with their weights.
 */
fun archived(archiveId: Long): List<Pair<String, Int>> =
    koin<ScFinderDatabase>().openHelper.readableDatabase
        .query("SELECT username, weight FROM users WHERE archive_id = ? ORDER BY id", arrayOf<Any>(archiveId))
        .use { cursor -> generateSequence { if (cursor.moveToNext()) cursor.getString(0) to cursor.getInt(1) else null }.toList() }

/**
 * Home on the Archives tab.
 */
fun openArchives(): HomeActivity {
    val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    // Setting the selected item acts like a tap, so the item listener switches the page.
    home.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.navigationItemArchives
    return home
}

/**
 * The result cards the shown archive page has laid out.
 */
fun cards(home: HomeActivity): List<UserResultView> {
    // A page without a RecyclerView gives no cards rather than failing.
    val list = home.findViewById<RecyclerView>(R.id.recyclerView) ?: return emptyList()
    // Only laid-out children count, so cards scrolled out of view are missing, and any other child
    // view type fails the cast.
    return (0 until list.childCount).map { list.getChildAt(it) as UserResultView }
}

/**
 * A card without a view of that id fails with a NullPointerException.
 */
fun UserResultView.text(id: Int): String = findViewById<TextView>(id).text.toString()

fun user(name: String) = User(name, name, 0, 2, "https://soundcloud.com/$name", 1, null, false)
