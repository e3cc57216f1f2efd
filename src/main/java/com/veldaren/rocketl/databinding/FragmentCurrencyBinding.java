/*
 * Abstract binding for the currency layout that exposes the root RelativeLayout, the main
 * ConstraintLayout and three nested bindings for the included coin-offer rows. The constructor
 * receives all sixteen views of the layout but stores only those five as fields; the rest are
 * reachable only through the view tree. bind attaches to a view that is already inflated rather
 * than inflating one.
 */
package com.veldaren.rocketl.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.myhomescreen.weather.R;

public abstract class FragmentCurrencyBinding extends ViewDataBinding {
    @NonNull
    public final ItemIapCoinOfferBinding skuOffer1;

    @NonNull
    public final ItemIapCoinOfferBinding skuOffer2;

    @NonNull
    public final ItemIapCoinOfferBinding skuOffer3;

    @NonNull
    public final RelativeLayout currencyRoot;

    @NonNull
    public final ConstraintLayout mainContentContainer;

    protected FragmentCurrencyBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Toolbar chatToolbar, ImageView coinBg, Guideline crownTextGuideline,
            ImageView currencyCancel, TextView currencyCoinsTv, TextView currencyDisclaimer,
            RelativeLayout currencyRoot, TextView currencyTitleTv, ConstraintLayout goPremiumBanner,
            TextView goPremiumText1, ConstraintLayout mainContentContainer, ProgressBar progressBar,
            Group skuGroup, ItemIapCoinOfferBinding skuOffer1, ItemIapCoinOfferBinding skuOffer2,
            ItemIapCoinOfferBinding skuOffer3) {
        // The other eleven view arguments are accepted here but not stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.currencyRoot = currencyRoot;
        this.mainContentContainer = mainContentContainer;
        this.skuOffer1 = skuOffer1;
        this.skuOffer2 = skuOffer2;
        this.skuOffer3 = skuOffer3;
    }

    public static FragmentCurrencyBinding bind(@NonNull View view) {
        // Uses the default DataBindingComponent set through DataBindingUtil, which may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCurrencyBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects which binding the library builds for the view; the cast assumes
        // the view is the root of that layout.
        return (FragmentCurrencyBinding) ViewDataBinding.bind(component, view, R.layout.fragment_currency);
    }
}
