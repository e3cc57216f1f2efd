/*
 * Shows a dialog that spotlights one of three shield features, chosen by a type string passed in
 * the fragment arguments. The companion create stores that string under "type", onCreate reads it
 * into guideType and logs a shown event, and onViewCreated uses it to set the text and alignment
 * of the title, description and arrow. The OK button and any call to dismiss go through onDismiss,
 * which closes the dialog and then passes guideType to the listener set by setOnDismiss.
 */
package com.veldaren.rocketl.customcontent.shield.ui.fragments

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment

import com.myhomescreen.weather.R
import com.veldaren.rocketl.databinding.DialogShieldSpotlightGuideBinding
import com.veldaren.rocketl.util.Utils

class ShieldSpotlightGuide : DialogFragment() {
    /**
     * Listener told which guide closed; while null, closing notifies no one.
     */
    private var onDismiss: ((guideType: String) -> Unit)? = null
    private lateinit var binding: DialogShieldSpotlightGuideBinding
    private lateinit var guideType: String

    fun setOnDismiss(onDismiss: (guideType: String) -> Unit) {
        this.onDismiss = onDismiss
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing "type" key becomes "none", which matches no branch in initGuideParams, so
            // the layout keeps its default text and alignment.
            guideType = it.getString("type") ?: "none"
        }
        Utils.trackEvent("tabs_guide_shown", guideType)
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            // A transparent window background lets the layout's own shapes show without the
            // default dialog frame.
            it.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_shield_spotlight_guide, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initGuideParams()
        // Logs the click with guideType before closing.
        binding.spotlightOkBtn.setOnClickListener {
            Utils.trackEvent("tabs_guide_ok_clicked", guideType)
            dismiss()
        }
    }

    /**
     * Routes dismiss calls, including the OK button's, through onDismiss so the listener is
     * invoked along with the close.
     */
    override fun dismiss() {
        onDismiss()
    }

    fun onDismiss() {
        // Closes with the state-loss variant so it does not throw if state was already saved, then
        // runs the listener.
        dismissAllowingStateLoss()
        onDismiss?.invoke(guideType)
    }

    private fun initGuideParams() {
        // Each branch pairs one alignment with its text: START for "app_lock", CENTER for
        // "hide_app" and END for "notifications", so the arrow, title and description all sit on
        // the same side.
        when (guideType) {
            "app_lock" -> {
                binding.spotlightArrowContainer.gravity = Gravity.START
                binding.spotlightTitle.gravity = Gravity.START
                binding.spotlightDescription.gravity = Gravity.START

                binding.spotlightTitle.text = "App Lock"
                binding.spotlightDescription.text = "Protect your apps by locking them with a PIN or Fingerprint."
            }
            "hide_app" -> {
                binding.spotlightArrowContainer.gravity = Gravity.CENTER
                binding.spotlightTitle.gravity = Gravity.CENTER
                binding.spotlightDescription.gravity = Gravity.CENTER

                binding.spotlightTitle.text = "Hide Apps"
                binding.spotlightDescription.text = "Keep any app hidden so you're the only one who can see them"
            }
            "notifications" -> {
                binding.spotlightArrowContainer.gravity = Gravity.END
                binding.spotlightTitle.gravity = Gravity.END
                binding.spotlightDescription.gravity = Gravity.END

                binding.spotlightTitle.text = "Notifications"
                binding.spotlightDescription.text = "Prevent others from seeing your notification previews from locked apps"
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * Stores guideType in the arguments so onCreate can read it back, also after the fragment
         * is recreated.
         */
        fun create(guideType: String): ShieldSpotlightGuide {
            return ShieldSpotlightGuide().also {
                it.arguments = Bundle().also {
                    it.putString("type", guideType)
                }
            }
        }
    }
}
