/*
 * Exposes an arrow container, a title, a description and an OK button as final fields, which the
 * subclass fills from its mapped view array during construction.
 */
package com.veldaren.rocketl.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base type for dialog_shield_spotlight_guide, with the 4 views its callers read.
 */
public abstract class DialogShieldSpotlightGuideBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout spotlightArrowContainer;

  @NonNull
  public final TextView spotlightDescription;

  @NonNull
  public final Button spotlightOkBtn;

  @NonNull
  public final TextView spotlightTitle;

  /**
   * The parameter order is container, description, button, title, and the subclass must follow it
   * when passing its mapped slots.
   */
  protected DialogShieldSpotlightGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout spotlightArrowContainer,
      TextView spotlightDescription,
      Button spotlightOkBtn,
      TextView spotlightTitle) {
    // super runs first, as Java requires, then each view is stored once.
    super(_bindingComponent, _root, _localFieldCount);
    this.spotlightArrowContainer = spotlightArrowContainer;
    this.spotlightDescription = spotlightDescription;
    this.spotlightOkBtn = spotlightOkBtn;
    this.spotlightTitle = spotlightTitle;
  }
}
