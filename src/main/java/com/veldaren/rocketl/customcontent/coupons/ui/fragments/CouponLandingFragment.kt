/*
 * Builds the page for one coupon from the "coupon_id" argument, through a landing view model bound
 * to the layout. The star on the included coupon row toggles the favourite through a separate list
 * view model. The page pops itself off the navigation stack when the landing view model's
 * navigateBack emits true.
 */
package com.veldaren.rocketl.customcontent.coupons.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.myhomescreen.weather.R
import com.veldaren.rocketl.customcontent.coupons.ui.clicklisteners.FavoriteCouponClickListener
import com.veldaren.rocketl.customcontent.coupons.ui.viewmodels.CouponLandingViewModel
import com.veldaren.rocketl.customcontent.coupons.ui.viewmodels.CouponListViewModel
import com.veldaren.rocketl.databinding.FragmentCouponLandingBinding

/** One coupon's page (argument "coupon_id"): its code, "use" to open its web page, and back. */
class CouponLandingFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val app = requireActivity().application
        // A missing "coupon_id" argument throws. couponViewModel keeps one instance per class for
        // this fragment, so a recreated view keeps the first id.
        val viewModel = couponViewModel { CouponLandingViewModel(app, requireArguments().getString("coupon_id")!!) }
        // Used only here for its favourite update; "all" is just the category its constructor
        // needs.
        val list = couponViewModel { CouponListViewModel(app, "all") }
        val binding: FragmentCouponLandingBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_coupon_landing, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.landingViewModel = viewModel
        binding.includedItemCoupon.setFavoriteClickListener(FavoriteCouponClickListener { coupon ->
            coupon?.let { list.updateCouponFavorite(it) }
        })
        // Only a true value pops the page; a false one is ignored.
        viewModel.navigateBack.observe(viewLifecycleOwner) { if (it) NavHostFragment.findNavController(this).popBackStack() }
        return binding.root
    }
}
