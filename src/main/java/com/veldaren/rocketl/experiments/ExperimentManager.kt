/*
 * Reads feature flags, experiment values and ad settings from the Firebase Remote Config instance
 * given at construction and hands each one out through its own typed getter. Most getters read a
 * single key. Boolean, Long (often narrowed to Int) and String values come from whatever config is
 * active at call time. Several display flags are also gated on the device SDK level against a
 * threshold that is itself read from remote config, with 28 as the fallback. shouldShowLocalSearch
 * compares a tracked user class against a remote minimum as yyyyMMdd dates. getConfigMap evaluates
 * most getters into one String map and adds a second group of keys only for the shield launcher.
 */
package com.veldaren.rocketl.experiments

import android.graphics.Color
import android.os.Build
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.myhomescreen.weather.R
import com.veldaren.rocketl.LauncherApp
import com.veldaren.rocketl.util.LauncherUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The class keeps no state beyond the injected remote config, so repeated calls to the same getter
 * can return different values once a new config is activated.
 */
class ExperimentManager(private val remoteConfig: FirebaseRemoteConfig) {

    /**
     * The show_rounded_qsb flag picks the drawable: true gives the rounded panel shape and false
     * gives the squared one.
     */
    @DrawableRes fun getQsbDrawable() : Int {
        return if (shouldShowRoundedQsb()) {
            return R.drawable.quantum_panel_shape_rounded
        } else {
            R.drawable.quantum_panel_shape_squared
        }
    }

    /**
     * The fetch uses a cache expiration of zero seconds and returns a Task that is not awaited,
     * and fetch on its own does not activate anything. The string returned therefore comes from
     * the config already active when this method was entered.
     */
    fun getFeaturedArticleTag() : String{
        remoteConfig.fetch(0)
        return remoteConfig.getString("featured_content_tag")
    }

    fun hideLauncherIconsAllApps(): Boolean {
        return remoteConfig.getBoolean("hide_launcher_icons_all_apps")
    }

    fun showEmailNewLargeOverLay(): Boolean {
        return remoteConfig.getBoolean("show_new_large_overlay")
    }

    fun isDefaultServiceEnabled(): Boolean {
        return remoteConfig.getBoolean("default_launcher_service_enabled")
    }

    fun isInboxPollingEnabled(): Boolean {
        return remoteConfig.getBoolean("inbox_polling_service_enabled")
    }

    /**
     * This is private and is read only here, by getQsbDrawable and by getConfigMap.
     */
    private fun shouldShowRoundedQsb(): Boolean {
        return remoteConfig.getBoolean("show_rounded_qsb")
    }

    fun shouldShowIconBadges(): Boolean {
        return remoteConfig.getBoolean("show_icon_badges")
    }

    fun shouldShowSwipeRightPrompt() : Boolean {
        return remoteConfig.getBoolean("should_show_swipe_right_prompt")
    }

    fun shouldShowWalkthrough(): Boolean {
        return remoteConfig.getBoolean("should_show_walkthrough")
    }

    fun shouldShowRatingPrompt(): Boolean {
        return remoteConfig.getBoolean("should_show_rating_prompt")
    }

    fun shouldShowLegacyKeywordTag(): Boolean {
        return remoteConfig.getBoolean("show_legacy_keyword_tag")
    }

    fun shouldShowCustomContentNativeAdUnitCta(): Boolean {
        return remoteConfig.getBoolean("show_custom_content_native_ad_cta")
    }

    fun shouldShowInterstitialWalkthrough(): Boolean {
        return remoteConfig.getBoolean("show_walkthrough_interstitial_ad")
    }

    fun shouldShowNativeBrowser(): Boolean {
        return remoteConfig.getBoolean("show_native_browser")
    }

    fun showMultipleAdsInList(): Boolean {
        return remoteConfig.getBoolean("show_multiple_ad_in_list")
    }

    /**
     * The key holds a Long, and toInt keeps only its low 32 bits. Values inside the Int range,
     * such as 3, pass unchanged, and larger ones wrap around.
     */
    fun adInsertPosition(): Int {
        return remoteConfig.getLong("what_position_insert_ad_into").toInt()
    }

    // "not_set" until remote config has been fetched at least once
    fun getHomepageLayout(): String {
        // fetchTimeMillis reflects the last fetch whether or not it was activated. After a fetch
        // that has not been activated, this branch still reads the string from the currently
        // active config.
        return if(remoteConfig.info.fetchTimeMillis == -1L) {
            "not_set"
        } else {
            remoteConfig.getString("default_homepage_layout")
        }
    }

    fun getInterstitialClosePosition(): String {
        return remoteConfig.getString("interstitial_close_position")
    }

    /**
     * The value is returned raw. shouldShowLocalSearch parses it as a yyyyMMdd date, and
     * getConfigMap reports it without parsing.
     */
    fun getMinimumLocalSearchUserclass(): String {
        return remoteConfig.getString("minimum_local_search_userclass")
    }

    /**
     * Like adInsertPosition, this narrows the stored Long with toInt, so only values within the
     * Int range survive unchanged.
     */
    fun getNumOfNativeAdsForFeed(): Int {
        return remoteConfig.getLong("number_of_diff_native_ads_for_content_feed").toInt()
    }

    /**
     * The tracked user class and the remote minimum are both treated as yyyyMMdd dates, and the
     * result is true when the user's date is on or after the minimum. A user class for the same
     * day as the minimum passes, because both parse to the same midnight and the comparison is >=.
     */
    fun shouldShowLocalSearch(): Boolean {
        val minimumUserClass = getMinimumLocalSearchUserclass()

        // LauncherApp.application is cast to LauncherApp before the component is read, and the
        // cast throws ClassCastException if the application object is of another type.
        val tracker = (LauncherApp.application as LauncherApp).appComponent.getLauncherTracker()
        val userClass = tracker.tracker.getUserClass()

        // Locale.US keeps digit parsing independent of the device locale. SimpleDateFormat is
        // lenient by default, so an out-of-range month or day rolls over into a later date instead
        // of failing.
        val format = SimpleDateFormat("yyyyMMdd", Locale.US)
        // falls back to the current date when the value can't be parsed
        fun Date.safeParse(date: String): Date {
            // A ParseException and any other exception both land in the catch branch. The fallback
            // is the current instant including time of day, so it is later than the parsed
            // midnight of the same day.
            return try {
                return format.parse(date)

            } catch(e: Exception) {
                return Date()
            }
        }

        // Each fallback Date() is taken at a different moment. If only the user class fails to
        // parse, it becomes now and passes against any parsed minimum up to today. If only the
        // minimum fails, it becomes now, and a parsed user class passes only for a later day. If
        // neither parses, the minimum's fallback is created second, so the result is true only
        // when both land in the same millisecond.
        val userClassDate = Date().safeParse(userClass)
        val minUserClassDate = Date().safeParse(minimumUserClass)
        return userClassDate >= minUserClassDate
    }

    /**
     * This is an OR with the SDK gate, so below the API limit hotseat titles are shown regardless
     * of the flag. With the fallback limit of 28, an API 27 device returns true even when the flag
     * is false, and from API 28 up only the flag decides.
     */
    fun showIconTitleOnHotseat(): Boolean {
        return remoteConfig.getBoolean("show_icon_title_on_hotseat") || Build.VERSION.SDK_INT < getApiLimit()
    }

    /**
     * This uses the same pattern as removeHotseatPadding, isAllAppsDarkStatusBar,
     * isAllAppsSearchDark, isAllAppsIconTextDark and isHomeLayoutModern: the remote flag AND an
     * SDK at or above getApiLimit(). Below the limit all of them are false. Each call re-reads the
     * limit, so they all shift together when it changes.
     */
    fun showAllAppsBaseViewTransparent(): Boolean {
        return remoteConfig.getBoolean("show_all_apps_base_view_transparent") && Build.VERSION.SDK_INT >= getApiLimit()
    }

    fun removeHotseatPadding(): Boolean {
        return remoteConfig.getBoolean("remove_hotseat_padding") && Build.VERSION.SDK_INT >= getApiLimit()
    }

    /**
     * Below the API limit the remote color is ignored and the all_apps_container_color resource is
     * used. At or above the limit, a blank string also falls back to that resource. Any other
     * value goes to Color.parseColor, which accepts #RRGGBB, #AARRGGBB and a few color names and
     * throws IllegalArgumentException for anything else. That exception is not caught here, or in
     * getConfigMap, which calls this method.
     */
    fun getAllAppsBackgroundColor(): Int {
        return if (Build.VERSION.SDK_INT >= getApiLimit()) {
            val color = remoteConfig.getString("all_apps_background_color")
            if (color.isBlank()) {
                ContextCompat.getColor(LauncherApp.application.applicationContext, R.color.all_apps_container_color)
            } else {
                // As a worked case, #FF0000 yields the int 0xFFFF0000, which getConfigMap later
                // writes as the decimal text -65536.
                Color.parseColor(color)
            }
        } else {
            ContextCompat.getColor(LauncherApp.application.applicationContext, R.color.all_apps_container_color)
        }
    }

    fun isAllAppsDarkStatusBar(): Boolean {
        return remoteConfig.getBoolean("all_apps_dark_status_bar") && Build.VERSION.SDK_INT >= getApiLimit()
    }

    fun isAllAppsSearchDark(): Boolean {
        return remoteConfig.getBoolean("all_apps_search_dark") && Build.VERSION.SDK_INT >= getApiLimit()
    }

    /**
     * Unlike its neighbours, this flag has no SDK gate and is returned as read.
     */
    fun showAllAppsSearchNativeAd() : Boolean {
        return remoteConfig.getBoolean("show_all_apps_search_native_ad")
    }

    fun isAllAppsIconTextDark(): Boolean {
        return remoteConfig.getBoolean("all_apps_icon_text_dark") && Build.VERSION.SDK_INT >= getApiLimit()
    }

    fun isHomeLayoutModern(): Boolean {
        return remoteConfig.getBoolean("is_home_layout_modern") && Build.VERSION.SDK_INT >= getApiLimit()
    }

    /**
     * The value is parsed with toIntOrNull, which does no trimming, and falls back to 28 when it
     * is not a whole number. "abc", "28.5" and " 29" all give 28, while "30" gives 30 and "-1"
     * gives -1.
     */
    private fun getApiLimit(): Int {
        val limit = remoteConfig.getString("limit_modern_layout_api")
        return if (limit.toIntOrNull() != null) limit.toInt() else 28
    }

    /**
     * This returns a fixed value and never consults remote config.
     */
    fun getEmailHomescreenWidgetStyle(): String {
        return "blue"
    }

    fun getEmailColorPaletteFlow(): String {
        return remoteConfig.getString("email_color_palette_flow")
    }

    fun isEmailDefaultNotificationDelay(): Boolean {
        return  remoteConfig.getBoolean("email_delay_default_notification_enabled")
    }

    fun isEmailHomeScreenNotificationEnabled(): Boolean {
        return  remoteConfig.getBoolean("email_homescreen_email_notification_enabled")
    }

    fun isEmailHomeScreenYahooWidgetEnabled (): Boolean {
        return  remoteConfig.getBoolean("email_homescreen_yahoo_widget_enabled")
    }

    /**
     * This is the same brand check as the instance method below, but it can be called without
     * constructing the class or holding a remote config.
     */
    companion object {
        fun isDeviceSamsung(): Boolean {
            // Build values are compared exactly against the two listed spellings, so a variant in
            // all capitals would not match.
            return (Build.BRAND in arrayOf("samsung", "Samsung")
                    || Build.MANUFACTURER in arrayOf("samsung", "Samsung"))
        }
    }

    fun isDeviceSamsung(): Boolean {
        return (Build.BRAND in arrayOf("samsung", "Samsung")
                || Build.MANUFACTURER in arrayOf("samsung", "Samsung"))
    }

    /**
     * Either the brand or the manufacturer matching one of the listed spellings is enough.
     */
    fun isDeviceOnePlus(): Boolean {
        return (Build.BRAND in arrayOf("OnePlus", "oneplus")
                || Build.MANUFACTURER in arrayOf("oneplus", "OnePlus"))
    }

    /**
     * This matches the listed brand or manufacturer text in only the two casings shown.
     */
    fun isLG(): Boolean {
        return (Build.BRAND in arrayOf("LGE", "lge")
                || Build.MANUFACTURER in arrayOf("lge", "LGE"))
    }

    /**
     * After the brand or manufacturer matches, the only model test is whether Build.MODEL contains
     * the letter g in either case anywhere in its name. When the brand does not match, the result
     * is false whatever the model is.
     */
    fun isMotoG(): Boolean {
        return if ((Build.BRAND == "Motorola"|| Build.BRAND == "motorola"
                    || Build.MANUFACTURER in arrayOf("motorola", "Motorola"))) {
            (Build.MODEL.contains("g") || Build.MODEL.contains("G"))
        } else {
            false
        }
    }

    fun showWallpaperPickerWidget(): Boolean {
        return remoteConfig.getBoolean("show_wallpaper_picker_icon")
    }

    fun showAccessNotificationWidget(): Boolean {
        return remoteConfig.getBoolean("show_access_notification_icon")
    }

    fun showYahooInterstitialNativeView(): Boolean {
        return remoteConfig.getBoolean("yahoo_interstitial_native_view")
    }

    fun setEmailRateImageTest(): String {
        return remoteConfig.getString("email_rate_image_test")
    }

    fun showDefaultOverlay(): String {
        return remoteConfig.getString("show_default_overlay")
    }

    fun showDefaultOverlayEmail(): String {
        return remoteConfig.getString("show_default_overlay_email")
    }

    fun showHomeBtnSearch(): Boolean {
        return remoteConfig.getBoolean("enable_home_search_button")
    }

    fun showFunctionUpdatedDefaultPrompt(): Boolean {
        return remoteConfig.getBoolean("function_updated_default_prompt")
    }

    fun isNotificationBadgeAlertStyleEnabled(): Boolean {
        return remoteConfig.getBoolean("notification_badge_alert_style_enabled")
    }

    fun isAccessInterstitialABTestEnabled() : Boolean {
        return remoteConfig.getBoolean("access_interstitial_ab_test_enabled")
    }

    fun isWalkthroughSkipTestEnabled(): Boolean {
        return remoteConfig.getBoolean("access_walkthrough_skip_test_enabled")
    }

    fun getWalkthroughSkipStyleForced(): String {
        return remoteConfig.getString("access_walkthrough_skip_style_forced")
    }

    fun isBiggerSearchBarEnabled(): Boolean {
        return remoteConfig.getBoolean("access_bigger_search_bar_enabled")
    }

    fun getNewsFeedHotspotSizeForced(): String {
        return remoteConfig.getString("access_newsfeed_hotspot_size_forced")
    }

    fun getEnableNotificationsProductScreenStyleForced(): String {
        return remoteConfig.getString("access_enable_notifications_product_screen_style_forced")
    }

    fun getLargeDateTimeStyleForced(): String {
        return remoteConfig.getString("access_large_date_time_style_forced")
    }

    /**
     * Minutes are converted to milliseconds by multiplying by 60000, so a value of 5 gives 300000.
     * The product stays a Long, so the toInt narrowing used elsewhere does not apply.
     */
    fun getAccessAppViewInterstitialFrequencyCapMillis(): Long {
        return remoteConfig.getLong("access_appview_interstitial_cap_minutes") *  60000
    }

    fun getFunctionKWBHotspotDesign(): String {
        return remoteConfig.getString("function_kwb_hotspot_design")
    }

    fun isFeedNativeAdpAdEnabled(): Boolean {
        return  remoteConfig.getBoolean("feed_adp_native_ad_enabled")
    }

    fun isNewsFeedNewHotspotStyleTestEnabled(): Boolean {
        return remoteConfig.getBoolean("access_newsfeed_new_hotspot_style_test_enabled")
    }

    /**
     * This narrows with toInt like the other ad counts, and getConfigMap reports the narrowed
     * value.
     */
    fun getFeedNativeAdpAdFrequency(): Int {
        return  remoteConfig.getLong("feed_adp_native_ad_frequency").toInt()
    }

    fun getFeedNativeAdpAdPageSize(): Int {
        return  remoteConfig.getLong("feed_adp_native_ad_page_size").toInt()
    }

    fun isAccessCustomNotificationStyleEnabled(): Boolean {
        return remoteConfig.getBoolean("access_custom_notification_style_enabled")
    }

    /**
     * A blank value, including an all-whitespace one, becomes null, so callers check for absence
     * rather than emptiness. getConfigMap turns that null into the text "null".
     */
    fun getFeedNativeAdpAdCTA(): String? {
        val feed_adp_native_ad_cta = remoteConfig.getString("feed_adp_native_ad_cta")
        if (feed_adp_native_ad_cta.isNullOrBlank()) {
            return null
        } else {
            return feed_adp_native_ad_cta
        }
    }

    /**
     * Unlike the CTA and image getters, this returns the string exactly as read, with blank values
     * kept.
     */
    fun getFeedNativeAdpAdColorScheme(): String? {
        return remoteConfig.getString("feed_adp_native_ad_color")
    }

    fun getFeedNativeAdpAdImage(): String? {
        // This follows the same null-for-blank rule as the CTA getter. getConfigMap keeps only the
        // text after the last slash of this value.
        val feed_adp_native_ad_image = remoteConfig.getString("feed_adp_native_ad_image")
        if (feed_adp_native_ad_image.isNullOrBlank()) {
            return null
        } else {
            return feed_adp_native_ad_image
        }
    }

    fun getFeedNativeAdpAdTextColor(): String {
        return remoteConfig.getString("feed_adp_native_ad_color_text")
    }

    fun getMessengerUniqueContentAdId(): String {
        return remoteConfig.getString("messenger_unique_content_interstitial_id")
    }

    fun getMessengerLiteUniqueContentAdId(): String {
        return remoteConfig.getString("messenger_lite_unique_content_interstitial_id")
    }

    fun getMessengerSearchAdId(): String {
        return remoteConfig.getString("messenger_search_interstitial_id")
    }

    fun getMessengerInboxAdStyling(): String {
        return  remoteConfig.getString("messenger_inbox_ad_styling")
    }

    fun getMessengerAdUnitButtonColor(): String {
        return remoteConfig.getString("messenger_ad_unit_button_color")
    }

    fun getMessengerAdUnitIconUrl(): String {
        return remoteConfig.getString("messenger_ad_unit_icon_url")
    }

    fun getMessengerAdUnitTextLines(): String {
        return remoteConfig.getString("messenger_ad_unit_text_lines")
    }

    fun getMessengerAdUnitButtonTextColor(): String {
        return remoteConfig.getString("messenger_ad_unit_button_text_color")
    }

    fun getMessengerAdUnitButtonSize(): String {
        return remoteConfig.getString("messenger_ad_unit_button_size")
    }

    fun getMessengerAdUnitButtonRoundCorner(): String {
        return remoteConfig.getString("messenger_ad_unit_button_round_corner")
    }

    fun getEmailUniqueContentAdId(): String {
        return remoteConfig.getString("email_unique_content_interstitial_id")
    }

    fun getEmailSearchAdId(): String {
        return remoteConfig.getString("email_search_home_interstitial_id")
    }

    fun getEmailHomeBtnSearchAdId(): String {
        return remoteConfig.getString("email_home_btn_search_interstitial_id")
    }

    fun getSportsDefaultLayoutDesign(): String {
        return remoteConfig.getString("default_layout_abtest").toString()
    }

    fun enableVerizonVideo(): Boolean {
        return remoteConfig.getBoolean("enable_verizon_video")
    }

    fun getEmailStartFreshStyle(): String {
        return remoteConfig.getString("email_start_fresh_style")
    }

    fun getShieldAppLockNativeAdpAdFrequency(): Int {
        return  remoteConfig.getLong("shield_app_lock_adp_ad_frequency").toInt()
    }

    fun getShieldAppLockNativeAdpAdPageSize(): Int {
        return  remoteConfig.getLong("shield_app_lock_adp_ad_page_size").toInt()
    }

    /**
     * This mirrors getFeedNativeAdpAdCTA for the shield_app_lock keys, so a blank value becomes
     * null.
     */
    fun getShieldAppLockNativeAdpAdCTA(): String? {
        val shield_app_lockadp_ad_cta = remoteConfig.getString("shield_app_lock_adp_ad_cta")
        if (shield_app_lockadp_ad_cta.isNullOrBlank()) {
            return null
        } else {
            return shield_app_lockadp_ad_cta
        }
    }

    fun getShieldAppLockNativeAdpAdColorScheme(): String? {
        return remoteConfig.getString("shield_app_lock_adp_ad_color")
    }

    /**
     * Blank becomes null here too, and getConfigMap again trims the value to its last path
     * segment.
     */
    fun getShieldAppLockNativeAdpAdImage(): String? {
        val shield_app_lock_adp_ad_image = remoteConfig.getString("shield_app_lock_adp_ad_image")
        if (shield_app_lock_adp_ad_image.isNullOrBlank()) {
            return null
        } else {
            return shield_app_lock_adp_ad_image
        }
    }

    fun getShieldAppLockNativeAdpAdTextColor(): String {
        return remoteConfig.getString("shield_app_lock_adp_ad_color_text")
    }

    /**
     * The key is built by appending placement to interstitial_freq_cap_, so placement "home" reads
     * interstitial_freq_cap_home. No check is made that such a key exists. A missing key yields
     * Remote Config's static Long default of 0 unless an in-app default is registered.
     */
    fun getInterstitialFreqCap(placement: String): Long {
        return remoteConfig.getLong("interstitial_freq_cap_" + placement)
    }

    /**
     * The lockscreen getters apply the same null-for-blank handling, but they read keys that carry
     * no shield prefix.
     */
    fun getShieldLockscreenAdpAdCTA(): String? {
        val lockscreen_adp_ad_cta = remoteConfig.getString("lockscreen_adp_ad_cta")
        if (lockscreen_adp_ad_cta.isNullOrBlank()) {
            return null
        } else {
            return lockscreen_adp_ad_cta
        }
    }

    fun getShieldLockscreenAdpAdColorScheme(): String? {
        return remoteConfig.getString("lockscreen_adp_ad_color")
    }

    fun getShieldLockscreenAdpAdImage(): String? {
        val lockscreen_adp_ad_image = remoteConfig.getString("lockscreen_adp_ad_image")
        if (lockscreen_adp_ad_image.isNullOrBlank()) {
            return null
        } else {
            return lockscreen_adp_ad_image
        }
    }

    fun getShieldLockscreenAdpAdTextColor(): String {
        return remoteConfig.getString("lockscreen_adp_ad_color_text")
    }

    fun getShieldDefaultOkBtnText(): String {
        return remoteConfig.getString("default_prompt_ok_button_text")
    }

    fun getShieldDefaultDismissBtnText(): String {
        return remoteConfig.getString("default_prompt_dismiss_button_text")
    }

    fun getShieldSecurityQuestionEnabled(): Boolean {
        return remoteConfig.getBoolean("security_question_enabled")
    }

    fun getShieldAppLockInterstitialEnabled(): Boolean {
        return remoteConfig.getBoolean("app_lock_interstitial_enabled")
    }

    fun getShieldHideAppsInterstitialEnabled(): Boolean {
        return remoteConfig.getBoolean("hide_app_interstitial_enabled")
    }

    fun getWeatherMapBoxAccessToken(): String {
        return remoteConfig.getString("map_box_access_token")
    }

    fun getShieldLockscreenThemeViewEnabled(): Boolean {
        return remoteConfig.getBoolean("lockscreen_theme_view_enabled")
    }

    /**
     * Every getter below is evaluated once, in the listed order, before either map is built, so
     * one call gives a snapshot of the active config. Several output keys differ from the remote
     * keys they come from. For example, default_homepage_layout is reported as layout, and
     * show_custom_content_native_ad_cta as showUniqueContentNativeAdCta. The SDK-gated flags are
     * reported after gating, not as raw remote values.
     */
    fun getConfigMap(): HashMap<String, String> {
        // This holds not_set before the first completed fetch, following getHomepageLayout.
        val homepageLayout = getHomepageLayout()
        val showIconBadges = shouldShowIconBadges().toString()
        // The private rounded-panel flag is read directly here because getQsbDrawable exposes only
        // the drawable it picks.
        val showRoundedQsb = shouldShowRoundedQsb().toString()
        val showSwipeRightPrompt = shouldShowSwipeRightPrompt().toString()
        val showRatingPrompt = shouldShowRatingPrompt().toString()
        val showLegacyKeywordTag = shouldShowLegacyKeywordTag().toString()
        val defaultServiceEnabled = isDefaultServiceEnabled().toString()
        val showWalkthrough = shouldShowWalkthrough().toString()
        val showCustomContentNativeAdCta = shouldShowCustomContentNativeAdUnitCta().toString()
        val showInterstitialWalkthrough = shouldShowInterstitialWalkthrough().toString()
        val showNativeBrowser = shouldShowNativeBrowser().toString()
        val showMultipleAdsInList = showMultipleAdsInList().toString()
        val adInsertPosition = adInsertPosition().toString()
        val minimumLocalSearchUserclass = getMinimumLocalSearchUserclass()
        val hideLauncherIconsAllApps =  hideLauncherIconsAllApps().toString()
        val showIconTitleOnHotseat = showIconTitleOnHotseat().toString()
        val showAllAppsBaseViewTransparent = showAllAppsBaseViewTransparent().toString()
        val removeHotseatPadding = removeHotseatPadding().toString()
        // The color int becomes signed decimal text, so opaque colors appear as negative numbers.
        val allAppsBackgroundColor = getAllAppsBackgroundColor().toString()
        // The effective limit after its fallback is reported, so an unparseable remote value shows
        // up as 28.
        val limitModernLayoutApi = getApiLimit().toString()
        val allAppsDarkStatusBar = isAllAppsDarkStatusBar().toString()
        val allAppsSearchDark = isAllAppsSearchDark().toString()
        val showAllAppsSearchNativeAd = showAllAppsSearchNativeAd().toString()
        val allAppsIconTextDark = isAllAppsIconTextDark().toString()
        val isHomeLayoutModern = isHomeLayoutModern().toString()
        val interstitialClosePosition = getInterstitialClosePosition()
        val isYahooInterstitialNativeView = showYahooInterstitialNativeView().toString()
        val numOfNativeAdsForFeed = getNumOfNativeAdsForFeed().toString()
        val feedNativeAdpAdFrequency = getFeedNativeAdpAdFrequency().toString()
        val feedNativeAdpAdEnabled = isFeedNativeAdpAdEnabled().toString()
        val feedNativeAdpAdPageSize = getFeedNativeAdpAdPageSize().toString()
        // A null CTA becomes the four-character text "null" here, because toString on a nullable
        // reference gives "null".
        val feedNativeAdpAdCTA = getFeedNativeAdpAdCTA().toString()
        val feedNativeAdpAdColorScheme = getFeedNativeAdpAdColorScheme().toString()
        // substringAfterLast returns the part after the final slash, or the whole string when
        // there is no slash. So a/b/pic.png gives pic.png, and a null image gives the text "null".
        val feedNativeAdpAdImage = getFeedNativeAdpAdImage().toString().substringAfterLast("/")
        val feedNativeAdpAdTextColor = getFeedNativeAdpAdTextColor().toString()
        // The cap is reported in milliseconds, already multiplied from the remote minutes.
        val appViewInterstitialFrequencyCapMillis = getAccessAppViewInterstitialFrequencyCapMillis().toString()

        //shield
        val shieldAppLockNativeAdpAdFrequency = getShieldAppLockNativeAdpAdFrequency().toString()
        val shieldAppLockNativeAdpAdPageSize = getShieldAppLockNativeAdpAdPageSize().toString()
        val shieldAppLockNativeAdpAdCta = getShieldAppLockNativeAdpAdCTA().toString()
        val shieldAppLockNativeAdpAdColorScheme = getShieldAppLockNativeAdpAdColorScheme().toString()
        // This is the same last-segment trimming as the feed image, so only the file name part of
        // the value is kept.
        val shieldAppLockNativeAdpAdImage = getShieldAppLockNativeAdpAdImage().toString().substringAfterLast("/")
        val shieldAppLockNativeAdpAdTextColor = getShieldAppLockNativeAdpAdTextColor().toString()
        val shieldLockscreenAdpAdCta = getShieldLockscreenAdpAdCTA().toString()
        val shieldLockscreenAdpAdColorScheme = getShieldLockscreenAdpAdColorScheme().toString()
        val shieldLockscreenAdpAdImage = getShieldLockscreenAdpAdImage().toString().substringAfterLast("/")
        val shieldLockscreenAdpAdTextColor = getShieldLockscreenAdpAdTextColor().toString()
        val shieldDefaultOkBtnText = getShieldDefaultOkBtnText().toString()
        val shieldDefaultDismissBtnText = getShieldDefaultDismissBtnText().toString()
        val shieldSecurityQuestionEnabled = getShieldSecurityQuestionEnabled().toString()
        val shieldAppLockInterstitialEnabled = getShieldAppLockInterstitialEnabled().toString()
        val shieldHideAppsInterstitialEnabled = getShieldHideAppsInterstitialEnabled().toString()
        val shieldLockscreenThemeViewEnabled = getShieldLockscreenThemeViewEnabled().toString()

        // The shield map is built on every call but used only when the shield launcher check below
        // passes.
        val shieldMap = HashMap<String, String>().apply {
            put("shieldAppLockNativeAdpAdFrequency", shieldAppLockNativeAdpAdFrequency)
            put("shieldAppLockNativeAdpAdPageSize", shieldAppLockNativeAdpAdPageSize)
            put("shieldAppLockNativeAdpAdCta", shieldAppLockNativeAdpAdCta)
            put("shieldAppLockNativeAdpAdColorScheme", shieldAppLockNativeAdpAdColorScheme)
            put("shieldAppLockNativeAdpAdImage", shieldAppLockNativeAdpAdImage)
            put("shieldAppLockNativeAdpAdTextColor", shieldAppLockNativeAdpAdTextColor)
            put("shieldLockscreenAdpAdCta", shieldLockscreenAdpAdCta)
            put("shieldLockscreenAdpAdColorScheme", shieldLockscreenAdpAdColorScheme)
            put("shieldLockscreenAdpAdImage", shieldLockscreenAdpAdImage)
            put("shieldLockscreenAdpAdTextColor", shieldLockscreenAdpAdTextColor)
            put("shieldDefaultOkBtnText", shieldDefaultOkBtnText)
            put("shieldDefaultDismissBtnText", shieldDefaultDismissBtnText)
            put("shieldSecurityQuestionEnabled", shieldSecurityQuestionEnabled)
            put("shieldAppLockInterstitialEnabled", shieldAppLockInterstitialEnabled)
            put("shieldHideAppsInterstitialEnabled", shieldHideAppsInterstitialEnabled)
            put("shieldLockscreenThemeViewEnabled", shieldLockscreenThemeViewEnabled)
        }

        // Every value is already a String. A key that is put more than once keeps its last value.
        val configMap = HashMap<String, String>().apply {
            put("layout", homepageLayout)
            put("showIconBadges", showIconBadges)
            put("showRoundedQsb", showRoundedQsb)
            put("showWalkthrough", showWalkthrough)
            put("showSwipeRightPrompt", showSwipeRightPrompt)
            put("defaultServiceEnabled", defaultServiceEnabled)
            put("showRatingPrompt", showRatingPrompt)
            put("showUniqueContentNativeAdCta", showCustomContentNativeAdCta)
            put("showLegacyKeywordTag", showLegacyKeywordTag)
            put("showInterstitialWalkthrough", showInterstitialWalkthrough)
            put("showMultipleAdsInList", showMultipleAdsInList)
            put("adInsertPosition", adInsertPosition)
            put("showInterstitialWalkthrough", showInterstitialWalkthrough)
            put("showNativeBrowser", showNativeBrowser)
            put("minimumLocalSearchUserclass", minimumLocalSearchUserclass)
            put("hideLauncherIconsAllApps", hideLauncherIconsAllApps)
            put("showIconTitleOnHotseat", showIconTitleOnHotseat)
            put("showAllAppsBaseViewTransparent", showAllAppsBaseViewTransparent)
            put("removeHotseatPadding", removeHotseatPadding)
            put("allAppsBackgroundColor", allAppsBackgroundColor)
            put("limitModernLayoutApi", limitModernLayoutApi)
            put("allAppsDarkStatusBar", allAppsDarkStatusBar)
            put("allAppsSearchDark", allAppsSearchDark)
            put("showAllAppsSearchNativeAd", showAllAppsSearchNativeAd)
            put("allAppsIconTextDark", allAppsIconTextDark)
            put("isHomeLayoutModern", isHomeLayoutModern)
            put("interstitialClosePosition", interstitialClosePosition)
            put("isYInterstitialNativeView", isYahooInterstitialNativeView)
            put("numOfDiffNativeAdsForFeed", numOfNativeAdsForFeed)
            put("appViewInterstitialFrequencyCapMillis",appViewInterstitialFrequencyCapMillis)
            put("feedNativeAdpAdFrequency", feedNativeAdpAdFrequency)
            put("feedNativeAdpAdEnabled", feedNativeAdpAdEnabled)
            put("feedNativeAdpAdPageSize", feedNativeAdpAdPageSize)
            put("feedNativeAdpAdCTA", feedNativeAdpAdCTA)
            put("feedNativeAdpAdColor", feedNativeAdpAdColorScheme)
            put("feedNativeAdpAdColorText", feedNativeAdpAdTextColor)
            put("feedNativeAdpAdImage", feedNativeAdpAdImage)
        }

        // shield values are only added for the shield launcher
        if (LauncherUtils.isShieldLauncher()) {
            // Every shield key starts with shield, and none of configMap's keys do, so putAll adds
            // entries without overwriting any.
            configMap.putAll(shieldMap)
        }

        return configMap
    }
}
