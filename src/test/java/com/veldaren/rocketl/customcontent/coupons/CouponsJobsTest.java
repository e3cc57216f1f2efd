package com.veldaren.rocketl.customcontent.coupons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.navigation.NavDirections;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.test.core.app.ApplicationProvider;
import com.google.android.gms.ads.AdInventory;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.myhomescreen.tracking.RMTracking;
import com.myhomescreen.weather.R;
import com.veldaren.rocketl.LauncherApp;
import com.veldaren.rocketl.MainDirections;
import com.veldaren.rocketl.ads.AdUnit;
import com.veldaren.rocketl.customcontent.coupons.data.database.CombinedDatabase;
import com.veldaren.rocketl.customcontent.coupons.data.models.Coupon;
import com.veldaren.rocketl.customcontent.coupons.data.models.Merchant;
import com.veldaren.rocketl.customcontent.coupons.data.repository.CouponsRepository;
import com.veldaren.rocketl.customcontent.coupons.data.repository.MerchantsRepository;
import com.veldaren.rocketl.customcontent.coupons.data.repository.NativeAdRepository;
import com.veldaren.rocketl.customcontent.coupons.ui.viewmodels.CouponListViewModel;
import com.veldaren.rocketl.customcontent.coupons.ui.viewmodels.CouponsMainViewModel;
import com.veldaren.rocketl.customcontent.coupons.ui.viewmodels.MerchantLandingViewModel;
import com.veldaren.rocketl.databinding.FragmentCouponMerchantLandingBinding;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Supplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class CouponsJobsTest {
  private final LauncherApp app = ApplicationProvider.getApplicationContext();
  private final CombinedDatabase db = CombinedDatabase.Companion.getInstance(app);
  private ReplacementServer server;

  @Before
  public void emptyStoreAndAdServer() throws Exception {
    SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
    sql.execSQL("DELETE FROM coupon_table");
    sql.execSQL("DELETE FROM merchant_table");
    server = ReplacementServer.start();
    AdInventory.clear();
  }

  @After
  public void stopServer() {
    server.stop();
  }

  private void coupon(String id, String merchant, String category, String offer, String enddate) {
    ContentValues v = new ContentValues();
    v.put("id", id);
    v.put("merchant", merchant);
    v.put("category", category);
    v.put("offer", offer);
    v.put("startdate", "2020-01-01");
    v.put("enddate", enddate);
    v.put("favorite", 0);
    db.getOpenHelper().getWritableDatabase().insert("coupon_table", SQLiteDatabase.CONFLICT_REPLACE, v);
  }

  private void merchant(String id, String name, String category) {
    ContentValues v = new ContentValues();
    v.put("id", id);
    v.put("merchant", name);
    v.put("category", category);
    v.put("favorite", 0);
    db.getOpenHelper().getWritableDatabase().insert("merchant_table", SQLiteDatabase.CONFLICT_REPLACE, v);
  }

  /** Waits, running the main looper, until the condition holds (Room and the ads load elsewhere). */
  private static void waitFor(Supplier<Boolean> condition) {
    for (int i = 0; i < 3000 && !condition.get(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
    assertTrue("timed out", condition.get());
  }

  private static <T> T value(LiveData<T> data) {
    data.observeForever(v -> { });
    waitFor(() -> data.getValue() != null);
    return data.getValue();
  }

  private List<RMTracking.Recorded> tracker() {
    return app.getAppComponent().getLauncherTracker().tracker.getEvents();
  }

  private static RMTracking.Recorded failure(List<RMTracking.Recorded> events) {
    for (RMTracking.Recorded e : events) if (e.name.equals("admob_native_ad_failed_to_load")) return e;
    return null;
  }

  private static Set<String> couponIds(List<Coupon> coupons) {
    Set<String> ids = new TreeSet<>();
    for (Coupon c : coupons) ids.add(c.getId());
    return ids;
  }

  private int favourite(String id) {
    try (Cursor c = db.getOpenHelper().getReadableDatabase()
        .query("SELECT favorite FROM coupon_table WHERE id = ?", new Object[] {id})) {
      c.moveToFirst();
      return c.getInt(0);
    }
  }

  @Test
  public void couponListPagesACategoryFindsOffersByTextAndTogglesFavourites() {
    coupon("c1", "Cafe Uno", "food", "Free coffee with any sandwich", "2999-12-31");
    coupon("c2", "Pizza Place", "food", "Two pizzas for one", "2999-12-31");
    coupon("c3", "Shoe Hub", "apparel", "20% off shoes", "2999-12-31");
    coupon("c4", "Cafe Uno", "food", "Coffee for a cent", "2000-01-01"); // expired

    CouponListViewModel list = new CouponListViewModel(app, "FOOD");
    assertEquals("Food Coupons", list.getListName());
    List<Coupon> food = value(list.getCoupons());
    assertEquals(Set.of("c1", "c2"), couponIds(food));

    // the filter drops what a search term may not carry; expired offers are not found
    CouponsRepository repository = CouponsRepository.Companion.getInstance(db.getCouponsDao());
    assertEquals(Set.of("c1"), couponIds(value(repository.searchCoupons("coffee!%"))));

    Coupon first = food.get(0);
    list.updateCouponFavorite(first);
    waitFor(() -> favourite(first.getId()) == 1);
    list.updateCouponFavorite(first);
    waitFor(() -> favourite(first.getId()) == 0);
  }

  @Test
  public void merchantsByLetterAndNameAndTheLandingPageOfTheChosenOne() {
    merchant("m1", "Burger Barn", "food");
    merchant("m2", "bagel bros", "food");
    merchant("m3", "Best Buy", "electronics");
    merchant("m4", "7 Eleven", "food");
    coupon("c1", "Burger Barn", "food", "Free fries", "2999-12-31");
    MerchantsRepository merchants = MerchantsRepository.Companion.getInstance(db.getMerchantsDao());

    Set<String> names = new TreeSet<>();
    for (Merchant m : value(merchants.getMerchantsByTabFilteredCategory("FOOD", 'b'))) names.add(m.getMerchant());
    assertEquals(Set.of("Burger Barn", "bagel bros"), names);
    assertEquals("7 Eleven", value(merchants.getMerchantsByTabFilteredCategory("all", '#')).get(0).getMerchant());
    Merchant burger = value(merchants.searchMerchantByName("burg")).get(0);
    assertEquals("m1", burger.getId());

    NavDirections directions = MainDirections.Companion.actionGlobalMerchantLandingFragment(burger);
    assertEquals(R.id.action_global_merchantLandingFragment, directions.getActionId());
    Merchant chosen = (Merchant) directions.getArguments().getSerializable("merchant");
    assertEquals(burger, chosen);

    AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    for (Merchant m : new Merchant[] {chosen, value(merchants.searchMerchantByName("best")).get(0)}) {
      MerchantLandingViewModel landing = new MerchantLandingViewModel(app, m);
      FragmentCouponMerchantLandingBinding page = DataBindingUtil.inflate(LayoutInflater.from(activity),
          R.layout.fragment_coupon_merchant_landing, null, false);
      page.setLifecycleOwner(activity);
      page.setViewModel(landing);
      value(landing.getEmptyList());
      page.executePendingBindings();
      // Burger Barn has a coupon; Best Buy has none, so the empty card shows
      assertEquals(m == chosen ? View.GONE : View.VISIBLE, page.cardViewMerchantLandingEmpty.getVisibility());
    }
  }

  @Test
  public void mainScreenStateAndNativeAdsInTheCouponFeed() {
    coupon("c1", "Cafe Uno", "food", "Free coffee", "2999-12-31");
    coupon("c2", "Shoe Hub", "apparel", "20% off shoes", "2999-12-31");
    CouponsMainViewModel main = new CouponsMainViewModel(app);
    assertEquals(app.getString(R.string.coupon_header_text), value(main.getHeaderText()));
    main.setSearchBarHint("pizza");
    assertEquals("pizza", main.getHeaderText().getValue());
    main.startSearch();
    assertEquals(true, main.getSearchStart().getValue());
    main.searchStarted();
    assertEquals(false, main.getSearchStart().getValue());
    assertEquals(List.of("apparel", "food"), value(main.getCategories()));
    main.trackSearchTerm("pizza");
    List<RMTracking.Recorded> events = tracker();
    assertEquals("pizza", events.get(events.size() - 1).params.get("coupon_search_term"));

    String impressions = server.url() + "adp.example/impressions";
    String ad = "{\"AdId\":\"%s\",\"EmailContent\":{\"From\":\"%s\",\"CTA\":\"Shop\"},"
        + "\"PostTrackingMeta\":{\"Body\":{\"E\":\"x\"},\"ImpressionURL\":\"" + impressions + "\"}}";
    server.putJson("https://adp-10060.ads.example/ad/native",
        "{\"Ads\":[" + String.format(ad, "a1", "Roaster") + "," + String.format(ad, "a2", "Bakery") + "]}");
    server.put("https://adp.example/impressions", 200, "text/plain", "ok");
    AdInventory.put(app.getString(R.string.admob_search_native_unit_id),
        new NativeAd("Fresh beans", "Roasted today", "Buy", "Roaster"),
        new NativeAd("Bread", "Baked at dawn", "Order", "Bakery"));

    FirebaseRemoteConfig.getInstance().setDefaultsAsync(
        Map.of("number_of_diff_native_ads_for_content_feed", 2L));
    CouponListViewModel feed = new CouponListViewModel(app, "food");
    assertEquals(2, value(feed.getAdmobNativeAds()).size());
    List<AdUnit> adp = value(feed.getAdpNativeAds());
    assertEquals("Roaster", adp.get(0).getHeadline());
    assertEquals("Bakery", adp.get(1).getHeadline());
    waitFor(() -> server.requests().stream().filter(r -> r.path.equals("/adp.example/impressions")).count() >= 2);

    // nothing left to serve: the load fails, is tracked, and no list is published
    NativeAdRepository empty = NativeAdRepository.Companion.getInstance(
        com.veldaren.rocketl.ads.Placement.COUPON_FEED, com.veldaren.rocketl.ads.Placement.UNIQUE_CONTENT);
    waitFor(() -> failure(tracker()) != null);
    assertEquals("3", failure(tracker()).params.get("error_code"));
    assertNull(empty.getAdmobNativeAds().getValue());
  }
}
