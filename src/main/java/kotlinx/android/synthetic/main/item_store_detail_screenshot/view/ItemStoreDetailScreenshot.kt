// The views of layout item_store_detail_screenshot, found in a row's view, as the synthetic-import compiler plugin
// gave them (the plugin does not load with this Kotlin): a lookup by id.
package kotlinx.android.synthetic.main.item_store_detail_screenshot.view

import android.view.View
import android.widget.ImageView
import com.myhomescreen.weather.R

val View.imageView: ImageView get() = findViewById(R.id.imageView)
