/*
 * Builds the fragment_finance_main binding: a static table gives five view ids the array slots 1
 * to 5, mapBindings fills a six-slot array with those views plus the DrawerLayout root at slot 0,
 * and the constructor hands them to the base class. A one-bit dirty flag under the object's lock
 * tracks pending rebinds, which update no view.
 */
package com.veldaren.rocketl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.myhomescreen.weather.R;

public class FragmentFinanceMainBindingImpl extends FragmentFinanceMainBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must match the bindings indexes read in the constructor; for example
        // finance_main_ratings_nav maps to 5, and bindings[5] becomes financeMainRatingsNav.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.finance_main_menu_btn, 1);
        sViewsWithIds.put(R.id.finance_main_pager, 2);
        sViewsWithIds.put(R.id.finance_main_bottom_nav, 3);
        sViewsWithIds.put(R.id.finance_main_security_settings_nav, 4);
        sViewsWithIds.put(R.id.finance_main_ratings_nav, 5);
    }
    // views

    public FragmentFinanceMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 covers the root plus the five ids above; the highest index is 5, so a
        // smaller count would leave no slot for it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentFinanceMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[3]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Only the root has its tag cleared; the other five views are found by id through the
        // table above.
        this.financeMainDrawer.setTag(null);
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
