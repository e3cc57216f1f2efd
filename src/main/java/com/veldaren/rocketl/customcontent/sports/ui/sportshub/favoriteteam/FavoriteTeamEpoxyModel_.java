/*
 * Epoxy model for one favourite-team article row, inflated from item_favorite_team_article, with a
 * new Holder for each created view. Its chainable setters record each mutation before storing
 * content, listener and league in the base model. The bind hooks check the model was not changed
 * after it was added or while it was bound. Equality and hash use all three values, so the row
 * rebinds when any of them differs, the listener included.
 */
package com.veldaren.rocketl.customcontent.sports.ui.sportshub.favoriteteam;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.myhomescreen.weather.R;
import com.veldaren.rocketl.customcontent.sports.data.controller.ContentFeedController;
import com.veldaren.rocketl.customcontent.sports.data.vo.ContentFeedArticle;

/**
 * Epoxy model for one favourite-team article, in the form the Epoxy processor gives
 * {@link FavoriteTeamEpoxyModel}: chainable attribute setters, and equality on the attributes.
 */
public class FavoriteTeamEpoxyModel_ extends FavoriteTeamEpoxyModel
    implements GeneratedModel<FavoriteTeamEpoxyModel.Holder> {

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Adds the model through Epoxy's debug-checked path once the base addTo has run.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final FavoriteTeamEpoxyModel.Holder object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final FavoriteTeamEpoxyModel.Holder object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public FavoriteTeamEpoxyModel_ content(@Nullable ContentFeedArticle content) {
    // Called before the change so Epoxy can throw if this model is edited after being added; the
    // same holds for the other two setters.
    onMutation();
    super.setContent(content);
    return this;
  }

  public FavoriteTeamEpoxyModel_ contentListener(@Nullable ContentFeedController.OnContentListener contentListener) {
    onMutation();
    super.setContentListener(contentListener);
    return this;
  }

  public FavoriteTeamEpoxyModel_ league(@Nullable String league) {
    onMutation();
    super.setLeague(league);
    return this;
  }

  @Override
  public FavoriteTeamEpoxyModel_ id(@Nullable CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  protected FavoriteTeamEpoxyModel.Holder createNewHolder(ViewParent parent) {
    // Each view gets a fresh Holder, which Epoxy binds to the inflated row.
    return new Holder();
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.item_favorite_team_article;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof FavoriteTeamEpoxyModel_)) return false;
    if (!super.equals(o)) return false;
    FavoriteTeamEpoxyModel_ that = (FavoriteTeamEpoxyModel_) o;
    if (getContent() != null ? !getContent().equals(that.getContent()) : that.getContent() != null) {
      return false;
    }
    // The listener is compared by its equals; with plain identity equality, a new listener object
    // on each build makes the model unequal and the row rebinds.
    if (getContentListener() != null ? !getContentListener().equals(that.getContentListener()) : that.getContentListener() != null) {
      return false;
    }
    // Two models with a null league and otherwise equal values count as equal.
    return getLeague() != null ? getLeague().equals(that.getLeague()) : that.getLeague() == null;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (getContent() != null ? getContent().hashCode() : 0);
    result = 31 * result + (getContentListener() != null ? getContentListener().hashCode() : 0);
    result = 31 * result + (getLeague() != null ? getLeague().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Leaves out the listener, though equals and hashCode use it.
    return "FavoriteTeamEpoxyModel_{content=" + getContent() + ", league=" + getLeague() + "}" + super.toString();
  }
}
