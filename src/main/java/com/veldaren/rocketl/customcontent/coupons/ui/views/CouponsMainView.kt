/*
 * Hosts the coupon pages in a NavHostFragment that is added while the screen is shown and removed
 * when it is hidden. Its observers are tied to that fragment's lifecycle, so they deliver only
 * while it is added. A search runs as a round trip: the editor action calls startSearch, then the
 * searchStart observer opens the search page and calls searchStarted. The category tabs are
 * rebuilt from each categories value, with fillingTabs muting selection while they are rebuilt.
 * Every page change goes through navigate, which clears the pages above the graph.
 */
package com.veldaren.rocketl.customcontent.coupons.ui.views

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.tabs.TabLayout
import com.myhomescreen.weather.R
import com.veldaren.rocketl.MainLauncher
import com.veldaren.rocketl.customcontent.RightSwipeContentView
import com.veldaren.rocketl.customcontent.coupons.ui.fragments.FAVORITES
import com.veldaren.rocketl.customcontent.coupons.ui.viewmodels.CouponsMainViewModel
import com.veldaren.rocketl.databinding.LayoutCouponsMainViewBinding

/**
 * The coupon launcher's content screen: a search bar, a tab per coupon category (and the stores),
 * and the coupon pages of the coupons navigation graph. A reminder's request code opens it on the
 * favourites ("expiring_code") or on all coupons, newest first ("new_code").
 */
@SuppressLint("ViewConstructor")
class CouponsMainView(private val launcher: MainLauncher, requestCode: String? = null) : RightSwipeContentView(launcher) {

    /**
     * The layout is inflated with attachToRoot true, so it becomes a child of this view.
     */
    private val binding: LayoutCouponsMainViewBinding =
        DataBindingUtil.inflate(LayoutInflater.from(launcher), R.layout.layout_coupons_main_view, this, true)
    /**
     * The view model is scoped to the launcher activity, so every CouponsMainView built on it gets
     * the same instance.
     */
    val viewModel = ViewModelProvider(launcher).get(CouponsMainViewModel::class.java)
    /**
     * Only "expiring_code" starts on favourites. Any other request code, including "new_code" and
     * null, starts on "all".
     */
    val navHost = NavHostFragment.create(R.xml.coupons_navigation,
        bundleOf("category" to if (requestCode == "expiring_code") FAVORITES else "all"))
    private var fillingTabs = false

    init {
        // The fragment transaction in onContentShown finds the container by this generated id,
        // which does not collide with resource ids.
        binding.frameLayoutCouponContainer.id = View.generateViewId()
        // observed while the pages are shown: a hidden view leaves the shared view model to the next
        viewModel.headerText.observe(navHost) { binding.editTextCouponsSearch.hint = it }
        // GONE, not INVISIBLE, so the hidden bar takes no space.
        viewModel.progressBarVisible.observe(navHost) {
            binding.progressBarCouponsMain.visibility = if (it) View.VISIBLE else View.GONE
        }
        // Only a true value navigates, so a null or reset value passes through without effect.
        viewModel.searchStart.observe(navHost) {
            if (it == true) {
                // The search term is whatever headerText holds at this moment.
                navigate(R.id.couponSearchFragment, bundleOf("search_term" to viewModel.headerText.value))
                viewModel.searchStarted()
            }
        }
        binding.editTextCouponsSearch.setOnEditorActionListener { view, actionId, _ ->
            val term = view.text.toString().trim()
            // Returning false leaves the event unhandled. For example, "   " trims to empty and
            // starts nothing.
            if (actionId != EditorInfo.IME_ACTION_SEARCH || term.isEmpty()) return@setOnEditorActionListener false
            viewModel.setSearchBarHint(term)
            viewModel.trackSearchTerm(term)
            viewModel.startSearch()
            true
        }
        // The tabs are ordered "all", then the categories in the order given, then the stores. For
        // example, ["food","travel"] gives All, Food, Travel and the stores tab.
        viewModel.categories.observe(navHost) { categories ->
            fillingTabs = true
            // Removing and adding tabs can fire selection callbacks. fillingTabs keeps them from
            // navigating.
            binding.tabLayoutCouponsCategories.removeAllTabs()
            for (category in listOf("all") + categories + MERCHANTS) {
                val tab = binding.tabLayoutCouponsCategories.newTab().setTag(category)
                binding.tabLayoutCouponsCategories.addTab(tab.setText(
                    if (category == MERCHANTS) launcher.getString(R.string.coupon_stores) else category.capitalize()), false)
            }
            fillingTabs = false
        }
        binding.tabLayoutCouponsCategories.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // This skips the callbacks fired while the tabs are being rebuilt.
                if (fillingTabs) return
                // The stores tab opens the merchants page with no arguments. Any other tab passes
                // its tag as the category.
                if (tab.tag == MERCHANTS) navigate(R.id.merchantsFragment, null)
                else navigate(R.id.couponListFragment, bundleOf("category" to tab.tag))
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit

            // Reselecting a tab opens its page again, which returns from a deeper page to that
            // tab's list.
            override fun onTabReselected(tab: TabLayout.Tab) = onTabSelected(tab)
        })
    }

    /** Opens a coupon page in place of the pages shown, so that back leaves the coupons. */
    private fun navigate(destination: Int, args: android.os.Bundle?) {
        // popUpTo the graph, not inclusive, removes every page above the graph entry. The new page
        // then has no previous entry, which onBackPressed checks.
        navHost.navController.navigate(destination, args,
            NavOptions.Builder().setPopUpTo(R.id.coupons_navigation, false).build())
    }

    override fun getType() = "coupons"

    /**
     * This differs from FinanceMainView's -312.
     */
    override fun getCustomScreenId() = -313L

    override fun onContentShown(alreadyShown: Boolean): Boolean {
        // The fragment is added only once, since this can run again while the screen is already
        // shown. commitNow attaches it at once, so the observers registered in init can start.
        if (!navHost.isAdded) launcher.supportFragmentManager.beginTransaction()
            .add(binding.frameLayoutCouponContainer.id, navHost).setPrimaryNavigationFragment(navHost).commitNow()
        return true
    }

    override fun onContentHidden(): Boolean {
        // Allowing state loss lets the removal run even after the activity has saved its state.
        launcher.supportFragmentManager.beginTransaction().remove(navHost).commitNowAllowingStateLoss()
        return true
    }

    /** Back returns to the page that opened this one; on a first page it leaves the coupons. */
    override fun onBackPressed() =
        navHost.navController.previousBackStackEntry != null && navHost.navController.popBackStack()

    companion object {
        // This value is also the stores tab's tag. A category with this exact name would be
        // treated as the stores tab.
        private const val MERCHANTS = "merchants"
    }
}
