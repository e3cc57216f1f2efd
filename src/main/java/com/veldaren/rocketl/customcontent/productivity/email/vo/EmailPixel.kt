package com.veldaren.rocketl.customcontent.productivity.email.vo

import androidx.room.Entity
import androidx.room.PrimaryKey

/** The read-receipt image of a sent message: readStatus turns true when it is first opened. */
@Entity(tableName = "email_pixel")
data class EmailPixel(@PrimaryKey val pixelId: String, var to: String?, var subject: String?, var readStatus: Boolean? = false)
