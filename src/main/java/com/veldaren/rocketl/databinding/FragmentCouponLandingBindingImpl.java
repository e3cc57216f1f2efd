/*
 * Binds the coupon landing layout to a CouponLandingViewModel. The model's coupon LiveData feeds
 * both the included coupon item and the coupon-code text, and its showLayout LiveData drives
 * bindShouldShow on the container. Two click listeners forward to startWeb and startNavBack.
 * Setters and LiveData change callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the lock, re-reads just the affected
 * values, re-registers observers and pushes the results to the views. The included item binding is
 * invalidated, checked and executed alongside this one, and it receives the same lifecycle owner.
 */
package com.veldaren.rocketl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentCouponLandingBindingImpl extends FragmentCouponLandingBinding implements com.veldaren.rocketl.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The bindings array has 12 slots. The include inside the slot-1 container puts the
        // item_coupon binding at index 5, which the constructor casts to ItemCouponBinding.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, 
            new String[] {"item_coupon"},
            new int[] {5},
            new int[] {com.myhomescreen.weather.R.layout.item_coupon});
        // Views that have ids but no expressions are mapped to slots 6 to 11, so the constructor
        // can cast and hand them to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.myhomescreen.weather.R.id.progressBar_coupon_landing, 6);
        sViewsWithIds.put(com.myhomescreen.weather.R.id.maskedShareButtonView, 7);
        sViewsWithIds.put(com.myhomescreen.weather.R.id.facebook_share_coupon_button, 8);
        sViewsWithIds.put(com.myhomescreen.weather.R.id.cardView_coupon_code, 9);
        sViewsWithIds.put(com.myhomescreen.weather.R.id.linearLayout_coupon_code, 10);
        sViewsWithIds.put(com.myhomescreen.weather.R.id.textView_coupon_code_header, 11);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout frameLayoutRoot;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mStartWebCallback;
    @Nullable
    private final android.view.View.OnClickListener mNavBackCallback;

    public FragmentCouponLandingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 12-slot array. Each index here must
        // match the cast used for it in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentCouponLandingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observable local fields, matching cases 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.veldaren.rocketl.customcontent.coupons.ui.views.MaskedCardView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.facebook.share.widget.ShareButton) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.veldaren.rocketl.databinding.ItemCouponBinding) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (com.veldaren.rocketl.customcontent.coupons.ui.views.MaskedCardView) bindings[7]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            );
        // Clearing the tags mapBindings used to find the bound views leaves them as ordinary
        // views.
        this.buttonCouponLandingUse.setTag(null);
        this.constraintLayoutCouponLandingContainer.setTag(null);
        this.imageButtonCouponLandingBack.setTag(null);
        // Marks this binding as the container of the included item binding.
        setContainedBinding(this.includedItemCoupon);
        this.frameLayoutRoot = (android.widget.FrameLayout) bindings[0];
        this.frameLayoutRoot.setTag(null);
        this.textViewCouponCode.setTag(null);
        setRootTag(root);
        // listeners
        mStartWebCallback = new com.veldaren.rocketl.generated.callback.OnClickListener(this, 1);
        mNavBackCallback = new com.veldaren.rocketl.generated.callback.OnClickListener(this, 2);
        // Sets every relevant flag so the first pass binds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x10 is part of every mask executeBindings
                // tests (0x1b, 0x19, 0x1a, 0x10), so every branch runs.
                mDirtyFlags = 0x10L;
        }
        // The child has its own flags and must be invalidated separately.
        includedItemCoupon.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Also true for the initial all-ones value before the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included item counts as pending for this binding too.
        if (includedItemCoupon.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 11 is accepted, the same id the setter passes to notifyPropertyChanged.
        // Any other id returns false.
        if (11 == variableId) {
            setLandingViewModel((com.veldaren.rocketl.customcontent.coupons.ui.viewmodels.CouponLandingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLandingViewModel(@Nullable com.veldaren.rocketl.customcontent.coupons.ui.viewmodels.CouponLandingViewModel LandingViewModel) {
        // The field is stored before the flag is raised, so a pass triggered by the flag reads the
        // new model.
        this.mLandingViewModel = LandingViewModel;
        synchronized(this) {
            // Bit 0x8 is part of both masks 0x19 and 0x1a. A new model therefore re-fetches and
            // re-registers both coupon and showLayout.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedItemCoupon.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 and 1 are the indexes passed to updateLiveDataRegistration for coupon and
        // showLayout. Id 2 is the included binding.
        switch (localFieldId) {
            case 0 :
                return onChangeLandingViewModelCoupon((androidx.lifecycle.LiveData<com.veldaren.rocketl.customcontent.coupons.data.models.Coupon>) object, fieldId);
            case 1 :
                return onChangeLandingViewModelShowLayout((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeIncludedItemCoupon((com.veldaren.rocketl.databinding.ItemCouponBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLandingViewModelCoupon(androidx.lifecycle.LiveData<com.veldaren.rocketl.customcontent.coupons.data.models.Coupon> LandingViewModelCoupon, int fieldId) {
        // Only fieldId 0, a change of the whole object, marks bit 0x1. Returning true asks for a
        // rebind, and any other fieldId is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLandingViewModelShowLayout(androidx.lifecycle.LiveData<java.lang.Boolean> LandingViewModelShowLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludedItemCoupon(com.veldaren.rocketl.databinding.ItemCouponBinding IncludedItemCoupon, int fieldId) {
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
        // The flags are copied and zeroed inside the lock. A change that arrives mid-pass sets
        // fresh bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean landingViewModelShowLayoutGetValue = false;
        com.veldaren.rocketl.customcontent.coupons.data.models.Coupon landingViewModelCouponGetValue = null;
        com.veldaren.rocketl.customcontent.coupons.ui.viewmodels.CouponLandingViewModel landingViewModel = mLandingViewModel;
        androidx.lifecycle.LiveData<com.veldaren.rocketl.customcontent.coupons.data.models.Coupon> landingViewModelCoupon = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> landingViewModelShowLayout = null;
        java.lang.Boolean landingViewModelShowLayoutGetValueJavaLangBooleanFalse = null;

        // 0x1b covers flags 0, 1, 3 and 4. If only the included item changed (0x4), no view model
        // value is re-read.
        if ((dirtyFlags & 0x1bL) != 0) {



                // 0x19 means coupon, model or full invalidation. For example, a showLayout
                // emission alone gives 0x2 & 0x19 = 0, so the coupon is skipped.
                if ((dirtyFlags & 0x19L) != 0) {
                        if (landingViewModel != null) {
                            // read landingViewModel.coupon
                            landingViewModelCoupon = landingViewModel.getCoupon();
                        }
                        // Called even with null, so an observer on a previous model's LiveData is
                        // swapped for the current one.
                        updateLiveDataRegistration(0, landingViewModelCoupon);


                        if (landingViewModelCoupon != null) {
                            // read landingViewModel.coupon.getValue()
                            landingViewModelCouponGetValue = landingViewModelCoupon.getValue();
                        }
                }
                // 0x1a means showLayout, model or full invalidation.
                if ((dirtyFlags & 0x1aL) != 0) {
                        if (landingViewModel != null) {
                            // read landingViewModel.showLayout
                            landingViewModelShowLayout = landingViewModel.getShowLayout();
                        }
                        updateLiveDataRegistration(1, landingViewModelShowLayout);


                        // With no model, no LiveData or no value, the Boolean stays null and
                        // safeUnbox turns it into false.
                        if (landingViewModelShowLayout != null) {
                            // read landingViewModel.showLayout.getValue()
                            landingViewModelShowLayoutGetValueJavaLangBooleanFalse = landingViewModelShowLayout.getValue();
                        }


                            // read androidx.databinding.ViewDataBinding.safeUnbox(landingViewModel.showLayout.getValue())
                            landingViewModelShowLayoutGetValue = androidx.databinding.ViewDataBinding.safeUnbox(landingViewModelShowLayoutGetValueJavaLangBooleanFalse);
                }
        }
        // The listeners are fixed objects, so they are attached only on full invalidation.
        if ((dirtyFlags & 0x10L) != 0) {

            this.buttonCouponLandingUse.setOnClickListener(mStartWebCallback);
            this.imageButtonCouponLandingBack.setOnClickListener(mNavBackCallback);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Receives false whenever showLayout could not be read.
            com.veldaren.rocketl.customcontent.coupons.ui.adapters.BindingAdaptersKt.bindShouldShow(this.constraintLayoutCouponLandingContainer, landingViewModelShowLayoutGetValue);
        }
        // Both targets get the same value, which is null when no coupon is available.
        if ((dirtyFlags & 0x19L) != 0) {

            // Only stores the coupon on the child. The views change when the child executes below.
            this.includedItemCoupon.setCoupon(landingViewModelCouponGetValue);
            com.veldaren.rocketl.customcontent.coupons.ui.adapters.BindingAdaptersKt.setCouponCode(this.textViewCouponCode, landingViewModelCouponGetValue);
        }
        // Runs after setCoupon, so the child shows the new coupon in the same pass.
        executeBindingsOn(includedItemCoupon);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // landingViewModel != null
        boolean landingViewModelJavaLangObjectNull = false;
        // landingViewModel
        com.veldaren.rocketl.customcontent.coupons.ui.viewmodels.CouponLandingViewModel landingViewModel = mLandingViewModel;



        // A click while no model is set does nothing. An unknown sourceId also does nothing.
        switch(sourceId) {
            case 1: {
                // landingViewModel != null
                landingViewModelJavaLangObjectNull = (landingViewModel) != (null);
                if (landingViewModelJavaLangObjectNull) {



                    landingViewModel.startWeb();
                }
                break;
            }
            case 2: {
                // landingViewModel != null
                landingViewModelJavaLangObjectNull = (landingViewModel) != (null);
                if (landingViewModelJavaLangObjectNull) {



                    landingViewModel.startNavBack();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): landingViewModel.coupon
        flag 1 (0x2L): landingViewModel.showLayout
        flag 2 (0x4L): includedItemCoupon
        flag 3 (0x8L): landingViewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
