/*
 * Gives callers typed access to the header text, image and launch button of item_fancam_league,
 * plus a lookup from an inflated view to this binding. The Impl subclass fills the three fields
 * through the protected constructor. bind finds the binding by layout id and casts it.
 */
package com.veldaren.rocketl.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.myhomescreen.weather.R;

/**
 * Base type for item_fancam_league, with the 3 views its callers read.
 */
public abstract class ItemFancamLeagueBinding extends ViewDataBinding {
  @NonNull
  public final TextView headerTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CardView launchFancamBtn;

  protected ItemFancamLeagueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headerTextView,
      ImageView imageView,
      CardView launchFancamBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    // These values arrive already cast from the Impl's bindings array.
    this.headerTextView = headerTextView;
    this.imageView = imageView;
    this.launchFancamBtn = launchFancamBtn;
  }

  public static ItemFancamLeagueBinding bind(@NonNull View view) {
    // Falls back to the app-wide default component, which is null unless one was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFancamLeagueBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_fancam_league.
    return (ItemFancamLeagueBinding)bind(component, view, R.layout.item_fancam_league);
  }
}
