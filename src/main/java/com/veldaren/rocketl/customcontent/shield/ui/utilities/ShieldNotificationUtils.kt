/*
 * Checks and requests this app's notification listener access and posts the Shield notifications.
 * Every notification posted here uses id 231, so the masked-count, lock-apps and permission
 * notifications replace one another rather than stacking. refreshShieldNotification picks which
 * prompt to show from the lock flag in ShieldPreferenceManager and the listener check.
 * getNotificationManager creates the Shield channel before each post.
 */
package com.veldaren.rocketl.customcontent.shield.ui.utilities

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.widget.RemoteViews
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.myhomescreen.weather.R
import com.veldaren.rocketl.MainLauncher
import com.veldaren.rocketl.customcontent.shield.data.managers.ShieldPreferenceManager
import com.veldaren.rocketl.customcontent.shield.ui.activities.NotificationPermissionGuidelineActivity
import com.veldaren.rocketl.notifications.NotificationChannels
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import timber.log.Timber

object ShieldNotificationUtils {

    fun isNotificationListenerEnabled(context: Context?): Boolean {
        context?.let {
            val ownPackage = context.packageName
            val flat = Settings.Secure.getString(
                context.contentResolver,
                "enabled_notification_listeners"
            )
            if (!TextUtils.isEmpty(flat)) {
                // The secure setting holds flattened component names separated by colons; for
                // example, "com.a/.Svc:com.b/com.b.Svc" splits into two entries, and the check
                // succeeds if either one belongs to this package.
                val enabledListeners: Array<String> = flat.split(":").toTypedArray()
                for (i in enabledListeners.indices) {
                    val cn = ComponentName.unflattenFromString(enabledListeners[i])
                    if (cn != null) {
                        // Only the package name is compared, so any listener component from this
                        // app counts as enabled.
                        if (TextUtils.equals(ownPackage, cn.packageName)) {
                            return true
                        }
                    }
                }
            }
        }
        // Reached for a null context, a missing or empty setting, or a list with no entry from
        // this package.
        return false
    }

    fun sendUserToNotificationSettings(activity: Activity): Boolean {
        return try {
            // Request code 7982 is the value that the walkthrough dialog's onActivityResult checks
            // for.
            activity.startActivityForResult(
                Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS),
                7982
            )
            // Started right after the settings screen, so the guideline activity opens on top of
            // it.
            activity.startActivity(Intent(activity, NotificationPermissionGuidelineActivity::class.java))
            true
        } catch (e: Exception) {
            // Any launch failure returns false; if only the second start fails, the settings
            // screen is already open but the result is still false.
            false
        }
    }

    fun buildMaskedNotification(context: Context, time: Long, count: Int) {
        Timber.d("builMaskedNotification")

        val mRemoteViews =
            RemoteViews(context.packageName, R.layout.layout_shield_masked_notification)
        mRemoteViews.setTextViewText(R.id.mask_notif_time, formatTimestamp(time))
        mRemoteViews.setTextViewText(R.id.mask_notif_count, count.toString())
        // The count fills both the count field and the title; for example, 3 gives "You Have 3 New
        // Notifications".
        mRemoteViews.setTextViewText(R.id.mask_notif_title, "You Have $count New Notifications")

        // Auto-cancel removes the notification once it is tapped; the content intent reopens
        // MainLauncher with an action that names this notification.
        val notificationBuilder =
            NotificationCompat.Builder(context, NotificationChannels.SHIELD_MASKED_ID)
                .setSmallIcon(R.drawable.ic_stat_notification)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setCustomContentView(mRemoteViews)
                .setAutoCancel(true)

        val viewIntent = Intent(context, MainLauncher::class.java)
        viewIntent.action = "com.myhomescreen.weather.action.MASKED_NOTIFICATION"

        // All notifications here use request code 9823, but their intent actions differ, so each
        // action maps to its own PendingIntent; FLAG_UPDATE_CURRENT refreshes one already created
        // for the same action.
        notificationBuilder.setContentIntent(
            PendingIntent.getActivity(
                context,
                9823,
                viewIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        )

        getNotificationManager(context).notify(231, notificationBuilder.build())
    }

    fun refreshShieldNotification(context: Context) {
        val shieldPref = ShieldPreferenceManager.getInstance(context)

        // The lock prompt comes first, the permission prompt appears only once an app is locked,
        // and when both conditions hold the notification is cancelled.
        if(!shieldPref.shieldIsAppLocked) {
            buildLockAppsNotification(context)
        } else if (!isNotificationListenerEnabled(context)) {
            buildPermissionNotification(context)
        } else {
            clearNotification(231, context)
        }
    }

    private fun buildPermissionNotification(context: Context) {
        val mRemoteViews =
            RemoteViews(context.packageName, R.layout.layout_shield_base_notification)
        mRemoteViews.setTextViewText(
            R.id.mask_notif_time,
            formatTimestamp(System.currentTimeMillis())
        )
        mRemoteViews.setTextViewText(R.id.mask_notif_title, "Enable Private Notifications")
        mRemoteViews.setTextViewText(
            R.id.mask_notif_description,
            "Tap here to hide your message previews in 2 easy steps."
        )

        // Not auto-cancelled, so it stays until refreshShieldNotification clears or replaces it;
        // onlyAlertOnce stops reposts under id 231 from sounding or vibrating again while it is
        // still showing.
        val notificationBuilder =
            NotificationCompat.Builder(context, NotificationChannels.SHIELD_MASKED_ID)
                .setSmallIcon(R.drawable.ic_stat_notification)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setCustomContentView(mRemoteViews)
                .setAutoCancel(false)
                .setOnlyAlertOnce(true)
                .setDefaults(NotificationCompat.DEFAULT_SOUND or
                        NotificationCompat.DEFAULT_VIBRATE or NotificationCompat.DEFAULT_LIGHTS)
                .setColor(ContextCompat.getColor(context, R.color.shield_android_green))

        val viewIntent = Intent(context, MainLauncher::class.java)
        viewIntent.action = "com.myhomescreen.weather.action.PERMISSION_NOTIFICATION"

        notificationBuilder.setContentIntent(
            PendingIntent.getActivity(
                context,
                9823,
                viewIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        )

        getNotificationManager(context).notify(231, notificationBuilder.build())
    }

    fun buildLockAppsNotification(context: Context) {
        val mRemoteViews =
            RemoteViews(context.packageName, R.layout.layout_shield_base_notification)
        mRemoteViews.setTextViewText(
            R.id.mask_notif_time,
            formatTimestamp(System.currentTimeMillis())
        )
        mRemoteViews.setTextViewText(R.id.mask_notif_title, "Keep Your Phone Private & Secure")
        mRemoteViews.setTextViewText(
            R.id.mask_notif_description,
            "Tap here to lock your first app."
        )

        // Built the same way as the permission prompt, with the same persistence and alert-once
        // behaviour; only the texts and the launch action differ.
        val notificationBuilder =
            NotificationCompat.Builder(context, NotificationChannels.SHIELD_MASKED_ID)
                .setSmallIcon(R.drawable.ic_stat_notification)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setCustomContentView(mRemoteViews)
                .setAutoCancel(false)
                .setOnlyAlertOnce(true)
                .setDefaults(NotificationCompat.DEFAULT_SOUND or
                        NotificationCompat.DEFAULT_VIBRATE or NotificationCompat.DEFAULT_LIGHTS)
                .setColor(ContextCompat.getColor(context, R.color.shield_android_green))

        val viewIntent = Intent(context, MainLauncher::class.java)
        viewIntent.action = "com.myhomescreen.weather.action.VIEW_APP_LOCK_NOTIFICATION"

        notificationBuilder.setContentIntent(
            PendingIntent.getActivity(
                context,
                9823,
                viewIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        )

        getNotificationManager(context).notify(231, notificationBuilder.build())
    }

    private fun getNotificationManager(context: Context): NotificationManager {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Notification channels exist only from API 26; creating a channel with an existing id
        // does not reset the user's settings for it, so this runs before every post.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(getNotificationChannel())
        }

        return notificationManager
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun getNotificationChannel(): NotificationChannel {
        return NotificationChannels.shieldPrivateMaskChannel()
    }

    /**
     * The time is formatted in the device time zone; for example, 14:05 gives "2:05 PM" in an
     * English locale, and the AM/PM text follows Locale.getDefault().
     */
    fun formatTimestamp(time: Long): String =
        SimpleDateFormat("h:mm a", Locale.getDefault()).format(Date(time))

    /**
     * Cancels by id only, so passing 231 removes whichever Shield notification is currently
     * showing.
     */
    fun clearNotification(id: Int, context: Context) {
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(
            id
        )
    }
}
