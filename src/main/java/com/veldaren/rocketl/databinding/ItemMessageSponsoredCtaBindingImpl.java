/*
 * Binds the item_message_sponsored_cta layout, a LinearLayout root holding five id-tagged views,
 * and carries one variable, adUnit. The public constructor has mapBindings fill a six-slot array.
 * The private constructor hands slots 1 to 5 to the base class, keeps slot 0 as the root, then
 * calls invalidateAll to mark the binding dirty. setVariable routes the adUnit id to setAdUnit,
 * which stores the value, sets flag 0x1 and asks for a rebind. executeBindings then takes and
 * zeroes every flag under the binding's own lock without writing to any view.
 */
package com.veldaren.rocketl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.myhomescreen.weather.R;

public class ItemMessageSponsoredCtaBindingImpl extends ItemMessageSponsoredCtaBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts are declared, so mapBindings has no nested bindings to build.
        sIncludes = null;
        // Each id is mapped to its slot in the bindings array; slot 0 is taken by the root, which
        // is why the numbering starts at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.spon_iv, 1);
        sViewsWithIds.put(R.id.spon_sender, 2);
        sViewsWithIds.put(R.id.spon_subject, 3);
        sViewsWithIds.put(R.id.spon_hotspot, 4);
        sViewsWithIds.put(R.id.spon_cta, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemMessageSponsoredCtaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 6 is the root plus the five mapped ids, so a sixth id added to sViewsWithIds
        // would need this count raised as well.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemMessageSponsoredCtaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed in slot order 5, 4, 1, 2, 3 rather than by index, so spon_cta is
        // the first TextView argument and spon_iv is the only ImageView.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the root carried once mapBindings has finished reading it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1 (0x2); a later setAdUnit ORs in 0x1, giving 0x3 until
                // executeBindings zeroes it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id leaves the binding untouched and makes the method return false.
        if (com.veldaren.rocketl.BR.adUnit == variableId) {
            setAdUnit((com.veldaren.rocketl.ads.AdUnit) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdUnit(@Nullable com.veldaren.rocketl.ads.AdUnit AdUnit) {
        this.mAdUnit = AdUnit;
        synchronized(this) {
            // The OR keeps a flag already pending from invalidateAll, for example 0x2 | 0x1 = 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.veldaren.rocketl.BR.adUnit);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing inside one lock means a flag set by setAdUnit after this point
            // survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adUnit
        flag 1 (0x2L): null
    flag mapping end*/
}
