// The views of layout finance_videoplayer_ui, as the synthetic-import compiler plugin gave them
// (the plugin does not load with this Kotlin): a lookup by id.
package kotlinx.android.synthetic.main.finance_videoplayer_ui.view

import android.view.View
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.myhomescreen.weather.R

val View.fab_close: FloatingActionButton
    get() = findViewById(R.id.fab_close)
