/*
 * Assigns users to A/B test variants, logs each assignment with Utils.trackEvent and stores it in
 * a private preferences file that the getters read back. Each getter falls back to its own default
 * until the matching setter has run. Callers get one shared instance through getInstance.
 * migrateABTestData copies older assignment values from the default preferences and a second app
 * preferences file into this file, renaming some keys, and removes them from their old files.
 * getInterstitialStyle and getLargeDateTimeStyle can override the stored value using
 * SettingsItemPresenter and the experiment manager, and a few getters ignore storage and return
 * fixed values.
 */
package com.veldaren.rocketl.customcontent.access

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.veldaren.rocketl.LauncherApp
import com.veldaren.rocketl.LauncherAppState
import com.veldaren.rocketl.settings.SettingsItemPresenter
import com.veldaren.rocketl.util.Utils
import java.util.Date
import java.util.Random
import timber.log.Timber

/**
 * The private constructor means instances come only from getInstance.
 */
class AccessTestHelper private constructor(private val context: Context) {
    /**
     * Holds every assignment written by the set methods and read by the getters, and it is also
     * the destination of migrateABTestData.
     */
    private val sp: SharedPreferences =
            context.getSharedPreferences("com.myhomescreen.weather.abtest.preferences", Context.MODE_PRIVATE)

    companion object {
        // Volatile makes a write from one thread visible to the unlocked read in getInstance on
        // other threads.
        @Volatile
        private var instance: AccessTestHelper? = null

        // The first null check skips locking once the instance exists, and the second, inside
        // synchronized, stops two racing threads from both creating one. The context from the
        // first caller is kept, and later context arguments are ignored.
        fun getInstance(context: Context): AccessTestHelper =
                instance ?: synchronized(this) {
                    instance ?: AccessTestHelper(context).also { instance = it }
                }
    }

    /**
     * Returns a value from 0 to limit minus 1, using a new Random on each call. Every call site
     * passes 2, so the result is 0 or 1.
     */
    private fun getRandomNum(limit: Int): Int = Random().nextInt(limit)

    // Moves A/B test assignments from the default and app preferences into this helper's preferences.
    fun migrateABTestData() {
        // All old values are read before any editor is opened, so the copies below see the state
        // from before migration. A null result means the key was absent, and that key is then
        // skipped: nothing is copied and nothing is removed.
        val ratingsPromptType = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("user_ratings_prompt_type", null)
        val notificationAdUnitStyle = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("user_notification_ad_unit_style", null)
        val defaultOverlayStyle = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("user_default_overlay_style", null)
        val makeDefaultNotificationStyle = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("user_make_default_notification_style", null)
        val accessInterstitialStyle = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("user_access_interstitial_style", null)
        // getBoolean has no null result, so an absent key reads as false and is still copied at
        // the step that writes the dots flag.
        val stepIndicatorDotsShow = PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("user_step_indicator_dots_show", false)

        val notificationProductScreenViewStyle = context.getSharedPreferences("com.myhomescreen.weather.prefs", Context.MODE_PRIVATE)
                .getString("user_notification_product_screen_view_style", null)
        val walkthroughSkipStyle = context.getSharedPreferences("com.myhomescreen.weather.prefs", Context.MODE_PRIVATE)
                .getString("user_walkthrough_skip_style", null)
        val newsfeedHotspotStyle = context.getSharedPreferences("com.myhomescreen.weather.prefs", Context.MODE_PRIVATE)
                .getString("pref_user_newsfeed_hotspot_style", null)
        val searchBarStyle = context.getSharedPreferences("com.myhomescreen.weather.prefs", Context.MODE_PRIVATE)
                .getString("pref_user_search_bar_style", null)
        val newsfeedHotspotSize = context.getSharedPreferences("com.myhomescreen.weather.prefs", Context.MODE_PRIVATE)
                .getString("pref_user_newsfeed_hotspot_size", null)


        // There is one editor per file, and each is applied only at the end. The three files are
        // committed separately, each with an asynchronous apply.
        val editor = sp.edit()
        val defaultEditor = PreferenceManager.getDefaultSharedPreferences(context).edit()
        val prefsEditor = context.getSharedPreferences("com.myhomescreen.weather.prefs", Context.MODE_PRIVATE).edit()

        ratingsPromptType?.let {
            editor.putString("user_ratings_prompt_type", it)
            defaultEditor.remove("user_ratings_prompt_type")
        }
        notificationAdUnitStyle?.let {
            editor.putString("user_notification_ad_unit_style", it)
            defaultEditor.remove("user_notification_ad_unit_style")
        }

        // The key is renamed during the copy, so the value lands under
        // user_default_launcher_overlay_style, which is the key getDefaultLauncherOverlayStyle
        // reads.
        defaultOverlayStyle?.let {
            editor.putString("user_default_launcher_overlay_style", it)
            defaultEditor.remove("user_default_overlay_style")
        }

        makeDefaultNotificationStyle?.let {
            editor.putString("user_make_default_notification_style", it)
            defaultEditor.remove("user_make_default_notification_style")
        }

        accessInterstitialStyle?.let {
            editor.putString("user_access_interstitial_style", it)
            defaultEditor.remove("user_access_interstitial_style")
        }

        // This write has no null guard, so the flag is written even when the old key was missing.
        // In that case it stores false.
        editor.putBoolean("user_step_indicator_dots_show", stepIndicatorDotsShow)
        defaultEditor.remove("user_step_indicator_dots_show")


        notificationProductScreenViewStyle?.let {
            editor.putString("user_notification_product_screen_view_style", it)
            prefsEditor.remove("user_notification_product_screen_view_style")
        }

        walkthroughSkipStyle?.let {
            editor.putString("user_walkthrough_skip_style", it)
            prefsEditor.remove("user_walkthrough_skip_style")
        }
        // Source keys with the pref_ prefix are stored here without that prefix.
        newsfeedHotspotStyle?.let {
            editor.putString("user_newsfeed_hotspot_style", it)
            prefsEditor.remove("pref_user_newsfeed_hotspot_style")
        }
        searchBarStyle?.let {
            editor.putString("user_search_bar_style", it)
            prefsEditor.remove("pref_user_search_bar_style")
        }
        // This key is removed from the app preferences without being copied anywhere.
        prefsEditor.remove("pref_user_clear_single_notifications_enabled")
        newsfeedHotspotSize?.let {
            editor.putString("user_newsfeed_hotspot_size", it)
            prefsEditor.remove("pref_user_newsfeed_hotspot_size")
        }
        editor.remove("user_newsfeed_hotspot_style")
        editor.remove("user_ratings_prompt_type")
        editor.remove("user_access_homescreen_extra_row_enabled")
        editor.remove("user_enable_notification_product_screen_style")

        editor.apply()
        defaultEditor.apply()
        prefsEditor.apply()

    }

    /**
     * Draws 0 or 1 and checks the when branches top to bottom. It stores the style of the first
     * branch that matches and tracks the event named in that branch.
     */
    fun setNotificationScreenStyle() {
        val random = getRandomNum(2)
        val editor = sp.edit()
        when {
            random < 0 -> {
                Utils.trackEvent("user_notification_screen_shortcuts_style_assigned")
                editor.putString("user_notification_product_screen_view_style",
                        "access_notification_screen_shortcuts_style")
            }
            random < 0 -> {
                Utils.trackEvent("user_notification_screen_fullscreen_style_assigned")
                editor.putString("user_notification_product_screen_view_style",
                        "access_notification_screen_fullscreen_style")
            }
            else -> {
                Utils.trackEvent("user_notification_screen_filtered_style_assigned")
                editor.putString("user_notification_product_screen_view_style",
                        "access_notification_screen_filtered_style")
            }
        }

        editor.apply()
    }

    /**
     * Returns the filtered style when no value is stored. The elvis operator covers the nullable
     * type that getString declares.
     */
    val notificationScreenStyle: String
        get() = sp.getString("user_notification_product_screen_view_style",
                "access_notification_screen_filtered_style") ?: "access_notification_screen_filtered_style"

    /**
     * Draws 0 or 1, and the first matching branch decides which notification style string is
     * stored and which event is tracked.
     */
    fun setMakeDefaultNotificationStyle() {
        val random = getRandomNum(2)
        val editor = sp.edit()
        when {
            random < 0 -> {
                Utils.trackEvent("user_make_default_notification_native_style_assigned")
                editor.putString("user_make_default_notification_style",
                        "access_make_default_notification_native_style")
            }
            else -> {
                Utils.trackEvent("user_make_default_notification_unique_style_assigned")
                editor.putString("user_make_default_notification_style",
                        "access_make_default_notification_unique_style")
            }
        }

        editor.apply()
    }

    /**
     * Stores the branch's boolean under the same key that migration copies, and tracks an event
     * named for that choice.
     */
    fun setStepIndicatorDotsStyle() {
        val random = getRandomNum(2)
        val editor = sp.edit()
        when {
            random < 0 -> {
                Utils.trackEvent("user_step_indicator_dots_show")
                editor.putBoolean("user_step_indicator_dots_show", true)
            }
            else -> {
                Utils.trackEvent("user_step_indicator_dots_none")
                editor.putBoolean("user_step_indicator_dots_show", false)
            }
        }

        editor.apply()
    }

    /**
     * Returns false when no value has been assigned or migrated.
     */
    fun getStepIndicatorDotsStyle(): Boolean {
        return sp.getBoolean("user_step_indicator_dots_show", false)
    }

    /**
     * Makes no random draw: every call stores the stack style and tracks the same event.
     */
    fun setInterstitialStyle() {
        val editor = sp.edit()
        Utils.trackEvent("user_access_interstitial_style_stack_assigned")
        editor.putString("user_access_interstitial_style", "user_access_interstitial_style_sms_stack")

        editor.apply()
    }

    fun getInterstitialStyle(): String {
        // Returns DEFAULT_VALUE when nothing is stored. Any stored value other than the
        // alternating one is returned unchanged.
        var theStyle = sp.getString("user_access_interstitial_style", "DEFAULT_VALUE") ?: "DEFAULT_VALUE"

        if (theStyle == "user_access_interstitial_style_alternating") {

            // Switches between the control and simple_3 styles when more than 5 seconds have passed
            val alternatingInterstitialTime = SettingsItemPresenter.getInstance(LauncherApp.application).alternatingInterstitialTime

            // This equals System.currentTimeMillis(), in milliseconds since the epoch, which is
            // the same unit as the stored switch time.
            val currentDate = Date(System.currentTimeMillis()).time
            val timeDiff = currentDate - alternatingInterstitialTime
            // Switches at most once every 5 seconds. For example, if the last switch was at 10000
            // and now is 16000, the difference of 6000 is over 5000, so the time is reset to 16000
            // and the type flips. At 14000 the difference is 4000, so the type stays.
            if (timeDiff > 5000) {
                SettingsItemPresenter.getInstance(LauncherApp.application).alternatingInterstitialTime = currentDate
                val type = SettingsItemPresenter.getInstance(LauncherApp.application).alternatingInterstitialType
                // Control and simple_3 swap with each other, and any other value, such as one
                // never set, starts at simple_3.
                when (type) {
                    "user_access_interstitial_style_control" -> SettingsItemPresenter.getInstance(LauncherApp.application).alternatingInterstitialType = "user_access_interstitial_style_simple_3"
                    "user_access_interstitial_style_simple_3" -> SettingsItemPresenter.getInstance(LauncherApp.application).alternatingInterstitialType = "user_access_interstitial_style_control"
                    else -> SettingsItemPresenter.getInstance(LauncherApp.application).alternatingInterstitialType = "user_access_interstitial_style_simple_3"
                }
            }
            // The type is read after any switch, so calls inside the 5 second window all return
            // the same style.
            theStyle = SettingsItemPresenter.getInstance(LauncherApp.application).alternatingInterstitialType
        }
        return theStyle
    }


    /**
     * Enabled when the draw is 0, which is about half of users.
     */
    fun setDoubleDefaultOverlayEnabled() {
        val random = getRandomNum(2)
        val enabled = random == 0
        val editor = sp.edit()
        editor.putBoolean("user_double_default_overlay_enabled", enabled)
        if (enabled) {
            Utils.trackEvent("user_access_double_default_overlay_enabled")
        } else {
            Utils.trackEvent("user_access_double_default_overlay_disabled")
        }
        editor.apply()
    }

    /**
     * Returns false when no value has been assigned.
     */
    fun getDoubleDefaultOverlayEnabled(): Boolean {
        return sp.getBoolean("user_double_default_overlay_enabled", false)
    }

    /**
     * A draw of 0 gives the control style and 1 gives the simple style.
     */
    fun setDefaultLauncherOverlayStyle() {
        val editor = sp.edit()
        val random = getRandomNum(2)
        if (random == 0) {
            Utils.trackEvent("user_default_overlay_control_style_assigned")
            editor.putString("user_default_launcher_overlay_style", "user_access_default_launcher_overlay_control_style")
        } else {
            Utils.trackEvent("user_default_overlay_simple_style_assigned")
            editor.putString("user_default_launcher_overlay_style", "user_access_default_launcher_overlay_simple_style")
        }
        editor.apply()
    }

    /**
     * Returns the control style when nothing is stored, the same value a draw of 0 would store.
     */
    fun getDefaultLauncherOverlayStyle(): String {
        return sp.getString("user_default_launcher_overlay_style", "user_access_default_launcher_overlay_control_style")
                ?: "user_access_default_launcher_overlay_control_style"
    }

    /**
     * Makes no draw: it always stores true and tracks the enable event after applying. No getter
     * for this key is defined in this class.
     */
    fun setNewKeyboardDesignStyleEnabled() {
        val editor = sp.edit()
        editor.putBoolean("user_keyboard_new_design_style", true)
        editor.apply()
        Utils.trackEvent("access_keyboard_default_new_design_enable")
    }

    /**
     * Stores true when the draw is 0 and tracks whichever event matches the stored value.
     */
    fun setLargeDateTimeStyle() {
        val editor = sp.edit()
        val random = getRandomNum(2)
        editor.putBoolean("user_large_date_time_style", random == 0)
        editor.apply()
        if (random == 0) {
            Utils.trackEvent("access_large_date_time_enable")
        } else {
            Utils.trackEvent("access_large_date_time_disable")
        }
    }

    fun getLargeDateTimeStyle(): Boolean {

        // A forced value from the experiment manager takes priority over the stored assignment.
        // Any other result falls through to the stored value, which is false when unset.
        return when (LauncherAppState.getInstance().experimentManager.getLargeDateTimeStyleForced()) {
            "date_time_large_forced" -> true
            "date_time_control_forced" -> false
            else -> sp.getBoolean("user_large_date_time_style", false)
        }
    }

    fun setAppShareViewEnabled() {
        val random = getRandomNum(2)
        // Enabled when the draw is 1, so here 0 means disabled, the opposite of
        // setDoubleDefaultOverlayEnabled.
        val enabled = random > 0

        if (enabled) {
            Timber.v("App share enabled")
            Utils.trackEvent("app_share_enabled")
        } else {
            Timber.v("App share disabled")
            Utils.trackEvent("app_share_disabled")
        }

        val editor = sp.edit()
        editor.putBoolean("app_share_view", enabled)
        editor.apply()
    }

    fun isAppShareViewEnabled(): Boolean {
        // Defaults to true, so the view counts as enabled before any assignment is made.
        return sp.getBoolean("app_share_view", true)
    }

    fun setFavoriteContactsFeatureEnabled() {
        val random = getRandomNum(2)

        val enabled = random > 0

        if (enabled) {
            Timber.v("Favorite contacts enabled")
            Utils.trackEvent("access_favorite_contacts_feature_enabled")
        } else {
            Timber.v("Favorite contacts disabled")
            Utils.trackEvent("access_favorite_contacts_feature_disabled")
        }

        val editor = sp.edit()

        editor.putBoolean("user_favorite_contacts_feature_enabled", enabled)

        editor.apply()
    }

    /**
     * Like isAppShareViewEnabled, this is true until an assignment stores false.
     */
    fun isFavoriteContactsFeatureEnabled(): Boolean {
        return sp.getBoolean("user_favorite_contacts_feature_enabled", true)

    }

    /**
     * Reads user_newsfeed_new_hotspot_style, which is a different key from the
     * user_newsfeed_hotspot_style key written by migration. It returns DEFAULT_VALUE when unset.
     */
    fun getNewsFeedHotspotStyle(): String {
        return sp.getString("user_newsfeed_new_hotspot_style", "DEFAULT_VALUE")
                ?: "DEFAULT_VALUE"
    }

    /**
     * A draw of 0 stores the yellow style and 1 stores the blue style, each with its own tracked
     * event.
     */
    fun setupNewsFeedHotspotStyle() {
        val editor = sp.edit()
        val random = getRandomNum(2)
        if (random == 0) {
            Utils.trackEvent("user_access_newsfeed_new_hotspot_style_yellow_assigned")
            editor.putString("user_newsfeed_new_hotspot_style", "user_newsfeed_new_hotspot_style_yellow")
        } else {
            Utils.trackEvent("user_access_newsfeed_new_hotspot_style_blue_assigned")
            editor.putString("user_newsfeed_new_hotspot_style", "user_newsfeed_new_hotspot_style_blue")
        }
        editor.apply()
    }

    /**
     * Returns true regardless of anything stored.
     */
    fun getHomeScreenRowStyle(): Boolean {
        return true
    }

    /**
     * Returns a constant, so the search bar value copied during migration is not read here.
     */
    fun getSearchBarStyle(): String {
        return "user_access_search_bar_style_control"
    }

    /**
     * Does nothing, so it stores no assignment and tracks no event.
     */
    fun setSearchBarStyle() {}

    fun setWalkThroughStyleSkipStyle() {}

    /**
     * Returns a constant whatever walkthrough value migration copied.
     */
    fun getWalkThroughStyleSkipStyle(): String {
        return "user_access_walkthrough_skip_style_x"
    }
}
