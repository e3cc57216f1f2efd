// The views of layout item_store_front_listing, found in a row's view, as the synthetic-import compiler plugin
// gave them (the plugin does not load with this Kotlin): a lookup by id.
package kotlinx.android.synthetic.main.item_store_front_listing.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.myhomescreen.weather.R

val View.storeDetailIcon: ImageView get() = findViewById(R.id.storeDetailIcon)
val View.appTitle: TextView get() = findViewById(R.id.appTitle)
val View.appDeveloper: TextView get() = findViewById(R.id.appDeveloper)
val View.appPricing: TextView get() = findViewById(R.id.appPricing)
