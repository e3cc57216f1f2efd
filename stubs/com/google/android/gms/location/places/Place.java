/*
 * Stand-in for the legacy Places SDK's Place (play-services-places, whose place picker service
 * is switched off and which is not a dependency): a picked place's id, name and position.
 */
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

public interface Place {
    String getId();

    CharSequence getName();

    LatLng getLatLng();
}
