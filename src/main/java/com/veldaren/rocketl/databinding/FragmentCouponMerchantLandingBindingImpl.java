/*
 * Binds the merchant landing screen to a MerchantLandingViewModel. Three LiveData values drive the
 * views: emptyList sets whether the empty-state card shows, merchant sets the logo image, and a
 * PagedList of coupons fills the recycler view. A back button forwards clicks to startNavBack. The
 * setter and the LiveData callbacks set bits in mDirtyFlags and request a rebind. executeBindings
 * clears the bits under the lock, then re-reads, re-registers and applies only what those bits
 * select.
 */
package com.veldaren.rocketl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentCouponMerchantLandingBindingImpl extends FragmentCouponMerchantLandingBinding implements com.veldaren.rocketl.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five views have ids but no expressions and occupy slots 5 to 9.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.myhomescreen.weather.R.id.app_bar_layout_merchant_landing, 5);
        sViewsWithIds.put(com.myhomescreen.weather.R.id.toolbar_layout_merchant_landing, 6);
        sViewsWithIds.put(com.myhomescreen.weather.R.id.toolbar_merchant_landing, 7);
        sViewsWithIds.put(com.myhomescreen.weather.R.id.cardView_merchant_landing_logo, 8);
        sViewsWithIds.put(com.myhomescreen.weather.R.id.textView_merchant_landing_empty, 9);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mNavBackCallback;

    public FragmentCouponMerchantLandingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots. Slot 0 is the root coordinator layout, which is handed to the superclass
        // rather than kept here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentCouponMerchantLandingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observed LiveData fields, matching cases 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (com.veldaren.rocketl.customcontent.coupons.ui.views.MaskedCardView) bindings[4]
            , (com.veldaren.rocketl.customcontent.coupons.ui.views.MaskedCardView) bindings[8]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            );
        this.cardViewMerchantLandingEmpty.setTag(null);
        this.coordinatorLayoutMerchantLanding.setTag(null);
        this.imageButtonMerchantLandingBack.setTag(null);
        this.imageViewMerchantLandingLogo.setTag(null);
        this.recyclerViewCouponMerchantLanding.setTag(null);
        setRootTag(root);
        // listeners
        mNavBackCallback = new com.veldaren.rocketl.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is part of masks 0x1f, 0x19, 0x1a, 0x1c and 0x10, so every read and
                // every view update runs.
                mDirtyFlags = 0x10L;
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
        // Only variable id 16 is accepted, matching notifyPropertyChanged in the setter.
        if (16 == variableId) {
            setViewModel((com.veldaren.rocketl.customcontent.coupons.ui.viewmodels.MerchantLandingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.veldaren.rocketl.customcontent.coupons.ui.viewmodels.MerchantLandingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is part of masks 0x19, 0x1a and 0x1c, so a new model re-registers all three
            // LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids match the updateLiveDataRegistration indexes: 0 emptyList, 1 merchant, 2
        // coupons.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmptyList((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelMerchant((androidx.lifecycle.LiveData<com.veldaren.rocketl.customcontent.coupons.data.models.Merchant>) object, fieldId);
            case 2 :
                return onChangeViewModelCoupons((androidx.lifecycle.LiveData<androidx.paging.PagedList<com.veldaren.rocketl.customcontent.coupons.data.models.Coupon>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmptyList(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelEmptyList, int fieldId) {
        // Each handler reacts only to fieldId 0, sets its own bit and returns true to request a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMerchant(androidx.lifecycle.LiveData<com.veldaren.rocketl.customcontent.coupons.data.models.Merchant> ViewModelMerchant, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCoupons(androidx.lifecycle.LiveData<androidx.paging.PagedList<com.veldaren.rocketl.customcontent.coupons.data.models.Coupon>> ViewModelCoupons, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Cleared inside the lock, so an emission during the pass schedules another pass.
            mDirtyFlags = 0;
        }
        boolean viewModelEmptyListGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEmptyList = null;
        androidx.lifecycle.LiveData<com.veldaren.rocketl.customcontent.coupons.data.models.Merchant> viewModelMerchant = null;
        androidx.lifecycle.LiveData<androidx.paging.PagedList<com.veldaren.rocketl.customcontent.coupons.data.models.Coupon>> viewModelCoupons = null;
        com.veldaren.rocketl.customcontent.coupons.data.models.Merchant viewModelMerchantGetValue = null;
        com.veldaren.rocketl.customcontent.coupons.ui.viewmodels.MerchantLandingViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelEmptyListGetValueJavaLangBooleanFalse = null;
        androidx.paging.PagedList<com.veldaren.rocketl.customcontent.coupons.data.models.Coupon> viewModelCouponsGetValue = null;

        if ((dirtyFlags & 0x1fL) != 0) {



                // 0x19 means emptyList, model or full invalidation. A null model, LiveData or
                // value unboxes to false.
                if ((dirtyFlags & 0x19L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.emptyList
                            viewModelEmptyList = viewModel.getEmptyList();
                        }
                        updateLiveDataRegistration(0, viewModelEmptyList);


                        if (viewModelEmptyList != null) {
                            // read viewModel.emptyList.getValue()
                            viewModelEmptyListGetValueJavaLangBooleanFalse = viewModelEmptyList.getValue();
                        }


                            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.emptyList.getValue())
                            viewModelEmptyListGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEmptyListGetValueJavaLangBooleanFalse);
                }
                // 0x1a means merchant, model or full invalidation. For example, a merchant
                // emission (0x2) runs only this branch, and the other two observers stay
                // registered as before.
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.merchant
                            viewModelMerchant = viewModel.getMerchant();
                        }
                        updateLiveDataRegistration(1, viewModelMerchant);


                        if (viewModelMerchant != null) {
                            // read viewModel.merchant.getValue()
                            viewModelMerchantGetValue = viewModelMerchant.getValue();
                        }
                }
                // 0x1c means coupons, model or full invalidation.
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.coupons
                            viewModelCoupons = viewModel.getCoupons();
                        }
                        updateLiveDataRegistration(2, viewModelCoupons);


                        if (viewModelCoupons != null) {
                            // read viewModel.coupons.getValue()
                            viewModelCouponsGetValue = viewModelCoupons.getValue();
                        }
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Gets false whenever emptyList is unavailable.
            com.veldaren.rocketl.customcontent.coupons.ui.adapters.BindingAdaptersKt.bindShouldShow(this.cardViewMerchantLandingEmpty, viewModelEmptyListGetValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The listener object never changes, so it is attached only on full invalidation.
            this.imageButtonMerchantLandingBack.setOnClickListener(mNavBackCallback);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Receives null when no merchant is available.
            com.veldaren.rocketl.customcontent.coupons.ui.adapters.BindingAdaptersKt.setMerchantImage(this.imageViewMerchantLandingLogo, viewModelMerchantGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Receives a null PagedList until the coupons LiveData has a value.
            com.veldaren.rocketl.customcontent.coupons.ui.adapters.BindingAdaptersKt.bindCouponsRecyclerView(this.recyclerViewCouponMerchantLanding, viewModelCouponsGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.veldaren.rocketl.customcontent.coupons.ui.viewmodels.MerchantLandingViewModel viewModel = mViewModel;



        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A back click with no model set is ignored.
        if (viewModelJavaLangObjectNull) {



            viewModel.startNavBack();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.emptyList
        flag 1 (0x2L): viewModel.merchant
        flag 2 (0x4L): viewModel.coupons
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
