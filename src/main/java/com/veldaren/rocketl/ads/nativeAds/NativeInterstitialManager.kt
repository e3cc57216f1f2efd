package com.veldaren.rocketl.ads.nativeAds

import android.app.Activity
import android.app.Dialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veldaren.rocketl.ads.Placement
import com.veldaren.rocketl.ads.TrendingKeywordsManager
import com.veldaren.rocketl.ads.yahoo.appview.WordListAdapter

/**
 * The app's own interstitial: a full-screen list of the trending sponsored keywords, shown when
 * no network interstitial is ready. With no keywords loaded there is nothing to show.
 */
class NativeInterstitialManager(private val activity: Activity, private val placement: Placement) {

    fun show() {
        val ads = ArrayList(TrendingKeywordsManager.getInstance().keywords)
        if (ads.isEmpty() || activity.isFinishing) return
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = WordListAdapter(activity, placement).apply { setWords(ads, ads.mapTo(ArrayList()) { it.keyword }) }
        Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen).apply {
            setContentView(list)
            show()
        }
    }
}
