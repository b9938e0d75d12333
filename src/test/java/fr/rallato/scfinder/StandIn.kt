package fr.rallato.scfinder

import android.os.Looper

import fr.rallato.scfinder.network.API_URL_PROPERTY

import java.io.StringReader

import org.koin.core.context.GlobalContext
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
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}

inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

const val ALICE_AND_BOB = """{
  "users": [
    {"id": "1001", "username": "alice", "permalink_url": "https://soundcloud.com/alice", "track_count": 3},
    {"id": "1002", "username": "bob", "permalink_url": "https://soundcloud.com/bob", "track_count": 8}
  ],
  "tokens": {"alice-token": "1001"},
  "follows": [["1001", "1002"]]
}"""
