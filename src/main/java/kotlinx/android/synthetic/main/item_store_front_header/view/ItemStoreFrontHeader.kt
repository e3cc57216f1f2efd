// The views of layout item_store_front_header, found in a row's view, as the synthetic-import compiler plugin
// gave them (the plugin does not load with this Kotlin): a lookup by id.
package kotlinx.android.synthetic.main.item_store_front_header.view

import android.view.View
import android.widget.TextView
import com.myhomescreen.weather.R

val View.headerTextView: TextView get() = findViewById(R.id.headerTextView)
