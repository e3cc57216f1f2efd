/*
 * Shows the weather settings screen as a RecyclerView whose rows come straight from
 * controller.weatherSettings, with each row's view type chosen by the setting's subclass.
 * getItemViewType maps a setting to one of five type codes, onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder fills it and sets the checked state from the
 * controller's current place and temperature unit. Taps are reported to an optional
 * SettingClickListener with the setting found at the holder's position at the moment of the tap.
 * The adapter keeps no copy of the list, so the controller's list and the adapter's notifications
 * must change together.
 */
package com.veldaren.rocketl.customcontent.weather.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.myhomescreen.weather.R;
import com.veldaren.rocketl.LauncherApp;
import com.veldaren.rocketl.customcontent.weather.managers.WeatherController;

import timber.log.Timber;

public class WeatherSettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Type codes start at 1, so none of them is the value 0 that the base adapter returns for an
     * unmatched setting.
     */
    final static int TYPE_CURRENTLOC_WEATHER = 1;
    final static int TYPE_PLACE_WEATHER = 2;
    final static int TYPE_ADD_WEATHER = 3;
    final static int TYPE_SETTINGS_HEADER = 4;
    final static int TYPE_TEMPERATURE_SETTING = 5;


    WeatherController controller;
    SettingClickListener settingClickListener;

    public WeatherSettingAdapter(WeatherController controller) {
        this.controller = controller;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Layouts are inflated with the application context rather than the parent's, and each is
        // attached to the parent only for layout parameters.
        LayoutInflater inflater = LayoutInflater.from(LauncherApp.application);
        switch (viewType) {
            case TYPE_CURRENTLOC_WEATHER:
                View currentLocationView = inflater.inflate(R.layout.weather_gps_simple_list_item_single_choice,
                        parent, false);
                holder = new UserLocationHolder(currentLocationView);
                break;

            case TYPE_PLACE_WEATHER:
                View placeView = inflater.inflate(R.layout.weather_place_simple_list_item_single_choice,
                        parent, false);
                holder = new LocationHolder(placeView);
                break;

            case TYPE_ADD_WEATHER:
                View addLocationView = inflater.inflate(R.layout.weather_add_place_simple_list_item_single_choice,
                        parent, false);
                holder = new AddLocationHolder(addLocationView);
                break;

            case TYPE_SETTINGS_HEADER:
                View headerView = inflater.inflate(R.layout.weather_add_header_simple_list_item_single_choice,
                        parent, false);
                holder = new HeaderHolder(headerView);
                break;

            case TYPE_TEMPERATURE_SETTING:
                View temperatureView = inflater.inflate(R.layout.weather_temperature_simple_list_item_single_choice,
                        parent, false);
                holder = new TemperatureHolder(temperatureView);
                break;

        }

        // Listeners are attached once per created holder, not per bind, so the lookup must happen
        // at click time.
        if (holder != null)
            handleListeners(holder);
        return holder;
    }

    private void handleListeners(RecyclerView.ViewHolder holder) {
        holder.itemView.setOnClickListener(view -> {
            // The position is read when the tap happens, so a holder that has moved shows the
            // setting now under it. NO_POSITION (-1) or an index past a shrunken list fails the
            // bounds check and the tap is dropped.
            int position = holder.getAdapterPosition();
            if (position >= 0 && position < controller.weatherSettings.size()) {
                WeatherSetting setting = controller.weatherSettings.get(position);
                // No listener is required; taps are ignored until setSettingClickListener is
                // called.
                if (settingClickListener != null) {
                    settingClickListener.onSettingsItemClick(setting, position);
                }
            }
        });

    }

    @Override
    public int getItemViewType(int position) {
        WeatherSetting setting = controller.weatherSettings.get(position);
        // The first matching check wins, so this order decides the type whenever one setting class
        // extends another. onBindViewHolder tests the same classes in a different order, and both
        // must reach the same branch for its cast to work.
        if (setting instanceof SettingHeader) {
            return TYPE_SETTINGS_HEADER;
        } else if (setting instanceof AddWeather) {
            return TYPE_ADD_WEATHER;
        } else if (setting instanceof WeatherPlace) {
            return TYPE_PLACE_WEATHER;
        } else if (setting instanceof CurrentLocationWeather) {
            return TYPE_CURRENTLOC_WEATHER;
        } else if (setting instanceof WeatherTemperature) {
            return TYPE_TEMPERATURE_SETTING;
        }

        // A setting of any other class gets the base value 0.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WeatherSetting setting = controller.weatherSettings.get(position);
        if (setting instanceof AddWeather) {
            AddLocationHolder locationHolder = (AddLocationHolder) holder;
            locationHolder.textView.setText("Add New Location");
            Timber.d("[newPlace123] in 1");

        } else if (setting instanceof WeatherPlace) {
            LocationHolder locationHolder = (LocationHolder) holder;
            WeatherPlace setPlace = (WeatherPlace) setting;
            locationHolder.checkedTextView.setText(setPlace.getName());
            // The selection lives in controller.weatherPlace: a place is ticked when its id equals
            // the selected one, and null means current location, which the next branch ticks
            // instead.
            locationHolder.checkedTextView.setChecked(controller.weatherPlace != null
                    && controller.weatherPlace.getId().equals(setPlace.getId()));
            Timber.d("[newPlace123] in 2");

        } else if (setting instanceof CurrentLocationWeather) {
            UserLocationHolder loactionHolder = (UserLocationHolder) holder;
            loactionHolder.checkedTextView.setText("Use Current Location");
            loactionHolder.checkedTextView.setChecked(controller.weatherPlace == null);
            Timber.d("[newPlace123] in 3");


        } else if (setting instanceof SettingHeader) {
            HeaderHolder header = (HeaderHolder) holder;
            header.textView.setText(((SettingHeader) setting).title);
            Timber.d("[newPlace123] in 4");
        } else if (setting instanceof WeatherTemperature) {
            TemperatureHolder temperatureHolder = (TemperatureHolder)holder;
            WeatherTemperature weatherTemperature = (WeatherTemperature)setting;
            // A unit row is ticked when its unit string equals the controller's, and its drawable
            // resource goes at the start edge next to the unit text.
            temperatureHolder.checkedTextView.setChecked(weatherTemperature.unit.equals( controller.weatherTemperature.unit));
            temperatureHolder.checkedTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(weatherTemperature.drawable,0,0,0);
            temperatureHolder.checkedTextView.setText(weatherTemperature.unit);
            Timber.d("[newPlace123] in 5");
        }
    }

    @Override
    public int getItemCount() {
        return controller.weatherSettings.size();
    }

    class LocationHolder extends RecyclerView.ViewHolder {
        CheckedTextView checkedTextView;

        public LocationHolder(View itemView) {
            super(itemView);
            // The layout's root view must itself be a CheckedTextView, or this cast throws when
            // the holder is created; the other CheckedTextView holders rely on the same layout
            // rule.
            checkedTextView = (CheckedTextView) itemView;
        }
    }

    class UserLocationHolder extends RecyclerView.ViewHolder {
        CheckedTextView checkedTextView;

        public UserLocationHolder(View itemView) {
            super(itemView);
            checkedTextView = (CheckedTextView) itemView;
        }
    }

    class AddLocationHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public AddLocationHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView;
        }
    }

    class TemperatureHolder extends RecyclerView.ViewHolder {
        CheckedTextView checkedTextView;

        public TemperatureHolder(View itemView) {
            super(itemView);
            checkedTextView = (CheckedTextView) itemView;
        }
    }

    class HeaderHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public HeaderHolder(View itemView) {
            super(itemView);
            // Unlike the other holders, the header's text view sits inside its layout under the
            // platform id text1.
            textView = (TextView) itemView.findViewById(android.R.id.text1);
        }
    }

    public void setSettingClickListener(SettingClickListener settingClickListener) {
        this.settingClickListener = settingClickListener;
    }

    public interface SettingClickListener {
        public void onSettingsItemClick(WeatherSetting setting, int position);
    }
}
