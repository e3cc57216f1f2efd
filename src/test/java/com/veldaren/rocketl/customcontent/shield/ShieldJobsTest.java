/*
 * Robolectric tests for the app-lock shield: hiding and locking apps, the PIN pad,
 * security-question recovery, lock-screen themes, masked notifications, and how hidden or locked
 * apps behave in search, suggestions and the shortcut overlay. setUp clears the shield singletons
 * by reflection and seeds three apps into the application's list. lockChatAndHideNotes then stores
 * a PIN and app rows, so a test can start with Chat locked and Notes hidden. Most flows are
 * launched as MainLauncher intents; the PIN dialog is found by its shield_lockscreen tag and typed
 * into through key_ digit views. Background work is awaited with waitFor, which idles the main
 * looper between polls, and activity starts are read from the shadow start queue.
 */
package com.veldaren.rocketl.customcontent.shield;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import com.myhomescreen.weather.R;
import com.veldaren.rocketl.AppInfo;
import com.veldaren.rocketl.LauncherApp;
import com.veldaren.rocketl.MainLauncher;
import com.veldaren.rocketl.customcontent.access.AccessNotificationListenerService;
import com.veldaren.rocketl.customcontent.shield.data.database.ShieldDatabase;
import com.veldaren.rocketl.customcontent.shield.data.managers.ShieldPreferenceManager;
import com.veldaren.rocketl.customcontent.shield.data.models.App;
import com.veldaren.rocketl.customcontent.shield.data.repository.AppsRepository;
import com.veldaren.rocketl.customcontent.shield.ui.activities.FAQActivity;
import com.veldaren.rocketl.customcontent.shield.ui.activities.NotificationPermissionGuidelineActivity;
import com.veldaren.rocketl.customcontent.shield.ui.activities.SecuritySettingsActivity;
import com.veldaren.rocketl.customcontent.shield.ui.fragments.LockscreenThemeFragment;
import com.veldaren.rocketl.customcontent.shield.ui.fragments.ShieldSpotlightGuide;
import com.veldaren.rocketl.customcontent.shield.ui.utilities.ShieldNotificationUtils;
import com.veldaren.rocketl.localsearch.LocalSearchAdapter;
import com.veldaren.rocketl.lockscreen.newlockscreen.ui.fragments.ShieldLockscreenFragment;
import com.veldaren.rocketl.search.SearchActivity;
import com.veldaren.rocketl.views.QuickShortcutOverlayView;
import com.veldaren.rocketl.views.adfeed.models.AppItem;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNotificationListenerService;

@RunWith(RobolectricTestRunner.class)
public class ShieldJobsTest {
  private LauncherApp app;

  @Before
  public void setUp() throws Exception {
    app = ApplicationProvider.getApplicationContext();
    // the repository and the database are process singletons; each test gets its own app's files
    for (Class<?> c : new Class<?>[] {AppsRepository.class, ShieldDatabase.class}) {
      // Any declared field whose type is the class itself is treated as a static instance holder
      // and set to null with a null receiver, so the next getInstance builds a fresh object.
      for (Field f : c.getDeclaredFields()) {
        if (f.getType() == c) {
          f.setAccessible(true);
          f.set(null, null);
        }
      }
    }
    // One tiny bitmap serves as the icon for all three apps.
    Bitmap icon = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
    // Chat, Notes and Applock join the application's app list, so later screens can be checked for
    // what they show or leave out.
    app.appInfoList.add(new AppInfo("com.whatsapp", "W", "Chat", icon));
    app.appInfoList.add(new AppInfo("org.notes", "N", "Notes", icon));
    app.appInfoList.add(new AppInfo("com.applock.launcher", "A", "Applock", icon));
  }

  private MainLauncher launch(String action) {
    return Robolectric.buildActivity(MainLauncher.class, new Intent(app, MainLauncher.class)
        .setAction("com.myhomescreen.weather.action." + action)).setup().get();
  }

  /**
   * Runs every task queued on the main looper, such as fragment transactions and posted callbacks.
   */
  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Polls up to 200 times, 10 ms apart, idling the main looper each time so posted results are
   * delivered. Then it asserts the condition, failing if it never became true.
   */
  private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
      Thread.sleep(10);
      idle();
    }
    assertTrue(done.getAsBoolean());
  }

  /**
   * Reads the app table on a worker thread, since Room refuses main-thread queries by default, and
   * blocks until the list comes back.
   */
  private List<App> storedApps() throws Exception {
    return Executors.newSingleThreadExecutor().submit(() ->
        AppsRepository.Companion.getInstance(app).getAppsDao().getAllAppsFromAppTable()).get();
  }

  /**
   * Looks up each digit's key by its resource name key_<digit> and clicks it. It idles once after
   * the whole code, so the pad's response has been delivered.
   */
  private static void type(View root, String digits) {
    for (char c : digits.toCharArray()) {
      root.findViewById(root.getResources().getIdentifier("key_" + c, "id", root.getContext().getPackageName())).performClick();
    }
    idle();
  }

  /** PIN 1234; Chat (com.whatsapp) locked, Notes hidden, Applock neither. */
  private void lockChatAndHideNotes() throws Exception {
    // The PIN is stored through the lock screen's encode, which gives the same non-plain form that
    // the set-up flow stores.
    ShieldPreferenceManager.Companion.getInstance(app).setShieldPasscode(ShieldLockscreenFragment.Companion.encode("1234"));
    Executors.newSingleThreadExecutor().submit(() -> AppsRepository.Companion.getInstance(app).getAppsDao().insertApps(Arrays.asList(
        new App("com.whatsapp", "Chat", "", true, false, 0, 0, false, false),
        new App("org.notes", "Notes", "", false, true, 0, 0, false, false),
        new App("com.applock.launcher", "Applock", "", false, false, 0, 0, false, false)))).get();
  }

  /**
   * Idles so the dialog is attached, then returns the view of the PIN dialog shown under the
   * shield_lockscreen tag; fails if no such dialog is shown.
   */
  private static View pinPad(FragmentActivity host) {
    idle();
    return ((DialogFragment) host.getSupportFragmentManager().findFragmentByTag("shield_lockscreen")).requireView();
  }

  @Test
  public void hideAppsScreenListsSeededAppsAndStoresAHiddenApp() throws Exception {
    MainLauncher launcher = launch("VIEW_SHIELD_HIDE_APPS");
    RecyclerView list = launcher.findViewById(R.id.shield_apps_rv);
    waitFor(() -> list.getAdapter().getItemCount() == 5); // two headers, Chat, Notes, this app; Applock left out
    // Measuring and laying out creates the holders, so a row can be fetched by adapter position.
    list.measure(0, 0);
    list.layout(0, 0, 1000, 2000);
    View notesRow = list.findViewHolderForAdapterPosition(3).itemView;
    assertEquals("Notes", ((TextView) notesRow.findViewById(R.id.app_name)).getText().toString());
    // Clicking the row hides the app; the write finishes in the background, so the stored row is
    // polled.
    notesRow.performClick();
    waitFor(() -> {
      try {
        for (App a : storedApps()) if (a.getPackageName().equals("org.notes")) return a.isHidden();
      } catch (Exception e) { throw new RuntimeException(e); }
      return false;
    });
    // the recommended app was seeded locked
    for (App a : storedApps()) assertEquals(a.getPackageName().equals("com.whatsapp"), a.isLocked());
  }

  @Test
  public void pinIsSetThenAWrongCodeIsRefusedAndTheRightOneAccepted() throws Exception {
    // With no passcode stored, the shield opens on the set-up flow.
    MainLauncher launcher = launch("VIEW_SHIELD");
    idle();
    DialogFragment dialog = (DialogFragment) launcher.getSupportFragmentManager().findFragmentByTag("shield_lockscreen");
    View pad = dialog.requireView();
    TextView title = pad.findViewById(R.id.lockscreen_title);
    assertEquals("To protect your apps, set up a pin code", title.getText().toString());
    // The first entry only asks for confirmation; the second, identical entry stores the code and
    // closes the dialog.
    type(pad, "1234");
    assertEquals("Please input code again", title.getText().toString());
    type(pad, "1234");
    String stored = ShieldPreferenceManager.Companion.getInstance(app).getShieldPasscode();
    assertNotNull(stored);
    // The stored form is not the plain digits.
    assertNotEquals("1234", stored);
    assertNull(launcher.getSupportFragmentManager().findFragmentByTag("shield_lockscreen"));

    // A fresh launch now finds a passcode and asks to unlock.
    launcher = launch("VIEW_SHIELD");
    idle();
    dialog = (DialogFragment) launcher.getSupportFragmentManager().findFragmentByTag("shield_lockscreen");
    pad = dialog.requireView();
    title = pad.findViewById(R.id.lockscreen_title);
    assertEquals("Unlock with pin code or fingerprint", title.getText().toString());
    type(pad, "4321");
    assertEquals(app.getString(R.string.lockscreen_wrong_code), title.getText().toString());
    // A wrong code keeps the dialog open and shows the error in the title.
    assertTrue(dialog.isAdded());
    type(pad, "1234");
    assertFalse(dialog.isAdded());
  }

  @Test
  public void securitySettingsSaveTheAnswerAndResetThePinWithIt() {
    SecuritySettingsActivity settings = Robolectric.buildActivity(SecuritySettingsActivity.class).setup().get();
    TextView question = settings.findViewById(R.id.security_question_text);
    assertEquals("Assign security question", question.getText().toString());
    // Opens the recovery fragment; saving with an empty answer leaves the question unassigned.
    settings.findViewById(R.id.pass_recovery_item).performClick();
    idle();
    Fragment recovery = settings.getSupportFragmentManager().findFragmentByTag("shield_pass_recovery_fragment");
    recovery.requireView().findViewById(R.id.pass_recovery_save_btn).performClick(); // empty answer
    idle();
    assertEquals("Assign security question", question.getText().toString());

    settings.findViewById(R.id.pass_recovery_item).performClick();
    idle();
    recovery = settings.getSupportFragmentManager().findFragmentByTag("shield_pass_recovery_fragment");
    ((EditText) recovery.requireView().findViewById(R.id.pass_recovery_answer)).setText("Rex");
    recovery.requireView().findViewById(R.id.pass_recovery_save_btn).performClick();
    idle();
    assertEquals("Modify security question", question.getText().toString());

    ShieldPreferenceManager prefs = ShieldPreferenceManager.Companion.getInstance(app);
    // Any passcode will do here; the reset must clear it.
    prefs.setShieldPasscode("old");
    settings.findViewById(R.id.reset_pass_item).performClick();
    idle();
    View check = settings.getSupportFragmentManager().findFragmentByTag("check_security_answer_dialog").requireView();
    ((EditText) check.findViewById(R.id.check_security_answer_input)).setText("Max");
    check.findViewById(R.id.check_security_answer_btn).performClick();
    assertEquals(app.getString(R.string.shield_wrong_answer),
        ((TextView) check.findViewById(R.id.check_security_answer_message)).getText().toString());
    ((EditText) check.findViewById(R.id.check_security_answer_input)).setText(" rex");
    check.findViewById(R.id.check_security_answer_btn).performClick();
    idle();
    // A correct answer clears the passcode and opens the lock screen, so a new passcode can be
    // set.
    assertNull(prefs.getShieldPasscode());
    assertNotNull(settings.getSupportFragmentManager().findFragmentByTag("shield_lockscreen"));

    // Hiding the app lock sends the shortcut-removal action, turns the home-screen icon visibility
    // off and closes settings.
    settings.findViewById(R.id.hide_app_lock_item).performClick();
    Intent sent = shadowOf(settings).getNextStartedActivity();
    assertEquals("com.myhomescreen.weather.action.DELETE_APPLOCK_SHORTCUT", sent.getAction());
    assertFalse(prefs.getHomescreenIconsVisibility());
    assertTrue(settings.isFinishing());
  }

  @Test
  public void lockscreenThemeAppliesThePickedBackground() {
    MainLauncher launcher = launch("VIEW_SHIELD_HIDE_APPS");
    LockscreenThemeFragment theme = LockscreenThemeFragment.Companion.create("test");
    theme.show(launcher.getSupportFragmentManager(), "theme");
    idle();
    RecyclerView grid = theme.requireView().findViewById(R.id.background_selector_rv);
    // A tall layout gives holders for the far positions, such as 10.
    grid.measure(0, 0);
    grid.layout(0, 0, 1000, 3000);
    grid.findViewHolderForAdapterPosition(10).itemView.performClick(); // RED
    View saveBar = theme.requireView().findViewById(R.id.save_changes_bar);
    // A pick shows the save bar; applying stores the colour resource and hides the bar again.
    assertEquals(View.VISIBLE, saveBar.getVisibility());
    theme.requireView().findViewById(R.id.apply_changes).performClick();
    assertEquals(R.color.red_500, ShieldPreferenceManager.Companion.getInstance(app).getLockscreenBackgroundColor());
    assertEquals(View.GONE, saveBar.getVisibility());
  }

  @Test
  public void lockscreenThemeAppliesThePickAfterItsRowIsScrolledAway() {
    ShieldPreferenceManager.Companion.getInstance(app).setLockscreenBackgroundColor(R.color.shield_primary); // SHIELD_BLUE, in the first row
    MainLauncher launcher = launch("VIEW_SHIELD_HIDE_APPS");
    LockscreenThemeFragment theme = LockscreenThemeFragment.Companion.create("test");
    theme.show(launcher.getSupportFragmentManager(), "theme");
    idle();
    RecyclerView grid = theme.requireView().findViewById(R.id.background_selector_rv);
    // The height of one swatch row, taken from the first layout, is used to shrink the grid to a
    // single row so that scrolling recycles holders.
    int row = grid.getChildAt(0).getHeight();
    grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(row, View.MeasureSpec.EXACTLY));
    grid.layout(0, 0, 1000, row); // one row of swatches
    grid.findViewHolderForAdapterPosition(0).itemView.performClick(); // NAVY
    grid.scrollBy(0, 5 * row); // the clicked row's holder is rebound to another colour
    theme.requireView().findViewById(R.id.apply_changes).performClick();
    // The stored value is the resource of the swatch that was clicked, teal_900, not the colour
    // the recycled holder now shows, so the pick is kept apart from the holder.
    assertEquals(R.color.teal_900, ShieldPreferenceManager.Companion.getInstance(app).getLockscreenBackgroundColor());
  }

  @Test
  public void notificationsAskForTheListenerThenForTheFirstLockAndMaskPreviews() {
    // The PERMISSION_NOTIFICATION action opens the notification-permission walkthrough fragment.
    MainLauncher launcher = launch("PERMISSION_NOTIFICATION");
    idle();
    Fragment permission = launcher.getSupportFragmentManager().findFragmentByTag("shield_notification_permission");
    // One tap starts two activities, in order: the guideline screen, then the system listener
    // settings.
    permission.requireView().findViewById(R.id.walkthrough_permission_cv).performClick();
    Intent first = shadowOf(app).getNextStartedActivity();
    Intent second = shadowOf(app).getNextStartedActivity();
    assertEquals(NotificationPermissionGuidelineActivity.class.getName(), first.getComponent().getClassName());
    assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, second.getAction());

    NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    // Before the app lock is on, the notification under id 231 points at
    // VIEW_APP_LOCK_NOTIFICATION.
    ShieldNotificationUtils.INSTANCE.refreshShieldNotification(app);
    Notification lockFirst = shadowOf(nm).getNotification(231);
    assertEquals("com.myhomescreen.weather.action.VIEW_APP_LOCK_NOTIFICATION",
        shadowOf(lockFirst.contentIntent).getSavedIntent().getAction());
    // Once the app lock is on, the same notification points at the permission request instead.
    ShieldPreferenceManager.Companion.getInstance(app).setShieldIsAppLocked(true);
    ShieldNotificationUtils.INSTANCE.refreshShieldNotification(app);
    assertEquals("com.myhomescreen.weather.action.PERMISSION_NOTIFICATION",
        shadowOf(shadowOf(nm).getNotification(231).contentIntent).getSavedIntent().getAction());
    // Listing an entry under this app's package in enabled_notification_listeners makes the
    // listener count as granted.
    Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
        app.getPackageName() + "/x.Listener");
    // With access granted, building the masked notification posts it, and the refresh after that
    // leaves nothing under id 231.
    ShieldNotificationUtils.INSTANCE.buildMaskedNotification(app, 0L, 3);
    assertEquals(1, nm.getActiveNotifications().length);
    ShieldNotificationUtils.INSTANCE.refreshShieldNotification(app);
    assertNull(shadowOf(nm).getNotification(231));
  }

  @Test
  public void faqQuestionOpensItsAnswer() {
    FAQActivity faq = Robolectric.buildActivity(FAQActivity.class).setup().get();
    // The lock question opens the detail dialog under detailFaqDialog. Its text is checked
    // loosely: the question must contain the word lock and the answer must be non-empty.
    faq.findViewById(R.id.shield_faq_lock_q).performClick();
    idle();
    DialogFragment detail = (DialogFragment) faq.getSupportFragmentManager().findFragmentByTag("detailFaqDialog");
    String question = ((TextView) detail.requireView().findViewById(R.id.faq_detail_question)).getText().toString();
    assertTrue(question, question.toLowerCase().contains("lock"));
    assertFalse(((TextView) detail.requireView().findViewById(R.id.faq_detail_answer)).getText().toString().isEmpty());
  }

  @Test
  public void spotlightGuideShowsItsTypeAndCallsBackWithIt() {
    MainLauncher launcher = launch("VIEW_SHIELD_HIDE_APPS");
    // A one-slot array lets the Java lambda store the type, since captured locals must be
    // effectively final.
    String[] got = new String[1];
    ShieldSpotlightGuide guide = ShieldSpotlightGuide.Companion.create("hide_app");
    guide.setOnDismiss(type -> { got[0] = type; return kotlin.Unit.INSTANCE; });
    guide.show(launcher.getSupportFragmentManager(), "guide");
    idle();
    assertEquals("Hide Apps", ((TextView) guide.requireView().findViewById(R.id.spotlight_title)).getText().toString());
    // OK hands the guide's type back through onDismiss and dismisses the guide.
    guide.requireView().findViewById(R.id.spotlight_ok_btn).performClick();
    idle();
    assertEquals("hide_app", got[0]);
    assertFalse(guide.isAdded());
  }

  @Test
  public void searchScreenLeavesHiddenAppsOutAndOpensALockedOneOnlyWithThePin() throws Exception {
    lockChatAndHideNotes();
    SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
    RecyclerView results = search.findViewById(R.id.recyclerView_local_search);
    LocalSearchAdapter adapter = (LocalSearchAdapter) results.getAdapter();
    ((EditText) search.findViewById(R.id.editText_local_search)).setText("t"); // Chat, Notes and this app match
    // Only Chat and this app, titled Weather, remain; the hidden Notes is dropped.
    waitFor(() -> titles(adapter.getItems()).equals(Set.of("Chat", "Weather")));
    results.measure(0, 0);
    results.layout(0, 0, 480, 4000);
    // Finds Chat's adapter position, skipping items that are not app rows.
    int chat = 0;
    while (!(adapter.getItems().get(chat) instanceof AppInfo) || !"Chat".contentEquals(((AppInfo) adapter.getItems().get(chat)).title)) chat++;
    results.findViewHolderForAdapterPosition(chat).itemView.performClick();
    View pad = pinPad(search);
    type(pad, "4321");
    assertEquals(app.getString(R.string.lockscreen_wrong_code), ((TextView) pad.findViewById(R.id.lockscreen_title)).getText().toString());
    // A wrong code starts nothing, and the right one starts Chat's package.
    assertNull(shadowOf(search).getNextStartedActivity());
    type(pad, "1234");
    assertEquals("com.whatsapp", shadowOf(search).getNextStartedActivity().getComponent().getPackageName());
  }

  @Test
  public void panelSuggestionsAndTheShortcutOverlayHideAppsAndOpenALockedOneThroughThePin() throws Exception {
    lockChatAndHideNotes();
    MainLauncher launcher = Robolectric.buildActivity(MainLauncher.class).setup().get();
    AutoCompleteTextView field = launcher.findViewById(R.id.editText_notif_panel);
    field.setText("t");
    ListAdapter suggestions = field.getAdapter();
    // Suggestions likewise leave the hidden Notes out.
    assertEquals(Set.of("Chat", "Weather"), titles(IntStream.range(0, suggestions.getCount()).mapToObj(suggestions::getItem)
        .collect(Collectors.toList())));
    int chat = 0;
    while (!(suggestions.getItem(chat) instanceof AppItem) || !((AppItem) suggestions.getItem(chat)).getAppName().equals("Chat")) chat++;
    // The item listener is called directly with Chat's position. A locked app is not started;
    // instead the click is routed back to the launcher.
    field.getOnItemClickListener().onItemClick(null, null, chat, 0);
    List<Intent> sent = toLauncher(); // other starts of the launcher's own are left aside
    assertEquals(1, sent.size());
    Intent toLauncher = sent.get(0);
    // Opening the launcher with that intent brings up the PIN pad, and the right code starts Chat.
    MainLauncher unlocking = Robolectric.buildActivity(MainLauncher.class, toLauncher).setup().get();
    type(pinPad(unlocking), "1234");
    assertEquals("com.whatsapp", shadowOf(unlocking).getNextStartedActivity().getComponent().getPackageName());

    // Drains the start queue, so the overlay checks below see only the overlay's own starts.
    toLauncher();
    QuickShortcutOverlayView overlay = new QuickShortcutOverlayView(app, new ArrayList<>(app.appInfoList));
    waitFor(() -> overlay.getChildCount() == app.appInfoList.size() - 1); // Notes left out
    View chatIcon = null, applockIcon = null;
    for (int i = 0; i < overlay.getChildCount(); i++) {
      View icon = overlay.getChildAt(i);
      if ("Chat".contentEquals(icon.getContentDescription())) chatIcon = icon;
      if ("Applock".contentEquals(icon.getContentDescription())) applockIcon = icon;
    }
    // Applock is neither locked nor hidden, so it starts directly.
    applockIcon.performClick();
    waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
    assertEquals("com.applock.launcher", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
    chatIcon.performClick();
    waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
    // Chat goes through the launcher with the same action the suggestion used, and its own launch
    // intent is wrapped in EXTRA_INTENT.
    Intent viaLauncher = shadowOf(app).getNextStartedActivity();
    assertEquals(toLauncher.getAction(), viaLauncher.getAction());
    assertEquals("com.whatsapp", ((Intent) viaLauncher.getParcelableExtra(Intent.EXTRA_INTENT)).getComponent().getPackageName());
  }

  /** Takes all started activities off the queue and gives those that go to MainLauncher. */
  private List<Intent> toLauncher() {
    List<Intent> found = new ArrayList<>();
    // Pops started activities until the queue is empty; starts aimed at other components are
    // dropped.
    for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
      if (i.getComponent() != null && i.getComponent().getClassName().equals(MainLauncher.class.getName())) found.add(i);
    }
    return found;
  }

  /** The titles of the apps among search items (AppInfo rows, AppItem suggestions). */
  private static Set<String> titles(List<?> items) {
    Set<String> found = new HashSet<>();
    for (Object i : items) {
      if (i instanceof AppInfo) found.add(((AppInfo) i).title.toString());
      if (i instanceof AppItem) found.add(((AppItem) i).getAppName());
    }
    return found;
  }

  @Test
  public void backOnThePinDialogKeepsTheLockedListHidden() throws Exception {
    lockChatAndHideNotes();
    MainLauncher launcher = launch("VIEW_SHIELD");
    RecyclerView list = launcher.findViewById(R.id.shield_apps_rv);
    // The dialog reference is kept so that, after the back press, the test can check it was
    // removed.
    DialogFragment dialog = (DialogFragment) launcher.getSupportFragmentManager().findFragmentByTag("shield_lockscreen");
    // A wrong code leaves the pad open. Backing out then dismisses it without unlocking, so the
    // app list stays invisible.
    type(pinPad(launcher), "9999");
    dialog.requireDialog().onBackPressed();
    idle();
    assertFalse(dialog.isAdded());
    assertEquals(View.INVISIBLE, list.getVisibility());

    // The right code in a fresh launch makes the list visible.
    launcher = launch("VIEW_SHIELD");
    list = launcher.findViewById(R.id.shield_apps_rv);
    type(pinPad(launcher), "1234");
    assertEquals(View.VISIBLE, list.getVisibility());
  }

  @Test
  public void aLockedAppsNotificationsAreReplacedByTheMaskedOneWhichOpensTheShield() throws Exception {
    lockChatAndHideNotes();
    // Builds the listener service; its shadow holds the notifications the service sees as active.
    AccessNotificationListenerService listener = Robolectric.buildService(AccessNotificationListenerService.class).create().get();
    ShadowNotificationListenerService posted = Shadow.extract(listener);
    Notification secret = new Notification.Builder(app, "chat").setContentTitle("secret").build();
    posted.addActiveNotification("com.whatsapp", 1, secret);
    posted.addActiveNotification("com.whatsapp", 2, secret);
    posted.addActiveNotification("org.notes", 3, secret);
    posted.addActiveNotification(app.getPackageName(), 4, secret); // this app's own are never masked
    // Each active notification is fed to onNotificationPosted as if newly posted.
    for (StatusBarNotification sbn : listener.getActiveNotifications()) listener.onNotificationPosted(sbn);
    // Both Chat notifications are cancelled. The Notes one (hidden but not locked) and the app's
    // own stay.
    waitFor(() -> listener.getActiveNotifications().length == 2);
    for (StatusBarNotification left : listener.getActiveNotifications()) assertNotEquals("com.whatsapp", left.getPackageName());

    NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    Notification masked = shadowOf(nm).getNotification(231);
    // The masked notification's custom view is inflated to read how many notifications it covers:
    // the two from Chat.
    View shown = masked.contentView.apply(app, new FrameLayout(app));
    assertEquals("2", ((TextView) shown.findViewById(R.id.mask_notif_count)).getText().toString());
    // Its content intent opens the launcher on the shield, with the PIN pad up.
    MainLauncher launcher = Robolectric.buildActivity(MainLauncher.class, shadowOf(masked.contentIntent).getSavedIntent()).setup().get();
    assertNotNull(pinPad(launcher));
    assertEquals("shield", launcher.getContentView().getType());
  }

  @Test
  public void notificationAccessChangesFromSettingsAndTheWalkthroughOpenTheNotificationFeed() {
    // The settings item and the walkthrough card each start a request for notification access.
    Robolectric.buildActivity(SecuritySettingsActivity.class).setup().get().findViewById(R.id.notification_permission_item).performClick();
    MainLauncher walkthrough = launch("PERMISSION_NOTIFICATION");
    idle();
    walkthrough.getSupportFragmentManager().findFragmentByTag("shield_notification_permission").requireView()
        .findViewById(R.id.walkthrough_permission_cv).performClick();
    // After access is granted and the looper idles, exactly two intents go to MainLauncher, and
    // each must open the notification feed fragment.
    Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", app.getPackageName() + "/x.Listener");
    idle();
    List<Intent> back = toLauncher();
    assertEquals(2, back.size());
    for (Intent i : back) {
      MainLauncher launcher = Robolectric.buildActivity(MainLauncher.class, i).setup().get();
      idle();
      // The action serves as the failure message, naming which intent did not open the feed.
      assertNotNull(i.getAction(), launcher.getSupportFragmentManager().findFragmentByTag("access_notification_feed"));
    }
  }
}
