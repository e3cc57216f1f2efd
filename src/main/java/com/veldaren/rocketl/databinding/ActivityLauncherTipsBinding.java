/*
 * Holds the tab strip and view pager of the launcher tips layout as final fields. The protected
 * constructor receives them from a subclass, tab layout first, and sets them after the base
 * ViewDataBinding is initialized.
 */
package com.veldaren.rocketl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Base type for activity_launcher_tips, with the 2 views its host reads.
 */
public abstract class ActivityLauncherTipsBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tlLauncherTips;

  @NonNull
  public final ViewPager viewPager;

  protected ActivityLauncherTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tlLauncherTips,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tlLauncherTips = tlLauncherTips;
    this.viewPager = viewPager;
  }
}
