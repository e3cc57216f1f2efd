package com.veldaren.rocketl.customcontent.access.domain

import android.app.Notification
import android.app.PendingIntent
import android.service.notification.StatusBarNotification

/** A notification of another app as the feed lists it; important ones are not ongoing and not of low priority. */
data class AccessNotification(
    val key: String,
    val packageName: String,
    val title: String,
    val text: String,
    val postTime: Long,
    val isImportant: Boolean,
    val contentIntent: PendingIntent?
) {
    companion object {
        @Suppress("DEPRECATION")
        fun from(sbn: StatusBarNotification): AccessNotification {
            val n = sbn.notification
            return AccessNotification(sbn.key, sbn.packageName,
                n.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString() ?: "",
                n.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString() ?: "",
                sbn.postTime, !sbn.isOngoing && n.priority >= Notification.PRIORITY_DEFAULT, n.contentIntent)
        }
    }
}
