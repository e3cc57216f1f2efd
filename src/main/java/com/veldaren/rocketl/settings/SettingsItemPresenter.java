/*
 * Keeps the launcher's settings in one private SharedPreferences file and builds the
 * SettingsItemModel rows shown on the settings screen. A single instance is created lazily through
 * getInstance, and its constructor opens the preferences file before any getter or setter can run,
 * so every method reads or writes the same store. The list builders combine flavour checks from
 * LauncherUtils and the application's package name with values read back from that store, such as
 * the chosen search URL or the news flag. Most setters use apply, which writes in the background,
 * while two use commit, which writes before returning. A search engine change is also passed on to
 * PreferenceManager.
 */
package com.veldaren.rocketl.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.myhomescreen.weather.R;
import com.veldaren.rocketl.LauncherApp;
import com.veldaren.rocketl.search.PreferenceManager;
import com.veldaren.rocketl.util.LauncherUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SettingsItemPresenter {

    /**
     * Opened once in init from the application context. Every getter and setter goes through it,
     * so it must be set before any other call, and the private constructor ensures that.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Marked volatile so that a thread reading it outside the lock in getInstance sees a fully
     * constructed object, which the double-checked locking there depends on.
     */
    private volatile static SettingsItemPresenter instance;
	
	/**
	 * Only the application context is passed on, so an Activity handed to getInstance is not kept
	 * alive by the singleton.
	 */
	private SettingsItemPresenter(Context context) {
        init(context.getApplicationContext());
    }

    /**
     * The outer null check skips the lock once the instance exists, and the inner one stops two
     * threads that both saw null from each building an instance. Only the first caller's context
     * is used, and contexts passed on later calls are ignored.
     */
    public static SettingsItemPresenter getInstance(Context context) {
        if (null == instance) {
            synchronized (SettingsItemPresenter.class) {
                if (null == instance) {
                    instance = new SettingsItemPresenter(context);
                }
            }
        }
        return instance;
    }

	/**
	 * Builds the main rows in their display order: news, search engine, GDPR, animations, then
	 * flavour-specific rows. The news row is left out when the package name equals the theme
	 * package, contains "news" or "sports", or isFinanceLauncher is true. For example, a package
	 * name containing "sports" gets no news row but, if isSportsLauncher is true, gets the sports
	 * FAQ row at the end. The GDPR row is added only when gdprIsVisible is true, and gdprIsGranted
	 * picks how it looks.
	 */
	public List<SettingsItemModel> getItemModelList(Context context, boolean gdprIsVisible, boolean gdprIsGranted) {
        List<SettingsItemModel> itemModels = new ArrayList<>();
        if (!LauncherApp.application.getPackageName().equals("com.myhomescreen.theme") &&
                !LauncherApp.application.getPackageName().contains("news") &&
                !LauncherApp.application.getPackageName().contains("sports") &&
                !LauncherUtils.isFinanceLauncher()) {
            itemModels.add(getNewsContentModel(context));
        }
        itemModels.add(getSearchEngineSelectionModel(context));
        if (gdprIsVisible) {
            itemModels.add(getGdprModel(context, gdprIsGranted));
        }
        itemModels.add(getAnimationModel(context));
        LauncherUtils.isWeatherLauncher();
        if (LauncherUtils.isShieldLauncher()) {
            itemModels.add(getSecuritySettingsModel(context));
        }
        if (LauncherUtils.isSportsLauncher()) {
            itemModels.add(getSportsFAQModel(context));
        }
        if (LauncherUtils.isFinanceLauncher()) {
            itemModels.add(getFinanceFAQModel(context));
        }
        if (!LauncherUtils.isCouponLauncher() && !LauncherUtils.isEmailLauncher()
                && !LauncherUtils.isMessengerLauncher()) {
            LauncherUtils.isSportsLauncher();
        }
        return itemModels;
    }
    public List<SettingsItemModel> getWeatherAnimations(Context context) {
        List<SettingsItemModel> settingsItemModels = new ArrayList<>();
        // Each entry of the string array becomes one row whose text is the entry itself.
        String[] weatherAnimation = context.getResources().getStringArray(R.array.array_weather_animations);

        for (String animation : weatherAnimation) {
            SettingsItemModel settingsItemModel = new SettingsItemModel();
            settingsItemModel.setText(animation);
            // The match is exact and case-sensitive. Only the four named entries get a data
            // string, equal to their own text, and any other entry keeps whatever
            // SettingsItemModel holds by default.
            switch (animation) {
                case "Rainy":
                    settingsItemModel.setDataString(animation);
                    break;
                case "Snowy":
                    settingsItemModel.setDataString(animation);
                    break;
                case "Sunny":
                    settingsItemModel.setDataString(animation);
                    break;
                case "Cloudy":
                    settingsItemModel.setDataString(animation);
                    break;
            }

            settingsItemModels.add(settingsItemModel);
        }

        return settingsItemModels;
    }
    public List<SettingsItemModel> getSearchEngineSelections(Context context) {
        List<SettingsItemModel> settingsItemModels = new ArrayList<>();
        // Each entry becomes a row whose data string is a search URL prefix ending in an empty q=
        // parameter.
        String[] searchEngines = context.getResources().getStringArray(R.array.array_search_engines);

        for (String engine : searchEngines) {
            SettingsItemModel settingsItemModel = new SettingsItemModel();
            settingsItemModel.setText(engine);
            // The match is exact and case-sensitive, so any other entry, including a translated or
            // differently cased name, gets the default URL, which is also the default returned by
            // getEnabledSearchEngine.
            switch (engine) {
                case "Google":
                    settingsItemModel.setDataString("https://www.google.com/search?client=WeatherLauncher&ie=UTF-8&oe=UTF-8&q=");
                    break;
                case "Bing":
                    settingsItemModel.setDataString("https://www.bing.com/search?q=");
                    break;
                case "DuckDuckGo":
                    settingsItemModel.setDataString("https://duckduckgo.com/?t=WeatherLauncher&q=");
                    break;
                default:
                    settingsItemModel.setDataString("http://search.homescreen.example/search?q=");
                    break;
            }

            settingsItemModels.add(settingsItemModel);
        }

        return settingsItemModels;
    }

    public List<SettingsItemModel> getUnlockSelections(Context context) {
        List<SettingsItemModel> settingsItemModels = new ArrayList<>();
        String[] unlockMechanisms = context.getResources().getStringArray(R.array.array_screen_unlocks);

        for (String mechanism : unlockMechanisms) {
            SettingsItemModel settingsItemModel = new SettingsItemModel();
            settingsItemModel.setText(mechanism);
            // Rows whose text is not exactly "Swipe", "PIN" or "Pattern" get no drawable set here.
            if (mechanism.equals("Swipe")) {
                settingsItemModel.setDrawable(R.drawable.ic_lockscreen_swipe);
            } else if (mechanism.equals("PIN")) {
                settingsItemModel.setDrawable(R.drawable.ic_lockscreen_pin);
            } else if (mechanism.equals("Pattern")) {
                settingsItemModel.setDrawable(R.drawable.ic_lockscreen_pattern);
            }
            settingsItemModels.add(settingsItemModel);
        }

        return settingsItemModels;
    }

    /**
     * Until setEnabledSearchEngine is called, this returns the same fallback URL that
     * getSearchEngineSelections gives to unrecognised entries, and getSearchEngineSelectionModel
     * labels that URL with the fallback name.
     */
    public String getEnabledSearchEngine() {
        return sharedPreferences.getString("pref_search_engine", "http://search.homescreen.example/search?q=");
    }

    public String getUnlockMechanism() {
        // Returns null until setLockScreenEnabled is called with a non-empty mechanism.
        return sharedPreferences.getString("pref_unlock_mechanism", null);
    }

    public int getLockscreenPin() {
        // Returns 0 until a PIN has been stored with setLockScreenPin.
        return sharedPreferences.getInt("pref_lockscreen_pin", 0);
    }

    public String getLockscreenPattern() {
        // Returns null until setLockScreenPattern stores a value.
        return sharedPreferences.getString("pref_lockscreen_pattern", null);
    }

    public boolean hasThemePromptBeenShown() {
        return sharedPreferences.getBoolean("pref_theme_prompt_shown", false);
    }

    public boolean hasShownWalkthrough() {
        return sharedPreferences.getBoolean("pref_walkthrough_shown", false);
    }

    /**
     * Reads the key written by setDefaultLauncherPromptShown.
     */
    public boolean hasShownWalkthroughDefaultPrompt() {
        return sharedPreferences.getBoolean("pref_default_launcher_prompt_shown", false);
    }

    public boolean hasRatingPromptBeenShown() {
        return sharedPreferences.getBoolean("pref_rating_prompt_shown", false);
    }

    public boolean hasShownIapPrompt() {
        // Reads the key written by setIapSubscriptionPromptShown.
        return sharedPreferences.getBoolean("pref_iap_sub_prompt_shown", false);
    }

    public boolean hasRightSwipePromptBeenShown() {
        return sharedPreferences.getBoolean("pref_right_swipe_shown", false);
    }

    public boolean hasTopMerchantsBeenShown() {
        return sharedPreferences.getBoolean("pref_top_merchants_shown", false);
    }

    public String getMessengerBuzzWordsTheme() {
        // Returns "N/A" until setMessengerBuzzWordsTheme stores a value.
        return sharedPreferences.getString("mh_new_buzzwords_theme", "N/A");
    }

    public void setMessengerBuzzWordsTheme(String buzzwordTheme) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("mh_new_buzzwords_theme", buzzwordTheme);
        editor.apply();
    }

    public boolean getDefault() {
        // Paired with setDefault, and false until that is first called.
        return sharedPreferences.getBoolean("pref_is_default", false);
    }

    public String getDefaultSource() {
        return sharedPreferences.getString("pref_default_source", "");
    }

    public boolean isLockscreenEnabled() {
        return sharedPreferences.getBoolean("pref_lockscreen", false);
    }

    public boolean isNewsContentEnabled() {
        // Returns true when nothing is stored. getNewsContentModel reads the same key with the
        // same default, so the row's icon always agrees with this getter.
        return sharedPreferences.getBoolean("pref_news_service", true);
    }

    /**
     * Only ever stores true, under the key that isEmailRatingCompleted reads.
     */
    public void setRatingCompleted() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("emailRatingCompleted", true);
        editor.apply();
    }

    public boolean isEmailRatingCompleted() {
        return sharedPreferences.getBoolean("emailRatingCompleted", false);
    }

    /**
     * Only ever stores true, and nothing can reset it to false through this method.
     */
    public void setEmailDefaultWalkthroughCompleted() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("emailDefaultWalkthrough", true);
        editor.apply();
    }

    public boolean isLockBackupEnabled() {
        return sharedPreferences.getBoolean("pref_lock_backup_enabled", false);
    }

    public boolean isEmailOverlayEnabled() {
        // Returns true when nothing is stored, so the email overlay counts as on until
        // setEmailOverlayEnabled(false) is called.
        return sharedPreferences.getBoolean("pref_email_window_overlay", true);
    }

    public boolean isQuickShortcutOverlayEnabled() {
        // Also defaults to true, paired with setQuickShortcutWindowOverlay.
        return sharedPreferences.getBoolean("pref_quick_shortcut_window_overlay", true);
    }

    public boolean hasShownFinanceWalkthroughInterstitial() {
        return sharedPreferences.getBoolean("hasShownFinanceWalkthroughInterstitial", false);
    }

    public void setHasShownFinanceWalkthroughInterstitial(boolean hasShownFinanceWalkthroughInterstitial) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("hasShownFinanceWalkthroughInterstitial", hasShownFinanceWalkthroughInterstitial);
        editor.apply();
    }

    public boolean isIapPurchased() {
        return sharedPreferences.getBoolean("pref_enable_iap", false);
    }

    /**
     * Returns 0 until setFreeReminder is first called. The count is stored exactly as given.
     */
    public int getFreeReminder() {
        return sharedPreferences.getInt("pref_free_reminder_count", 0);
    }

    public void setFreeReminder(int freeCount) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("pref_free_reminder_count", freeCount);
        editor.apply();
    }

    public int getEmailOverLaynumber() {
        return sharedPreferences.getInt("pref_email_overlay_email_number", 0);
    }

    public void setEmailOverLaynumber(int number) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("pref_email_overlay_email_number", number);
        editor.apply();
    }

    public String getDateOfLastReminder() {
        // Returns null until setDateOfLastReminder is called. The string keeps whatever format the
        // caller passed.
        return sharedPreferences.getString("pref_last_reminder_date", null);
    }

    public void setDateOfLastReminder(String date) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("pref_last_reminder_date", date);
        editor.apply();
    }

    public boolean hasFinishedRewardedAd() {
        return sharedPreferences.getBoolean("pref_ad_rewarded_completed", false);
    }

    public void setQuickShortcutWindowOverlay(boolean isEnabled) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("pref_quick_shortcut_window_overlay", isEnabled);
        editor.apply();
    }

    public void setThemePromptShown(boolean isShown) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("pref_theme_prompt_shown", isShown);
        editor.apply();
    }

    public void setRatingPromptShown(boolean isShown) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("pref_rating_prompt_shown", isShown);
        editor.apply();
    }

    public void setNewsContentEnabled(boolean isEnabled) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("pref_news_service", isEnabled);
        editor.apply();
    }

    /**
     * Uses commit rather than apply, so the write reaches disk before this returns and blocks the
     * calling thread. The boolean result of commit is not checked.
     */
    public void setRightSwipeShown(boolean isRightSwipeShown) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("pref_right_swipe_shown", isRightSwipeShown);
        editor.commit();
    }

    public void setTopMerchantsShown(boolean isTopMerchantsShown) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("pref_top_merchants_shown", isTopMerchantsShown);
        editor.apply();
    }

    public void setDefault(boolean isDefault) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("pref_is_default", isDefault);
        editor.apply();
    }

    public void setDefaultSource(String source) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("pref_default_source", source);
        editor.apply();
    }

    /**
     * Like setRightSwipeShown, this saves with a blocking commit, and the value is on disk when
     * the method returns.
     */
    public void setWalkThroughShown(boolean walkThroughShown) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("pref_walkthrough_shown", walkThroughShown);
        editor.commit();
    }

    public void setEmailOverlayEnabled(boolean enabled) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("pref_email_window_overlay", enabled);
        editor.apply();
    }

    public void setLockscreenPromptShown(boolean isPromptShown) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("pref_lockscreen_prompt_shown", isPromptShown);
        editor.apply();
    }

    /**
     * The enabled flag is always written. The mechanism is written only when it is non-null and
     * non-empty, so null or "" keeps the mechanism stored before. For example,
     * setLockScreenEnabled(false, null) turns the lockscreen off, but getUnlockMechanism still
     * returns the old value. Both values share one editor, so a single apply saves them together.
     */
    public void setLockScreenEnabled(boolean isEnabled, String unlockMechanism) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("pref_lockscreen", isEnabled);
        if (!TextUtils.isEmpty(unlockMechanism)) {
            editor.putString("pref_unlock_mechanism", unlockMechanism);
        }
        editor.apply();
    }

    public void setLockScreenPin(int pin) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("pref_lockscreen_pin", pin);
        editor.apply();
    }

    public void setLockScreenPattern(String pattern) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("pref_lockscreen_pattern", pattern);
        editor.apply();
    }

    /**
     * Stored under its own key, separate from the flag set by setLockBackupEnabled.
     */
    public void setLockScreenBackup(int backupPin) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("pref_lockscreen_backup", backupPin);
        editor.apply();
    }

    public void setLockBackupEnabled(boolean isEnabled) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("pref_lock_backup_enabled", isEnabled);
        editor.apply();
    }

    /**
     * The URL is saved here first and then handed to the PreferenceManager singleton from the
     * search package. The label built in getSearchEngineSelectionModel comes from the copy stored
     * here.
     */
    public void setEnabledSearchEngine(String url) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("pref_search_engine", url);
        editor.apply();
        PreferenceManager.getInstance(LauncherApp.application).setSearchEngine(url);
    }

    public void setIapIsPurchased(boolean purchased) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("pref_enable_iap", purchased);
        editor.apply();
    }
    public void setAppOverlayPromptShown(boolean isShownPrompt) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("pref_app_overlay_permission_shown", isShownPrompt);
        editor.apply();
    }


    /**
     * When consent is granted, the row offers revoking, with a check icon in the primary colour.
     * Otherwise it offers granting, with a warning icon tinted yellowish.
     */
    private SettingsItemModel getGdprModel(Context context, boolean gdprIsGranted) {
        SettingsItemModel gdpr = new SettingsItemModel();
        if (gdprIsGranted) {
            gdpr.setText(context.getString(R.string.settings_pref_gdpr_consent_revoke));
            gdpr.setDrawable(R.drawable.ic_check);
            gdpr.setDrawableTint(ContextCompat.getColor(context, R.color.primary));
        } else {
            gdpr.setText(context.getString(R.string.settings_pref_gdpr_consent_grant));
            gdpr.setDrawable(R.drawable.ic_warning_white_24dp);
            gdpr.setDrawableTint(ContextCompat.getColor(context, R.color.yellowish));
        }
        return gdpr;
    }
    private SettingsItemModel getAnimationModel(Context context) {
        SettingsItemModel itemModel = new SettingsItemModel();

        // If the string lookup throws, the row falls back to a fixed English label, so the list
        // can still be built.
        try {
            itemModel.setText(String.valueOf(context.getString(R.string.settings_launcher_animations)));
        } catch (Exception e) {
            itemModel.setText("Launcher Animation");
        }

        itemModel.setDrawable(R.drawable.ic_settings_black);
        itemModel.setDrawableTint(ContextCompat.getColor(context, R.color.primary));
        return itemModel;
    }
    private SettingsItemModel getNewsContentModel(Context context) {
        SettingsItemModel newsContent = new SettingsItemModel();
        newsContent.setText(context.getString(R.string.settings_pref_news));
        // Uses the same key and default as isNewsContentEnabled, so with nothing stored the "on"
        // icon is shown.
        if (sharedPreferences.getBoolean("pref_news_service", true)) {
            newsContent.setDrawable(R.drawable.ic_settings_newspaper_on);

        } else {
            newsContent.setDrawable(R.drawable.ic_settings_newspaper_off);
        }
        return newsContent;
    }


    private SettingsItemModel getSecuritySettingsModel(Context context) {
        SettingsItemModel securitySettings = new SettingsItemModel();
        // The label is fixed English text rather than a string resource, as in the two FAQ rows
        // below.
        securitySettings.setText("Security Settings");
        securitySettings.setDrawable(R.drawable.ic_password_black);
        securitySettings.setDrawableTint(ContextCompat.getColor(context, R.color.primary));
        return securitySettings;
    }

    private SettingsItemModel getSportsFAQModel(Context context) {
        SettingsItemModel sportsFAQ = new SettingsItemModel();
        sportsFAQ.setText("FAQ");
        sportsFAQ.setDrawable(R.drawable.ic_information);
        sportsFAQ.setDrawableTint(ContextCompat.getColor(context, R.color.primary));
        return sportsFAQ;
    }

    private SettingsItemModel getFinanceFAQModel(Context context) {
        SettingsItemModel financeFAQ = new SettingsItemModel();
        financeFAQ.setText("FAQ & Uninstall");
        financeFAQ.setDrawable(R.drawable.ic_information);
        financeFAQ.setDrawableTint(ContextCompat.getColor(context, R.color.primary));
        return financeFAQ;
    }

    /**
     * The file name is fixed and opened with MODE_PRIVATE, so every method of this singleton
     * shares this one file.
     */
    private void init(Context context) {
        sharedPreferences = context.getSharedPreferences(
                "com.myhomescreen.weather.prefs", Context.MODE_PRIVATE);
    }

    /**
     * Maps the stored URL back to a display name by exact comparison with the three URLs that
     * getSearchEngineSelections assigns. Any other value, including the default, gets the fallback
     * name. Example: nothing stored, so getEnabledSearchEngine returns the fallback URL, none of
     * the three comparisons match, and the label reads the setting title, ": ", then the fallback
     * name.
     */
    private SettingsItemModel getSearchEngineSelectionModel(Context context) {
        SettingsItemModel searchEngineSelection = new SettingsItemModel();
        String enabledEngine = getEnabledSearchEngine();
        String enabledName;
        if ("https://www.google.com/search?client=WeatherLauncher&ie=UTF-8&oe=UTF-8&q=".equals(enabledEngine)) {
            enabledName = "Google";
        } else if ("https://www.bing.com/search?q=".equals(enabledEngine)) {
            enabledName = "Bing";
        } else if ("https://duckduckgo.com/?t=WeatherLauncher&q=".equals(enabledEngine)) {
            enabledName = "DuckDuckGo";
        } else {
            enabledName = "Yahoo";
        }
        searchEngineSelection.setText(context.getResources().getString(R.string.settings_pref_search_engine) + ": " + enabledName);
        searchEngineSelection.setDrawable(R.drawable.ic_search_black);
        searchEngineSelection.setDrawableTint(ContextCompat.getColor(context, R.color.primary));
        // The row keeps the raw URL beside the readable label.
        searchEngineSelection.setDataString(enabledEngine);
        return searchEngineSelection;
    }

    public void setKeyboardServiceEnable(boolean keyboardServiceEnable) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("KEYBOARD_SERVICE_ENABLE", keyboardServiceEnable);
        editor.apply();
    }

    public boolean isKeyboardServiceEnabled() {
        // Returns true when nothing is stored, so the keyboard service counts as enabled until it
        // is explicitly turned off.
        return sharedPreferences.getBoolean("KEYBOARD_SERVICE_ENABLE", true);
    }

    public void setNightModeFlag(boolean mode) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("pref_keyboard_night_mode", mode);
        editor.apply();
    }

    public boolean isNightModeBefore() {
        // Returns the value last written by setNightModeFlag, or false if none was written.
        return sharedPreferences.getBoolean("pref_keyboard_night_mode", false);
    }

    public void setIapSubscriptionPromptShown(boolean isShownPrompt) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("pref_iap_sub_prompt_shown", isShownPrompt);
        editor.apply();
    }

    public void setNotificationFilter(boolean importantOnly){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("pref_access_show_important_notifications_only", importantOnly);
        editor.apply();
    }

    public boolean getNotificationFilter(){
        // Returns true when nothing is stored, so the important-only filter is on until
        // setNotificationFilter(false) is called.
        return sharedPreferences.getBoolean("pref_access_show_important_notifications_only",true);
    }

    public void setDefaultLauncherPromptShown(boolean isShownPrompt) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("pref_default_launcher_prompt_shown", isShownPrompt);
        editor.apply();
    }

    public void setFirstNotificationAdSeen(boolean isNotificationAdShown) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("pref_first_notification_ad_seen", isNotificationAdShown);
        editor.apply();
    }

    public boolean getFirstNotificationAdSeen() {
        return sharedPreferences.getBoolean("pref_first_notification_ad_seen", false);
    }

    public void setAlternatingInterstitialType(String style) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("pref_alternating_interstitial_style", style);
        editor.apply();
    }

    public String getAlternatingInterstitialType() {
        // Returns a fixed style name until setAlternatingInterstitialType stores one.
        return sharedPreferences.getString("pref_alternating_interstitial_style", "user_access_interstitial_style_control");
    }

    /**
     * putLong takes a primitive, so a null argument throws NullPointerException when it is
     * unboxed.
     */
    public void setAlternatingInterstitialTime(Long time) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong("pref_alternating_interstitial_time", time);
        editor.apply();
    }

    /**
     * A null Boolean throws NullPointerException when putBoolean unboxes it.
     */
    public void setEmailTimeFormateIs12(Boolean isTime12) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("pref_email_time_is12", isTime12);
        editor.apply();
    }

    public Long getAlternatingInterstitialTime() {
        // Returns 0 until a time is stored, boxed into a Long.
        return sharedPreferences.getLong("pref_alternating_interstitial_time", 0);
    }

    public Boolean getEmailTimeFormateIs12() {
        return sharedPreferences.getBoolean("pref_email_time_is12", true);
    }


    public String getMessengerHotspotStyle() {
        return sharedPreferences.getString("pref_mh_hotspot_style", null);
    }

    public void setYahooAdClicks(int yahooAdClicks) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("pref_yahoo_ad_clicks", yahooAdClicks);
        editor.apply();
    }

    public int getYahooAdClicks() {
        return sharedPreferences.getInt("pref_yahoo_ad_clicks", 0);
    }

    /**
     * A null argument throws NullPointerException when putLong unboxes it.
     */
    public void setYahooAdDayPeriod(Long yahooAdDayPeriod) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong("pref_yahoo_first_click_date", yahooAdDayPeriod);
        editor.apply();
    }

    public Long getYahooAdDayPeriod() {
        // When nothing is stored, the default is the current time, so each call made before a
        // value is saved returns a different, later value.
        return sharedPreferences.getLong("pref_yahoo_first_click_date", (new Date()).getTime());
    }
    /**
     * A null argument throws NullPointerException when putBoolean unboxes it.
     */
    public void setAdFree(Boolean isAdFree) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("pref_ad_free", isAdFree);
        editor.apply();
    }

    public Boolean isAdFree() {
        return sharedPreferences.getBoolean("pref_ad_free", false);
    }

    /**
     * Keeps one key per placement by appending the placement to a fixed prefix. For example,
     * placement "home" gets a key ending in "_home", and a null placement becomes the text "null".
     * A null time throws when putLong unboxes it.
     */
    public void setInterstitialLastShownTime(Long lastShownTime, String interstitialPlacement) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong("pref_yahoo_interstitial_last_shown_" + interstitialPlacement, lastShownTime);
        editor.apply();
    }

    public Long getInterstitialLastShownTime(String interstitialPlacement) {
        // Returns 0 for a placement that has never been recorded.
        return sharedPreferences.getLong("pref_yahoo_interstitial_last_shown_" + interstitialPlacement, 0);
    }

}
