/*
 * Holds the four views of layout_coupons_main_view as final fields set once through the
 * constructor. The generated subclass calls that constructor with the views it found in the
 * inflated tree; no variables are declared.
 */
package com.veldaren.rocketl.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

/**
 * Base type for layout_coupons_main_view: the search bar, the category tabs, the progress bar and
 * the container of the coupon pages (from the included fragment_coupon_container).
 */
public abstract class LayoutCouponsMainViewBinding extends ViewDataBinding {
  @NonNull
  public final EditText editTextCouponsSearch;

  @NonNull
  public final FrameLayout frameLayoutCouponContainer;

  @NonNull
  public final ProgressBar progressBarCouponsMain;

  @NonNull
  public final TabLayout tabLayoutCouponsCategories;

  /**
   * The subclass passes the views in this parameter order, not in slot order, so the EditText from
   * slot 1 comes first and the TabLayout from slot 2 comes last.
   */
  protected LayoutCouponsMainViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editTextCouponsSearch, FrameLayout frameLayoutCouponContainer,
      ProgressBar progressBarCouponsMain, TabLayout tabLayoutCouponsCategories) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editTextCouponsSearch = editTextCouponsSearch;
    this.frameLayoutCouponContainer = frameLayoutCouponContainer;
    this.progressBarCouponsMain = progressBarCouponsMain;
    this.tabLayoutCouponsCategories = tabLayoutCouponsCategories;
  }
}
