/*
 * Declares the typed binding for a coupon list item. Ten views are exposed as fields. Three
 * bindable variables hold the coupon shown, a listener for taps on the coupon's text and image
 * views, and a separate listener for the favorite image. Callers inflate it and then call the
 * three setters in any order; the concrete subclass schedules the view updates.
 */
package com.veldaren.rocketl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.myhomescreen.weather.R;
import com.veldaren.rocketl.customcontent.coupons.data.models.Coupon;
import com.veldaren.rocketl.customcontent.coupons.ui.clicklisteners.CouponClickListener;
import com.veldaren.rocketl.customcontent.coupons.ui.clicklisteners.FavoriteCouponClickListener;
import com.veldaren.rocketl.customcontent.coupons.ui.views.MaskedCardView;

public abstract class ItemCouponBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardViewCouponImage;

  @NonNull
  public final TextView category;

  @NonNull
  public final TextView dealType;

  @NonNull
  public final ImageView imageViewCouponItemFavorite;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final MaskedCardView maskedCouponCardView;

  @NonNull
  public final ImageView newIcon;

  @NonNull
  public final TextView offer;

  @NonNull
  public final TextView remainingDays;

  @NonNull
  public final TextView restriction;

  /**
   * Called with the current coupon when any of the five text views or the image card is tapped;
   * when null those taps are dropped.
   */
  @Bindable
  protected CouponClickListener mCouponClickListener;

  /**
   * Called with the current coupon only when the favorite image view is tapped.
   */
  @Bindable
  protected FavoriteCouponClickListener mFavoriteClickListener;

  /**
   * Feeds the offer and category texts and, through helper adapters, the deal type, favorite,
   * logo, remaining-days and restriction views; may be null.
   */
  @Bindable
  protected Coupon mCoupon;

  protected ItemCouponBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardViewCouponImage, TextView category, TextView dealType,
      ImageView imageViewCouponItemFavorite, ImageView logo, MaskedCardView maskedCouponCardView,
      ImageView newIcon, TextView offer, TextView remainingDays, TextView restriction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewCouponImage = cardViewCouponImage;
    this.category = category;
    this.dealType = dealType;
    this.imageViewCouponItemFavorite = imageViewCouponItemFavorite;
    this.logo = logo;
    this.maskedCouponCardView = maskedCouponCardView;
    this.newIcon = newIcon;
    this.offer = offer;
    this.remainingDays = remainingDays;
    this.restriction = restriction;
  }

  public abstract void setCouponClickListener(@Nullable CouponClickListener couponClickListener);

  public abstract void setFavoriteClickListener(@Nullable FavoriteCouponClickListener favoriteClickListener);

  public abstract void setCoupon(@Nullable Coupon coupon);

  /**
   * Same as the four-argument form with the default binding component; with attachToParent false,
   * adding the root to parent is left to the caller.
   */
  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemCouponBinding>inflateInternal(inflater, R.layout.item_coupon, parent, attachToParent, component);
  }
}
