/*
 * Shows one row per hourly forecast item, keeps a single row marked as selected, and opens a
 * shared Dialog with that hour's full details when a row's card is tapped. Forecast data comes
 * from hourlyForecasts, which callers assign. Every bind also starts a network request that
 * appends promoted Content entries to gfgItems in the background. The dialog then reads the entry
 * at the row's position from that list. A secondary constructor has to be used, because dialog,
 * context and placement are lateinit and are read by the bind and click code.
 */
package com.veldaren.rocketl.customcontent.weather.adapters

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.myhomescreen.weather.R
import com.veldaren.rocketl.LauncherApp
import com.veldaren.rocketl.ads.Placement
import com.veldaren.rocketl.browser.BrowserActivity
import com.veldaren.rocketl.customcontent.weather.cards.HourlyWeatherItem
import com.veldaren.rocketl.customcontent.weather.managers.HourlyWeather
import com.veldaren.rocketl.customcontent.weather.managers.WeatherController
import com.veldaren.rocketl.customcontent.weather.news.data.model.Content
import com.veldaren.rocketl.customcontent.weather.news.data.model.NewsModel
import com.veldaren.rocketl.customcontent.weather.news.network.Api
import com.veldaren.rocketl.customcontent.weather.news.network.NetworkClient
import com.veldaren.rocketl.util.Utils
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.roundToInt
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class HourlyWeatherAdapter() : RecyclerView.Adapter<HourlyWeatherAdapter.HourlyWeatherViewHolder>() {
    /**
     * Index of the item whose selected flag is true. It starts at 0 and is moved by the row click
     * handler.
     */
    private var selectedPosition = 0
    /**
     * One Dialog shared by all rows; its content view is replaced each time a row opens it.
     */
    private lateinit var dialog: Dialog
    lateinit var context: Context
    lateinit var placement: String
    /**
     * getItemCount and onBindViewHolder read this list directly, and the click handler changes
     * each item's selected flag in place.
     */
    var hourlyForecasts : List<HourlyWeatherItem> = arrayListOf()


    /**
     * Call this only after dialog.setContentView(R.layout.hourly_weather_dialog), because every
     * lookup below resolves against that layout.
     */
    fun setCustomDialogView(dialog: Dialog, hourlyWeather: HourlyWeather, position: Int) {
        val maxTempTv = dialog.findViewById<TextView>(R.id.popup_max_temp)
        val gust  = dialog.findViewById<TextView>(R.id.popup_gust)
        val wind = dialog.findViewById<TextView>(R.id.popup_wind)
        val timeAndDayTv = dialog.findViewById<TextView>(R.id.popup_time_and_day_tv)
        val locationTv = dialog.findViewById<TextView>(R.id.popup_location_id)
        val tempTv = dialog.findViewById<TextView>(R.id.popup_temp_tv)
        val weatherIconIv = dialog.findViewById<ImageView>(R.id.popup_weather_icon)
        val descriptionTv = dialog.findViewById<TextView>(R.id.popup_weather_description)
        val humidityTv = dialog.findViewById<TextView>(R.id.popup_humidity)
        val feelsLikeTv = dialog.findViewById<TextView>(R.id.popup_feels_like)
        val minTempTv = dialog.findViewById<TextView>(R.id.popup_min_temp)
        val dismissIv = dialog.findViewById<ImageView>(R.id.popup_dismiss_IV)
        val popTv = dialog.findViewById<TextView>(R.id.popup_weather_pop)

        val imageViewUrl = dialog.findViewById<ImageView>(R.id.imageViewUrl_popup)
        val displayUrlTv = dialog.findViewById<TextView>(R.id.textViewProvider_popup)
        val gfgTitleTv = dialog.findViewById<TextView>(R.id.textViewBody_popup)
        val gfgDescriptionTv = dialog.findViewById<TextView>(R.id.tv_searchFor_popup)
        val gfgLayout = dialog.findViewById<LinearLayout>(R.id.gfg_layout_popup)

        // Capitalize each word of the description
        var theDescription = ""
        var string = hourlyWeather.weatherDescription
        // The text is split on single spaces, so "light rain" becomes "Light Rain " and then
        // "Light Rain" after trim.
        val final = string.split(" ").toMutableList()
        for(i in final){
            val c = i.capitalize()
            theDescription += "$c "
        }
        val finalWeatherDescription = theDescription.trim()

        maxTempTv.text = "Max Temp: ${hourlyWeather.temp.tempMax}${hourlyWeather.tempUnit}"
        gust.text = "Gust: ${hourlyWeather.windGust}"
        wind.text = "Wind: ${hourlyWeather.windSpeed}mph"
        // The 'Z' in ISO_SDK is matched literally, so the hour is read in the device's default
        // zone; for example "...T15:00:00Z" shows as "3 PM". A parse failure throws to the
        // caller's catch.
        timeAndDayTv.text = hour.format(ISO_SDK.parse(hourlyWeather.hour)!!) + ", " + hourlyWeather.dayOfWeek
        locationTv.text = hourlyWeather.weatherLocation
        tempTv.text = "${hourlyWeather.temp.temp}${hourlyWeather.tempUnit}"
        // weatherIcon must hold a numeric drawable resource id. Any other text gives null, and the
        // !! then throws to the caller's catch.
        weatherIconIv.setImageResource(hourlyWeather.weatherIcon.toIntOrNull()!!)
        descriptionTv.text = finalWeatherDescription
        humidityTv.text = "Humidity: ${hourlyWeather.humidity}%"
        feelsLikeTv.text = "Feels Like: ${hourlyWeather.temp.feelsLike}${hourlyWeather.tempUnit}"
        minTempTv.text = "Min Temp: ${hourlyWeather.temp.tempMin}${hourlyWeather.tempUnit}"
        // roundToInt turns 42.6 into 43. When pop is null, the template prints "null %".
        popTv.text = "Precipitation: ${hourlyWeather.pop?.roundToInt()} %"

        // Closing the popup logs popup_closed with the same placement string that popup_open used.
        dismissIv.setOnClickListener {
            dialog.dismiss()
            Utils.trackEvent("popup_closed", placement)
            Timber.d("[popup_trackevent]  placement: $placement")
        }

        // gfgItems is filled asynchronously by getGfg. If fewer than position + 1 entries have
        // arrived, this throws IndexOutOfBoundsException, the click handler's catch swallows it,
        // and dialog.show() is never reached.
        val gfgItem = gfgItems[position]
        Timber.d("[gfgItem012345] $gfgItem")

        // The image is loaded with a cross-fade and center crop. If the load fails, ad_image_1 is
        // shown instead.
        Glide.with(context)
            .load(gfgItem.ImageUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .error(R.drawable.ad_image_1)
            .centerCrop()
            .into(imageViewUrl)
        displayUrlTv.text = gfgItem.DisplayUrl
        gfgTitleTv.text = gfgItem.OriginalTitle
        gfgDescriptionTv.text =gfgItem.Description

        // Tapping the promoted block opens its ClickUrl in BrowserActivity.
        gfgLayout.setOnClickListener {
            val gfgContext = it.context
            val intent = Intent(gfgContext, BrowserActivity::class.java)
            intent.data = Uri.parse(gfgItem.ClickUrl)
            gfgContext.startActivity(intent)
        }
    }

    /**
     * Both secondary constructors set the three lateinit fields. placement is stored as its string
     * form for event tracking.
     */
    constructor(dialog: Dialog, weatherController: WeatherController, context: Context, placement: Placement) : this() {
        this.dialog = dialog
        this.context = context
        this.placement = "$placement"
    }

    constructor(dialog: Dialog, context: Context, placement: Placement) : this() {
        this.dialog = dialog
        this.context = context
        this.placement = "$placement"
    }

    interface OnHourlyItemEvent

    var onHourlyItemEvent: OnHourlyItemEvent? = null

    /**
     * The date formats are initialized with the instance, so setCustomDialogView can use them even
     * though they are declared below it.
     */
    private val ISO_SDK = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
    private val hour = SimpleDateFormat("h a", Locale.getDefault())
    val gfgItems = arrayListOf<com.veldaren.rocketl.customcontent.weather.news.data.model.Content>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HourlyWeatherViewHolder {
        // The row is inflated with LauncherApp.application rather than parent.context.
        val view = LayoutInflater.from(LauncherApp.application)
            .inflate(R.layout.item_material_weather_hourly, parent, false)
        return HourlyWeatherViewHolder(
            view
        )
    }

    override fun getItemCount(): Int = hourlyForecasts.size

    override fun onBindViewHolder(holder: HourlyWeatherViewHolder, position: Int) {

        val currentWeatherItem = hourlyForecasts[position]

        // time must be non-null and must match ISO_SDK, or binding throws.
        holder.timeTv.text = hour.format(ISO_SDK.parse(currentWeatherItem.time!!)!!)
        holder.iconIv.setImageResource(currentWeatherItem.icon)
        holder.tempTv.text = "${currentWeatherItem.temperature}${currentWeatherItem.tempUnit}"
        // The row's selected flag drives the container's activated state, so recycled views show
        // the right highlight.
        holder.container.isActivated = currentWeatherItem.selected
        holder.container.setOnClickListener {
            // Example: selectedPosition is 0 and row 3 is tapped. Item 3 is set to true and
            // redrawn, item 0 is set to false and redrawn, and selectedPosition becomes 3. Tapping
            // the row that is already selected does nothing. adapterPosition is read at click
            // time, not at bind time.
            if (selectedPosition != holder.adapterPosition) {
                currentWeatherItem.selected = true
                holder.container.isActivated = currentWeatherItem.selected
                notifyItemChanged(holder.adapterPosition)

                hourlyForecasts[selectedPosition].selected = false
                notifyItemChanged(selectedPosition)
                selectedPosition = holder.adapterPosition
            }
        }
        // Each bind enqueues a new request, and each response adds all of its items, so gfgItems
        // grows every time a row is bound.
        getGfg()
        try{
            holder.viewButton.setOnClickListener {
                try {
                    Timber.d("[popup_trackevent]  placement: $placement")
                    Utils.trackEvent("popup_open", placement)
                    // The content view is reset on every open. The transparent window background
                    // lets the layout's own shape show through, and taps outside the dialog do not
                    // close it.
                    dialog.setContentView(R.layout.hourly_weather_dialog);
                    dialog.window?.setBackgroundDrawable(
                        ColorDrawable(
                            Color.TRANSPARENT
                        )
                    )
                    dialog.setCanceledOnTouchOutside(false)
                    // position is the bind-time index captured by this listener, and it also
                    // selects the gfgItems entry.
                    setCustomDialogView(dialog, currentWeatherItem.hourlyWeather, position)
                    dialog.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }catch(e: IndexOutOfBoundsException){
            e.printStackTrace()
        }
    }

    /**
     * View lookups are done once per inflated row and reused across binds.
     */
    class HourlyWeatherViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val container = itemView.findViewById<ConstraintLayout>(R.id.hourly_forecast_item_container)
        val timeTv = itemView.findViewById<TextView>(R.id.hourly_forecast_time_tv)
        val iconIv = itemView.findViewById<ImageView>(R.id.hourly_forecast_icon_iv)
        val tempTv = itemView.findViewById<TextView>(R.id.hourly_forecast_temp_tv)
        val viewButton = itemView.findViewById<CardView>(R.id.view_button_id)
    }

    /**
     * The request uses fixed query arguments. A null body makes the !! throw inside the try, so
     * nothing is added. A transport failure only logs a gfg_error event.
     */
    private fun getGfg() {
        NetworkClient.getRetrofitClient().create(Api::class.java)
            .getGFG("gfg", 25, 0, "weather_popup", 10060, "WeatherLauncher")
            .enqueue(object : Callback<NewsModel> {
                override fun onResponse(call: Call<NewsModel>, response: Response<NewsModel>) {
                    try {
                        Timber.d("[weatherNews0123] GFG req - ${call.request()}")
                        Timber.d("[weatherNews0123] GFG feed - ${response.body()}")
                        val content = response.body()!!.Content
                        gfgItems.addAll(content)
                    }catch(e: Exception){
                        e.printStackTrace()
                    }
                }
                override fun onFailure(call: Call<NewsModel>, t: Throwable) {
                    Utils.trackEvent("gfg_error", "gfg_response_failure")
                }
            })
    }
}
