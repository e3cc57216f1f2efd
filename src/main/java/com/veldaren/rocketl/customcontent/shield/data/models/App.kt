package com.veldaren.rocketl.customcontent.shield.data.models

/** An installed app as the hide-apps list shows it. */
data class App(val packageName: String, val name: String, var isHidden: Boolean)
