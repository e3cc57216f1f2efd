/*
 * Declares the four views of a password recovery layout that callers read: the toolbar, the
 * description text, the answer field and the save button. The protected constructor stores the
 * views its subclass found, as final fields that stay the same after construction.
 */
package com.veldaren.rocketl.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Base type for fragment_password_recovery, with the 4 views its callers read.
 */
public abstract class FragmentPasswordRecoveryBinding extends ViewDataBinding {
  @NonNull
  public final EditText passRecoveryAnswer;

  @NonNull
  public final TextView passRecoveryDescription;

  @NonNull
  public final Button passRecoverySaveBtn;

  @NonNull
  public final Toolbar passRecoveryToolbar;

  /**
   * The parameter order is fixed; the subclass passes its cast views in exactly this order.
   */
  protected FragmentPasswordRecoveryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText passRecoveryAnswer,
      TextView passRecoveryDescription,
      Button passRecoverySaveBtn,
      Toolbar passRecoveryToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.passRecoveryAnswer = passRecoveryAnswer;
    this.passRecoveryDescription = passRecoveryDescription;
    this.passRecoverySaveBtn = passRecoverySaveBtn;
    this.passRecoveryToolbar = passRecoveryToolbar;
  }
}
