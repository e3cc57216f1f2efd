/*
 * Exposes the three views of item_sports_team that callers read and creates bindings by inflating
 * that layout; the final fields are filled once by the generated subclass.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.myhomescreen.weather.R;

/**
 * Base type for item_sports_team, with the 3 views its callers read.
 */
public abstract class ItemSportsTeamBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView logoIv;

  @NonNull
  public final TextView teamNameTv;

  /**
   * Called from the subclass, which passes the views found in slots 1 to 3 in this parameter
   * order.
   */
  protected ItemSportsTeamBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container,
      ImageView logoIv,
      TextView teamNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.logoIv = logoIv;
    this.teamNameTv = teamNameTv;
  }

  @NonNull
  public static ItemSportsTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSportsTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates item_sports_team through DataBindingUtil, which builds the matching
    // subclass. When attachToParent is false, parent only supplies layout params, and a null
    // parent leaves the root without them.
    return ViewDataBinding.<ItemSportsTeamBinding>inflateInternal(inflater, R.layout.item_sports_team, parent, attachToParent, component);
  }
}
