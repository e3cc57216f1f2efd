/*
 * Binds one row of the hide-apps list. The App model and click listener go to the data binding,
 * the name is set directly, and the icon comes from the launcher AppInfo with the same package.
 * The eye button shows whether the app is hidden. Callers create holders with from and pass the
 * full AppInfo list on every bind.
 */
package com.veldaren.rocketl.customcontent.shield.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.myhomescreen.weather.R
import com.veldaren.rocketl.AppInfo
import com.veldaren.rocketl.customcontent.shield.data.models.App
import com.veldaren.rocketl.customcontent.shield.ui.clicklisteners.HideAppsClickListener
import com.veldaren.rocketl.databinding.ItemHideAppViewBinding

class HideAppsViewHolder(private val binding: ItemHideAppViewBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(app: App, appInfoList: List<AppInfo>, hideAppsClickListener: HideAppsClickListener) {
        binding.app = app
        binding.appName.text = app.name
        binding.hideAppClickListener = hideAppsClickListener

        // Matching is by package name only, taking the first hit. An app with two launcher entries
        // in one package uses the first entry's icon, and no match gives null.
        val appInfo = appInfoList.filter { app.packageName == it.componentName.packageName }.getOrNull(0)

        // The load runs even when appInfo is null, so this view's earlier Glide request is
        // replaced.
        Glide.with(binding.root)
            .load(appInfo?.iconBitmap)
            .into(binding.appIcon)

        // The drawable reflects isHidden only at bind time, so toggling visibility needs a rebind
        // before the icon changes.
        val imageDrawable =
            if (app.isHidden) binding.root.resources.getDrawable(R.drawable.ic_visibility_off_green, null)
            else binding.root.resources.getDrawable(R.drawable.ic_visibility, null)

        binding.appLockBtn.setImageDrawable(imageDrawable)

        binding.executePendingBindings()
    }

    companion object {
        fun from(parent: ViewGroup) : HideAppsViewHolder {
            val inflater = LayoutInflater.from(parent.context)

            val binding: ItemHideAppViewBinding = DataBindingUtil.inflate(inflater,
                R.layout.item_hide_app_view, parent, false)

            return HideAppsViewHolder(binding)
        }
    }
}
