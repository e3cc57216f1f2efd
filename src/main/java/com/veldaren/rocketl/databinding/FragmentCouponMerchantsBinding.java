/*
 * Gives a generated subclass a place to hand over the merchant list and the letter tabs. Both are
 * fixed at construction and read directly by callers, and no variable is bound, so there is no
 * setter or getter.
 */
package com.veldaren.rocketl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

/** Base type for the merchants page: the merchant list and the letter tabs. */
public abstract class FragmentCouponMerchantsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerViewCouponMerchants;

  @NonNull
  public final TabLayout tabLayoutMerchants;

  protected FragmentCouponMerchantsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerViewCouponMerchants, TabLayout tabLayoutMerchants) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewCouponMerchants = recyclerViewCouponMerchants;
    this.tabLayoutMerchants = tabLayoutMerchants;
  }
}
