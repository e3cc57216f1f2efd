/*
 * Shows the store app passed in the "extra_store_item" extra. Its title and developer go into text
 * views, and its screenshot URLs go into a horizontal list run by StoreScreenshotAdapter.
 */
package com.veldaren.rocketl.store

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.myhomescreen.weather.R
import com.veldaren.rocketl.store.model.StoreItem
import com.veldaren.rocketl.store.ui.StoreScreenshotAdapter

/** One store app: its title, developer and screenshots (a tap opens them full screen). */
class StoreDetailActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // as? turns a missing extra, or one of another type, into null.
        val item = intent.getSerializableExtra("extra_store_item") as? StoreItem
        if (item == null) {
            // Finishes before setContentView, so no layout is inflated and nothing is shown.
            finish()
            return
        }
        setContentView(R.layout.activity_store_detail)
        findViewById<TextView>(R.id.appTitle).text = item.title
        findViewById<TextView>(R.id.appDeveloper).text = item.developer
        val screenshots = findViewById<RecyclerView>(R.id.storeScreenshotsRecyclerView)
        screenshots.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        screenshots.adapter = StoreScreenshotAdapter(this, item.screenshotUrls)
    }
}
