/*
 * A LinearLayoutManager that keeps layout exceptions from reaching the app and turns off
 * predictive item animations.
 */
package com.veldaren.rocketl.views

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.PrintWriter
import java.io.StringWriter

class SlowerRecyclerLayoutManager : LinearLayoutManager {
    constructor(context: Context) : super(context)

    constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(
        context,
        orientation,
        reverseLayout
    )

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        // Layout failures are logged to Crashlytics instead of crashing the app
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: Exception) {
            // The full stack trace is written as a Crashlytics log line, which goes out with a
            // later report rather than as a report of its own. After a caught failure, the layout
            // pass just ends where it stopped.
            val sw = StringWriter()
            e.printStackTrace(PrintWriter(sw))
            FirebaseCrashlytics.getInstance().log(sw.toString())
        }
    }

    /**
     * Returning false makes RecyclerView skip the predictive pre-layout pass when items change.
     */
    override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }
}
