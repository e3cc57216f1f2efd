/*
 * Extends the ad-unit list model with what an Epoxy controller needs: fluent setters for the ad
 * unit, ad manager and placement, id overloads, holder creation, a default row layout, and
 * value-based equals and hashCode. Each setter calls onMutation before storing its value. The add
 * and bind hooks check that the model's state has not changed since it was added, so attributes
 * must be set before addTo. equals and hashCode cover the three attributes plus whether each
 * listener is set, which lets the controller spot changed rows by comparison.
 */
package com.veldaren.rocketl.customcontent.productivity.email.data.epoxy.models;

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
import com.veldaren.rocketl.customcontent.productivity.email.data.epoxy.models.AdUnitModel.AdUnitHolder;
import com.myhomescreen.weather.R;

public class AdUnitModel_ extends AdUnitModel
    implements GeneratedModel<AdUnitHolder> {
  /**
   * Only whether these listeners are null counts for equality; the bound and unbound ones are
   * invoked from the bind and unbind hooks.
   */
  private OnModelBoundListener<AdUnitModel_, AdUnitHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<AdUnitModel_, AdUnitHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<AdUnitModel_, AdUnitHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<AdUnitModel_, AdUnitHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public EpoxyModel id(long id) {
    id_3(id);
        return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Called after super.addTo, so the debug checks see the model as added.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, final AdUnitHolder holderToBind,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final AdUnitHolder holderToBind, final int position) {
    // The bound listener runs before the second validation, so a listener that changes the model
    // makes that check fail.
    if(onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holderToBind, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(final AdUnitHolder holderToUnbind) {
    // The superclass unbinds first; only then is the optional unbound listener told.
    super.unbind(holderToUnbind);
    if(onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holderToUnbind);
    }
  }

  public AdUnitModel_ adUnit(com.veldaren.rocketl.ads.AdUnit adUnit) {
    // onMutation comes before the setter, so Epoxy can reject changes to a model already added to
    // a controller.
    onMutation();
    super.setAdUnit(adUnit);
    return this;
  }

  public AdUnitModel_ adManager(com.veldaren.rocketl.ads.AdManager adManager) {
    onMutation();
    super.setAdManager(adManager);
    return this;
  }

  public AdUnitModel_ placement(String placement) {
    onMutation();
    super.setPlacement(placement);
    return this;
  }

  public AdUnitModel_ id_3(long id) {
    super.id(id);
    return this;
  }

  /**
   * Takes a nullable key instead of a numeric id; both forms go to the superclass id methods.
   */
  public AdUnitModel_ id_4(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  protected AdUnitHolder createNewHolder() {
    return new AdUnitHolder();
  }

  @Override
  public boolean equals(Object super2) {
    if (super2 == this) return true;
    if (!(super2 instanceof AdUnitModel_)) return false;
    if (!super.equals(super2)) return false;
    AdUnitModel_  that = (AdUnitModel_) super2;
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
    // Each attribute comparison is null-aware: two nulls are equal, a null and a non-null differ,
    // and otherwise the attribute's own equals decides.
    if (getAdUnit() != null ? !getAdUnit().equals(that.getAdUnit()) : that.getAdUnit() != null) {
      return false;
    }
    if (getAdManager() != null ? !getAdManager().equals(that.getAdManager()) : that.getAdManager() != null) {
      return false;
    }
    if (getPlacement() != null ? !getPlacement().equals(that.getPlacement()) : that.getPlacement() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals field by field with multiplier 31. With no listeners and all three attributes
    // null, each of the seven steps adds 0, giving super.hashCode() times 31 to the seventh.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getAdUnit() != null ? getAdUnit().hashCode() : 0);
    result = 31 * result + (getAdManager() != null ? getAdManager().hashCode() : 0);
    result = 31 * result + (getPlacement() != null ? getPlacement().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The superclass text is appended after the closing brace.
    return "AdUnitModel_{" +
        "adUnit=" + getAdUnit() +
        ", adManager=" + getAdManager() +
        ", placement=" + getPlacement() +
        "}" + super.toString();
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Rows use the sponsored call-to-action layout unless another layout is set on the model.
    return R.layout.item_message_sponsored_cta;
  }
}
