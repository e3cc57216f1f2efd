package com.veldaren.rocketl.customcontent.productivity.email.vo

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A colour scheme the inbox offers, of one type; colors are "#RRGGBB" values joined by commas. */
@Entity(tableName = "color_palette")
data class ColorPalette(@PrimaryKey(autoGenerate = true) val id: Long = 0, val type: Int, val name: String, val colors: String)
