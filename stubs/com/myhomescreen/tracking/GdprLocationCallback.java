/* Stand-in for the maker's tracking SDK (not served): whether consent rules apply. */
package com.myhomescreen.tracking;

public interface GdprLocationCallback {
    void onLocationDetermined(boolean isInEeaOrUnknown);
}
