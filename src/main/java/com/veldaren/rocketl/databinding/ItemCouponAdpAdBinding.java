/*
 * Declares the typed binding for the coupon-list ad card layout. Four text views and the masked
 * card container are exposed as fields. Two bindable variables hold the ad unit whose texts fill
 * those views and the listener fired from the call-to-action button. Callers get an instance
 * through inflate, then call setNativeAd and setClickListener; the concrete subclass records which
 * variable changed and applies it on the next binding pass.
 */
package com.veldaren.rocketl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.myhomescreen.weather.R;
import com.veldaren.rocketl.ads.AdpAdUnit;
import com.veldaren.rocketl.customcontent.coupons.ui.clicklisteners.AdpNativeAdClickListener;
import com.veldaren.rocketl.customcontent.coupons.ui.views.MaskedCardView;

public abstract class ItemCouponAdpAdBinding extends ViewDataBinding {
  @NonNull
  public final TextView adAdvertiser;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final MaterialButton adCallToAction;

  @NonNull
  public final TextView adHeadline;

  /**
   * Supplies the headline, body, advertiser and call-to-action texts; may be null, in which case
   * the subclass writes null to each text view.
   */
  @Bindable
  protected AdpAdUnit mNativeAd;

  /**
   * Receives the current ad unit when the call-to-action button is clicked; when it is null the
   * click is dropped.
   */
  @Bindable
  protected AdpNativeAdClickListener mClickListener;

  @NonNull
  public final MaskedCardView maskedCouponAdCardView;

  protected ItemCouponAdpAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView adAdvertiser, TextView adAttribution, TextView adBody,
      MaterialButton adCallToAction, TextView adHeadline, MaskedCardView maskedCouponAdCardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adAdvertiser = adAdvertiser;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.maskedCouponAdCardView = maskedCouponAdCardView;
  }

  public abstract void setNativeAd(@Nullable AdpAdUnit nativeAd);

  public abstract void setClickListener(@Nullable AdpNativeAdClickListener clickListener);

  /**
   * Uses the app-wide default binding component; with attachToParent false the caller must add the
   * returned root view to parent itself.
   */
  @NonNull
  public static ItemCouponAdpAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCouponAdpAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCouponAdpAdBinding>inflateInternal(inflater, R.layout.item_coupon_adp_ad, parent, attachToParent, component);
  }
}
