package com.veldaren.rocketl.customcontent.sports.data.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object SportsUtils {

    /** Decodes a Base64 image string; null when the string is not a decodable image. */
    fun stringToBitmap(encoded: String): Bitmap? = try {
        val bytes = Base64.decode(encoded, Base64.DEFAULT)
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    } catch (e: IllegalArgumentException) {
        null
    }

    /** "Mon", "Tue", ... */
    fun getDay3LettersName(date: Date): String = SimpleDateFormat("EEE", Locale.US).format(date)

    /** "month/day", e.g. "3/7". */
    fun getMonthNumberAndDayInMonth(date: Date): String = SimpleDateFormat("M/d", Locale.US).format(date)
}
