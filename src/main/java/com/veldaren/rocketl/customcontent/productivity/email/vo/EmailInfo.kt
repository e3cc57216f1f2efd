package com.veldaren.rocketl.customcontent.productivity.email.vo

import androidx.room.Entity
import androidx.room.PrimaryKey

/** What is known locally of a message, whatever cache lists it: read, deleted, flagged. */
@Entity(tableName = "email_info")
data class EmailInfo(@PrimaryKey val emailId: String, var read: Boolean) {
    var deleted: Boolean = false
    var flaged: Boolean = false
    var flagDate: Long? = null
}
