/*
 * Typed get/set wrapper over one SharedPreferences store, where each method pair shares a literal
 * key. It covers big-keyboard shortcut flags, a share-app view flag, two ad-click flags, a
 * timestamp and a set of favourite-contact strings. Only the two keyboard-flag setters use commit,
 * which writes synchronously and returns whether the write succeeded. The rest use apply, which
 * returns at once and writes in the background. Getters fall back to a fixed default when a key
 * has never been written.
 */
package com.veldaren.rocketl.customcontent.access.persistence.sharedpreference

import android.content.SharedPreferences

import com.veldaren.rocketl.LauncherApp
import com.veldaren.rocketl.customcontent.access.AccessTestHelper

class AccessPreferenceManager(private val sharedPreferences: SharedPreferences) {

    fun setRequiredToAddBigKeyboardShortcut(isRequiredToAdd: Boolean): Boolean {
        val editor = sharedPreferences.edit()
        editor.putBoolean("isRequiredToAddBigKeyboardShortcut", isRequiredToAdd)
        return editor.commit()
    }

    /**
     * Defaults to true, so the shortcut counts as required until false has been stored through
     * setRequiredToAddBigKeyboardShortcut.
     */
    fun isRequiredToAddBigKeyboardShortcut(): Boolean {
        return sharedPreferences.getBoolean(
            "isRequiredToAddBigKeyboardShortcut", true
        )
    }

    fun setLaunchNewSetKeyboardScreen(isLaunchNewSetKeyboardScreen: Boolean): Boolean {
        val editor = sharedPreferences.edit()
        editor.putBoolean("isLaunchNewSetKeyboardScreen", isLaunchNewSetKeyboardScreen)
        return editor.commit()
    }

    fun isLaunchNewSetKeyboardScreen(): Boolean {
        return sharedPreferences.getBoolean("isLaunchNewSetKeyboardScreen", false)
    }

    fun setDisplayShareAppView(isDisplayShareAppView: Boolean) {
        val editor = sharedPreferences.edit()
        editor.putBoolean("isDisplayShareAppView", isDisplayShareAppView)
        editor.apply()
    }

    /**
     * True only when both the AccessTestHelper switch and the stored flag are true. The stored
     * flag defaults to true, so before any write the result follows the switch alone. Kotlin's
     * infix and evaluates both sides, so the helper is queried on every call.
     */
    fun isDisplayShareAppView(): Boolean {
        val context = LauncherApp.application
        return AccessTestHelper.getInstance(context).isAppShareViewEnabled() and sharedPreferences.getBoolean(
            "isDisplayShareAppView",
            true
        )
    }

    fun setFirstNewsFeedInterstitialAdClicked(firstNewsFeedInterstitialAdClicked: Boolean) {
        val editor = sharedPreferences.edit()
        editor.putBoolean(
            "pref_first_newsfeed_interstitial_ad_clicked",
            firstNewsFeedInterstitialAdClicked
        )
        editor.apply()
    }

    fun getFirstNewsFeedInterstitialAdClicked(): Boolean {
        return sharedPreferences.getBoolean("pref_first_newsfeed_interstitial_ad_clicked", false)
    }

    fun setFirstWalkthroughInterstitialAdClicked(firstWalkthroughInterstitialAdClicked: Boolean) {
        val editor = sharedPreferences.edit()
        editor.putBoolean(
            "pref_first_walkthrough_interstitial_ad_clicked",
            firstWalkthroughInterstitialAdClicked
        )
        editor.apply()
    }

    fun getFirstWalkthroughInterstitialAdClicked(): Boolean {
        return sharedPreferences.getBoolean("pref_first_walkthrough_interstitial_ad_clicked", false)
    }

    fun setLastYahooInterstitialTime(lastYahooInterstitialTime: Long) {
        val editor = sharedPreferences.edit()
        editor.putLong("pref_last_yahoo_interstitial_time", lastYahooInterstitialTime)
        editor.apply()
    }

    fun getLastYahooInterstitialTime(): Long {
        return sharedPreferences.getLong("pref_last_yahoo_interstitial_time", 0L)
    }

    /**
     * Returns the empty set when the key is absent; the inferred return type is still nullable, as
     * getStringSet declares it.
     */
    fun getFavoriteContactsData() = sharedPreferences.getStringSet("favoriteContactsData", emptySet())

    fun setFavoriteContactsData(favoriteContactsDataSet: Set<String>) {
        val editor = sharedPreferences.edit()
        editor.putStringSet("favoriteContactsData", favoriteContactsDataSet)
        editor.apply()
    }
}
