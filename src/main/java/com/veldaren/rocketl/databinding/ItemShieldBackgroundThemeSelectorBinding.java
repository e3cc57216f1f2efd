/*
 * Declares the binding type for item_shield_background_theme_selector, exposing an ImageView and
 * three plain Views that the subclass supplies through the constructor.
 */
package com.veldaren.rocketl.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base type for item_shield_background_theme_selector, with the 4 views its callers read.
 */
public abstract class ItemShieldBackgroundThemeSelectorBinding extends ViewDataBinding {
  /**
   * Check-mark image; it can't be null once the subclass has cast it from the bindings array.
   */
  @NonNull
  public final ImageView backgroundCheck;

  /**
   * Border view, typed only as View, so just View methods are available without a cast.
   */
  @NonNull
  public final View backgroundSelectedBorder;

  @NonNull
  public final View backgroundSolid;

  @NonNull
  public final View backgroundWhiteBorder;

  /**
   * The subclass passes the four views in this parameter order, whatever their slots in the
   * bindings array.
   */
  protected ItemShieldBackgroundThemeSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backgroundCheck,
      View backgroundSelectedBorder,
      View backgroundSolid,
      View backgroundWhiteBorder) {
    // The base class receives the root and field count before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundCheck = backgroundCheck;
    this.backgroundSelectedBorder = backgroundSelectedBorder;
    this.backgroundSolid = backgroundSolid;
    this.backgroundWhiteBorder = backgroundWhiteBorder;
  }
}
