/*
 * Shows an emoji panel in a bottom sheet under an SMS chat. The panel holds a horizontal row of
 * purchased and top emojis, paged from EmojiViewModel, and a tabbed ViewPager of emoji pages. The
 * host calls setEmojiIconClick to open or close the panel: it sets the sheet's peek height and
 * pads the pager by the reply bar height. Setup order matters: onCreateView sets
 * sharedPreferences, then onViewCreated builds the view model, the emoji row, the tabs and finally
 * behavior, and setEmojiIconClick must not run before that.
 */
package com.veldaren.rocketl.customcontent.sms.chat

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.NonNull
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.myhomescreen.weather.R
import com.veldaren.rocketl.R as RocketlR
import com.veldaren.rocketl.customcontent.sms.SmsPlacement
import com.veldaren.rocketl.emojistore.EmojiViewModel
import com.veldaren.rocketl.emojistore.Injection
import com.veldaren.rocketl.emojistore.model.Emoji
import com.veldaren.rocketl.emojistore.ui.EmojiAdapter
import com.veldaren.rocketl.emojistore.ui.EmojiFragment
import com.veldaren.rocketl.util.Utils

import java.io.File

import timber.log.Timber

/**
 * Chat-screen bottom sheet of emojis whose open height follows the emoji toggle and the reply bar
 * height set by the host.
 */
class ChatEmojiContainerFragment() : Fragment(), OnAttachmentListener  {

    /**
     * Context read by the tab listeners for tint colours; it is set by the two-argument
     * constructor and again in onAttach.
     */
    lateinit var ctx: Context
    /**
     * Assigned at the end of onViewCreated, so handleBottomSheetBehavior and setEmojiIconClick
     * throw if they run earlier.
     */
    lateinit var behavior: BottomSheetBehavior<LinearLayout>
    /**
     * Bottom inset in pixels that is added to the peek height and used as the pager's bottom
     * padding; it is 0 until setEmojiIconClick sets it.
     */
    var replyBarHeight: Int = 0
    /**
     * True while the host's emoji toggle is on; it decides whether the sheet stays open and
     * whether the peek height is raised.
     */
    var isChecked = false

    /**
     * Kept in a field because SharedPreferences does not hold a strong reference to its listeners,
     * so a listener with no other reference could be dropped.
     */
    private var sharedPreferenceListener: OnSharedPreferenceChangeListener? = null
    private lateinit var sharedPreferences: SharedPreferences

    private lateinit var emojiViewModel: EmojiViewModel

    private var recentEmojisAdapter: EmojiAdapter? = null
    private lateinit var recentEmojisLayoutManager: LinearLayoutManager

    /**
     * Scrolls the emoji row back to its start when items are inserted at position 0, so entries
     * that arrive at the front are visible; insertions further along do not move the row.
     */
    private val adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            if (positionStart == 0) {
                recentEmojisLayoutManager.scrollToPositionWithOffset(0, 0)
            }
        }
    }

    /**
     * The tab listeners read ctx for their tint colours. It is set here and again in onAttach.
     */
    constructor(fm: FragmentManager, context: Context) : this() {
        this.ctx = context
    }

    /**
     * Inflates the container layout and opens the preferences file here, before onViewCreated,
     * because initEmojiRecyclerView registers a listener on sharedPreferences.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Timber.d("onCreateView")
        val view = inflater.inflate(R.layout.fragment_chat_emoji_container, container, false)

        sharedPreferences = context!!.getSharedPreferences("com.myhomescreen.weather.prefs", Context.MODE_PRIVATE)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated")

        // The view model must exist before initEmojiRecyclerView, which observes its
        // purchasedAndTopEmojis list.
        emojiViewModel = ViewModelProviders.of(this, context?.let { Injection.provideViewModelFactory(it) }).get(EmojiViewModel::class.java)

        initEmojiRecyclerView()

        initTabLayout()

        // Found last, after the pager and tabs are set up, and used at once by
        // handleBottomSheetBehavior to apply the current toggle state.
        behavior = BottomSheetBehavior.from(view.findViewById<LinearLayout>(RocketlR.id.bottom_sheet))

        //Handle expose fragment behavior
        handleBottomSheetBehavior()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ctx = context

        Timber.d("onAttach")
    }

    override fun onDetach() {
        super.onDetach()
        Timber.d("onDetach")
    }

    override fun onResume() {
        super.onResume()
        Timber.d("onResume")
    }

    /**
     * Entry point for the host's emoji button. For example, with the toggle on and a 120 px reply
     * bar, it raises the collapsed sheet's peek height and pads the pager bottom by 120 px so the
     * last row is not hidden behind the bar.
     */
    fun setEmojiIconClick(isChecked: Boolean, replyBarHeight: Int) {
        this.isChecked = isChecked
        this.replyBarHeight = replyBarHeight
        handleBottomSheetBehavior()
        // The view is null before onCreateView or after it is destroyed, so the padding step is
        // skipped in those cases while the sheet state still updates.
        val view = view
        if (view != null) {
            val viewPager = view.findViewById<ViewPager>(RocketlR.id.viewPager)
            viewPager.setPadding(
                viewPager.paddingLeft,
                viewPager.paddingTop,
                viewPager.paddingRight,
                replyBarHeight
            )
            viewPager.requestLayout()
        }

    }

    /**
     * Applies isChecked to the sheet. If the sheet is expanded and the toggle is off, it
     * collapses. If it is collapsed and the toggle is on, it sets the peek height. Other states,
     * such as dragging or settling, are left unchanged.
     */
    fun handleBottomSheetBehavior() {

        when (behavior.state) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                if (!isChecked) {
                    Timber.d("Was Expanded so Collapse")
                    //If state was expanded but current is collapsed then collapse it completely.
                    behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }

            }
            BottomSheetBehavior.STATE_COLLAPSED -> {
                Timber.d("Collapsed")
                behavior.state = BottomSheetBehavior.STATE_COLLAPSED

                if (isChecked) {

                    // Height in dp of the panel strip shown above the reply bar while the panel is
                    // open.
                    val exposeFragmentOpeningHeight = 85

                    val height = Utils.convertDpToPixels(exposeFragmentOpeningHeight)


                    // Worked example: if the 85 dp conversion gives 170 px and replyBarHeight is
                    // 120, the peek height is 290.
                    val peekHeight = height + replyBarHeight

                    Timber.d("%s dpi (Reply bar height) + %s dpi (Expose fragment height)= %s dpi (Peek height)",
                        replyBarHeight, height, peekHeight)

                    behavior.peekHeight = peekHeight

                }
            }
        }

        // A callback is installed on every call, so it sees each later state change. It sends an
        // analytics event when the sheet expands and another when it collapses.
        behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(@NonNull bottomSheet: View, newState: Int) {

                // With this app name, any drag of the sheet is turned straight back into a
                // collapse, so the user cannot pull it open.
                if (APP_NAME == "SMSLiteLauncher") {
                    if (newState == BottomSheetBehavior.STATE_DRAGGING)
                        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }

                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        Timber.d("State Expanded")
                        Utils.trackEvent("sms_chat_emoji_view_expanded")
                        context?.let {
                            FirebaseAnalytics.getInstance(it).logEvent("sms_chat_emoji_view_expanded", null)
                        }
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        Timber.d("State Collapsed")
                        Utils.trackEvent("sms_chat_emoji_view_collapsed")
                    }
                }
            }

            override fun onSlide(@NonNull bottomSheet: View, slideOffset: Float) {

            }
        })




    }

    /**
     * Builds the pager adapter from the child fragment manager, links the tab strip to the pager
     * and tints tab icons by selection. It reads replyBarHeight as it stands at setup time.
     */
    private fun initTabLayout() {
        Timber.d("initTabLayout")

        val adapter = ViewPagerAdapter(childFragmentManager)

        // The "Your Emojis" page is added only when APP_NAME is not "SMSLiteLauncher".
        if (APP_NAME != "SMSLiteLauncher") {
            adapter.addFragment(EmojiFragment.create(SmsPlacement.SMS_CHAT.location), "Your Emojis")
        }

        view!!.findViewById<ViewPager>(RocketlR.id.viewPager).apply {
            setPadding(paddingLeft, paddingTop, paddingRight, replyBarHeight)
        }
        view!!.findViewById<ViewPager>(RocketlR.id.viewPager).adapter = adapter
        view!!.findViewById<TabLayout>(RocketlR.id.tabLayout).setupWithViewPager(view!!.findViewById<ViewPager>(RocketlR.id.viewPager))

        //Set ICONS
        view!!.findViewById<TabLayout>(RocketlR.id.tabLayout).getTabAt(0)?.setIcon(R.drawable.ic_blue_emoji)

        view!!.findViewById<TabLayout>(RocketlR.id.tabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val diselected = ContextCompat.getColor(ctx, R.color.emoji_tab_diselected)
                tab?.icon?.setColorFilter(diselected, PorterDuff.Mode.SRC_IN)
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Keeps the pager on the same page as the tab the user picked.
                view!!.findViewById<ViewPager>(RocketlR.id.viewPager).currentItem = view!!.findViewById<TabLayout>(RocketlR.id.tabLayout).selectedTabPosition
                val enabled = ContextCompat.getColor(ctx, R.color.emoji_tab_selected)
                tab?.icon?.setColorFilter(enabled, PorterDuff.Mode.SRC_IN)
            }
        })
    }

    /**
     * Binds the horizontal emoji row to the paged emoji list and refreshes the rows when the
     * "pref_enable_iap" setting changes.
     */
    private fun initEmojiRecyclerView() {
        Timber.d("initEmojiRecyclerView")

        recentEmojisAdapter = context?.let { EmojiAdapter(it, 1) }

        recentEmojisLayoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)

        view!!.findViewById<RecyclerView>(RocketlR.id.recent_emoji_rv).layoutManager = recentEmojisLayoutManager
        view!!.findViewById<RecyclerView>(RocketlR.id.recent_emoji_rv).adapter = recentEmojisAdapter
        recentEmojisAdapter?.registerAdapterDataObserver(adapterDataObserver)

        // The observer is tied to the fragment's lifecycle, so it receives new pages only while
        // the fragment is started.
        emojiViewModel.purchasedAndTopEmojis.observe(this, Observer<PagedList<Emoji>> {
            Timber.d("observing emoji list size: ${it.size}")
            // An empty list hides only the label; a non-empty list shows both the label and the
            // row.
            if (it.isEmpty()) {
                view!!.findViewById<TextView>(RocketlR.id.recent_emoji_tv).visibility = View.GONE
            } else {
                view!!.findViewById<RecyclerView>(RocketlR.id.recent_emoji_rv).visibility = View.VISIBLE
                view!!.findViewById<TextView>(RocketlR.id.recent_emoji_tv).visibility = View.VISIBLE
            }
            
            // submitList compares the new list with the old one, so an insertion at the front
            // reaches adapterDataObserver and scrolls the row back to its start.
            recentEmojisAdapter?.submitList(it)
        })

        sharedPreferenceListener =
            OnSharedPreferenceChangeListener { sharedPreferences, key ->
                if ("pref_enable_iap" == key) {
                    // All visible rows are rebound because the setting can change how every emoji
                    // is drawn.
                    recentEmojisAdapter?.notifyDataSetChanged()
                }
            }
        sharedPreferences.registerOnSharedPreferenceChangeListener(sharedPreferenceListener)
    }

    override fun onAttachmentSelected(fileName: String, text: String?, file: File) {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        Timber.d("onActivityResult")
    }

    override fun onDestroy() {
        super.onDestroy()

        // Removes the listener registered in initEmojiRecyclerView, so that preference changes no
        // longer reach an adapter whose fragment is destroyed.
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(sharedPreferenceListener)


    }

    companion object {
        /**
         * Constant compared against "SMSLiteLauncher" in initTabLayout and in the drag handling of
         * the bottom sheet callback.
         */
        private const val APP_NAME = "WeatherLauncher"
    }
}
