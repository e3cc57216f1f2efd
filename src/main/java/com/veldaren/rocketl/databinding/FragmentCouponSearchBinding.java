/*
 * Holds the search results list and the bound SearchViewModel. A generated subclass finds the
 * list, passes it up through the constructor and implements setCouponSearchViewModel, while
 * callers read the field and the getter.
 */
package com.veldaren.rocketl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veldaren.rocketl.customcontent.coupons.ui.viewmodels.SearchViewModel;

/**
 * Base type for the coupon search results: the results' recycler view and the search view model.
 */
public abstract class FragmentCouponSearchBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerViewCouponSearch;

  /**
   * Never assigned here, so getCouponSearchViewModel returns null until a subclass assigns it.
   */
  @Bindable
  protected SearchViewModel mCouponSearchViewModel;

  protected FragmentCouponSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerViewCouponSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewCouponSearch = recyclerViewCouponSearch;
  }

  public abstract void setCouponSearchViewModel(@Nullable SearchViewModel couponSearchViewModel);

  @Nullable
  public SearchViewModel getCouponSearchViewModel() {
    return mCouponSearchViewModel;
  }
}
