/*
 * Binds forecast rows inflated from layout_item_forecast into a RecyclerView. Each holder looks up
 * its icon and text views once, when the row is created. The adapter reports a count of zero, so
 * RecyclerView asks it for no rows. If rows were requested, binding would label only the first
 * one.
 */
package com.veldaren.rocketl.customcontent.weather.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.myhomescreen.weather.R;
import com.veldaren.rocketl.LauncherApp;
import com.veldaren.rocketl.customcontent.weather.managers.WeatherController;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class ForecastAdapter extends RecyclerView.Adapter<ForecastAdapter.ForecastViewHolder> {

    public ForecastAdapter(WeatherController weatherController) {
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
        new SimpleDateFormat("EEEE, MMMM dd", Locale.getDefault());
        new SimpleDateFormat("dd", Locale.getDefault());
        new SimpleDateFormat("EEEE", Locale.getDefault());
        new SimpleDateFormat("MMM", Locale.getDefault());
        Calendar.getInstance();
    }

    @NonNull
    @Override
    public ForecastViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the application context takes theme attributes from the application, not
        // from the hosting activity.
        LayoutInflater inflater = LayoutInflater.from(LauncherApp.application);
        View view = inflater.inflate(R.layout.layout_item_forecast, parent, false);
        return new ForecastViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ForecastViewHolder holder, int position) {
        // Only row 0 gets text; other rows keep whatever the inflated or recycled view already
        // holds.
        if(position==0)
            holder.weekdayTv.setText("Today");
    }

    @Override
    public int getItemCount() {
        // With zero items RecyclerView calls neither onCreateViewHolder nor onBindViewHolder.
        return 0;
    }

    /**
     * Declared as an inner class, so each holder keeps a reference to its adapter.
     */
    public class ForecastViewHolder extends RecyclerView.ViewHolder {
        ImageView iconIv;
        TextView dayTv;
        TextView dateTv;
        TextView weekdayTv;
        TextView weatherTv;
        TextView hiTv;
        TextView loTv;

        public ForecastViewHolder(@NonNull View itemView) {
            super(itemView);
            iconIv = itemView.findViewById(R.id.forecast_icon_iv);
            dayTv = itemView.findViewById(R.id.forecast_date_tv);
            dateTv = itemView.findViewById(R.id.forecast_day_tv);
            weekdayTv = itemView.findViewById(R.id.forecast_weekday_tv);
            weatherTv = itemView.findViewById(R.id.forecast_weather_tv);
            hiTv = itemView.findViewById(R.id.forecast_hi_tv);
            loTv = itemView.findViewById(R.id.forecast_lo_tv);
        }
    }
}
