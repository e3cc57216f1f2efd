/*
 * Checks several small custom views inside one plain activity. These are the buzz-word chip
 * factory and its theme picker, a list using SlowerRecyclerLayoutManager beside a
 * RoundCornersImageView, and the line animation of a SparkView. Views are measured and laid out by
 * hand with exact specs, so sizes and child counts are fixed.
 */
package com.veldaren.rocketl.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.cunoraz.tagview.Tag;
import com.google.android.material.chip.Chip;
import com.veldaren.rocketl.LauncherApp;
import com.veldaren.rocketl.settings.SettingsItemPresenter;
import com.veldaren.rocketl.views.sparkline.SparkView;
import com.veldaren.rocketl.views.sparkline.animation.LineSparkAnimator;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmallViewsJobsTest {
  /**
   * JUnit builds a new instance for each test, so each test gets a fresh activity.
   */
  private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

  @Test
  public void chipAndThemeForBuzzWords() {
    // With these arguments the chip shows the tag text in white and lays out right to left.
    Chip chip = RMTag.Companion.defaultChip(activity, new Tag("weather"), new ColorDrawable(Color.RED), true);
    assertEquals("weather", chip.getText().toString());
    assertEquals(Color.WHITE, chip.getCurrentTextColor());
    assertEquals(View.LAYOUT_DIRECTION_RTL, chip.getRawLayoutDirection());

    // The first call picks a theme and stores its name in the presenter. The next five calls
    // return the same constant, so the pick stays fixed once stored.
    RMTagTheme.Companion.Theme first = RMTagTheme.Companion.randomThemeSelector();
    assertEquals(first.name(), SettingsItemPresenter.getInstance(LauncherApp.application).getMessengerBuzzWordsTheme());
    for (int i = 0; i < 5; i++) assertSame(first, RMTagTheme.Companion.randomThemeSelector());
  }

  @Test
  public void smallViewsLayOutClipAndReveal() {
    RecyclerView list = new RecyclerView(activity);
    list.setLayoutManager(new SlowerRecyclerLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
    list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
      @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        TextView row = new TextView(parent.getContext());
        // A width of -1 is MATCH_PARENT. Each row is 40px high, so three rows use 120 of the
        // list's 400px and all are attached.
        row.setLayoutParams(new RecyclerView.LayoutParams(-1, 40));
        return new RecyclerView.ViewHolder(row) {};
      }
      @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText("row " + position);
      }
      @Override public int getItemCount() { return 3; }
    });
    RoundCornersImageView image = new RoundCornersImageView(activity);
    FrameLayout root = new FrameLayout(activity);
    root.addView(list, new FrameLayout.LayoutParams(300, 400));
    root.addView(image, new FrameLayout.LayoutParams(200, 100));
    activity.setContentView(root);
    // The root is measured at 480x800, and its children keep the 300x400 and 200x100 sizes they
    // asked for.
    root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
    root.layout(0, 0, 480, 800);
    assertEquals(3, list.getChildCount());
    assertEquals("row 2", ((TextView) list.getChildAt(2)).getText().toString());
    assertEquals(200, image.getWidth());
    // Drawing onto a bitmap the size of the image runs its corner clipping once.
    image.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(200, 100, android.graphics.Bitmap.Config.ARGB_8888)));

    Path[] shown = new Path[1];
    // Overrides setAnimationPath so the path the animator hands over can be captured and compared.
    SparkView spark = new SparkView(activity, null) {
      @Override public void setAnimationPath(Path path) { shown[0] = path; }
    };
    // Adds two line segments, so the spark has a path to animate.
    spark.getSparkLinePath().lineTo(100, 0);
    spark.getSparkLinePath().lineTo(100, 100);
    ValueAnimator animator = (ValueAnimator) new LineSparkAnimator().getAnimation(spark);
    animator.setCurrentFraction(0.25f);
    // A quarter of the way through, the animator passes the spark's own path object, not a copy.
    assertSame(spark.getSparkLinePath(), shown[0]);
    // With no points added, the animator returns null instead of an animation.
    assertNull(new LineSparkAnimator().getAnimation(new SparkView(activity, null)));
  }
}
