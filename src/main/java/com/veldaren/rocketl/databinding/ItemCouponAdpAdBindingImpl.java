/*
 * Concrete binding for the ad card: it resolves the layout's views into an array once, keeps a bit
 * mask of which inputs changed, and on each binding pass copies the ad unit's four strings into
 * the text views and attaches one click callback to the call-to-action button. Setters store a
 * value, set its bit and request a rebind; executeBindings takes and clears the mask under the
 * lock and updates only the views tied to the set bits. Button clicks come back through
 * _internalCallbackOnClick, which forwards the current ad unit to the current listener.
 */
package com.veldaren.rocketl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.myhomescreen.weather.R;
import com.veldaren.rocketl.generated.callback.OnClickListener;

public class ItemCouponAdpAdBindingImpl extends ItemCouponAdpAdBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The attribution view has an id but no binding expression, so it is placed by id into
        // slot 5 of the bindings array rather than found by tag.
        sViewsWithIds.put(R.id.ad_attribution, 5);
    }
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;

    public ItemCouponAdpAdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: indices 0 to 4 are the bound views found by tag, and index 5 is the view
        // found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemCouponAdpAdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (com.veldaren.rocketl.customcontent.coupons.ui.views.MaskedCardView) bindings[0]
            );
        // Removes the lookup tags mapBindings used to find each bound view, then tags the root
        // with this binding.
        this.adAdvertiser.setTag(null);
        this.adBody.setTag(null);
        this.adCallToAction.setTag(null);
        this.adHeadline.setTag(null);
        this.maskedCouponAdCardView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Makes the first pass apply everything; the field's all-ones starting mask is replaced
        // here by the single 0x4 bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks a full refresh: it falls inside the 0x5 text mask and is the only bit
                // that attaches the button callback, so one bit covers both.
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
        if (14 == variableId) {
            // Ids 14 and 5 are the same values the setters pass to notifyPropertyChanged; any
            // other id returns false and changes nothing.
            setNativeAd((com.veldaren.rocketl.ads.AdpAdUnit) variable);
        }
        else if (5 == variableId) {
            setClickListener((com.veldaren.rocketl.customcontent.coupons.ui.clicklisteners.AdpNativeAdClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNativeAd(@Nullable com.veldaren.rocketl.ads.AdpAdUnit NativeAd) {
        this.mNativeAd = NativeAd;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        // Bit 0x1 later matches the 0x5 text mask, so a new ad refreshes the four texts but leaves
        // the button callback as it is.
        super.requestRebind();
    }
    public void setClickListener(@Nullable com.veldaren.rocketl.customcontent.coupons.ui.clicklisteners.AdpNativeAdClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        // Bit 0x2 is in neither mask used by executeBindings, so the pass changes no view; the new
        // listener still takes effect because the click handler reads mClickListener at click
        // time.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the mask inside the lock means a setter running during this pass
            // sets its bit for the next pass instead of having it wiped unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String nativeAdGetCallToAction = null;
        java.lang.String nativeAdGetHeadline = null;
        java.lang.String nativeAdGetAdvertiser = null;
        java.lang.String nativeAdGetBody = null;
        com.veldaren.rocketl.ads.AdpAdUnit nativeAd = mNativeAd;

        if ((dirtyFlags & 0x5L) != 0) {



                // With a null ad all four strings stay null, and null is written to each text
                // view.
                if (nativeAd != null) {
                    // read nativeAd.getCallToAction()
                    nativeAdGetCallToAction = nativeAd.getCallToAction();
                    // read nativeAd.getHeadline()
                    nativeAdGetHeadline = nativeAd.getHeadline();
                    // read nativeAd.getAdvertiser()
                    nativeAdGetAdvertiser = nativeAd.getAdvertiser();
                    // read nativeAd.getBody()
                    nativeAdGetBody = nativeAd.getBody();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.adAdvertiser, nativeAdGetAdvertiser);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.adBody, nativeAdGetBody);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.adCallToAction, nativeAdGetCallToAction);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.adHeadline, nativeAdGetHeadline);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // mCallback1 is a fixed object, so attaching it once per full refresh is enough.
            this.adCallToAction.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;
        // clickListener
        com.veldaren.rocketl.customcontent.coupons.ui.clicklisteners.AdpNativeAdClickListener clickListener = mClickListener;
        // nativeAd
        com.veldaren.rocketl.ads.AdpAdUnit nativeAd = mNativeAd;



        // sourceId is not checked because the button is the only view given a callback; a null
        // listener drops the click, while a null ad is passed on as it is.
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {




            clickListener.onClick(nativeAd);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): nativeAd
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
