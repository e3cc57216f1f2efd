/*
 * Typed binding for the email-error item, exposing its single text view; it has no bindable
 * variables and is obtained with bind on a view already inflated from that layout, using the
 * default binding component unless one is given.
 */
package com.veldaren.rocketl.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.myhomescreen.weather.R;

public abstract class ItemEmailErrorBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvItemEmailError;

  protected ItemEmailErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvItemEmailError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvItemEmailError = tvItemEmailError;
  }

  public static ItemEmailErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEmailErrorBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemEmailErrorBinding)bind(component, view, R.layout.item_email_error);
  }
}
