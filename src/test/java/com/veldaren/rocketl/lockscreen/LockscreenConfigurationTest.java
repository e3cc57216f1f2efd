package com.veldaren.rocketl.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import com.veldaren.rocketl.lockscreen.newlockscreen.data.LockscreenConfiguration;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LockscreenConfigurationTest {
  @Test
  public void builderValuesAreCopiedAndIconIsNotSerialized() throws Exception {
    Bitmap icon = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
    LockscreenConfiguration.Builder builder = new LockscreenConfiguration.Builder()
        .setTitle("Enter PIN").setCodeLength(6).setAppName("Mail").setAppIcon(icon).showAd(false);
    LockscreenConfiguration config = builder.build();
    builder.setCodeLength(4);

    assertEquals("Enter PIN", config.getTitle());
    assertEquals(6, config.getCodeLength());
    assertEquals(0, config.getMode()); // the Builder's default wins over the field's
    assertFalse(config.getShowAd());
    assertSame(icon, config.getAppIcon());

    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    new ObjectOutputStream(bytes).writeObject(config);
    LockscreenConfiguration copy = (LockscreenConfiguration)
        new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
    assertEquals("Mail", copy.getAppName());
    assertNull(copy.getAppIcon());
  }
}
