/*
 * Shows a section title row in the shield app list. from inflates the header layout through data
 * binding and wraps it in a holder, and bind copies the AppHeader title into the title view.
 */
package com.veldaren.rocketl.customcontent.shield.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.myhomescreen.weather.R
import com.veldaren.rocketl.customcontent.shield.data.models.AppHeader
import com.veldaren.rocketl.databinding.ItemAppsHeaderBinding

class AppsHeaderViewHolder(private val binding : ItemAppsHeaderBinding ) : RecyclerView.ViewHolder(binding.root) {

    fun bind(appHeader: AppHeader) {
        // The title is set straight on the view rather than through a binding variable, so no
        // pending bindings need flushing here.
        binding.appsHeaderTitle.text = appHeader.title
    }

    companion object {
        fun from(parent: ViewGroup) : AppsHeaderViewHolder {
            val inflater = LayoutInflater.from(parent.context)

            val binding: ItemAppsHeaderBinding = DataBindingUtil.inflate(inflater,
                R.layout.item_apps_header, parent, false)

            return AppsHeaderViewHolder(binding)
        }
    }
}
