/*
 * Shows an AdFeedView for the NEWS_TAB placement with five fixed category names inside a frame
 * layout. The layout is taken from one R class and the frame's id from another, so both must
 * define them.
 */
package com.veldaren.rocketl.views.adfeed.activities

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.myhomescreen.weather.R
import com.veldaren.rocketl.ads.Placement
import com.veldaren.rocketl.views.adfeed.AdFeedView

class AdFeedTestActivity: AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test_ad_feed)

        val categories = listOf("Top", "Technology", "News", "Global", "Trending")
        val adFeedView = AdFeedView(this, Placement.NEWS_TAB, categories, null)
        findViewById<FrameLayout>(com.veldaren.rocketl.R.id.frameLayout_activity_dummy_ad_feed).addView(adFeedView)
    }
}
