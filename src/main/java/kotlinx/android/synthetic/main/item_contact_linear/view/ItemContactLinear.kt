// The views of layout item_contact_linear, found in a row's view (the Kotlin Android Extensions
// plugin that generated these is gone from current compilers).
package kotlinx.android.synthetic.main.item_contact_linear.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.myhomescreen.weather.R

val View.imageView: ImageView get() = findViewById(R.id.imageView)
val View.contactNameTextView: TextView get() = findViewById(R.id.contactNameTextView)
val View.notification: View get() = findViewById(R.id.notification)
