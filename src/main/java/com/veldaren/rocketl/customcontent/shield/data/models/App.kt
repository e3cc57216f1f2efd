package com.veldaren.rocketl.customcontent.shield.data.models

import androidx.room.Entity
import androidx.room.PrimaryKey

/** An installed app with its app-lock and hide-apps state (table "apps"). */
@Entity(tableName = "apps")
data class App(
    @PrimaryKey val packageName: String,
    var name: String,
    var icon: String,
    var isLocked: Boolean,
    var isHidden: Boolean,
    var lockedTime: Long,
    var lastUnlockedTime: Long,
    var isLockRecommended: Boolean,
    var isNotificationMasked: Boolean
)
