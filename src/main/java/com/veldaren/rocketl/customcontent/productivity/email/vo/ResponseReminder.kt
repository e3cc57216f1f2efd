package com.veldaren.rocketl.customcontent.productivity.email.vo

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A reminder to answer the message emailId (from fromWho) at time (epoch ms). */
@Entity(tableName = "response_reminder")
data class ResponseReminder(@PrimaryKey val emailId: String, val fromWho: String?, val time: Long)
