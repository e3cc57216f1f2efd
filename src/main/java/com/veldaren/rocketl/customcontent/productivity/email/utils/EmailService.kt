package com.veldaren.rocketl.customcontent.productivity.email.utils

import android.app.AlarmManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.os.SystemClock
import android.preference.PreferenceManager
import com.veldaren.rocketl.customcontent.productivity.email.api.GmailService
import com.veldaren.rocketl.customcontent.productivity.email.repository.InboxRepository
import com.veldaren.rocketl.customcontent.productivity.email.ui.inbox.InboxFragment
import com.veldaren.rocketl.customcontent.productivity.email.ui.inbox.LABEL_INBOX
import kotlin.concurrent.thread

/**
 * The mail background service (InboxNotificationManager names it as the target of its "archive"
 * intent). Each start looks at the newest inbox message of the selected account off the main
 * thread and posts the new-mail notification for it once, while it is unread. [schedule] starts it
 * every quarter hour while an account is chosen.
 */
class EmailService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        thread {
            checkNewMail()
            stopSelf(startId)
        }
        return START_NOT_STICKY
    }

    private fun checkNewMail() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        val credential = GmailService.getGmailCredentials()
        if (credential.selectedAccountName == null) credential.selectedAccountName = prefs.getString(InboxFragment.PREF_ACCOUNT, null) ?: return
        val message = InboxRepository.getRepository(application).pollFirstEmail(LABEL_INBOX) ?: return
        if (message.labelIds?.contains("UNREAD") != true || prefs.getString(PREF_LAST_NOTIFIED, null) == message.id) return
        prefs.edit().putString(PREF_LAST_NOTIFIED, message.id).apply()
        InboxNotificationManager().notifyNewMessages(credential, mutableListOf(message), message.id)
    }

    companion object {
        private const val PREF_LAST_NOTIFIED = "email_last_notified_id"

        /**
         * With a chosen account (saved under InboxFragment.PREF_ACCOUNT), starts the service now and
         * then every 15 minutes (inexact); a later call replaces the schedule.
         */
        fun schedule(context: Context) {
            if (!PreferenceManager.getDefaultSharedPreferences(context).contains(InboxFragment.PREF_ACCOUNT)) return
            val start = PendingIntent.getService(context, 0, Intent(context, EmailService::class.java), PendingIntent.FLAG_UPDATE_CURRENT)
            (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
                .setInexactRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(), AlarmManager.INTERVAL_FIFTEEN_MINUTES, start)
        }
    }
}
