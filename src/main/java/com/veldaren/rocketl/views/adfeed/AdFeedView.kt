/*
 * Hosts a pager of ad-feed fragments for one placement and forwards host events to the page that
 * is showing. The layout is inflated on first attach, and the adapter is built from the hosting
 * activity's support fragment manager. The pager starts at the last category index. Activity
 * results, permission results, show events and focus release all reach the page through
 * adapter.getItem(currentItem) cast to AdFeedFragment, so they do nothing until the view has been
 * attached and initialised.
 */
package com.veldaren.rocketl.views.adfeed

import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.myhomescreen.weather.R
import com.veldaren.rocketl.ads.Placement
import com.veldaren.rocketl.util.Utils
import com.veldaren.rocketl.views.adfeed.adapters.AdFeedPagerAdapter
import com.veldaren.rocketl.views.adfeed.fragments.AdFeedFragment
import timber.log.Timber

class AdFeedView(context: Context, private val openSource: Placement, private val categories: List<String>, private var topic: String?) :
    LinearLayout(context) {
    private var viewPager: ViewPager? = null
    var adFeedPagerAdapter: AdFeedPagerAdapter? = null


    /**
     * Inflation happens here rather than in the constructor, on the first attach only; later
     * attaches keep the existing pager and adapter.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (viewPager == null) init()
    }

    /**
     * Tracks an app_impression event with the placement's location on each draw pass, so a single
     * display can be counted more than once.
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        Utils.trackEvent("app_impression", openSource.location)
    }

    /**
     * Returns true for request 122 even when the pager is not set up yet. The caller then treats
     * the result as handled, though no page receives it.
     */
    fun onActivityResult_2(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        var consumed = false
        // Speech recognition request
        if (requestCode == 122) {
            consumed = true
            viewPager?.let { pager ->
                (adFeedPagerAdapter?.getItem(pager.currentItem) as AdFeedFragment).handleActivityResult(
                    requestCode,
                    resultCode,
                    data
                )
            }
        }
        return consumed
    }

    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        // Call permission request
        if (requestCode == 100) {
            viewPager?.let { pager ->
                (adFeedPagerAdapter?.getItem(pager.currentItem) as AdFeedFragment).handleRequestPermissionsResult(
                    requestCode,
                    permissions,
                    grantResults
                )
            }
        }
    }

    fun onAdFeedShown() {
        viewPager?.let { pager ->
            try {
                val pagerFragment =
                    adFeedPagerAdapter?.getItem(pager.currentItem) as AdFeedFragment
                pagerFragment.onAdFeedViewShown()
                // Only the two search placements move focus into the page's search box, and not
                // when the topic is cvhealth. Any exception here, such as a page without a view,
                // is logged to Timber instead of thrown.
                if (openSource == Placement.SEARCH || openSource == Placement.HOME_BUTTON_SEARCH) {
                    if (pagerFragment.requireView()
                            .findViewById<AutoCompleteTextView>(R.id.qsbAutoCompleteTextView) != null && topic != "cvhealth"
                    ) {
                        pagerFragment.requireView()
                            .findViewById<AutoCompleteTextView>(R.id.qsbAutoCompleteTextView)
                            .requestFocus()
                    }
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    fun releaseFocus() {
        viewPager?.let { pager ->
            (adFeedPagerAdapter?.getItem(pager.currentItem) as AdFeedFragment).let {
                if (it.requireView()
                        .findViewById<AutoCompleteTextView>(R.id.qsbAutoCompleteTextView) != null
                ) {
                    (it.requireView()
                        .findViewById<AutoCompleteTextView>(R.id.qsbAutoCompleteTextView).context.getSystemService(
                        Context.INPUT_METHOD_SERVICE
                    ) as InputMethodManager).hideSoftInputFromWindow(this.windowToken, 0)
                    if (it.requireView().findViewById<AutoCompleteTextView>(R.id.qsbAutoCompleteTextView).hasFocus()) {
                        it.requireView()
                            .findViewById<AutoCompleteTextView>(R.id.qsbAutoCompleteTextView).clearFocus()
                    }
                }
            }
        }
    }

    /**
     * True when the current page is the last index: with 5 pages and current item 4 it returns
     * true. Before init both sides are null, so it returns true then as well.
     */
    fun isFirstTab() = viewPager?.currentItem == viewPager?.adapter?.count?.minus(1)

    private fun init() {
        Timber.tag("AdFeedView")
        inflate(this, R.layout.layout_ad_feed, true)
        initViews()
    }

    private fun initViews() {
        viewPager = findViewById(R.id.viewpager_ad_feed)
        // The context must be an AppCompatActivity or this cast throws. The pages live in its
        // support fragment manager.
        val newsFeedFragments = (context as AppCompatActivity).supportFragmentManager
        adFeedPagerAdapter =
            AdFeedPagerAdapter(newsFeedFragments, openSource, categories,topic)
        viewPager?.adapter = adFeedPagerAdapter
        // With 3 categories the pager opens on index 2.
        viewPager?.currentItem = categories.size - 1
        // Compares location strings, so any placement that shares the weather tab's location also
        // hides the top bar.
        if (openSource.location == Placement.WEATHER_TAB.location) {
            findViewById<View>(R.id.view_top_bar_ad_feed).visibility = View.GONE
        }
    }

    /**
     * attachToParent is true, so the inflated layout is added under this view and initViews can
     * find its children with findViewById.
     */
    private fun inflate(parent: ViewGroup, @LayoutRes layout: Int, attachToParent: Boolean): View =
        LayoutInflater.from(parent.context).inflate(layout, parent, attachToParent)
}
