/*
 * Drives FullScreenGalleryActivity through its intent extras: an array of image URIs under
 * "extra_images" and a start index under "extra_position". With three images and position 2, the
 * pager must hold three pages, show the last one and contain a PhotoView. An intent with neither
 * extra must leave the activity finishing right after setup.
 */
package com.veldaren.rocketl.views.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;
import com.veldaren.rocketl.R;
import com.veldaren.rocketl.views.photoview.PhotoView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GalleryJobTest {
  @Test
  public void pagesThroughImagesFromThePositionAndClosesWithoutImages() {
    Intent intent = new Intent(ApplicationProvider.getApplicationContext(), FullScreenGalleryActivity.class)
        .putExtra("extra_images", new String[] {"file:///a.png", "file:///b.png", "file:///c.png"})
        .putExtra("extra_position", 2);
    FullScreenGalleryActivity gallery = Robolectric.buildActivity(FullScreenGalleryActivity.class, intent).setup().get();
    ViewPager pager = gallery.findViewById(R.id.viewPager);
    assertEquals(3, pager.getAdapter().getCount());
    assertEquals(2, pager.getCurrentItem());
    // findViewById on the pager searches every page view it has created, so this passes if any
    // attached page holds the photo view.
    assertNotNull(pager.findViewById(R.id.photoView));
    assertTrue(pager.findViewById(R.id.photoView) instanceof PhotoView);

    FullScreenGalleryActivity empty = Robolectric.buildActivity(FullScreenGalleryActivity.class,
        new Intent(ApplicationProvider.getApplicationContext(), FullScreenGalleryActivity.class)).setup().get();
    assertTrue(empty.isFinishing());
  }
}
