/*
 * Gives callers typed access to a header's title TextView, which the subclass constructor assigns
 * once from the slot mapBindings found.
 */
package com.veldaren.rocketl.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base type for item_apps_header, with the 1 view its callers read.
 */
public abstract class ItemAppsHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView appsHeaderTitle;

  protected ItemAppsHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView appsHeaderTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appsHeaderTitle = appsHeaderTitle;
  }
}
