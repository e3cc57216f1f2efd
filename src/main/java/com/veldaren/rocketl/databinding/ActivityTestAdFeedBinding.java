package com.veldaren.rocketl.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base type for activity_test_ad_feed. Callers reach its views by id
 * (frameLayout_activity_dummy_ad_feed), so it exposes none.
 */
public abstract class ActivityTestAdFeedBinding extends ViewDataBinding {
  protected ActivityTestAdFeedBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
