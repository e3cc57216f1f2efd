/*
 * Builds the store front and feature lists from in-memory StoreItem objects in fixed-size
 * RecyclerViews, then follows taps to the detail screen and the full-screen gallery. The intent
 * recorded for a tap is used to build the next activity, so each screen receives exactly what the
 * previous one sent. A detail activity built with no item finishes at once.
 */
package com.veldaren.rocketl.store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.myhomescreen.weather.R;
import com.veldaren.rocketl.store.model.StoreItem;
import com.veldaren.rocketl.store.ui.NativeAdItem;
import com.veldaren.rocketl.store.ui.StoreFeatureAdapter;
import com.veldaren.rocketl.store.ui.StoreFrontAdapter;
import com.veldaren.rocketl.store.ui.StoreFrontItem;
import com.veldaren.rocketl.store.ui.StoreHeader;
import com.veldaren.rocketl.views.gallery.FullScreenGalleryActivity;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoreListsJobTest {
  /**
   * Lays the list out by hand with EXACTLY specs at 480x2000, so child views exist without waiting
   * for a frame. The short lists used here fit, so child index equals adapter position.
   */
  private static RecyclerView show(AppCompatActivity activity, RecyclerView.Adapter<?> adapter) {
    RecyclerView list = new RecyclerView(activity);
    list.setLayoutManager(new LinearLayoutManager(activity));
    list.setAdapter(adapter);
    activity.setContentView(list, new FrameLayout.LayoutParams(480, 2000));
    list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 480, 2000);
    return list;
  }

  @Test
  public void listingsShowPricesAndOpenDetailsWhoseScreenshotsOpenTheGallery() {
    AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    // Price 0.0 is shown as "Free", while 1999.0 is shown as "$19.99". The price is therefore read
    // as cents and formatted as dollars.
    StoreItem free = new StoreItem("com.example.notes", "Notes", "Example Inc", 0.0, "file:///i.png", "file:///f.png",
        Arrays.asList("file:///s1.png", "file:///s2.png"));
    StoreItem paid = new StoreItem("com.example.chess", "Chess", "Board Co", 1999.0, "file:///c.png", "file:///cf.png",
        Collections.emptyList());
    // Four entries of three kinds (a header, two apps and a native ad), each becoming one child
    // row.
    List<StoreFrontItem> items = Arrays.asList(new StoreHeader("Top apps"), free, paid, new NativeAdItem());
    RecyclerView front = show(activity, new StoreFrontAdapter(activity, items));
    assertEquals(4, front.getChildCount());
    assertEquals("Top apps", ((TextView) front.getChildAt(0).findViewById(R.id.headerTextView)).getText().toString());
    assertEquals("Free", ((TextView) front.getChildAt(1).findViewById(R.id.appPricing)).getText().toString());
    assertEquals("Board Co", ((TextView) front.getChildAt(2).findViewById(R.id.appDeveloper)).getText().toString());
    assertEquals("$19.99", ((TextView) front.getChildAt(2).findViewById(R.id.appPricing)).getText().toString());

    front.getChildAt(1).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    Intent detail = shadowOf(activity).getNextStartedActivity();
    assertEquals(StoreDetailActivity.class.getName(), detail.getComponent().getClassName());

    // The detail activity receives the chosen item through the started intent.
    StoreDetailActivity details = Robolectric.buildActivity(StoreDetailActivity.class, detail).setup().get();
    assertEquals("Notes", ((TextView) details.findViewById(R.id.appTitle)).getText().toString());
    RecyclerView shots = details.findViewById(R.id.storeScreenshotsRecyclerView);
    // The screenshot list is measured and laid out directly so it has children to click. Tapping
    // the second one passes the whole screenshot list and position 1 to the gallery.
    shots.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
    shots.layout(0, 0, 480, 400);
    shots.getChildAt(1).performClick();
    Intent gallery = shadowOf(details).getNextStartedActivity();
    assertEquals(FullScreenGalleryActivity.class.getName(), gallery.getComponent().getClassName());
    assertArrayEquals(new String[] {"file:///s1.png", "file:///s2.png"}, gallery.getStringArrayExtra("extra_images"));
    assertEquals(1, gallery.getIntExtra("extra_position", -1));

    AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    // The feature rows follow the order of the given list, so "Chess" is first. Tapping the second
    // row sends the Notes item as the serializable extra "extra_store_item".
    RecyclerView features = show(host, new StoreFeatureAdapter(host, Arrays.asList(paid, free)));
    assertEquals("Chess", ((TextView) features.getChildAt(0).findViewById(R.id.storeFeatureNameTextView)).getText().toString());
    features.getChildAt(1).performClick();
    assertEquals("Notes", ((StoreItem) shadowOf(host).getNextStartedActivity().getSerializableExtra("extra_store_item")).getTitle());

    // Built with no intent extras, the detail screen has no item and finishes during setup.
    StoreDetailActivity noItem = Robolectric.buildActivity(StoreDetailActivity.class).setup().get();
    assertTrue(noItem.isFinishing());
  }
}
