/*
 * Runs as a scheduled job that checks whether this keyboard is the default input method. If it is
 * not, the job posts a high-priority notification, and tapping it opens MainLauncher with an
 * action saying whether the keyboard still needs enabling or only needs choosing as the default.
 * The work is synchronous, so the job reports itself finished as soon as onStartJob returns.
 * sendNotification creates the notification channel and the manager reference first, then builds,
 * flags and posts the notification.
 */
package com.veldaren.rocketl.keyboard

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build

import androidx.core.app.NotificationCompat

import com.myhomescreen.weather.R
import com.veldaren.rocketl.MainLauncher

import timber.log.Timber

class KeyboardJobService : JobService() {
    private var mNotifyManager: NotificationManager? = null
    override fun onStartJob(params: JobParameters?): Boolean {
        Timber.d("Starting KeyboardJobService run...")
        // Three cases: not enabled gives the enable prompt, enabled but not default gives the
        // default prompt, and already default posts nothing.
        if (!KeyboardUtils.isThisKeyboardSetAsDefaultIME(applicationContext)) {
            sendNotification(applicationContext, if(!KeyboardUtils.isThisKeyboardEnabled(applicationContext)){
                "action_keyboard_enable_prompt"
            } else {
                "action_keyboard_default_prompt"
            })
        }
        // Returning false tells the scheduler that no work is still running, so jobFinished is not
        // needed.
        return false
    }

    private fun createNotificationChannel(context: Context) {
        // mNotifyManager is only assigned here. If sendNotification did not call this first, its
        // let block would skip posting.
        mNotifyManager = context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from API 26. Below that, the channel id passed to the
        // builder has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            // Create a NotificationChannel
            val notificationChannel = NotificationChannel(
                    "primary_keyboard_notification_channel",
                    context.getString(R.string.default_keyboard_notif_channel_name),
                    importance
            )
            notificationChannel.enableLights(true)
            notificationChannel.lightColor = Color.RED
            notificationChannel.enableVibration(true)
            notificationChannel.description =
                    context.getString(R.string.default_keyboard_notif_description)
            mNotifyManager?.createNotificationChannel(notificationChannel)
        }
    }

    private fun configNotificationFlags(note: Notification): Notification {
        // Flags are added to the built notification. FLAG_ONGOING_EVENT keeps the user from
        // swiping it away, and FLAG_ONLY_ALERT_ONCE keeps a re-post with the same id from sounding
        // again.
        note.flags = note.flags or (Notification.FLAG_ONGOING_EVENT or Notification.FLAG_ONLY_ALERT_ONCE or Notification.FLAG_SHOW_LIGHTS)
        return note
    }

    private fun sendNotification(context: Context, action: String) {
        createNotificationChannel(context)
        val intent = Intent(context, MainLauncher::class.java)
        intent.action = action
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // With FLAG_UPDATE_CURRENT, a matching existing PendingIntent is reused with this intent's
        // extras. The action is part of the match, so the two prompt actions give separate
        // PendingIntents.
        val pendingIntent = PendingIntent.getActivity(
                context,
                95694,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
        )
        val builder = NotificationCompat.Builder(context, "primary_keyboard_notification_channel")
                .setContentTitle(context.getString(R.string.default_keyboard_notif_msg_name))
                .setContentText(context.getString(R.string.default_keyboard_notif_msg_text))
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.keyboard_notification_icon)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDefaults(NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_VIBRATE or NotificationCompat.DEFAULT_LIGHTS)
                .setAutoCancel(true)
        mNotifyManager?.let {
            val notification = builder.build()
            configNotificationFlags(notification)
            // Each run posts under the same id, so a later run replaces the earlier notification
            // rather than adding a second one.
            it.notify(30602, notification)
        }
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        // Returning true asks the scheduler to reschedule the job if it is stopped before
        // finishing.
        return true
    }
}
