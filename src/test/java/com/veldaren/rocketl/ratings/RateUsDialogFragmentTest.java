/*
 * Drives the rate-us dialog through both paths. The negative path opens a feedback panel that
 * refuses empty text and passes typed feedback to the listener. The positive path reveals a rate
 * button that calls the listener's positive method, and the close icon dismisses the dialog. Views
 * are found under the dialog's root layout, and the looper clock is advanced after each step that
 * reveals a panel.
 */
package com.veldaren.rocketl.ratings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import com.myhomescreen.weather.R;
import com.veldaren.rocketl.LauncherApp;
import com.veldaren.rocketl.MainLauncher;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RateUsDialogFragmentTest {
  private final LauncherApp app = ApplicationProvider.getApplicationContext();

  @Test
  public void feedbackAndRateReachTheListener() {
    MainLauncher launcher = Robolectric.buildActivity(MainLauncher.class,
        new Intent(Intent.ACTION_MAIN).setClass(app, MainLauncher.class)).setup().get();
    RateUsDialogFragment dialog = RateUsDialogFragment.Companion.create();
    List<String> heard = new ArrayList<>();
    dialog.setOnRateUsDialogListener(new RateUsDialogFragment.OnRateUsDialogListener() {
      @Override public void onRateUsDialogNegative(String feedback) { heard.add("feedback:" + feedback); }
      @Override public void onRateUsDialogPositive() { heard.add("rate"); }
    });
    dialog.show(launcher.getSupportFragmentManager(), "ratingDialog");
    // One second on the clock lets any delayed work in showing the dialog finish before its views
    // are read.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    View root = dialog.getDialog().findViewById(R.id.fl_fragment_dialog_rate_us_root);
    // The description is the resource string formatted with the app name.
    assertEquals(app.getString(R.string.dialog_rate_us_desc, app.getString(R.string.app_name)),
        ((TextView) root.findViewById(R.id.tv_fragment_dialog_rate_us_desc)).getText().toString());

    root.findViewById(R.id.cv_fragment_dialog_rate_us_negative).performClick();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertEquals(View.VISIBLE, root.findViewById(R.id.cl_fragment_dialog_rate_us_feedback).getVisibility());
    root.findViewById(R.id.cv_fragment_dialog_rate_us_feedback_send).performClick();
    // Sending empty feedback only shows a toast; the listener is not called.
    assertEquals("Type your feedback", ShadowToast.getTextOfLatestToast());
    assertTrue(heard.isEmpty());
    ((EditText) root.findViewById(R.id.et_fragment_dialog_rate_us_feedback)).setText("More themes");
    // With text present, the send reaches onRateUsDialogNegative with that text.
    root.findViewById(R.id.cv_fragment_dialog_rate_us_feedback_send).performClick();

    root.findViewById(R.id.cv_fragment_dialog_rate_us_rate_positive).performClick();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertEquals(View.VISIBLE, root.findViewById(R.id.ll_fragment_dialog_rate_us_rate_wrapper).getVisibility());
    root.findViewById(R.id.cv_fragment_dialog_rate_us_rate).performClick();
    // Listener calls arrive in click order, feedback first and then rate.
    assertEquals(List.of("feedback:More themes", "rate"), heard);

    root.findViewById(R.id.iv_fragment_dialog_rate_us_close).performClick();
    // Dismissal goes through the fragment manager, so the queue is drained before isAdded is
    // checked.
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(dialog.isAdded());
  }
}
