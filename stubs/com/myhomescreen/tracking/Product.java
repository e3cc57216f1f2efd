/* Stand-in for the maker's tracking SDK (not served): the product a tracker reports for. */
package com.myhomescreen.tracking;

public abstract class Product {
    public abstract String getAppName();
    public abstract String getProductId();
    public abstract String getAdMobPublisherId();
    public abstract String getAdvertisingId();
    public abstract String getPublisherId();
    public abstract String getSubId();
    public abstract String getPrivacyTermsUrl();
}
