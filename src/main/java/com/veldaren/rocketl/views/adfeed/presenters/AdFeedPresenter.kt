/*
 * Loads a feed's content into a list shared with its view: articles for one tag from the news
 * server, a page at a time, and one trending keywords row at the top. Each change to the list is
 * followed by the matching event call, so the view's adapter stays in step with the positions. One
 * article request is live at a time; a new load cancels the pending one, and so does
 * onAdFeedViewHidden. Article impressions are sent once per content id for the presenter's life.
 */
package com.veldaren.rocketl.views.adfeed.presenters

import com.veldaren.rocketl.LauncherApp
import com.veldaren.rocketl.ads.BuzzWordAd
import com.veldaren.rocketl.ads.FeaturedContent
import com.veldaren.rocketl.ads.Placement
import com.veldaren.rocketl.ads.TrendingKeywordsManager
import com.veldaren.rocketl.customcontent.weather.news.data.model.NewsModel
import com.veldaren.rocketl.customcontent.weather.news.network.Api
import com.veldaren.rocketl.customcontent.weather.news.network.NetworkClient
import com.veldaren.rocketl.util.Utils
import com.veldaren.rocketl.views.adfeed.interfaces.FeedItem
import com.veldaren.rocketl.views.adfeed.models.BuzzWordsItem
import okhttp3.Request
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * Fills a feed list: featured articles for [featuredContentTag] from the news feed server, a page
 * at a time, and the trending keywords row on top. It changes [items] (the list its view shows)
 * and tells the view what changed.
 */
class AdFeedPresenter(
    private val placement: Placement,
    private val items: MutableList<FeedItem>,
    private val event: AdFeedPresenterEvent,
    private val featuredContentTag: String
) : TrendingKeywordsManager.OnKeywordsLoadedListener {

    interface AdFeedPresenterEvent {
        fun notifyAdapterOfChange(position: Int, items: MutableList<FeedItem>)
        fun notifyAdapterOfNewItem(position: Int, items: MutableList<FeedItem>)
        fun notifyAdapterOfRangeInserted(positionStart: Int, itemCount: Int, items: MutableList<FeedItem>)
        fun notifyAdapterOfRemovedItem(position: Int, items: MutableList<FeedItem>)
        fun notifyDataChanges()
    }

    /** Set when the feed is (re)opened by a pull on the panel; the next load starts from the top. */
    var onPanelSlide = false
    /**
     * Zero-based page index; the request offset is page × PAGE_SIZE, and it moves on only after a
     * successful response.
     */
    private var page = 0
    private var call: Call<NewsModel>? = null
    /**
     * Ids whose impression has been sent; a null id counts as one id.
     */
    private val shownContentIds = HashSet<String?>()

    fun onAdFeedViewShown() {
        // Loading only when no article is present keeps a page already shown from being added
        // again.
        if (items.none { it is FeaturedContent }) loadFeaturedContent()
    }

    fun onAdFeedViewHidden() {
        call?.cancel()
    }

    fun clearFeaturedContent() {
        // Removing from the end keeps the indices still to visit valid, and each removal is
        // reported at its own position: with keywords at 0 and articles at 1 and 2, it removes 2,
        // then 1.
        for (i in items.indices.reversed()) {
            if (items[i] is FeaturedContent) {
                items.removeAt(i)
                event.notifyAdapterOfRemovedItem(i, items)
            }
        }
        page = 0
    }

    fun loadFeaturedContent() {
        // The flag makes the next load ask for the first page and is cleared here, so it affects
        // one load only.
        if (onPanelSlide) {
            page = 0
            onPanelSlide = false
        }
        call?.cancel()
        call = NetworkClient.getRetrofitClient().create(Api::class.java)
            .getNews(featuredContentTag, PAGE_SIZE, page * PAGE_SIZE, placement.location, 10060, "WeatherLauncher")
        call!!.enqueue(object : Callback<NewsModel> {
            override fun onResponse(call: Call<NewsModel>, response: Response<NewsModel>) {
                val contents = response.body()?.Content
                // A non-success response or one with no Content list is tracked with its HTTP code
                // and adds nothing, so the next load asks for the same page.
                if (!response.isSuccessful || contents == null) {
                    Utils.trackEvent("featured_content_failure", placement.location, mapOf("code" to response.code().toString()), false)
                    return
                }
                // New articles go after everything present, keywords row included: with 3 items
                // and 10 articles, 10 are reported inserted at 3. An empty Content still moves the
                // page on.
                val start = items.size
                contents.forEach { items.add(FeaturedContent(it)) }
                page++
                event.notifyAdapterOfRangeInserted(start, contents.size, items)
            }

            override fun onFailure(call: Call<NewsModel>, t: Throwable) {
                // A call cancelled by a newer load or a hidden view is not tracked as a failure.
                if (!call.isCanceled) Utils.trackEvent("featured_content_failure", placement.location, mapOf("error" to t.message), false)
            }
        })
    }

    fun onLoadMore() = loadFeaturedContent()

    fun loadBuzzWords() {
        // The listener removes itself on the first delivery, so each loadBuzzWords gets at most
        // one update.
        TrendingKeywordsManager.getInstance().addCompletionListener(this)
        TrendingKeywordsManager.getInstance().fetchKeywords()
    }

    override fun onKeywordsLoaded(buzzWordAds: List<BuzzWordAd>) {
        TrendingKeywordsManager.getInstance().removeCompletionListener(this)
        // Replacing in place keeps a single keywords row; inserting at 0 shifts every article down
        // by one, which the insert notification tells the view.
        val index = items.indexOfFirst { it is BuzzWordsItem }
        if (index >= 0) {
            items[index] = BuzzWordsItem(buzzWordAds)
            event.notifyAdapterOfChange(index, items)
        } else {
            items.add(0, BuzzWordsItem(buzzWordAds))
            event.notifyAdapterOfNewItem(0, items)
        }
    }

    /** Reports each article's impression to the feed server once. */
    fun onFeaturedContentShown(featuredContent: FeaturedContent) {
        val url = featuredContent.impressionUrl
        // add returns false for an id already sent, so an article bound many times is reported
        // once; with no impression URL nothing is recorded and the id stays unsent.
        if (url.isNullOrEmpty() || !shownContentIds.add(featuredContent.contentId)) return
        LauncherApp.okHttpClient.newCall(Request.Builder().url(url).build()).enqueue(object : okhttp3.Callback {
            override fun onFailure(call: okhttp3.Call, e: java.io.IOException) {
                Timber.e(e, "featured content impression failed")
            }

            override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
                // The body is not read, only closed to release the connection.
                response.close()
            }
        })
    }

    companion object {
        private const val PAGE_SIZE = 10
    }
}
