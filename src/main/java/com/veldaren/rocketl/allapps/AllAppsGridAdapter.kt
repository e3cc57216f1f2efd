package com.veldaren.rocketl.allapps

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The all-apps grid; its row holder is the base of the launcher's list holders. */
class AllAppsGridAdapter {
    open class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
