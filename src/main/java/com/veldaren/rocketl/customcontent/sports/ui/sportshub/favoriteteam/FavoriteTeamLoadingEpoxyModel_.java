/*
 * Wraps FavoriteTeamLoadingEpoxyModel as an Epoxy model that inflates layout_loading_favorite_team
 * into a fresh Holder. Once the model is added to a controller, Epoxy records its state and checks
 * it again before and after each bind, so any change made after adding is reported. Optional bound
 * and unbound listeners run from the bind and unbind hooks. Equality and hash code add to the base
 * class only whether each listener is set, so they stay stable for Epoxy's diffing.
 */
package com.veldaren.rocketl.customcontent.sports.ui.sportshub.favoriteteam;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.myhomescreen.weather.R;

public class FavoriteTeamLoadingEpoxyModel_ extends FavoriteTeamLoadingEpoxyModel
    implements GeneratedModel<FavoriteTeamLoadingEpoxyModel.Holder> {
  /**
   * The four listener slots hold optional callbacks; the bound and unbound ones are invoked from
   * handlePostBind and unbind, and equals/hashCode look only at whether each slot is null.
   */
  private OnModelBoundListener<FavoriteTeamLoadingEpoxyModel_, FavoriteTeamLoadingEpoxyModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<FavoriteTeamLoadingEpoxyModel_, FavoriteTeamLoadingEpoxyModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<FavoriteTeamLoadingEpoxyModel_, FavoriteTeamLoadingEpoxyModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<FavoriteTeamLoadingEpoxyModel_, FavoriteTeamLoadingEpoxyModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public EpoxyModel id(long id) {
    // Routes through id_3 so both id entry points set the id the same way, through the base
    // EpoxyModel.id(long).
    id_3(id);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state at add time, which is the baseline that
    // validateStateHasNotChangedSinceAdded compares against in the bind hooks.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final FavoriteTeamLoadingEpoxyModel.Holder object, final int position) {
    // Runs before the holder is bound, so a setter called after addTo is caught here rather than
    // showing as a stale row.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final FavoriteTeamLoadingEpoxyModel.Holder object, final int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // The listener runs first and the check follows, so a listener that changes the model is
    // reported as a change during bind.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(FavoriteTeamLoadingEpoxyModel.Holder object) {
    // The base unbind runs before the listener, so the listener sees the holder after the base
    // cleanup.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  public FavoriteTeamLoadingEpoxyModel_ id_3(long id) {
    super.id(id);
    return this;
  }

  public FavoriteTeamLoadingEpoxyModel_ id_4(@Nullable CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  protected FavoriteTeamLoadingEpoxyModel.Holder createNewHolder() {
    return new Holder();
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.layout_loading_favorite_team;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof FavoriteTeamLoadingEpoxyModel_)) {
      return false;
    }
    // The base-class state must match before the listener slots are compared.
    if (!super.equals(o)) {
      return false;
    }
    FavoriteTeamLoadingEpoxyModel_ that = (FavoriteTeamLoadingEpoxyModel_) o;
    // Listeners are compared by presence, not identity, so two models holding different callback
    // instances still count as equal and do not force a rebind.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals by adding 1 or 0 per listener; with base hash h and only the bound listener
    // set, the result is h*923521 + 29791, wrapping on int overflow.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "FavoriteTeamLoadingEpoxyModel_{}" + super.toString();
  }
}
