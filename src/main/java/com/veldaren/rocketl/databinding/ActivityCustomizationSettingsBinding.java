/*
 * Holds typed references to eight views of one settings layout, so callers reach them without
 * lookups by id. The views arrive only through the protected constructor, which a subclass calls
 * after matching each view to its id. The fields are final, so they stay fixed for the life of the
 * binding. The super call hands the binding component, root view and count of observed local
 * fields to ViewDataBinding before any field is set.
 */
package com.veldaren.rocketl.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Base type for activity_customization_settings, with the 8 views its callers read.
 */
public abstract class ActivityCustomizationSettingsBinding extends ViewDataBinding {
  @NonNull
  public final TextView disableEnableNotifPermText;

  @NonNull
  public final LinearLayout hideAppLockItem;

  @NonNull
  public final TextView hideShowIconText;

  @NonNull
  public final LinearLayout notificationPermissionItem;

  @NonNull
  public final LinearLayout passRecoveryItem;

  @NonNull
  public final LinearLayout resetPassItem;

  @NonNull
  public final TextView securityQuestionText;

  @NonNull
  public final Toolbar securitySettingsToolbar;

  /**
   * Parameters are in alphabetical order of field name, and a subclass must pass its views in this
   * same order.
   */
  protected ActivityCustomizationSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView disableEnableNotifPermText,
      LinearLayout hideAppLockItem,
      TextView hideShowIconText,
      LinearLayout notificationPermissionItem,
      LinearLayout passRecoveryItem,
      LinearLayout resetPassItem,
      TextView securityQuestionText,
      Toolbar securitySettingsToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.disableEnableNotifPermText = disableEnableNotifPermText;
    this.hideAppLockItem = hideAppLockItem;
    this.hideShowIconText = hideShowIconText;
    this.notificationPermissionItem = notificationPermissionItem;
    this.passRecoveryItem = passRecoveryItem;
    this.resetPassItem = resetPassItem;
    this.securityQuestionText = securityQuestionText;
    this.securitySettingsToolbar = securitySettingsToolbar;
  }
}
