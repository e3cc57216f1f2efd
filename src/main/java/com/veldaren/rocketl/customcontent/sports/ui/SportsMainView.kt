/*
 * Hosts four sports screens in a view pager inside a swipe-in launcher view, driven by a bottom
 * navigation bar. Construction inflates the layout, makes the host activity the lifecycle owner,
 * wires the bar's listener and installs an adapter that creates pages on first request. Back
 * presses, hiding and touch interception all branch on the bar's selected item id. Pages are
 * indexed 0 hub, 1 scores, 2 camera and 3 search, and the listener, the move helpers and the
 * adapter must all use the same numbering.
 */
package com.veldaren.rocketl.customcontent.sports.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.myhomescreen.weather.R
import com.veldaren.rocketl.MainLauncher
import com.veldaren.rocketl.base.RxRightSwipeContentView
import com.veldaren.rocketl.customcontent.sports.ui.fancam.camera.FanCameraFragment
import com.veldaren.rocketl.customcontent.sports.ui.scores.SportsScoresMainFragment
import com.veldaren.rocketl.customcontent.sports.ui.search.SportsSearchFragment
import com.veldaren.rocketl.customcontent.sports.ui.sportshub.SportsHubMainFragment
import com.veldaren.rocketl.databinding.LayoutSportsMainViewBinding
import com.veldaren.rocketl.util.DisplayCutoutSupport
import com.veldaren.rocketl.util.Utils
import timber.log.Timber

class SportsMainView : RxRightSwipeContentView {
    /**
     * Held for initView, which casts it to MainLauncher to get both the lifecycle owner and the
     * fragment manager.
     */
    private val _context: Context
    private var adapter: SportsViewPagerAdapter? = null
    /**
     * Filled in by the adapter when page 2 is first built, and null until then, so the safe calls
     * skip notifying a camera that does not yet exist.
     */
    private var fanCameraFragment: FanCameraFragment? = null
    /**
     * Assigned in initView before adjustLayout and initBottomNav run, since both read it.
     */
    private lateinit var binding: LayoutSportsMainViewBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        _context = context
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        _context = context
        initView()
    }

    override fun getType(): String = "sports"


    override fun getCustomScreenId(): Long = -310L

    override fun onContentShown(isTransitionFinished: Boolean): Boolean {
        Utils.trackEvent("sports_main_view_shown")
        if (binding.bottomNav.selectedItemId == R.id.sports_camera) {
        }
        return super.onContentShown(isTransitionFinished)
    }

    override fun onContentHidden(): Boolean {
        if (binding.bottomNav.selectedItemId == R.id.sports_camera) {
        }
        // Any tab other than home is reset to the hub on hide, so the view reopens on page 0.
        if (binding.bottomNav.selectedItemId != R.id.sports_home) {
            moveToSportsHubFragment()
        }
        return super.onContentHidden()
    }

    /**
     * On the camera, news and scores tabs, back returns to the hub and is consumed by returning
     * true. On home, the superclass decides.
     */
    override fun onBackPressed(): Boolean {
        when (binding.bottomNav.selectedItemId) {
            R.id.sports_camera -> moveToSportsHubFragment()
            R.id.sports_news -> moveToSportsHubFragment()
            R.id.sports_scores -> moveToSportsHubFragment()
            else -> return super.onBackPressed()
        }
        return true
    }

    /**
     * With a 1080 px wide screen, touches at rawX below 216 or above 864 let the parent intercept.
     * Between them, the home, scores and camera tabs keep the gesture from the parent, while the
     * search tab lets the parent take it.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val displayMetrics = resources.displayMetrics
        // Touches near the left or right edge are left to the parent so it can handle swipes
        if (ev.rawX < displayMetrics.widthPixels / 5 || ev.rawX > displayMetrics.widthPixels * 4 / 5) {
            parent.requestDisallowInterceptTouchEvent(false)
        } else {
            when (binding.bottomNav.selectedItemId) {
                R.id.sports_home -> parent.requestDisallowInterceptTouchEvent(true)
                R.id.sports_scores -> parent.requestDisallowInterceptTouchEvent(true)
                R.id.sports_camera -> parent.requestDisallowInterceptTouchEvent(true)
                else -> parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    fun moveToSportsHubFragment() {
        binding.viewpager.setCurrentItem(0, false)
        // Setting the selected id also reaches the bar's listener, which selects page 0 again and
        // logs the hub click event.
        binding.bottomNav.selectedItemId = R.id.sports_home
    }

    fun moveToFanCamFragment() {
        // The page changes before the selection, so when the listener runs the pager is already on
        // 2. Its guard then skips a second onContentShown call and the click event.
        binding.viewpager.setCurrentItem(2, false)
        fanCameraFragment?.onContentShown()
        binding.bottomNav.selectedItemId = R.id.sports_camera
    }

    private fun initView() {
        try {
            binding = DataBindingUtil.inflate(
                LayoutInflater.from(
                    _context
                ),
                R.layout.layout_sports_main_view,
                this,
                true
            )
            // A context that is not a MainLauncher throws ClassCastException here. The catch logs
            // it, and the pager is left without an adapter.
            binding.lifecycleOwner = _context as MainLauncher
            adjustLayout()
            initBottomNav()
            val fragmentManager = _context.supportFragmentManager
            adapter = SportsViewPagerAdapter(fragmentManager)
            binding.viewpager.adapter = adapter
        } catch (e: Exception) {
            Timber.e(e, "SportsMainView - initView(): Exception -> ${e.localizedMessage}")
        }
    }

    private fun initBottomNav() {
        // Each branch switches pages without smooth scrolling and logs a tap event. Returning true
        // marks the tapped item as selected.
        binding.bottomNav.setOnNavigationItemSelectedListener(object : BottomNavigationView.OnNavigationItemSelectedListener {
            override fun onNavigationItemSelected(item: MenuItem): Boolean {
                when (item.itemId) {
                    R.id.sports_home -> {
                        binding.viewpager.setCurrentItem(0, false)
                        Utils.trackEvent("sportshub_icon_clicked")
                    }
                    R.id.sports_scores -> {
                        binding.viewpager.setCurrentItem(1, false)
                        Utils.trackEvent("sports_score_icon_clicked")
                    }
                    R.id.sports_camera -> {
                        // The guard stops a reselect or a programmatic selection from calling
                        // onContentShown twice.
                        if (binding.viewpager.currentItem != 2) {
                            binding.viewpager.setCurrentItem(2, false)
                            fanCameraFragment?.onContentShown()
                            Utils.trackEvent("sports_camera_icon_clicked")
                        }
                    }
                    R.id.sports_news -> {
                        binding.viewpager.setCurrentItem(3, false)
                        Utils.trackEvent("sports_search_icon_clicked")
                    }
                }
                return true
            }
        })
    }

    private fun adjustLayout() {
        DisplayCutoutSupport.notchSupport(binding.root, binding.statusBar)
        // The bottom spacer is shown only when the device has on-screen keys and is removed from
        // layout otherwise.
        if (hasSoftwareKeys(_context)) {
            binding.bottomSoftKeys.visibility = View.VISIBLE
        } else {
            binding.bottomSoftKeys.visibility = View.GONE
        }
    }

    override fun invalidate() {}

    /**
     * With this behaviour only the visible page's fragment reaches the resumed state. Fragments
     * are cached in fragmentList and built once per position on first request.
     */
    inner class SportsViewPagerAdapter(fragmentManager: FragmentManager) :
        FragmentStatePagerAdapter(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        private val fragmentList: Array<Fragment?>
        override fun getItem(position: Int): Fragment {
            if (fragmentList[position] == null) {
                when (position) {
                    0 -> {
                        fragmentList[position] = SportsHubMainFragment()
                    }
                    1 -> {
                        fragmentList[position] = SportsScoresMainFragment()
                    }
                    2 -> {
                        fragmentList[position] = FanCameraFragment.create("fancam_main")
                        // Records the camera page in the outer field so moveToFanCamFragment and
                        // the listener can notify it.
                        fanCameraFragment = fragmentList[position] as FanCameraFragment
                    }
                    3 -> {
                        fragmentList[position] = SportsSearchFragment()
                    }
                }
            }
            // Positions 0 to 3 are always filled by the branches above. Any other position fails
            // on the array access.
            return fragmentList[position]!!
        }

        override fun getCount(): Int {
            // Fixed at 4 by the array size set in init, and it matches the four menu targets.
            return fragmentList.size
        }

        init {
            fragmentList = arrayOfNulls(4)
        }
    }
}
