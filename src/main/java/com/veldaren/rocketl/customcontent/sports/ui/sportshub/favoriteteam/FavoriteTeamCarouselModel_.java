/*
 * Describes one horizontal carousel row to Epoxy. It builds the carousel in code at full width and
 * wrapped height, hands the carousel its child models on bind and clears it on unbind. Setting the
 * models goes through onMutation, and the pre- and post-bind checks catch a model changed after it
 * was added or during binding. Equality and hash include the list, so Epoxy's diffing rebinds the
 * row only when its child models differ.
 */
package com.veldaren.rocketl.customcontent.sports.ui.sportshub.favoriteteam;

import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.List;

/**
 * Epoxy model for {@link FavoriteTeamCarousel}, in the form the Epoxy processor gives a
 * {@code @ModelView}: the view is built in code, match width and wrap height, and bind hands it
 * the models.
 */
public class FavoriteTeamCarouselModel_ extends EpoxyModel<FavoriteTeamCarousel>
    implements GeneratedModel<FavoriteTeamCarousel> {
  /**
   * Stays null until models() sets it.
   */
  private List<? extends EpoxyModel<?>> models_List;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Adds the model through Epoxy's debug-checked path once the base addTo has run.
    addWithDebugValidation(controller);
  }

  @Override
  public FavoriteTeamCarousel buildView(ViewGroup parent) {
    FavoriteTeamCarousel v = new FavoriteTeamCarousel(parent.getContext());
    // RecyclerView.LayoutParams because the row sits directly in the Epoxy RecyclerView; match
    // width and wrap height as the @ModelView declares.
    v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final FavoriteTeamCarousel object,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(final FavoriteTeamCarousel object) {
    super.bind(object);
    object.setModels(models_List);
  }

  @Override
  public void handlePostBind(final FavoriteTeamCarousel object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(FavoriteTeamCarousel object) {
    super.unbind(object);
    // Empties the carousel when its row is recycled, so the view keeps none of the old child
    // models.
    object.clear();
  }

  public FavoriteTeamCarouselModel_ models(List<? extends EpoxyModel<?>> models) {
    // A null list is rejected here rather than failing later in bind.
    if (models == null) {
      throw new IllegalArgumentException("models cannot be null");
    }
    // Runs before the field changes so Epoxy can throw if the model is edited after being added to
    // a controller.
    onMutation();
    this.models_List = models;
    return this;
  }

  @Override
  public FavoriteTeamCarouselModel_ id(@Nullable CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  protected int getDefaultLayout() {
    // Throws because the view comes from buildView, not from a layout resource.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof FavoriteTeamCarouselModel_)) return false;
    if (!super.equals(o)) return false;
    FavoriteTeamCarouselModel_ that = (FavoriteTeamCarouselModel_) o;
    // Compares the child lists by their own equals, so two equal lists of equal models count as
    // the same row.
    return models_List != null ? models_List.equals(that.models_List) : that.models_List == null;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (models_List != null ? models_List.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "FavoriteTeamCarouselModel_{models_List=" + models_List + "}" + super.toString();
  }
}
