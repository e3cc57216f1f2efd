/*
 * Exposes the call-to-action button and icon of an ad item, plus two bindable variables: a click
 * listener and an ad unit. The getters return the stored fields directly. Only the setters are
 * abstract, so the subclass decides what a change triggers.
 */
package com.veldaren.rocketl.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.veldaren.rocketl.ads.AdpAdUnit;
import com.veldaren.rocketl.customcontent.shield.ui.clicklisteners.AdpShieldNativeAdClickListener;

/**
 * Base type for item_app_lock_adp_ad, with the 2 views its callers read and the variables
 * adClickListener, nativeAd.
 */
public abstract class ItemAppLockAdpAdBinding extends ViewDataBinding {
  @NonNull
  public final Button nativeAdCta;

  @NonNull
  public final ImageView nativeAdIcon;

  /**
   * In the subclass shown this is read only when a click arrives, so replacing it needs no view
   * update.
   */
  @Bindable
  protected AdpShieldNativeAdClickListener mAdClickListener;

  @Bindable
  protected AdpAdUnit mNativeAd;

  protected ItemAppLockAdpAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button nativeAdCta,
      ImageView nativeAdIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nativeAdCta = nativeAdCta;
    this.nativeAdIcon = nativeAdIcon;
  }

  public abstract void setAdClickListener(@Nullable AdpShieldNativeAdClickListener adClickListener);

  @Nullable
  public AdpShieldNativeAdClickListener getAdClickListener() {
    return mAdClickListener;
  }

  /**
   * In the subclass shown, this stores the ad, sets a dirty bit and schedules a rebind that
   * rewrites the headline and body.
   */
  public abstract void setNativeAd(@Nullable AdpAdUnit nativeAd);

  @Nullable
  public AdpAdUnit getNativeAd() {
    return mNativeAd;
  }
}
