/*
 * Tests the keyboard prompt flow. A daily job posts a reminder whose tap opens MainLauncher with
 * an enable prompt or a default prompt, depending on the secure input-method settings. The enable
 * dialog sends the user to input settings, and the launcher reopens with a switch prompt once the
 * keyboard shows up as enabled. Other tests cover the back key on the switch prompt, the
 * never-show link cancelling the job, the error path when no settings screen resolves, and the
 * store download prompt. Settings changes reach the app through setSecure, and started activities
 * are read through started, which consumes the queue.
 */
package com.veldaren.rocketl.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;
import com.myhomescreen.weather.R;
import com.veldaren.rocketl.LauncherApp;
import com.veldaren.rocketl.MainLauncher;
import com.veldaren.rocketl.settings.SettingsItemPresenter;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KeyboardPromptsTest {
  /**
   * The input method id the app looks for in the enabled and default input method settings.
   */
  private static final String IME = "com.myhomescreen.inputmethod.latin/.LatinIME";
  private final LauncherApp app = ApplicationProvider.getApplicationContext();

  @Before
  public void noWalkthrough() {
    // Marking the walkthrough as shown keeps it from taking over when the launcher opens.
    SettingsItemPresenter.getInstance(app).setWalkThroughShown(true);
    // With activity checking off, startActivity succeeds for intents no installed activity
    // resolves, so settings and store intents can be inspected.
    shadowOf(app).checkActivities(false);
  }

  @After // the settings store is a singleton that outlives each test's app
  public void walkthroughBack() {
    SettingsItemPresenter.getInstance(app).setWalkThroughShown(false);
    SettingsItemPresenter.getInstance(app).setKeyboardServiceEnable(true);
  }

  @Test
  public void appStartSchedulesTheDailyReminderJob() {
    JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    // Nothing in this test schedules a job, so this one comes from the app's own start; get()
    // fails the test if it is missing.
    JobInfo job = scheduler.getAllPendingJobs().stream()
        .filter(j -> j.getService().getClassName().equals(KeyboardJobService.class.getName())).findFirst().get();
    assertTrue(job.isPeriodic());
    // 86,400,000 ms is 24 hours.
    assertEquals(86_400_000L, job.getIntervalMillis());
  }

  /** Whether an activity was started with the action since the last look (others are passed over). */
  private boolean started(String action) {
    // Each pass pops one started intent, so non-matching intents are consumed too and a later call
    // sees only newer starts.
    for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
      if (action.equals(i.getAction())) return true;
    }
    return false;
  }

  private Notification runJob() {
    // The job runs with null parameters; its reminder, if any, is posted under id 30602, and null
    // comes back when nothing was posted.
    Robolectric.setupService(KeyboardJobService.class).onStartJob(null);
    return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(30602);
  }

  private MainLauncher open(Intent intent) {
    MainLauncher launcher = Robolectric.buildActivity(MainLauncher.class, intent).setup().get();
    // Idling runs the posted fragment transactions, so the prompt dialogs exist before they are
    // looked up.
    shadowOf(Looper.getMainLooper()).idle();
    return launcher;
  }

  private void setSecure(String name, String value) {
    Settings.Secure.putString(app.getContentResolver(), name, value);
    // notifyChange plus idle make any observer registered on this setting run before the next
    // assertion.
    app.getContentResolver().notifyChange(Settings.Secure.getUriFor(name), null);
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void reminderOpensEnablePromptAndEnablingBringsTheLauncherBackToTheSwitchPrompt() {
    Notification note = runJob();
    assertEquals(R.drawable.keyboard_notification_icon, note.getSmallIcon().getResId());
    Intent tap = shadowOf(note.contentIntent).getSavedIntent();
    // With no keyboard enabled yet, the reminder leads to the enable prompt.
    assertEquals("action_keyboard_enable_prompt", tap.getAction());

    MainLauncher launcher = open(tap);
    DialogFragment dialog = (DialogFragment) launcher.getSupportFragmentManager().findFragmentByTag("KeyboardEnableDialog");
    dialog.requireView().findViewById(R.id.button_keyboard_enable).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(started(Settings.ACTION_INPUT_METHOD_SETTINGS));
    assertFalse(dialog.isAdded());

    setSecure(Settings.Secure.ENABLED_INPUT_METHODS, "com.other.ime/.Ime"); // another keyboard: nothing happens
    assertFalse(started("action_walkthrough_keyboard_enabled"));
    // The enabled list is colon-separated, and the launcher reacts only once IME is one of its
    // entries.
    setSecure(Settings.Secure.ENABLED_INPUT_METHODS, "com.other.ime/.Ime:" + IME);
    assertTrue(started("action_walkthrough_keyboard_enabled"));
    setSecure(Settings.Secure.ENABLED_INPUT_METHODS, IME); // the observer is gone: the launcher comes back once
    assertFalse(started("action_walkthrough_keyboard_enabled"));

    MainLauncher again = open(new Intent("action_walkthrough_keyboard_enabled").setClass(app, MainLauncher.class));
    assertTrue(again.getSupportFragmentManager().findFragmentByTag("KeyboardSwitchDialog") instanceof KeyboardSwitchDialog);
  }

  @Test
  public void reminderAsksForDefaultOnceEnabledAndStopsWhenDefault() {
    // Written without a change notification, because only the job reads this setting.
    Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_INPUT_METHODS, IME);
    assertEquals("action_keyboard_default_prompt", shadowOf(runJob().contentIntent).getSavedIntent().getAction());
    ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, IME);
    assertNull(runJob());
  }

  @Test
  public void switchPromptIgnoresBackAndSkipCloses() {
    MainLauncher launcher = open(new Intent("action_keyboard_default_prompt").setClass(app, MainLauncher.class));
    KeyboardSwitchDialog dialog = (KeyboardSwitchDialog) launcher.getSupportFragmentManager().findFragmentByTag("KeyboardSwitchDialog");
    // Returning true consumes the back key, so the prompt stays up.
    assertTrue(dialog.onKey(dialog.getDialog(), KeyEvent.KEYCODE_BACK, null));
    dialog.requireView().findViewById(R.id.button_keyboard_switch_skip).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(dialog.isAdded());
  }

  @Test
  public void neverShowCancelsTheReminderJob() {
    JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    // This extra job lets the assertion below prove that every pending job is cancelled, this one
    // included.
    scheduler.schedule(new JobInfo.Builder(7, new ComponentName(app, KeyboardJobService.class)).setPeriodic(3_600_000).build());
    MainLauncher launcher = open(new Intent("action_keyboard_enable_prompt").setClass(app, MainLauncher.class));
    DialogFragment dialog = (DialogFragment) launcher.getSupportFragmentManager().findFragmentByTag("KeyboardEnableDialog");
    dialog.requireView().findViewById(R.id.tv_keyboard_never_show).performClick();
    assertTrue(scheduler.getAllPendingJobs().isEmpty());
    // The service-enabled flag is turned off as well, which is why the @After method sets it back.
    assertFalse(SettingsItemPresenter.getInstance(app).isKeyboardServiceEnabled());
  }

  @Test
  public void enableWithoutSettingsScreenShowsErrorAndTellsHostSkip() {
    MainLauncher launcher = open(new Intent("action_keyboard_enable_prompt").setClass(app, MainLauncher.class));
    KeyboardEnableDialog dialog = (KeyboardEnableDialog) launcher.getSupportFragmentManager().findFragmentByTag("KeyboardEnableDialog");
    int[] heard = {0};
    dialog.registerDialogOnClickListener(v -> heard[0] = v.getId());
    // From here, startActivity throws for intents that no activity resolves, so the enable click
    // can't open input settings; the dialog then reports the skip view's id to its listener and
    // shows the error toast.
    shadowOf(app).checkActivities(true);
    dialog.requireView().findViewById(R.id.button_keyboard_enable).performClick();
    assertEquals(R.id.textView_keyboard_enable_skip, heard[0]);
    assertEquals(app.getString(R.string.msg_walkthrough_keyboard_error), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void downloadPromptOpensStoreAndReturnsWhenKeyboardEnabled() {
    MainLauncher launcher = open(new Intent(Intent.ACTION_MAIN).setClass(app, MainLauncher.class));
    KeyboardDownloadDialog dialog = new KeyboardDownloadDialog();
    dialog.show(launcher.getSupportFragmentManager(), "KeyboardDownloadDialog");
    shadowOf(Looper.getMainLooper()).idle();
    dialog.requireView().findViewById(R.id.button_keyboard_enable).performClick();
    // This dialog's enable button opens the keyboard's store page, so the started intent carries a
    // market URI.
    assertEquals("market://details?id=com.myhomescreen.inputmethod.latin",
        shadowOf(launcher).getNextStartedActivity().getDataString());
    setSecure(Settings.Secure.ENABLED_INPUT_METHODS, IME);
    // Enabling the keyboard afterwards brings the launcher back the same way it does after the
    // enable prompt.
    assertTrue(started("action_walkthrough_keyboard_enabled"));
  }
}
