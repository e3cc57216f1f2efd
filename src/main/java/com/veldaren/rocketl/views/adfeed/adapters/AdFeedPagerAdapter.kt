package com.veldaren.rocketl.views.adfeed.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.veldaren.rocketl.ads.Placement
import com.veldaren.rocketl.views.adfeed.fragments.AdFeedFragment

/**
 * One feed page per category. The pages run backwards, so the first category is the last page
 * (AdFeedView opens on it). Each page is made once and kept, so getItem gives the page shown.
 */
class AdFeedPagerAdapter(
    fragmentManager: FragmentManager,
    private val placement: Placement,
    private val categories: List<String>,
    private val topic: String?
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val pages = HashMap<Int, AdFeedFragment>()

    override fun getItem(position: Int): Fragment = pages.getOrPut(position) {
        AdFeedFragment.newInstance(placement, topic ?: categories[categories.size - 1 - position])
    }

    override fun getCount() = categories.size

    override fun getPageTitle(position: Int) = categories[categories.size - 1 - position]
}
