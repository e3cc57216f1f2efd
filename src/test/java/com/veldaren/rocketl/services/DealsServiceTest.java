/*
 * Drives the deals reminder service end to end against its coupon database under Robolectric.
 * Coupon rows are written straight into coupon_table, the launcher is brought to the foreground,
 * and the service is started. The service's timer task is then run by hand until both reminder
 * notifications exist, and their custom views are inflated so their text can be read. Every
 * favourite flag is then cleared, and the task is run again until the expiring reminder is
 * cancelled, so the test depends on each tick re-reading the table.
 */
package com.veldaren.rocketl.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import com.myhomescreen.weather.R;
import com.veldaren.rocketl.LauncherApp;
import com.veldaren.rocketl.MainLauncher;
import com.veldaren.rocketl.ads.AdsJobsTest;
import com.veldaren.rocketl.customcontent.coupons.data.database.CombinedDatabase;
import com.veldaren.rocketl.customcontent.coupons.ui.activities.CouponDummyIconActivity;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DealsServiceTest {
  private final LauncherApp app = (LauncherApp) LauncherApp.application;
  private final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

  /**
   * Formats today shifted by whole days as yyyy-MM-dd in the US locale, so day(-10) is ten days
   * ago and day(1) is tomorrow. The int offset is multiplied by a long constant, so the
   * millisecond product is computed in long and does not wrap.
   */
  private static String day(int fromToday) {
    return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(System.currentTimeMillis() + fromToday * 86_400_000L));
  }

  /**
   * Inserts with CONFLICT_REPLACE, so writing an id a second time replaces the earlier row instead
   * of failing.
   */
  private void coupon(String id, String start, String end, int favorite) {
    ContentValues v = new ContentValues();
    v.put("id", id);
    v.put("merchant", "Cafe Uno");
    v.put("category", "food");
    v.put("offer", "Offer " + id);
    v.put("startdate", start);
    v.put("enddate", end);
    v.put("favorite", favorite);
    CombinedDatabase.Companion.getInstance(app).getOpenHelper().getWritableDatabase()
        .insert("coupon_table", SQLiteDatabase.CONFLICT_REPLACE, v);
  }

  private static String text(Notification n, int id) {
    // Inflates the notification's custom content view into a throwaway parent so its TextViews can
    // be read by id. The notification must carry a contentView, or this throws
    // NullPointerException.
    View shown = n.contentView.apply(LauncherApp.application, new FrameLayout(LauncherApp.application));
    return ((TextView) shown.findViewById(id)).getText().toString();
  }

  @Test
  public void postsNewAndExpiringCouponRemindersOnItsPeriod() throws Exception {
    // The two unfavoured coupons starting today make the "2 new coupons" text. "old" started ten
    // days ago, so it is not new. The favourite ending tomorrow is the single expiring one.
    coupon("new1", day(0), day(30), 0);
    coupon("new2", day(0), day(30), 0);
    coupon("old", day(-10), day(30), 1);
    coupon("fav-ends-tomorrow", day(-10), day(1), 1);
    coupon("bad-date", "soon", day(30), 0); // unparsable: in neither group
    // the platform creates the manifest's providers at process start; here the process lifecycle's
    Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "com.myhomescreen.weather.lifecycle-process");
    Robolectric.buildActivity(MainLauncher.class).setup(); // the app is in the foreground
    DealsService service = Robolectric.buildService(DealsService.class).create().startCommand(0, 1).get();

    // ReminderTimerTask is an inner class, so it is built on this service instance and run on the
    // test thread instead of on its schedule.
    DealsService.ReminderTimerTask tick = service.new ReminderTimerTask();
    // The tick is repeated inside the wait because the data behind the reminders may arrive after
    // a run. Id 54321 carries the new-coupon text and 12345 the expiring one, as the assertions
    // below show.
    AdsJobsTest.waitFor(() -> {
      tick.run();
      return shadowOf(nm).getNotification(54321) != null && shadowOf(nm).getNotification(12345) != null;
    });
    Notification fresh = shadowOf(nm).getNotification(54321);
    assertEquals("2 new coupons just arrived!!!", text(fresh, R.id.content_text));
    Notification expiring = shadowOf(nm).getNotification(12345);
    assertEquals("Hurry 1 coupons expire today!!!", text(expiring, R.id.content_text));
    assertEquals("Coupon Expiration Reminder", text(expiring, R.id.content_title));
    // The saved intent is read back through the PendingIntent's shadow. It must open
    // CouponDummyIconActivity with request_code set to "expiring_code".
    Intent open = shadowOf(expiring.contentIntent).getSavedIntent();
    assertEquals(CouponDummyIconActivity.class.getName(), open.getComponent().getClassName());
    assertEquals("expiring_code", open.getStringExtra("request_code"));

    // the favourite is dropped: the next tick cancels the expiring reminder
    CombinedDatabase db = CombinedDatabase.Companion.getInstance(app);
    db.getOpenHelper().getWritableDatabase().execSQL("UPDATE coupon_table SET favorite = 0");
    // Asks Room to check its tracked tables now, so observers learn of the raw UPDATE above and
    // the next tick finds no favourite.
    db.getInvalidationTracker().refreshVersionsAsync();
    AdsJobsTest.waitFor(() -> {
      tick.run();
      return shadowOf(nm).getNotification(12345) == null;
    });
    assertNull(shadowOf(nm).getNotification(12345));
  }
}
