/*
 * Runs a PIN pad whose texts, code length and mode come from a LockscreenConfiguration; defaults
 * apply if none is set. The host passes the configuration, the stored hash and the listeners
 * before the view is created, because onCreateView reads them once. Each digit key feeds
 * LockscreenCodeView. When the typed code reaches the configured length, onCodeComplete clears the
 * dots and decides what to do. In mode 1 it compares the code's hash with the stored one and
 * reports success or failure to the login listener. In any other mode it collects a new code,
 * asking for it twice when validation is on, and passes its hash to the create listener.
 */
package com.veldaren.rocketl.lockscreen.newlockscreen.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.myhomescreen.weather.R
import com.veldaren.rocketl.lockscreen.newlockscreen.data.LockscreenConfiguration
import com.veldaren.rocketl.lockscreen.newlockscreen.ui.LockscreenCodeView
import java.security.MessageDigest

/**
 * PIN pad. Mode 0 sets up a code (typed twice when the configuration asks for validation) and
 * hands on its encoded form; mode 1 checks a typed code against the encoded one.
 */
class ShieldLockscreenFragment : Fragment() {

    interface OnShieldLockscreenCodeCreateListener {
        fun onCodeCreated(encodedCode: String)
        fun onNewCodeValidationFailed()
        fun onViewSkiped()
    }

    interface OnShieldLockscreenLoginListener {
        fun onCodeInputSuccessful()
        fun onPinLoginFailed()
        fun onFingerprintSuccessful()
        fun onFingerprintLoginFailed()
    }

    private var configuration = LockscreenConfiguration.Builder().build()
    private var backgroundColorId = 0
    /**
     * The hex hash of the expected PIN, in the form encode makes; while it is null, no typed code
     * can match in mode 1.
     */
    private var encodedPinCode: String? = null
    private var loginListener: OnShieldLockscreenLoginListener? = null
    private var codeCreateListener: OnShieldLockscreenCodeCreateListener? = null
    /** In set-up mode with validation: the first entry, waiting to be typed again. */
    private var firstCode: String? = null

    private lateinit var codeView: LockscreenCodeView
    private lateinit var title: TextView

    fun setEncodedPinCode(encodedPinCode: String) {
        this.encodedPinCode = encodedPinCode
    }

    fun setLoginListener(listener: OnShieldLockscreenLoginListener) {
        loginListener = listener
    }

    fun setCodeCreateListener(listener: OnShieldLockscreenCodeCreateListener) {
        codeCreateListener = listener
    }

    fun setConfiguration(configuration: LockscreenConfiguration, backgroundColorId: Int) {
        this.configuration = configuration
        this.backgroundColorId = backgroundColorId
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.layout_lockscreen_snippet, container, false)
        // Zero means no colour was given, so the layout's own background stays.
        if (backgroundColorId != 0) view.setBackgroundColor(ContextCompat.getColor(view.context, backgroundColorId))
        title = view.findViewById(R.id.lockscreen_title)
        title.text = configuration.title
        view.findViewById<TextView>(R.id.lockscreen_app_name).text = configuration.appName
        configuration.appIcon?.let { view.findViewById<android.widget.ImageView>(R.id.lockscreen_app_icon).setImageBitmap(it) }
        codeView = view.findViewById(R.id.code_view)
        // Setting the length also clears the code, so the dots show the configured length from the
        // start.
        codeView.codeLength = configuration.codeLength
        val keys = intArrayOf(R.id.key_0, R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4,
            R.id.key_5, R.id.key_6, R.id.key_7, R.id.key_8, R.id.key_9)
        // The array index is the digit, so '0' + digit gives the key's character, e.g. index 7
        // gives '7'. input returns true once the code is full.
        keys.forEachIndexed { digit, id ->
            view.findViewById<View>(id).setOnClickListener { if (codeView.input('0' + digit)) onCodeComplete(codeView.code) }
        }
        view.findViewById<View>(R.id.key_back).setOnClickListener { codeView.delete() }
        view.findViewById<View>(R.id.key_next).apply {
            // The skip key is shown only in set-up mode 0; in other modes it is invisible but
            // still takes up its space.
            visibility = if (configuration.mode == 0) View.VISIBLE else View.INVISIBLE
            setOnClickListener { codeCreateListener?.onViewSkiped() }
        }
        return view
    }

    private fun onCodeComplete(code: String) {
        // Clearing first readies the pad for the next try or the second entry, whatever the
        // outcome.
        codeView.clear()
        if (configuration.mode == 1) {
            if (encode(code) == encodedPinCode) {
                loginListener?.onCodeInputSuccessful()
            } else {
                title.text = getString(R.string.lockscreen_wrong_code)
                loginListener?.onPinLoginFailed()
            }
        } else if (configuration.newCodeValidation && firstCode == null) {
            firstCode = code
            title.text = configuration.newCodeValidationTitle
        } else if (configuration.newCodeValidation && firstCode != code) {
            firstCode = null
            title.text = configuration.title
            codeCreateListener?.onNewCodeValidationFailed()
        } else {
            codeCreateListener?.onCodeCreated(encode(code))
        }
    }

    /**
     * encode turns a PIN such as "1234" into 64 hex characters, two per digest byte; mode 1
     * compares the stored value against that form.
     */
    companion object {
        fun create(placement: String) = ShieldLockscreenFragment().apply {
            arguments = bundleOf("placement" to placement)
        }

        /** The stored form of a PIN: its SHA-256 digest in hex, so the PIN itself is never kept. */
        fun encode(code: String): String =
            MessageDigest.getInstance("SHA-256").digest(code.toByteArray()).joinToString("") { "%02x".format(it) }
    }
}
