/*
 * Builds the binding for the customization settings layout. The public constructor walks the
 * inflated tree with mapBindings, which puts the root in slot 0 and each view listed in
 * sViewsWithIds in its slot, and the private constructor hands those views to the base class. The
 * layout has no variables and no observed fields, so the dirty flag only tracks whether a bind
 * pass is pending, and executeBindings just clears it. Every flag read and write happens under the
 * object's lock.
 */
package com.veldaren.rocketl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.myhomescreen.weather.R;

public class ActivityCustomizationSettingsBindingImpl extends ActivityCustomizationSettingsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id to slot table; slots 1 to 8 here plus the root at 0 give the array size of 9 passed
        // to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.security_settings_toolbar, 1);
        sViewsWithIds.put(R.id.reset_pass_item, 2);
        sViewsWithIds.put(R.id.pass_recovery_item, 3);
        sViewsWithIds.put(R.id.security_question_text, 4);
        sViewsWithIds.put(R.id.hide_app_lock_item, 5);
        sViewsWithIds.put(R.id.hide_show_icon_text, 6);
        sViewsWithIds.put(R.id.notification_permission_item, 7);
        sViewsWithIds.put(R.id.disable_enable_notif_perm_text, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCustomizationSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityCustomizationSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go to the base in its parameter order, not slot order: slot 8
        // (disable_enable_notif_perm_text) comes first and slot 1 (the toolbar) last. A wrong
        // index gives the wrong view or a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first bind pass is scheduled.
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
