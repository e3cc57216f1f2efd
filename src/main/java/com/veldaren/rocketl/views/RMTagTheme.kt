/*
 * Chooses the colour theme for buzz-word tags once and keeps it in settings, so later calls return
 * the same choice. Each Theme bundles a four-shade palette, a rounded-corners flag, a Typeface
 * style and a text colour.
 */
package com.veldaren.rocketl.views

import android.graphics.Color
import android.graphics.Typeface
import com.veldaren.rocketl.LauncherApp
import com.veldaren.rocketl.settings.SettingsItemPresenter
import com.veldaren.rocketl.util.Utils
import java.util.HashMap
import kotlin.random.Random

class RMTagTheme {
    companion object {

        private val SHADES_OF_RED = intArrayOf(
            0xFFFD5050.toInt(),
            0xFFFF7268.toInt(),
            0xFFFE8F59.toInt(),
            0xFFFFB870.toInt()
        )

        private val SHADES_OF_ORANGE = intArrayOf(
            0xFFFF732F.toInt(),
            0xFFFFAF43.toInt(),
            0xFFFFD83D.toInt(),
            0xFFFFF033.toInt()
        )

        private val SHADES_OF_BLUE = intArrayOf(
            0xFF5650FD.toInt(),
            0xFF687BFF.toInt(),
            0xFF65A3FF.toInt(),
            0xFF70C6FF.toInt()
        )

        fun randomThemeSelector(): Theme {
            val prefs = SettingsItemPresenter.getInstance(LauncherApp.application)
            // "N/A" means no theme has been stored yet. Any other value must be the exact name of
            // a Theme constant, or valueOf throws IllegalArgumentException.
            if (prefs.messengerBuzzWordsTheme != "N/A") {
                return Theme.valueOf(prefs.messengerBuzzWordsTheme)
            } else {
                // nextInt(6) yields 0 to 5, one value per Theme constant, so each of the six
                // themes has an equal chance.
                val themeSelection = Random.nextInt(6)
                val selectedTheme: Theme = when (themeSelection) {
                    0 -> {
                        Theme.BLUE_SIMPLE
                    }
                    1 -> {
                        Theme.BLUE_ROUNDED
                    }
                    2 -> {
                        Theme.RED_SIMPLE
                    }
                    3 -> {
                        Theme.RED_ROUNDED
                    }
                    4 -> {
                        Theme.ORANGE_ROUNDED
                    }
                    5 -> {
                        Theme.ORANGE_SIMPLE
                    }
                    else -> Theme.RED_ROUNDED
                }
                // The name is saved before returning, so the analytics event below fires only on
                // the call that makes a new choice. Calls that find a stored name skip it.
                prefs.messengerBuzzWordsTheme = selectedTheme.name
                val analyticsMap = HashMap<String, String>()
                analyticsMap["theme"] = selectedTheme.name
                Utils.trackEvent("mh_new_buzzwords_theme", label = null, customTags = analyticsMap, cmsTrack = false)
                return selectedTheme
            }
        }

        /**
         * Two themes of the same colour share one palette array, so writing into colorTheme
         * changes both.
         */
        enum class Theme(
            val colorTheme: IntArray,
            val roundedCorners: Boolean,
            val textStyle: Int,
            val textColor: Int
        ) {
            BLUE_SIMPLE(SHADES_OF_BLUE, false, Typeface.NORMAL, Color.WHITE),
            BLUE_ROUNDED(SHADES_OF_BLUE, true, Typeface.NORMAL, Color.WHITE),
            RED_SIMPLE(SHADES_OF_RED, false, Typeface.NORMAL, Color.WHITE),
            RED_ROUNDED(SHADES_OF_RED, true, Typeface.NORMAL, Color.WHITE),
            /**
             * Only the orange themes use bold text and Color.BLACK; the others use normal weight
             * with Color.WHITE.
             */
            ORANGE_SIMPLE(SHADES_OF_ORANGE, false, Typeface.BOLD, Color.BLACK),
            ORANGE_ROUNDED(SHADES_OF_ORANGE, true, Typeface.BOLD, Color.BLACK);
        }
    }
}
