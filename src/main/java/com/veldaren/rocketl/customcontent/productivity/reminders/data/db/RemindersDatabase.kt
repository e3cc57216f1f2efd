/*
 * Room database holding reminders and their tasks, built once per process through getDatabase.
 * Date columns are stored through DateConverter.
 */
package com.veldaren.rocketl.customcontent.productivity.reminders.data.db

import android.app.Application
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverter
import androidx.room.TypeConverters
import com.veldaren.rocketl.customcontent.productivity.reminders.data.model.Reminder
import com.veldaren.rocketl.customcontent.productivity.reminders.data.model.ReminderTask
import java.util.Date

@Database(entities = [Reminder::class, ReminderTask::class], version = 1, exportSchema = false)
@TypeConverters(RemindersDatabase.DateConverter::class)
abstract class RemindersDatabase : RoomDatabase() {
    abstract fun remindersDao(): RemindersDao

    /**
     * Lets Room store the Date fields of Reminder as epoch milliseconds and read them back. Null
     * stays null in both directions.
     */
    class DateConverter {
        @TypeConverter
        fun toDate(millis: Long?): Date? = millis?.let { Date(it) }

        @TypeConverter
        fun fromDate(date: Date?): Long? = date?.time
    }

    companion object {
        @Volatile
        private var INSTANCE: RemindersDatabase? = null

        /**
         * Double-checked: once the database is built, the volatile fast read skips the lock, and
         * the check inside the lock keeps two threads from each building one.
         */
        fun getDatabase(app: Application): RemindersDatabase =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: Room.databaseBuilder(app, RemindersDatabase::class.java, "reminders_database")
                    .build().also { INSTANCE = it }
            }
    }
}
