/*
 * Robolectric tests for the coupons feature: its Room-backed lists, merchant lookups, view models,
 * screens opened from reminders, search, category and store tabs, and the native ads mixed into
 * the coupon feed. The shared CombinedDatabase instance is emptied and a fresh replacement server
 * started before each test, and the ad inventory is cleared, so rows and ads come only from each
 * test's own setup. coupon() and merchant() write rows straight into the tables, and the screens
 * then read them through their DAOs. Since Room and the ads deliver results off the main thread,
 * waitFor() and value() poll while running the main looper, and rows() lays a list out on a tall
 * screen so every row exists as a child view to inspect. Tracked events are read from the launcher
 * tracker to check clicks, searches and ad failures.
 */
package com.veldaren.rocketl.customcontent.coupons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import com.google.android.material.tabs.TabLayout;
import com.veldaren.rocketl.MainLauncher;
import com.veldaren.rocketl.customcontent.coupons.ui.activities.CouponDummyIconActivity;
import com.veldaren.rocketl.customcontent.coupons.ui.fragments.CouponListFragment;
import com.veldaren.rocketl.customcontent.coupons.ui.views.CouponsMainView;
import com.veldaren.rocketl.databinding.FragmentCouponLandingBinding;
import com.veldaren.rocketl.databinding.ItemCouponAdpAdBinding;
import com.veldaren.rocketl.databinding.ItemCouponBinding;
import java.util.ArrayList;
import java.util.TreeMap;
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
  /**
   * One database instance is shared across tests, which is why both tables are emptied in the
   * setup below.
   */
  private final CombinedDatabase db = CombinedDatabase.Companion.getInstance(app);
  private ReplacementServer server;

  @Before
  public void emptyStoreAndAdServer() throws Exception {
    SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
    sql.execSQL("DELETE FROM coupon_table");
    sql.execSQL("DELETE FROM merchant_table");
    server = ReplacementServer.start();
    // The ad inventory is static, so ads put there by a previous test would otherwise still be
    // served.
    AdInventory.clear();
  }

  @After
  public void stopServer() {
    server.stop();
  }

  /**
   * Writes the row directly, bypassing the DAO; CONFLICT_REPLACE makes a repeated id overwrite the
   * row, and the code is "CODE-" plus the id, so "c1" gets "CODE-c1".
   */
  private void coupon(String id, String merchant, String category, String offer, String enddate) {
    ContentValues v = new ContentValues();
    v.put("id", id);
    v.put("merchant", merchant);
    v.put("category", category);
    v.put("offer", offer);
    v.put("startdate", "2020-01-01");
    v.put("enddate", enddate);
    v.put("favorite", 0);
    v.put("code", "CODE-" + id);
    db.getOpenHelper().getWritableDatabase().insert("coupon_table", SQLiteDatabase.CONFLICT_REPLACE, v);
  }

  /**
   * Writes a merchant row directly, unfavourited, replacing any row with the same id.
   */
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
    // At most 3000 passes of 10 ms, about 30 seconds, each running the main looper so posted
    // LiveData updates and callbacks are delivered; if the condition still fails, the assert
    // reports "timed out".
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
    // Room's LiveData only queries while it has an active observer, so an empty observer is
    // attached; it stays attached.
    data.observeForever(v -> { });
    // Waits for a non-null value, so this cannot read a LiveData whose result is null.
    waitFor(() -> data.getValue() != null);
    return data.getValue();
  }

  private List<RMTracking.Recorded> tracker() {
    return app.getAppComponent().getLauncherTracker().tracker.getEvents();
  }

  /** The ad server's two native ads (Roaster, Bakery), whose impressions it records. */
  private void serveAdpAds() {
    // The impression URL points back at the replacement server, so each impression the ads report
    // appears in its recorded requests.
    String impressions = server.url() + "adp.example/impressions";
    String ad = "{\"AdId\":\"%s\",\"EmailContent\":{\"From\":\"%s\",\"CTA\":\"Shop\"},"
        + "\"PostTrackingMeta\":{\"Body\":{\"E\":\"x\"},\"ImpressionURL\":\"" + impressions + "\"}}";
    server.putJson("https://adp-10060.ads.example/ad/native",
        "{\"Ads\":[" + String.format(ad, "a1", "Roaster") + "," + String.format(ad, "a2", "Bakery") + "]}");
    server.put("https://adp.example/impressions", 200, "text/plain", "ok");
  }

  /** The coupons main view as a reminder's tap opens it: through CouponDummyIconActivity to MainLauncher. */
  private CouponsMainView fromReminder(String requestCode) {
    // The request code picks the page: "new_code" opens the coupon list and "expiring_code" the
    // favourites.
    Intent tap = new Intent(app, CouponDummyIconActivity.class).putExtra("request_code", requestCode);
    // Only create() is run because the icon activity forwards and finishes during onCreate.
    CouponDummyIconActivity dummy = Robolectric.buildActivity(CouponDummyIconActivity.class, tap).create().get();
    assertTrue(dummy.isFinishing());
    Intent forwarded = shadowOf(dummy).getNextStartedActivity();
    return (CouponsMainView) Robolectric.buildActivity(MainLauncher.class, forwarded).setup().get().getContentView();
  }

  /** The coupon page the main view shows now. */
  private static Fragment page(CouponsMainView main) {
    // Idles first so that any pending navigation is applied before the current page is read.
    shadowOf(Looper.getMainLooper()).idle();
    return main.getNavHost().getChildFragmentManager().getPrimaryNavigationFragment();
  }

  /** The rows of a page's list once it holds count rows, laid out on a tall screen. */
  private static List<View> rows(Fragment page, int listId, int count) {
    return rows((RecyclerView) page.requireView().findViewById(listId), count);
  }

  private static List<View> rows(RecyclerView list, int count) {
    waitFor(() -> list.getAdapter().getItemCount() == count);
    // Exact specs on an 8000-pixel height let every row in these tests be laid out as a child, so
    // child order matches adapter order.
    list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 480, 8000);
    List<View> rows = new ArrayList<>();
    for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
    return rows;
  }

  /**
   * Keys each coupon row by its offer text in sorted order; every row passed must be bound with
   * the coupon item layout.
   */
  private static Map<String, ItemCouponBinding> byOffer(List<View> rows) {
    Map<String, ItemCouponBinding> coupons = new TreeMap<>();
    for (View row : rows) {
      ItemCouponBinding item = DataBindingUtil.getBinding(row);
      coupons.put(item.offer.getText().toString(), item);
    }
    return coupons;
  }

  private String lastEvent() {
    // Name of the most recent tracked event; assumes at least one event was recorded.
    return tracker().get(tracker().size() - 1).name;
  }

  /**
   * Returns the first native-ad load failure event, or null while none has been tracked.
   */
  private static RMTracking.Recorded failure(List<RMTracking.Recorded> events) {
    for (RMTracking.Recorded e : events) if (e.name.equals("admob_native_ad_failed_to_load")) return e;
    return null;
  }

  private static Set<String> couponIds(List<Coupon> coupons) {
    Set<String> ids = new TreeSet<>();
    for (Coupon c : coupons) ids.add(c.getId());
    return ids;
  }

  /**
   * Reads the favourite column directly; the coupon row must exist, as moveToFirst() is not
   * checked.
   */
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

    // The category is given upper-case while the rows store it lower-case, and both food coupons
    // still match, so the category match ignores case; the expired one is left out.
    CouponListViewModel list = new CouponListViewModel(app, "FOOD");
    assertEquals("Food Coupons", list.getListName());
    List<Coupon> food = value(list.getCoupons());
    assertEquals(Set.of("c1", "c2"), couponIds(food));

    // the filter drops what a search term may not carry; expired offers are not found
    CouponsRepository repository = CouponsRepository.Companion.getInstance(db.getCouponsDao());
    assertEquals(Set.of("c1"), couponIds(value(repository.searchCoupons("coffee!%"))));

    // Toggling twice shows each call flips the stored flag, 0 to 1 and back.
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
    // The letter matches names in either case, and the FOOD filter drops the electronics merchant,
    // so the two food names beginning with b remain.
    for (Merchant m : value(merchants.getMerchantsByTabFilteredCategory("FOOD", 'b'))) names.add(m.getMerchant());
    assertEquals(Set.of("Burger Barn", "bagel bros"), names);
    // With "all" and '#', the merchant whose name starts with a digit comes first.
    assertEquals("7 Eleven", value(merchants.getMerchantsByTabFilteredCategory("all", '#')).get(0).getMerchant());
    Merchant burger = value(merchants.searchMerchantByName("burg")).get(0);
    assertEquals("m1", burger.getId());

    // The global navigation action carries the merchant as a serializable argument that equals the
    // original.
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
      // Waits until the empty-list flag has a value, so the binding shows the settled state.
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
    // Setting a hint replaces the header text.
    assertEquals("pizza", main.getHeaderText().getValue());
    // startSearch() raises the flag and searchStarted() lowers it again, so a search request is
    // consumed once.
    main.startSearch();
    assertEquals(true, main.getSearchStart().getValue());
    main.searchStarted();
    assertEquals(false, main.getSearchStart().getValue());
    // The categories come back distinct and sorted.
    assertEquals(List.of("apparel", "food"), value(main.getCategories()));
    main.trackSearchTerm("pizza");
    List<RMTracking.Recorded> events = tracker();
    assertEquals("pizza", events.get(events.size() - 1).params.get("coupon_search_term"));

    serveAdpAds();
    // Both native ads are served under the search native unit id, which the coupon feed also
    // requests.
    AdInventory.put(app.getString(R.string.admob_search_native_unit_id),
        new NativeAd("Fresh beans", "Roasted today", "Buy", "Roaster"),
        new NativeAd("Bread", "Baked at dawn", "Order", "Bakery"));

    // Remote config asks for two different native ads in the content feed, so both served ads are
    // loaded.
    FirebaseRemoteConfig.getInstance().setDefaultsAsync(
        Map.of("number_of_diff_native_ads_for_content_feed", 2L));
    CouponListViewModel feed = new CouponListViewModel(app, "food");
    assertEquals(2, value(feed.getAdmobNativeAds()).size());
    List<AdUnit> adp = value(feed.getAdpNativeAds());
    assertEquals("Roaster", adp.get(0).getHeadline());
    assertEquals("Bakery", adp.get(1).getHeadline());
    // Each of the two ads reports its impression, so at least two impression requests reach the
    // server.
    waitFor(() -> server.requests().stream().filter(r -> r.path.equals("/adp.example/impressions")).count() >= 2);

    // nothing left to serve: the load fails, is tracked, and no list is published
    NativeAdRepository empty = NativeAdRepository.Companion.getInstance(
        com.veldaren.rocketl.ads.Placement.COUPON_FEED, com.veldaren.rocketl.ads.Placement.UNIQUE_CONTENT);
    waitFor(() -> failure(tracker()) != null);
    assertEquals("3", failure(tracker()).params.get("error_code"));
    assertNull(empty.getAdmobNativeAds().getValue());
  }

  @Test
  public void leavingTheCouponsReleasesTheNativeAdsTheListLoaded() {
    coupon("c1", "Cafe Uno", "food", "Free coffee", "2999-12-31");
    NativeAd beans = new NativeAd("Fresh beans", "Roasted today", "Buy", "Roaster");
    NativeAd bread = new NativeAd("Bread", "Baked at dawn", "Order", "Bakery");
    AdInventory.put(app.getString(R.string.admob_search_native_unit_id), beans, bread);
    CouponsMainView main = fromReminder("new_code");
    // Opening the page loads the list's native ads; they are destroyed only once the coupons
    // screen is left.
    page(main); // the list page is up and its ads have loaded
    assertFalse(beans.isDestroyed());
    ((MainLauncher) main.getContext()).onBackPressed(); // the first page: back leaves the coupons
    assertTrue(beans.isDestroyed() && bread.isDestroyed());
  }

  @Test
  public void reminderOpensTheCouponListWhereATapShowsTheCouponAndTheStarKeepsIt() {
    coupon("c1", "Cafe Uno", "food", "Free coffee", "2999-12-31");
    coupon("c2", "Shoe Hub", "apparel", "20% off shoes", "2999-12-31");
    coupon("c3", "Cafe Uno", "food", "Old offer", "2000-01-01"); // expired
    CouponsMainView main = fromReminder("new_code");
    // The expired coupon is left out, so the list holds exactly the two current offers.
    Map<String, ItemCouponBinding> shown = byOffer(rows(page(main), R.id.recyclerView_coupon_category, 2));
    assertEquals(Set.of("Free coffee", "20% off shoes"), shown.keySet());

    // The star writes the favourite flag for that coupon.
    shown.get("Free coffee").imageViewCouponItemFavorite.performClick();
    waitFor(() -> favourite("c1") == 1);
    // Tapping the offer tracks the selection and navigates to the coupon's landing page, which
    // shows its code once loaded.
    shown.get("Free coffee").offer.performClick();
    assertEquals("coupon_selected", lastEvent());
    FragmentCouponLandingBinding landing = DataBindingUtil.getBinding(page(main).requireView());
    waitFor(() -> "CODE-c1".contentEquals(landing.textViewCouponCode.getText()));
    assertEquals("Free coffee", landing.includedItemCoupon.offer.getText().toString());
    // Back from the landing page is handled and returns to the list; on the list itself, back is
    // not handled.
    assertTrue(main.onBackPressed());
    assertTrue(page(main) instanceof CouponListFragment);
    assertFalse(main.onBackPressed()); // the first page: back leaves the coupons

    // the expiring-coupon reminder opens on the favourites
    shown = byOffer(rows(page(fromReminder("expiring_code")), R.id.recyclerView_coupon_category, 1));
    assertEquals(Set.of("Free coffee"), shown.keySet());
  }

  @Test
  public void searchCategoryTabsAndStoresLeadToTheirCoupons() {
    coupon("c1", "Cafe Uno", "food", "Free coffee", "2999-12-31");
    coupon("c2", "Shoe Hub", "apparel", "20% off shoes", "2999-12-31");
    coupon("c3", "Cafe Uno", "food", "Coffee beans half price", "2999-12-31");
    merchant("m1", "Cafe Uno", "food");
    merchant("m2", "Cobbler Co", "apparel");
    merchant("m3", "Shoe Hub", "apparel");
    CouponsMainView main = fromReminder("new_code");
    EditText search = main.findViewById(R.id.editText_coupons_search);
    // A term of only spaces starts no search, so the list page stays.
    search.setText("  ");
    search.onEditorAction(EditorInfo.IME_ACTION_SEARCH); // nothing to search for: the page stays
    assertTrue(page(main) instanceof CouponListFragment);
    search.setText("coffee");
    search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    // After a search the search field's hint shows the term.
    assertEquals("coffee", search.getHint().toString());
    assertEquals(Set.of("Free coffee", "Coffee beans half price"),
        byOffer(rows(page(main), R.id.recyclerView_coupon_search, 2)).keySet());

    TabLayout tabs = main.findViewById(R.id.tabLayout_coupons_categories);
    // Tabs load asynchronously: "All", then the stored categories in sorted order, then "Stores".
    waitFor(() -> tabs.getTabCount() == 4);
    assertEquals("All Apparel Food Stores", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText() + " "
        + tabs.getTabAt(2).getText() + " " + tabs.getTabAt(3).getText());
    tabs.getTabAt(1).select();
    assertEquals(Set.of("20% off shoes"), byOffer(rows(page(main), R.id.recyclerView_coupon_category, 1)).keySet());

    tabs.getTabAt(3).select();
    TabLayout letters = page(main).requireView().findViewById(R.id.tabLayout_merchants);
    letters.getTabAt(2).select(); // C
    Map<String, View> stores = new TreeMap<>();
    // The store list holds two merchants for this letter, and each row is keyed by its name so
    // either can be tapped.
    for (View row : rows(page(main), R.id.recyclerView_coupon_merchants, 2)) {
      stores.put(((TextView) row.findViewById(R.id.textView_merchant_name)).getText().toString(), row);
    }
    assertEquals(Set.of("Cafe Uno", "Cobbler Co"), stores.keySet());
    stores.get("Cobbler Co").performClick();
    FragmentCouponMerchantLandingBinding cobbler = DataBindingUtil.getBinding(page(main).requireView());
    // Cobbler Co has no coupons, so its landing page shows the empty card.
    waitFor(() -> cobbler.cardViewMerchantLandingEmpty.getVisibility() == View.VISIBLE); // no coupons
    assertTrue(main.onBackPressed());
    stores.get("Cafe Uno").performClick();
    FragmentCouponMerchantLandingBinding cafe = DataBindingUtil.getBinding(page(main).requireView());
    assertEquals(Set.of("Free coffee", "Coffee beans half price"),
        byOffer(rows(cafe.recyclerViewCouponMerchantLanding, 2)).keySet());
  }

  @Test
  public void anAdRowFollowsFourCouponsAndItsCallToActionIsTracked() {
    // Five coupons with an ad after the fourth give six rows, the ad at index 4 and the fifth
    // coupon at index 5.
    for (int i = 1; i <= 5; i++) coupon("c" + i, "Shop " + i, "food", "Offer " + i, "2999-12-31");
    serveAdpAds();
    FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of("number_of_diff_native_ads_for_content_feed", 2L));
    List<View> rows = rows(page(fromReminder("new_code")), R.id.recyclerView_coupon_category, 6);
    ItemCouponAdpAdBinding ad = DataBindingUtil.getBinding(rows.get(4));
    assertEquals("Roaster", ad.adHeadline.getText().toString());
    assertTrue(DataBindingUtil.getBinding(rows.get(5)) instanceof ItemCouponBinding);
    // The ad's call to action records a click event.
    ad.adCallToAction.performClick();
    assertTrue(tracker().stream().anyMatch(e -> e.name.equals("coupon_adp_native_ad_clicked")));
  }

  @Test
  public void theAppShipsAFewCouponsAndStores() {
    // A separately named database built from the bundled asset, so the shared test instance is not
    // touched; it is closed at the end.
    CombinedDatabase shipped = Room.databaseBuilder(app, CombinedDatabase.class, "shipped")
        .createFromAsset("databases/combined_database.db").build();
    assertEquals(List.of("apparel", "electronics", "food"), value(shipped.getCouponsDao().getCouponCategories()));
    assertEquals("COFFEE1", value(shipped.getCouponsDao().getCouponById("c1")).getCode());
    assertEquals("Cafe Uno", value(shipped.getMerchantsDao().getMerchantsByWebsite("https://cafe-uno.example")).get(0).getMerchant());
    shipped.close();
  }
}
