// Stand-in for the app's billing view model (a billing service is not rebuilt): there is no
// billing client, so no coin balance ever arrives and nothing is ever bought.
package com.veldaren.rocketl.iap

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veldaren.rocketl.iap.localdb.CoinsStatus

class BillingViewModel(application: Application) : AndroidViewModel(application) {

    private val coinsStatus = MutableLiveData<CoinsStatus>()

    fun getCoinsStatusLiveData(): LiveData<CoinsStatus> = coinsStatus
}
