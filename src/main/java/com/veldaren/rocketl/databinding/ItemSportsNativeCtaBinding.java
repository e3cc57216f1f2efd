/*
 * Gives typed access to the four views of item_sports_native_cta and holds its bindable AdUnit.
 * The generated subclass fills the final view fields and implements setAdUnit. The static bind
 * methods wrap a view that is already inflated.
 */
package com.veldaren.rocketl.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.myhomescreen.weather.R;
import com.veldaren.rocketl.ads.AdUnit;

/**
 * Base type for item_sports_native_cta, with the 4 views its callers read and the variable adUnit.
 */
public abstract class ItemSportsNativeCtaBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView seeItBtn;

  @NonNull
  public final TextView textViewBody;

  @NonNull
  public final TextView textViewHeadline;

  /**
   * Last value passed to setAdUnit, null until the first call; getAdUnit returns it unchanged.
   */
  @Bindable
  protected AdUnit mAdUnit;

  /**
   * The subclass supplies the views in this parameter order; the fields are final, so they stay
   * fixed for the binding's life.
   */
  protected ItemSportsNativeCtaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView,
      TextView seeItBtn,
      TextView textViewBody,
      TextView textViewHeadline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.seeItBtn = seeItBtn;
    this.textViewBody = textViewBody;
    this.textViewHeadline = textViewHeadline;
  }

  public abstract void setAdUnit(@Nullable AdUnit adUnit);

  @Nullable
  public AdUnit getAdUnit() {
    return mAdUnit;
  }

  public static ItemSportsNativeCtaBinding bind(@NonNull View view) {
    // The default DataBindingComponent is null unless the app has installed one through
    // DataBindingUtil.setDefaultComponent.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSportsNativeCtaBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_sports_native_cta.
    return (ItemSportsNativeCtaBinding)bind(component, view, R.layout.item_sports_native_cta);
  }
}
