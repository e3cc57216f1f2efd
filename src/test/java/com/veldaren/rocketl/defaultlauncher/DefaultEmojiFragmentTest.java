/*
 * Shows DefaultEmojiFragment over a running MainLauncher. It checks that the title includes the
 * app name and that its button starts a home-settings activity and dismisses the dialog.
 */
package com.veldaren.rocketl.defaultlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import com.myhomescreen.weather.R;
import com.veldaren.rocketl.LauncherApp;
import com.veldaren.rocketl.MainLauncher;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DefaultEmojiFragmentTest {
  private final LauncherApp app = ApplicationProvider.getApplicationContext();

  @Test
  public void buttonSendsUserToHomeSettingsAndCloses() {
    MainLauncher launcher = Robolectric.buildActivity(MainLauncher.class,
        new Intent(Intent.ACTION_MAIN).setClass(app, MainLauncher.class)).setup().get();
    DefaultEmojiFragment dialog = DefaultEmojiFragment.Companion.create();
    dialog.show(launcher.getSupportFragmentManager(), "DefaultEmojiFragment");
    // Idling the main looper commits the show transaction so requireView() has a view.
    shadowOf(Looper.getMainLooper()).idle();
    TextView title = dialog.requireView().findViewById(R.id.default_emoji_title);
    assertTrue(title.getText().toString().contains(app.getString(R.string.app_name)));
    // Clearing the queue leaves only activities started by the button click.
    shadowOf(app).clearNextStartedActivities();
    dialog.requireView().findViewById(R.id.default_emoji_btn).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    boolean home = false;
    // The queue is drained fully, because the click may start several activities; only one of them
    // needs the home-settings action.
    for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
      home |= Settings.ACTION_HOME_SETTINGS.equals(i.getAction());
    }
    assertTrue(home);
    assertFalse(dialog.isAdded());
  }
}
