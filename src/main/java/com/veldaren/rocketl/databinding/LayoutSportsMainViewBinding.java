/*
 * Exposes four views of the sports main layout as public final fields. The subclass's constructor
 * call fills them once, and they stay fixed after that.
 */
package com.veldaren.rocketl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Base type for layout_sports_main_view, with the 4 views its callers read.
 */
public abstract class LayoutSportsMainViewBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final View bottomSoftKeys;

  @NonNull
  public final View statusBar;

  @NonNull
  public final ViewPager viewpager;

  /**
   * The subclass must pass the views in this parameter order. bottomSoftKeys and statusBar share
   * the type View, so swapping them would still compile.
   */
  protected LayoutSportsMainViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomNav,
      View bottomSoftKeys,
      View statusBar,
      ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNav = bottomNav;
    this.bottomSoftKeys = bottomSoftKeys;
    this.statusBar = statusBar;
    this.viewpager = viewpager;
  }
}
