/*
 * Detects whether this app is the system's default home app, steers the user toward choosing it,
 * and records when that happens. isDefaultLauncher and getDefaultLauncherPackageName resolve the
 * HOME intent through PackageManager, and every prompt or tracking decision here rests on that
 * check. makePrefered, setDefLauncher, clearDefaultsForNewAppChooser and
 * resetAndOpenDefaultChooser briefly enable a stand-alone home activity around starting the HOME
 * intent, then openDefault shows a guidance overlay chosen by the build's launcher flavour.
 * openDefault stores the prompt source in SettingsItemPresenter, and trackDefaultConversions later
 * reads it and logs the conversion at most once, guarded by flags in default shared preferences.
 */
package com.veldaren.rocketl.defaultlauncher;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.LayoutRes;

import com.appsflyer.AppsFlyerLib;
import com.myhomescreen.weather.R;
import com.veldaren.rocketl.FakeLauncherActivity;
import com.veldaren.rocketl.LauncherApp;
import com.veldaren.rocketl.LauncherAppState;
import com.veldaren.rocketl.MainLauncher;
import com.veldaren.rocketl.customcontent.access.DefaultLauncherStubActivity;
import com.veldaren.rocketl.customcontent.access.utils.AccessOverlayUtils;
import com.veldaren.rocketl.settings.SettingsItemPresenter;
import com.veldaren.rocketl.util.LauncherUtils;
import com.veldaren.rocketl.util.Utils;
import com.veldaren.rocketl.windowalert.WindowAlert;
import com.veldaren.rocketl.windowalert.WindowAlertManager;

import java.util.Random;

import timber.log.Timber;

/**
 * Only static helpers and no instance state; the state it shares lives in default shared
 * preferences and in the SettingsItemPresenter singleton.
 */
public class DefaultLauncher {

    /**
     * Gates the Timber debug logs below; while it is true every guarded log runs.
     */
    private static final Boolean DEBUG = true;


    /**
     * True only when the activity is non-null, the app is not the default home app, and the
     * launching intent's action is not "action_set_default_launcher". That action is handled by
     * showSystemDefaultDialog instead, so for a non-default app the two checks do not both return
     * true. "default_check" is tracked on every call, even with a null activity.
     */
    public static boolean shouldPromptDefaultDialog(Activity activity) {

        if (DEBUG) {
            Timber.d("Check if app is Default");
        }

        boolean defaultLauncher;
        boolean canReminder = false;

        Utils.trackEvent("default_check", null, null, true);
        if (activity != null && !isDefaultLauncher(activity.getApplication())) {
            Intent intent = activity.getIntent();
            // A null intent gives a null action, and calling equals on the literal keeps the
            // comparison from throwing.
            String action = intent == null //
                    ? null
                    : intent.getAction();
            defaultLauncher = "action_set_default_launcher".equals(action);
            if (!defaultLauncher) {
                canReminder = true;
            }
        }
        return canReminder;
    }

    /**
     * Handles a launch from the set-default notification: returns true when the app is not default
     * and the intent carries that action. The coupon flavour goes straight to openDefault with a
     * home intent, other flavours go through makePrefered, and both pass "notification" as the
     * source. The access flavour returns true without opening anything. The activity must be
     * non-null because it is dereferenced at once.
     */
    public static boolean showSystemDefaultDialog(Activity activity) {
        if (!isDefaultLauncher(activity.getApplication())) {
            Intent intent = activity.getIntent();
            String action = intent == null //
                    ? null
                    : intent.getAction();
            boolean backFromNoti = "action_set_default_launcher".equals(action);
            if (backFromNoti) {
                if (!LauncherUtils.isAccessLauncher()) {
                    Utils.trackEvent("set_default_notification_clicked");
                    if(LauncherUtils.isCouponLauncher()){
                        openDefault(activity, true, "notification");
                    }else {
                        makePrefered(activity, "notification");
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Runs only while the app is default. The coupon flavour uses SettingsItemPresenter's stored
     * default flag as its once-only guard and reports the source recorded by openDefault. Other
     * flavours use the "default_conversion_tracked" preference, which trackWithFramework sets.
     */
    public static void trackDefaultConversions(MainLauncher activity) {
        if (DefaultLauncher.isDefaultLauncher(activity.getApplication())) {
            if (LauncherUtils.isCouponLauncher()) {
                SettingsItemPresenter instance = SettingsItemPresenter
                        .getInstance(activity.getApplicationContext());
                if (!instance.getDefault()) {

                    // Setting the flag before logging makes later calls skip this branch, so
                    // app_set_default is sent once per stored flag.
                    setDefault(activity.getApplication(), true);
                    Utils.trackEvent("app_set_default", instance.getDefaultSource());

                    trackWithFramework(activity);
                }
            } else {
                if (!conversionTracked(activity.getApplicationContext())) {
                    if (LauncherUtils.isEmailLauncher()) {
                    }
                    trackWithFramework(activity);
                }
            }
            // Set on every call while the app is default, whether or not a conversion was logged
            // this time.
            activity.mFirebaseAnalytics.setUserProperty("default_launcher", String.valueOf(true));

        }
    }

    public static void setDefault(Application application, boolean isDefault) {
        SettingsItemPresenter.getInstance(application).setDefault(isDefault);
    }

    /**
     * Sends "launcher_set_default" to the activity's Firebase logger, its appEventsLogger and
     * AppsFlyer; the email flavour also logs an achievement event whose description carries the
     * same name. It ends by setting the conversion flag that guards the non-coupon path in
     * trackDefaultConversions.
     */
    private static void trackWithFramework(MainLauncher activity) {
        activity.mFirebaseAnalytics.logEvent("launcher_set_default", new Bundle());
        activity.appEventsLogger.logEvent("launcher_set_default");
        if (LauncherUtils.isEmailLauncher()) {
            Bundle parameters = new Bundle();
            parameters.putString("fb_description", "launcher_set_default");
            activity.appEventsLogger.logEvent("fb_mobile_achievement_unlocked", parameters);
        }
        AppsFlyerLib.getInstance().logEvent(activity.getApplicationContext(), "launcher_set_default", null);
        DefaultLauncher.setConversionTracked(activity.getApplicationContext());
    }


    /**
     * Check whether this app is default launcher or not.
     */
    public static boolean isDefaultLauncher(Application application) {
        // Compares the resolved home package with the fixed string "com.myhomescreen.weather", not
        // with the running app's own package name. A null result or any exception during
        // resolution counts as not default.
        try {
            ResolveInfo resolveInfo = getDefaultResolveInfo(application);
            if (resolveInfo != null) {
                String packageName = resolveInfo.activityInfo.packageName;
                if (DEBUG) {
                    Timber.d("Default is package: %s", packageName);
                }
                return "com.myhomescreen.weather".equals(packageName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns the package of whatever resolves for the HOME intent, or null when nothing resolves
     * or resolution throws.
     */
    public static String getDefaultLauncherPackageName(Application application) {
        try {
            ResolveInfo resolveInfo = getDefaultResolveInfo(application);
            if (resolveInfo != null) {
                return resolveInfo.activityInfo.packageName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Compares the live default state with the value last saved by setCurrentDefault. Example:
     * saved false and now default gives true, and it stays true until the caller saves the new
     * state.
     */
    public static boolean hasDefaultChanged(Application app) {
        boolean currentDefault = isDefaultLauncher(app);
        boolean savedDefault = getCurrentDefault(app);
        return savedDefault != currentDefault;
    }


    /**
     * Builds a plain HOME intent; MATCH_DEFAULT_ONLY limits resolution to activities that also
     * declare CATEGORY_DEFAULT. Callers in this class catch any exception it raises.
     */
    public static ResolveInfo getDefaultResolveInfo(Application application) throws RuntimeException {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        return application.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
    }

    /**
     * From Android Q on it opens the system home settings screen directly. Below Q it first raises
     * the chooser through clearDefaultsForNewAppChooser, then takes the setDefLauncher path when a
     * home activity resolves and openDefault otherwise, and only on that path records that the
     * prompt was shown. Any exception is printed and swallowed.
     */
    public static void makePrefered(Activity activity, String source) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Utils.trackEvent("weather_full_screen_def_prompt_shown");
                activity.startActivity(new Intent(android.provider.Settings.ACTION_HOME_SETTINGS));
            } else {
                clearDefaultsForNewAppChooser(activity);
                ResolveInfo resolveInfo = getDefaultResolveInfo(activity.getApplication());
                if (resolveInfo != null) {
                    DefaultLauncher.showClearDefaultsDialog(activity, source);
                } else {
                    openDefault(activity, true, source);
                }
                SettingsItemPresenter.getInstance(activity).setDefaultLauncherPromptShown(true);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public static void clearDefaultsForNewAppChooser(Context context) {
        //Briefly enable a fake home activity so the system shows the launcher chooser again.
        PackageManager packageManager = context.getPackageManager();
        Class fakeActivityClass = FakeLauncherActivity.class;
        ComponentName fakeComponentName = new ComponentName(context, fakeActivityClass);
        // DONT_KILL_APP keeps the app's process alive while its component state changes.
        packageManager.setComponentEnabledSetting(fakeComponentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

        //Start the home intent for user to select default app.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

        //reset it back again
        packageManager.setComponentEnabledSetting(fakeComponentName, PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, PackageManager.DONT_KILL_APP);
    }

    /**
     * Stores the last known default state under "default_launcher" so that hasDefaultChanged has
     * something to compare against.
     */
    public static void setCurrentDefault(Context context, boolean isDefault) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.edit().putBoolean("default_launcher", isDefault).apply();
    }

    /**
     * False until setCurrentDefault has written a value.
     */
    public static boolean getCurrentDefault(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getBoolean("default_launcher", false);
    }

    /**
     * Only delegates; the source string travels on to openDefault, which stores it.
     */
    private static void showClearDefaultsDialog(Activity activity, String source) {
        DefaultLauncher.setDefLauncher(activity, source);
    }

    /**
     * Both branches enable FakeLauncherActivity, show a chooser, then set the component to
     * DISABLED rather than back to its manifest default as clearDefaultsForNewAppChooser does. The
     * weather flavour on Q and above opens home settings instead of the chooser and tracks which
     * variant it showed.
     */
    private static void setDefLauncher(Activity activity, String from) {
        if (DEBUG) {
            Timber.d("setDefLauncher");
        }
        if (!LauncherUtils.isWeatherLauncher()) {
            PackageManager packageManager = activity.getPackageManager();
            Class fakeActivityClass = FakeLauncherActivity.class;
            ComponentName fakeComponentName = new ComponentName(activity, fakeActivityClass);
            packageManager.setComponentEnabledSetting(fakeComponentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

            // Enabling the stand-alone activity before this call is what lets the system treat the
            // home choice as open when the chooser starts.
            openDefault(activity, true, from);

            packageManager.setComponentEnabledSetting(fakeComponentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        } else {
            PackageManager packageManager = activity.getPackageManager();
            Class fakeActivityClass = FakeLauncherActivity.class;
            ComponentName fakeComponentName = new ComponentName(activity, fakeActivityClass);
            packageManager.setComponentEnabledSetting(fakeComponentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                openDefaultNew(activity);
                Utils.trackEvent("weather_default_chooser", "shown_new", null, false);
            } else {
                openDefault(activity, true, from);
                Utils.trackEvent("weather_default_chooser", "shown_old", null, false);
            }

            packageManager.setComponentEnabledSetting(fakeComponentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        }
    }

    /**
     * Same intent as openHomeSettingsForDefault; the user picks the home app on the system
     * settings screen rather than in a chooser.
     */
    public static void openDefaultNew(Activity activity) {
        activity.startActivity(new Intent(android.provider.Settings.ACTION_HOME_SETTINGS));
    }


    /**
     * Records the source first so trackDefaultConversions can report it later, then optionally
     * starts the HOME intent in a new task. The first matching flavour picks the guidance, and the
     * final branch shows the white overlay. An experiment value not covered by a case shows
     * nothing.
     */
    public static void openDefault(Activity activity, boolean withHomeIntend, String from) {
        SettingsItemPresenter.getInstance(activity).setDefaultSource(from);
        if (withHomeIntend) {
            Intent selector = new Intent(Intent.ACTION_MAIN);
            selector.addCategory(Intent.CATEGORY_HOME);
            selector.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(selector);
        }
        if (LauncherUtils.isAccessLauncher()) {
            AccessOverlayUtils.INSTANCE.initOverlays(activity, 3);
        } else if (LauncherUtils.isMessengerLauncher()) {
            // The experiment value picks the overlay style: "a" is white, "b" is blue, and "c"
            // only tracks that guidance is off.
            String exp = LauncherAppState.getInstance().getExperimentManager().showDefaultOverlay();
            switch (exp) {
                case "a":
                    Utils.trackEvent("show_default_overlay_a");
                    showDefaultOverlayToast(R.layout.activity_default_launcher_guideline_white, activity);
                    Timber.d("[toastCheck123] in one");
                    break;
                case "b":
                    Utils.trackEvent("show_default_overlay_b");
                    showDefaultOverlayToast(R.layout.activity_default_launcher_guideline_blue, activity);
                    break;
                case "c":
                    Utils.trackEvent("disable_default_guidance");
                    break;
            }
        } else if (LauncherUtils.isEmailLauncher()) {
            // From Q on, the email flavour opens home settings unless the source is "home"; the
            // source must be non-null here because equals is called on it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !from.equals("home")) {
                openHomeSettingsForDefault(activity);
            } else {
                String exp = LauncherAppState.getInstance().getExperimentManager().showDefaultOverlayEmail();
                switch (exp) {
                    case "a":
                        Utils.trackEvent("show_default_overlay_b");
                        showDefaultOverlayToast(R.layout.activity_default_launcher_guideline_email, activity);
                        break;
                    case "default":
                        Utils.trackEvent("show_default_overlay_a");
                        showDefaultOverlayToast(R.layout.activity_default_launcher_guideline_white, activity);
                        break;
                }
            }
        } else if (LauncherUtils.isCouponLauncher()) {
            showDefaultOverlayToast(R.layout.activity_default_launcher_guideline_coupon, activity);
        } else if (LauncherUtils.isShieldLauncher()) {
            // The shield flavour uses home settings from Android P on and the toast only below P.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                openHomeSettingsForDefault(activity);
            } else {
                Utils.trackEvent("show_default_toast");
                showDefaultOverlayToast(R.layout.layout_default_launcher_guideline_shield, activity);
            }
        } else if (LauncherUtils.isSportsLauncher()) {
            Utils.trackEvent("show_default_toast");
            showDefaultOverlayToast(R.layout.layout_default_launcher_toast_sports, activity);
        } else if (LauncherUtils.isWeatherLauncher()) {
            // The comparison includes Q itself, so Q devices still get the toast while later
            // versions get no overlay from this branch.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                showDefaultOverlayToast(R.layout.activity_default_launcher_guideline_white, activity);
                Utils.trackEvent("show_default_overlay_a");
            }
            Timber.d("[toastCheck123] in four");
        } else {
            Utils.trackEvent("show_default_overlay_a");
            showDefaultOverlayToast(R.layout.activity_default_launcher_guideline_white, activity);
        }
    }

    public static void openHomeSettingsForDefault(Activity activity) {
        activity.startActivity(new Intent(android.provider.Settings.ACTION_HOME_SETTINGS));
    }

    /**
     * Enables DefaultLauncherStubActivity, starts the HOME intent, then returns the stub to its
     * manifest default state. Enabling before the start is what lets the chooser appear; the
     * access overlays are then started with mode 3.
     */
    public static void resetAndOpenDefaultChooser(Activity activity) {
        Class fakeActivityClass = DefaultLauncherStubActivity.class;
        PackageManager packageManager = activity.getPackageManager();
        ComponentName fakeComponentName = new ComponentName(activity, fakeActivityClass);
        packageManager.setComponentEnabledSetting(fakeComponentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        Intent selector = new Intent(Intent.ACTION_MAIN);
        selector.addCategory(Intent.CATEGORY_HOME);
        selector.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(selector);
        packageManager.setComponentEnabledSetting(fakeComponentName, PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, PackageManager.DONT_KILL_APP);
        AccessOverlayUtils.INSTANCE.initOverlays(activity, 3);
    }

    /**
     * Inflates the layout and shows it as a custom-view toast near the top of the screen. For the
     * messenger-home flavour the duration is drawn once and then kept in preferences, so the user
     * stays in one bucket. Example: a first call where nextInt(2) returns 0 stores LENGTH_SHORT,
     * and later calls read it back and track the short event. Other flavours always use
     * LENGTH_LONG.
     */
    private static void showDefaultOverlayToast(@LayoutRes int layId, Activity activity) {
        View view = LayoutInflater.from(activity).inflate(layId, null);
        int duration;
        if (LauncherUtils.isMessengerHomeLauncher()) {
            SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(LauncherApp.application);
            if (sharedPrefs.contains("mh_default_overlay_display_length")) {
                duration = sharedPrefs.getInt("mh_default_overlay_display_length", Toast.LENGTH_LONG);
                if (duration == Toast.LENGTH_LONG) {
                    Utils.trackEvent("mh_def_overlay_long_time");
                } else {
                    Utils.trackEvent("mh_def_overlay_short_time");
                }
            } else {
                Random random = new Random();
                // nextInt(2) returns 0 or 1, giving an even split between the two durations.
                boolean shortTime = random.nextInt(2) == 0;
                if (shortTime) {
                    Utils.trackEvent("mh_def_overlay_short_time");
                    duration = Toast.LENGTH_SHORT;
                } else {
                    Utils.trackEvent("mh_def_overlay_long_time");
                    duration = Toast.LENGTH_LONG;
                }

                SharedPreferences.Editor editor = sharedPrefs.edit();
                editor.putInt("mh_default_overlay_display_length", duration);
                editor.apply();
            }
        } else {
            duration = Toast.LENGTH_LONG;
        }
        // The text is empty because setView replaces the toast's content with the inflated layout.
        Toast toast = Toast.makeText(activity, "", duration);
        toast.setView(view);
        // Places the toast 10 dp below the top edge, converted to pixels for the device's density.
        int pos = Utils.convertDpToPixels(10);
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, pos);
        toast.show();

    }

    /**
     * Starts the HOME intent for a result with request code 2334 so the calling activity can
     * recognise the return, then starts the access overlays with mode 1.
     */
    public static void openDefaultForWalkThrough(Activity activity) {
        Intent selector = new Intent(Intent.ACTION_MAIN);
        selector.addCategory(Intent.CATEGORY_HOME);
        activity.startActivityForResult(selector, 2334);
        AccessOverlayUtils.INSTANCE.initOverlays(activity, 1);
    }

    /**
     * False until setConversionTracked runs; nothing here clears it again.
     */
    public static boolean conversionTracked(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getBoolean("default_conversion_tracked", false);
    }

    /**
     * Once set, the non-coupon branch of trackDefaultConversions no longer logs conversions.
     */
    public static void setConversionTracked(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.edit().putBoolean("default_conversion_tracked", true).apply();
    }

    /**
     * Work is done inside a WindowAlertManager transaction, and onReady builds an alert only when
     * none with this id exists yet, so repeated calls do not stack overlays. Errors reported to
     * onError are ignored.
     */
    public static void showDefaultSteps(Context context) {
        WindowAlertManager manager = WindowAlertManager.getInstance();
        manager.beginTransaction(new WindowAlertManager.WindowAlertTransaction() {
            @Override
            public void onReady() {

                // This fixed id is the lookup key that keeps a single instance of the overlay.
                String id = "default_window_view_overlay";
                WindowAlert alert = manager.getAlert(id);

                if (alert == null) {

                    WindowAlert.Builder builder = new WindowAlert.Builder(context, id);
                    builder.setDismissable(true);
                    builder.setDraggable(true);
                    builder.setOptional(false);
                    builder.setDismissable(false);
                    builder.setDraggable(false);
                    builder.setDuration(5 * 1000);
                    builder.setPosition(0, 0);
                    // The alert's content is a DefaultWindowView bound to the caller's context.
                    builder.setView(new DefaultWindowView(context));
                    alert = builder.build();

                    // Add the new alert to the manager
                    manager.addAlert(alert);
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });

    }

    /**
     * Prefix check against a fixed list; null gives false. Example: "com.veldaren.foo" matches,
     * while "com.veldarenx" does not because that prefix includes the dot. Prefixes without a
     * trailing dot, such as "com.applock.launcher", also match longer names like
     * "com.applock.launcherpro".
     */
    public static boolean isAcceptedDefaultLauncher(String packageName) {
        if (packageName == null) {
            return false;
        }
        return packageName.startsWith("com.myhomescreen.") //
                || packageName.startsWith("mobi.deallauncher.") //
                || packageName.startsWith("com.veldaren.") //
                || packageName.startsWith("com.applock.launcher") //
                || packageName.startsWith("com.mobi.sportshub") //
                || packageName.startsWith("finance.trading.cryptocurrency.stocks.forex");

    }
}
