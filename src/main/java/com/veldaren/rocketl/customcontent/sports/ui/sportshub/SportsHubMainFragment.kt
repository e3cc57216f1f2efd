/*
 * Shows the sports hub as an Epoxy list built by a feed controller that starts with empty lists
 * for four leagues, and fetches native ads for it. When ads arrive, the controller gets them and
 * the manager, and its data is set again so the list rebuilds with the ads. A new ad manager is
 * made on each view creation and destroyed with that view.
 */
package com.veldaren.rocketl.customcontent.sports.ui.sportshub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.airbnb.epoxy.EpoxyRecyclerView
import com.veldaren.rocketl.ads.AdUnit
import com.veldaren.rocketl.ads.AdpAdManager
import com.veldaren.rocketl.ads.Placement
import com.veldaren.rocketl.customcontent.sports.data.controller.ContentFeedController
import timber.log.Timber

/** The sports hub page: the feed of fan cam rows, each league's favourite-team articles and its native ad. */
class SportsHubMainFragment : Fragment() {

    val controller = ContentFeedController().apply {
        setData(linkedMapOf("nfl" to emptyList(), "nba" to emptyList(), "mlb" to emptyList(), "nhl" to emptyList()))
    }
    private var adManager: AdpAdManager? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val manager = AdpAdManager(requireContext(), Placement.SPORTS_HUB).also { adManager = it }
        // Asks for as many ads as the controller's current data has entries, which is four after
        // the seed; it asks for zero when no data is set.
        manager.getAds(controller.currentData?.size ?: 0, object : AdpAdManager.AdsCallback {
            override fun onAdsFetched(ads: List<AdUnit>) {
                controller.ads = ads
                controller.adManager = manager
                // Re-setting the same data makes the controller build its models again, now seeing
                // the ads and manager assigned just above.
                controller.currentData?.let { controller.setData(it) }
            }

            override fun onAdsError(t: Throwable) = Timber.w(t, "sports hub ads")
        })
        return EpoxyRecyclerView(requireContext()).apply { setController(controller) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Frees the ads of this view; the next onCreateView makes a fresh manager.
        adManager?.destroy()
    }
}
