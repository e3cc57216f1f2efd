/*
 * Builds a merchant's page from the Merchant passed in the "merchant" argument: its logo and
 * coupons come from a landing view model bound to the layout. Taps, favourites and ads go through
 * couponsAdapter with an "all" list view model. The page pops itself off the navigation stack when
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
import com.veldaren.rocketl.customcontent.coupons.data.models.Merchant
import com.veldaren.rocketl.customcontent.coupons.ui.viewmodels.CouponListViewModel
import com.veldaren.rocketl.customcontent.coupons.ui.viewmodels.MerchantLandingViewModel
import com.veldaren.rocketl.databinding.FragmentCouponMerchantLandingBinding

/** A merchant's page (argument "merchant", as MainDirections carries it): its logo and coupons. */
class MerchantLandingFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val app = requireActivity().application
        // Merchant is Serializable, so it arrives whole, without a database lookup. A missing or
        // wrong-typed argument throws here.
        val merchant = requireArguments().getSerializable("merchant") as Merchant
        val viewModel = couponViewModel { MerchantLandingViewModel(app, merchant) }
        val binding: FragmentCouponMerchantLandingBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_coupon_merchant_landing, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // This list view model handles only row actions; the merchant's coupons reach the adapter
        // through the layout's bindings.
        binding.recyclerViewCouponMerchantLanding.adapter = couponsAdapter(couponViewModel { CouponListViewModel(app, "all") })
        binding.viewModel = viewModel
        // Only a true value pops the page.
        viewModel.navigateBack.observe(viewLifecycleOwner) { if (it) NavHostFragment.findNavController(this).popBackStack() }
        return binding.root
    }
}
