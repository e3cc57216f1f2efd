package com.veldaren.rocketl.customcontent.productivity.email.vo

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A response reminder waiting for its time, by its own id. */
@Entity(tableName = "scheduled_response_reminder")
data class ScheduledResponseReminder(@PrimaryKey(autoGenerate = true) val id: Long = 0, val emailId: String, val fromWho: String?, val time: Long)
