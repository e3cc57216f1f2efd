/*
 * Stand-in for play-services-location's LocationListener (Play services cannot run under
 * Robolectric, so the library is not a dependency): receives the fixes of a location request.
 */
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
