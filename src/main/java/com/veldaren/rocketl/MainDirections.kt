/*
 * Builds the navigation action that opens the merchant landing screen with a given Merchant as its
 * argument. The companion factory returns a private NavDirections implementation, and the
 * navigation library reads its action id and argument Bundle from it. Equality and hashing depend
 * only on the merchant, so actions built for equal merchants compare equal.
 */
package com.veldaren.rocketl

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.myhomescreen.weather.R
import com.veldaren.rocketl.customcontent.coupons.data.models.Merchant
import java.io.Serializable

class MainDirections {
    companion object {
        fun actionGlobalMerchantLandingFragment(merchant: Merchant): NavDirections = ActionGlobalMerchantLandingFragment(merchant)
    }

    private class ActionGlobalMerchantLandingFragment(val merchant: Merchant) : NavDirections {

        override fun getActionId() = R.id.action_global_merchantLandingFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            // The branch is chosen from Merchant's class, not from the instance. If Merchant
            // implements Parcelable it is stored as a parcelable under the key "merchant",
            // otherwise as a Serializable. If it implements neither, every call to getArguments
            // throws.
            if (Parcelable::class.java.isAssignableFrom(Merchant::class.java)) {
                result.putParcelable("merchant", merchant as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Merchant::class.java)) {
                result.putSerializable("merchant", merchant as Serializable)
            } else {
                throw UnsupportedOperationException(Merchant::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Comparing javaClass means only another instance of this exact class can be equal.
            if (other == null || javaClass != other.javaClass) return false

            other as ActionGlobalMerchantLandingFragment

            if (merchant != other.merchant) return false

            return true
        }

        override fun hashCode(): Int {
            return merchant.hashCode()
        }

        override fun toString() = "ActionGlobalMerchantLandingFragment(merchant=$merchant)"
    }
}
