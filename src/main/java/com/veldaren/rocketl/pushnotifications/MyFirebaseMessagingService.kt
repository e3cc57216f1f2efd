/*
 * Turns incoming Firebase Cloud Messaging pushes into notifications and handles token refreshes.
 * onMessageReceived takes title, body and image URL from the message's notification part or its
 * data map, logs a push_received event, and fills two builders: one with custom RemoteViews
 * layouts and one standard big-text notification. The data's pushType then picks the Intent the
 * notification opens, and LauncherUtils checks plus the template value decide which builder is
 * posted under a random id. A read_receipt push only sends a broadcast, and a push with no
 * pushType shows nothing. onNewToken reports the token and subscribes to topics chosen by the same
 * LauncherUtils checks.
 */
package com.veldaren.rocketl.pushnotifications

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.bumptech.glide.Glide
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.myhomescreen.weather.R
import com.veldaren.rocketl.MainLauncher
import com.veldaren.rocketl.customcontent.sms.SmsPlacement
import com.veldaren.rocketl.emojistore.ui.CurrencyActivity
import com.veldaren.rocketl.emojistore.ui.EmojiActivity
import com.veldaren.rocketl.emojistore.ui.SeasonalPushActivity
import com.veldaren.rocketl.iap.DiscountActivity
import com.veldaren.rocketl.iap.IapActivity
import com.veldaren.rocketl.notifications.NotificationChannels
import com.veldaren.rocketl.util.LauncherUtils
import com.veldaren.rocketl.util.Utils

import java.util.Random
import java.util.concurrent.ExecutionException

import timber.log.Timber

class MyFirebaseMessagingService : FirebaseMessagingService() {

    companion object {
        /**
         * Extra key, set to true only on intents built in the else branch of the pushType switch.
         */
        private const val EXTRA_FROM_PUSH = "from_push"
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // The notification part wins for title and body. The data map's imageUrl is read only when
        // that part carries no image URL of its own.
        val imageUrl: Uri?
        val title: String?
        val text: String?
        if (remoteMessage.notification != null) {
            title = remoteMessage.notification!!.title
            text = remoteMessage.notification!!.body
            if (remoteMessage.notification!!.imageUrl != null) {
                imageUrl = remoteMessage.notification!!.imageUrl!!
            } else {
                val strImageUrl: String? = remoteMessage.data["imageUrl"]
                imageUrl = if (strImageUrl != null) Uri.parse(strImageUrl) else null

            }
        } else {
            // A data-only push without a title or body gets an empty string, not null, so the
            // app-name fallback in the builders never applies on this path.
            title = if (remoteMessage.data["title"] != null) remoteMessage.data["title"] else ""
            text = if (remoteMessage.data["body"] != null) remoteMessage.data["body"] else ""
            imageUrl = if (remoteMessage.data["imageUrl"] != null) {
                val strImageUrl = remoteMessage.data["imageUrl"]
                if (strImageUrl != null) Uri.parse(strImageUrl) else null
            } else {
                null
            }
        }
        val url: String? = remoteMessage.data["url"]
        val pushType: String? = remoteMessage.data["pushType"]
        // Missing pushId becomes "none", so the analytics payload and the commerce intents always
        // carry some value.
        val pushId: String = if (remoteMessage.data["pushId"] != null) remoteMessage.data["pushId"] as String else "none"
        // Null becomes "", so the template checks below simply fail to match instead of needing
        // null handling.
        val template: String? = if (remoteMessage.data["template"] != null) remoteMessage.data["template"] else ""

        //Adding push received analytics event
        val payload = HashMap<String, String>()
        // The payload holds pushType only when present and template only when non-empty, while
        // pushId is always present. For example, data {pushId=7} yields {pushId=7}.
        pushType?. let {
            payload["pushType"] = pushType
        }
        payload["pushId"] = pushId
        if (!template.isNullOrEmpty()) {
            payload["template"] = template
        }
        // The event is posted to the main looper, so it runs on the main thread rather than on the
        // thread that delivered the message.
        Handler(Looper.getMainLooper()).post {
            Utils.trackEvent("push_received", remoteMessage.messageId, payload, false)
        }

        // On the email launcher both views use the same layout, so collapsed and expanded
        // notifications look alike.
        val sms_push = RemoteViews(packageName, if (LauncherUtils.isEmailLauncher()) R.layout.email_custom_push else R.layout.sms_custom_push)
        val sms_push_expanded = RemoteViews(packageName, if (LauncherUtils.isEmailLauncher()) R.layout.email_custom_push else R.layout.sms_custom_push_expanded)
        // Only the messenger launcher recolours the background, and only for the "dark" and "blue"
        // templates. Other templates keep the layout's default background.
        if (LauncherUtils.isMessengerLauncher()) {
            if (template.equals("dark")) {
                sms_push.setImageViewResource(R.id.sms_push_bg, R.drawable.bg_notification_dark)
                sms_push_expanded.setImageViewResource(R.id.sms_push_bg_expanded, R.drawable.bg_notification_dark)
            } else if (template.equals("blue")) {
                sms_push.setImageViewResource(R.id.sms_push_bg, R.drawable.bg_notification_blue)
                sms_push_expanded.setImageViewResource(R.id.sms_push_bg_expanded, R.drawable.bg_notification_blue)
            }
        }

        // Any failure while loading the image is caught and printed. The icon then stays as the
        // layout defines it, because the crown fallback is set only when there is no URL at all.
        try {
            if(imageUrl != null){
                // get() blocks this thread until Glide has fetched and decoded a 128x128 bitmap.
                val image = Glide.with(this).asBitmap().load(imageUrl).submit(128, 128).get()

                sms_push.setViewVisibility(R.id.sms_push_icon, View.VISIBLE)
                sms_push.setImageViewBitmap(R.id.sms_push_icon, image)
                sms_push_expanded.setViewVisibility(R.id.sms_push_icon_expanded, View.VISIBLE)
                sms_push_expanded.setImageViewBitmap(R.id.sms_push_icon_expanded, image)
            } else {
                sms_push.setImageViewResource(R.id.sms_push_icon, R.drawable.ic_sms_notif_crown)
                sms_push_expanded.setImageViewResource(R.id.sms_push_icon_expanded, R.drawable.ic_sms_notif_crown)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        sms_push.setTextViewText(R.id.sms_push_title, title)
        sms_push_expanded.setTextViewText(R.id.sms_push_title_expanded, title)
        sms_push_expanded.setTextViewText(R.id.sms_push_description_expanded, text)

        // This builder is used only for the custom templates chosen near the end. It carries the
        // RemoteViews and has no large icon or accent colour.
        val mBuilderForSmsNotification = NotificationCompat.Builder(this, NotificationChannels.FIREBASE_ID)
                .setSmallIcon(R.drawable.ic_stat_notification)
                .setContentTitle(if (title != null) title else getString(R.string.app_name))
                .setContentText(text)
                .setAutoCancel(true)
                .setGroup(Random().nextInt().toString())
                .setCustomContentView(sms_push)
                .setCustomBigContentView(sms_push_expanded)
                .setDefaults(Notification.DEFAULT_SOUND or Notification.DEFAULT_LIGHTS or Notification.DEFAULT_VIBRATE)

        // This is the default notification. BigTextStyle lets a long body expand instead of being
        // cut to one line.
        val mBuilder = NotificationCompat.Builder(this, NotificationChannels.FIREBASE_ID)
                .setSmallIcon(R.drawable.ic_stat_notification)
                .setContentTitle(if (title != null) title else getString(R.string.app_name))
                .setContentText(text)
                .setAutoCancel(true)
                .setGroup(Random().nextInt().toString())
                .setStyle(NotificationCompat.BigTextStyle()
                        .bigText(text))
                .setDefaults(Notification.DEFAULT_SOUND or Notification.DEFAULT_LIGHTS or Notification.DEFAULT_VIBRATE)
                .setColor(applicationContext.resources.getColor(R.color.primary))

        // The image is fetched a second time here, and only for the standard builder's large icon.
        // Only ExecutionException and InterruptedException are caught, so other exceptions from
        // the load propagate.
        imageUrl?.let {
            try {
                val bitmap: Bitmap = Glide.with(applicationContext)
                        .asBitmap()
                        .load(imageUrl)
                        .submit(128, 128)
                        .get()
                mBuilder.setLargeIcon(bitmap)
            } catch (e: ExecutionException) {
                e.printStackTrace()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }

        // Stays unassigned when pushType is null. That whole block is skipped, so such pushes are
        // tracked but never shown.
        var intent: Intent?
        if (pushType != null) {

            // The commerce branches open their screens with SINGLE_TOP and pass a push event
            // source plus push_id. The survey and seasonal branches pass neither.
            when (pushType) {
                "messenger_iap" -> {
                    intent = Intent(applicationContext, IapActivity::class.java)
                    intent?.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                    intent?.putExtra("event_source", SmsPlacement.PUSH_NOTIFICATION.location)
                    intent?.putExtra("push_id", pushId)
                }
                "messenger_discount" -> {
                    intent = Intent(applicationContext, DiscountActivity::class.java)
                    intent?.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                    intent?.putExtra("event_source", SmsPlacement.PUSH_NOTIFICATION.location)
                    intent?.putExtra("push_id", pushId)
                }
                "messenger_survey", "email_survey" -> {
                    // With a url the notification opens it through ACTION_VIEW in whatever app
                    // handles it; otherwise it opens MainLauncher. No flags are added in this
                    // branch.
                    if (url != null) {
                        intent = Intent(Intent.ACTION_VIEW)
                        intent?.data = Uri.parse(url)
                    } else {
                        intent = Intent(applicationContext, MainLauncher::class.java)
                    }
                }
                "messenger_seasonal" -> {
                    // This title is a new local that shadows the outer one and is read straight
                    // from the data map, so the notification title above is not used for the
                    // seasonal screen.
                    val buttonText = remoteMessage.data["buttonText"]
                    val originalPrice = remoteMessage.data["originalPrice"]
                    val title = remoteMessage.data["title"]
                    val image = remoteMessage.data["image"]
                    val description = remoteMessage.data["description"]

                    // Each field the push omits falls back to a fixed literal, so
                    // SeasonalPushActivity always receives all five extras.
                    val bTxt = buttonText ?: "Get this deal!"
                    val origPrice = originalPrice ?: "$17.99"
                    val ttl = title ?: "Emojis are ready!"
                    val img = image ?: "1"
                    val desc = description ?: "Seasonal Emojis +3100 Coins"

                    intent = Intent(applicationContext, SeasonalPushActivity::class.java)
                    intent?.putExtra("buttonText", bTxt)
                    intent?.putExtra("originalPrice", origPrice)
                    intent?.putExtra("title", ttl)
                    intent?.putExtra("image", img)
                    intent?.putExtra("description", desc)
                    intent?.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                }
                "messenger_emoji" -> {
                    intent = Intent(applicationContext, EmojiActivity::class.java)
                    intent?.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                    intent?.putExtra("event_source", SmsPlacement.PUSH_NOTIFICATION.location)
                    intent?.putExtra("push_id", pushId)
                }
                "messenger_coins" -> {
                    intent = Intent(applicationContext, CurrencyActivity::class.java)
                    intent?.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                    intent?.putExtra("event_source", SmsPlacement.PUSH_NOTIFICATION.location)
                    intent?.putExtra("push_id", pushId)
                }
                "read_receipt" -> {

                    // A read receipt logs its own event, broadcasts the pixelId under
                    // "action_read_receipt", and returns before any notification is built or
                    // shown.
                    Utils.trackEvent("inbox_received_read_receipt")
                    val pixelId: String? = remoteMessage.data["pixelId"]
                    Timber.d("Received message from firebase: $pixelId")
                    val intent = Intent("action_read_receipt")
                    intent.putExtra("read_receipt_pixel_id", pixelId)
                    sendBroadcast(intent)
                    return
                }
                else -> {
                    // Any other pushType, including an unknown one, gets the url-or-MainLauncher
                    // choice. NEW_TASK with CLEAR_TASK starts the target in a fresh task.
                    if (url != null) {
                        intent = Intent(Intent.ACTION_VIEW)
                        intent?.data = Uri.parse(url)
                    } else {
                        intent = Intent(applicationContext, MainLauncher::class.java)
                    }
                    intent?.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    intent?.putExtra(EXTRA_FROM_PUSH, true)
                }

            }

            // Each push gets its own id, used as its PendingIntent's request code too, so a newer
            // push to the same target does not replace the extras an older notification opens.
            val notificationId = Random().nextInt()
            // Because the request code is unique per push, FLAG_UPDATE_CURRENT has no earlier
            // PendingIntent to overwrite. Both builders share this one intent.
            val pendingIntent = PendingIntent.getActivity(applicationContext, notificationId /* Request code */, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            mBuilder.setContentIntent(pendingIntent)
            mBuilderForSmsNotification.setContentIntent(pendingIntent)

            val mNotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            if (mNotificationManager != null) {
                // The channel is created on every shown push. Creating a channel whose id already
                // exists leaves the user's settings for it unchanged.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Only required for Android versions 26+
                    mNotificationManager.createNotificationChannel(getNotificationChannel()!!)
                }

                // The custom builder is used only for messenger with template dark or blue, or for
                // email with special or smsstyle. For example, messenger with "special" falls
                // through to the standard builder.
                if (LauncherUtils.isMessengerLauncher() && (template.equals("dark") || template.equals("blue"))) {
                    // Its own id keeps each push as its own notification instead of replacing the
                    // last one.
                    mNotificationManager.notify(notificationId, mBuilderForSmsNotification.build())
                } else if (LauncherUtils.isEmailLauncher() && (template.equals("special") || template.equals("smsstyle"))) {
                    mNotificationManager.notify(notificationId, mBuilderForSmsNotification.build())
                } else {
                    mNotificationManager.notify(notificationId, mBuilder.build())
                }
                // Logged only after notify is called, so pushes with no pushType and read receipts
                // never record this event.
                Utils.trackEvent("push_notification_shown")
            }
        }
    }

    /**
     * Each new token is reported first, then topics are subscribed according to the LauncherUtils
     * checks. More than one of those checks could match, and each match adds its topics.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        sendRegistrationToServer(token)
        if (LauncherUtils.isMessengerLauncher()) {
            FirebaseMessaging.getInstance().subscribeToTopic("sms_all")
            FirebaseMessaging.getInstance().subscribeToTopic("sms_non_subscribers")
            FirebaseMessaging.getInstance().subscribeToTopic("sms_walkthrough_not_completed")
            FirebaseMessaging.getInstance().subscribeToTopic("sms_non_defaulters")
            // nextInt(3) returns 0, 1 or 2, so exactly one of the three test topics is picked,
            // each with equal chance, on every token refresh.
            val abValue = Random().nextInt(3)
            if (abValue == 0) {
                FirebaseMessaging.getInstance().subscribeToTopic("sms_test_a")
            } else if (abValue == 1) {
                FirebaseMessaging.getInstance().subscribeToTopic("sms_test_b")
            } else if (abValue == 2) {
                FirebaseMessaging.getInstance().subscribeToTopic("sms_test_c")
            }
        }
        if (LauncherUtils.isFinanceLauncher())
            FirebaseMessaging.getInstance().subscribeToTopic("finance_all")
        if (LauncherUtils.isEmailLauncher())
            FirebaseMessaging.getInstance().subscribeToTopic("email_all")
    }

    /**
     * Called only inside the SDK_INT check in onMessageReceived, which matches the TargetApi
     * level.
     */
    @TargetApi(Build.VERSION_CODES.O)
    fun getNotificationChannel(): NotificationChannel? {
        return NotificationChannels.firebaseChannel()
    }

    /**
     * Reports the refreshed FCM token as an analytics event.
     *
     * @param token The new token.
     */
    private fun sendRegistrationToServer(token: String?) {
        Timber.d("Refreshed token: %s", token)
        // A null token is sent as "". The event goes through the main looper, as the push_received
        // event does, and the only other effect here is the debug log.
        val handler = Handler(Looper.getMainLooper())
        val payload = HashMap<String, String>()
        payload["fb_token"] = token ?: ""
        handler.post { Utils.trackEvent("fb_token_refresh", null, payload, true) }
    }
}
