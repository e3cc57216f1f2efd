package com.veldaren.rocketl.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base type for activity_verizon_video_player. No caller reads its views or sets variables, so it
 * has only the constructor the generated subclass calls.
 */
public abstract class ActivityVerizonVideoPlayerBinding extends ViewDataBinding {
  protected ActivityVerizonVideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
