package com.veldaren.rocketl.customcontent.productivity.email.vo

import androidx.room.Entity
import androidx.room.Ignore

/** One message of the mail account as listed in one cache (a list of pages the inbox shows). */
@Entity(tableName = "email", primaryKeys = ["cacheId", "emailId"])
data class Email(val cacheId: Long, val emailId: String) {
    var to: String? = null
    var from: String? = null
    var subject: String? = null
    var snippet: String? = null
    var body: String? = null
    var timestamp: Long? = null
    var account: String? = null

    /** Kept in their own table (email_attachment). */
    @Ignore
    var attachments: List<EmailAttachment>? = null
}
