/*
 * Gives callers typed access to three views of item_fancam_carousel and a way to get this binding
 * from an already inflated view. The Impl subclass supplies the views through the protected
 * constructor. bind looks the binding up by layout id and casts it to this type.
 */
package com.veldaren.rocketl.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.myhomescreen.weather.R;

/**
 * Base type for item_fancam_carousel, with the 3 views its callers read.
 */
public abstract class ItemFancamCarouselBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView fancamAnimation;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CardView launchFancamBtn;

  protected ItemFancamCarouselBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView fancamAnimation,
      ImageView imageView,
      CardView launchFancamBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    // The Impl passes these views as already cast entries of its bindings array.
    this.fancamAnimation = fancamAnimation;
    this.imageView = imageView;
    this.launchFancamBtn = launchFancamBtn;
  }

  public static ItemFancamCarouselBinding bind(@NonNull View view) {
    // Uses the default component set for the whole app, which is null when none was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFancamCarouselBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_fancam_carousel.
    return (ItemFancamCarouselBinding)bind(component, view, R.layout.item_fancam_carousel);
  }
}
