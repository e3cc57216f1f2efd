/*
 * Lists stores under one tab per letter A to Z, plus '#'. Selecting a tab swaps the observed paged
 * list for the merchant repository's list for that letter and submits it to the adapter. Tapping a
 * store navigates to its landing page with the Merchant as the argument. The listener is
 * registered before the tabs are added, and the field below holds the one list being observed.
 */
package com.veldaren.rocketl.customcontent.coupons.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.NavHostFragment
import androidx.paging.PagedList
import com.google.android.material.tabs.TabLayout
import com.myhomescreen.weather.R
import com.veldaren.rocketl.MainDirections
import com.veldaren.rocketl.customcontent.coupons.data.database.CombinedDatabase
import com.veldaren.rocketl.customcontent.coupons.data.models.Merchant
import com.veldaren.rocketl.customcontent.coupons.data.repository.MerchantsRepository
import com.veldaren.rocketl.customcontent.coupons.ui.adapters.MerchantsAdapter
import com.veldaren.rocketl.databinding.FragmentCouponMerchantsBinding

/** The stores by first letter ('#' for a digit); a tap opens the store's landing page. */
class MerchantsFragment : Fragment() {
    /**
     * Only one letter's list is observed at a time, so the previous one can be detached when the
     * tab changes.
     */
    private var shown: LiveData<PagedList<Merchant>>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: FragmentCouponMerchantsBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_coupon_merchants, container, false)
        // Built straight from the database singleton, not through a view model.
        val merchants = MerchantsRepository.getInstance(CombinedDatabase.getInstance(requireContext()).merchantsDao)
        val adapter = MerchantsAdapter { NavHostFragment.findNavController(this).navigate(MainDirections.actionGlobalMerchantLandingFragment(it)) }
        binding.recyclerViewCouponMerchants.adapter = adapter
        // Registered before any tab exists: adding the first tab to an empty TabLayout selects it,
        // which loads the "A" list without a separate call.
        binding.tabLayoutMerchants.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Without this, pages still loading for the old letter could be submitted after
                // the new letter's list.
                shown?.removeObservers(viewLifecycleOwner)
                // The first character of the tab text is the filter: 'A' to 'Z', or '#'. Every tab
                // has text, so the !! holds for the tabs added below.
                shown = merchants.getMerchantsByTabFilteredCategory("all", tab.text!![0])
                shown!!.observe(viewLifecycleOwner) { adapter.submitList(it) }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit

            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        // The order here sets the tab order, and the first letter becomes the initial selection.
        for (letter in "ABCDEFGHIJKLMNOPQRSTUVWXYZ#") {
            binding.tabLayoutMerchants.addTab(binding.tabLayoutMerchants.newTab().setText(letter.toString()))
        }
        return binding.root
    }
}
