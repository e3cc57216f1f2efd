/*
 * Lists the coupons that match one search term, which is fixed when the view model is built.
 * Paging comes from the repository's search query.
 */
package com.veldaren.rocketl.customcontent.coupons.ui.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import com.veldaren.rocketl.customcontent.coupons.data.database.CombinedDatabase
import com.veldaren.rocketl.customcontent.coupons.data.models.Coupon
import com.veldaren.rocketl.customcontent.coupons.data.repository.CouponsRepository

/** The coupons whose offer matches a search term, listed under that term. */
class SearchViewModel(application: Application, private val searchTerm: String) :
    AndroidViewModel(application) {
    /**
     * The search runs once, with the term given at construction. A new term needs a new view
     * model.
     */
    val coupons: LiveData<PagedList<Coupon>> = CouponsRepository
        .getInstance(CombinedDatabase.getInstance(application).couponsDao).searchCoupons(searchTerm)

    /**
     * Returns the term exactly as it was passed in, for use as the list's title.
     */
    fun getListName(): String = searchTerm
}
