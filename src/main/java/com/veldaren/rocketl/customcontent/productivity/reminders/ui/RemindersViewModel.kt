/*
 * Reads come straight from RemindersDao as LiveData. addReminder chains the insert and the alarm
 * setup in one executor task, and addReminderTask reports its outcome through a LiveData of its
 * own. Deletes are fire-and-forget executor tasks.
 */
package com.veldaren.rocketl.customcontent.productivity.reminders.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.veldaren.rocketl.customcontent.productivity.reminders.RecurringReminderAlarmManager
import com.veldaren.rocketl.customcontent.productivity.reminders.data.db.RemindersDatabase
import com.veldaren.rocketl.customcontent.productivity.reminders.data.model.Reminder
import com.veldaren.rocketl.customcontent.productivity.reminders.data.model.ReminderTask

/**
 * Reminders and their tasks from the reminders database. Writes run on the database's query
 * executor; getReminderTasks() follows the reminder chosen with getReminderTasks(id).
 */
class RemindersViewModel(app: Application) : AndroidViewModel(app) {
    private val database = RemindersDatabase.getDatabase(app)
    private val dao = database.remindersDao()
    private val taskReminderId = MutableLiveData<Long>()
    /**
     * Emits nothing until an id is set. Each new id swaps in that reminder's task query.
     */
    private val reminderTasks: LiveData<List<ReminderTask>?> = Transformations.switchMap(taskReminderId) { id -> dao.getReminderTasks(id) as LiveData<List<ReminderTask>?> }

    fun getReminders(): LiveData<List<Reminder>> = dao.getReminders()

    /** Stores the reminder, then sets its alarms on its days. */
    fun addReminder(reminder: Reminder, daysOfWeek: List<Int>) {
        // The insert comes first because the alarms' request codes and extras need the id. The id
        // is also written back into the caller's object.
        database.queryExecutor.execute {
            reminder.id = dao.insertReminder(reminder)
            RecurringReminderAlarmManager(getApplication()).addReminder(reminder, daysOfWeek)
        }
    }

    fun getReminderById(id: Long): LiveData<Reminder> = dao.getReminderById(id)

    fun getReminderTasks(): LiveData<List<ReminderTask>?> = reminderTasks

    fun getReminderTasks(reminderId: Long) {
        // Uses setValue, so this must be called on the main thread.
        taskReminderId.value = reminderId
    }

    /** The new task's id, or -1 when the insert failed. */
    fun addReminderTask(task: ReminderTask): LiveData<Long> = write { dao.insertReminderTask(task) }

    fun deleteReminder(reminder: Reminder) {
        database.queryExecutor.execute { dao.deleteReminder(reminder) }
    }

    fun deleteReminderTask(task: ReminderTask) {
        database.queryExecutor.execute { dao.deleteReminderTask(task) }
    }

    /**
     * Returns the LiveData at once, and the id or -1 arrives later through postValue. Any
     * Exception from the insert becomes -1.
     */
    private fun write(insert: () -> Long): LiveData<Long> {
        val result = MutableLiveData<Long>()
        database.queryExecutor.execute {
            result.postValue(try { insert() } catch (e: Exception) { -1L })
        }
        return result
    }
}
