package com.veldaren.rocketl.lockscreen.newlockscreen.ui.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veldaren.rocketl.customcontent.shield.data.managers.ShieldPreferenceManager
import com.veldaren.rocketl.lockscreen.newlockscreen.data.models.LockscreenResult

class ShieldLockscreenViewModel(application: Application) : AndroidViewModel(application) {

    /** True once a PIN has been set up, so the lockscreen logs in instead of setting one. */
    fun isPinCodeEncryptionKeyExist(): LiveData<LockscreenResult<Boolean>> = MutableLiveData(
        try {
            LockscreenResult(ShieldPreferenceManager.getInstance(getApplication()).shieldPasscode != null)
        } catch (e: Exception) {
            LockscreenResult<Boolean>(null, e)
        })
}
