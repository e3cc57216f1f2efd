/*
 * Stand-in for Firebase Remote Config (com.google.firebase:firebase-config is not served).
 * A key-value store: a value set with setDefaultsAsync() is returned by the getters; a key that
 * was never set gives the library defaults (false, 0, ""). Nothing is fetched from a server: a
 * fetch only marks the config as fetched, and activating it brings no new value.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private final Map<String, Object> values = new HashMap<>();
    private final FirebaseRemoteConfigInfo info = new FirebaseRemoteConfigInfo();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        values.putAll(defaults);
        return Tasks.forResult(null);
    }

    /** No server: a fetch completes at once and marks the config as fetched. */
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        info.fetchTimeMillis = System.currentTimeMillis();
        return Tasks.forResult(null);
    }

    /** Fetches as fetch() does, then activates: with no server there is no new value, so false. */
    public Task<Boolean> fetchAndActivate() {
        fetch(0);
        return Tasks.forResult(false);
    }

    public FirebaseRemoteConfigInfo getInfo() {
        return info;
    }

    public String getString(String key) {
        Object v = values.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    public boolean getBoolean(String key) {
        Object v = values.get(key);
        return v instanceof Boolean ? (Boolean) v : v != null && Boolean.parseBoolean(String.valueOf(v));
    }

    public long getLong(String key) {
        Object v = values.get(key);
        if (v instanceof Number) return ((Number) v).longValue();
        try {
            return v == null ? 0L : Long.parseLong(String.valueOf(v));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
