package com.veldaren.rocketl.lockscreen.newlockscreen.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.veldaren.rocketl.LauncherApp
import com.veldaren.rocketl.customcontent.shield.data.managers.ShieldPreferenceManager
import com.veldaren.rocketl.lockscreen.newlockscreen.data.models.LockscreenResult

class ShieldLockscreenViewModel : ViewModel() {

    /** True once a PIN has been set up, so the lockscreen logs in instead of setting one. */
    fun isPinCodeEncryptionKeyExist(): LiveData<LockscreenResult<Boolean>> = MutableLiveData(
        try {
            LockscreenResult(ShieldPreferenceManager.getInstance(LauncherApp.application).shieldPasscode != null)
        } catch (e: Exception) {
            LockscreenResult<Boolean>(null, e)
        })
}
