/*
 * Checks that a shield native-ad row takes its call-to-action text, text colour, background colour
 * and icon location from Firebase Remote Config values. The icon fetch is observed through a local
 * ReplacementServer that records requests.
 */
package com.veldaren.rocketl.customcontent.shield;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.widget.Button;
import android.widget.FrameLayout;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.myhomescreen.weather.R;
import com.veldaren.rocketl.LauncherApp;
import com.veldaren.rocketl.ads.AdManager;
import com.veldaren.rocketl.ads.AdpAdUnit;
import com.veldaren.rocketl.ads.AdsJobsTest;
import com.veldaren.rocketl.customcontent.shield.ui.clicklisteners.AdpShieldNativeAdClickListener;
import com.veldaren.rocketl.customcontent.shield.ui.viewholders.AdpAdViewHolder;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class AdpAdViewHolderTest {
  private ReplacementServer server;

  @Before
  public void start() throws Exception {
    // The server is started before each test and stopped after it, so every test sees only its own
    // requests.
    server = ReplacementServer.start();
  }

  @After
  public void stop() {
    server.stop();
  }

  @Test
  public void nativeAdRowTakesItsLookFromExperimentsAndItsIconFromStorage() throws Exception {
    Map<String, Object> config = new HashMap<>();
    config.put("shield_app_lock_adp_ad_cta", "Protect now");
    config.put("shield_app_lock_adp_ad_color_text", "#FF112233");
    config.put("shield_app_lock_adp_ad_color", "not a colour"); // falls back to the shield green
    config.put("shield_app_lock_adp_ad_image", "gs://shield-ads/icons/lock.png");
    // The values are set as Remote Config defaults, which the row reads when it binds.
    FirebaseRemoteConfig.getInstance().setDefaultsAsync(config);
    // An AdManager that serves nothing; the ad unit only needs one in order to be built.
    AdManager manager = new AdManager() {
      @Override public void getAd(AdCallback adCallback) {}
      @Override public void destroy() {}
    };
    AdpAdUnit ad = new AdpAdUnit(new JSONObject().put("AdId", "ad-1"), manager);

    Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
    FrameLayout list = new FrameLayout(screen);
    screen.setContentView(list);
    AdpAdViewHolder holder = AdpAdViewHolder.Companion.from(list);
    // The click callback does nothing and returns Unit, as a Kotlin function type requires when
    // implemented from Java.
    holder.bind(ad, new AdpShieldNativeAdClickListener(a -> kotlin.Unit.INSTANCE), null);
    list.addView(holder.itemView); // shown: Glide sizes the icon and fetches it
    Button cta = holder.itemView.findViewById(R.id.native_ad_cta);
    assertEquals("Protect now", cta.getText().toString());
    assertEquals(Color.parseColor("#FF112233"), cta.getCurrentTextColor());
    // The unparsable colour leaves the button tinted with the shield_android_green resource.
    assertEquals(LauncherApp.application.getColor(R.color.shield_android_green), cta.getBackgroundTintList().getDefaultColor());
    AdsJobsTest.waitFor(() -> server.requests().stream()
        .anyMatch(r -> r.path.equals("/firebasestorage.googleapis.com/v0/b/shield-ads/o/icons/lock.png")));
  }
}
