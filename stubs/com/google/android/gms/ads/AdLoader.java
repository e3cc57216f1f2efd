// Stand-in for the ads SDK's AdLoader: loads native ads for an ad unit id from AdInventory (no
// network) and reports them on the main thread, as the SDK does. isLoading() turns false before
// the last ad of a load is handed over.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.util.List;

public class AdLoader {
    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener nativeAdListener;
    private final AdListener adListener;
    private volatile boolean loading;

    private AdLoader(Builder builder) {
        adUnitId = builder.adUnitId;
        nativeAdListener = builder.nativeAdListener;
        adListener = builder.adListener;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * The request is ignored here, unlike the ads SDK, which sends it with its targeting. Ads come
     * only from AdInventory, taken at once before the post.
     */
    public void loadAds(AdRequest adRequest, int maxNumberOfAds) {
        final List<NativeAd> ads = AdInventory.take(adUnitId, maxNumberOfAds);
        loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ads.isEmpty()) {
                loading = false;
                adListener.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill."));
                return;
            }
            for (int i = 0; i < ads.size(); i++) {
                if (i == ads.size() - 1) {
                    loading = false;
                }
                if (nativeAdListener != null) {
                    nativeAdListener.onNativeAdLoaded(ads.get(i));
                }
                adListener.onAdLoaded();
            }
        });
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeAdListener;
        private AdListener adListener = new AdListener() {
        };

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeAdListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        /**
         * The options are ignored here, unlike the ads SDK, which applies them to the native ads
         * it loads.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
