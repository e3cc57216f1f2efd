package com.veldaren.rocketl.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base type for fragment_shield_lockscreen. Callers reach its views by id (lockscreen_container),
 * so it exposes none.
 */
public abstract class FragmentShieldLockscreenBinding extends ViewDataBinding {
  protected FragmentShieldLockscreenBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
