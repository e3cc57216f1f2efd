/*
 * Provides stateless helpers for the email feature: a Retrofit client for cloud functions and two
 * kinds of notification. Both notification methods follow the same order. They build the
 * notification with NotificationCompat and attach a PendingIntent that opens
 * DummyInboxIconActivity with a boolean extra naming the kind. They then create the channel on API
 * 26 and later, post, and record an analytics event. Response reminders take their id from the
 * caller, while read receipts draw a random one.
 */
package com.veldaren.rocketl.customcontent.productivity.email.utils

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.myhomescreen.weather.R
import com.veldaren.rocketl.config.ServerSettings
import com.veldaren.rocketl.notifications.NotificationChannels
import com.veldaren.rocketl.util.Utils

import kotlin.random.Random

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import timber.log.Timber

/**
 * Holds no state; every member works only from its arguments.
 */
object InboxUtils {

    /**
     * Returns a customized Notification Channel for Firebase notifications.
     *
     * @return a notification channel used for Firebase notifications
     */
    @TargetApi(Build.VERSION_CODES.O)
    private fun getFirebaseNotificationChannel(): NotificationChannel {
        return NotificationChannels.firebaseChannel()
    }

    /**
     * Returns a customized Notification Channel for Response Reminder notifications.
     *
     * @return a notification channel used for Response Reminder notifications
     */
    @TargetApi(Build.VERSION_CODES.O)
    private fun getResponseReminderNotificationChannel(): NotificationChannel {
        return NotificationChannels.responseReminderChannel()
    }

    /**
     * Each call builds a new OkHttp client and Retrofit instance; nothing is cached between calls.
     */
    fun retrofitCloudFunction(): Retrofit {
        val client = OkHttpClient.Builder()
        val logging = HttpLoggingInterceptor()
        // BODY logs the headers and full bodies of every request and response.
        logging.level = HttpLoggingInterceptor.Level.BODY
        client.addInterceptor(logging)

        // Retrofit rejects a base URL whose path does not end in a slash, so the value returned
        // here must keep that trailing slash.
        val builder = Retrofit.Builder()
                .baseUrl(ServerSettings.baseUrl("https://functions.example/"))
                .addConverterFactory(GsonConverterFactory.create())
        builder.client(client.build())

        return builder.build()
    }

    /**
     * A null context returns without posting or tracking; reusing a notifId replaces the earlier
     * reminder with that id.
     */
    fun sendResponseReminderNotification(context: Context?, fromWho: String?, notifId: Int) {
        if (context == null) {
            return
        }
        // With a null fromWho the text falls back to a generic reminder instead of naming a
        // sender.
        val builder = NotificationCompat.Builder(context, NotificationChannels.RESPONSE_REMINDER_ID)
                .setSmallIcon(R.drawable.ic_stat_notification)
                .setContentTitle("Response Reminder")
                .setContentText(if (fromWho != null) "Remember to send a reply to $fromWho" else "You have messages waiting to be replied to")
                .setAutoCancel(true)
                .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                .setDefaults(Notification.DEFAULT_VIBRATE or Notification.DEFAULT_SOUND or Notification.DEFAULT_LIGHTS)
                .setColor(ContextCompat.getColor(context, R.color.primary))

        val messagingIntent = Intent(context.applicationContext,
                DummyInboxIconActivity::class.java)
        messagingIntent.putExtra("responseReminderExtra", true)
        // NEW_TASK with CLEAR_TASK makes the activity start in a fresh task, clearing any task it
        // already had.
        messagingIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // The two notification kinds use their own request codes (1243, 1244) with the same target
        // activity: extras are not part of PendingIntent matching, so a shared code would let
        // FLAG_UPDATE_CURRENT overwrite the extras of the other kind's notification.
        val pi = PendingIntent.getActivity(context.applicationContext, 1243,
                messagingIntent, PendingIntent.FLAG_UPDATE_CURRENT)

        builder.setContentIntent(pi)

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Runs on every call; creating a channel whose id already exists keeps the settings the
        // user chose for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = getResponseReminderNotificationChannel()
            notificationManager?.createNotificationChannel(notificationChannel)
        }

        notificationManager?.notify(notifId, builder.build())

        Utils.trackEvent("response_reminder_notif_created")
    }

    fun sendReadReceiptPushNotification(context: Context, title: String, body: String) {
        // The non-null assertion throws if the drawable cannot be loaded.
        val drawable: Drawable = ContextCompat.getDrawable(context, R.drawable.ic_check_double_solid)!!
        // The drawable is drawn onto a bitmap at its intrinsic size; createBitmap throws when that
        // width or height is not positive.
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        // The large icon is scaled to a fixed 128 by 128 pixels without filtering, whatever the
        // screen density.
        val mBuilder = NotificationCompat.Builder(context, NotificationChannels.FIREBASE_ID)
                .setSmallIcon(R.drawable.ic_stat_notification)
                .setContentTitle(title)
                .setContentText(body)
                .setLargeIcon(Bitmap.createScaledBitmap(bitmap, 128, 128, false))
                .setAutoCancel(true)
                .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                .setDefaults(Notification.DEFAULT_VIBRATE or Notification.DEFAULT_SOUND or Notification.DEFAULT_LIGHTS)
                .setColor(ContextCompat.getColor(context, R.color.primary))

        val messagingIntent = Intent(context.applicationContext,
            DummyInboxIconActivity::class.java)
        // Only this boolean extra distinguishes it from the response-reminder intent built the
        // same way.
        messagingIntent.putExtra("readReceiptExtra", true)
        messagingIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        val pi = PendingIntent.getActivity(context.applicationContext, 1244,
            messagingIntent, PendingIntent.FLAG_UPDATE_CURRENT)

        mBuilder.setContentIntent(pi)

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = getFirebaseNotificationChannel()
            notificationManager?.createNotificationChannel(notificationChannel)
        }

        // A random id gives each read receipt its own notification, so new ones add to earlier
        // ones rather than replacing them.
        notificationManager?.notify(Random.nextInt(), mBuilder.build())

        Timber.d("Received message from firebase: sending notification")

        Utils.trackEvent("inbox_read_receipt_notif_shown")
    }
}
