/*
 * Exercises four subscription offer card views, checking the price strings each one formats from
 * the same pricing data, and that a tap hands the card's current sku to the click callback.
 */
package com.veldaren.rocketl.iap.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.veldaren.rocketl.iap.localdb.AugmentedSkuDetails;
import com.veldaren.rocketl.iap.localdb.PricingInformation;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OfferCardsJobTest {
  private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

  /**
   * Every sku is priced with 2.5 and 3.5; the fourth flag is true only for "Yearly", so the length
   * decides both the label and the yearly handling.
   */
  private static AugmentedSkuDetails sku(String length, boolean discount) {
    return new AugmentedSkuDetails(new PricingInformation(length, 2.5, discount, length.equals("Yearly"), 3.5));
  }

  @Test
  public void cardsShowTheSkuPricesAndHandItBackOnTap() {
    SquareIapSubscriptionOfferView square = new SquareIapSubscriptionOfferView(activity);
    AugmentedSkuDetails yearly = sku("Yearly", true);
    AugmentedSkuDetails[] tapped = new AugmentedSkuDetails[1];
    // The lambda returns Unit because the view's listener is a Kotlin function type.
    square.setOnSkuClicked(s -> { tapped[0] = s; return Unit.INSTANCE; });
    square.getBinding().rootCard.performClick();
    assertEquals(null, tapped[0]); // no sku yet
    square.setFromSku(yearly);
    assertEquals("Yearly", square.getOfferLength());
    // The yearly price is twelve months of the 2.5 figure, 12 × 2.5 = 30.0, and the old-price line
    // shows the 3.5 figure to two decimals.
    assertEquals("$30.0", square.getPrice());
    assertEquals("12 Months: $3.50/m", square.getOldPrice());
    assertTrue(square.getBestOfferLabelVisible());
    square.getBinding().rootCard.performClick();
    assertSame(yearly, tapped[0]);

    RectangleIapSubscriptionOfferView rectangle = new RectangleIapSubscriptionOfferView(activity);
    rectangle.setFromSku(sku("Monthly", false));
    // Monthly and lifetime cards show the length and the plain price; only the yearly one switches
    // to the annual total.
    assertEquals("Monthly $2.5", rectangle.getPrice());
    rectangle.setFromSku(sku("Lifetime", false));
    assertEquals("Lifetime $2.5", rectangle.getPrice());
    rectangle.setFromSku(sku("Yearly", true));
    assertEquals("billed annually $30.0/Year", rectangle.getPrice());

    DiscountIapSubscriptionOfferView discount = new DiscountIapSubscriptionOfferView(activity);
    discount.setFromSku(sku("Yearly", false));
    // Without a discount, the old price repeats the yearly total.
    assertEquals("$30.0/year", discount.getPrice());
    assertEquals("$30.0", discount.getOldPrice());

    BigSquareIapSubscriptionOfferView big = new BigSquareIapSubscriptionOfferView(activity);
    big.setFromSku(sku("Monthly", false));
    assertEquals("$2.5/month", big.getPrice());
    big.setOnSkuClicked(s -> { tapped[0] = s; return Unit.INSTANCE; });
    big.setFromSku(null); // a cleared card hands nothing back
    big.getBinding().rootCard.performClick();
    // The click on the cleared card leaves the holder untouched, so it still holds the yearly sku
    // from the square card.
    assertSame(yearly, tapped[0]);
  }
}
