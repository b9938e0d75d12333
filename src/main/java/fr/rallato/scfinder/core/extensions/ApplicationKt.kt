/*
 * Relaunches the app's launcher activity from an Application context, replacing the existing task
 * so the app starts again from its first screen.
 */
@file:JvmName("ApplicationKt")

package fr.rallato.scfinder.core.extensions

import android.app.Application
import android.content.Intent

fun Application.restartProcess() {
    val packageManager = packageManager
    val intent = packageManager.getLaunchIntentForPackage(packageName)
    intent?.apply {
        // NEW_TASK is needed when starting from a non-Activity context, and CLEAR_TASK discards
        // the old task's activities.
        setFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        )
    }
    startActivity(intent)
}
