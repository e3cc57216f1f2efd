/*
 * Holds the weather settings state: the chosen saved place, the device location, the temperature
 * unit and the list of rows for the settings screen. The unit and the selected place id are kept
 * in the default SharedPreferences under "pref_temp_unit" and "pref_place_id". init prepares the
 * geocoder and repository, reads the unit, and then loads the saved places off the main thread. It
 * rebuilds weatherSettings and tells the PlacesListener when that is done. The setters notify
 * every registered SettingsListener, and getToday requests weather through Retrofit with units
 * derived from the chosen unit.
 */
package com.veldaren.rocketl.customcontent.weather.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.PreferenceManager;

import com.google.android.gms.maps.model.LatLng;
import com.myhomescreen.weather.R;
import com.veldaren.rocketl.LauncherApp;
import com.veldaren.rocketl.base.RxRightSwipeContentView;
import com.veldaren.rocketl.customcontent.weather.db.WeatherPlaceRepository;
import com.veldaren.rocketl.customcontent.weather.network.RetrofitService;
import com.veldaren.rocketl.customcontent.weather.settings.AddWeather;
import com.veldaren.rocketl.customcontent.weather.settings.CurrentLocationWeather;
import com.veldaren.rocketl.customcontent.weather.settings.SettingHeader;
import com.veldaren.rocketl.customcontent.weather.settings.WeatherPlace;
import com.veldaren.rocketl.customcontent.weather.settings.WeatherSetting;
import com.veldaren.rocketl.customcontent.weather.settings.WeatherTemperature;
import com.veldaren.rocketl.customcontent.weather.utils.TimezoneMapper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class WeatherController implements Parcelable {
    /**
     * The selected saved place. When it is set, getLocation prefers it over currentLocation.
     */
    public WeatherPlace weatherPlace = null;
    public WeatherPlace defaultPlace;
    public WeatherTemperature weatherTemperature;
    /**
     * Rows for the settings screen, rebuilt by loadLocations in a fixed order with AddWeather
     * always last. addPlaceSetting relies on that last position.
     */
    public List<WeatherSetting> weatherSettings = new ArrayList<>();
    private Geocoder geoCoder = null;
    /**
     * Cached result of getAddress. updateLocation and setWeatherPlace clear it so the next call
     * geocodes the new position.
     */
    private Address address = null;
    private List<SettingsListener> listeners = new ArrayList<>();
    private WeatherPlaceRepository weatherPlaceRepository = null;
    private Location currentLocation;
    private String location = "";
    private PlacesListener placesListener;
    private Disposable weatherDisposable;

    public WeatherController(PlacesListener placesListener, Location location) {
        this.placesListener = placesListener;
        currentLocation = location;
    }

    /**
     * Restores only currentLocation, matching writeToParcel. Every other field keeps its
     * initializer: placesListener and weatherTemperature are null and the lists are empty. As a
     * result isCelsius reports Fahrenheit and getToday falls back to the saved preference.
     */
    protected WeatherController(Parcel in) {
        currentLocation = in.readParcelable(Location.class.getClassLoader());
    }

    public WeatherController(PlacesListener placesListener) {
        this.placesListener = placesListener;
    }

    public void getToday(WeatherCallback weatherCallback) {}

    /**
     * The geocoder and repository must be created before loadLocations runs, because its callback
     * uses the repository. A missing preference counts as "Fahrenheit". Any other stored value
     * leaves weatherTemperature unchanged, which means null on a first init.
     */
    public void init(RxRightSwipeContentView rxRightSwipeContentView) {
        initGeocoder(rxRightSwipeContentView.getContext());
        weatherPlaceRepository = WeatherPlaceRepository.Companion.getInstance(LauncherApp.application);

        String unit = PreferenceManager.getDefaultSharedPreferences(LauncherApp.application).getString("pref_temp_unit", "Fahrenheit");
        if ("Celsius".equals(unit)) {
            weatherTemperature = new WeatherTemperature("Celsius", R.drawable.ic_temperature_celsius);
        } else if ("Fahrenheit".equals(unit)) {
            weatherTemperature = new WeatherTemperature("Fahrenheit", R.drawable.ic_temperature_fahrenheit);
        }

        // The subscription is handed to the view so that its lifetime follows the view's
        // disposables.
        rxRightSwipeContentView.addDisposable(loadLocations());
    }

    private void initGeocoder(Context context) {
        geoCoder = new Geocoder(context, Locale.getDefault());
    }

    public boolean isCelsius() {
        // A null unit is treated as Fahrenheit.
        String unit = weatherTemperature != null ? weatherTemperature.unit : "Fahrenheit";
        return "Celsius".equals(unit);
    }

    public void setWeatherLocation(String weatherLocation) {
        location = weatherLocation;
    }

    public String getWeatherLocation() {
        return location;
    }

    public String tempUnit() {
        return isCelsius() ? "°C" : "°F";
    }

    /**
     * Reads every saved place on the io scheduler and delivers the list on the main thread. The
     * observeOn call sets delayError to false and a buffer size of 100. The consumer then picks
     * the selected place, rebuilds weatherSettings and notifies the PlacesListener.
     */
    private io.reactivex.disposables.Disposable loadLocations() {
        return Observable.fromCallable(new Callable<List<WeatherSetting>>() {
            @Override
            public List<WeatherSetting> call() throws Exception {
                List<WeatherPlace> weatherPlaces = weatherPlaceRepository.getAllLocations();
                // Copies the places into a mutable list of the supertype, so the placeholder can
                // be appended to it below.
                List<WeatherSetting> weatherSettings = new ArrayList<>(weatherPlaces);
                return weatherSettings;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread(), false, 100).
                subscribe(new Consumer<List<WeatherSetting>>() {
                              @Override
                              public void accept(List<WeatherSetting> weatherPlaces) throws Exception {
                                  String placeId = PreferenceManager.getDefaultSharedPreferences(LauncherApp.application).getString("pref_place_id", null);
                                  // first run
                                  if (placeId == null && currentLocation == null && weatherPlaces.isEmpty()) {
                                      WeatherPlace defaultPlace = new WeatherPlace("defaultPlaceholderPlace", 40.730610d, -73.935242d, "New York, NY");
                                      WeatherController.this.defaultPlace = defaultPlace;
                                      weatherPlaceRepository.insertPlace(defaultPlace);
                                      weatherPlaces.add(defaultPlace);
                                  }
                                  // Looks for the place whose id matches the saved one. If no
                                  // place matches, weatherPlace keeps its previous value. The cast
                                  // holds because this list only ever holds WeatherPlace items.
                                  if (placeId != null) {
                                      for (int i = 0; i < weatherPlaces.size(); i++) {
                                          WeatherPlace weatherPlace = (WeatherPlace) weatherPlaces.get(i);
                                          if (placeId.equals(weatherPlace.getId())) {
                                              WeatherController.this.weatherPlace = weatherPlace;
                                              break;
                                          }
                                      }
                                  }

                                  // With two saved places this builds 8 rows: the header,
                                  // Fahrenheit, Celsius, the header, the current location, place
                                  // 1, place 2, and AddWeather.
                                  weatherSettings.clear();
                                  weatherSettings.add(new SettingHeader("Temperature Unit"));
                                  weatherSettings.add(new WeatherTemperature("Fahrenheit", R.drawable.ic_temperature_fahrenheit));
                                  weatherSettings.add(new WeatherTemperature("Celsius", R.drawable.ic_temperature_celsius));
                                  weatherSettings.add(new SettingHeader("Location"));
                                  weatherSettings.add(new CurrentLocationWeather());
                                  weatherSettings.addAll(weatherPlaces);
                                  weatherSettings.add(new AddWeather());

                                  // The listener is called only after the list has been fully
                                  // rebuilt, so it sees the new rows.
                                  placesListener.onPlacesReady();
                              }
                          }, new Consumer<Throwable>() {
                              @Override
                              public void accept(Throwable throwable) throws Exception {

                              }
                          }
                );
    }

    public void getToday(Float lat, Float lon, String appId, String lang, String unit, WeatherCallback weatherCallback) {
        // The request uses "metric" only when the chosen unit is exactly "Celsius". In every other
        // case it uses "imperial". The separate unit parameter is passed through to WeatherRequest
        // unchanged.
        String units = "imperial";
        // Without init() (the workers), the unit saved in the settings is used.
        String chosenUnit = weatherTemperature != null ? weatherTemperature.unit : PreferenceManager
                .getDefaultSharedPreferences(LauncherApp.application).getString("pref_temp_unit", "Fahrenheit");
        if ("Celsius".equals(chosenUnit)) {
            units = "metric";
        }

        WeatherRequest wr = new WeatherRequest(lat, lon, appId, units, lang, unit);
        Timber.d("[weatherRequest123] Request - %s", wr.toString());
        Timber.d("[weatherRequest123] timezone - %s", TimezoneMapper.latLngToTimezoneString(lat, lon));
        // The subscription is kept in weatherDisposable. The result arrives on the main thread,
        // and any error reaches the callback as the same fixed message.
        weatherDisposable = RetrofitService.INSTANCE.getWeatherApi().getWeather(wr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(weatherCallback::onLoaded
                        , error -> {
                            weatherCallback.onFailed("Something went wrong");
                        });
    }


    /**
     * Order of preference is the selected place, then the device location, then null when neither
     * is known.
     */
    public LatLng getLocation() {
        if (weatherPlace != null) {
            return new LatLng(weatherPlace.getLatitude(), weatherPlace.getLongitude());
        } else if (currentLocation != null) {
            return new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
        } else {
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must write exactly what the Parcel constructor reads, in the same order.
        dest.writeParcelable(currentLocation, flags);
    }

    public static final Parcelable.Creator<WeatherController> CREATOR = new Parcelable.Creator<WeatherController>() {
        @Override
        public WeatherController createFromParcel(Parcel in) {
            return new WeatherController(in);
        }

        @Override
        public WeatherController[] newArray(int size) {
            return new WeatherController[size];
        }
    };

    /**
     * Ten minutes expressed in milliseconds, which is 600000.
     */
    final static long INTERVAL = TimeUnit.MILLISECONDS.convert(10, TimeUnit.MINUTES);

    public interface PlacesListener {

        void onPlacesReady();

        void onPlaceAdded(WeatherSetting weatherSetting);

        void onPlaceRemoved();
    }

    public void addLocationListener(SettingsListener locationListener) {
        // Duplicates are detected with equals, so one listener is never registered twice.
        if (listeners.indexOf(locationListener) < 0) {
            listeners.add(locationListener);
        }
    }

    public void removeLocationListener(SettingsListener locationListener) {
        listeners.remove(locationListener);
    }

    public interface SettingsListener {
        void onLocationUpdate();

        void onTemperatureUnitUpdate(WeatherTemperature weatherTemperature);
    }


    public void updateLocation(Location location) {
        currentLocation = location;
        address = null;
        // Walking from the end lets a listener remove itself during the callback without shifting
        // the listeners that are still to be called.
        for (int i = listeners.size() - 1; i >= 0; i--) {
            listeners.get(i).onLocationUpdate();
        }
    }

    public void addPlaceSetting(LatLng latLng, String label) {
        // Reverse-geocodes with Locale.US and asks for at most one result, so each call adds zero
        // or one place. The label reads "locality, country code". An empty result or an
        // IOException adds nothing.
        Geocoder geocoder = new Geocoder(LauncherApp.application, Locale.US);
        try {
            List<Address> addressList = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
            for (int i = 0; i < addressList.size(); i++) {
                Address address = addressList.get(i);
                String customLabel = String.format("%s, %s", address.getLocality(), address.getCountryCode());

                final WeatherPlace place = new WeatherPlace(label, latLng.latitude, latLng.longitude, customLabel);
                weatherPlaceRepository.insertPlace(place);
                // Inserts just before the final AddWeather row. For example, with 8 rows the place
                // goes to index 7 and AddWeather moves to 8. This needs loadLocations to have
                // filled the list first.
                weatherSettings.add(this.weatherSettings.size() - 1, place);//before the AddWeather
                if (placesListener != null) {
                    Timber.d("[onPlaceAdded123] called");
                    placesListener.onPlaceAdded(place);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes only the in-memory rows. Any exception, such as an index out of range, is printed
     * and the listener is not notified.
     */
    public void removePlaceSetting(int position) {
        try {
            weatherSettings.remove(position);
            if (placesListener != null) {
                placesListener.onPlaceRemoved();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the unit name under the same key that init and getToday read, then notifies listeners
     * from the end of the list.
     */
    public void setWeatherTemperature(WeatherTemperature weatherTemperature) {
        this.weatherTemperature = weatherTemperature;
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(LauncherApp.application).edit();
        editor.putString("pref_temp_unit", weatherTemperature.unit);
        editor.apply();
        for (int i = listeners.size() - 1; i >= 0; i--) {
            listeners.get(i).onTemperatureUnitUpdate(weatherTemperature);
        }
    }

    /**
     * A null place is allowed. Putting a null string removes the saved id, so getLocation falls
     * back to the device location.
     */
    public void setWeatherPlace(WeatherPlace weatherPlace) {
        this.weatherPlace = weatherPlace;
        address = null;
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(LauncherApp.application).edit();
        editor.putString("pref_place_id", weatherPlace != null ? weatherPlace.getId() : null);
        editor.apply();
        for (int i = listeners.size() - 1; i >= 0; i--) {
            listeners.get(i).onLocationUpdate();
        }
    }

    public interface AddressListener {
        void onAddressReady(Address address);

        void onError(Exception e);
    }

    /**
     * Geocodes synchronously on the calling thread and reuses the cached address until a location
     * or place change clears it. With a null listener, or when no location is known, nothing is
     * called.
     */
    public void getAddress(AddressListener addressListener) {
        if (geoCoder == null) {
            initGeocoder(LauncherApp.application);
        }
        if (addressListener != null) {
            if (address == null) {
                LatLng latLng = getLocation();
                if (latLng == null) {
                    return;
                }
                try {
                    List<Address> addresses = geoCoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
                    // An empty result throws here and is reported through onError.
                    address = addresses.get(0);
                } catch (Exception e) {
                    e.printStackTrace();
                    addressListener.onError(e);
                    return;
                }
                if (address == null) {
                    addressListener.onError(new IOException("No Address could be Geocoded"));
                } else {
                    addressListener.onAddressReady(address);
                }
            } else {
                addressListener.onAddressReady(address);
            }
        }
    }
}
