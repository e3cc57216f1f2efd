/*
 * Shows a list of Aeris ForecastPeriod entries, one row each, from item_material_weather_forecast.
 * The public forecasts list is the only source of data: its size is the row count, and binding
 * reads one entry by position. Each row shows the high and low from the Fahrenheit fields, the
 * weather text, an icon mapped through WeatherStateController, and the raw ISO date-time string.
 */
package com.veldaren.rocketl.customcontent.weather.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aerisweather.aeris.model.ForecastPeriod;
import com.myhomescreen.weather.R;
import com.veldaren.rocketl.LauncherApp;
import com.veldaren.rocketl.customcontent.weather.managers.WeatherStateController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NewForecastAdapter extends RecyclerView.Adapter<NewForecastAdapter.NewForecastViewHolder> {
    /**
     * Read directly by getItemCount and onBindViewHolder, so callers that replace or change it
     * must notify the adapter, or RecyclerView will work from a stale count.
     */
    public List<ForecastPeriod> forecasts = new ArrayList<>();
    public boolean isCelsius;
    public String tempUnit;

    public NewForecastAdapter() {
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
        new SimpleDateFormat("EEE", Locale.getDefault());
        new SimpleDateFormat("MM/dd", Locale.getDefault());
    }

    @Override
    public int getItemCount() {
        return forecasts.size();
    }

    @NonNull
    @Override
    public NewForecastViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the application context, so theme attributes come from the application rather than
        // the parent's activity.
        LayoutInflater inflater = LayoutInflater.from(LauncherApp.application);
        View view = inflater.inflate(R.layout.item_material_weather_forecast, parent, false);
        return new NewForecastViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NewForecastViewHolder holder, int position) {
        // Position is always below forecasts.size() because that size is the reported count.
        ForecastPeriod forecast = forecasts.get(position);

        // For a maximum of 75 and a minimum of 58 the two views read "75°/ " and "58°", so the
        // layout has to place the high before the low.
        holder.loTv.setText(forecast.minTempF + "°");
        holder.hiTv.setText(forecast.maxTempF + "°/ ");
        holder.statusTv.setText(forecast.weather);
        // The Aeris icon code is turned into a drawable resource id by the companion lookup.
        holder.iconIv.setImageResource(WeatherStateController.Companion.getWeatherIcon(forecast.icon));
        // The ISO timestamp is shown as it arrives, without formatting.
        holder.weekdayTv.setText(forecast.dateTimeISO);

    }

    public class NewForecastViewHolder extends RecyclerView.ViewHolder {
        TextView weekdayTv;
        public TextView dateTv;
        public ImageView iconIv;
        public TextView loTv;
        public TextView hiTv;
        public TextView statusTv;

        public NewForecastViewHolder(@NonNull View itemView) {
            super(itemView);
            weekdayTv = itemView.findViewById(R.id.new_forecast_weekday_tv);
            dateTv = itemView.findViewById(R.id.new_forecast_date_tv);
            iconIv = itemView.findViewById(R.id.new_forecast_icon_iv);
            loTv = itemView.findViewById(R.id.new_forecast_lo_tv);
            hiTv = itemView.findViewById(R.id.new_forecast_hi_tv);
            statusTv = itemView.findViewById(R.id.new_forecast_status_tv);
        }
    }
}
