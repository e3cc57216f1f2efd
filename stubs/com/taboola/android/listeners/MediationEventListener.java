// Stand-in for the content-widget SDK's mediation listener (com.taboola.android.listeners; the
// SDK is not served): how the widget reports a mediated load.
package com.taboola.android.listeners;

public interface MediationEventListener {
    void onAdLoaded();

    void onAdFailedToLoad(String reason);

    void onAdClicked();

    void onAdOpened();

    void onAdClosed();

    void onAdLeftApplication();
}
