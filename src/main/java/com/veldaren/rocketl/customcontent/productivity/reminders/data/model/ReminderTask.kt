/*
 * Room entity for one task row. The index on reminderId serves both the by-reminder query and the
 * delete cascade from a reminder.
 */
package com.veldaren.rocketl.customcontent.productivity.reminders.data.model

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/** A task listed under a reminder; removed with its reminder. */
@Entity(
    tableName = "reminder_task",
    foreignKeys = [ForeignKey(entity = Reminder::class, parentColumns = ["id"], childColumns = ["reminderId"], onDelete = ForeignKey.CASCADE)],
    indices = [Index("reminderId")]
)
data class ReminderTask(
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    var reminderId: Long,
    var name: String
)
