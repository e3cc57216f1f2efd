// Stand-in for the resource class of the MoPub ads SDK (not served, discontinued): the one id the
// social screen looks up, its progress bar, taken from the app's resources.
package com.mopub.mobileads;

public final class R {
    public static final class id {
        public static final int progress = com.myhomescreen.weather.R.id.progress;
    }
}
