/*
 * Concrete binding for layout_coupons_main_view: the constructor collects the root LinearLayout
 * and four id-tagged views into a five-slot array, passes the four to the base class, links the
 * root to this binding and sets the one dirty bit. With no variables or observable fields,
 * setVariable and onFieldChange change nothing. executeBindings only zeroes the flags, which is
 * what ends hasPendingBindings returning true.
 */
package com.veldaren.rocketl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutCouponsMainViewBindingImpl extends LayoutCouponsMainViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots are search box 1, category tabs 2, progress bar 3 and page container 4; the root
        // takes slot 0, giving the 5 passed to mapBindings.
        sViewsWithIds.put(com.myhomescreen.weather.R.id.editText_coupons_search, 1);
        sViewsWithIds.put(com.myhomescreen.weather.R.id.tabLayout_coupons_categories, 2);
        sViewsWithIds.put(com.myhomescreen.weather.R.id.progressBar_coupons_main, 3);
        sViewsWithIds.put(com.myhomescreen.weather.R.id.frameLayout_coupon_container, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutCouponsMainViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutCouponsMainViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base parameter order: the FrameLayout from slot 4 goes second and the
        // TabLayout from slot 2 goes last.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ProgressBar) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            );
        // A root that is not a LinearLayout fails here with ClassCastException.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Returns true for every id without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
