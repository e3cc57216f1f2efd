package com.veldaren.rocketl.customcontent.productivity.email.vo

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A paged list of messages (one label or search); pageToken is where the next page starts, "-1" after the last. */
@Entity(tableName = "email_cache")
class EmailCache {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    var pageToken: String? = null
}
