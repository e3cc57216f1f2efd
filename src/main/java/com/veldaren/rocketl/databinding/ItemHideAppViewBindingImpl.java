/*
 * Binds item_hide_app_view, a LinearLayout row with an icon, a name and a lock button, and sends
 * clicks on the whole row to a listener. The app and listener arrive through their setters or
 * setVariable, and each setter stores the value, sets its dirty bit and requests a rebind.
 * executeBindings attaches one click wrapper only on full invalidation. The callback reads the
 * current app and listener at click time, so a changed variable takes effect on the next click
 * without touching any view.
 */
package com.veldaren.rocketl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.myhomescreen.weather.R;

/**
 * Implementing the callback Listener lets the click wrapper built in the constructor, with source
 * id 1, report back to _internalCallbackOnClick.
 */
public class ItemHideAppViewBindingImpl extends ItemHideAppViewBinding implements com.veldaren.rocketl.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_icon, 1);
        sViewsWithIds.put(R.id.app_name, 2);
        sViewsWithIds.put(R.id.app_lock_btn, 3);
    }
    // A click on the row hands the app to hideAppClickListener.
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemHideAppViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemHideAppViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base order is appIcon, appLockBtn, appName, so slots 1, 3 and 2 are read in that
        // order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.veldaren.rocketl.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full invalidation sets only flag 2 (0x4L); the variable bits stay clear until a
                // setter runs.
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
        // Only BR.app and BR.hideAppClickListener are accepted; a value of the wrong type fails
        // the cast with ClassCastException, while null passes through.
        if (com.veldaren.rocketl.BR.app == variableId) {
            setApp((com.veldaren.rocketl.customcontent.shield.data.models.App) variable);
        }
        else if (com.veldaren.rocketl.BR.hideAppClickListener == variableId) {
            setHideAppClickListener((com.veldaren.rocketl.customcontent.shield.ui.clicklisteners.HideAppsClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setApp(@Nullable com.veldaren.rocketl.customcontent.shield.data.models.App App) {
        this.mApp = App;
        synchronized(this) {
            // Sets flag 0, which brings no view update, because the stored app is read only when a
            // click arrives.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding, which is a BaseObservable, that the app property
        // changed.
        notifyPropertyChanged(com.veldaren.rocketl.BR.app);
        super.requestRebind();
    }

    @Override
    public void setHideAppClickListener(@Nullable com.veldaren.rocketl.customcontent.shield.ui.clicklisteners.HideAppsClickListener HideAppClickListener) {
        this.mHideAppClickListener = HideAppClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.veldaren.rocketl.BR.hideAppClickListener);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener objects never change, so they are attached only on full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {

            // Example: a new binding given an app has flags 0x4L | 0x1L = 0x5L, and 0x5L & 0x4L is
            // non-zero, so the listener is attached; a later setApp alone leaves 0x1L and skips
            // this.
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.veldaren.rocketl.customcontent.shield.ui.clicklisteners.HideAppsClickListener hideAppClickListener = mHideAppClickListener;
        // Both values are read here at click time, so values set after the last rebind are still
        // used.
        com.veldaren.rocketl.customcontent.shield.data.models.App app = mApp;
        // A null listener drops the click; the app is passed even when null.
        if (hideAppClickListener != null) {
            hideAppClickListener.onClick(app);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): app
        flag 1 (0x2L): hideAppClickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
