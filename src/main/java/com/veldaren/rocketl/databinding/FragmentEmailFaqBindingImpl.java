/*
 * Implementation for the FAQ layout, which has no binding expressions. It maps eight views (the
 * CoordinatorLayout root and seven views found by id) and observes nothing. Its dirty flags only
 * record whether the initial pass is due, and executeBindings clears them without touching any
 * view.
 */
package com.veldaren.rocketl.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.myhomescreen.weather.R;

public class FragmentEmailFaqBindingImpl extends FragmentEmailFaqBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Id-mapped views take slots 1 to 7; slot 0 is the root, giving the eight slots passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.apbar_reminder_detail, 1);
        sViewsWithIds.put(R.id.ctb_reminder_detail, 2);
        sViewsWithIds.put(R.id.cl_reminder_detail_tb_wrapper, 3);
        sViewsWithIds.put(R.id.iv_back_btn, 4);
        sViewsWithIds.put(R.id.tv_faq, 5);
        sViewsWithIds.put(R.id.ic_faq, 6);
        sViewsWithIds.put(R.id.rv_faq_detail, 7);
    }

    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    /**
     * Bit 0x1 means invalidated; all bits are set until invalidateAll runs in the constructor.
     */
    private long mDirtyFlags = -1L;

    public FragmentEmailFaqBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentEmailFaqBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // Zero local fields. The casts reorder slots into the argument order the superclass
        // expects; for example, slot 3, the RelativeLayout, is its second view argument.
        super(bindingComponent, root, 0,
                (com.google.android.material.appbar.AppBarLayout) bindings[1],
                (android.widget.RelativeLayout) bindings[3],
                (androidx.appcompat.widget.Toolbar) bindings[2],
                (android.widget.ImageView) bindings[6],
                (android.widget.ImageView) bindings[4],
                (androidx.recyclerview.widget.RecyclerView) bindings[7],
                (android.widget.TextView) bindings[5]
        );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the marker tag that mapBindings used to find the root.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock that invalidateAll and executeBindings use when writing
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass, because no view in this layout has an expression
        // to refresh.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
