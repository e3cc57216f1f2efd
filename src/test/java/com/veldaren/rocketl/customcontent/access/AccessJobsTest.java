/*
 * Robolectric tests for the access features: settings migration and stored flags, the notification
 * walkthrough icon, the guide overlays, the big-keyboard screens and their launcher shortcut, the
 * favourite contacts picker, the notification feed and a walkthrough step. Two helpers hold state
 * in static singletons, so a reflective reset runs both before and after each test. Several tests
 * feed system state through Settings.Secure (enabled input methods and notification listeners) and
 * then read what was started from the application's shadow. A fake contacts provider supplies
 * three fixed phone entries, note() builds notifications of a chosen priority and ongoing state,
 * and texts() flattens a view tree into text for assertions on the notification feed.
 */
package com.veldaren.rocketl.customcontent.access;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.veldaren.rocketl.customcontent.access.keyboard.AccessKeyboardActivity;
import com.veldaren.rocketl.customcontent.access.keyboard.AccessSetKeyboardActivity;
import com.veldaren.rocketl.customcontent.access.phone.AccessFavoriteContactsActivity;
import com.veldaren.rocketl.customcontent.access.phone.AccessFavoriteContactsPickerFragment;
import java.util.Arrays;
import java.util.HashSet;
import android.preference.PreferenceManager;
import android.view.View;
import androidx.test.core.app.ApplicationProvider;
import com.myhomescreen.weather.R;
import com.veldaren.rocketl.LauncherApp;
import com.veldaren.rocketl.MainLauncher;
import com.veldaren.rocketl.customcontent.access.persistence.sharedpreference.AccessPreferenceHelper;
import com.veldaren.rocketl.customcontent.access.persistence.sharedpreference.AccessPreferenceManager;
import com.veldaren.rocketl.customcontent.access.utils.AccessOverlayUtils;
import com.veldaren.rocketl.customcontent.access.walkthrough.AccessNotificationWalkThroughActivity;
import com.veldaren.rocketl.customcontent.access.walkthrough.IntroWalkthroughAccessDefaultLauncherView;
import com.veldaren.rocketl.settings.SettingsItemPresenter;
import com.veldaren.rocketl.walkthrough.WalkthroughDialogFragment;
import com.veldaren.rocketl.walkthrough.WalkthroughManager;
import com.veldaren.rocketl.customcontent.access.walkthrough.KeyboardGuidelineActivity;
import com.veldaren.rocketl.customcontent.access.walkthrough.NotificationGuidelineActivity;
import java.time.Duration;
import java.util.Collections;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccessJobsTest {
  /**
   * The test application is a LauncherApp, so the launcher's own accessors can be called on it
   * directly.
   */
  private final LauncherApp app = ApplicationProvider.getApplicationContext();

  /** The A/B helper and the settings are singletons: each test's application gets its own. */
  @Before
  @After
  public void forgetSingletons() throws Exception {
    // Clears the static field "instance" of each singleton, passing null as the receiver because
    // the field is static; without this, a helper built against one test's application would carry
    // its stored state into the next test.
    for (Class<?> singleton : new Class<?>[] {AccessTestHelper.class, SettingsItemPresenter.class}) {
      java.lang.reflect.Field instance = singleton.getDeclaredField("instance");
      instance.setAccessible(true);
      instance.set(null, null);
    }
  }

  @Test
  public void abSettingsMigrateToTheKeysTheGettersReadAndPreferencesKeepTheirFlags() {
    // commit() rather than apply() so the old values are on disk before the migration reads them.
    PreferenceManager.getDefaultSharedPreferences(app).edit()
        .putString("user_default_overlay_style", "user_access_default_launcher_overlay_simple_style")
        .putBoolean("user_step_indicator_dots_show", true).commit();
    AccessTestHelper helper = AccessTestHelper.Companion.getInstance(app);
    // Migration moves the old keys to the ones the getters read; the old overlay key is then gone.
    helper.migrateABTestData();
    assertEquals("user_access_default_launcher_overlay_simple_style", helper.getDefaultLauncherOverlayStyle());
    assertTrue(helper.getStepIndicatorDotsStyle());
    assertFalse(PreferenceManager.getDefaultSharedPreferences(app).contains("user_default_overlay_style"));
    // Called without an argument, this clears the dots flag, as the next assert shows.
    helper.setStepIndicatorDotsStyle();
    assertFalse(helper.getStepIndicatorDotsStyle());

    AccessPreferenceManager prefs = AccessPreferenceHelper.INSTANCE.getAccessPreferenceManager(app);
    // The shortcut flag defaults to true; fetching the manager again after setting it to false
    // shows that the value was persisted.
    assertTrue(prefs.isRequiredToAddBigKeyboardShortcut());
    prefs.setRequiredToAddBigKeyboardShortcut(false);
    assertFalse(AccessPreferenceHelper.INSTANCE.getAccessPreferenceManager(app).isRequiredToAddBigKeyboardShortcut());
  }

  @Test
  public void notificationsIconOpensTheFeedAction() {
    // With the listener-connected flag false, the icon forwards to the notification feed and asks
    // it to show the make-default prompt.
    Activity icon = Robolectric.buildActivity(AccessNotificationWalkThroughActivity.class,
        new Intent(app, AccessNotificationWalkThroughActivity.class).putExtra("isNotificationListenerConnectedFlow", false))
        .setup().get();
    // Activities started from an Activity are recorded on the application's shadow, so the next
    // started activity is read there.
    Intent sent = shadowOf(app).getNextStartedActivity();
    assertEquals(MainLauncher.class.getName(), sent.getComponent().getClassName());
    assertEquals("com.myhomescreen.weather.action.VIEW_NOTIFICATIONS", sent.getAction());
    assertTrue(sent.getBooleanExtra("isRequiredToDisplayNotifMakeDefaultPrompt", false));
    assertTrue(icon.isFinishing());
  }

  @Test
  public void guideOverlaysOpenForTheirModeAndCloseOnTapOrAfterTheirDelay() {
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    // Mode 2 opens the keyboard guide, mode 1 starts nothing, and mode 0 starts the notification
    // guide followed by the listener settings screen, which is why exactly two intents remain to
    // read.
    AccessOverlayUtils.INSTANCE.initOverlays(host, 2);
    assertEquals(KeyboardGuidelineActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    AccessOverlayUtils.INSTANCE.initOverlays(host, 1); // no guide for the default-launcher chooser
    AccessOverlayUtils.INSTANCE.initOverlays(host, 0);
    assertEquals(NotificationGuidelineActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    assertEquals(null, shadowOf(app).getNextStartedActivity());

    Activity keyboard = Robolectric.buildActivity(KeyboardGuidelineActivity.class).setup().get();
    assertEquals(View.VISIBLE, keyboard.findViewById(R.id.iv_gif_guide).getVisibility());
    keyboard.findViewById(R.id.ll_guideline_container).performClick();
    assertTrue(keyboard.isFinishing());

    Activity notification = Robolectric.buildActivity(NotificationGuidelineActivity.class).setup().get();
    // The notification guide closes by itself between seven and nine seconds of main-looper time.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
    assertFalse(notification.isFinishing());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    assertTrue(notification.isFinishing());
  }

  @Test
  public void bigKeyboardEnablesTheKeyboardOrRemovesItsShortcut() {
    // Only another input method is enabled, so the big keyboard screen offers to enable this
    // keyboard rather than forwarding.
    Settings.Secure.putString(app.getContentResolver(), "enabled_input_methods", "com.other.ime/.Ime");
    Activity screen = Robolectric.buildActivity(AccessKeyboardActivity.class).setup().get();
    AccessPreferenceManager prefs = AccessPreferenceHelper.INSTANCE.getAccessPreferenceManager(app);
    // The flag that the new set-keyboard screen should open starts out true.
    assertTrue(prefs.isLaunchNewSetKeyboardScreen());
    screen.findViewById(R.id.btn_enable_keyboard).performClick();
    assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    assertTrue(screen.isFinishing());

    Robolectric.buildActivity(MainLauncher.class).setup(); // the launcher adds the shortcut while the setting asks for it
    ShortcutInfoCompat shortcut = ShortcutManagerCompat.getDynamicShortcuts(app).get(0);
    assertEquals("access_big_keyboard", shortcut.getId());
    assertEquals(AccessKeyboardActivity.class.getName(), shortcut.getIntent().getComponent().getClassName());
    screen = Robolectric.buildActivity(AccessKeyboardActivity.class).setup().get();
    // "Never show" turns the flag off and asks the launcher, through an action intent, to delete
    // the shortcut.
    screen.findViewById(R.id.tv_never_show).performClick();
    assertFalse(prefs.isLaunchNewSetKeyboardScreen());
    Intent delete = shadowOf(app).getNextStartedActivity();
    assertEquals("com.myhomescreen.weather.action.DELETE_KEYBOARD_SHORTCUT", delete.getAction());
    // Delivering that intent to a new launcher removes the dynamic shortcut and clears the flag
    // that would add it again.
    Robolectric.buildActivity(MainLauncher.class, delete).setup();
    assertTrue(ShortcutManagerCompat.getDynamicShortcuts(app).isEmpty());
    assertFalse(prefs.isRequiredToAddBigKeyboardShortcut());
    Robolectric.buildActivity(MainLauncher.class).setup(); // removed for good: not added again
    assertTrue(ShortcutManagerCompat.getDynamicShortcuts(app).isEmpty());

    // once the keyboard is on, the shortcut goes straight to the input method picker screen
    Settings.Secure.putString(app.getContentResolver(), "enabled_input_methods", "com.other.ime/.Ime:com.myhomescreen.inputmethod.latin/.LatinIME");
    // With the keyboard now enabled, the screen forwards at once to the set-keyboard activity and
    // finishes.
    screen = Robolectric.buildActivity(AccessKeyboardActivity.class).setup().get();
    assertTrue(screen.isFinishing());
    Intent set = shadowOf(app).getNextStartedActivity();
    assertEquals(AccessSetKeyboardActivity.class.getName(), set.getComponent().getClassName());
    // Turned back on so that the picker's button can be seen turning it off.
    prefs.setLaunchNewSetKeyboardScreen(true);
    Activity picker = Robolectric.buildActivity(AccessSetKeyboardActivity.class, set).setup().get();
    picker.findViewById(R.id.btn_set_keyboard).performClick();
    assertFalse(prefs.isLaunchNewSetKeyboardScreen());
  }

  /** The phone numbers of the device: contact id, name, number, photo. */
  public static class FakeContacts extends ContentProvider {
    @Override public boolean onCreate() { return true; }
    /**
     * Ignores the URI, selection and sort, returning the same three rows in that order; each row
     * has four values, so the projection must name four columns or MatrixCursor rejects the row.
     */
    @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
      MatrixCursor c = new MatrixCursor(projection);
      c.addRow(new Object[] {1L, "Ann", "555-0101", null});
      c.addRow(new Object[] {2L, "Bob", "555-0102", null});
      c.addRow(new Object[] {3L, "Cy", "555-0103", null});
      return c;
    }
    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String s, String[] a) { return 0; }
    @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
  }

  @Test
  public void favouriteContactsPickerAddsTheCheckedContacts() {
    // Registers the fake under the contacts authority, so the picker's queries reach it.
    Robolectric.setupContentProvider(FakeContacts.class, "com.android.contacts");
    AccessPreferenceManager prefs = AccessPreferenceHelper.INSTANCE.getAccessPreferenceManager(app);
    // Bob's number is already a favourite, so his row starts checked and his name is already
    // shown.
    prefs.setFavoriteContactsData(Collections.singleton("555-0102"));
    FragmentActivity host = Robolectric.buildActivity(AccessFavoriteContactsActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("Bob", ((TextView) host.findViewById(R.id.tv_favorite_contacts)).getText().toString());
    AccessFavoriteContactsPickerFragment picker =
        (AccessFavoriteContactsPickerFragment) host.getSupportFragmentManager().findFragmentByTag("favorite_contacts_picker");
    RecyclerView list = picker.requireView().findViewById(R.id.rv_favorite_contacts_picker);
    list.measure(0, 0);
    list.layout(0, 0, 1000, 2000);
    assertEquals(3, list.getAdapter().getItemCount());
    // Rows keep the cursor's order, so adapter position 1 is Bob and position 0 is Ann.
    android.widget.CheckBox bob = (android.widget.CheckBox) list.findViewHolderForAdapterPosition(1).itemView;
    assertTrue(bob.isChecked());
    list.findViewHolderForAdapterPosition(0).itemView.performClick(); // Ann
    picker.requireView().findViewById(R.id.btn_add_favorite_contacts).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // The saved set is the earlier favourite plus the newly checked number; the text view lists
    // names one per line in cursor order.
    assertEquals(new HashSet<>(Arrays.asList("555-0101", "555-0102")), prefs.getFavoriteContactsData());
    assertEquals("Ann\nBob", ((TextView) host.findViewById(R.id.tv_favorite_contacts)).getText().toString());
  }

  /**
   * The title also forms the content text, so title "Ann" shows as "Ann" and "Ann text".
   */
  private static Notification note(String title, int priority, boolean ongoing) {
    Notification n = new Notification.Builder(ApplicationProvider.getApplicationContext())
        .setContentTitle(title).setContentText(title + " text").setPriority(priority).setOngoing(ongoing).build();
    return n;
  }

  /**
   * Walks the tree depth first, adding each TextView's text followed by "|" and skipping other
   * leaves; a row with title "Ann" and text "Ann text" gives "Ann|Ann text|".
   */
  private static String texts(View view) {
    if (view instanceof TextView) return ((TextView) view).getText() + "|";
    StringBuilder b = new StringBuilder();
    if (view instanceof android.view.ViewGroup) {
      android.view.ViewGroup g = (android.view.ViewGroup) view;
      for (int i = 0; i < g.getChildCount(); i++) b.append(texts(g.getChildAt(i)));
    }
    return b.toString();
  }

  @Test
  public void notificationFeedListsImportantNotificationsAndClearsThem() {
    // The listener counts as enabled only when this component appears in the secure setting.
    Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
        app.getPackageName() + "/" + AccessNotificationListenerService.class.getName());
    AccessNotificationListenerService listener = Robolectric.buildService(AccessNotificationListenerService.class).create().get();
    listener.onListenerConnected();
    // Of the three notifications, only the first is neither ongoing nor low priority, so it is the
    // only one the feed shows and the badge counts one.
    shadowOf(listener).addActiveNotification("com.chat", 1, note("Ann", Notification.PRIORITY_DEFAULT, false));
    shadowOf(listener).addActiveNotification("com.music", 2, note("Playing", Notification.PRIORITY_DEFAULT, true));
    shadowOf(listener).addActiveNotification("com.news", 3, note("Headlines", Notification.PRIORITY_LOW, false));

    org.robolectric.android.controller.ActivityController<MainLauncher> controller = Robolectric.buildActivity(MainLauncher.class,
        new Intent(app, MainLauncher.class).setAction("com.myhomescreen.weather.action.VIEW_NOTIFICATIONS")).setup();
    MainLauncher launcher = controller.get();
    shadowOf(Looper.getMainLooper()).idle();
    View feed = launcher.getSupportFragmentManager().findFragmentByTag("access_notification_feed").requireView();
    RecyclerView list = feed.findViewById(R.id.rv_notification);
    list.measure(0, 0);
    list.layout(0, 0, 1000, 4000);
    String shown = texts(list);
    assertTrue(shown, shown.contains("Ann|Ann text|"));
    assertFalse(shown, shown.contains("Playing") || shown.contains("Headlines")); // important ones only
    // The badge count is stored in the access preferences file; the -1 default shows whether the
    // key was written at all.
    assertEquals(1, app.getSharedPreferences("com.myhomescreen.weather.access.preferences", 0).getInt("access_notification_badge_count", -1));

    controller.pause().resume(); // the feed refreshes and rebinds its recycled rows
    shadowOf(Looper.getMainLooper()).idle();
    // A new layout pass is needed after the refresh so the rebound rows are children again.
    list.layout(0, 0, 1000, 4000);
    assertTrue(texts(list), texts(list).contains("Ann|Ann text|"));
    list.findViewWithTag(101).performClick(); // the keyboard row
    assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    // The search shortcut opens search with the quick-search-bar open source.
    feed.findViewById(R.id.notification_screen_search_shortcut_btn).performClick();
    assertEquals("home_quick_search_bar", shadowOf(app).getNextStartedActivity().getStringExtra("search_activity_open_source"));

    assertEquals(View.VISIBLE, feed.findViewById(R.id.btn_clear_all).getVisibility());
    // Clear all removes the active notifications through the listener, leaving none.
    feed.findViewById(R.id.btn_clear_all).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(0, listener.getActiveNotifications().length);

    // this keyboard enabled but not chosen: the launcher offers to switch to it
    AccessPreferenceHelper.INSTANCE.getAccessPreferenceManager(app).setLaunchNewSetKeyboardScreen(false);
    // This keyboard enabled alone, with the set-keyboard screen flag off, is the state in which
    // the feed offers to switch.
    Settings.Secure.putString(app.getContentResolver(), "enabled_input_methods", "com.myhomescreen.inputmethod.latin/.LatinIME");
    Uri enabled = Uri.parse("content://settings/secure/enabled_input_methods");
    // The shadow resolver does not notify observers of a direct settings write, so every observer
    // of the secure settings URI is called by hand with the changed key.
    for (android.database.ContentObserver o : shadowOf(app.getContentResolver()).getContentObservers(Settings.Secure.CONTENT_URI)) o.dispatchChange(false, enabled);
    shadowOf(Looper.getMainLooper()).idle(); // the feed hears the change on the main thread
    // The feed responds by starting an intent that a new launcher turns into the keyboard switch
    // dialog.
    Intent next = shadowOf(app).getNextStartedActivity();
    MainLauncher switched = Robolectric.buildActivity(MainLauncher.class, next).setup().get();
    assertTrue(switched.getSupportFragmentManager().findFragmentByTag("KeyboardSwitchDialog") != null);
  }

  @Test
  public void notificationRowWhoseIntentWasCancelledSaysNothingOpens() {
    Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
        app.getPackageName() + "/" + AccessNotificationListenerService.class.getName());
    AccessNotificationListenerService listener = Robolectric.buildService(AccessNotificationListenerService.class).create().get();
    listener.onListenerConnected();
    Notification ann = note("Ann", Notification.PRIORITY_DEFAULT, false);
    // The content intent is cancelled before the notification is posted, so tapping its row has
    // nothing to send.
    ann.contentIntent = PendingIntent.getActivity(app, 1, new Intent(app, MainLauncher.class), PendingIntent.FLAG_IMMUTABLE);
    ann.contentIntent.cancel();
    shadowOf(listener).addActiveNotification("com.chat", 1, ann);

    MainLauncher launcher = Robolectric.buildActivity(MainLauncher.class,
        new Intent(app, MainLauncher.class).setAction("com.myhomescreen.weather.action.VIEW_NOTIFICATIONS")).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    RecyclerView list = launcher.getSupportFragmentManager().findFragmentByTag("access_notification_feed")
        .requireView().findViewById(R.id.rv_notification);
    list.measure(0, 0);
    list.layout(0, 0, 1000, 4000);
    // Taps every row whose text begins with "Ann|", which here is the one notification row.
    for (int i = 0; i < list.getChildCount(); i++) {
      if (texts(list.getChildAt(i)).startsWith("Ann|")) list.getChildAt(i).performClick();
    }
    assertEquals("Nothing could be opened from com.myhomescreen.weather", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void defaultLauncherWalkthroughStepSkipsOnOrClosesTheWalkthrough() {
    // A fresh launcher shows the walkthrough dialog, and the step views below are built against
    // it.
    MainLauncher launcher = Robolectric.buildActivity(MainLauncher.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    WalkthroughDialogFragment dialog =
        (WalkthroughDialogFragment) launcher.getSupportFragmentManager().findFragmentByTag("WalkthroughDialogFragment");
    // Skipping on this last step marks the walkthrough as shown in the settings presenter.
    new IntroWalkthroughAccessDefaultLauncherView(new WalkthroughManager(dialog), dialog)
        .findViewById(R.id.walk_access_skip).performClick(); // the last step done: the walkthrough is shown
    assertTrue(SettingsItemPresenter.getInstance(app).hasShownWalkthrough());
    new IntroWalkthroughAccessDefaultLauncherView(new WalkthroughManager(dialog), dialog)
        .findViewById(R.id.intro_access_default_launcher_start_button).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // Starting from this step records the walkthrough as the previous activity and dismisses the
    // dialog.
    assertEquals("WALK_THROUGH_DEFAULT", LauncherApp.get(app).getPreviousActivity());
    assertFalse(dialog.isAdded());
  }
}
