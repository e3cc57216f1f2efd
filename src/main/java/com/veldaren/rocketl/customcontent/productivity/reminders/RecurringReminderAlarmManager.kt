/*
 * Turns a stored recurring reminder into weekly alarms and shows its notification when an alarm
 * fires. addReminder must receive the reminder after it has its database id, since both the
 * request code and the extras use that id. Each day gets its own PendingIntent, whose extras carry
 * the id, name and end time to Receiver. Receiver decides from those extras alone whether to post
 * the notification.
 */
package com.veldaren.rocketl.customcontent.productivity.reminders

import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.myhomescreen.weather.R
import com.veldaren.rocketl.customcontent.productivity.reminders.data.model.Reminder
import com.veldaren.rocketl.customcontent.productivity.reminders.ui.detail.ReminderDetailActivity
import com.veldaren.rocketl.notifications.NotificationChannels
import java.util.Calendar

/**
 * Sets the alarms of a recurring reminder: one weekly alarm for each of its days, at its time,
 * from its start date; each alarm posts the reminder's notification until its end date is over.
 */
class RecurringReminderAlarmManager(private val app: Application) {

    private val alarmManager = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    /**
     * daysOfWeek holds Calendar.DAY_OF_WEEK values (1 to 7), and the search below only stops on a
     * day equal to one of them.
     */
    fun addReminder(reminder: Reminder, daysOfWeek: List<Int>) {
        // Only the hour and minute of the reminder's time are used; seconds and milliseconds come
        // from startDate.
        val time = Calendar.getInstance().apply { timeInMillis = reminder.time }
        for (day in daysOfWeek) {
            val first = Calendar.getInstance().apply {
                this.time = reminder.startDate
                set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY))
                set(Calendar.MINUTE, time.get(Calendar.MINUTE))
                // Steps forward a day at a time from the start date to the first matching weekday
                // whose time has not passed. Example: a Wednesday start at 09:00 with day Monday
                // gives the following Monday at 09:00, or a later Monday if that one has already
                // passed.
                while (get(Calendar.DAY_OF_WEEK) != day || timeInMillis < System.currentTimeMillis()) add(Calendar.DAY_OF_MONTH, 1)
            }
            // Repeats every seven days. RTC_WAKEUP fires at wall-clock time and wakes the device.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, first.timeInMillis, AlarmManager.INTERVAL_DAY * 7, pendingIntent(reminder, day))
        }
    }

    /** One alarm per reminder and day: the request code is made of both. */
    private fun pendingIntent(reminder: Reminder, day: Int): PendingIntent {
        val intent = Intent(app, Receiver::class.java)
            .putExtra(EXTRA_REMINDER_ID, reminder.id)
            .putExtra(EXTRA_NAME, reminder.name)
            .putExtra(EXTRA_END, reminder.endDate.time + AlarmManager.INTERVAL_DAY)
        // Example: reminder 3 on Monday (2) gives 3 * 8 + 2 = 26. Since days stay below 8, each
        // reminder-and-day pair gets its own code, and FLAG_UPDATE_CURRENT refreshes the extras of
        // a matching PendingIntent.
        return PendingIntent.getBroadcast(app, (reminder.id * 8 + day).toInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /** Fired by the alarm: posts the reminder's notification, which opens its detail screen. */
    class Receiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing end reads as 0, so it also posts nothing.
            if (System.currentTimeMillis() >= intent.getLongExtra(EXTRA_END, 0)) return
            val id = intent.getLongExtra(EXTRA_REMINDER_ID, -1)
            val detail = Intent(context, ReminderDetailActivity::class.java).putExtra(EXTRA_REMINDER_ID, id)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The content intent's request code is the reminder id, so each reminder keeps its own
            // intent for opening the detail screen.
            val notification = NotificationCompat.Builder(context, NotificationChannels.RECURRENT_REMINDER_ID)
                .setSmallIcon(R.drawable.ic_stat_notification)
                .setContentTitle(intent.getStringExtra(EXTRA_NAME))
                .setContentIntent(PendingIntent.getActivity(context, id.toInt(), detail, PendingIntent.FLAG_UPDATE_CURRENT))
                .setAutoCancel(true)
                .build()
            // Keyed by tag plus reminder id, so a later alarm of the same reminder replaces its
            // earlier notification.
            NotificationManagerCompat.from(context).notify(TAG, id.toInt(), notification)
        }
    }

    companion object {
        private const val EXTRA_REMINDER_ID = "reminder_id_extra"
        private const val EXTRA_NAME = "reminder_name"
        private const val EXTRA_END = "reminder_end"
        private const val TAG = "recurrent_reminder"
    }
}
