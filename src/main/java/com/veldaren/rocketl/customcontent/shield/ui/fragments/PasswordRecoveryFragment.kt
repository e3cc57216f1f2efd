/*
 * Shows a full-screen dialog that asks the user for a security answer used to reset their
 * password. create(isPassRedirect) stores a flag in arguments, onCreate reads it back, and
 * onCreateView uses it to pick the explanatory text. Save stores the typed answer through
 * ShieldPreferenceManager, calls onPasswordSaved, and then dismisses, and every dismissal ends in
 * onPassRecoveryViewClosed. After a save the listener therefore gets onPasswordSaved first and
 * onPassRecoveryViewClosed second.
 */
package com.veldaren.rocketl.customcontent.shield.ui.fragments

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.myhomescreen.weather.R
import com.veldaren.rocketl.customcontent.shield.data.managers.ShieldPreferenceManager
import com.veldaren.rocketl.databinding.FragmentPasswordRecoveryBinding
import com.veldaren.rocketl.util.Utils

class PasswordRecoveryFragment : DialogFragment() {
    private lateinit var binding: FragmentPasswordRecoveryBinding
    private lateinit var shieldPref: ShieldPreferenceManager

    /**
     * This is set in onCreate, which runs before onCreateView reads it for the description.
     */
    private var passNotSetRedirect: Boolean = false

    /**
     * It is held only in a field, so after recreation it stays null until setListener is called
     * again.
     */
    private var listener: OnPasswordRecoveryListener? = null

    companion object {
        /**
         * Without arguments the redirect flag stays false, which selects the standard description.
         */
        fun create(): PasswordRecoveryFragment {
            return PasswordRecoveryFragment()
        }

        fun create(isPassRedirect: Boolean): PasswordRecoveryFragment {
            val recovery = PasswordRecoveryFragment()
            val arguments = Bundle()
            arguments.putBoolean("isPassRedirect", isPassRedirect)
            recovery.arguments = arguments
            return recovery
        }
    }

    fun setListener(listener: OnPasswordRecoveryListener?) {
        this.listener = listener
    }

    /**
     * The shown event is logged on every onCreate, so a recreated fragment logs it again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utils.trackEvent("set_password_recovery_view_shown")
        arguments?.let {
            passNotSetRedirect = it.getBoolean("isPassRedirect")
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            it.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            it.window!!.setBackgroundDrawable(
                    ColorDrawable(Color.TRANSPARENT)
            )
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_password_recovery, container, false)
        binding.lifecycleOwner = this

        shieldPref = ShieldPreferenceManager.getInstance(requireContext())

        // The redirect text explains that no security question has been assigned yet.
        binding.passRecoveryDescription.text = if (passNotSetRedirect) "It looks like you have not yet assigned a security question. Please assign one if you would like to reset your password." else "Please answer the following question. This will be used to reset your password in case you ever forget it."

        binding.passRecoveryToolbar.setNavigationOnClickListener { dismissAllowingStateLoss() }

        // The answer is saved before dismissal so the listener sees it stored when onPasswordSaved
        // fires.
        binding.passRecoverySaveBtn.setOnClickListener {
            saveRecoveryAnswer()
            dismissAllowingStateLoss()
        }

        return binding.root
    }

    /**
     * Every dismissal passes through here, whether from the toolbar, Save, or the dialog itself,
     * so the closed callback fires exactly once per dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        listener?.onPassRecoveryViewClosed()
        super.onDismiss(dialog)
    }

    private fun saveRecoveryAnswer() {
        Utils.trackEvent("save_password_recovery_clicked")
        // The answer is stored exactly as typed, with no checks in this method.
        shieldPref.setShieldSecurityAnswer(binding.passRecoveryAnswer.text.toString())
        listener?.onPasswordSaved()
    }

    /**
     * The host implements this to react to a saved answer and to the dialog closing.
     */
    interface OnPasswordRecoveryListener {
        fun onPassRecoveryViewClosed()
        fun onPasswordSaved()
    }
}
