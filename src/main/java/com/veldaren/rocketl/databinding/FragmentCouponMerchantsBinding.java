package com.veldaren.rocketl.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

/**
 * Base type for the merchants page. The subclass hands over the merchant list and the letter tabs,
 * which no caller reads through the binding.
 */
public abstract class FragmentCouponMerchantsBinding extends ViewDataBinding {
  protected FragmentCouponMerchantsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerViewCouponMerchants, TabLayout tabLayoutMerchants) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
