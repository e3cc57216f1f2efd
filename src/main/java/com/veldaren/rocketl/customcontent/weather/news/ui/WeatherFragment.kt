/*
 * Shows a weather feed list whose adapter and location text are supplied from outside. A caller
 * sets adapter and locationTxtString, and onViewCreated applies both once through
 * initMainRecycler, so values set after the view exists are not picked up here. The list uses
 * SlowerRecyclerLayoutManager and a touch listener that halts scrolling on press and release.
 */
package com.veldaren.rocketl.customcontent.weather.news.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.myhomescreen.weather.R
import com.veldaren.rocketl.views.SlowerRecyclerLayoutManager
import com.veldaren.rocketl.views.adfeed.adapters.FeedAdapter
import timber.log.Timber

class WeatherFragment : Fragment() {

    companion object {
        fun newInstance(): WeatherFragment {
            return WeatherFragment()
        }
    }

    /**
     * Must be assigned before onViewCreated to be attached; if it is still null, the list gets no
     * adapter.
     */
    var adapter: FeedAdapter? = null

    private var mainRecyclerView: RecyclerView? = null

    var locationText: TextView? = null
    var locationTxtString: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_weather, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initMainRecycler(view)
        Timber.d("[weatherTest123] in onViewCreated weatherFragment")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun initMainRecycler(view: View) {
        val layoutManager: RecyclerView.LayoutManager?
        if (context != null) {
            // The application context is used, so the layout manager holds that context rather
            // than the fragment's activity.
            val context = requireContext().applicationContext
            layoutManager = SlowerRecyclerLayoutManager(context)
        } else {
            // Without a context the recycler gets no layout manager and so lays out no items.
            layoutManager = null
        }

        locationText = view.findViewById(R.id.material_weather_location_tv)
        // Throws if the layout has no view with this id; a null locationTxtString shows empty
        // text.
        locationText!!.text = locationTxtString

        mainRecyclerView = view.findViewById(R.id.recyclerView_weather_feed)
        mainRecyclerView!!.run {
            setLayoutManager(layoutManager)
            // Views of type 1 are never kept in the pool, so each one is created anew by the
            // adapter rather than reused.
            recycledViewPool.setMaxRecycledViews(1, 0)
            addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
                // Returns false for every action, so the gesture is never claimed and the children
                // and normal scrolling still receive it; a press or release also stops any running
                // scroll or fling.
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    return when (e.action) {
                        MotionEvent.ACTION_DOWN -> {
                            rv.stopScroll()
                            false
                        }
                        MotionEvent.ACTION_UP -> {
                            rv.stopScroll()
                            false
                        }
                        else -> false
                    }
                }

                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                }

                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
            })
            try {
                setAdapter(this@WeatherFragment.adapter)
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            }
        }
    }
}
