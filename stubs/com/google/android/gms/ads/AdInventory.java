// Part of the ads stand-in, in place of the ad server: the native ads a run has stored for each
// ad unit id. AdLoader serves from here, each ad once; with none stored a load gets no fill.
package com.google.android.gms.ads;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AdInventory {
    private static final Map<String, List<NativeAd>> ADS = new HashMap<>();

    private AdInventory() {
    }

    public static synchronized void put(String adUnitId, NativeAd... ads) {
        List<NativeAd> list = ADS.get(adUnitId);
        if (list == null) {
            list = new ArrayList<>();
            ADS.put(adUnitId, list);
        }
        for (NativeAd ad : ads) {
            list.add(ad);
        }
    }

    static synchronized List<NativeAd> take(String adUnitId, int max) {
        List<NativeAd> taken = new ArrayList<>();
        List<NativeAd> list = ADS.get(adUnitId);
        while (list != null && !list.isEmpty() && taken.size() < max) {
            taken.add(list.remove(0));
        }
        return taken;
    }

    public static synchronized void clear() {
        ADS.clear();
    }
}
