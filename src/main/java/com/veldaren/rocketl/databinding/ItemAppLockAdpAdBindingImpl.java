/*
 * Fills an ad item from an AdpAdUnit and routes button clicks back to a listener. Each setter
 * stores its variable, sets a dirty bit and asks for a rebind. executeBindings then copies the
 * headline and body into the text views when the ad or the whole binding changed, and attaches the
 * button's click listener only on full invalidation. Clicks arrive in _internalCallbackOnClick,
 * which reads the current listener and ad at that moment, so later setter calls take effect
 * without touching the button again.
 */
package com.veldaren.rocketl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.myhomescreen.weather.R;

public class ItemAppLockAdpAdBindingImpl extends ItemAppLockAdpAdBinding implements com.veldaren.rocketl.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the icon and the button need ids. The two text views fill slots 1 and 2 through
        // their binding tags, so the icon takes 3 and the button takes 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.native_ad_icon, 3);
        sViewsWithIds.put(R.id.native_ad_cta, 4);
    }
    // The ad's headline and body go to two unnamed text views; a click on the call-to-action button
    // hands the ad to adClickListener.
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemAppLockAdpAdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root, two text views, the icon and the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemAppLockAdpAdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 goes before slot 3 because the base constructor takes the button before the icon.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.veldaren.rocketl.generated.callback.OnClickListener(this, 1);
        // mCallback1 is assigned before invalidateAll schedules the first pass, which is the pass
        // that attaches it to the button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidate bit. On its own it is enough, because executeBindings
                // treats 0x4 as covering both the text views and the button.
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
        // Lets code that knows the binding only by its base type set variables by BR id. An
        // unknown id changes nothing and returns false.
        if (com.veldaren.rocketl.BR.adClickListener == variableId) {
            setAdClickListener((com.veldaren.rocketl.customcontent.shield.ui.clicklisteners.AdpShieldNativeAdClickListener) variable);
        }
        else if (com.veldaren.rocketl.BR.nativeAd == variableId) {
            setNativeAd((com.veldaren.rocketl.ads.AdpAdUnit) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdClickListener(@Nullable com.veldaren.rocketl.customcontent.shield.ui.clicklisteners.AdpShieldNativeAdClickListener AdClickListener) {
        this.mAdClickListener = AdClickListener;
        synchronized(this) {
            // Bit 0x1 alone triggers no view work in executeBindings, since the listener is read
            // at click time. The scheduled pass still runs and only clears the flag.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.veldaren.rocketl.BR.adClickListener);
        super.requestRebind();
    }

    @Override
    public void setNativeAd(@Nullable com.veldaren.rocketl.ads.AdpAdUnit NativeAd) {
        this.mNativeAd = NativeAd;
        synchronized(this) {
            // Bit 0x2 is inside the 0x6 mask, so the next pass rereads the headline and body. For
            // example, after setNativeAd(null) both text views are given null values.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.veldaren.rocketl.BR.nativeAd);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared in one locked step. A setter that runs during this pass
        // leaves its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String nativeAdHeadline = null;
        java.lang.String nativeAdBody = null;
        // The field is read once, so the headline and body come from the same ad even if
        // setNativeAd runs during the pass.
        com.veldaren.rocketl.ads.AdpAdUnit nativeAd = mNativeAd;

        // Example: after only setAdClickListener the flags are 0x1, and 0x1 & 0x6 is 0, so the
        // texts stay as they were. After setNativeAd the flags are 0x2 and the texts are updated.
        if ((dirtyFlags & 0x6L) != 0) {
                // A null ad leaves both strings null, and those nulls are still passed to setText
                // below.
                if (nativeAd != null) {
                    // read nativeAd.getHeadline()
                    nativeAdHeadline = nativeAd.getHeadline();
                    // read nativeAd.getBody()
                    nativeAdBody = nativeAd.getBody();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, nativeAdHeadline);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, nativeAdBody);
        }
        // The listener objects never change, so they are attached only on full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {

            this.nativeAdCta.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.veldaren.rocketl.customcontent.shield.ui.clicklisteners.AdpShieldNativeAdClickListener adClickListener = mAdClickListener;
        // sourceId is not checked, because mCallback1, created with id 1, is the only callback
        // this binding makes.
        com.veldaren.rocketl.ads.AdpAdUnit nativeAd = mNativeAd;
        // A null listener drops the click; the nativeAd is passed even when null.
        if (adClickListener != null) {
            adClickListener.onClick(nativeAd);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adClickListener
        flag 1 (0x2L): nativeAd
        flag 2 (0x4L): null
    flag mapping end*/
}
