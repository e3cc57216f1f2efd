/*
 * Builds a Taboola widget when the Google ads SDK asks for a banner, and relays the widget's load,
 * failure and click events back to the SDK's banner listener. requestBannerAd merges the extras
 * bundle and the JSON in serverParameter into one map, lets MediationUtils turn the known keys
 * into widget settings, and sends the rest as commands before fetching content. The listener and
 * the wrapping container are kept in fields, so every event callback depends on requestBannerAd
 * having run first.
 */
package com.taboola.android.mediation;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.taboola.android.TaboolaWidget;
import com.taboola.android.listeners.MediationEventListener;
import com.taboola.android.utils.Logger;
import com.taboola.android.utils.MediationUtils;

import java.util.HashMap;

/**
 * This class is a Google's DFP mediation adapter. it is responsible to load ads into Google AdView via code or via JSON in DFP.
 * This class is instantiated by Google
 */
public class DfpCustomEventBanner implements CustomEventBanner, MediationEventListener {
    private static final String TAG = "DfpCustomEventBanner";

    private LinearLayout mTaboolaContainer;
    private CustomEventBannerListener mCustomEventBannerListener;

    @Override
    public void requestBannerAd(Context context, final CustomEventBannerListener customEventBannerListener,
                                String serverParameter, AdSize adSize,
                                MediationAdRequest mediationAdRequest, Bundle extras) {

        Logger.d(TAG , "requestBannerAd :: creating ad view");

        // Kept so that the widget's later callbacks, which arrive on this object, can reach the
        // SDK.
        mCustomEventBannerListener = customEventBannerListener;

        HashMap<String, String> mediationParamsMap = new HashMap<>();
        if (extras != null) {
            for (String key : extras.keySet()) {
                // getString yields null for values that are not Strings, so those entries are
                // dropped rather than stored as null.
                String val = extras.getString(key);
                if (val != null) {
                    mediationParamsMap.put(key, val);
                }
            }
        } else {
            Logger.d(TAG , "requestBannerAd :: Bundle is null");
        }

        // Runs after the extras loop, so a key present in both sources ends up with the
        // serverParameter value.
        MediationUtils.parseJsonToProperties(serverParameter, mediationParamsMap);

        TaboolaWidget widget = new TaboolaWidget(context);
        widget.setMediationEventListener(this);
        widget.setMediatedVia("dfp");
        // Must run before pushCommands, because fillProperties deletes the keys it consumes from
        // the map and only the leftovers should go out as commands.
        MediationUtils.fillProperties(widget, mediationParamsMap);
        widget.pushCommands(mediationParamsMap);
        widget.fetchContent();

        Logger.d(TAG , "requestBannerAd :: ad view created, waiting to load");

        mTaboolaContainer = new LinearLayout(context);
        // The container, not the widget, is what onAdLoaded hands to the SDK, sized to wrap the
        // widget's content.
        mTaboolaContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mTaboolaContainer.addView(widget);
    }

    @Override
    public void onAdLoaded() {
        Logger.d(TAG , "ad successfully loaded");
        mCustomEventBannerListener.onAdLoaded(mTaboolaContainer);
    }

    @Override
    public void onAdFailedToLoad(String reason) {
        Logger.e(TAG , "Failed to load Taboola ad. reason: " + reason);
        //Taboola doesn't provide error code
        mCustomEventBannerListener.onAdFailedToLoad(-1);
    }

    @Override
    public void onAdClicked() {
        mCustomEventBannerListener.onAdClicked();
    }

    @Override
    public void onAdOpened() {
        mCustomEventBannerListener.onAdOpened();
    }

    @Override
    public void onAdClosed() {
        mCustomEventBannerListener.onAdClosed();
    }

    @Override
    public void onAdLeftApplication() {
        mCustomEventBannerListener.onAdLeftApplication();
    }

    /**
     * The lifecycle callbacks do nothing, so the widget is never paused or released from here.
     */
    @Override
    public void onDestroy() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

}
