// The views of layout item_store_feature, found in a row's view, as the synthetic-import compiler plugin
// gave them (the plugin does not load with this Kotlin): a lookup by id.
package kotlinx.android.synthetic.main.item_store_feature.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.myhomescreen.weather.R

val View.storeFeatureNameTextView: TextView get() = findViewById(R.id.storeFeatureNameTextView)
val View.storeFeatureTypeTextView: TextView get() = findViewById(R.id.storeFeatureTypeTextView)
val View.storeFeatureImageView: ImageView get() = findViewById(R.id.storeFeatureImageView)
