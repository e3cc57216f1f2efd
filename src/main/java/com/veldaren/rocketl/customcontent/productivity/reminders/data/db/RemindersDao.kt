/*
 * Room access to reminders and their tasks. Reads are LiveData, which Room refreshes when the
 * tables change; writes are blocking calls to be run off the main thread.
 */
package com.veldaren.rocketl.customcontent.productivity.reminders.data.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.veldaren.rocketl.customcontent.productivity.reminders.data.model.Reminder
import com.veldaren.rocketl.customcontent.productivity.reminders.data.model.ReminderTask

@Dao
interface RemindersDao {
    /**
     * Returns the new row id, which RemindersViewModel copies into the reminder.
     */
    @Insert
    fun insertReminder(reminder: Reminder): Long

    /**
     * The deleted reminder's tasks go with it through their foreign key.
     */
    @Delete
    fun deleteReminder(reminder: Reminder)

    @Query("SELECT * FROM reminder ORDER BY id")
    fun getReminders(): LiveData<List<Reminder>>

    @Query("SELECT * FROM reminder WHERE id = :id")
    fun getReminderById(id: Long): LiveData<Reminder>

    @Insert
    fun insertReminderTask(task: ReminderTask): Long

    @Delete
    fun deleteReminderTask(task: ReminderTask)

    /**
     * Tasks of one reminder, in order of id.
     */
    @Query("SELECT * FROM reminder_task WHERE reminderId = :reminderId ORDER BY id")
    fun getReminderTasks(reminderId: Long): LiveData<List<ReminderTask>>
}
