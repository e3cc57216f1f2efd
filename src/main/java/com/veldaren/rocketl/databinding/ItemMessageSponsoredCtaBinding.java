/*
 * Declares the binding type for item_message_sponsored_cta: five views held as public final fields
 * and one bindable AdUnit variable that the subclass sets through setAdUnit. Instances come from
 * bind on an already inflated view, which passes the library's default component down to
 * ViewDataBinding.bind with this layout's id.
 */
package com.veldaren.rocketl.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.myhomescreen.weather.R;
import com.veldaren.rocketl.ads.AdUnit;

/**
 * Base type for item_message_sponsored_cta, with the 5 views its callers read and the variable
 * adUnit.
 */
public abstract class ItemMessageSponsoredCtaBinding extends ViewDataBinding {
  @NonNull
  public final TextView sponCta;

  @NonNull
  public final TextView sponHotspot;

  @NonNull
  public final ImageView sponIv;

  @NonNull
  public final TextView sponSender;

  @NonNull
  public final TextView sponSubject;

  @Bindable
  protected AdUnit mAdUnit;

  protected ItemMessageSponsoredCtaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView sponCta,
      TextView sponHotspot,
      ImageView sponIv,
      TextView sponSender,
      TextView sponSubject) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sponCta = sponCta;
    this.sponHotspot = sponHotspot;
    this.sponIv = sponIv;
    this.sponSender = sponSender;
    this.sponSubject = sponSubject;
  }

  public abstract void setAdUnit(@Nullable AdUnit adUnit);

  /**
   * Returns mAdUnit, which stays null until it is assigned.
   */
  @Nullable
  public AdUnit getAdUnit() {
    return mAdUnit;
  }

  /**
   * Delegates to the two-argument form with the library's default component.
   */
  public static ItemMessageSponsoredCtaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMessageSponsoredCtaBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_message_sponsored_cta.
    return (ItemMessageSponsoredCtaBinding)bind(component, view, R.layout.item_message_sponsored_cta);
  }
}
