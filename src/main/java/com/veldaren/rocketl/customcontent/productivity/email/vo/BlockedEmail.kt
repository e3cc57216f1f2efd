package com.veldaren.rocketl.customcontent.productivity.email.vo

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A sender whose mail the inbox hides. */
@Entity(tableName = "blocked_email")
data class BlockedEmail(@PrimaryKey val emailSender: String)
