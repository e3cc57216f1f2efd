/*
 * Holds typed references to a close image, a card and a switch from one walkthrough layout. A
 * subclass constructor hands them in once, and they stay fixed after that.
 */
package com.veldaren.rocketl.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Base type for fragment_walkthrough_shield_notif_permission, with the 3 views its callers read.
 */
public abstract class FragmentWalkthroughShieldNotifPermissionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView walkthroughPermissionCloseBtn;

  @NonNull
  public final CardView walkthroughPermissionCv;

  /**
   * This class attaches no listener to the switch, so any reaction to toggling is wired by whoever
   * holds the binding.
   */
  @NonNull
  public final SwitchCompat walkthroughPermissionSwitch;

  /**
   * Takes the three views the subclass has already found. _localFieldCount goes straight to
   * ViewDataBinding and is 0 in the subclass shown, because nothing observable is bound.
   */
  protected FragmentWalkthroughShieldNotifPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView walkthroughPermissionCloseBtn,
      CardView walkthroughPermissionCv,
      SwitchCompat walkthroughPermissionSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.walkthroughPermissionCloseBtn = walkthroughPermissionCloseBtn;
    this.walkthroughPermissionCv = walkthroughPermissionCv;
    this.walkthroughPermissionSwitch = walkthroughPermissionSwitch;
  }
}
