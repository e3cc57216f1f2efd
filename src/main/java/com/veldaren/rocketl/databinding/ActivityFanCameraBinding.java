/*
 * Gives callers the container FrameLayout of the fan camera layout as a final field, set once by
 * the protected constructor after the base ViewDataBinding is initialized.
 */
package com.veldaren.rocketl.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base type for activity_fan_camera, with the 1 view its callers read.
 */
public abstract class ActivityFanCameraBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fanCamContainer;

  protected ActivityFanCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fanCamContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fanCamContainer = fanCamContainer;
  }
}
