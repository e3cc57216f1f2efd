package com.veldaren.rocketl.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base type for dialog_fragment_shield_right_swipe_default. No caller reads its views or sets
 * variables, so it has only the constructor the generated subclass calls.
 */
public abstract class DialogFragmentShieldRightSwipeDefaultBinding extends ViewDataBinding {
  protected DialogFragmentShieldRightSwipeDefaultBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
