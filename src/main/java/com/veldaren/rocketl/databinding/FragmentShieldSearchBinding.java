package com.veldaren.rocketl.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base type for fragment_shield_search. No caller reads its views or sets variables, so it has
 * only the constructor the generated subclass calls.
 */
public abstract class FragmentShieldSearchBinding extends ViewDataBinding {
  protected FragmentShieldSearchBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
