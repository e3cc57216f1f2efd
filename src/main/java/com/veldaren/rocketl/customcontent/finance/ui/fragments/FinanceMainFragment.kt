/*
 * Builds the finance screen: a four-page ViewPager driven by a bottom navigation bar, plus a side
 * drawer with settings and rating entries. onCreateView tints the status bar and inflates the
 * binding. onViewCreated then attaches a state pager adapter, which creates the pages lazily into
 * a shared fixed array. The bottom nav moves the pager by index, and the page change listener
 * reports the selected index back. onContentShown and onContentHidden let the owner forward
 * visibility to the watch list page, if that page has been created.
 */
package com.veldaren.rocketl.customcontent.finance.ui.fragments

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.RequiresApi
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.myhomescreen.weather.R
import com.veldaren.rocketl.customcontent.finance.ui.fragments.tradingsimulator.FinanceTradingSimulatorHolder
import com.veldaren.rocketl.customcontent.finance.ui.fragments.watchlist.FinanceWatchListFragment
import com.veldaren.rocketl.customcontent.shield.ui.activities.SecuritySettingsActivity
import com.veldaren.rocketl.databinding.FragmentFinanceMainBinding
import com.veldaren.rocketl.ratings.RateUsDialogFragment
import com.veldaren.rocketl.util.Utils

class FinanceMainFragment : Fragment(){
    /**
     * Page cache indexed by pager position: 0 trading simulator, 1 search, 2 watch list, 3
     * learning center. Its size of 4 is also the page count, and getItem fills the slots.
     */
    private val fragmentsList = arrayOfNulls<Fragment>(4)
    private lateinit var binding: FragmentFinanceMainBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Clearing translucency and letting the window draw the system bar background is what
        // allows the statusBarColor set next to show.
        activity!!.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        activity!!.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity!!.window.statusBarColor = activity!!.resources.getColor(com.myhomescreen.weather.R.color.finance_background)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_finance_main, container, false)
        binding.lifecycleOwner = this

        return binding.root
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With four pages, a limit of 3 keeps every page attached from any position. For example,
        // from page 0, pages 1 to 3 stay alive.
        binding.financeMainPager.offscreenPageLimit = 3
        val fragmentManager = childFragmentManager
        val adapter = FinanceMainStatePagerAdapter(fragmentManager)
        // Attaches the adapter only when the pager has none, so an existing adapter and its pages
        // are not replaced.
        if (binding.financeMainPager.adapter == null) {
            binding.financeMainPager.adapter = adapter
        }

        binding.financeMainMenuBtn.setOnClickListener {
            binding.financeMainDrawer.openDrawer(Gravity.START)
        }

        // Runs after the adapter is attached, so the listeners wire up a pager that already has
        // pages.
        initViewPager()
        initBottomNav()
        setMenuOptions()
    }

    private fun initViewPager() {
        binding.financeMainPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Forwards only positions 0 to 3, which are the pages the adapter can produce. Any
            // other position is ignored.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> setCurrentViewID(0)
                    1 -> setCurrentViewID(1)
                    2 -> setCurrentViewID(2)
                    3 -> setCurrentViewID(3)
                    else -> {/*do nothing*/
                    }
                }
            }
        })
    }

    private fun initBottomNav() {
        binding.financeMainBottomNav.setOnNavigationItemSelectedListener {
            when (it.itemId) {
                // Each nav item maps to a fixed pager index that matches the fragmentsList layout.
                R.id.finance_bottom_nav_trade -> navToTradingSimulator()
                R.id.finance_bottom_nav_news -> navToNews()
                R.id.finance_bottom_nav_watchlist -> navToWatchlist()
                R.id.finance_bottom_nav_learn -> navToLearningCenter()
                else -> {/*do nothing*/
                }
            }
            // Returning true for every id marks the tapped item as selected, even for ids not
            // matched above.
            true
        }
    }

    fun setCurrentViewID(viewID: Int) {}

    /**
     * Re-applies the finance status bar color, since another screen may have changed it while this
     * one was hidden.
     */
    fun onContentShown() {
        activity!!.window.statusBarColor = activity!!.resources.getColor(R.color.finance_background)

        // Slot 2 only ever holds a FinanceWatchListFragment, as getItem creates it. The null check
        // skips pages the pager has not created yet.
        if (fragmentsList[2] != null) {
            (fragmentsList[2] as FinanceWatchListFragment).onContentShown()
        }
    }

    fun onContentHidden() {
        if (fragmentsList[2] != null) {
            (fragmentsList[2] as FinanceWatchListFragment).onContentHidden()
        }
    }

    /**
     * Public, unlike the other nav helpers, so callers outside this fragment can jump to page 1,
     * the search page.
     */
    fun navToNews() {
        binding.financeMainPager.setCurrentItem(1, true)
    }

    private fun navToWatchlist() {
        binding.financeMainPager.setCurrentItem(2, true)
    }

    private fun navToLearningCenter() {
        binding.financeMainPager.setCurrentItem(3, true)
    }

    private fun navToTradingSimulator() {
        binding.financeMainPager.setCurrentItem(0, true)
    }

    private fun setMenuOptions() {
        binding.financeMainSecuritySettingsNav.setOnClickListener {
            // Closes the drawer before leaving, so the drawer is shut when the user comes back.
            binding.financeMainDrawer.closeDrawer(Gravity.START)
            Utils.trackEvent("finance_settings_clicked")
            (context as Activity).startActivity(
                Intent(
                    context,
                    SecuritySettingsActivity::class.java
                )
            )
        }

        binding.financeMainRatingsNav.setOnClickListener {
            binding.financeMainDrawer.closeDrawer(Gravity.START)
            val ratingDialog = RateUsDialogFragment.create()
            // Rate opens this app's store page, feedback goes to the tracker; either closes the dialog.
            ratingDialog.onRateUsDialogListener = object : RateUsDialogFragment.OnRateUsDialogListener {
                override fun onRateUsDialogPositive() {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + requireContext().packageName)))
                    ratingDialog.dismiss()
                }

                override fun onRateUsDialogNegative(feedback: String) {
                    Utils.trackEvent("rate_us_feedback", null, mapOf("feedback" to feedback), false)
                    ratingDialog.dismiss()
                }
            }
            // Shown through the child manager, so the dialog is tied to this fragment rather than
            // the activity.
            ratingDialog.show(childFragmentManager, "ratingDialog")
        }
    }

    /**
     * An inner class, so it can read and fill the outer fragmentsList. The resume-only-current
     * behavior means only the visible page reaches RESUMED, and the others stay STARTED.
     */
    private inner class FinanceMainStatePagerAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int {
            var count = 0
            try {
                // Always yields 4, the fixed array length.
                count = fragmentsList.size
            } catch (e: Exception) {

            }

            return count
        }

        /**
         * Creates the page for a slot on first request and caches it, so later calls return the
         * same instance. Positions stay within 0 to 3 because getCount bounds the pager.
         */
        override fun getItem(position: Int): Fragment {
            if (fragmentsList[position] == null) {
                when (position) {
                    0 -> fragmentsList[position] = FinanceTradingSimulatorHolder()
                    1 -> fragmentsList[position] = FinanceSearchFragment()
                    2 -> fragmentsList[position] = FinanceWatchListFragment()
                    3 -> fragmentsList[position] = FinanceLearningCenterHolder()
                }
            }

            return fragmentsList[position]!!
        }
    }
}
