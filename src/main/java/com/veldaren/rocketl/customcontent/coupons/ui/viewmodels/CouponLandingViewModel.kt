package com.veldaren.rocketl.customcontent.coupons.ui.viewmodels

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.veldaren.rocketl.customcontent.coupons.data.database.CombinedDatabase
import com.veldaren.rocketl.customcontent.coupons.data.models.Coupon
import com.veldaren.rocketl.customcontent.coupons.data.repository.CouponsRepository

/**
 * State of one coupon's landing page. The page shows once the coupon has loaded; "use" opens the
 * coupon's web page and "back" asks the host to leave the page.
 */
class CouponLandingViewModel(application: Application, couponId: String) :
    AndroidViewModel(application) {
    val coupon: LiveData<Coupon> = CouponsRepository
        .getInstance(CombinedDatabase.getInstance(application).couponsDao).getCouponById(couponId)
    val showLayout: LiveData<Boolean> = Transformations.map(coupon) { it != null }
    private val _navigateBack = MutableLiveData<Boolean>()
    val navigateBack: LiveData<Boolean> get() = _navigateBack

    fun startWeb() {
        val url = coupon.value?.url ?: return
        getApplication<Application>().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun startNavBack() {
        _navigateBack.value = true
    }
}
