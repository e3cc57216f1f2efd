/*
 * Extends the color palette list model for an Epoxy controller: fluent setters for the palette and
 * the selection listener, a numeric id overload, holder creation, a default layout, and the equals
 * and hashCode used to tell whether a row changed. Setters call onMutation before storing, and the
 * add and bind hooks verify that the state is unchanged since the model was added. Because the
 * listener takes part in equals, supplying a listener that compares unequal to the previous one
 * makes the row count as changed.
 */
package com.veldaren.rocketl.customcontent.productivity.email.data.epoxy.models;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.myhomescreen.weather.R;

public class ColorPaletteModel_ extends ColorPaletteModel
    implements GeneratedModel<Holder> {
  /**
   * Compared only by presence in equals and hashCode.
   */
  private OnModelBoundListener<ColorPaletteModel_, Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ColorPaletteModel_, Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ColorPaletteModel_, Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ColorPaletteModel_, Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public EpoxyModel id(long id) {
    // Delegates to id_3, which sets the id on the superclass and returns this instance.
    id_3(id);
        return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, final Holder holderToBind,
      final int position) {
    // Fails if a setter ran between adding the model and binding it.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final Holder holderToBind, final int position) {
    // Listener first, then validation, so changes made during binding or by the listener are
    // caught.
    if(onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holderToBind, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(final Holder holderToUnbind) {
    // Superclass unbind runs before the optional unbound listener.
    super.unbind(holderToUnbind);
    if(onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holderToUnbind);
    }
  }

  public ColorPaletteModel_ colorPalette(com.veldaren.rocketl.customcontent.productivity.email.vo.ColorPalette colorPalette) {
    // onMutation guards the change, so the palette must be set before the model is added.
    onMutation();
    super.setColorPalette(colorPalette);
    return this;
  }

  public ColorPaletteModel_ listener(com.veldaren.rocketl.customcontent.productivity.email.data.epoxy.controllers.OnColorPaletteSelectedListener listener) {
    // Same guard as the palette setter applies to the listener.
    onMutation();
    super.setListener(listener);
    return this;
  }

  public ColorPaletteModel_ id_3(long id) {
    super.id(id);
    return this;
  }

  @Override
  protected Holder createNewHolder() {
    return new Holder();
  }

  @Override
  public boolean equals(Object super2) {
    if (super2 == this) return true;
    if (!(super2 instanceof ColorPaletteModel_)) return false;
    if (!super.equals(super2)) return false;
    ColorPaletteModel_  that = (ColorPaletteModel_) super2;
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
    if (getColorPalette() != null ? !getColorPalette().equals(that.getColorPalette()) : that.getColorPalette() != null) {
      return false;
    }
    // The listener is compared with its own equals, so two distinct listener objects without an
    // equals override make the models unequal.
    if (getListener() != null ? !getListener().equals(that.getListener()) : that.getListener() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Same scheme as equals with multiplier 31; with no listeners and both attributes null, the
    // six steps give super.hashCode() times 31 to the sixth.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getColorPalette() != null ? getColorPalette().hashCode() : 0);
    result = 31 * result + (getListener() != null ? getListener().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ColorPaletteModel_{" +
        "colorPalette=" + getColorPalette() +
        ", listener=" + getListener() +
        "}" + super.toString();
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Rows use the color palette adapter layout unless another layout is set on the model.
    return R.layout.adapter_color_palette;
  }
}
