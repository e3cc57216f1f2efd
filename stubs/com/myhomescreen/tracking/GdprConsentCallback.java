/* Stand-in for the maker's tracking SDK (not served): the answer to a consent question. */
package com.myhomescreen.tracking;

public interface GdprConsentCallback {
    void onConsentGranted();
    void onConsentDenied();
    void onConsentError(String msg);
}
