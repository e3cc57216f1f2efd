package com.veldaren.rocketl.customcontent.productivity.reminders.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/** A reminder: its name, the dates it runs between, its time of day (epoch ms and as shown). */
@Entity(tableName = "reminder")
data class Reminder(
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    var name: String,
    var startDate: Date,
    var endDate: Date,
    var time: Long,
    var timeFormatted: String,
    var notificationId: Int,
    var recurring: Boolean
)
