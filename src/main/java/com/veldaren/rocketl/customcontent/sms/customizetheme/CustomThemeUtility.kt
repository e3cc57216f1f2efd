/*
 * The SMS chat theme, held in companion fields that act as the one current theme for the process.
 * Constructing an instance loads saved enum names from the "sms_custom_theme" preferences into
 * those fields; saveChangesToSharedPreferences writes them back, while gallery-image changes are
 * saved as they happen. The enums pair each choice with its resource or size and a premium flag,
 * and the track functions report choices as analytics events.
 */
package com.veldaren.rocketl.customcontent.sms.customizetheme

import android.content.Context
import android.net.Uri
import com.myhomescreen.weather.R
import com.veldaren.rocketl.util.Utils

/**
 * The chat theme: text colours of sent and received messages, font, text size and background
 * (a grid entry, or an image picked from the gallery). Creating an instance loads the saved
 * theme into the shared companion state, which the chat and the theme screen read.
 */
class CustomThemeUtility(context: Context) {

    companion object {
        /**
         * Defaults until an instance is built, and kept when nothing matching is saved.
         */
        var currentSentTextColor = Color.SENT_WHITE
        var currentReceivedTextColor = Color.RECEIVED_BLACK
        var currentFont = Font.ARVO
        var currentSize = Size.MEDIUM
        var currentBackground = Background.WHITE

        /** The content Uri of the gallery image shown as background, or "unknown" for none. */
        var currentLocalBackground = "unknown"

        /** The file path of the gallery image shown as background. */
        var lastLocalBackgroundResource = ""

        /**
         * Never saved, so it starts at 0 in each process; saving or removing a gallery image also
         * sets it to 0.
         */
        private var priority = 0

        /** 1 once a grid background was picked after a gallery image: applying drops the image. */
        val backgroundPriority get() = priority

        fun setBackgroundPriority(priority: Int) {
            this.priority = priority
        }

        /**
         * colorType splits entries into sent and received choices, so one colour resource can
         * appear on both sides, as cs_white does in SENT_WHITE and RECEIVED_WHITE.
         */
        enum class Color(val colorId: Int, val colorType: String, val isPremium: Boolean) {
            SENT_WHITE(R.color.cs_white, "sent_color_type", false),
            SENT_BLACK(R.color.cs_black, "sent_color_type", false),
            SENT_YELLOW(R.color.cs_yellow, "sent_color_type", true),
            SENT_GREY(R.color.cs_darker_grey, "sent_color_type", true),
            RECEIVED_BLACK(R.color.cs_black, "received_color_type", false),
            RECEIVED_WHITE(R.color.cs_white, "received_color_type", false),
            RECEIVED_BLUE(R.color.cs_blue, "received_color_type", true),
            RECEIVED_GREY(R.color.cs_darker_grey, "received_color_type", true)
        }

        enum class Font(val fontId: Int, val fontName: String, private val premium: Boolean) {
            ARVO(R.font.sms_font_arvo, "Arvo", false),
            CARROIS(R.font.sms_font_carrois, "Carrois", true);

            fun isPremium() = premium
        }

        enum class Size(val fontSize: Float, val sizeName: String, private val premium: Boolean) {
            SMALL(13f, "Small", false),
            MEDIUM(16f, "Medium", false),
            LARGE(20f, "Large", true),
            EXTRA_LARGE(24f, "Extra Large", true);

            fun isPremium() = premium
        }

        /**
         * background holds a colour resource id for color_type entries and a resource Uri string
         * for image_type, which is why SMSChatActivity casts it to Int only for color_type.
         */
        enum class Background(val background: Any, val backgroundType: String, val isPremium: Boolean) {
            WHITE(R.color.cs_white, "color_type", false),
            GREY(R.color.cs_light_grey, "color_type", false),
            BLUE(R.color.cs_blue, "color_type", false),
            YELLOW(R.color.cs_yellow, "color_type", true),
            DUSK("android.resource://com.myhomescreen.weather/drawable/sms_background_dusk", "image_type", true)
        }

        fun trackApplied(sent: Color, received: Color, size: Size, font: Font, background: Background, premiumBlocked: Boolean) {
            // Every choice is reported by enum name; a premium-blocked apply adds "premium" as the
            // event's second argument.
            Utils.trackEvent("sms_theme_applied", if (premiumBlocked) "premium" else null, mapOf(
                "sent_color" to sent.name, "received_color" to received.name, "size" to size.name,
                "font" to font.name, "background" to background.name))
        }

        fun trackCancelled() = Utils.trackEvent("sms_theme_cancelled")

        fun trackCustomBackgroundClick() = Utils.trackEvent("sms_theme_custom_background_clicked")

        fun trackCustomBackgroundApplied() = Utils.trackEvent("sms_theme_custom_background_applied")

        fun trackBackground(background: Background, selected: Boolean) = trackSelected("background", background.name, selected)

        fun trackTextColor(color: Color, selected: Boolean) = trackSelected("text_color", color.name, selected)

        fun trackFont(font: Font, selected: Boolean) = trackSelected("font", font.name, selected)

        fun trackSize(size: Size, selected: Boolean) = trackSelected("size", size.name, selected)

        private fun trackSelected(option: String, value: String, selected: Boolean) {
            // E.g. trackSize(LARGE, false) sends "sms_theme_size_unselected" with value "LARGE".
            Utils.trackEvent("sms_theme_${option}_" + if (selected) "selected" else "unselected", value)
        }
    }

    private val prefs = context.getSharedPreferences("sms_custom_theme", Context.MODE_PRIVATE)

    /**
     * Each field passes its current value as the default, so a saved entry replaces any unsaved
     * choice while a missing one leaves the field as it was.
     */
    init {
        currentSentTextColor = read("sent_color", currentSentTextColor)
        currentReceivedTextColor = read("received_color", currentReceivedTextColor)
        currentFont = read("font", currentFont)
        currentSize = read("size", currentSize)
        currentBackground = read("background", currentBackground)
        currentLocalBackground = prefs.getString("local_background", "unknown")!!
        lastLocalBackgroundResource = prefs.getString("local_background_path", "")!!
    }

    /** The saved entry of [key], or [default] when nothing (or an unknown name) is saved. */
    private inline fun <reified T : Enum<T>> read(key: String, default: T): T =
        enumValues<T>().firstOrNull { it.name == prefs.getString(key, null) } ?: default

    /**
     * Names, not ordinals, are stored, so reordering an enum keeps saved choices; the gallery
     * image is not written here, as its own functions save it at once.
     */
    fun saveChangesToSharedPreferences() {
        prefs.edit()
            .putString("sent_color", currentSentTextColor.name)
            .putString("received_color", currentReceivedTextColor.name)
            .putString("font", currentFont.name)
            .putString("size", currentSize.name)
            .putString("background", currentBackground.name)
            .apply()
    }

    /** Shows the gallery image at [path] as background, ahead of the grid's background. */
    fun saveLocallyChosenImage(uri: Uri?, path: String) {
        // A null uri falls back to the path; either way the value is no longer "unknown", which is
        // what showBackground checks.
        currentLocalBackground = uri?.toString() ?: path
        lastLocalBackgroundResource = path
        // With priority 0, applying the theme keeps this image until priority is set to 1 again.
        setBackgroundPriority(0)
        prefs.edit().putString("local_background", currentLocalBackground).putString("local_background_path", path).apply()
    }

    fun removeLocallyChosenImage() {
        // "unknown" makes showBackground fall through to the grid background.
        currentLocalBackground = "unknown"
        lastLocalBackgroundResource = ""
        setBackgroundPriority(0)
        // Removing the keys means the next instance reads the defaults again.
        prefs.edit().remove("local_background").remove("local_background_path").apply()
    }
}
