/*
 * Exercises the settings screens through their real views. The quick-settings panel reflects and
 * changes ringer and Wi-Fi state and hides an extra screen behind repeated logo taps. The theme
 * tile lists icon packs found by a theme action. The launcher settings list opens confirmation
 * dialogs whose answers are written to preferences and read back through the SettingsItemPresenter
 * singleton. A reflective reset runs before and after every test and also restores the default
 * locale, which one test changes.
 */
package com.veldaren.rocketl.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import com.myhomescreen.weather.R;
import com.veldaren.rocketl.LauncherApp;
import com.veldaren.rocketl.MainLauncher;
import com.veldaren.rocketl.themes.packs.IconPackChooserActivity;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
  private final LauncherApp app = ApplicationProvider.getApplicationContext();
  /**
   * Captured when the test instance is built, before any test changes it, so resetPresenter can
   * restore it afterwards.
   */
  private final Locale locale = Locale.getDefault();

  // The presenter is a process-wide singleton: each test starts and leaves it unset, so it reads
  // the preferences of the test's own application.
  @Before
  @After
  public void resetPresenter() throws Exception {
    // The field is private, so it is reached by reflection. Passing null as the target of set
    // works only because the field is static.
    Field instance = SettingsItemPresenter.class.getDeclaredField("instance");
    instance.setAccessible(true);
    instance.set(null, null);
    Locale.setDefault(locale);
  }

  @Test
  public void quickSettingsPanelShowsSystemStateAndActsOnTaps() {
    ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
    ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
    // Ringer mode and Wi-Fi are set on the system services before the activity is built, so the
    // toggles start from them. Vibrate mode leaves the ringer toggle off and the vibrate toggle
    // on.
    SettingsMainActivity panel = Robolectric.buildActivity(SettingsMainActivity.class).setup().get();
    ToggleButton ringer = panel.findViewById(R.id.toggleButton_settings_ringer);
    ToggleButton vibrate = panel.findViewById(R.id.toggleButton_settings_vibrate);
    ToggleButton wifi = panel.findViewById(R.id.toggleButton_settings_wifi);
    assertFalse(ringer.isChecked());
    assertTrue(vibrate.isChecked());
    assertTrue(wifi.isChecked());

    // Tapping the ringer toggle while in vibrate mode puts the audio service into normal ringing.
    ringer.performClick();
    assertEquals(AudioManager.RINGER_MODE_NORMAL,
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).getRingerMode());

    // With no active network the Wi-Fi tile shows off, without opening the internet panel.
    shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    // The connectivity broadcast makes the panel re-read network state. Idling the main looper
    // delivers it before the checks.
    panel.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(wifi.isChecked());
    assertNull(shadowOf(panel).getNextStartedActivity());

    // A tap on the tile itself opens the internet panel.
    wifi.performClick();
    assertEquals(android.provider.Settings.Panel.ACTION_INTERNET_CONNECTIVITY,
        shadowOf(panel).getNextStartedActivity().getAction());

    // Five logo taps start nothing, and the sixth opens HiddenSettings, so the count is kept per
    // activity instance and fires on the sixth tap.
    for (int i = 0; i < 5; i++) panel.findViewById(R.id.settings_logo).performClick();
    assertNull(shadowOf(panel).getNextStartedActivity());
    panel.findViewById(R.id.settings_logo).performClick();
    assertEquals(HiddenSettings.class.getName(), shadowOf(panel).getNextStartedActivity().getComponent().getClassName());

    panel.findViewById(R.id.imageButton_settings_launcher).performClick();
    assertEquals(SettingsLauncherActivity.class.getName(),
        shadowOf(panel).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void themeTileListsAnIconPackWithoutLauncherEntryAndAPickOpensItsThemesScreen() {
    // Registers a fake activity that answers only the "org.adw.launcher.THEMES" action, with no
    // launcher entry. The chooser can therefore list it only by querying that action.
    ResolveInfo pack = new ResolveInfo();
    pack.activityInfo = new ActivityInfo();
    pack.activityInfo.packageName = "org.pack.icons";
    pack.activityInfo.name = "org.pack.icons.Themes";
    pack.nonLocalizedLabel = "Pack";
    shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("org.adw.launcher.THEMES"), pack);
    SettingsMainActivity panel = Robolectric.buildActivity(SettingsMainActivity.class).setup().get();
    panel.findViewById(R.id.imageButton_settings_theme).performClick();
    // The chooser is built from the intent the theme tile actually started, so it receives exactly
    // what the panel sent.
    IconPackChooserActivity chooser = Robolectric.buildActivity(IconPackChooserActivity.class,
        shadowOf(panel).getNextStartedActivity()).setup().get();
    // The list is read as the first child of the activity's content frame.
    ListView list = (ListView) ((android.view.ViewGroup) chooser.findViewById(android.R.id.content)).getChildAt(0);
    assertEquals("Pack", list.getAdapter().getItem(0).toString());
    // A null view and id 0 are enough here, since only position 0 matters. Picking the pack opens
    // its themes activity by explicit component and finishes the chooser.
    list.performItemClick(null, 0, 0);
    Intent opened = shadowOf(chooser).getNextStartedActivity();
    assertEquals("org.pack.icons/org.pack.icons.Themes", opened.getComponent().flattenToString());
    assertTrue(chooser.isFinishing());
  }

  @Test
  public void launcherSettingsListStoresChoicesAndTogglesNews() {
    // The German default locale is undone by resetPresenter after the test.
    Locale.setDefault(Locale.GERMANY);
    // A stored engine URL that is none of the known ones shows the fallback name.
    app.getSharedPreferences("com.myhomescreen.weather.prefs", Context.MODE_PRIVATE).edit()
        .putString("pref_search_engine", "https://unknown.example/?q=").commit();
    // Idling after setup lets work posted during creation, such as binding the list, run before
    // the rows are read.
    SettingsLauncherActivity activity = Robolectric.buildActivity(SettingsLauncherActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    RecyclerView list = activity.findViewById(R.id.recyclerView_settings_launcher_main);
    // measure(0, 0) passes UNSPECIFIED specs of size zero. The explicit 1080x1920 layout then
    // gives room for all four rows, so child indexes match row positions.
    list.measure(0, 0);
    list.layout(0, 0, 1080, 1920);
    List<String> rows = new ArrayList<>();
    for (int i = 0; i < list.getChildCount(); i++) {
      rows.add(((TextView) list.getChildAt(i).findViewById(R.id.textView_settings_item)).getText().toString());
    }
    // The stored URL matches none of the known engines, so the second row shows the fallback
    // engine name.
    assertEquals(List.of("News content", "Search engine: Yahoo", "Grant data consent", "Weather animation"), rows);

    // Search engine: confirm, then pick Bing from the list.
    list.getChildAt(1).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
    assertEquals("Search engine: Bing",
        ((TextView) list.getChildAt(1).findViewById(R.id.textView_settings_item)).getText().toString());
    assertEquals("https://www.bing.com/search?q=", SettingsItemPresenter.getInstance(app).getEnabledSearchEngine());

    // Consent: granting it turns the row into the revoke row.
    list.getChildAt(2).performClick();
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // The list is laid out again after the dialog so the changed row is rebound, and child 2 shows
    // the revoke text.
    list.measure(0, 0);
    list.layout(0, 0, 1080, 1920);
    assertEquals("Revoke data consent",
        ((TextView) list.getChildAt(2).findViewById(R.id.textView_settings_item)).getText().toString());

    // News: confirm twice; the launcher is started with the disable action.
    list.getChildAt(0).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(SettingsItemPresenter.getInstance(app).isNewsContentEnabled());
    assertTrue(activity.isFinishing());
    Intent launcher = shadowOf(activity).getNextStartedActivity();
    assertEquals(MainLauncher.class.getName(), launcher.getComponent().getClassName());
    assertEquals("com.myhomescreen.weather.action.DISABLE_NEWS", launcher.getAction());
    assertEquals("news_content_disabled", launcher.getStringExtra("extra_event"));
  }
}
