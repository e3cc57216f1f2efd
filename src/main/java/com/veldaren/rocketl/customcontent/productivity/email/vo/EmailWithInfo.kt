package com.veldaren.rocketl.customcontent.productivity.email.vo

import androidx.room.Embedded
import androidx.room.Relation

/** A cached message with its local state. */
data class EmailWithInfo(
    @Embedded val email: Email,
    @Relation(parentColumn = "emailId", entityColumn = "emailId") val info: EmailInfo?
)
