package com.veldaren.rocketl.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base type for layout_featured_content_view_native_finance. No caller reads its views or sets
 * variables, so it has only the constructor the generated subclass calls.
 */
public abstract class LayoutFeaturedContentViewNativeFinanceBinding extends ViewDataBinding {
  protected LayoutFeaturedContentViewNativeFinanceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
