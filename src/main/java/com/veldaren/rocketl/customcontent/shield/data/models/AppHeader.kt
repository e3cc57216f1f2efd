package com.veldaren.rocketl.customcontent.shield.data.models

/** A section title in the app-lock and hide-apps lists. */
data class AppHeader(val title: String)
