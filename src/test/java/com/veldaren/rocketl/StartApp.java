package com.veldaren.rocketl;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command (see README): runs the app under Robolectric from LauncherApp and MainLauncher
 * with the intent action given as -Daction=... (none: a plain launch) and prints what the screen
 * shows. Not part of the test suite (its name matches no test pattern).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
  @Test
  public void run() {
    LauncherApp app = ApplicationProvider.getApplicationContext();
    String action = System.getProperty("action", "");
    Intent intent = action.isEmpty()
        ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        : new Intent(action);
    intent.setClass(app, MainLauncher.class);
    MainLauncher launcher = Robolectric.buildActivity(MainLauncher.class, intent).setup().get();
    ShadowLooper.idleMainLooper();
    System.out.println("== " + (action.isEmpty() ? "launch" : action) + " ==");
    print(launcher.getWindow().getDecorView(), "");
  }

  private static void print(View view, String indent) {
    if (view.getVisibility() != View.VISIBLE) return;
    String id = view.getId() > 0 && view.getId() >>> 24 == 0x7f
        ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
    String text = view instanceof TextView && ((TextView) view).getText().length() > 0
        ? " \"" + ((TextView) view).getText() + "\"" : "";
    System.out.println(indent + view.getClass().getSimpleName() + id + text);
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
    }
  }
}
