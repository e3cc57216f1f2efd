/*
 * Declares the binding type for item_sports_date, holding its two TextViews and offering static
 * inflate methods that build the binding from a LayoutInflater.
 */
package com.veldaren.rocketl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.myhomescreen.weather.R;

/**
 * Base type for item_sports_date, with the 2 views its callers read.
 */
public abstract class ItemSportsDateBinding extends ViewDataBinding {
  /**
   * Assigned by the subclass from its bindings array; it can't be null once constructed.
   */
  @NonNull
  public final TextView dateNumberTextView;

  @NonNull
  public final TextView weekOrDayTextView;

  /**
   * Subclasses pass the date-number view before the week-or-day view, matching the field order
   * below.
   */
  protected ItemSportsDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dateNumberTextView,
      TextView weekOrDayTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateNumberTextView = dateNumberTextView;
    this.weekOrDayTextView = weekOrDayTextView;
  }

  /**
   * Uses the component DataBindingUtil currently holds as default, so the result depends on what
   * was registered there.
   */
  @NonNull
  public static ItemSportsDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the component as an untyped Object and passes it on unchanged.
   */
  @Deprecated
  @NonNull
  public static ItemSportsDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_sports_date into parent, attaching only when
    // attachToParent is true, and returns the binding cast to this type.
    return ViewDataBinding.<ItemSportsDateBinding>inflateInternal(inflater, R.layout.item_sports_date, parent, attachToParent, component);
  }
}
