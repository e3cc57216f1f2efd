/*
 * Shows one collapsible row per day of an hourly forecast, where an opened row fills a nested
 * horizontal RecyclerView with HourlyWeatherItem values built from that day's hourly list. Each
 * bind also requests a native ad and shows it in the row when one arrives. Tapping the row header
 * sends a tracking event, flips the header item's opened flag and calls notifyItemChanged, so the
 * rebind applies the new visibility. Build the adapter through the four-argument constructor,
 * since binding reads the lateinit dialog and context and dereferences weatherController with !!.
 */
package com.veldaren.rocketl.customcontent.weather.adapters

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.myhomescreen.weather.R
import com.veldaren.rocketl.ads.AdManager
import com.veldaren.rocketl.ads.AdUnit
import com.veldaren.rocketl.ads.Placement
import com.veldaren.rocketl.customcontent.weather.cards.HourlyWeatherItem
import com.veldaren.rocketl.customcontent.weather.managers.HourlyWeather
import com.veldaren.rocketl.customcontent.weather.managers.WeatherController
import com.veldaren.rocketl.customcontent.weather.managers.WeatherStateController
import com.veldaren.rocketl.customcontent.weather.module.HourlyHeaderItem
import com.veldaren.rocketl.customcontent.weather.news.ads.WeatherNewsAdpAdManager
import com.veldaren.rocketl.customcontent.weather.news.data.adapter.NewsAdapter
import com.veldaren.rocketl.util.Utils
import com.squareup.picasso.Picasso

import java.util.Collections

import timber.log.Timber

class HourlyTabHeaderAdapter() :
    RecyclerView.Adapter<HourlyTabHeaderAdapter.HourlyTabHeaderViewHolder>() {
    /**
     * Holds the views of weather_hourly_forecast_header_item; adpAdUnit is set by the ad callback
     * and read by the ad click listener.
     */
    class HourlyTabHeaderViewHolder(itemview: View, private val parent: ViewGroup) : RecyclerView.ViewHolder(itemview) {
        var adpAdUnit: AdUnit? = null

        // Looked up only to make sure the view is present in the layout
        init {
            val headerRowCardview: CardView = itemView.findViewById(R.id.header_row_cardview)
        }

        val drop_down_icon: ImageView = itemview.findViewById(R.id.drop_down_icon)
        val day_date_text_view: TextView = itemview.findViewById(R.id.day_date_text_view)
        val expandable_layout: RelativeLayout = itemview.findViewById(R.id.expandable_layout)
        val nestedRecyclerView: RecyclerView = itemview.findViewById(R.id.child_rv)
        val linear_layout: LinearLayout = itemview.findViewById(R.id.linear_layout)
        val imageView: ImageView = itemView.findViewById(R.id.imageViewUrl)
        val title: TextView = itemView.findViewById(R.id.textViewProvider)
        val details: TextView = itemView.findViewById(R.id.textViewBody)

        /**
         * Initializers run in declaration order, so this lookup happens after the fields above and
         * before native_ad_layout.
         */
        init {
            val searchFor: TextView = itemView.findViewById(R.id.tv_searchFor)
        }

        val native_ad_layout: RelativeLayout = itemview.findViewById(R.id.native_ad_layout)
    }

    /**
     * Kotlin runs the property initializers below while delegating to this(), and only then runs
     * this body, so placement is already HOURLY_TAB when the ad manager is built.
     */
    constructor(
        context: Context,
        headerItems: ArrayList<HourlyHeaderItem>,
        weatherController: WeatherController,
        dialog: Dialog
    ) : this() {
        this.weatherController = weatherController
        this.mheaderItems = headerItems
        this.context=context
        this.dialog=dialog
        try {
            weatherNewsAdpAdManager = WeatherNewsAdpAdManager(context, placement)
        }catch (ce:Exception){
            Timber.e(ce)
        }
    }

    /**
     * The constructor replaces this with the caller's list, and open/closed flags are stored on
     * those header items.
     */
    private var mheaderItems =ArrayList<HourlyHeaderItem>()
    private var weatherController: WeatherController? = null
    private lateinit var dialog: Dialog
    lateinit var context: Context
    private var weatherNewsAdpAdManager: WeatherNewsAdpAdManager? = null
    private var placement: Placement = Placement.HOURLY_TAB
    /**
     * Replaced with a fresh shuffled array each time an ad is fetched.
     */
    var drawableArray = arrayListOf<Int>()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) :HourlyTabHeaderViewHolder{
        val inflater = LayoutInflater.from(parent.context)
        val v = inflater.inflate(R.layout.weather_hourly_forecast_header_item, parent, false)

        return HourlyTabHeaderViewHolder(v, parent)

    }



    /**
     * A new HourlyWeatherAdapter and layout manager are made on every bind, so the nested list
     * keeps no adapter state between binds.
     */
    override fun onBindViewHolder(holder: HourlyTabHeaderViewHolder, position: Int) {
        val currentHeaderItem = mheaderItems[position]
        val hourlyAdapter =
            HourlyWeatherAdapter(dialog, weatherController!!, context,placement)
        val childLayoutManager =
            LinearLayoutManager(
                holder.itemView.context,
                RecyclerView.HORIZONTAL,
                false
            )
        holder.nestedRecyclerView.layoutManager = childLayoutManager
        holder.nestedRecyclerView.setHasFixedSize(true)

        holder.day_date_text_view.text = currentHeaderItem.dateDay
        // isOpened is nullable, and the !! below throws if a header item has no value.
        val isexpanded = currentHeaderItem.isOpened
        //set visibility of holder because it may change onScroll
        holder.expandable_layout.visibility = if (isexpanded!!) View.VISIBLE else View.GONE
        //set image to headericon(i.e header recyclerview)
        if (isexpanded ) {
            holder.drop_down_icon.setImageResource(R.drawable.ic_weather_arrow_up)

            val headerItemList_temp = currentHeaderItem.hourlyList

            // Each hourly entry becomes one item that takes its time, temperature and icon from
            // the entry and its Celsius flag and unit from the controller. HourlyWeather carries
            // the full details, with the icon as a string and the controller's location, and the
            // !! throws if hourlyList or weatherLocation is null.
            val hourlyWeatherItems = headerItemList_temp!!.map {
                HourlyWeatherItem().apply {
                    time = it.hour
                    temperature = it.temp.temp
                    celsius = weatherController!!.isCelsius
                    tempUnit = weatherController!!.tempUnit()
                    icon = WeatherStateController.getWeatherIcon(it.weatherIcon)
                    hourlyWeather = HourlyWeather(
                        it.dayOfWeek,
                        it.hour,
                        it.temp,
                        it.pressure,
                        it.seaLevel,
                        it.groundLevel,
                        it.humidity,
                        it.windSpeed,
                        it.windDegree,
                        it.windGust,
                        it.weatherMain,
                        it.weatherDescription,
                        WeatherStateController.getWeatherIcon(it.weatherIcon).toString(),
                        weatherController!!.tempUnit(),
                        weatherController?.weatherLocation!!,
                        pop = it.pop
                    )
                }
            }
            // The forecasts are assigned before the adapter is attached to the nested list.
            hourlyAdapter.hourlyForecasts = hourlyWeatherItems
            holder.nestedRecyclerView.adapter = hourlyAdapter
        }
         else holder.drop_down_icon.setImageResource(R.drawable.ic_weather_arrow_down)

        // A request is made on every bind. If it fails, nothing is changed, and native_ad_layout
        // keeps whatever visibility the holder already had.
        weatherNewsAdpAdManager?.getAd(object : AdManager.AdCallback {
            override fun onAdFetched(response: AdUnit) {
                response.recordImpression()
                drawableArray = NewsAdapter.getAdDrawableArray()
                // After shuffling, element 0 is a random entry, so each fetched ad shows a
                // randomly chosen image.
                Collections.shuffle(drawableArray)
                holder.title.text = response.headline
                holder.details.text = response.body
                holder.adpAdUnit = response
                Picasso.get().load(drawableArray.get(0)).into(holder.imageView)
                holder.native_ad_layout.visibility = View.VISIBLE
            }

            override fun onAdError(error: Throwable) {

            }

        })


        holder.linear_layout.setOnClickListener {
          // The lambda captures position and currentHeaderItem from this bind, and the tracked
          // position is 1-based, so row 0 is reported as 1.
          val clickPosition = position + 1

          // The action is read before the flag is toggled, so tapping a closed row reports open.
          val action: String = if(!currentHeaderItem.isOpened!!) {
              "open"
          }else {
              "close"
          }

          Timber.d("[layoutTag12345] action performed on position: $clickPosition and its status is $action ")

          val extras: MutableMap<String, String> = hashMapOf()
          extras["clickPosition"] = clickPosition.toString()
          extras["expandableStatus"] = action

          Utils.trackEvent(
              "expandable_forecast",
              "hourly_tab",
              extras,
              false
          )

            // When opening, the nested list is filled here and again by the rebind that
            // notifyItemChanged triggers. When closing, only the flag and icon change here, and
            // the rebind hides expandable_layout.
            val expanded = currentHeaderItem.isOpened!!

            if (!expanded) {
                holder.drop_down_icon.setImageResource(R.drawable.ic_weather_arrow_up)
                currentHeaderItem.setHeaderIsopened(!currentHeaderItem.isOpened!!)

                val headerItemList_temp = currentHeaderItem.hourlyList

                val hourlyWeatherItems = headerItemList_temp!!.map {
                    HourlyWeatherItem().apply {
                        time = it.hour
                        temperature = it.temp.temp
                        celsius = weatherController!!.isCelsius
                        tempUnit = weatherController!!.tempUnit()
                        icon = WeatherStateController.getWeatherIcon(it.weatherIcon)
                        hourlyWeather = HourlyWeather(
                            it.dayOfWeek,
                            it.hour,
                            it.temp,
                            it.pressure,
                            it.seaLevel,
                            it.groundLevel,
                            it.humidity,
                            it.windSpeed,
                            it.windDegree,
                            it.windGust,
                            it.weatherMain,
                            it.weatherDescription,
                            WeatherStateController.getWeatherIcon(it.weatherIcon).toString(),
                            weatherController!!.tempUnit(),
                            weatherController?.weatherLocation!!,
                            pop = it.pop
                        )
                    }
                }
                hourlyAdapter.hourlyForecasts = hourlyWeatherItems
                holder.nestedRecyclerView.adapter = hourlyAdapter
                // The holder's current adapter position is used rather than the captured position,
                // which may be stale after the list shifts.
                notifyItemChanged(holder.absoluteAdapterPosition)

            } else {
                currentHeaderItem.setHeaderIsopened((!currentHeaderItem.isOpened!!))
                holder.drop_down_icon.setImageResource(R.drawable.ic_weather_arrow_down)
                notifyItemChanged(holder.absoluteAdapterPosition)
            }
        }
        holder.native_ad_layout.setOnClickListener {
            // native_ad_layout is made visible only in onAdFetched, right after adpAdUnit is
            // assigned, and !! throws if the unit is still null.
            holder.adpAdUnit!!.performClick(it.context)
            Timber.d("[adpAdUnit] ${holder.adpAdUnit}")
        }
    }

    override fun getItemCount(): Int {
        // One row per header item, and the nested hourly lists do not add to the count.
        return mheaderItems.size
    }
}
