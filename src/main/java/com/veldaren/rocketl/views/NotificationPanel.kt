/*
 * Builds a launcher's pull-down panel: a sliding drawer holding a swipe-to-refresh feed list and a
 * search bar with autocomplete suggestions and a mic button. The constructor casts the context to
 * MainLauncher and then finds the views, wires the search bar, builds the feed and creates the
 * interstitial managers, in that order, because the later steps read views found in the first. The
 * feed's item list is shared with AdFeedPresenter, which calls back through the notify methods to
 * refresh the adapter. Typed text is either opened as a URL in the browser activity or turned into
 * a search URL by SearchUtils, and search URLs are recorded in history on a background thread.
 */
package com.veldaren.rocketl.views

import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteException
import android.graphics.Color
import android.net.Uri
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Patterns
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.myhomescreen.weather.R
import com.veldaren.rocketl.Hotseat
import com.veldaren.rocketl.LauncherApp
import com.veldaren.rocketl.LauncherAppState
import com.veldaren.rocketl.MainLauncher
import com.veldaren.rocketl.ads.AdmobInterstitialManager
import com.veldaren.rocketl.ads.BuzzWordAd
import com.veldaren.rocketl.ads.FeaturedContent
import com.veldaren.rocketl.ads.Placement
import com.veldaren.rocketl.ads.TrendingKeywordsManager
import com.veldaren.rocketl.keyboard.KeyboardUtils
import com.veldaren.rocketl.search.HistoryDatabase
import com.veldaren.rocketl.search.HistoryItem
import com.veldaren.rocketl.search.SearchAdapter
import com.veldaren.rocketl.search.SearchUtils
import com.veldaren.rocketl.util.LauncherUtils
import com.veldaren.rocketl.util.SearchSTT
import com.veldaren.rocketl.util.Utils
import com.veldaren.rocketl.util.setTextSizeInDp
import com.veldaren.rocketl.views.adfeed.adapters.FeedAdapter
import com.veldaren.rocketl.views.adfeed.interfaces.FeedItem
import com.veldaren.rocketl.views.adfeed.models.AppItem
import com.veldaren.rocketl.views.adfeed.presenters.AdFeedPresenter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.Callable
import timber.log.Timber

class NotificationPanel(context: Context) : SwipeRefreshLayout.OnRefreshListener, AdFeedPresenter.AdFeedPresenterEvent, FeedAdapter.OnFeaturedContentListener {

    /**
     * Set outside this class before the drawer opens; onDrawerOpened reads it to tell a swipe from
     * a click, and onDrawerClosed resets it to false.
     */
    var swipedOpen: Boolean = false
    var slidingDrawer: RMSlidingDrawer? = null
    var imageViewHandle: ImageView? = null
    val mainLauncher: MainLauncher
    var hotseat: Hotseat? = null
    private var searchSTT: SearchSTT? = null
    private var micButton: ImageButton? = null
    private var mHistoryDatabase: HistoryDatabase? = null
    private var mSearchAdapter: SearchAdapter? = null
    private var offListener: View.OnClickListener? = null
    private var onListener: View.OnClickListener? = null
    /**
     * 1 when the drawer was last opened by swipe, 2 when by click, 0 until the first open.
     */
    var openFromTag: Int = 0
    var adFeedPresenter: AdFeedPresenter? = null
    var imm: InputMethodManager? = null
    /**
     * The same list instance is handed to both FeedAdapter and AdFeedPresenter in initNewsFeed;
     * the notify callbacks replace this reference with the list the presenter passes back.
     */
    private var items = mutableListOf<FeedItem>()
    private var recyclerView: RecyclerView? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    var linearLayoutManager: LinearLayoutManager? = null
    var newsFeedAdapter: FeedAdapter? = null
    var endlessRecyclerOnScrollListener: EndlessRecyclerOnScrollListener? = null
    var window: Window? = null
    private var editText: AutoCompleteTextView? = null
    private var button: Button? = null

    init {
        this.mainLauncher = context as MainLauncher
        init()
    }

    /**
     * Called by the presenter after it changes its list; each of these callbacks requires
     * initNewsFeed to have created the adapter.
     */
    override fun notifyAdapterOfChange(position: Int, items: MutableList<FeedItem>) {
        this.items = items
        newsFeedAdapter!!.notifyItemChanged(position)
    }

    override fun notifyAdapterOfNewItem(position: Int, items: MutableList<FeedItem>) {
        this.items = items
        newsFeedAdapter!!.notifyItemInserted(position)
    }

    override fun notifyAdapterOfRangeInserted(positionStart: Int, itemCount: Int, items: MutableList<FeedItem>) {
        this.items = items
        newsFeedAdapter!!.notifyItemRangeInserted(positionStart, itemCount)
    }

    override fun notifyAdapterOfRemovedItem(position: Int, items: MutableList<FeedItem>) {
        newsFeedAdapter!!.notifyItemRemoved(position)
    }

    /**
     * Clearing the recycled view pool makes every row bind to a fresh view on the full rebind; any
     * exception from either call is swallowed, leaving the list as it was.
     */
    override fun notifyDataChanges() {
        try {
            recyclerView!!.recycledViewPool.clear()
            newsFeedAdapter!!.notifyDataSetChanged()
        } catch (e: Exception) {

        }
    }

    /**
     * Pull-to-refresh clears and reloads the featured content and restarts the endless-scroll
     * paging; the spinner is stopped right away rather than when loading finishes.
     */
    override fun onRefresh() {
        adFeedPresenter!!.clearFeaturedContent()
        adFeedPresenter!!.onPanelSlide = true
        adFeedPresenter!!.loadFeaturedContent()
        endlessRecyclerOnScrollListener!!.reset()
        swipeRefreshLayout!!.isRefreshing = false
    }

    /**
     * Needs initViews to have found the drawer, otherwise the !! throws.
     */
    fun isDrawerOpen(): Boolean {
        return slidingDrawer!!.isOpened
    }

    /**
     * History writes run on a new thread per call; a null url records nothing.
     */
    fun addItemToHistory(title: String, url: String?) {
        val historyTask = Runnable {
            try {
                if (mHistoryDatabase == null) {
                    // The database instance is fetched lazily on the worker thread the first time
                    // it is needed and then kept in the field.
                    mHistoryDatabase = HistoryDatabase.getInstance(mainLauncher as Context)
                }
                mHistoryDatabase!!.visitHistoryItem(url, title)
            } catch (e: IllegalStateException) {
                Timber.e("IllegalStateException in updateHistory")
            } catch (e: NullPointerException) {
                Timber.e("NullPointerException in updateHistory")
            } catch (e: SQLiteException) {
                Timber.e("SQLiteException in updateHistory")
            }
        }

        if (url != null) {
            Thread(historyTask).start()
        }
    }

    /**
     * initSearchBar and initNewsFeed depend on the views found by initViews, so the call order
     * matters here.
     */
    private fun init() {
        Timber.d("init")
        window = mainLauncher.window
        imm = mainLauncher?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        initViews()
        initSearchBar()
        initNewsFeed()
        initAdmob()
    }

    /**
     * When either the drawer or its handle is missing, the method returns before any other view is
     * looked up; every other view field then stays null, and initSearchBar and initNewsFeed return
     * early too.
     */
    private fun initViews() {
        slidingDrawer = mainLauncher?.findViewById(R.id.slidingDrawer_notif_panel)
        imageViewHandle = mainLauncher?.findViewById(R.id.imageView_handle)

        if (slidingDrawer == null || imageViewHandle == null) {
            return
        }

        val imageViewBack: ImageView = mainLauncher?.findViewById(R.id.imageView_notif_panel_back) as ImageView
        val frameLayoutUp: FrameLayout = mainLauncher?.findViewById(R.id.frameLayout_notif_panel_up) as FrameLayout
        // The looked-up view is not stored anywhere.
        mainLauncher.findViewById<ImageView>(R.id.imageView_notif_panel_up)

        recyclerView = mainLauncher?.findViewById<RecyclerView>(R.id.recyclerView_notif_panel)
        swipeRefreshLayout = mainLauncher?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout_notif_panel)

        editText = mainLauncher?.findViewById(R.id.editText_notif_panel)
        button = mainLauncher?.findViewById(R.id.button_notif_panel_search)
        micButton = mainLauncher?.findViewById(R.id.button_mic_notif_panel)
        hotseat = mainLauncher?.findViewById<Hotseat>(R.id.hotseat)

        // On open: hide the handle and hotseat, give the status bar an opaque colour chosen by
        // launcher flavour, log whether it was a swipe or a click, then reload the feed from the
        // top.
        slidingDrawer?.setOnDrawerOpenListener(object:RMSlidingDrawer.OnDrawerOpenListener {
            override fun onDrawerOpened() {
                imageViewHandle!!.visibility = View.GONE
                hotseat!!.visibility = View.GONE
                window!!.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window!!.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                if (LauncherUtils.isFinanceLauncher()) {
                    window!!.statusBarColor = ContextCompat.getColor(mainLauncher as Context, R.color.finance_background)
                } else {
                    window!!.statusBarColor = ContextCompat.getColor(mainLauncher as Context, R.color.primaryDark)
                }
                adFeedPresenter?.onAdFeedViewShown()

                // swipedOpen true gives openFromTag 1 and the swipe event; false gives 2 and the
                // click event.
                if (swipedOpen) {
                    Timber.i("CUSTOM NOTIFICATION PANEL SWIPED OPEN")
                    openFromTag = 1
                    Utils.trackEvent("custom_notification_panel_swipe")
                } else {
                    Timber.i("CUSTOM NOTIFICATION PANEL CLICKED OPEN")
                    openFromTag = 2
                    Utils.trackEvent("custom_notification_panel_click")
                }

                // Featured content is cleared before buzz words and featured content are loaded,
                // and the endless-scroll listener is reset so paging starts again from the first
                // page.
                adFeedPresenter!!.clearFeaturedContent()
                adFeedPresenter!!.loadBuzzWords()
                adFeedPresenter!!.onPanelSlide = true
                adFeedPresenter!!.loadFeaturedContent()
                endlessRecyclerOnScrollListener!!.reset()
                newsFeedAdapter!!.notifyDataSetChanged()
                recyclerView!!.smoothScrollToPosition(0)

                // Refresh the feed once scrolling settles with the first item fully visible
                recyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

                        // Only an idle scroll state with item 0 fully visible triggers a rebind;
                        // positions after 0, or -1 when no item is fully visible, do nothing.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            val firstVisiblePosition = linearLayoutManager!!.findFirstCompletelyVisibleItemPosition()
                            if (firstVisiblePosition == 0) {
                                Timber.d("Hotspot is visible")
                                newsFeedAdapter!!.notifyDataSetChanged()
                            }
                        }
                    }
                })

            }
        })

        // On close: drop focus and hide the keyboard, restore the hotseat and handle, and make the
        // status bar transparent again.
        slidingDrawer?.setOnDrawerCloseListener(object : RMSlidingDrawer.OnDrawerCloseListener {
            override fun onDrawerClosed() {
                editText!!.clearFocus()
                imm!!.hideSoftInputFromWindow(editText!!.getWindowToken(), 0)
                hotseat!!.visibility = View.VISIBLE
                imageViewHandle!!.visibility = View.VISIBLE
                window!!.statusBarColor = ContextCompat.getColor(mainLauncher as Context, android.R.color.transparent)
                adFeedPresenter?.onAdFeedViewHidden()
                swipedOpen = false
                Timber.i("CUSTOM NOTIFICATION PANEL CLOSED")
            }
        })


        // The back and up controls both start the closing animation and show the hotseat at once,
        // before onDrawerClosed runs when the animation ends.
        imageViewBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                slidingDrawer!!.animateClose()
                hotseat!!.visibility = View.VISIBLE
                Timber.i("CUSTOM NOTIFICATION PANEL CLOSED")
            }
        })

        frameLayoutUp.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                slidingDrawer!!.animateClose()
                hotseat!!.visibility = View.VISIBLE
                Timber.i("CUSTOM NOTIFICATION PANEL CLOSED")
            }
        })
    }

    /**
     * Creates one interstitial manager for the swipe-down placement and one for the click
     * placement; neither instance is stored here.
     */
    private fun initAdmob() {
        AdmobInterstitialManager(mainLauncher, Placement.ARTICLE_NOTIFICATION_PANEL_SWIPE_DOWN)

        AdmobInterstitialManager(mainLauncher, Placement.ARTICLE_NOTIFICATION_PANEL_CLICK)
    }

    override fun onFeaturedContentShown(featuredContent: FeaturedContent) {
        adFeedPresenter!!.onFeaturedContentShown(featuredContent)
    }

    override fun onFeaturedContentClick() {

    }

    /**
     * Does nothing unless initViews found both the refresh layout and the list.
     */
    private fun initNewsFeed() {
        if (swipeRefreshLayout == null || recyclerView == null) {
            return
        }

        swipeRefreshLayout?.setOnRefreshListener(this)

        linearLayoutManager = SlowerRecyclerLayoutManager(mainLauncher, LinearLayoutManager.VERTICAL, false)
        newsFeedAdapter = FeedAdapter(mainLauncher as Context, items, Placement.NOTIFICATION_PANEL, this)
        recyclerView!!.adapter = newsFeedAdapter
        recyclerView!!.layoutManager = linearLayoutManager
        // Each page the endless-scroll listener requests is delegated to the presenter; the page
        // number itself is not used.
        endlessRecyclerOnScrollListener = object : EndlessRecyclerOnScrollListener(linearLayoutManager) {
            override fun onLoadMore(page: Int) {
                adFeedPresenter!!.onLoadMore()
            }
        }
        recyclerView!!.addOnScrollListener(endlessRecyclerOnScrollListener as EndlessRecyclerOnScrollListener)
        // No views of view type 1 are kept in the recycled pool, so rows of that type are created
        // fresh each time.
        recyclerView!!.recycledViewPool.setMaxRecycledViews(1, 0)

        // An empty tag is used unless a flavour sets one; finance is checked last, so if both
        // flavour checks are true the tag ends up as "finance".
        var featuredContentTag = ""
        if (LauncherUtils.isCouponLauncher()) {
            featuredContentTag = LauncherAppState.getInstance().experimentManager.getFeaturedArticleTag()
        }
        if (LauncherUtils.isFinanceLauncher()) {
            featuredContentTag = "finance"
        }

        // Created after the adapter, and it gets the same items list, so presenter changes show up
        // through the notify callbacks.
        adFeedPresenter = AdFeedPresenter(Placement.NOTIFICATION_PANEL, items, this, featuredContentTag)

    }

    /**
     * Needs the search button, text field and mic button found by initViews; if any is missing, no
     * listeners are set.
     */
    private fun initSearchBar() {

        if (button == null || editText == null || micButton == null)
            return

        button!!.setTextSizeInDp(16f)
        editText!!.setTextSizeInDp(20f)

        searchSTT = SearchSTT(mainLauncher)

        button!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                processQuery()
            }
        })

        editText!!.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only a search action with non-empty text runs the query; true is returned for
                // every action, so the field consumes all of them.
                if (!TextUtils.isEmpty(editText!!.getText().toString())) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        micButton!!.visibility = View.VISIBLE
                        processQuery()
                    }
                }
                return true
            }
        })

        editText!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Non-empty text shows the search button and hides the mic, and empty text does the
            // reverse; the button reads "go" when the text contains a URL and the search label
            // otherwise.
            override fun afterTextChanged(s: Editable) {
                val inputText = editText!!.getText().toString()
                val vis = if (inputText.length > 0) View.VISIBLE else View.GONE
                button!!.setText(if (isUrl(inputText)) R.string.action_go else R.string.abandoned_search)
                button!!.visibility = vis
                val micVisibility = if (inputText.length > 0) View.GONE else View.VISIBLE
                micButton!!.visibility = micVisibility
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })

        initializeSearchSuggestions(editText as AutoCompleteTextView)

        // offListener and onListener swap on the mic button: offListener starts SearchSTT and
        // installs onListener with a red tint, and onListener stops it and restores offListener,
        // full opacity and the primary tint.
        offListener = object : View.OnClickListener {
            override fun onClick(v: View?) {
                startSearch(micButton as ImageButton)
            }
        }

        onListener = object : View.OnClickListener {
            override fun onClick(view: View?) {
                searchSTT!!.stop()
                micButton!!.setOnClickListener(offListener)
                micButton!!.alpha = 1f
                micButton!!.drawable.setTint(ContextCompat.getColor(mainLauncher as Context, R.color.primary))
            }
        }

        micButton!!.setOnClickListener(offListener)

        // Each SearchSTT outcome returns the mic to its idle state of offListener, alpha 1 and
        // primary tint; success also puts the text in the field and runs it as a query with
        // location "voice".
        searchSTT!!.setResultListener(object : SearchSTT.OnSSTResultListener {
            override fun onSuccess(text: String) {
                micButton!!.setOnClickListener(offListener)
                micButton!!.alpha = 1f
                micButton!!.drawable.setTint(ContextCompat.getColor(mainLauncher as Context, R.color.primary))
                editText!!.setText(text)
                processQuery("voice")
                searchSTT!!.stop()
            }

            override fun onVolumeChanged(volume: Double) {
                // Volume is mapped to opacity by dividing by 100, so a volume of 45 gives alpha
                // 0.45.
                micButton!!.alpha = (volume / 100).toFloat()
            }

            override fun onFailure() {
                searchSTT!!.stop()
                micButton!!.alpha = 1f
                micButton!!.setOnClickListener(offListener)
                micButton!!.drawable.setTint(ContextCompat.getColor(mainLauncher as Context, R.color.primary))
            }
        })
    }

    /** Another search box (the news and ad-feed pages') suggests and searches as the panel's does. */
    fun initSearchBox(box: AutoCompleteTextView) {
        // Anchoring to View.NO_ID replaces the panel anchor set in initializeSearchSuggestions, so
        // this box's dropdown hangs from the box itself.
        initializeSearchSuggestions(box)
        box.setDropDownAnchor(View.NO_ID)
        box.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH && box.text.isNotEmpty()) processQuery(box = box)
            true
        }
    }

    /**
     * Suggestions appear after one typed character. Each call creates a new SearchAdapter and
     * stores it in mSearchAdapter, so the field holds only the adapter of the last box set up.
     */
    private fun initializeSearchSuggestions(autoCompleteTextView: AutoCompleteTextView) {
        autoCompleteTextView.threshold = 1
        autoCompleteTextView.setDropDownAnchor(R.id.quickSearchbar_notif_panel)
        setTextChangeListener(autoCompleteTextView)
        setDropDownItemClickListener(autoCompleteTextView)
        autoCompleteTextView.setSelectAllOnFocus(true)
        mSearchAdapter = SearchAdapter(mainLauncher as Context)
        mSearchAdapter!!.setOpenSource("qsb_suggestion")
        autoCompleteTextView.setAdapter(mSearchAdapter)
    }

    /**
     * find() accepts a URL anywhere in the text, not only a whole-string match.
     */
    private fun isUrl(url: String): Boolean {
        return Patterns.WEB_URL.matcher(url).find()
    }

    /**
     * Text containing a URL opens the browser activity directly; anything else goes to
     * searchQuery. box defaults to the panel's own field, so callers without a box need
     * initSearchBar to have found it.
     */
    private fun processQuery(location: String = "quick_search_bar", box: AutoCompleteTextView = editText!!) {
        val query = box.getText().toString()

        if (isUrl(query)) {
            // The field is cleared before launching, so the typed URL is not left behind.
            box.setText("")
            val context = mainLauncher?.getApplicationContext()
            val intent = KeyboardUtils.getBrowserActivityForBigKeyboard(context as Context)
            intent.action = "com.myhomescreen.weather.action.BROWSER"
            val url: String
            if (!query.startsWith("http://") && !query.startsWith("https://")) {
                url = "http://$query"
            } else {
                url = query
            }
            intent.data = Uri.parse(url)
            intent.putExtra("location", location)
            intent.putExtra("source", "custom_notification_panel")
            (mainLauncher as Context).startActivity(intent)
        } else {
            searchQuery(query, "custom_notification_panel", location, box)
        }
    }

    /**
     * Builds a view intent for the URI; when it has no package, the browser activity from
     * KeyboardUtils is launched in a new, cleared task with source and location extras. Afterwards
     * the box is emptied and loses focus.
     */
    fun search(uri: Uri, openSource: String?, location: String?, box: AutoCompleteTextView = editText!!) {
        Timber.i("SEARCH TRIGGERED")
        val searchIntent = Intent(Intent.ACTION_VIEW)
        searchIntent.data = uri
        if (searchIntent.`package` == null) {
            val browserIntent = KeyboardUtils.getBrowserActivityForBigKeyboard(mainLauncher as Context)
            browserIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            // The source extra is only added when a source is given, while location is always
            // added, even when it is null.
            if (openSource != null) {
                browserIntent.putExtra("source", openSource)
            }
            browserIntent.putExtra("location", location)
            browserIntent.data = uri
            (mainLauncher as Context).startActivity(browserIntent)
        } else {
            (mainLauncher as Context).startActivity(searchIntent)
        }

        box.setText("")
        box.clearFocus()

    }

    /**
     * Handles dropdown picks by item type: history entries, buzz-word ads and app suggestions each
     * launch something and log their own events; other item types are ignored.
     */
    private fun setDropDownItemClickListener(autoCompleteTextView: AutoCompleteTextView) {
        autoCompleteTextView.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {

                val item = autoCompleteTextView.adapter.getItem(position)

                if (item is HistoryItem) {
                    try {

                        val historyItem = item
                        val url = historyItem.url

                        // History entries whose url begins with "Search for" are stored searches,
                        // so their title is searched again; any other url is opened directly.
                        if (url.startsWith("Search for")) {
                            searchQuery(historyItem.title, "history_item_${historyItem.title}", "notif_panel_qsb_suggestion", autoCompleteTextView)
                        } else {
                            val uri = Uri.parse(url)
                            search(uri, "history_item_url", "notif_panel_qsb_suggestion", autoCompleteTextView)
                        }

                        val imm = mainLauncher?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(autoCompleteTextView.windowToken, 0)

                    } catch (e: NullPointerException) {
                        Timber.e("NullPointerException on item click")
                    }

                } else if (item is BuzzWordAd) {
                    val buzzWordAd = item
                    val url = buzzWordAd.clickUrl

                    // An ad with an empty click URL is ignored; otherwise the click is reported,
                    // the box is cleared and the URL is opened with an eventsource query parameter
                    // added.
                    if (!TextUtils.isEmpty(url)) {
                        TrendingKeywordsManager.getInstance().reportClick(buzzWordAd)

                        autoCompleteTextView.setText("")
                        Utils.trackEvent("buzz_word_click", "notif_panel_qsb_suggestion")

                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(url).buildUpon().appendQueryParameter("eventsource", "notif_panel_qsb_suggestion").build()
                        (mainLauncher as Context).startActivity(intent)
                    }
                } else if (item is AppItem) {
                    val props = HashMap<String, String>()
                    props["suggested_app"] = item.appName
                    Utils.trackEvent("app_suggested_opened", "notif_panel_qsb", props, false)
                    val appItem = item
                    // For a sponsored app, the launch intent's data is rewritten to carry a new
                    // random click id on every tap, the advertising id and this app's package
                    // name.
                    if (appItem.sponsored) {
                        Utils.trackEvent("app_sponsored_tapped", "notif_panel_qsb", props, false)
                        val adId = LauncherApp.googleAdvertisingId
                        val clickId = UUID.randomUUID().toString()
                        val bundle = LauncherApp.application.packageName
                        val newUri = Uri.parse(appItem.getIntent()!!.dataString + "?clickid=" + clickId + "&androidid=" + adId + "&bundle=" + bundle)
                        appItem.getIntent()!!.data = newUri
                    }
                    if (appItem.getIntent() != null) {
                        (mainLauncher as Context).startActivity(appItem.getIntent())
                    }
                    autoCompleteTextView.setText("")
                }
            }
        }
    }

    private fun setTextChangeListener(autoCompleteTextView: AutoCompleteTextView) {
        autoCompleteTextView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            // Emptying the box tells the adapter to record buzz-word impressions again. The cast
            // relies on initializeSearchSuggestions having set a SearchAdapter on this box.
            override fun afterTextChanged(editable: Editable) {
                if (autoCompleteTextView.text.toString().length == 0) {
                    (autoCompleteTextView.adapter as SearchAdapter).setShouldCallBuzzImpressions(true)
                }
            }
        })
    }

    /**
     * SearchUtils supplies the search URL through a callback; the tracking check and URI parsing
     * then run on an io thread, and the result comes back on the main thread, where it is added to
     * history and launched.
     */
    private fun searchQuery(query: String, openSource: String, location: String, box: AutoCompleteTextView = editText!!) {
        SearchUtils.getSearchUrl(mainLauncher as Context, query, location, object : SearchUtils.SearchUrlCallback {
            override fun onSearchUrlReady(url: String) {
                Observable.fromCallable(object : Callable<Uri> {
                    override fun call(): Uri {
                        // Searches are tracked only when the URL contains the host substring
                        // checked here.
                        if (url.contains("google.com")) {
                            Utils.trackSearch(query, location, openSource)
                        }
                        return Uri.parse(url)
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : Consumer<Uri> {
                            @Throws(Exception::class)
                            override fun accept(uri: Uri) {
                                addItemToHistory(query, uri.toString())
                                search(uri, openSource, location, box)
                            }
                        }, object : Consumer<Throwable> {
                            @Throws(Exception::class)
                            override fun accept(throwable: Throwable) {
                                // errors are ignored
                            }
                        })
            }
        })
    }

    /**
     * Starts SearchSTT and switches the button to its stop state: onListener and a red tint, until
     * a result, a failure or another tap restores it.
     */
    private fun startSearch(button: ImageButton) {
        searchSTT!!.start()
        button.setOnClickListener(onListener)
        button.drawable.setTint(Color.RED)
    }


}
