/*
 * Declares the binding type for item_iap_walkthrough_subscription. It has the same eight field
 * names and types as the discount item binding, but is a separate class with its own layout
 * resource. The constructor stores each view once in a public final field. The static inflate
 * methods create an instance: the three-argument form passes the library's default component to
 * the four-argument form, which has ViewDataBinding.inflateInternal inflate the layout and return
 * its binding.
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
 * Base type for item_iap_walkthrough_subscription, with the 8 views its callers read.
 */
public abstract class ItemIapWalkthroughSubscriptionBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bestDealBanner;

  @NonNull
  public final TextView bestDealText;

  /**
   * A plain View type, so a caller needs a cast for anything beyond View methods.
   */
  @NonNull
  public final View offerDot;

  @NonNull
  public final TextView oldPrice;

  @NonNull
  public final View oldPriceLine;

  @NonNull
  public final TextView priceText;

  /**
   * The subclass fills this from slot 0, the layout root.
   */
  @NonNull
  public final CardView rootCard;

  @NonNull
  public final LinearLayout subscriptionConstraintRoot;

  protected ItemIapWalkthroughSubscriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bestDealBanner,
      TextView bestDealText,
      View offerDot,
      TextView oldPrice,
      View oldPriceLine,
      TextView priceText,
      CardView rootCard,
      LinearLayout subscriptionConstraintRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bestDealBanner = bestDealBanner;
    this.bestDealText = bestDealText;
    this.offerDot = offerDot;
    this.oldPrice = oldPrice;
    this.oldPriceLine = oldPriceLine;
    this.priceText = priceText;
    this.rootCard = rootCard;
    this.subscriptionConstraintRoot = subscriptionConstraintRoot;
  }

  @NonNull
  public static ItemIapWalkthroughSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemIapWalkthroughSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The explicit type argument sets the return type, and the layout id picks which resource is
    // inflated.
    return ViewDataBinding.<ItemIapWalkthroughSubscriptionBinding>inflateInternal(inflater, R.layout.item_iap_walkthrough_subscription, parent, attachToParent, component);
  }
}
