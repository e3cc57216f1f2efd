/*
 * Binds one native ad row in the app-lock list. The ad and its click listener go to the data
 * binding, then experiment values restyle the call-to-action button and the icon. Each experiment
 * value falls back to a default when it is missing or cannot be parsed. An impression is recorded
 * whenever an ad manager is passed in. Holders are created with from and then bound once per
 * position, and executePendingBindings at the end applies the binding variables right away instead
 * of on the next frame.
 */
package com.veldaren.rocketl.customcontent.shield.ui.viewholders

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.storage.FirebaseStorage
import com.myhomescreen.weather.R
import com.veldaren.rocketl.LauncherAppState
import com.veldaren.rocketl.ads.AdManager
import com.veldaren.rocketl.ads.AdpAdUnit
import com.veldaren.rocketl.customcontent.shield.ui.clicklisteners.AdpShieldNativeAdClickListener
import com.veldaren.rocketl.databinding.ItemAppLockAdpAdBinding
import com.veldaren.rocketl.extensions.dp
import timber.log.Timber

class AdpAdViewHolder(private val binding: ItemAppLockAdpAdBinding ) : RecyclerView.ViewHolder(binding.root) {

    private val experimentManager = LauncherAppState.getInstance().experimentManager

    fun bind(nativeAd: AdpAdUnit, adpNativeAdClickListener: AdpShieldNativeAdClickListener, manager: AdManager?) {

        binding.nativeAd = nativeAd
        binding.adClickListener = adpNativeAdClickListener

        // Any exception from parsing the experiment text color becomes null, so the button text
        // falls back to white instead of crashing the bind.
        val textColor = try {
             Color.parseColor(experimentManager.getShieldAppLockNativeAdpAdTextColor())
        } catch (e: Exception) {
            null
        }
        binding.nativeAdCta.setTextColor(textColor ?: Color.WHITE)

        val colorScheme = try {
            Color.parseColor(experimentManager.getShieldAppLockNativeAdpAdColorScheme())
        } catch (e: Exception) {
            null
        }
        // For example, "#FF0000" tints the button red, while "#12" fails to parse and the themed
        // shield green is used.
        val colorStateList = ColorStateList.valueOf(colorScheme ?: ContextCompat.getColor(itemView.context, R.color.shield_android_green))
        binding.nativeAdCta.backgroundTintList = colorStateList

        val cta = experimentManager.getShieldAppLockNativeAdpAdCTA()
        // The experiment text replaces the ad's own call-to-action only when it is non-null, so an
        // empty string still overrides it.
        binding.nativeAdCta.text = cta ?: nativeAd.callToAction

        // A non-null image value is read as a Firebase Storage URL and loaded with 12 dp rounded
        // corners, and null shows the bundled shield icon.
        experimentManager.getShieldAppLockNativeAdpAdImage()?.let {
            Glide.with(itemView.context)
                .load(FirebaseStorage.getInstance().getReferenceFromUrl(it))
                .apply(RequestOptions().transform(RoundedCorners(12.dp)))
                .into(binding.nativeAdIcon)
        } ?: run {
            binding.nativeAdIcon.setImageResource(R.drawable.ic_shield_native_ad)
        }

        // ---------------------------------------------------------------------------------------
        // Registers an impression for the ad through the ad manager
        // ---------------------------------------------------------------------------------------
        manager?.let {
            Timber.d("Recording adp impression: ${nativeAd.impressionUrl}")
            nativeAd.recordImpression(it)
        }

        binding.executePendingBindings()
    }

    companion object {
        fun from(parent: ViewGroup) : AdpAdViewHolder {
            val inflater = LayoutInflater.from(parent.context)

            // attachToParent is false because RecyclerView attaches the item view itself.
            val binding: ItemAppLockAdpAdBinding = DataBindingUtil.inflate(inflater,
                R.layout.item_app_lock_adp_ad, parent, false)

            return AdpAdViewHolder(binding)
        }
    }
}
