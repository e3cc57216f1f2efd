/*
 * Declares the abstract binding for the lockscreen snippet layout. The constructor receives every
 * view found in the layout, from the code view and number keys to the containers. Only the root
 * RelativeLayout is kept as a field, so it is the only view reachable through this type.
 */
package com.veldaren.rocketl.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.veldaren.rocketl.lockscreen.newlockscreen.ui.LockscreenCodeView;

public abstract class LayoutLockscreenSnippetBinding extends ViewDataBinding {
  public final RelativeLayout lockscreenView;

  protected LayoutLockscreenSnippetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LockscreenCodeView codeView, TextView key0, TextView key1, TextView key2, TextView key3,
      TextView key4, TextView key5, TextView key6, TextView key7, TextView key8, TextView key9,
      ImageView keyBack, ImageView keyNext, ImageView lockscreenAppIcon,
      LinearLayout lockscreenAppInfoContainer, TextView lockscreenAppName,
      LinearLayout lockscreenFingerprintContainer, TextView lockscreenFingerprintText,
      LinearLayout lockscreenPinContainer, TextView lockscreenTitle,
      RelativeLayout lockscreenView) {
    // The local field count goes straight to the base class; the subclass passes 0 because it
    // observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.lockscreenView = lockscreenView;
  }
}
