/*
 * Shows a full-screen dialog that hosts a lockscreen. It either unlocks with the stored pin code
 * or sets up a new one, depending on whether the view model reports an existing pin code
 * encryption key. onCreateView inflates the layout, fetches the preference manager and starts
 * observing that key check. Each result builds a LockscreenConfiguration and places a
 * ShieldLockscreenFragment into lockscreen_container. Success and skip events from that fragment
 * all end in onDismiss(), which closes the dialog and then runs the callback given to
 * setOnDismiss.
 */
package com.veldaren.rocketl.customcontent.shield.ui.fragments

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.myhomescreen.weather.R
import com.veldaren.rocketl.ads.Placement
import com.veldaren.rocketl.customcontent.shield.data.managers.ShieldPreferenceManager
import com.veldaren.rocketl.databinding.FragmentShieldLockscreenBinding
import com.veldaren.rocketl.lockscreen.newlockscreen.data.LockscreenConfiguration
import com.veldaren.rocketl.lockscreen.newlockscreen.data.models.LockscreenResult
import com.veldaren.rocketl.lockscreen.newlockscreen.ui.fragments.ShieldLockscreenFragment
import com.veldaren.rocketl.lockscreen.newlockscreen.ui.viewmodels.ShieldLockscreenViewModel
import com.veldaren.rocketl.util.Utils
import timber.log.Timber

class WalkthroughLockscreenDialog : DialogFragment(){

    companion object {
        fun create() : WalkthroughLockscreenDialog {
            return WalkthroughLockscreenDialog()
        }
    }

    /**
     * Runs after the dialog closes; stays null unless setOnDismiss is called, in which case
     * closing does nothing extra.
     */
    private var onDismiss : (() -> Unit)? = null

    fun setOnDismiss(onDismiss : () -> Unit) {
        this.onDismiss = onDismiss
    }

    private lateinit var binding: FragmentShieldLockscreenBinding

    private lateinit var shieldPref: ShieldPreferenceManager

    /**
     * Stretches the window to match the parent and clears its background so the lockscreen layout
     * alone fills the screen; the ?. skips this when the fragment has no dialog.
     */
    override fun onStart() {
        super.onStart()

        dialog?.apply {
            window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    private val lockscreenViewModel: ShieldLockscreenViewModel by viewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // requestFeature only works before content is added to the window, so the title bar is
        // removed here, before onCreateView's view is attached.
        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_shield_lockscreen,
                container, false)

        binding.lifecycleOwner = this
        // Must be assigned before initPasscode, because the observer and listeners read
        // shieldPref.
        shieldPref = ShieldPreferenceManager.getInstance(requireContext())

        initPasscode()

        return binding.root
    }

    /**
     * Routes every dismiss call, including outside ones, through onDismiss() so the callback
     * always fires and state loss is tolerated.
     */
    override fun dismiss() {
        onDismiss()
    }

    /**
     * The member function wins over the same-named property when called as onDismiss(); inside,
     * onDismiss?.invoke() calls the stored lambda.
     */
    fun onDismiss() {
        dismissAllowingStateLoss()

        onDismiss?.invoke()
    }


    private fun initPasscode() {
        // Tied to the view lifecycle, so emissions stop once the view is destroyed. A null result
        // is ignored, an error shows a toast, and an error-free result with a null value does
        // nothing.
        lockscreenViewModel.isPinCodeEncryptionKeyExist().observe(viewLifecycleOwner, object: Observer<LockscreenResult<Boolean>> {
            override fun onChanged(result: LockscreenResult<Boolean>?) {
                result ?: return

                val error = result.error

                if (error != null) {
                    Toast.makeText(context, "Can not get pin code info", Toast.LENGTH_SHORT).show()
                } else {
                    result.result?.let {
                        showLockScreenFragment(it)
                    }
                }
            }

        })
    }

    /**
     * For example, true gives the unlock title, mode 1, the stored encoded pin if there is one,
     * and the login listener; false gives the setup title and mode 0.
     */
    private fun showLockScreenFragment(isKeyAdded: Boolean) {
        val configBuilder = LockscreenConfiguration.Builder()
        configBuilder.apply {
            setTitle(if (isKeyAdded) {
                "Unlock with pin code or fingerprint"
            } else {
                "To protect your apps, set up a pin code"
            })
            setNewCodeValidationTitle("Please input code again")
            setCodeLength(4)
            setLeftButton("<-")
            setNewCodeValidation(true)
            setUseFingerprint(true)

            showAd(false)
        }

        val fragment = ShieldLockscreenFragment.create("walkthrough_lockscreen_placement")

        // Mode 1 logs in with the existing code, mode 0 sets up a new one
        if (isKeyAdded) {
            Utils.trackEvent("lockscreen_login_shown", Placement.WALKTHROUGH.location)
            configBuilder.setMode(1)
            // With no stored passcode the fragment gets no encoded pin code to compare against.
            shieldPref.shieldPasscode?.let { fragment.setEncodedPinCode(it) }
            fragment.setLoginListener(loginListener)
        } else {
            Utils.trackEvent("lockscreen_setup_shown", Placement.WALKTHROUGH.location)
            configBuilder.setMode(0)
        }


        val configuration = configBuilder.build()
        fragment.setConfiguration(configuration, shieldPref.lockscreenBackgroundColor)

        // Set in both modes, so skip and code creation are handled even on the login screen.
        fragment.setCodeCreateListener(codeCreateListener)

        // replace swaps out any fragment from an earlier emission instead of stacking a second
        // one.
        childFragmentManager
                .beginTransaction()
                .replace(R.id.lockscreen_container, fragment)
                .commitAllowingStateLoss()
    }

    private val codeCreateListener = object : ShieldLockscreenFragment.OnShieldLockscreenCodeCreateListener {
        override fun onCodeCreated(encodedCode: String) {
            Utils.trackEvent("lockscreen_code_created", Placement.WALKTHROUGH.location, mapOf(
                    Pair("LockscreenBackgroundColor", shieldPref.lockscreenBackgroundColor.toString())
            ))
            Toast.makeText(context, "Code created", Toast.LENGTH_SHORT).show()
            // Saved before onDismiss() so the dismiss callback already sees the new passcode.
            shieldPref.shieldPasscode = encodedCode

            onDismiss()
        }
        override fun onNewCodeValidationFailed() {
            // The dialog stays open so the user can enter the code again.
            Toast.makeText(context, "Password does not match, try again", Toast.LENGTH_SHORT).show()
        }

        override fun onViewSkiped() {
            Utils.trackEvent("walkthrough_lockscreen_skip_clicked")
            onDismiss()
        }
    }

    private val loginListener = object : ShieldLockscreenFragment.OnShieldLockscreenLoginListener {
        override fun onCodeInputSuccessful() {
            Timber.d("onCodeInputSuccessful")
            onDismiss()
        }
        // A wrong pin leaves the dialog open with no further action.
        override fun onPinLoginFailed() {

        }

        override fun onFingerprintSuccessful() {
            Timber.d("onFingerprintSuccessful")
            onDismiss()
        }
        // A failed fingerprint attempt likewise keeps the dialog open.
        override fun onFingerprintLoginFailed() {

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

}
