/*
 * Lists the coupons whose offers match the "search_term" argument. A search view model is bound to
 * the layout, and the coupon rows behave as elsewhere, through couponsAdapter backed by an "all"
 * list view model.
 */
package com.veldaren.rocketl.customcontent.coupons.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.myhomescreen.weather.R
import com.veldaren.rocketl.customcontent.coupons.ui.viewmodels.CouponListViewModel
import com.veldaren.rocketl.customcontent.coupons.ui.viewmodels.SearchViewModel
import com.veldaren.rocketl.databinding.FragmentCouponSearchBinding

/** The coupons whose offer matches the search term (argument "search_term"). */
class CouponSearchFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val app = requireActivity().application
        // A missing term becomes an empty string. Because instances are kept per class, a
        // recreated view keeps the first term.
        val viewModel = couponViewModel { SearchViewModel(app, arguments?.getString("search_term").orEmpty()) }
        val binding: FragmentCouponSearchBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_coupon_search, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // This list view model only serves clicks, favourites and ads. The results themselves come
        // through the searchList binding.
        binding.recyclerViewCouponSearch.adapter = couponsAdapter(couponViewModel { CouponListViewModel(app, "all") })
        binding.couponSearchViewModel = viewModel
        return binding.root
    }
}
