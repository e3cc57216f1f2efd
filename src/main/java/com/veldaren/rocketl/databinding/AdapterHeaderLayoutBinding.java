package com.veldaren.rocketl.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base type for adapter_header_layout. No caller reads its views or sets variables, so it has only
 * the constructor the generated subclass calls.
 */
public abstract class AdapterHeaderLayoutBinding extends ViewDataBinding {
  protected AdapterHeaderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
