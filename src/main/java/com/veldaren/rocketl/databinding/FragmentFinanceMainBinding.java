/*
 * Holds the six views of fragment_finance_main as final public fields, set once by the protected
 * constructor from the views its subclass looks up, so callers read them straight off the binding
 * without a lookup of their own.
 */
package com.veldaren.rocketl.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Base type for fragment_finance_main, with the 6 views its callers read.
 */
public abstract class FragmentFinanceMainBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView financeMainBottomNav;

  @NonNull
  public final DrawerLayout financeMainDrawer;

  @NonNull
  public final ImageView financeMainMenuBtn;

  @NonNull
  public final ViewPager financeMainPager;

  @NonNull
  public final TextView financeMainRatingsNav;

  @NonNull
  public final TextView financeMainSecuritySettingsNav;

  /**
   * The subclass passes each view in this parameter order after casting its mapped array slot;
   * swapping two arguments of the same type, such as the two TextViews, would still compile but
   * bind the wrong view.
   */
  protected FragmentFinanceMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView financeMainBottomNav,
      DrawerLayout financeMainDrawer,
      ImageView financeMainMenuBtn,
      ViewPager financeMainPager,
      TextView financeMainRatingsNav,
      TextView financeMainSecuritySettingsNav) {
    super(_bindingComponent, _root, _localFieldCount);
    this.financeMainBottomNav = financeMainBottomNav;
    this.financeMainDrawer = financeMainDrawer;
    this.financeMainMenuBtn = financeMainMenuBtn;
    this.financeMainPager = financeMainPager;
    this.financeMainRatingsNav = financeMainRatingsNav;
    this.financeMainSecuritySettingsNav = financeMainSecuritySettingsNav;
  }
}
