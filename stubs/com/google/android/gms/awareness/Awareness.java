/*
 * Stand-in for play-services-awareness's Awareness (Play services cannot run under Robolectric;
 * the library is not a dependency): API connects at once like LocationServices.API; the snapshot
 * client is only obtained by its caller, never asked.
 */
package com.google.android.gms.awareness;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.location.LocationServices;

public class Awareness {

    public static final Api<Api.ApiOptions.NoOptions> API = LocationServices.connectedApi("Awareness.API");

    public static SnapshotClient getSnapshotClient(Context context) {
        return new SnapshotClient(context);
    }

    public static class SnapshotClient {
        final Context context;

        SnapshotClient(Context context) {
            this.context = context;
        }
    }
}
