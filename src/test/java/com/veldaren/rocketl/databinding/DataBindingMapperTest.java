/*
 * Robolectric tests for the generated data binding mapper. The first test checks every layout the
 * mapper recognises: each must inflate to a binding class named after it, and the item_coupon
 * binding must show its coupon's fields and pass clicked coupons to its favourite listener. The
 * second test checks that binding a view inflated from another layout is refused with a message
 * naming both tags. Both tests share one inflater taken from an activity that has been set up.
 */
package com.veldaren.rocketl.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.myhomescreen.weather.R;
import com.veldaren.rocketl.customcontent.coupons.data.models.Coupon;
import com.veldaren.rocketl.customcontent.coupons.ui.clicklisteners.FavoriteCouponClickListener;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataBindingMapperTest {
  /**
   * Both tests inflate through an activity context rather than the bare application.
   */
  private final LayoutInflater inflater =
      LayoutInflater.from(Robolectric.buildActivity(AppCompatActivity.class).setup().get());

  /**
   * Only the id, offer and category vary between coupons, so the fixed restriction text "Online
   * only" can be asserted for every coupon.
   */
  private static Coupon coupon(String id, String offer, String category) {
    return new Coupon(id, "Acme", category, offer, "deal", "SAVE10", "Online only", null, null,
        "2020-01-01", "2999-01-01", 0);
  }

  @Test
  public void everyMappedLayoutInflatesToItsImplAndItemCouponShowsItsCoupon() throws Exception {
    androidx.databinding.DataBinderMapper mapper = new com.veldaren.rocketl.DataBinderMapperImpl();
    List<String> mapped = new ArrayList<>();
    for (Field f : R.layout.class.getFields()) {
      // The mapper returns 0 for a tag it does not know, so layouts without data binding are
      // skipped. The tag form is "layout/<name>_0", for example "layout/item_coupon_0".
      if (mapper.getLayoutId("layout/" + f.getName() + "_0") == 0) continue;
      // f.getInt(null) reads the static int resource id of the layout field.
      ViewDataBinding binding = DataBindingUtil.inflate(inflater, f.getInt(null), null, false);
      // The layout name is the failure message, and the expected class is derived by toCamel, for
      // example item_coupon gives ItemCouponBindingImpl.
      assertEquals(f.getName(), binding.getClass().getSimpleName(),
          toCamel(f.getName()) + "BindingImpl");
      mapped.add(f.getName());
    }
    // Adding or removing a data-bound layout changes this count, so the number must be updated
    // with it.
    assertEquals(138, mapped.size());

    ItemCouponBinding item = DataBindingUtil.inflate(inflater, R.layout.item_coupon, null, false);
    List<Coupon> favourites = new ArrayList<>();
    // The lambda returns null only to satisfy the listener's function return type, and records
    // each coupon it receives.
    item.setFavoriteClickListener(new FavoriteCouponClickListener(c -> { favourites.add(c); return null; }));
    for (Coupon c : new Coupon[] {coupon("1", "20% off shoes", "apparel"), coupon("2", "Free coffee", "food")}) {
      item.setCoupon(c);
      // Bindings are applied lazily, so this flushes them before the text is read.
      item.executePendingBindings();
      assertEquals(c.getOffer(), item.offer.getText().toString());
      assertEquals(c.getCategory(), item.category.getText().toString());
      assertEquals("Online only", item.restriction.getText().toString());
      // Each click should hand the coupon currently bound to the listener.
      item.imageViewCouponItemFavorite.performClick();
    }
    assertEquals(2, favourites.size());
    // The second entry confirms that clicks arrive in order and carry the coupon bound at the
    // time.
    assertEquals("Free coffee", favourites.get(1).getOffer());
  }

  @Test
  public void aViewOfAnotherLayoutIsRefusedByTheMapper() {
    // A plain inflate keeps item_apps_header's own root tag, which the item_blocked_sender binding
    // must reject.
    View header = inflater.inflate(R.layout.item_apps_header, null, false);
    try {
      ItemBlockedSenderBinding.bind(header);
      fail();
    } catch (IllegalArgumentException e) {
      assertEquals("The tag for item_blocked_sender is invalid. Received: layout/item_apps_header_0",
          e.getMessage());
    }
    View sender = inflater.inflate(R.layout.item_blocked_sender, null, false);
    ItemBlockedSenderBinding bound = ItemBlockedSenderBinding.bind(sender);
    assertSame(sender, bound.getRoot());
    assertTrue(bound.tvItemBlockedSender instanceof TextView);
  }

  /**
   * Splits on underscores and upper-cases the first letter of each part, for example
   * item_blocked_sender becomes ItemBlockedSender. A leading or doubled underscore gives an empty
   * part, and charAt(0) throws.
   */
  private static String toCamel(String name) {
    StringBuilder b = new StringBuilder();
    for (String part : name.split("_")) {
      b.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
    }
    return b.toString();
  }
}
