package com.veldaren.rocketl.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base type for item_shield_notification_detail. No caller reads its views or sets variables, so
 * it has only the constructor the generated subclass calls.
 */
public abstract class ItemShieldNotificationDetailBinding extends ViewDataBinding {
  protected ItemShieldNotificationDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
