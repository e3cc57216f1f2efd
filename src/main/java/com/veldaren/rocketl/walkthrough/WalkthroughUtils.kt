package com.veldaren.rocketl.walkthrough

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

object WalkthroughUtils {
    /** Whether the material-design walkthrough is on, a remote-config switch (off unless set). */
    @JvmStatic
    fun enableMaterialWalkthrough(): Boolean =
        FirebaseRemoteConfig.getInstance().getBoolean("enable_material_walkthrough")
}
