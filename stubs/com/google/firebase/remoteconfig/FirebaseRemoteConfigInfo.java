/* Stand-in for Firebase Remote Config's info (see FirebaseRemoteConfig). */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigInfo {
    /** -1 until the first fetch, as the library reports. */
    long fetchTimeMillis = -1L;

    public long getFetchTimeMillis() {
        return fetchTimeMillis;
    }
}
