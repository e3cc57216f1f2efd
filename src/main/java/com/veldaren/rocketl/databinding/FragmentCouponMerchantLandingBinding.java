/*
 * Exposes five views of the merchant landing layout as final public fields and holds the bound
 * MerchantLandingViewModel. A generated subclass finds the views, hands them to the protected
 * constructor and implements setViewModel; callers then read the views directly and the model
 * through getViewModel. The views are fixed once the constructor returns, while the model can
 * change with each setter call.
 */
package com.veldaren.rocketl.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.veldaren.rocketl.customcontent.coupons.ui.viewmodels.MerchantLandingViewModel;
import com.veldaren.rocketl.customcontent.coupons.ui.views.MaskedCardView;

/**
 * Base type for a merchant's landing page: its logo, its coupon list, the empty-list card and the
 * back button, bound to a MerchantLandingViewModel.
 */
public abstract class FragmentCouponMerchantLandingBinding extends ViewDataBinding {
  @NonNull
  public final MaskedCardView cardViewMerchantLandingEmpty;

  @NonNull
  public final CoordinatorLayout coordinatorLayoutMerchantLanding;

  @NonNull
  public final MaterialButton imageButtonMerchantLandingBack;

  @NonNull
  public final ImageView imageViewMerchantLandingLogo;

  @NonNull
  public final RecyclerView recyclerViewCouponMerchantLanding;

  @Bindable
  protected MerchantLandingViewModel mViewModel;

  /**
   * The generated subclass must pass every view in exactly this order, since neighbours of the
   * same type, such as the two MaskedCardView parameters, can be swapped without a compile error
   * and would land on the wrong field.
   */
  protected FragmentCouponMerchantLandingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayoutMerchantLanding,
      MaskedCardView cardViewMerchantLandingEmpty, MaskedCardView cardViewMerchantLandingLogo,
      CoordinatorLayout coordinatorLayoutMerchantLanding,
      MaterialButton imageButtonMerchantLandingBack, ImageView imageViewMerchantLandingLogo,
      RecyclerView recyclerViewCouponMerchantLanding, TextView textViewMerchantLandingEmpty,
      CollapsingToolbarLayout toolbarLayoutMerchantLanding, Toolbar toolbarMerchantLanding) {
    // super must run first; the local field count it receives sizes the table of observable fields
    // the subclass can watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewMerchantLandingEmpty = cardViewMerchantLandingEmpty;
    this.coordinatorLayoutMerchantLanding = coordinatorLayoutMerchantLanding;
    this.imageButtonMerchantLandingBack = imageButtonMerchantLandingBack;
    this.imageViewMerchantLandingLogo = imageViewMerchantLandingLogo;
    this.recyclerViewCouponMerchantLanding = recyclerViewCouponMerchantLanding;
  }

  public abstract void setViewModel(@Nullable MerchantLandingViewModel viewModel);

  @Nullable
  public MerchantLandingViewModel getViewModel() {
    return mViewModel;
  }
}
