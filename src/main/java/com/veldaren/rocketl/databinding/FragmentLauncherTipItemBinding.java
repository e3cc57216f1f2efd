/*
 * Declares the six views of a tip item layout that callers read, and the inflate methods that
 * build a binding for it. The protected constructor only stores the views its subclass passes in.
 * Both inflate overloads end in inflateInternal with the fragment_launcher_tip_item layout; the
 * three-argument one adds DataBindingUtil's default component.
 */
package com.veldaren.rocketl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.myhomescreen.weather.R;

/**
 * Base type for fragment_launcher_tip_item, with the 6 views its callers read.
 */
public abstract class FragmentLauncherTipItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvTipPremium;

  @NonNull
  public final ImageView ivTipIcon;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final TextView tvTipDescription;

  @NonNull
  public final TextView tvTipPremium;

  @NonNull
  public final TextView tvTipTitle;

  /**
   * The fields are final and set only here, so each one keeps the view the subclass found for it.
   */
  protected FragmentLauncherTipItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvTipPremium,
      ImageView ivTipIcon,
      LottieAnimationView lottieAnimationView,
      TextView tvTipDescription,
      TextView tvTipPremium,
      TextView tvTipTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvTipPremium = cvTipPremium;
    this.ivTipIcon = ivTipIcon;
    this.lottieAnimationView = lottieAnimationView;
    this.tvTipDescription = tvTipDescription;
    this.tvTipPremium = tvTipPremium;
    this.tvTipTitle = tvTipTitle;
  }

  @NonNull
  public static FragmentLauncherTipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes whatever component DataBindingUtil currently holds as its default.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLauncherTipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout into parent, attaching it only when attachToParent is
    // true, and returns the binding built for it, with the component passed as given.
    return ViewDataBinding.<FragmentLauncherTipItemBinding>inflateInternal(inflater, R.layout.fragment_launcher_tip_item, parent, attachToParent, component);
  }
}
