/*
 * Builds and posts one notification announcing new Gmail messages for one account. The constructor
 * gets the system NotificationManager and, on API 26 and later, registers the incoming-email
 * channel before notifyNewMessages can post to it. notifyNewMessages picks a layout by list size.
 * A single message shows its sender and subject. Any other size shows a count with up to four
 * sender and snippet lines. Both layouts open InboxFragment.pendingIntent on tap and are posted
 * under one fixed id.
 */
package com.veldaren.rocketl.customcontent.productivity.email.utils

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.services.gmail.model.Message
import com.myhomescreen.weather.R
import com.veldaren.rocketl.LauncherApp
import com.veldaren.rocketl.customcontent.productivity.email.ui.inbox.InboxFragment
import com.veldaren.rocketl.notifications.NotificationChannels
import com.veldaren.rocketl.util.Utils

import java.util.Random

class InboxNotificationManager {
    /**
     * Assigned once in init from the system service; emailChannel below is assigned only on API 26
     * and later, so reading it on older releases throws.
     */
    private val notificationManager: NotificationManager?
    private lateinit var emailChannel: NotificationChannel

    /**
     * The builder in notifyNewMessages posts to NotificationChannels.INCOMING_EMAIL_ID, so this
     * channel is expected to carry that id.
     */
    private fun getNotificationChannel(): NotificationChannel {
        return NotificationChannels.incomingEmailChannel()
    }

    /**
     * The single-message branch reads responses[0], and each message used must have
     * payload.headers; emailId only goes into an intent extra.
     */
    @TargetApi(Build.VERSION_CODES.O)
    fun notifyNewMessages(
        credential: GoogleAccountCredential,
        responses: MutableList<Message>,
        emailId: String?
    ) {

        val context = LauncherApp.application.applicationContext
        val notificationBuilder = NotificationCompat.Builder(context, NotificationChannels.INCOMING_EMAIL_ID)
        // Scales the 64 dp large icon to pixels: at density 2.0 the bitmap is 128 by 128.
        val density = context.resources.displayMetrics.density

        val intent = Intent(context, EmailService::class.java)
        val bundle = Bundle()
        bundle.putString("emailId", emailId)
        intent.putExtras(bundle)
        intent.action = "archive"
        PendingIntent.getActivity(context, System.currentTimeMillis().toInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT)

        val notification =
            if (responses.size == 1) {
                val m = responses[0]
                var from = ""
                var subject = ""
                val headers = m.payload.headers
                // If a header repeats, the last one wins; a missing From or Subject leaves the
                // empty string.
                for (header in headers) {
                    when (header.name) {
                        "From" -> from = header.value
                    }
                    when (header.name) {
                        "Subject" -> subject = header.value
                    }
                }
                // Double quotes are removed before HTML decoding, so a quoted display name shows
                // without its quotes.
                val title = " New Message From: " + Html.fromHtml(from.replace("\"", ""))
                notificationBuilder.setTicker(title).setSmallIcon(R.drawable.ic_envelope_solid)
                    .setWhen(System.currentTimeMillis())
                    .setContentTitle(title)
                    .setContentText(subject)
                    .setNumber(responses.size)
                    .setContentIntent(InboxFragment.pendingIntent)
                    .setColor(ContextCompat.getColor(context, R.color.primary))
                    .setLargeIcon(
                        ContextCompat.getDrawable(context, R.drawable.ic_app_email)?.toBitmap(
                            (64 * density).toInt(),
                            (64 * density).toInt()
                        )
                    )
                    .addAction(0, "View email", InboxFragment.pendingIntent)
                // Wrapping the builder attaches the style to it, and build() returns the finished
                // Notification from that builder.
                NotificationCompat.InboxStyle(notificationBuilder)
                    .setBigContentTitle("New Message").addLine("${from}: ${m.snippet}")
                    .build()

            } else {
                // Reached for any size other than one, including zero: three messages give "3 New
                // Messages for: " followed by the account name.
                val contentTitle = responses.size.toString() + " New Messages for: " + credential.selectedAccountName
                notificationBuilder.setTicker(contentTitle).setSmallIcon(R.drawable.ic_envelope_solid)
                    .setWhen(System.currentTimeMillis())
                    .setContentTitle(contentTitle)
                    .setContentText("Click to view emails details")
                    .setNumber(responses.size)
                    .setContentIntent(InboxFragment.pendingIntent)
                    .setColor(ContextCompat.getColor(context, R.color.primary))
                    .setLargeIcon(
                        ContextCompat.getDrawable(context, R.drawable.ic_app_email)?.toBitmap(
                            (64 * density).toInt(),
                            (64 * density).toInt()
                        )
                    )
                    .addAction(0, "View emails", InboxFragment.pendingIntent)

                val inbox = NotificationCompat.InboxStyle(notificationBuilder)
                    .setBigContentTitle("Your Messages:")

                // list at most four senders; the rest are counted in the summary
                for (i in 0 until responses.size) {
                    // Messages past index 3 add no line, though the loop still runs over all of
                    // them.
                    if (i < 4) {
                        val headers = responses[i].payload.headers
                        var from = ""
                        for (header in headers) {
                            if (header.name == "From"
                            ) {
                                from = header.value
                            }
                        }
                        inbox.addLine("${from}: ${responses[i].snippet}")
                    }
                }
                // With six messages this is 2 and the summary reads "+2 More"; four or fewer give
                // zero or less and no summary.
                val remainingCount = responses.size - 4
                if (remainingCount > 0) {
                    inbox.setSummaryText("+$remainingCount More")
                }

                inbox.build()
            }

        // Bits are ORed onto the built Notification so existing ones stay; on API 26 and later the
        // channel governs sound, vibration and lights instead.
        notification!!.defaults = notification.defaults or Notification.DEFAULT_SOUND
        notification.defaults = notification.defaults or Notification.DEFAULT_VIBRATE
        notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
        notification.defaults = notification.defaults or Notification.DEFAULT_LIGHTS

        // The fixed id 245 makes each call replace the previous email notification instead of
        // adding another.
        notificationManager?.notify(245, notification)

        Utils.trackEvent("email_notification_sent")
    }

    /**
     * Runs at construction, so on API 26 and later the channel exists before any notification is
     * posted to it.
     */
    init {
        Random()
        val application = LauncherApp.application
        notificationManager =
            application.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            emailChannel = getNotificationChannel()
            notificationManager?.createNotificationChannel(emailChannel)
        }
    }
}
