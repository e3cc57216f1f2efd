/*
 * Declares the binding for the coupon landing screen: five views callers can read, one of them the
 * binding of an included coupon item, plus a bindable landing view model. A subclass supplies
 * every view to the constructor and implements setLandingViewModel. getLandingViewModel returns
 * the protected field, which is null until something assigns it.
 */
package com.veldaren.rocketl.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.facebook.share.widget.ShareButton;
import com.google.android.material.button.MaterialButton;
import com.veldaren.rocketl.customcontent.coupons.ui.viewmodels.CouponLandingViewModel;
import com.veldaren.rocketl.customcontent.coupons.ui.views.MaskedCardView;

/**
 * Base type for the coupon landing page: the included coupon item, the coupon code, the use and
 * back buttons, and the landing view model. View arguments come in the order the subclass casts
 * them.
 */
public abstract class FragmentCouponLandingBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonCouponLandingUse;

  @NonNull
  public final ConstraintLayout constraintLayoutCouponLandingContainer;

  @NonNull
  public final MaterialButton imageButtonCouponLandingBack;

  /**
   * This is a nested binding, so the included item's views are reached through it rather than
   * through this class.
   */
  @NonNull
  public final ItemCouponBinding includedItemCoupon;

  @NonNull
  public final TextView textViewCouponCode;

  /**
   * Protected so implementations of setLandingViewModel can store into it; it stays null until
   * they do.
   */
  @Bindable
  protected CouponLandingViewModel mLandingViewModel;

  /**
   * The eleven view parameters are in alphabetical order of name, and each call must pass them in
   * that order.
   */
  protected FragmentCouponLandingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonCouponLandingUse, MaskedCardView cardViewCouponCode,
      ConstraintLayout constraintLayoutCouponLandingContainer,
      ShareButton facebookShareCouponButton, MaterialButton imageButtonCouponLandingBack,
      ItemCouponBinding includedItemCoupon, LinearLayout linearLayoutCouponCode,
      MaskedCardView maskedShareButtonView, ProgressBar progressBarCouponLanding,
      TextView textViewCouponCode, TextView textViewCouponCodeHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCouponLandingUse = buttonCouponLandingUse;
    this.constraintLayoutCouponLandingContainer = constraintLayoutCouponLandingContainer;
    this.imageButtonCouponLandingBack = imageButtonCouponLandingBack;
    this.includedItemCoupon = includedItemCoupon;
    this.textViewCouponCode = textViewCouponCode;
  }

  /**
   * Implementations decide how the model is stored and bound; the getter below only reads
   * mLandingViewModel.
   */
  public abstract void setLandingViewModel(@Nullable CouponLandingViewModel landingViewModel);

  @Nullable
  public CouponLandingViewModel getLandingViewModel() {
    return mLandingViewModel;
  }
}
