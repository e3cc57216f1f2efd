package com.veldaren.rocketl.customcontent.productivity.email.feat.responsereminders

import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.veldaren.rocketl.customcontent.productivity.email.utils.InboxUtils
import com.veldaren.rocketl.customcontent.productivity.email.vo.ResponseReminder

/** Sets and cancels the alarms of response reminders; at its time a reminder's notification is posted. */
class ResponseAlarmManager(private val app: Application) {

    private val alarmManager = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    fun addResponseReminder(reminder: ResponseReminder) {
        alarmManager.set(AlarmManager.RTC_WAKEUP, reminder.time, pendingIntent(reminder))
    }

    fun removeResponseReminder(reminder: ResponseReminder) {
        alarmManager.cancel(pendingIntent(reminder))
    }

    /** One alarm per message: the request code and the data uri are the message's. */
    private fun pendingIntent(reminder: ResponseReminder): PendingIntent {
        val intent = Intent(app, Receiver::class.java)
            .setData(android.net.Uri.parse("responsereminder:" + reminder.emailId))
            .putExtra(EXTRA_FROM, reminder.fromWho)
        return PendingIntent.getBroadcast(app, reminder.emailId.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /** Fired by the alarm: posts the reminder's notification. */
    class Receiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            InboxUtils.sendResponseReminderNotification(context, intent.getStringExtra(EXTRA_FROM), intent.data.toString().hashCode())
        }
    }

    companion object {
        private const val EXTRA_FROM = "from_who"
    }
}
