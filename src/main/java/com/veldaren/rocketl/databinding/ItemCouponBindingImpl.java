/*
 * Concrete binding for the coupon list item. mapBindings resolves ten views into an array, the
 * constructor builds seven click callbacks each carrying a numeric source id, and a dirty-bit mask
 * records which inputs changed since the last pass. executeBindings rewrites the coupon-driven
 * views when the coupon changed or a full refresh is pending, and installs the click callbacks
 * only on a full refresh. Clicks return through _internalCallbackOnClick, which maps the source id
 * to one of the two listeners and passes it the coupon held at click time.
 */
package com.veldaren.rocketl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.myhomescreen.weather.R;
import com.veldaren.rocketl.generated.callback.OnClickListener;

public class ItemCouponBindingImpl extends ItemCouponBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The new-item icon is only placed by id into slot 9; no expression binds it, so the
        // constructor leaves its tag alone and it gets no callback.
        sViewsWithIds.put(R.id.new_icon, 9);
    }
    // listeners
    @Nullable
    private final View.OnClickListener mCallback6;
    @Nullable
    private final View.OnClickListener mCallback7;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    public ItemCouponBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: indices 0 to 8 are bound views found by tag, and index 9 is the icon found by
        // id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemCouponBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array indices do not follow parameter order, so each cast pairs an index with its view;
        // for example index 1 is the favorite image and index 8 the logo.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (com.veldaren.rocketl.customcontent.coupons.ui.views.MaskedCardView) bindings[0]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        this.cardViewCouponImage.setTag(null);
        this.category.setTag(null);
        this.dealType.setTag(null);
        this.imageViewCouponItemFavorite.setTag(null);
        this.logo.setTag(null);
        this.maskedCouponCardView.setTag(null);
        this.offer.setTag(null);
        this.remainingDays.setTag(null);
        this.restriction.setTag(null);
        // Removes the lookup tags from the nine tagged views, then tags the root with this
        // binding.
        setRootTag(root);
        // listeners
        mCallback6 = new OnClickListener(this, 6);
        mCallback7 = new OnClickListener(this, 7);
        mCallback5 = new OnClickListener(this, 5);
        mCallback3 = new OnClickListener(this, 3);
        mCallback4 = new OnClickListener(this, 4);
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit: it lies in the 0xc coupon mask and is the only bit
                // that installs the callbacks.
                mDirtyFlags = 0x8L;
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
        // Each id matches the value the corresponding setter passes to notifyPropertyChanged;
        // unknown ids return false and change nothing.
        if (9 == variableId) {
            setFavoriteClickListener((com.veldaren.rocketl.customcontent.coupons.ui.clicklisteners.FavoriteCouponClickListener) variable);
        }
        else if (7 == variableId) {
            setCouponClickListener((com.veldaren.rocketl.customcontent.coupons.ui.clicklisteners.CouponClickListener) variable);
        }
        else if (6 == variableId) {
            setCoupon((com.veldaren.rocketl.customcontent.coupons.data.models.Coupon) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFavoriteClickListener(@Nullable com.veldaren.rocketl.customcontent.coupons.ui.clicklisteners.FavoriteCouponClickListener FavoriteClickListener) {
        this.mFavoriteClickListener = FavoriteClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        // Bit 0x1 lies outside both masks in executeBindings, so no view is redrawn; taps on the
        // favorite image still use the new listener because case 1 reads mFavoriteClickListener
        // when the tap happens.
        super.requestRebind();
    }
    public void setCouponClickListener(@Nullable com.veldaren.rocketl.customcontent.coupons.ui.clicklisteners.CouponClickListener CouponClickListener) {
        this.mCouponClickListener = CouponClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        // Like the favorite setter, bit 0x2 redraws nothing; the six coupon-listener cases read
        // this field at tap time.
        super.requestRebind();
    }
    public void setCoupon(@Nullable com.veldaren.rocketl.customcontent.coupons.data.models.Coupon Coupon) {
        this.mCoupon = Coupon;
        synchronized(this) {
            // Bit 0x4 falls in the 0xc mask, so the next pass rewrites every coupon-driven view;
            // for example flags 0x4 give 0x4 & 0xc = 0x4, while the 0x8 callback check fails.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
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
            // Taking and zeroing the mask under the lock lets a concurrent setter's bit survive
            // into the next pass instead of being cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String couponGetOffer = null;
        java.lang.String couponGetCategory = null;
        // Read once so the null check and every adapter call below see the same coupon.
        com.veldaren.rocketl.customcontent.coupons.data.models.Coupon coupon = mCoupon;

        if ((dirtyFlags & 0xcL) != 0) {



                // A null coupon leaves offer and category null; the five helper adapters still run
                // and receive the null coupon.
                if (coupon != null) {
                    // read coupon.getOffer()
                    couponGetOffer = coupon.getOffer();
                    // read coupon.getCategory()
                    couponGetCategory = coupon.getCategory();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.category, couponGetCategory);
            // Deal type, favorite icon, logo, remaining days and restriction are filled by helper
            // functions that take the whole coupon rather than a single field.
            com.veldaren.rocketl.customcontent.coupons.ui.adapters.BindingAdaptersKt.setCouponDealType(this.dealType, coupon);
            com.veldaren.rocketl.customcontent.coupons.ui.adapters.BindingAdaptersKt.setCouponFavorite(this.imageViewCouponItemFavorite, coupon);
            com.veldaren.rocketl.customcontent.coupons.ui.adapters.BindingAdaptersKt.setCouponImage(this.logo, coupon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.offer, couponGetOffer);
            com.veldaren.rocketl.customcontent.coupons.ui.adapters.BindingAdaptersKt.setRemainingDays(this.remainingDays, coupon);
            com.veldaren.rocketl.customcontent.coupons.ui.adapters.BindingAdaptersKt.setCouponRestriction(this.restriction, coupon);
        }
        // The callbacks are fixed objects, so they are installed only on a full refresh; the logo
        // and the masked card get no callback here.
        if ((dirtyFlags & 0x8L) != 0) {

            // Source ids: 7 image card, 5 category, 4 deal type, 1 favorite image, 3 offer, 6
            // remaining days, 2 restriction; _internalCallbackOnClick switches on these.
            this.cardViewCouponImage.setOnClickListener(mCallback7);
            this.category.setOnClickListener(mCallback5);
            this.dealType.setOnClickListener(mCallback4);
            this.imageViewCouponItemFavorite.setOnClickListener(mCallback1);
            this.offer.setOnClickListener(mCallback3);
            this.remainingDays.setOnClickListener(mCallback6);
            this.restriction.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies the fields into locals, so the listener cannot change between its null
        // check and the call; a null coupon is still forwarded.
        switch(sourceId) {
            // Cases 2 to 7 differ only in id: each calls the coupon listener with the current
            // coupon if that listener is non-null.
            case 6: {
                // localize variables for thread safety
                // couponClickListener != null
                boolean couponClickListenerJavaLangObjectNull = false;
                // couponClickListener
                com.veldaren.rocketl.customcontent.coupons.ui.clicklisteners.CouponClickListener couponClickListener = mCouponClickListener;
                // coupon
                com.veldaren.rocketl.customcontent.coupons.data.models.Coupon coupon = mCoupon;



                couponClickListenerJavaLangObjectNull = (couponClickListener) != (null);
                if (couponClickListenerJavaLangObjectNull) {


                    couponClickListener.onClick(coupon);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // couponClickListener != null
                boolean couponClickListenerJavaLangObjectNull = false;
                // couponClickListener
                com.veldaren.rocketl.customcontent.coupons.ui.clicklisteners.CouponClickListener couponClickListener = mCouponClickListener;
                // coupon
                com.veldaren.rocketl.customcontent.coupons.data.models.Coupon coupon = mCoupon;



                couponClickListenerJavaLangObjectNull = (couponClickListener) != (null);
                if (couponClickListenerJavaLangObjectNull) {


                    couponClickListener.onClick(coupon);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // couponClickListener != null
                boolean couponClickListenerJavaLangObjectNull = false;
                // couponClickListener
                com.veldaren.rocketl.customcontent.coupons.ui.clicklisteners.CouponClickListener couponClickListener = mCouponClickListener;
                // coupon
                com.veldaren.rocketl.customcontent.coupons.data.models.Coupon coupon = mCoupon;



                couponClickListenerJavaLangObjectNull = (couponClickListener) != (null);
                if (couponClickListenerJavaLangObjectNull) {


                    couponClickListener.onClick(coupon);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // couponClickListener != null
                boolean couponClickListenerJavaLangObjectNull = false;
                // couponClickListener
                com.veldaren.rocketl.customcontent.coupons.ui.clicklisteners.CouponClickListener couponClickListener = mCouponClickListener;
                // coupon
                com.veldaren.rocketl.customcontent.coupons.data.models.Coupon coupon = mCoupon;



                couponClickListenerJavaLangObjectNull = (couponClickListener) != (null);
                if (couponClickListenerJavaLangObjectNull) {


                    couponClickListener.onClick(coupon);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // couponClickListener != null
                boolean couponClickListenerJavaLangObjectNull = false;
                // couponClickListener
                com.veldaren.rocketl.customcontent.coupons.ui.clicklisteners.CouponClickListener couponClickListener = mCouponClickListener;
                // coupon
                com.veldaren.rocketl.customcontent.coupons.data.models.Coupon coupon = mCoupon;



                couponClickListenerJavaLangObjectNull = (couponClickListener) != (null);
                if (couponClickListenerJavaLangObjectNull) {


                    couponClickListener.onClick(coupon);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // couponClickListener != null
                boolean couponClickListenerJavaLangObjectNull = false;
                // couponClickListener
                com.veldaren.rocketl.customcontent.coupons.ui.clicklisteners.CouponClickListener couponClickListener = mCouponClickListener;
                // coupon
                com.veldaren.rocketl.customcontent.coupons.data.models.Coupon coupon = mCoupon;



                couponClickListenerJavaLangObjectNull = (couponClickListener) != (null);
                if (couponClickListenerJavaLangObjectNull) {


                    couponClickListener.onClick(coupon);
                }
                break;
            }
            // Only the favorite image reaches this case, and it uses mFavoriteClickListener alone.
            case 1: {
                // localize variables for thread safety
                // favoriteClickListener != null
                boolean favoriteClickListenerJavaLangObjectNull = false;



                // favoriteClickListener
                com.veldaren.rocketl.customcontent.coupons.ui.clicklisteners.FavoriteCouponClickListener favoriteClickListener = mFavoriteClickListener;
                // coupon
                com.veldaren.rocketl.customcontent.coupons.data.models.Coupon coupon = mCoupon;
                // favoriteClickListener != null
                favoriteClickListenerJavaLangObjectNull = (favoriteClickListener) != (null);
                if (favoriteClickListenerJavaLangObjectNull) {




                    favoriteClickListener.onClick(coupon);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): favoriteClickListener
        flag 1 (0x2L): couponClickListener
        flag 2 (0x4L): coupon
        flag 3 (0x8L): null
    flag mapping end*/
}
