/*
 * Shows one category of the ad feed, with a FeedAdapter and an AdFeedPresenter sharing one item
 * list. The presenter changes that list and calls back through the notify methods here, which pass
 * the positions on to the adapter; the adapter reports shown articles back to the presenter
 * through this fragment. Placement and category come from the arguments that newInstance sets, so
 * the fragment must be made through it. Destroying the view cancels the presenter's pending
 * request, and onAdFeedViewShown reloads articles when the list holds none.
 */
package com.veldaren.rocketl.views.adfeed.fragments

import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.myhomescreen.weather.R
import com.veldaren.rocketl.MainLauncher
import com.veldaren.rocketl.ads.FeaturedContent
import com.veldaren.rocketl.ads.Placement
import com.veldaren.rocketl.views.adfeed.adapters.FeedAdapter
import com.veldaren.rocketl.views.adfeed.interfaces.FeedItem
import com.veldaren.rocketl.views.adfeed.presenters.AdFeedPresenter
import timber.log.Timber

/** One page of the ad feed: the search field and the feed of one category. */
class AdFeedFragment : Fragment(), AdFeedPresenter.AdFeedPresenterEvent, FeedAdapter.OnFeaturedContentListener {

    private val items = mutableListOf<FeedItem>()
    private var adapter: FeedAdapter? = null
    private var presenter: AdFeedPresenter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_ad_feed, container, false)
        // valueOf throws on a name that is not a Placement constant; newInstance stores
        // placement.name, which matches.
        val placement = Placement.valueOf(requireArguments().getString(ARG_PLACEMENT)!!)
        // The fragment can outlive its view, so a new view starts from an empty list with a fresh
        // adapter and presenter over the same list object.
        items.clear()
        adapter = FeedAdapter(requireContext(), items, placement, this)
        view.findViewById<RecyclerView>(R.id.recyclerView_ad_feed).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@AdFeedFragment.adapter
        }
        presenter = AdFeedPresenter(placement, items, this, requireArguments().getString(ARG_CATEGORY)!!)
        // Keywords and articles are requested together; the keywords row goes to the top whenever
        // it arrives, and articles are appended after it.
        presenter!!.loadBuzzWords()
        presenter!!.loadFeaturedContent()
        // The search field suggests and searches as the notification panel's does.
        (activity as? MainLauncher)?.run { notificationPanel.initSearchBox(view.findViewById(R.id.qsbAutoCompleteTextView)) }
        return view
    }

    override fun onDestroyView() {
        // Only the pending article request is cancelled; the keyword listener stays registered
        // until keywords arrive.
        presenter?.onAdFeedViewHidden()
        super.onDestroyView()
    }

    fun onAdFeedViewShown() {
        presenter?.onAdFeedViewShown()
    }

    /** A voice search result (request 122) goes into the search field. */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // requestCode and resultCode are not checked: any result with recognizer results puts the
        // first one in the search field, and one without them is ignored.
        val spoken = data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull() ?: return
        view?.findViewById<AutoCompleteTextView>(R.id.qsbAutoCompleteTextView)?.setText(spoken)
    }

    fun handleRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        // Permission results are only logged.
        Timber.d("permission result $requestCode: ${grantResults.joinToString()}")
    }

    /**
     * The items argument is the list the adapter already holds, so only positions are passed on.
     */
    override fun notifyAdapterOfChange(position: Int, items: MutableList<FeedItem>) {
        adapter?.notifyItemChanged(position)
    }

    override fun notifyAdapterOfNewItem(position: Int, items: MutableList<FeedItem>) {
        adapter?.notifyItemInserted(position)
    }

    override fun notifyAdapterOfRangeInserted(positionStart: Int, itemCount: Int, items: MutableList<FeedItem>) {
        adapter?.notifyItemRangeInserted(positionStart, itemCount)
    }

    override fun notifyAdapterOfRemovedItem(position: Int, items: MutableList<FeedItem>) {
        adapter?.notifyItemRemoved(position)
    }

    override fun notifyDataChanges() {
        adapter?.notifyDataSetChanged()
    }

    override fun onFeaturedContentShown(featuredContent: FeaturedContent) {
        presenter?.onFeaturedContentShown(featuredContent)
    }

    /**
     * Nothing more to do; the adapter has already tracked the tap and opened the browser.
     */
    override fun onFeaturedContentClick() {}

    companion object {
        private const val ARG_PLACEMENT = "placement"
        private const val ARG_CATEGORY = "category"

        /**
         * The category goes to the presenter as the news tag for this page.
         */
        fun newInstance(placement: Placement, category: String) = AdFeedFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_PLACEMENT, placement.name)
                putString(ARG_CATEGORY, category)
            }
        }
    }
}
