/*
 * Binds the coupon list layout to a CouponListViewModel. The model's listName fills the header
 * text, and its coupons LiveData of a PagedList goes to bindCouponsRecyclerView. The setter and
 * the LiveData callback set bits in mDirtyFlags and request a rebind. executeBindings clears the
 * bits under the lock, then re-reads and applies only the values whose masks match.
 */
package com.veldaren.rocketl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentCouponListBindingImpl extends FragmentCouponListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No includes and no id-only views, so every view in the array has a binding role.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLinearLayout;
    @NonNull
    private final android.widget.TextView textViewListName;

    public FragmentCouponListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root, header text and the recycler view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentCouponListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed field, the coupons LiveData handled as case 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.rootLinearLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLinearLayout.setTag(null);
        this.textViewListName = (android.widget.TextView) bindings[1];
        this.textViewListName.setTag(null);
        this.recyclerViewCouponCategory.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is part of both masks 0x7 and 0x6, so a full invalidation re-binds the
                // text and the list.
                mDirtyFlags = 0x4L;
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
        // Only variable id 4 is accepted, matching the id in notifyPropertyChanged.
        if (4 == variableId) {
            setCategoryViewModel((com.veldaren.rocketl.customcontent.coupons.ui.viewmodels.CouponListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCategoryViewModel(@Nullable com.veldaren.rocketl.customcontent.coupons.ui.viewmodels.CouponListViewModel CategoryViewModel) {
        this.mCategoryViewModel = CategoryViewModel;
        synchronized(this) {
            // Bit 0x2 is part of both masks, so a new model refreshes the name and re-registers
            // coupons.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCategoryViewModelCoupons((androidx.lifecycle.LiveData<androidx.paging.PagedList<com.veldaren.rocketl.customcontent.coupons.data.models.Coupon>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCategoryViewModelCoupons(androidx.lifecycle.LiveData<androidx.paging.PagedList<com.veldaren.rocketl.customcontent.coupons.data.models.Coupon>> CategoryViewModelCoupons, int fieldId) {
        // A change of the whole LiveData (fieldId 0) sets bit 0x1 and returns true to request a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Zeroed inside the lock, so changes made during the pass are kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String categoryViewModelListName = null;
        androidx.lifecycle.LiveData<androidx.paging.PagedList<com.veldaren.rocketl.customcontent.coupons.data.models.Coupon>> categoryViewModelCoupons = null;
        com.veldaren.rocketl.customcontent.coupons.ui.viewmodels.CouponListViewModel categoryViewModel = mCategoryViewModel;
        androidx.paging.PagedList<com.veldaren.rocketl.customcontent.coupons.data.models.Coupon> categoryViewModelCouponsGetValue = null;

        // 0x7 matches any flag. A coupons emission alone (0x1) passes here but fails the 0x6 test
        // below, so the header is left untouched.
        if ((dirtyFlags & 0x7L) != 0) {



                if (categoryViewModel != null) {
                    // read categoryViewModel.coupons
                    categoryViewModelCoupons = categoryViewModel.getCoupons();
                }
                // Called even with null, so the observer always follows the current model's
                // LiveData.
                updateLiveDataRegistration(0, categoryViewModelCoupons);


                if (categoryViewModelCoupons != null) {
                    // read categoryViewModel.coupons.getValue()
                    categoryViewModelCouponsGetValue = categoryViewModelCoupons.getValue();
                }
        }
        // listName is not observed, so it is re-read only for a new model or full invalidation.
        if ((dirtyFlags & 0x6L) != 0) {



                if (categoryViewModel != null) {
                    // read categoryViewModel.listName
                    categoryViewModelListName = categoryViewModel.getListName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A null model writes null into the header text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewListName, categoryViewModelListName);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Gets a null PagedList when there is no model or no value yet.
            com.veldaren.rocketl.customcontent.coupons.ui.adapters.BindingAdaptersKt.bindCouponsRecyclerView(this.recyclerViewCouponCategory, categoryViewModelCouponsGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): categoryViewModel.coupons
        flag 1 (0x2L): categoryViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
