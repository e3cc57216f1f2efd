/*
 * Abstract binding for the stickers dialog layout that stores the divider and the RecyclerView as
 * fields; the title TextView reaches the constructor but is not stored. The two inflate methods
 * build the view tree and the matching binding in one call.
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
import androidx.recyclerview.widget.RecyclerView;

import com.myhomescreen.weather.R;

public abstract class FragmentDialogStickersBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView recyclerView;

  protected FragmentDialogStickersBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider, RecyclerView recyclerView, TextView stickersTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentDialogStickersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDialogStickersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater rules: when it is true and root is non-null, the
    // inflated tree is added to root.
    return (FragmentDialogStickersBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_dialog_stickers, root, attachToRoot, component);
  }
}
