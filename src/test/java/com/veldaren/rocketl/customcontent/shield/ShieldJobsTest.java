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
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import com.myhomescreen.weather.R;
import com.veldaren.rocketl.AppInfo;
import com.veldaren.rocketl.LauncherApp;
import com.veldaren.rocketl.MainLauncher;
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
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Executors;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShieldJobsTest {
  private LauncherApp app;

  @Before
  public void setUp() throws Exception {
    app = ApplicationProvider.getApplicationContext();
    // the repository and the database are process singletons; each test gets its own app's files
    for (Class<?> c : new Class<?>[] {AppsRepository.class, ShieldDatabase.class}) {
      for (Field f : c.getDeclaredFields()) {
        if (f.getType() == c) {
          f.setAccessible(true);
          f.set(null, null);
        }
      }
    }
    Bitmap icon = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
    app.appInfoList.add(new AppInfo("com.whatsapp", "W", "Chat", icon));
    app.appInfoList.add(new AppInfo("org.notes", "N", "Notes", icon));
    app.appInfoList.add(new AppInfo("com.applock.launcher", "A", "Applock", icon));
  }

  private MainLauncher launch(String action) {
    return Robolectric.buildActivity(MainLauncher.class, new Intent(app, MainLauncher.class)
        .setAction("com.myhomescreen.weather.action." + action)).setup().get();
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
      Thread.sleep(10);
      idle();
    }
    assertTrue(done.getAsBoolean());
  }

  private List<App> storedApps() throws Exception {
    return Executors.newSingleThreadExecutor().submit(() ->
        AppsRepository.Companion.getInstance(app).getAppsDao().getAllAppsFromAppTable()).get();
  }

  private static void type(View root, String digits) {
    for (char c : digits.toCharArray()) {
      root.findViewById(root.getResources().getIdentifier("key_" + c, "id", root.getContext().getPackageName())).performClick();
    }
    idle();
  }

  @Test
  public void hideAppsScreenListsSeededAppsAndStoresAHiddenApp() throws Exception {
    MainLauncher launcher = launch("VIEW_SHIELD_HIDE_APPS");
    RecyclerView list = launcher.findViewById(R.id.shield_apps_rv);
    waitFor(() -> list.getAdapter().getItemCount() == 5); // two headers, Chat, Notes, this app; Applock left out
    list.measure(0, 0);
    list.layout(0, 0, 1000, 2000);
    View notesRow = list.findViewHolderForAdapterPosition(3).itemView;
    assertEquals("Notes", ((TextView) notesRow.findViewById(R.id.app_name)).getText().toString());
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
    MainLauncher launcher = launch("VIEW_SHIELD");
    idle();
    DialogFragment dialog = (DialogFragment) launcher.getSupportFragmentManager().findFragmentByTag("shield_lockscreen");
    View pad = dialog.requireView();
    TextView title = pad.findViewById(R.id.lockscreen_title);
    assertEquals("To protect your apps, set up a pin code", title.getText().toString());
    type(pad, "1234");
    assertEquals("Please input code again", title.getText().toString());
    type(pad, "1234");
    String stored = ShieldPreferenceManager.Companion.getInstance(app).getShieldPasscode();
    assertNotNull(stored);
    assertNotEquals("1234", stored);
    assertNull(launcher.getSupportFragmentManager().findFragmentByTag("shield_lockscreen"));

    launcher = launch("VIEW_SHIELD");
    idle();
    dialog = (DialogFragment) launcher.getSupportFragmentManager().findFragmentByTag("shield_lockscreen");
    pad = dialog.requireView();
    title = pad.findViewById(R.id.lockscreen_title);
    assertEquals("Unlock with pin code or fingerprint", title.getText().toString());
    type(pad, "4321");
    assertEquals(app.getString(R.string.lockscreen_wrong_code), title.getText().toString());
    assertTrue(dialog.isAdded());
    type(pad, "1234");
    assertFalse(dialog.isAdded());
  }

  @Test
  public void securitySettingsSaveTheAnswerAndResetThePinWithIt() {
    SecuritySettingsActivity settings = Robolectric.buildActivity(SecuritySettingsActivity.class).setup().get();
    TextView question = settings.findViewById(R.id.security_question_text);
    assertEquals("Assign security question", question.getText().toString());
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
    assertNull(prefs.getShieldPasscode());
    assertNotNull(settings.getSupportFragmentManager().findFragmentByTag("shield_lockscreen"));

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
    grid.measure(0, 0);
    grid.layout(0, 0, 1000, 3000);
    grid.findViewHolderForAdapterPosition(10).itemView.performClick(); // RED
    View saveBar = theme.requireView().findViewById(R.id.save_changes_bar);
    assertEquals(View.VISIBLE, saveBar.getVisibility());
    theme.requireView().findViewById(R.id.apply_changes).performClick();
    assertEquals(R.color.red_500, ShieldPreferenceManager.Companion.getInstance(app).getLockscreenBackgroundColor());
    assertEquals(View.GONE, saveBar.getVisibility());
  }

  @Test
  public void notificationsAskForTheListenerThenForTheFirstLockAndMaskPreviews() {
    MainLauncher launcher = launch("PERMISSION_NOTIFICATION");
    idle();
    Fragment permission = launcher.getSupportFragmentManager().findFragmentByTag("shield_notification_permission");
    permission.requireView().findViewById(R.id.walkthrough_permission_cv).performClick();
    Intent first = shadowOf(app).getNextStartedActivity();
    Intent second = shadowOf(app).getNextStartedActivity();
    assertEquals(NotificationPermissionGuidelineActivity.class.getName(), first.getComponent().getClassName());
    assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, second.getAction());

    NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    ShieldNotificationUtils.INSTANCE.refreshShieldNotification(app);
    Notification lockFirst = shadowOf(nm).getNotification(231);
    assertEquals("com.myhomescreen.weather.action.VIEW_APP_LOCK_NOTIFICATION",
        shadowOf(lockFirst.contentIntent).getSavedIntent().getAction());
    ShieldPreferenceManager.Companion.getInstance(app).setShieldIsAppLocked(true);
    ShieldNotificationUtils.INSTANCE.refreshShieldNotification(app);
    assertEquals("com.myhomescreen.weather.action.PERMISSION_NOTIFICATION",
        shadowOf(shadowOf(nm).getNotification(231).contentIntent).getSavedIntent().getAction());
    Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
        app.getPackageName() + "/x.Listener");
    ShieldNotificationUtils.INSTANCE.buildMaskedNotification(app, 0L, 3);
    assertEquals(1, nm.getActiveNotifications().length);
    ShieldNotificationUtils.INSTANCE.refreshShieldNotification(app);
    assertNull(shadowOf(nm).getNotification(231));
  }

  @Test
  public void faqQuestionOpensItsAnswer() {
    FAQActivity faq = Robolectric.buildActivity(FAQActivity.class).setup().get();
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
    String[] got = new String[1];
    ShieldSpotlightGuide guide = ShieldSpotlightGuide.Companion.create("hide_app");
    guide.setOnDismiss(type -> { got[0] = type; return kotlin.Unit.INSTANCE; });
    guide.show(launcher.getSupportFragmentManager(), "guide");
    idle();
    assertEquals("Hide Apps", ((TextView) guide.requireView().findViewById(R.id.spotlight_title)).getText().toString());
    guide.requireView().findViewById(R.id.spotlight_ok_btn).performClick();
    idle();
    assertEquals("hide_app", got[0]);
    assertFalse(guide.isAdded());
  }
}
