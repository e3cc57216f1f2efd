/*
 * Holds the views and the bound view model for one layout. A generated subclass inflates the
 * layout, passes the recycler view it finds up through the constructor and implements the setter,
 * while callers read the field and the getter.
 */
package com.veldaren.rocketl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veldaren.rocketl.customcontent.coupons.ui.viewmodels.CouponListViewModel;

/**
 * Base type for the coupon list of one category: the list's recycler view and the view model
 * that feeds it.
 */
public abstract class FragmentCouponListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerViewCouponCategory;

  @Bindable
  protected CouponListViewModel mCategoryViewModel;

  protected FragmentCouponListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerViewCouponCategory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewCouponCategory = recyclerViewCouponCategory;
  }

  public abstract void setCategoryViewModel(@Nullable CouponListViewModel categoryViewModel);

  @Nullable
  public CouponListViewModel getCategoryViewModel() {
    return mCategoryViewModel;
  }
}
