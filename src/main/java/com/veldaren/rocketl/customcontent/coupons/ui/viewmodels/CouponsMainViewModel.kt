/*
 * Holds the coupon home screen's UI state: the category list from the coupon repository, the
 * header text, a search-start signal and progress-bar visibility. Each piece is exposed as
 * read-only LiveData over a private mutable one. Search terms are logged to both Utils.trackEvent
 * and Firebase Analytics.
 */
package com.veldaren.rocketl.customcontent.coupons.ui.viewmodels

import android.app.Application
import androidx.core.os.bundleOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.analytics.FirebaseAnalytics
import com.myhomescreen.weather.R
import com.veldaren.rocketl.customcontent.coupons.data.database.CombinedDatabase
import com.veldaren.rocketl.customcontent.coupons.data.repository.CouponsRepository
import com.veldaren.rocketl.util.Utils

class CouponsMainViewModel(application: Application) : AndroidViewModel(application) {
    val categories: LiveData<List<String>>
    private val _headerText = MutableLiveData<String>()
    private val _searchStart = MutableLiveData<Boolean>()
    private val _progressBarVisible = MutableLiveData<Boolean>()
    private val defaultSeachBarText: String
    private var firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(application)

    init {
        defaultSeachBarText = application.resources.getString(R.string.coupon_header_text)
        // Starts with the progress bar shown and the header set to the default text. Every setter
        // below assigns .value, so each must be called on the main thread.
        _progressBarVisible.value = true
        _headerText.value = defaultSeachBarText

        val database = CombinedDatabase.getInstance(application)
        val couponDao = database.couponsDao
        // The category list comes straight from the repository and is never changed in this class.
        categories = CouponsRepository.getInstance(couponDao).getCouponCategories()
    }

    /**
     * Overwrites the header text; nothing in this class restores the default afterwards.
     */
    fun setSearchBarHint(input: String){
        _headerText.value = input
    }

    /**
     * startSearch and searchStarted form a one-shot signal: the observer should call searchStarted
     * after acting, so that a later observer does not receive the true value again.
     */
    fun startSearch(){
        _searchStart.value = true
    }

    fun progressBarVisible(input: Boolean){
        _progressBarVisible.value = input
    }

    fun searchStarted(){
        _searchStart.value = false
    }

    val headerText: LiveData<String> get() = _headerText
    val searchStart: LiveData<Boolean> get() = _searchStart
    val progressBarVisible: LiveData<Boolean> get() = _progressBarVisible



    /**
     * Sends the term under "coupon_search_phrase" to both sinks, with this class's simple name as
     * the source.
     */
    fun trackSearchTerm(searchTerm: String){
        val viewSource = CouponsMainViewModel::class.java.simpleName
        val eventParams =   mapOf("coupon_search_term" to searchTerm)
        val firebaseEventParams = bundleOf("coupon_search_term" to searchTerm)
        Utils.trackEvent(
            "coupon_search_phrase",
            viewSource,
            eventParams,
            false
        )
        firebaseAnalytics.logEvent(
            "coupon_search_phrase",
            firebaseEventParams
        )
    }
}
