/*
 * Shows one category's coupons in a paged list with ads, using couponsAdapter for taps, favourites
 * and ad clicks. The shared main view model belongs to the activity. Each delivered list hides the
 * main view model's progress bar.
 */
package com.veldaren.rocketl.customcontent.coupons.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.myhomescreen.weather.R
import com.veldaren.rocketl.customcontent.coupons.ui.viewmodels.CouponListViewModel
import com.veldaren.rocketl.customcontent.coupons.ui.viewmodels.CouponsMainViewModel
import com.veldaren.rocketl.databinding.FragmentCouponListBinding

/** The coupons of one category (argument "category"; "all", or the favourites). */
class CouponListFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A missing argument falls back to "all". FAVORITES passes "favorites" for the favourites
        // list.
        val category = arguments?.getString("category") ?: "all"
        val viewModel = couponViewModel { CouponListViewModel(requireActivity().application, category) }
        val binding: FragmentCouponListBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_coupon_list, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // Set before the view model is bound, so the couponList binding adapter finds a
        // PagedListAdapter when it first submits.
        binding.recyclerViewCouponCategory.adapter = couponsAdapter(viewModel)
        binding.categoryViewModel = viewModel
        // Scoped to the activity, so this reaches the progress bar that the hosting screen shows,
        // not one owned by this page.
        val main = ViewModelProvider(requireActivity()).get(CouponsMainViewModel::class.java)
        // The value is ignored; any list, empty ones included, ends the loading state.
        viewModel.coupons.observe(viewLifecycleOwner) { main.progressBarVisible(false) }
        return binding.root
    }
}
