package com.veldaren.rocketl.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base type for item_coupon_admob_ad. No caller reads its views or sets variables, so it has only
 * the constructor the generated subclass calls.
 */
public abstract class ItemCouponAdmobAdBinding extends ViewDataBinding {
  protected ItemCouponAdmobAdBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
