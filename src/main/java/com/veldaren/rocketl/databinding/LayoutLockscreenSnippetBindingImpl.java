/*
 * Concrete binding for the lockscreen snippet layout, which has no variables or expressions to
 * evaluate. A static table gives each view id a slot in the array that mapBindings fills from the
 * inflated root. The private constructor casts those slots in the parent constructor's parameter
 * order. Dirty flags record whether a rebind is pending, and executeBindings only clears them.
 */
package com.veldaren.rocketl.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.myhomescreen.weather.R;

public class LayoutLockscreenSnippetBindingImpl extends LayoutLockscreenSnippetBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 through 20 are assigned here; slot 0 is left for the root view itself.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lockscreen_app_info_container, 1);
        sViewsWithIds.put(R.id.lockscreen_app_icon, 2);
        sViewsWithIds.put(R.id.lockscreen_app_name, 3);
        sViewsWithIds.put(R.id.lockscreen_title, 4);
        sViewsWithIds.put(R.id.code_view, 5);
        sViewsWithIds.put(R.id.lockscreen_fingerprint_container, 6);
        sViewsWithIds.put(R.id.lockscreen_fingerprint_text, 7);
        sViewsWithIds.put(R.id.lockscreen_pin_container, 8);
        sViewsWithIds.put(R.id.key_1, 9);
        sViewsWithIds.put(R.id.key_2, 10);
        sViewsWithIds.put(R.id.key_3, 11);
        sViewsWithIds.put(R.id.key_4, 12);
        sViewsWithIds.put(R.id.key_5, 13);
        sViewsWithIds.put(R.id.key_6, 14);
        sViewsWithIds.put(R.id.key_7, 15);
        sViewsWithIds.put(R.id.key_8, 16);
        sViewsWithIds.put(R.id.key_9, 17);
        sViewsWithIds.put(R.id.key_back, 18);
        sViewsWithIds.put(R.id.key_0, 19);
        sViewsWithIds.put(R.id.key_next, 20);
    }

    public LayoutLockscreenSnippetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 21 is the twenty id slots plus the root's slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private LayoutLockscreenSnippetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example, key0 comes
        // from slot 19 because key_0 was registered after key_back. A mismatched index would pass
        // the wrong view or fail the cast.
        super(bindingComponent, root, 0
            , (com.veldaren.rocketl.lockscreen.newlockscreen.ui.LockscreenCodeView) bindings[5]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // The root, slot 0, has its tag cleared, and setRootTag then stores this binding on it.
        this.lockscreenView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough, because the only state is whether a rebind is pending.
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
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any id while storing nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so executing a rebind only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
    /**
     * This initializer runs once the super constructor returns; the constructor's invalidateAll
     * call then replaces it with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
