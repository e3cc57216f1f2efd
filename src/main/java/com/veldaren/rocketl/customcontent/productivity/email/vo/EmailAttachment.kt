package com.veldaren.rocketl.customcontent.productivity.email.vo

import androidx.room.Entity
import androidx.room.PrimaryKey

/** An attachment of a received message; id is the mail API's attachment id. */
@Entity(tableName = "email_attachment")
data class EmailAttachment(@PrimaryKey val id: String, val emailId: String, val filename: String?, val mimeType: String?)
