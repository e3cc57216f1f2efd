/*
 * Stand-in for play-services-location's FusedLocationProviderApi (see LocationServices), backed by
 * Android's LocationManager: the newest last known fix of any provider, and updates from the
 * network provider (GPS for high accuracy) on the main thread, until removed.
 */
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderApi {

    private final Map<LocationListener, android.location.LocationListener> requests = new HashMap<>();

    @SuppressLint("MissingPermission")
    public Location getLastLocation(GoogleApiClient client) {
        LocationManager manager = manager(client);
        Location last = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (last == null || location.getTime() > last.getTime())) {
                last = location;
            }
        }
        return last;
    }

    @SuppressLint("MissingPermission")
    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, final LocationListener listener) {
        String provider = request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        // one forwarder per listener: asking again with the same listener replaces its request
        android.location.LocationListener forward = requests.get(listener);
        if (forward == null) {
            forward = new android.location.LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    listener.onLocationChanged(location);
                }
            };
            requests.put(listener, forward);
        }
        // Fixes always arrive on the main looper, whichever thread asks. The Play services call
        // delivers them on the calling thread's looper.
        manager(client).requestLocationUpdates(provider, request.getInterval(), request.getSmallestDisplacement(),
                forward, Looper.getMainLooper());
    }

    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        android.location.LocationListener forward = requests.remove(listener);
        if (forward != null) manager(client).removeUpdates(forward);
    }

    private static LocationManager manager(GoogleApiClient client) {
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }
}
