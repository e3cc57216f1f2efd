/*
 * Stand-in for the legacy Places SDK's PlacePicker (see Place): the picker is an activity of Play
 * services, which is not here, so build() names it by action and a result is read from the
 * extras "place_id", "place_name", "latitude" and "longitude" of the returned intent.
 */
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;

public class PlacePicker {

    public static Place getPlace(Context context, final Intent data) {
        return new Place() {
            @Override
            public String getId() {
                return data.getStringExtra("place_id");
            }

            @Override
            public CharSequence getName() {
                return data.getStringExtra("place_name");
            }

            @Override
            public LatLng getLatLng() {
                return new LatLng(data.getDoubleExtra("latitude", 0), data.getDoubleExtra("longitude", 0));
            }
        };
    }

    public static class IntentBuilder {
        public Intent build(Activity activity)
                throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            return new Intent("com.google.android.gms.location.places.ui.PICK_PLACE");
        }
    }
}
