package com.veldaren.rocketl.customcontent.productivity.personal_hub.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A named group of senders whose mail counts as urgent, kept per mail account. */
@Entity(tableName = "urgent_senders_group")
data class UrgentSendersGroup(
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    var name: String,
    var email: String
)
