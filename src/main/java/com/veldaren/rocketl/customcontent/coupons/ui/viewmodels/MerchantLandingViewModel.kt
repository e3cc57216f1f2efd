/*
 * Holds the state of one merchant's landing page for the whole life of the view model. The
 * merchant passed in is wrapped once. Its coupons come from the shared repository as a paged list.
 * emptyList follows that list as the list reloads. navigateBack is the single event the page
 * raises.
 */
package com.veldaren.rocketl.customcontent.coupons.ui.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.paging.PagedList
import com.veldaren.rocketl.customcontent.coupons.data.database.CombinedDatabase
import com.veldaren.rocketl.customcontent.coupons.data.models.Coupon
import com.veldaren.rocketl.customcontent.coupons.data.models.Merchant
import com.veldaren.rocketl.customcontent.coupons.data.repository.CouponsRepository

/**
 * State of a merchant's landing page, opened with the merchant that MainDirections carries: its
 * logo, its current coupons and whether it has none.
 */
class MerchantLandingViewModel(application: Application, merchant: Merchant) :
    AndroidViewModel(application) {
    /**
     * This LiveData holds the constructor argument from the start and is never given a new value
     * here.
     */
    val merchant: LiveData<Merchant> = MutableLiveData(merchant)
    /**
     * The query is keyed by the Merchant's `merchant` field and is fixed at construction, so a
     * different merchant needs a new view model.
     */
    val coupons: LiveData<PagedList<Coupon>> = CouponsRepository
        .getInstance(CombinedDatabase.getInstance(application).couponsDao).getMerchantCoupons(merchant.merchant)
    /**
     * This is recomputed for each paged list the query emits: true when that list has no items.
     */
    val emptyList: LiveData<Boolean> = Transformations.map(coupons) { it.isEmpty() }
    /**
     * Only startNavBack writes this. Once it is true, nothing here sets it back.
     */
    private val _navigateBack = MutableLiveData<Boolean>()
    val navigateBack: LiveData<Boolean> get() = _navigateBack

    /**
     * The host decides what back does; this method only raises the flag.
     */
    fun startNavBack() {
        _navigateBack.value = true
    }
}
