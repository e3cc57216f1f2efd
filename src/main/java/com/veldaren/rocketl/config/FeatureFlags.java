package com.veldaren.rocketl.config;

/** Build-time switches. */
public final class FeatureFlags {
    /** The quick-settings notification is shown as the persistent notification. */
    public static final boolean SHOW_SETTINGS_NOTIFICATION = true;
    /** The walkthrough keeps its subscription offer. */
    public static boolean WALKTHROUGH_DISABLE_IAP = false;

    private FeatureFlags() {
    }
}
