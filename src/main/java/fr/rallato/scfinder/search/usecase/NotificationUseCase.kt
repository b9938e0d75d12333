/*
 * Posts, updates and removes one status-bar notification that tracks a running search and then
 * reports its end. The constructor registers a low-importance channel first, so every later notify
 * call has a channel to post to on newer Android versions. Both notify methods start from the same
 * channel-bound builder with the launcher large icon and post under the same id, so the end
 * notification replaces the progress one instead of stacking beside it. Tapping either one opens
 * HomeActivity.
 */
package fr.rallato.scfinder.search.usecase

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build

import androidx.core.app.NotificationCompat

import fr.rallato.scfinder.R
import fr.rallato.scfinder.home.ui.HomeActivity

class NotificationUseCase constructor(
    private val context: Context,
    private val notificationManager: NotificationManager
) {

    companion object {
        /**
         * One id shared by notifyProgress, notifyEnd and cancel, so each notify replaces the
         * notification that is already showing.
         */
        private const val NOTIFICATION_ID = 23124
        private const val NOTIFICATION_REQUEST_CODE = 7654
        const val RESEARCH_PROGRESSION_CHANNEL_ID = "research_evolution"
    }

    /**
     * Runs during construction so the channel exists before any notification is posted to it.
     */
    init {
        createNotificationChannel(context)
    }

    fun notifyProgress(progress: Int, maxProgress: Int) {
        val intent = Intent(context, HomeActivity::class.java)
        // The request code and intent are the same on every call, so FLAG_UPDATE_CURRENT updates
        // the existing PendingIntent rather than creating a new one; FLAG_ONE_SHOT lets it be used
        // only once.
        val pendingIntent = PendingIntent.getActivity(
            context,
            NOTIFICATION_REQUEST_CODE,
            intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val notification = notificationBuilder()
            .apply {
                setSmallIcon(android.R.drawable.ic_menu_search)
                setDefaults(Notification.DEFAULT_LIGHTS)
                setContentTitle(context.getString(R.string.app_name))
                setContentText(context.getString(R.string.notification_search_running))
                // A determinate bar: for example, progress 30 with maxProgress 120 shows a quarter
                // filled.
                setProgress(maxProgress, progress, false)
                setContentIntent(pendingIntent)
                setVibrate(longArrayOf(0))
            }

        notificationManager.notify(NOTIFICATION_ID, notification.build())
    }

    fun notifyEnd() {
        val intent = Intent(context, HomeActivity::class.java)
        val pendingIntent = PendingIntent.getActivity(
            context,
            NOTIFICATION_REQUEST_CODE,
            intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val notification = notificationBuilder()
            .apply {
                setSmallIcon(R.drawable.ic_stat_notify_end)
                setDefaults(Notification.DEFAULT_LIGHTS)
                setContentTitle(context.getString(R.string.notification_search_done_title))
                setContentText(context.getString(R.string.notification_search_done_content))
                setContentIntent(pendingIntent)
                // A max of 0 in determinate mode removes the bar left over from notifyProgress
                // under the same id.
                setProgress(0, 0, false)
                // Unlike the progress notification, this one is dismissed when the user taps it.
                setAutoCancel(true)
                setVibrate(longArrayOf(0))
            }

        notificationManager.notify(NOTIFICATION_ID, notification.build())
    }

    fun cancel() {
        notificationManager.cancel(NOTIFICATION_ID)
    }

    private fun notificationBuilder() =
        NotificationCompat.Builder(context, RESEARCH_PROGRESSION_CHANNEL_ID)
            .apply {
                setLargeIcon(
                    BitmapFactory.decodeResource(
                        context.resources,
                        R.drawable.ic_launcher_scfinder
                    )
                )
            }

    private fun createNotificationChannel(context: Context) {
        // NotificationChannel exists only from API 26; on older versions this step is skipped and
        // notifications post without a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = context.getString(R.string.notification_channel_name)
            val channel = NotificationChannel(
                RESEARCH_PROGRESSION_CHANNEL_ID,
                name,
                NotificationManager.IMPORTANCE_LOW
            ).apply {
                description = context.getString(R.string.notification_channel_description)
                enableVibration(false)
            }
            notificationManager.createNotificationChannel(channel)
        }
    }
}
