/*
 * Exposes three views of the blocked email detail layout (an image view, a recycler view and a
 * text view) and inflates the layout with no parent.
 */
package com.veldaren.rocketl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.myhomescreen.weather.R;

/**
 * Base type for fragment_blocked_email_detail, with the 3 views its callers read.
 */
public abstract class FragmentBlockedEmailDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBackBtn;

  @NonNull
  public final RecyclerView rvBlockedEmailDetail;

  @NonNull
  public final TextView tvBlockedEmailNoEmail;

  /**
   * The views are assigned to the public final fields in the order given, so the caller must pass
   * them in exactly this order.
   */
  protected FragmentBlockedEmailDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBackBtn,
      RecyclerView rvBlockedEmailDetail,
      TextView tvBlockedEmailNoEmail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBackBtn = ivBackBtn;
    this.rvBlockedEmailDetail = rvBlockedEmailDetail;
    this.tvBlockedEmailNoEmail = tvBlockedEmailNoEmail;
  }

  @NonNull
  public static FragmentBlockedEmailDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload with DataBindingUtil's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Kept alongside the one-argument overload, which supplies the default component itself.
   */
  @Deprecated
  @NonNull
  public static FragmentBlockedEmailDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the root gets default layout params until it is attached.
    return ViewDataBinding.<FragmentBlockedEmailDetailBinding>inflateInternal(inflater, R.layout.fragment_blocked_email_detail, null, false, component);
  }
}
