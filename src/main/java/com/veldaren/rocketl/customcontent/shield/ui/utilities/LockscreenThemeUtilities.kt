/*
 * Keeps the lock screen background choice as one of a fixed set of color resources, held in a
 * companion field that all instances share. Creating an instance loads the stored color resource
 * id from ShieldPreferenceManager into currentBackground, and savedChangesToSharedPref writes the
 * current choice back.
 */
package com.veldaren.rocketl.customcontent.shield.ui.utilities

import android.content.Context
import com.myhomescreen.weather.R
import com.veldaren.rocketl.customcontent.shield.data.managers.ShieldPreferenceManager

class LockscreenThemeUtilities(
    context: Context
) {

    companion object {
        /**
         * Process-wide value that every instance reads and writes; it stays SHIELD_BLUE until a
         * stored value matches an entry.
         */
        var currentBackground =
            Background.SHIELD_BLUE

        enum class Background(val colorId: Int) {
            NAVY(R.color.teal_900),
            SHIELD_BLUE(R.color.shield_primary),
            BLUE(R.color.light_blue_700),
            AQUA(R.color.light_blue_a100),
            TEAL(R.color.cyan_400),
            OLIVE(R.color.green_600),
            GREEN(R.color.green_500),
            LIME(R.color.green_a400),
            YELLOW(R.color.yellow_a700),
            ORANGE(R.color.yellow_900),
            RED(R.color.red_500),
            MARRON(R.color.pink_900),
            FUCHSIA(R.color.purple_a400),
            PURPLE(R.color.purple_500),
            BLACK(R.color.grey_900),
            GRAY(R.color.grey_500),
            SILVER(R.color.grey_300),
            WHITE(com.tenor.android.core.R.color.white)
        }
    }

    private var sharedPref: ShieldPreferenceManager =
        ShieldPreferenceManager.getInstance(context)

    init {
        fetchTheme()
    }

    fun fetchTheme() {
        currentBackground = getBackgroundByColorId(sharedPref.lockscreenBackgroundColor)
    }

    fun savedChangesToSharedPref() {
        sharedPref.lockscreenBackgroundColor = currentBackground.colorId

    }

    /**
     * Scans the entries for a matching resource id; an id that matches no entry leaves the current
     * choice as it is, so on a first load it stays SHIELD_BLUE.
     */
    private fun getBackgroundByColorId(colorId: Int): Background {

        Background.values().forEach {
            if (it.colorId == colorId) return it
        }
        return currentBackground
    }
}
