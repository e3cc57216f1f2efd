/*
 * Declares item_hide_app_view's three views and its two variables, an App and a
 * HideAppsClickListener. The Impl subclass supplies the views and implements the setters, which
 * store into the protected fields and schedule a rebind. The getters just return those fields,
 * which stay null until set.
 */
package com.veldaren.rocketl.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.veldaren.rocketl.customcontent.shield.data.models.App;
import com.veldaren.rocketl.customcontent.shield.ui.clicklisteners.HideAppsClickListener;

/**
 * Base type for item_hide_app_view, with the 3 views its callers read and the variables app,
 * hideAppClickListener.
 */
public abstract class ItemHideAppViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final ImageView appLockBtn;

  @NonNull
  public final TextView appName;

  @Bindable
  protected App mApp;

  @Bindable
  protected HideAppsClickListener mHideAppClickListener;

  protected ItemHideAppViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView appIcon,
      ImageView appLockBtn,
      TextView appName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appIcon = appIcon;
    this.appLockBtn = appLockBtn;
    this.appName = appName;
  }

  /**
   * Left abstract so the Impl can mark its own dirty flag for this variable.
   */
  public abstract void setApp(@Nullable App app);

  @Nullable
  public App getApp() {
    return mApp;
  }

  public abstract void setHideAppClickListener(@Nullable HideAppsClickListener hideAppClickListener);

  @Nullable
  public HideAppsClickListener getHideAppClickListener() {
    return mHideAppClickListener;
  }
}
