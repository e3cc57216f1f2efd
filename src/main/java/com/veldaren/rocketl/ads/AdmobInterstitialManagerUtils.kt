/*
 * Picks the interstitial or app-open ad unit id for a placement, with a separate mapping for each
 * launcher variant. getAdUnitId and getAppOpenAdUnitId test the LauncherUtils flags in order and
 * hand the placement to the first matching private mapper. Most mappers read a string resource
 * through the weak context reference. A few placements first take an id from ExperimentManager and
 * use the resource only when that id is null or blank. Callers can get null when the context has
 * been collected, and an empty string when the placement has no mapping or ads are switched off.
 */
package com.veldaren.rocketl.ads

import android.content.Context
import com.myhomescreen.weather.R
import com.veldaren.rocketl.LauncherAppState
import com.veldaren.rocketl.experiments.ExperimentManager
import com.veldaren.rocketl.settings.SettingsItemPresenter
import com.veldaren.rocketl.util.LauncherUtils
import java.lang.ref.WeakReference

/**
 * Every resource lookup goes through contextReference, so an instance keeps answering after its
 * context is gone but returns null for resource-backed placements.
 */
class AdmobInterstitialManagerUtils(
    private val context: Context
) {
    /**
     * Each lookup calls get() again, so a collected context turns every resource branch into null
     * rather than throwing.
     */
    private var contextReference = WeakReference(context)
    /**
     * Read from the LauncherAppState singleton at construction, so that state must exist before
     * this class is built; override getters are then called on each lookup.
     */
    private var experimentManager: ExperimentManager = LauncherAppState.getInstance().experimentManager
    /**
     * Only the messenger mapper reads this presenter; isAdFree is checked on every call, not
     * cached.
     */
    private val settingsItemPresenter = SettingsItemPresenter.getInstance(context)

    /**
     * The first true launcher check wins, so if several flags held at once, email would take
     * priority over messenger, messenger over lite, and so on. If none match, the default table is
     * used. Example: with a sports launcher and placement SEARCH, the call reaches
     * getSportsAdUnitId and returns the search resource.
     */
    fun getAdUnitId(placement: Placement) =
        when {
            LauncherUtils.isEmailLauncher() ->
                getEmailAdUnitId(placement)
            LauncherUtils.isMessengerHomeLauncher() ->
                getMessengerAdUnitId(placement)
            LauncherUtils.isMessengerLiteLauncher() ->
                getMessengerLiteAdUnitId(placement)
            LauncherUtils.isSportsLauncher() ->
                getSportsAdUnitId(placement)
            LauncherUtils.isWeatherLauncher() ->
                getWeatherAdUnitId(placement)
            else ->
                getDefaultAdUnitId(placement)
        }

    /**
     * Fallback table for launchers that none of the flags matched; ARTICLE_* and sports placements
     * fall to else and yield "".
     */
    private fun getDefaultAdUnitId(placement: Placement): String? {
        return when (placement) {
            Placement.NEWS_TAB -> contextReference.get()?.resources?.getString(R.string.admob_news_tab_interstitial_unit_id)
            Placement.SEARCH -> contextReference.get()?.resources?.getString(R.string.admob_search_interstitial_unit_id)
            Placement.HOME_BUTTON_SEARCH -> contextReference.get()?.resources?.getString(R.string.admob_home_button_search_interstitial_unit_id)
            Placement.WEATHER_TAB -> contextReference.get()?.resources?.getString(R.string.admob_weather_tab_interstitial_unit_id)
            Placement.UNIQUE_CONTENT -> contextReference.get()?.resources?.getString(R.string.admob_unique_content_interstitial_unit_id)
            Placement.STORE -> contextReference.get()?.resources?.getString(R.string.admob_store_interstitial_unit_id)
            Placement.WALKTHROUGH -> contextReference.get()?.resources?.getString(R.string.admob_walkthrough_interstitial_unit_id)
            Placement.OAUTH_FALLBACK -> contextReference.get()?.resources?.getString(R.string.admob_oauth_fallback_interstitial_unit_id)
            else -> ""
        }
    }

    /**
     * Only SEARCH, HOME_BUTTON_SEARCH and UNIQUE_CONTENT can be overridden by experiments here;
     * the other placements always use resources.
     */
    private fun getEmailAdUnitId(placement: Placement): String? {
        return when (placement) {
            // The getter is called twice, once for the blank test and once for the value. Example:
            // an override of "  " counts as blank, so the search resource is used, or null if the
            // context was collected.
            Placement.SEARCH -> if (!experimentManager.getEmailSearchAdId().isNullOrBlank())
                experimentManager.getEmailSearchAdId()
            else
                contextReference.get()?.resources?.getString(R.string.admob_search_interstitial_unit_id)
            Placement.HOME_BUTTON_SEARCH -> if (!experimentManager.getEmailHomeBtnSearchAdId().isNullOrBlank())
                experimentManager.getEmailHomeBtnSearchAdId()
            else
                contextReference.get()?.resources?.getString(R.string.admob_home_button_search_interstitial_unit_id)
            Placement.NEWS_TAB -> contextReference.get()?.resources?.getString(R.string.admob_news_tab_interstitial_unit_id)
            Placement.UNIQUE_CONTENT -> if (!experimentManager.getEmailUniqueContentAdId().isNullOrBlank())
                experimentManager.getEmailUniqueContentAdId()
            else
                contextReference.get()?.resources?.getString(R.string.admob_unique_content_interstitial_unit_id)
            Placement.WEATHER_TAB -> contextReference.get()?.resources?.getString(R.string.admob_weather_tab_interstitial_unit_id)
            Placement.STORE -> contextReference.get()?.resources?.getString(R.string.admob_store_interstitial_unit_id)
            Placement.WALKTHROUGH -> contextReference.get()?.resources?.getString(R.string.admob_walkthrough_interstitial_unit_id)
            Placement.OAUTH_FALLBACK -> contextReference.get()?.resources?.getString(R.string.admob_oauth_fallback_interstitial_unit_id)
            else -> ""
        }
    }

    /**
     * Unlike the other mappers, this one maps the three article notification panel placements, and
     * it also honours ad-free mode.
     */
    private fun getMessengerAdUnitId(placement: Placement): String? {
        // Ad-free mode wins before any placement check, so even overridden placements return ""
        // here.
        if (settingsItemPresenter.isAdFree) return ""
        return when (placement) {
            Placement.NEWS_TAB -> contextReference.get()?.resources?.getString(R.string.admob_news_tab_interstitial_unit_id)
            // Only SEARCH and UNIQUE_CONTENT accept experiment overrides for messenger;
            // HOME_BUTTON_SEARCH always uses its resource.
            Placement.SEARCH -> if (!experimentManager.getMessengerSearchAdId().isNullOrBlank())
                experimentManager.getMessengerSearchAdId()
            else
                contextReference.get()?.resources?.getString(R.string.admob_search_interstitial_unit_id)
            Placement.HOME_BUTTON_SEARCH -> contextReference.get()?.resources?.getString(R.string.admob_home_button_search_interstitial_unit_id)
            Placement.WEATHER_TAB -> contextReference.get()?.resources?.getString(R.string.admob_weather_tab_interstitial_unit_id)
            Placement.UNIQUE_CONTENT -> if (!experimentManager.getMessengerUniqueContentAdId().isNullOrBlank())
                experimentManager.getMessengerUniqueContentAdId()
            else
                contextReference.get()?.resources?.getString(R.string.admob_unique_content_interstitial_unit_id)
            Placement.STORE -> contextReference.get()?.resources?.getString(R.string.admob_store_interstitial_unit_id)
            Placement.WALKTHROUGH -> contextReference.get()?.resources?.getString(R.string.admob_walkthrough_interstitial_unit_id)
            Placement.OAUTH_FALLBACK -> contextReference.get()?.resources?.getString(R.string.admob_oauth_fallback_interstitial_unit_id)
            Placement.ARTICLE_NOTIFICATION_PANEL_CLICK -> contextReference.get()?.resources?.getString(R.string.admob_article_notification_panel_click_interstitial_unit_id)
            Placement.ARTICLE_NOTIFICATION_PANEL_SWIPE_DOWN -> contextReference.get()?.resources?.getString(R.string.admob_article_notification_panel_swipe_down_interstitial_unit_id)
            Placement.ARTICLE_NOTIFICATION_PANEL_SEARCH_BAR -> contextReference.get()?.resources?.getString(R.string.admob_article_notification_panel_search_bar_interstitial_unit_id)
            else -> ""
        }
    }

    /**
     * Checks launchers in a different order from getAdUnitId, with messenger before email, and
     * covers shield, which getAdUnitId does not. Email, messenger lite and sports launchers get ""
     * here, as do unmatched launchers.
     */
    fun getAppOpenAdUnitId(placement: Placement): String? {
        // The else branch returns "" straight from the function instead of yielding a value to the
        // when.
        return when {
            LauncherUtils.isMessengerHomeLauncher() ->
                getMessengerAppOpenAdUnitId(placement)
            LauncherUtils.isEmailLauncher() ->
                getEmailAppOpenAdUnitId(placement)
            LauncherUtils.isShieldLauncher() ->
                getShieldAppOpenAdUnitId(placement)
            LauncherUtils.isWeatherLauncher() ->
                getWeatherAppOpenAdUnitId(placement)
            else -> return ""
        }
    }

    /**
     * Only WALKTHROUGH has an app-open unit for weather.
     */
    private fun getWeatherAppOpenAdUnitId(placement: Placement) =
        when (placement) {
            Placement.WALKTHROUGH -> contextReference.get()?.resources?.getString(R.string.app_open_walkthrough_interstitial_unit_id)
            else -> ""
        }

    /**
     * Messenger and email share the same two app-open resources for WALKTHROUGH and
     * UNIQUE_CONTENT.
     */
    private fun getMessengerAppOpenAdUnitId(placement: Placement) =
        when (placement) {
            Placement.WALKTHROUGH -> contextReference.get()?.resources?.getString(R.string.app_open_walkthrough_interstitial_unit_id)
            Placement.UNIQUE_CONTENT -> contextReference.get()?.resources?.getString(R.string.app_open_unique_placement_unit_id)
            else -> ""
        }

    private fun getEmailAppOpenAdUnitId(placement: Placement) =
        when (placement) {
            Placement.WALKTHROUGH -> contextReference.get()?.resources?.getString(R.string.app_open_walkthrough_interstitial_unit_id)
            Placement.UNIQUE_CONTENT -> contextReference.get()?.resources?.getString(R.string.app_open_unique_placement_unit_id)
            else -> ""
        }

    /**
     * Same walkthrough-only rule as the weather app-open mapper.
     */
    private fun getShieldAppOpenAdUnitId(placement: Placement) =
        when (placement) {
            Placement.WALKTHROUGH -> contextReference.get()?.resources?.getString(R.string.app_open_walkthrough_interstitial_unit_id)
            else -> ""
        }

    /**
     * Matches the default table except for UNIQUE_CONTENT, which can take an experiment override.
     */
    private fun getMessengerLiteAdUnitId(placement: Placement) =
        when (placement) {
            Placement.NEWS_TAB -> contextReference.get()?.resources?.getString(R.string.admob_news_tab_interstitial_unit_id)
            Placement.SEARCH -> contextReference.get()?.resources?.getString(R.string.admob_search_interstitial_unit_id)
            Placement.HOME_BUTTON_SEARCH -> contextReference.get()?.resources?.getString(R.string.admob_home_button_search_interstitial_unit_id)
            Placement.WEATHER_TAB -> contextReference.get()?.resources?.getString(R.string.admob_weather_tab_interstitial_unit_id)
            // Same blank-check rule as the email and messenger overrides: a null or blank
            // experiment id falls back to the unique content resource.
            Placement.UNIQUE_CONTENT -> if (!experimentManager.getMessengerLiteUniqueContentAdId().isNullOrBlank())
                experimentManager.getMessengerLiteUniqueContentAdId()
            else
                contextReference.get()?.resources?.getString(R.string.admob_unique_content_interstitial_unit_id)
            Placement.STORE -> contextReference.get()?.resources?.getString(R.string.admob_store_interstitial_unit_id)
            Placement.WALKTHROUGH -> contextReference.get()?.resources?.getString(R.string.admob_walkthrough_interstitial_unit_id)
            Placement.OAUTH_FALLBACK -> contextReference.get()?.resources?.getString(R.string.admob_oauth_fallback_interstitial_unit_id)
            else -> ""
        }

    /**
     * Sports has its own placements. NEWS_TAB, WEATHER_TAB, STORE and the other shared placements
     * not listed return "".
     */
    private fun getSportsAdUnitId(placement: Placement) =
        when (placement) {
            Placement.FAN_CAM_SAVE -> contextReference.get()?.resources?.getString(R.string.admob_fancamera_interstitial_unit_id)
            Placement.SEARCH -> contextReference.get()?.resources?.getString(R.string.admob_search_interstitial_unit_id)
            // SPORTS_HUB reuses the unique content resource instead of a resource of its own.
            Placement.SPORTS_HUB -> contextReference.get()?.resources?.getString(R.string.admob_unique_content_interstitial_unit_id)
            // This branch returns a fixed literal and never reads the context, so it cannot be
            // null.
            Placement.SPORTS_SEARCH -> "ca-app-pub-0000000000000000/0000000000"
            Placement.WALKTHROUGH -> contextReference.get()?.resources?.getString(R.string.admob_walkthrough_interstitial_unit_id)
            else -> ""
        }

    /**
     * Same as the default table plus the article notification placements, without the ad-free
     * check that the messenger mapper has.
     */
    private fun getWeatherAdUnitId(placement: Placement) =
        when (placement) {
            Placement.NEWS_TAB -> contextReference.get()?.resources?.getString(R.string.admob_news_tab_interstitial_unit_id)
            Placement.SEARCH -> contextReference.get()?.resources?.getString(R.string.admob_search_interstitial_unit_id)
            Placement.HOME_BUTTON_SEARCH -> contextReference.get()?.resources?.getString(R.string.admob_home_button_search_interstitial_unit_id)
            Placement.WEATHER_TAB -> contextReference.get()?.resources?.getString(R.string.admob_weather_tab_interstitial_unit_id)
            Placement.UNIQUE_CONTENT -> contextReference.get()?.resources?.getString(R.string.admob_unique_content_interstitial_unit_id)
            Placement.STORE -> contextReference.get()?.resources?.getString(R.string.admob_store_interstitial_unit_id)
            Placement.WALKTHROUGH -> contextReference.get()?.resources?.getString(R.string.admob_walkthrough_interstitial_unit_id)
            Placement.OAUTH_FALLBACK -> contextReference.get()?.resources?.getString(R.string.admob_oauth_fallback_interstitial_unit_id)
            Placement.ARTICLE_NOTIFICATION_PANEL_CLICK -> contextReference.get()?.resources?.getString(R.string.admob_article_notification_panel_click_interstitial_unit_id)
            Placement.ARTICLE_NOTIFICATION_PANEL_SWIPE_DOWN -> contextReference.get()?.resources?.getString(R.string.admob_article_notification_panel_swipe_down_interstitial_unit_id)
            // Both search-bar placements resolve to the same notification panel search bar
            // resource, so they share one ad unit.
            Placement.ARTICLE_NOTIFICATION_PANEL_SEARCH_BAR, Placement.ARTICLE_AD_FEED_SEARCH_BAR -> contextReference.get()?.resources?.getString(R.string.admob_article_notification_panel_search_bar_interstitial_unit_id)
            else -> ""
        }
}
