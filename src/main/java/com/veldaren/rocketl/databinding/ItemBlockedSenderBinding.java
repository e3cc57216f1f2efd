/*
 * Exposes a blocked-sender row's text view and delete icon. Its static bind methods turn an
 * already inflated view into this binding type.
 */
package com.veldaren.rocketl.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.myhomescreen.weather.R;

/**
 * Base type for item_blocked_sender, with the 2 views its callers read.
 */
public abstract class ItemBlockedSenderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icDelete;

  @NonNull
  public final TextView tvItemBlockedSender;

  protected ItemBlockedSenderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icDelete,
      TextView tvItemBlockedSender) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icDelete = icDelete;
    this.tvItemBlockedSender = tvItemBlockedSender;
  }

  /**
   * Uses DataBindingUtil's app-wide default component, which is null unless one was set.
   */
  public static ItemBlockedSenderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Kept for callers that pass their own component. The overload above delegates here with the
   * default one.
   */
  @Deprecated
  public static ItemBlockedSenderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_blocked_sender.
    return (ItemBlockedSenderBinding)bind(component, view, R.layout.item_blocked_sender);
  }
}
