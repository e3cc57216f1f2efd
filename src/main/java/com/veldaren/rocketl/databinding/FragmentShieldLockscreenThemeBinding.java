/*
 * Holds final references to seven views of fragment_shield_lockscreen_theme: a toolbar, a preview
 * card and its image, a background selector list, a bar layout, and two text views for cancelling
 * and applying changes. A subclass locates these views in the inflated tree and passes them in, so
 * each field is set once in the constructor and then read directly by callers.
 */
package com.veldaren.rocketl.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base type for fragment_shield_lockscreen_theme, with the 7 views its callers read.
 */
public abstract class FragmentShieldLockscreenThemeBinding extends ViewDataBinding {
  @NonNull
  public final TextView applyChanges;

  @NonNull
  public final RecyclerView backgroundSelectorRv;

  @NonNull
  public final TextView cancelChanges;

  @NonNull
  public final CardView lockscreenPreviewCv;

  @NonNull
  public final ImageView lockscreenPreviewIv;

  @NonNull
  public final LinearLayout saveChangesBar;

  @NonNull
  public final Toolbar themesToolbar;

  protected FragmentShieldLockscreenThemeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView applyChanges,
      RecyclerView backgroundSelectorRv,
      TextView cancelChanges,
      CardView lockscreenPreviewCv,
      ImageView lockscreenPreviewIv,
      LinearLayout saveChangesBar,
      Toolbar themesToolbar) {
    // The base constructor runs first, and the seven assignments follow the parameter order;
    // applyChanges and cancelChanges are both TextView, so swapping those two arguments would
    // still compile but mix up the views.
    super(_bindingComponent, _root, _localFieldCount);
    this.applyChanges = applyChanges;
    this.backgroundSelectorRv = backgroundSelectorRv;
    this.cancelChanges = cancelChanges;
    this.lockscreenPreviewCv = lockscreenPreviewCv;
    this.lockscreenPreviewIv = lockscreenPreviewIv;
    this.saveChangesBar = saveChangesBar;
    this.themesToolbar = themesToolbar;
  }
}
