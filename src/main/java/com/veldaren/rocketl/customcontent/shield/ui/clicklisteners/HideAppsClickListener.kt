package com.veldaren.rocketl.customcontent.shield.ui.clicklisteners

import com.veldaren.rocketl.customcontent.shield.data.models.App

/** Hands the bound app of a clicked row to the screen that shows it. */
class HideAppsClickListener(val clickListener: (app: App?) -> Unit) {
    fun onClick(app: App?) = clickListener(app)
}
