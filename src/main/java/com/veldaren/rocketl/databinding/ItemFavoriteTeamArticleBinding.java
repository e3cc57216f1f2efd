/*
 * Gives callers typed access to seven views of item_favorite_team_article: a title, a main image,
 * a team logo in its card, and a URL row with its own icon and text. The Impl subclass supplies
 * them through the protected constructor. bind looks the binding up by layout id and casts it to
 * this type.
 */
package com.veldaren.rocketl.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.myhomescreen.weather.R;

/**
 * Base type for item_favorite_team_article, with the 7 views its callers read.
 */
public abstract class ItemFavoriteTeamArticleBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentUrlLayout;

  @NonNull
  public final ImageView displayUrlImageView;

  @NonNull
  public final TextView displayUrlTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CardView teamLogoContainer;

  @NonNull
  public final ImageView teamLogoView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Parameters are in alphabetical order of field name, not in the order of the views' slots, so
   * the Impl maps each slot explicitly.
   */
  protected ItemFavoriteTeamArticleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentUrlLayout,
      ImageView displayUrlImageView,
      TextView displayUrlTextView,
      ImageView imageView,
      CardView teamLogoContainer,
      ImageView teamLogoView,
      TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentUrlLayout = contentUrlLayout;
    this.displayUrlImageView = displayUrlImageView;
    this.displayUrlTextView = displayUrlTextView;
    this.imageView = imageView;
    this.teamLogoContainer = teamLogoContainer;
    this.teamLogoView = teamLogoView;
    this.titleTextView = titleTextView;
  }

  public static ItemFavoriteTeamArticleBinding bind(@NonNull View view) {
    // Passes the app-wide default component, which is null unless one was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFavoriteTeamArticleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_favorite_team_article.
    return (ItemFavoriteTeamArticleBinding)bind(component, view, R.layout.item_favorite_team_article);
  }
}
