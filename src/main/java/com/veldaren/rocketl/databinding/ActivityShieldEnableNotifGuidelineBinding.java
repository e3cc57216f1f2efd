/*
 * Holds two views of the notification guideline layout, a LinearLayout and a FrameLayout
 * container, as final fields. The protected constructor takes them from a subclass, LinearLayout
 * first, and sets them after initializing the base ViewDataBinding.
 */
package com.veldaren.rocketl.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base type for activity_shield_enable_notif_guideline, with the 2 views its callers read.
 */
public abstract class ActivityShieldEnableNotifGuidelineBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout shieldGuide;

  @NonNull
  public final FrameLayout shieldPermissionGuidelineContainer;

  protected ActivityShieldEnableNotifGuidelineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout shieldGuide,
      FrameLayout shieldPermissionGuidelineContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shieldGuide = shieldGuide;
    this.shieldPermissionGuidelineContainer = shieldPermissionGuidelineContainer;
  }
}
