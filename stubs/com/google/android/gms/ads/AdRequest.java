// Stand-in for the ads SDK's AdRequest: a request carries no targeting here.
package com.google.android.gms.ads;

public class AdRequest {
    /** The ad server had no ad for the request. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
