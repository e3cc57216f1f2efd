/*
 * Hands eight views of the FAQ layout, seven question texts and the title toolbar, from a
 * generated subclass to callers as final public fields. The subclass finds them and passes them to
 * the protected constructor, which stores each one unchanged; no variable is bound, so nothing
 * else is held.
 */
package com.veldaren.rocketl.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Base type for fragment_faq, with the 8 views its callers read.
 */
public abstract class FragmentFaqBinding extends ViewDataBinding {
  @NonNull
  public final TextView shieldFaqDefaultQ;

  @NonNull
  public final TextView shieldFaqHideQ;

  @NonNull
  public final TextView shieldFaqLauncherQ;

  @NonNull
  public final TextView shieldFaqLockQ;

  @NonNull
  public final TextView shieldFaqPinResetQ;

  @NonNull
  public final Toolbar shieldFaqTitle;

  @NonNull
  public final TextView shieldFaqUndefaultQ;

  @NonNull
  public final TextView shieldFaqUninstallQ;

  /**
   * Seven parameters share the TextView type, so passing them in the wrong order still compiles
   * but puts each question on the wrong field.
   */
  protected FragmentFaqBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView shieldFaqDefaultQ,
      TextView shieldFaqHideQ,
      TextView shieldFaqLauncherQ,
      TextView shieldFaqLockQ,
      TextView shieldFaqPinResetQ,
      Toolbar shieldFaqTitle,
      TextView shieldFaqUndefaultQ,
      TextView shieldFaqUninstallQ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shieldFaqDefaultQ = shieldFaqDefaultQ;
    this.shieldFaqHideQ = shieldFaqHideQ;
    this.shieldFaqLauncherQ = shieldFaqLauncherQ;
    this.shieldFaqLockQ = shieldFaqLockQ;
    this.shieldFaqPinResetQ = shieldFaqPinResetQ;
    this.shieldFaqTitle = shieldFaqTitle;
    this.shieldFaqUndefaultQ = shieldFaqUndefaultQ;
    this.shieldFaqUninstallQ = shieldFaqUninstallQ;
  }
}
