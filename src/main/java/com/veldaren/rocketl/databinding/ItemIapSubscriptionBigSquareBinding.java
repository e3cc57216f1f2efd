/*
 * Declares the binding type for item_iap_subscription_big_square: a base class that exposes
 * fifteen views as public final fields, filled once by its constructor, plus static inflate
 * methods that build an instance from the layout. The three-argument inflate passes the library's
 * default binding component to the four-argument form. That form has
 * ViewDataBinding.inflateInternal inflate the layout resource and return the binding tied to it.
 * The subclass that maps the layout's views supplies each field in constructor order, which is
 * alphabetical and so does not follow the view order inside the layout.
 */
package com.veldaren.rocketl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.myhomescreen.weather.R;

/**
 * Base type for item_iap_subscription_big_square, with the 15 views its callers read.
 */
public abstract class ItemIapSubscriptionBigSquareBinding extends ViewDataBinding {
  @NonNull
  public final ImageView checkOne;

  @NonNull
  public final ImageView checkThree;

  @NonNull
  public final ImageView checkTwo;

  @NonNull
  public final ImageView checkZero;

  @NonNull
  public final TextView descriptionLineOne;

  @NonNull
  public final TextView descriptionLineThree;

  @NonNull
  public final TextView descriptionLineTwo;

  @NonNull
  public final TextView descriptionLineZero;

  @NonNull
  public final TextView descriptionTitle;

  /**
   * Declared as a plain View, so callers can only use View methods on it without a cast.
   */
  @NonNull
  public final View divLine;

  @NonNull
  public final TextView priceText;

  /**
   * The card is the layout's root view itself.
   */
  @NonNull
  public final CardView rootCard;

  @NonNull
  public final LinearLayout subscriptionConstraintRoot;

  @NonNull
  public final TextView subtitleTv;

  @NonNull
  public final TextView titleTv;

  /**
   * _localFieldCount is the number of observable fields the base class tracks, and the subclass
   * passes 0.
   */
  protected ItemIapSubscriptionBigSquareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView checkOne,
      ImageView checkThree,
      ImageView checkTwo,
      ImageView checkZero,
      TextView descriptionLineOne,
      TextView descriptionLineThree,
      TextView descriptionLineTwo,
      TextView descriptionLineZero,
      TextView descriptionTitle,
      View divLine,
      TextView priceText,
      CardView rootCard,
      LinearLayout subscriptionConstraintRoot,
      TextView subtitleTv,
      TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkOne = checkOne;
    this.checkThree = checkThree;
    this.checkTwo = checkTwo;
    this.checkZero = checkZero;
    this.descriptionLineOne = descriptionLineOne;
    this.descriptionLineThree = descriptionLineThree;
    this.descriptionLineTwo = descriptionLineTwo;
    this.descriptionLineZero = descriptionLineZero;
    this.descriptionTitle = descriptionTitle;
    this.divLine = divLine;
    this.priceText = priceText;
    this.rootCard = rootCard;
    this.subscriptionConstraintRoot = subscriptionConstraintRoot;
    this.subtitleTv = subtitleTv;
    this.titleTv = titleTv;
  }

  @NonNull
  public static ItemIapSubscriptionBigSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies DataBindingUtil's default component, so a caller that holds none gets the same
    // binding as the four-argument form with that value.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemIapSubscriptionBigSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates item_iap_subscription_big_square and returns the binding attached
    // to its root, typed by the explicit generic argument.
    return ViewDataBinding.<ItemIapSubscriptionBigSquareBinding>inflateInternal(inflater, R.layout.item_iap_subscription_big_square, parent, attachToParent, component);
  }
}
