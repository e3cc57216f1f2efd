/*
 * Implementation for the currency layout that maps sixteen views, three of them included
 * coin-offer rows, and hands all binding work to those nested bindings. The layout has no
 * variables of its own, so executeBindings only clears its flags and runs each child's pending
 * bindings. Each child is linked as a contained binding and tracked as a local field, so a change
 * in a child sets a bit here. Invalidation, pending checks and the lifecycle owner all fan out to
 * the three children.
 */
package com.veldaren.rocketl.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.myhomescreen.weather.R;

public class FragmentCurrencyBindingImpl extends FragmentCurrencyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sixteen slots, matching mapBindings below. Slot 1, the main ConstraintLayout, holds
        // three includes of the coin-offer layout, placed in slots 2, 3 and 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(1,
                new String[]{"item_iap_coin_offer", "item_iap_coin_offer", "item_iap_coin_offer"},
                new int[]{2, 3, 4},
                new int[]{R.layout.item_iap_coin_offer, R.layout.item_iap_coin_offer,
                        R.layout.item_iap_coin_offer});
        // Views without binding expressions are found by id and placed in slots 5 to 15; slot 0 is
        // the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chatToolbar, 5);
        sViewsWithIds.put(R.id.currency_cancel, 6);
        sViewsWithIds.put(R.id.coin_bg, 7);
        sViewsWithIds.put(R.id.currency_coins_tv, 8);
        sViewsWithIds.put(R.id.goPremiumBanner, 9);
        sViewsWithIds.put(R.id.crownTextGuideline, 10);
        sViewsWithIds.put(R.id.goPremiumText1, 11);
        sViewsWithIds.put(R.id.currency_title_tv, 12);
        sViewsWithIds.put(R.id.skuGroup, 13);
        sViewsWithIds.put(R.id.progressBar, 14);
        sViewsWithIds.put(R.id.currency_disclaimer, 15);
    }

    /**
     * Bits 0x1, 0x2 and 0x4 mark a change in skuOffer1, skuOffer2 and skuOffer3; 0x8 marks a full
     * invalidation. All bits stay set until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragmentCurrencyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private FragmentCurrencyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // Three local fields, one per included binding, numbered 0 to 2 in the order onFieldChange
        // handles them.
        super(bindingComponent, root, 3, (androidx.appcompat.widget.Toolbar) bindings[5],
                (android.widget.ImageView) bindings[7], (androidx.constraintlayout.widget.Guideline) bindings[10],
                (android.widget.ImageView) bindings[6], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[15],
                (android.widget.RelativeLayout) bindings[0], (android.widget.TextView) bindings[12],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[9], (android.widget.TextView) bindings[11],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[1], (android.widget.ProgressBar) bindings[14],
                (androidx.constraintlayout.widget.Group) bindings[13], (ItemIapCoinOfferBinding) bindings[2],
                (ItemIapCoinOfferBinding) bindings[3], (ItemIapCoinOfferBinding) bindings[4]
        );
        this.currencyRoot.setTag(null);
        this.mainContentContainer.setTag(null);
        // Links each child to this binding, so a rebind requested by a child is routed through
        // here and runs in the same pass.
        setContainedBinding(this.skuOffer1);
        setContainedBinding(this.skuOffer2);
        setContainedBinding(this.skuOffer3);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets the flags rather than ORing them; the children are invalidated separately
            // just below.
            mDirtyFlags = 0x8L;
        }
        skuOffer1.invalidateAll();
        skuOffer2.invalidateAll();
        skuOffer3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding or any child has work; the checks run in order and stop at the
        // first true.
        if (skuOffer1.hasPendingBindings()) {
            return true;
        }
        if (skuOffer2.hasPendingBindings()) {
            return true;
        }
        if (skuOffer3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on, so any LiveData observed by the children follows the same
        // lifecycle.
        skuOffer1.setLifecycleOwner(lifecycleOwner);
        skuOffer2.setLifecycleOwner(lifecycleOwner);
        skuOffer3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0, 1 and 2 are skuOffer1, skuOffer2 and skuOffer3; any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeSkuOffer1((com.veldaren.rocketl.databinding.ItemIapCoinOfferBinding) object, fieldId);
            case 1:
                return onChangeSkuOffer2((com.veldaren.rocketl.databinding.ItemIapCoinOfferBinding) object, fieldId);
            case 2:
                return onChangeSkuOffer3((com.veldaren.rocketl.databinding.ItemIapCoinOfferBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSkuOffer1(com.veldaren.rocketl.databinding.ItemIapCoinOfferBinding SkuOffer1, int fieldId) {
        // Only fieldId 0 sets the bit and returns true, which asks the base class for a rebind;
        // other field ids are ignored. Example: skuOffer2 reporting fieldId 0 sets 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSkuOffer2(com.veldaren.rocketl.databinding.ItemIapCoinOfferBinding SkuOffer2, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSkuOffer3(com.veldaren.rocketl.databinding.ItemIapCoinOfferBinding SkuOffer3, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The bits are cleared without being read, since no view here depends on them; each
            // child decides from its own flags what to refresh.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(skuOffer1);
        ViewDataBinding.executeBindingsOn(skuOffer2);
        ViewDataBinding.executeBindingsOn(skuOffer3);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
