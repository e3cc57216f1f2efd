/*
 * Right-swipe screen listing installed apps either for locking or for hiding, as chosen by
 * hideApps. Showing it starts collecting the repository's app list into a header, the marked apps,
 * a second header and the rest; in lock mode the list stays invisible behind the lockscreen dialog
 * until that dialog is dismissed. A tap toggles the mode's flag, stores the app and reloads, and
 * hiding the screen cancels the scope and refreshes the shield notification.
 */
package com.veldaren.rocketl.customcontent.shield.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.myhomescreen.weather.R
import com.veldaren.rocketl.LauncherApp
import com.veldaren.rocketl.MainLauncher
import com.veldaren.rocketl.customcontent.RightSwipeContentView
import com.veldaren.rocketl.customcontent.shield.data.managers.ShieldPreferenceManager
import com.veldaren.rocketl.customcontent.shield.data.models.App
import com.veldaren.rocketl.customcontent.shield.data.models.AppHeader
import com.veldaren.rocketl.customcontent.shield.data.repository.AppsRepository
import com.veldaren.rocketl.customcontent.shield.ui.clicklisteners.HideAppsClickListener
import com.veldaren.rocketl.customcontent.shield.ui.fragments.WalkthroughLockscreenDialog
import com.veldaren.rocketl.customcontent.shield.ui.utilities.ShieldNotificationUtils
import com.veldaren.rocketl.customcontent.shield.ui.viewholders.AppsHeaderViewHolder
import com.veldaren.rocketl.customcontent.shield.ui.viewholders.HideAppsViewHolder
import com.veldaren.rocketl.databinding.LayoutShieldMainViewBinding
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * The shield screen: the app-lock list (locked apps first, behind the PIN) or the hide-apps list
 * (hidden apps first). A tap on a row flips its flag and stores it.
 */
@SuppressLint("ViewConstructor")
class ShieldMainView(context: Context, private val hideApps: Boolean) : RightSwipeContentView(context) {

    private val binding: LayoutShieldMainViewBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_shield_main_view, this, true)
    private val repository = AppsRepository.getInstance(LauncherApp.application)
    private val shieldPref = ShieldPreferenceManager.getInstance(context)
    /**
     * Runs loads and toggles on the main thread; cancelled in onContentHidden, which also ends
     * every collection loadApps started.
     */
    private val scope = MainScope()
    private val adapter = AppsAdapter()

    init {
        binding.root.findViewById<RecyclerView>(R.id.shield_apps_rv).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ShieldMainView.adapter
        }
    }

    /**
     * The type string tells the two modes apart, since both share one screen id.
     */
    override fun getType() = if (hideApps) "shield_hide_apps" else "shield"

    override fun getCustomScreenId() = -311L

    override fun onContentShown(alreadyShown: Boolean): Boolean {
        // Started before the PIN dialog, so in lock mode the rows fill in while the list is still
        // invisible.
        loadApps()
        if (!hideApps) {
            // The locked list shows only once the PIN dialog is done; Back closes the dialog alone.
            val list = binding.root.findViewById<RecyclerView>(R.id.shield_apps_rv).apply { visibility = INVISIBLE }
            WalkthroughLockscreenDialog.create().apply { setOnDismiss { list.visibility = VISIBLE } }
                .show((context as MainLauncher).supportFragmentManager, "shield_lockscreen")
        }
        return true
    }

    override fun onContentHidden(): Boolean {
        scope.cancel()
        ShieldNotificationUtils.refreshShieldNotification(context)
        return true
    }

    /**
     * Partition keeps the repository's order within each group: A (locked), B, C (locked) give
     * Locked apps, A, C, Other apps, B. Each call adds another collector on the same scope.
     */
    private fun loadApps() = scope.launch {
        repository.insertAndGetAppsSortedByLock("").collect { apps ->
            val (marked, others) = apps.partition { if (hideApps) it.isHidden else it.isLocked }
            adapter.rows = listOf(AppHeader(if (hideApps) "Hidden apps" else "Locked apps")) + marked +
                AppHeader("Other apps") + others
            // The whole row list is replaced, so every row is rebound rather than diffed.
            adapter.notifyDataSetChanged()
        }
    }

    private fun toggle(app: App) = scope.launch {
        // Only the flag of the current mode flips, on the App instance bound to the row, before it
        // is stored.
        if (hideApps) app.isHidden = !app.isHidden else app.isLocked = !app.isLocked
        repository.update(app)
        // Only ever set to true here; turning a lock off leaves the preference as it was.
        if (app.isLocked) shieldPref.shieldIsAppLocked = true
        loadApps()
    }

    private inner class AppsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Headers and apps mixed: getItemViewType gives 0 for an AppHeader and 1 otherwise, and
         * onCreateViewHolder picks the holder from that number.
         */
        var rows: List<Any> = emptyList()
        /**
         * A null app from the row holder is ignored.
         */
        private val clickListener = HideAppsClickListener { app -> app?.let { toggle(it) } }

        override fun getItemCount() = rows.size

        override fun getItemViewType(position: Int) = if (rows[position] is AppHeader) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            if (viewType == 0) AppsHeaderViewHolder.from(parent) else HideAppsViewHolder.from(parent)

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is AppsHeaderViewHolder -> holder.bind(rows[position] as AppHeader)
                is HideAppsViewHolder -> holder.bind(rows[position] as App, LauncherApp.get(context).appInfoList, clickListener)
            }
        }
    }
}
