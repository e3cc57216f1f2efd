/*
 * Binds the coupon-search layout (a LinearLayout root holding a TextView and a RecyclerView) to a
 * SearchViewModel. Setting the model, or a change in its coupons LiveData, sets bits in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits and
 * refreshes only the views whose inputs changed. The list name goes to the TextView, and the
 * current PagedList goes to the RecyclerView through a binding adapter.
 */
package com.veldaren.rocketl.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veldaren.rocketl.customcontent.coupons.data.models.Coupon;

public class FragmentCouponSearchBindingImpl extends FragmentCouponSearchBinding {

    /**
     * Both are null because the layout has no includes and no views located by id, so mapBindings
     * finds all three views from their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    /**
     * Bit 0x1 means the coupons LiveData changed, 0x2 means the view model was replaced, and 0x4
     * means a full invalidation. The field starts with every bit set, so work is reported as
     * pending until the constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public FragmentCouponSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are three binding slots: index 0 is the root, 1 is the TextView and 2 is the
        // RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentCouponSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed, the coupons LiveData, at id 0.
        super(bindingComponent, root, 1
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.recyclerViewCouponSearch.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces the flags rather than ORing them; 0x4 matches both masks used in
            // executeBindings (0x6 and 0x7), so every view is refreshed.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 8 is accepted, the same id notified in setCouponSearchViewModel; any
        // other id returns false.
        if (8 == variableId) {
            setCouponSearchViewModel((com.veldaren.rocketl.customcontent.coupons.ui.viewmodels.SearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCouponSearchViewModel(@Nullable com.veldaren.rocketl.customcontent.coupons.ui.viewmodels.SearchViewModel couponSearchViewModel) {
        this.mCouponSearchViewModel = couponSearchViewModel;
        synchronized (this) {
            // Bit 0x2 makes the next pass reread both listName and coupons.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the coupons LiveData registered in executeBindings; any other
                // id returns false.
                return onChangeCouponSearchViewModelCoupons((androidx.lifecycle.LiveData<androidx.paging.PagedList<Coupon>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCouponSearchViewModelCoupons(androidx.lifecycle.LiveData<androidx.paging.PagedList<Coupon>> CouponSearchViewModelCoupons, int fieldId) {
        // A LiveData change arrives with fieldId 0. Setting 0x1 and returning true lets the base
        // class schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String couponSearchViewModelListName = null;
        androidx.lifecycle.LiveData<androidx.paging.PagedList<Coupon>> couponSearchViewModelCoupons = null;
        com.veldaren.rocketl.customcontent.coupons.ui.viewmodels.SearchViewModel couponSearchViewModel = mCouponSearchViewModel;
        androidx.paging.PagedList<Coupon> couponSearchViewModelCouponsGetValue = null;

        synchronized (this) {
            // The flags are snapshotted and cleared under the lock, so a change that lands during
            // binding sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x7L) != 0) {


            // listName is reread only when the model was set or everything was invalidated (0x6);
            // a coupons-only change (0x1) skips it.
            if ((dirtyFlags & 0x6L) != 0) {
                if (couponSearchViewModel != null) {
                    // read couponSearchViewModel.listName
                    couponSearchViewModelListName = couponSearchViewModel.getListName();
                }
            }


                // Coupons are reread on every dirty pass, so the registration below always tracks
                // the model's current LiveData.
                if (couponSearchViewModel != null) {
                    // read couponSearchViewModel.coupons
                    couponSearchViewModelCoupons = couponSearchViewModel.getCoupons();
                }
            // Moves the observation for local field 0 to this LiveData; with no model it receives
            // null, which drops the previous observer.
            updateLiveDataRegistration(0, couponSearchViewModelCoupons);


            if (couponSearchViewModelCoupons != null) {
                // read couponSearchViewModel.coupons.getValue()
                couponSearchViewModelCouponsGetValue = couponSearchViewModelCoupons.getValue();
            }
        }
        // Example: flags 0x1 give 0x1 & 0x6 == 0, so the text is left as it was while the list
        // below is still rebound.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, couponSearchViewModelListName);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs for any set bit and hands the adapter the current PagedList, or null when there
            // is no model or no value yet.
            com.veldaren.rocketl.customcontent.coupons.ui.adapters.BindingAdaptersKt.bindSearchRecyclerCiew(this.recyclerViewCouponSearch, couponSearchViewModelCouponsGetValue);
        }
    }
}
