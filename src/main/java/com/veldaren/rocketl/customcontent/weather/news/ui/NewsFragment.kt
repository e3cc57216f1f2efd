/*
 * Shows a mixed feed in a RecyclerView built from two chained network requests. Once the view
 * exists, getNews fetches the news list into newsItems, and only if that response has a body does
 * getGfg fetch the second list. getGfg then rebuilds newsItems in place as two news entries, an ad
 * placeholder and one second-list entry, repeated, and hands the result to a new NewsAdapter.
 * newsItems is the state shared between the two callbacks, so the second request must run after
 * the first has filled it.
 */
package com.veldaren.rocketl.customcontent.weather.news.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.myhomescreen.weather.R
import com.veldaren.rocketl.customcontent.weather.news.data.adapter.NewsAdapter
import com.veldaren.rocketl.customcontent.weather.news.data.model.Content
import com.veldaren.rocketl.customcontent.weather.news.data.model.NewsModel
import com.veldaren.rocketl.customcontent.weather.news.network.Api
import com.veldaren.rocketl.customcontent.weather.news.network.NetworkClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class NewsFragment : Fragment() {

    companion object {

        fun newInstance(): NewsFragment {
            val bundle = Bundle()

            val fragment = NewsFragment()
            fragment.arguments = bundle;
            return fragment
        }

    }

    /**
     * Holds the fetched news first and the interleaved feed afterwards; the same instance is given
     * to NewsAdapter, so it is refilled in place rather than reassigned.
     */
    val newsItems = ArrayList<Content>()
    /**
     * Set in onViewCreated before any request starts; getGfg reads it when attaching the adapter.
     */
    lateinit var news_recycler: RecyclerView
    /**
     * Created only in getGfg, after the feed is assembled.
     */
    lateinit var adapter: NewsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {}
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_news, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        news_recycler = view.findViewById(R.id.news_recycler)
        // Starts the request chain; nothing is shown until both responses have arrived.
        getNews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun getNews() {
        // The arguments are forwarded to Api.getNews as they stand; the call is enqueued, so its
        // callback runs later, after this method has returned.
        NetworkClient.getRetrofitClient().create(Api::class.java)
            .getNews("", 24, 0, "weather_news_placement", 10060, "WeatherLauncher")
            .enqueue(object : Callback<NewsModel> {
                override fun onResponse(call: Call<NewsModel>, response: Response<NewsModel>) {
                    Timber.d("[weatherNews123] News feed - ${response.body()}")
                    Timber.d("[weatherNews123] News feed request url- ${call.request().url}")
                    try {
                        // A null body throws here and the catch skips the rest, so newsItems keeps
                        // its old contents and getGfg is never called.
                        val fetched = response.body()!!.Content
                        newsItems.clear()
                        newsItems.addAll(fetched)
                        // Chained here so the second request sees the freshly filled newsItems.
                        getGfg()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

                override fun onFailure(call: Call<NewsModel>, t: Throwable) {
                }

            })
    }

    private fun getGfg() {
        NetworkClient.getRetrofitClient().create(Api::class.java)
            .getGFG("gfg", 16, 0, "weather_news_placement", 10060, "WeatherLauncher")
            .enqueue(object : Callback<NewsModel> {
                override fun onResponse(call: Call<NewsModel>, response: Response<NewsModel>) {
                    try {
                        Timber.d("[weatherNews123] GFG feed - ${response.body()}")
                        var gfgItems = response.body()!!.Content

                        // Copies the news out so newsItems can be cleared and refilled in feed
                        // order.
                        var orgList = ArrayList<Content>()
                        orgList.addAll(newsItems)
                        newsItems.clear()


                        Timber.d("[weatherAds123] res size::::::${orgList.size}")
                        // k indexes the second list, j indexes the news copy, and cnt counts news
                        // entries added since the last ad.
                        var k = 0
                        var j = 0
                        var cnt = 0
                        // After every two news items, insert an ad placeholder followed by a GFG item
                        for (slot in 0..30) {
                            // Slots 2, 5, 8 up to 29 take this branch, ten in all, so at most 21
                            // news entries are used; if 24 news and 16 second-list entries arrive,
                            // the feed holds 21 news, 10 placeholders and 10 second-list entries,
                            // 41 rows.
                            if (cnt == 2) {
                                // The placeholder has Title "Ad" and every other field empty or
                                // zero.
                                newsItems.add(
                                    Content(
                                        "",
                                        "",
                                        "",
                                        "",
                                        "",
                                        "",
                                        "",
                                        "",
                                        "",
                                        "",
                                        0,
                                        "",
                                        "Ad"
                                    )
                                )
                                // If fewer than 10 GFG items arrive, the remaining ad placeholders
                                // are not followed by a GFG item.
                                if (k < gfgItems.size) {
                                    newsItems.add(gfgItems[k])
                                    k++
                                }
                                cnt = 0
                                Timber.d("[weatherNews123] item list 1 - ${newsItems.size}")
                            } else {
                                try {
                                    // When the news copy runs out this throws and is caught; j and
                                    // cnt stop changing, so no further ads or second-list entries
                                    // follow. Example: five news entries give news, news, ad,
                                    // second-list, news, news, ad, second-list, news.
                                    newsItems.add(orgList[j])
                                    j++
                                    cnt++
                                    Timber.d("[weatherNews123] item list 2 - ${newsItems.size}")
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }

                        Timber.d("[weatherNews123] feed size - ${newsItems.size}")

                        try {
                            // A new adapter and layout manager are set on each successful pass; if
                            // the fragment is detached, context is null and is passed on as it is.
                            adapter = NewsAdapter(newsItems, context)
                            news_recycler.layoutManager = LinearLayoutManager(context)
                            news_recycler.adapter = adapter
                            adapter.notifyDataSetChanged()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailure(call: Call<NewsModel>, t: Throwable) {
                }

            })
    }

}
