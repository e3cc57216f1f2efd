/*
 * Declares the binding type for item_iap_walkthrough_subscription_square: ten views as public
 * final fields, set once by the constructor, and static inflate methods that create an instance
 * from the layout. Compared with item_iap_walkthrough_subscription, it adds a second banner with
 * its text and an offerLength text, and has no offerDot view. The three-argument inflate passes
 * the library's default component to the four-argument form, which has
 * ViewDataBinding.inflateInternal inflate the layout and return the binding tied to its root.
 */
package com.veldaren.rocketl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.myhomescreen.weather.R;

/**
 * Base type for item_iap_walkthrough_subscription_square, with the 10 views its callers read.
 */
public abstract class ItemIapWalkthroughSubscriptionSquareBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bestDealBanner;

  @NonNull
  public final TextView bestDealText;

  /**
   * bestValueBanner is a FrameLayout like bestDealBanner, and the subclass fills it from slot 4.
   */
  @NonNull
  public final FrameLayout bestValueBanner;

  @NonNull
  public final TextView bestValueText;

  @NonNull
  public final TextView offerLength;

  @NonNull
  public final TextView oldPrice;

  /**
   * oldPriceLine is a plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View oldPriceLine;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final CardView rootCard;

  @NonNull
  public final LinearLayout subscriptionConstraintRoot;

  protected ItemIapWalkthroughSubscriptionSquareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bestDealBanner,
      TextView bestDealText,
      FrameLayout bestValueBanner,
      TextView bestValueText,
      TextView offerLength,
      TextView oldPrice,
      View oldPriceLine,
      TextView priceText,
      CardView rootCard,
      LinearLayout subscriptionConstraintRoot) {
    // Fields are assigned in parameter order, which is alphabetical and independent of slot order.
    super(_bindingComponent, _root, _localFieldCount);
    this.bestDealBanner = bestDealBanner;
    this.bestDealText = bestDealText;
    this.bestValueBanner = bestValueBanner;
    this.bestValueText = bestValueText;
    this.offerLength = offerLength;
    this.oldPrice = oldPrice;
    this.oldPriceLine = oldPriceLine;
    this.priceText = priceText;
    this.rootCard = rootCard;
    this.subscriptionConstraintRoot = subscriptionConstraintRoot;
  }

  @NonNull
  public static ItemIapWalkthroughSubscriptionSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemIapWalkthroughSubscriptionSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemIapWalkthroughSubscriptionSquareBinding>inflateInternal(inflater, R.layout.item_iap_walkthrough_subscription_square, parent, attachToParent, component);
  }
}
