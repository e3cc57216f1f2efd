/*
 * Runs the first-run walkthrough as a full-screen dialog. It shows a start screen chosen by
 * launcher type, then a sequence of step views from WalkthroughManager, one at a time in
 * walkManagerContainer, while a StepView tracks progress. The fragment is both the manager's view
 * listener and its flow listener: onViewsReady reveals the start button, onShowNextStep swaps in
 * each step, and onWalkthroughFinished records completion and dismisses after a hold. Tapping
 * start, or opening with the last-step argument, calls initWalkthrough, which hides the start
 * screen and asks the manager for the first view. Activity and permission results are forwarded to
 * the manager.
 */
package com.veldaren.rocketl.walkthrough

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.text.Html
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.airbnb.lottie.LottieAnimationView
import com.myhomescreen.weather.R
import com.veldaren.rocketl.settings.SettingsItemPresenter
import com.veldaren.rocketl.util.LauncherUtils
import com.veldaren.rocketl.util.Utils
import com.veldaren.rocketl.views.guidedsteps.StepView

import java.util.ArrayList
import java.util.HashMap

/**
 * Build instances through newInstance so the SHOW_LAST_STEP argument is present; without arguments
 * onlyLastStep stays false and the normal start screen appears.
 */
class WalkthroughDialogFragment : DialogFragment(), WalkthroughManager.WalkthroughViewListener, WalkthroughManager.WalkthroughListener {

    /**
     * Created in onViewCreated; onViewsReady, the result callbacks and initWalkthrough all read
     * it, so they rely on that having run first.
     */
    internal lateinit var walkthroughManager: WalkthroughManager

    /**
     * Index passed to StepView.go. It is reset to 0 in onViewCreated and pre-incremented before
     * each use, so the first step shown is 1.
     */
    private var stepCounter: Int = 0
    lateinit var startContainer: View
    lateinit var startButton: Button
    lateinit var startButtonProgress: ProgressBar
    private lateinit var walkManagerContainer: FrameLayout
    private lateinit var progressContainer: View
    private lateinit var termsTextView: TextView
    private lateinit var stepView: StepView
    /**
     * When true, the start screen is skipped, the Access screen switch is not scheduled, and the
     * walkthrough begins as soon as the view is created.
     */
    private var onlyLastStep: Boolean = false
    /**
     * Set only when the host context implements OnWalkthroughListener, yet onDismiss reads it
     * unconditionally, so the host must implement the interface.
     */
    private lateinit var onWalkthroughListener: OnWalkthroughListener
    /**
     * Second start screen, looked up only on the Access launcher.
     */
    private lateinit var accessStartContainer: View
    private lateinit var welcomeTitleTv: TextView
    /**
     * Main-thread handler carrying the delayed Access screen switch; initWalkthrough clears it so
     * the switch cannot appear after the walkthrough has started.
     */
    private val accessStartHandler = Handler(Looper.getMainLooper())

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        // The no-title feature must be requested before the dialog's content is set, which is why
        // it is done on the freshly created dialog.
        window!!.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is OnWalkthroughListener) {
            onWalkthroughListener = context
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            // Matching the parent in both dimensions and clearing the background lets the layout
            // fill the screen rather than sit in a framed dialog window.
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // The first matching launcher check picks the layout, in this order. Every id looked up
        // unconditionally below must exist in each of these layouts.
        val view = when {
            LauncherUtils.isMessengerLauncher() -> inflater.inflate(R.layout.fragment_walkthrough_dialog_mh, container, false)
            LauncherUtils.isAccessLauncher() -> inflater.inflate(R.layout.fragment_walkthrough_dialog_access_v4, container, false)
            LauncherUtils.isFinanceLauncher() -> inflater.inflate(R.layout.fragment_walkthrough_dialog_finance, container, false)
            LauncherUtils.isShieldLauncher() -> inflater.inflate(R.layout.fragment_walkthrough_dialog_shield, container, false)
            LauncherUtils.isWeatherLauncher() -> inflater.inflate(R.layout.fragment_walkthrough_dialog_weather, container, false)

            else -> inflater.inflate(R.layout.fragment_walkthrough_dialog, container, false)
        }

        // Both branches send walkthrough_shown. The Messenger Home variant adds whether IAP and
        // interstitials are disabled, which is read after generateAdTypeTest runs.
        if (LauncherUtils.isMessengerHomeLauncher()) {
            val interstitialTest: MutableMap<String, String> = HashMap()

            WalkthroughInterstitialView.generateAdTypeTest()
            if (WalkthroughInterstitialView.isIAPAndInterstitialDisabled()) {
                interstitialTest["iap_and_interstitial_disabled"] = "true"
                Utils.trackEvent("walkthrough_shown", null, interstitialTest, false)
            } else {
                interstitialTest["iap_and_interstitial_disabled"] = "false"
                Utils.trackEvent("walkthrough_shown", null, interstitialTest, false)
            }
        } else Utils.trackEvent("walkthrough_shown")

        progressContainer = view.findViewById(R.id.walk_progress_container)
        walkManagerContainer = view.findViewById(R.id.walk_manager_content)
        // The Access layout is not searched for a welcome title, so welcomeTitleTv stays
        // uninitialised there, and each later use is guarded by the same check.
        if (!LauncherUtils.isAccessLauncher()) {
            welcomeTitleTv = view.findViewById(R.id.welcome_tv)
            // The layout text is used as a format pattern, and the app name fills its placeholder.
            val text = String.format(welcomeTitleTv.text.toString(), getString(R.string.app_name))
            welcomeTitleTv.text = text
        }

        startContainer = view.findViewById(R.id.walk_start_container)
        stepView = view.findViewById(R.id.step_view)
        startButton = view.findViewById(R.id.walk_start_btn)
        startButtonProgress = view.findViewById(R.id.walk_start_btn_progress)
        termsTextView = view.findViewById(R.id.walk_start_terms)

        if (LauncherUtils.isAccessLauncher()) {
            accessStartContainer = view.findViewById(R.id.walk_start_container2)
        }


        // Arguments are absent only when the fragment was built without newInstance; then
        // onlyLastStep keeps its false default.
        val args = arguments
        if (args != null) {
            onlyLastStep = args.getBoolean(SHOW_LAST_STEP, false)
        }
        
        // On Access, the second start screen replaces the first after 3500 ms, unless only the
        // last step is shown or the walkthrough has started by then.
        if (LauncherUtils.isAccessLauncher() && !onlyLastStep) {
            accessStartContainer = view.findViewById(R.id.walk_start_container2)
            //Change Access WT screens
            accessStartHandler.postDelayed({
                accessStartContainer.visibility = View.VISIBLE
                startContainer.visibility = View.GONE
            }, 3500)
            
        }

        // LinkMovementMethod makes the anchors in the terms text tappable.
        termsTextView.movementMethod = LinkMovementMethod.getInstance()
        termsTextView.text = privacyTerms

        startButton.setOnClickListener { initWalkthrough() }

        // Outside Messenger, the title, button and start container begin transparent and fade in
        // after the first layout pass. The title fades over 700 ms; the button and container wait
        // 1500 ms, then fade over 450 ms.
        if (!LauncherUtils.isMessengerLauncher()) {
            if (!LauncherUtils.isAccessLauncher())
                welcomeTitleTv.alpha = 0f
            startButton.alpha = 0f
            startContainer.alpha = 0f

            view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener is removed at once, so the fade runs only on the first layout
                    // pass, not on later ones.
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    if (!LauncherUtils.isAccessLauncher()){
                    welcomeTitleTv.animate().alpha(1f).setDuration(700L).start()}
                    startButton.animate().setStartDelay(1500L)
                            .alpha(1f).setDuration(450L).start()
                    startContainer.animate().setStartDelay(1500L)
                            .alpha(1f).setDuration(450L).start()
                }
            })
        }


        if (LauncherUtils.isFinanceLauncher()) {
            progressContainer.visibility = View.GONE
        }


        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Above Android P the themed background and snow view are shown; otherwise a static
        // background is used and the snow view is hidden.
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            requireView().findViewById<ImageView>(R.id.wt_container_holder).setBackgroundResource(R.drawable.wh_wt_bg)
            val snowAnimation = requireView().findViewById<ImageView>(R.id.snow_anim)
            snowAnimation.visibility = View.VISIBLE
        } else {
            requireView().findViewById<ImageView>(R.id.wt_container_holder).setBackgroundResource(R.drawable.wt_bg_static)
            val snowAnimation = requireView().findViewById<ImageView>(R.id.snow_anim) as LottieAnimationView
            snowAnimation.visibility = View.GONE
        }

        // The constructor receives the fragment as view listener, and setWalkthroughListener
        // registers it for the flow callbacks.
        walkthroughManager = WalkthroughManager(this)
        walkthroughManager.setWalkthroughListener(this)

        // The range is inclusive, so count steps give count + 1 blank labels; for example, 3 steps
        // produce 4 entries.
        val count = walkthroughManager.numberOfSteps
        val list = ArrayList<String>()
        (0..count).mapTo(list) { " " }

        PreferenceManager.getDefaultSharedPreferences(context)
        if ((LauncherUtils.isMessengerLauncher())) {
            if ("com.myhomescreen.messenger.home.emoji.lite" == "com.myhomescreen.weather") {
                val mHLottie = requireView().findViewById<ImageView>(R.id.walkthrough_mh_lottie) as LottieAnimationView
                mHLottie.visibility = View.INVISIBLE;
                requireView().findViewById<ImageView>(R.id.walkthrough_icon).visibility = View.VISIBLE;

            } else {
                val mHLottie = requireView().findViewById<ImageView>(R.id.walkthrough_mh_lottie) as LottieAnimationView
                mHLottie.visibility = View.VISIBLE;
                requireView().findViewById<LottieAnimationView>(R.id.walkthrough_mh_lottie).playAnimation();
                requireView().findViewById<ImageView>(R.id.walkthrough_icon).visibility = View.INVISIBLE;
            }
        }

        // Labels and counter are reset before init runs; onViewsReady later rebuilds the labels
        // with the same count + 1 rule.
        stepView.setSteps(list)
        stepCounter = 0
        walkthroughManager.init(onlyLastStep)

        // With only the last step requested, the start screen is bypassed and the walkthrough
        // starts immediately.
        if (onlyLastStep) initWalkthrough()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The host is notified before the framework's own dismiss handling runs.
        onWalkthroughListener.onWalkthroughDismiss()
        super.onDismiss(dialog)
    }

    /**
     * The manager calls this when its views are ready. The spinner gives way to the start button,
     * and the step labels are rebuilt from the manager's current count.
     */
    override fun onViewsReady() {
        startButtonProgress.visibility = View.GONE
        startButton.visibility = View.VISIBLE
        val count = walkthroughManager.numberOfSteps
        val list = ArrayList<String>()
        (0..count).mapTo(list) { " " }

        stepView.setSteps(list)
    }

    override fun onWalkthroughFinished() {
        // The walkthrough is recorded as shown before the step indicator is completed and hidden;
        // the held dismissal follows.
        SettingsItemPresenter.getInstance(context).setWalkThroughShown(true)
        stepView.done(true)
        stepView.visibility = View.INVISIBLE

        dismissWithHold()
    }


    override fun onShowNextStep(view: WalkthroughPromptView?) {
        // Pre-increment: after startManager marks step 1, the first call here moves the indicator
        // to 2.
        stepView.go(++stepCounter, true)
            if (LauncherUtils.isAccessLauncher()) {
                // On Access, a view still attached elsewhere is detached first, because addView
                // throws for a child that already has a parent.
                if (view?.parent != null) (view.parent as ViewGroup).removeView(view)
            }

        // One step at a time: the finished step's view leaves before the next one shows.
        walkManagerContainer.removeAllViews()
        walkManagerContainer.addView(view)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        walkthroughManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        walkthroughManager.onRequestPermissionsResult(requestCode, permissions, grantResults)

    }

    /**
     * Shared entry for the start button and the last-step path. It cancels the pending Access
     * switch, hides every start-screen view, then starts the manager.
     */
    private fun initWalkthrough() {
        Utils.trackEvent("walkthrough_start_tapped")
        accessStartHandler.removeCallbacksAndMessages(null)
        termsTextView.visibility = View.GONE
        startButton.visibility = View.GONE
        startContainer.visibility = View.GONE
        if (LauncherUtils.isAccessLauncher()) {
            accessStartContainer.visibility = View.GONE
        }

        // The indicator appears only when it has steps, and Finance keeps it invisible regardless.
        if (stepView.stepCount > 0) stepView.visibility = View.VISIBLE

        if (LauncherUtils.isFinanceLauncher()) {
            stepView.visibility = View.INVISIBLE
        }

        startManager()
    }

    private fun startManager() {

        // The counter advances before the manager starts, so the first view is marked as step 1.
        stepView.go(++stepCounter, true)

        // A null view leaves the container untouched, though the step has already been counted.
        val view = walkthroughManager.start()
        
        if(view != null) {
            // Any previous parent is removed first, since a view can have only one parent.
            if (view.parent != null) (view.parent as ViewGroup).removeView(view)
                walkManagerContainer.visibility = View.VISIBLE
                walkManagerContainer.addView(view)
        }
    }

    /**
     * The progress container shows for 3000 ms before the dialog is dismissed. isAdded skips the
     * dismissal if the fragment was removed during the wait. State loss is allowed because the
     * timer can fire after the host has saved its state.
     */
    private fun dismissWithHold() {
        walkManagerContainer.visibility = View.GONE
        progressContainer.visibility = View.VISIBLE

        progressContainer.postDelayed({
            if (isAdded) {
                dismissAllowingStateLoss()
            }
        }, 3000)
    }

    @Suppress("DEPRECATION")
    private fun setHtmlText(html: String): Spanned {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(html)
        }
    }


    /**
     * Consent text with tappable links, chosen by launcher type where the first match wins; any
     * other launcher gets the default wording.
     */
    private val privacyTerms: Spanned
        get() {
            when {
                LauncherUtils.isMessengerHomeLauncher() -> {
                    return setHtmlText("By continuing you accept our <br/>" +
                            "<font color='#FFFFFF'>" +
                            "<a href=\"http://launcher.example/privacy\">Privacy</a> " +
                            "and <a href=\"http://launcher.example/terms\">Terms</a> " +
                            "</font>")
                }
                LauncherUtils.isShieldLauncher() -> {
                    return setHtmlText("By continuing you accept our <font color='#FFFFFF'><a href=\"https://www.guard-app.example/privacy-policy\">Privacy</a> and <a href=\"https://www.guard-app.example/privacy-policy\">Terms</a> </font>")
                }
                LauncherUtils.isSportsLauncher() -> {
                    return setHtmlText("By continuing you accept our <font color='#4A72F7'><a href=\"https://files.example/policy.pdf\">Privacy</a> and <a href=\"https://files.example/policy.pdf\">Terms</a> </font>")
                }
                LauncherUtils.isEmailLauncher() -> {
                    return setHtmlText("By continuing you accept our\n" +
                            "<font color='#4A72F7'><a href=\"http://launcher.example/privacy\">Privacy</a>, " +
                            "<a href=\"http://launcher.example/terms\">Terms</a> and " +
                            "<a href=\"http://www.mailer.example/gmail-disclosure\">Gmail API Disclosure</a> " +
                            "</font>")
                }
                else -> {
                    return setHtmlText("By continuing you accept our <font color='#4A72F7'><a href=\"http://launcher.example/privacy\">Privacy</a> and <a href=\"http://launcher.example/terms\">Terms</a> </font>")
                }
            }
        }


    /**
     * Commits with state loss allowed, so the dialog can be added even after the host has saved
     * state, though such a commit may not survive a restore.
     */
    fun showDialog(manager: FragmentManager, tag: String?) {
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
    }

    /**
     * The host context must implement this, because onAttach captures it and onDismiss calls it.
     */
    interface OnWalkthroughListener {
        fun onWalkthroughDismiss()
    }

    companion object {
        private const val SHOW_LAST_STEP = "SHOW_LAST_STEP"

        /**
         * Stores showLastStep in the arguments bundle, which onCreateView reads back into
         * onlyLastStep.
         */
        fun newInstance(showLastStep: Boolean): WalkthroughDialogFragment {
            val args = Bundle()
            args.putBoolean(SHOW_LAST_STEP, showLastStep)

            val fragment = WalkthroughDialogFragment()
            fragment.arguments = args

            return fragment
        }
    }
}
