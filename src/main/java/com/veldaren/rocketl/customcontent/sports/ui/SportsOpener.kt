package com.veldaren.rocketl.customcontent.sports.ui

import com.veldaren.rocketl.MainLauncher

/** VIEW_FANCAM (the hub's fan cam rows): the sports screen on its camera page. */
fun MainLauncher.showSportsFanCam() {
    val view = contentView as? SportsMainView ?: SportsMainView(this, null).also { showContentView(it) }
    view.moveToFanCamFragment()
}

/** The sports launcher's followed swipe prompt: the sports screen on its hub page. */
fun MainLauncher.showSportsHub() {
    val view = contentView as? SportsMainView ?: SportsMainView(this, null).also { showContentView(it) }
    view.moveToSportsHubFragment()
}
