/*
 * Exposes three views of the add-text dialog layout and inflates that layout through data binding,
 * using the default component unless one is passed.
 */
package com.veldaren.rocketl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.myhomescreen.weather.R;

/**
 * Base type for fragment_add_text_dialog, with the 3 views its callers read.
 */
public abstract class FragmentAddTextDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView doneTextview;

  @NonNull
  public final EditText editText;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * The view arguments are assigned to the public final fields in the order given, so callers read
   * these fields instead of looking views up.
   */
  protected FragmentAddTextDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView doneTextview,
      EditText editText,
      RecyclerView recyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.doneTextview = doneTextview;
    this.editText = editText;
    this.recyclerview = recyclerview;
  }

  @NonNull
  public static FragmentAddTextDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes DataBindingUtil's default component, which is null when none has been set.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAddTextDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_add_text_dialog into parent, attaching it only
    // when attachToParent is true, and returns the binding for the new views.
    return ViewDataBinding.<FragmentAddTextDialogBinding>inflateInternal(inflater, R.layout.fragment_add_text_dialog, parent, attachToParent, component);
  }
}
