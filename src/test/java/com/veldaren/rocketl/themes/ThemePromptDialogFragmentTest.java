/*
 * Shows the theme prompt dialog over a started launcher and checks that its message names the app.
 * It then taps the positive button and checks that only the positive callback ran and the dialog
 * was removed. The main looper is idled after showing and after the click so that posted fragment
 * work has finished before the checks.
 */
package com.veldaren.rocketl.themes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import com.myhomescreen.weather.R;
import com.veldaren.rocketl.LauncherApp;
import com.veldaren.rocketl.MainLauncher;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemePromptDialogFragmentTest {
  private final LauncherApp app = ApplicationProvider.getApplicationContext();

  @Test
  public void positiveReachesListenerAndCloses() {
    MainLauncher launcher = Robolectric.buildActivity(MainLauncher.class,
        new Intent(Intent.ACTION_MAIN).setClass(app, MainLauncher.class)).setup().get();
    ThemePromptDialogFragment dialog = new ThemePromptDialogFragment();
    List<String> heard = new ArrayList<>();
    dialog.setOnClickListener(new ThemePromptDialogFragment.OnClickListener() {
      @Override public void onPositiveClick() { heard.add("pos"); }
      @Override public void onNegativeClick() { heard.add("neg"); }
    });
    dialog.show(launcher.getFragmentManager(), "ThemePromptDialogFragment");
    shadowOf(Looper.getMainLooper()).idle();
    TextView msg = dialog.getView().findViewById(R.id.textView_theme_prompt_msg);
    // The message only has to contain the app name, so surrounding wording can change without
    // breaking this check.
    assertTrue(msg.getText().toString().contains(app.getString(R.string.app_name)));
    dialog.getView().findViewById(R.id.button_theme_prompt_pos).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // Exactly one "pos" entry and no "neg" entry, so the button reaches the listener once and the
    // negative path is never taken.
    assertEquals(List.of("pos"), heard);
    assertFalse(dialog.isAdded());
  }
}
