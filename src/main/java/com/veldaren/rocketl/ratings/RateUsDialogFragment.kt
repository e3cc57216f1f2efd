/*
 * Shows a non-cancelable rating dialog whose inner wrapper holds three screens: a prompt with sad
 * and happy choices, a rate screen driven by a MotionLayout, and a feedback form. After the first
 * layout pass it measures each screen, hides all but the prompt, and pins the wrapper to the
 * prompt's height. A sad tap animates the wrapper to the feedback height, and a happy tap animates
 * it to the rate height. Every button marks rating as completed and logs tracking events, while
 * rate and send results go to onRateUsDialogListener, which the host sets. The image pair comes
 * from the launcher type and, for the email launcher, from a string returned by the experiment
 * manager.
 */
package com.veldaren.rocketl.ratings

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import com.google.firebase.analytics.FirebaseAnalytics
import com.myhomescreen.weather.R
import com.veldaren.rocketl.LauncherAppState
import com.veldaren.rocketl.base.RxActivity
import com.veldaren.rocketl.constant.Tracking
import com.veldaren.rocketl.settings.SettingsItemPresenter
import com.veldaren.rocketl.util.LauncherUtils
import com.veldaren.rocketl.util.Utils

class RateUsDialogFragment : DialogFragment() {

    private lateinit var rootView: View
    /**
     * Heights stay 0 until the posted runnable in onActivityCreated measures them, so showRateUs
     * and showFeedback must not run before that.
     */
    private var rateUsHeight = 0
    private var rateUsRateHeight = 0
    private var feedbackHeight = 0

    /**
     * Stays null if there is no context when onActivityCreated runs, and the icon-test logging in
     * the click handlers is then skipped.
     */
    var mFirebaseAnalytics: FirebaseAnalytics? = null
        private set

    companion object {
        fun create(): RateUsDialogFragment {
            return RateUsDialogFragment()
        }
    }

    /**
     * Assigns rootView, which onActivityCreated and every helper read, so it must run first, as
     * the DialogFragment lifecycle ensures. The host must be an RxActivity or the cast throws. The
     * transparent window background lets the layout's own cards form the visible shape.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        rootView = (context as RxActivity).layoutInflater.inflate(R.layout.fragment_dialog_rate_us, null)

        val builder = AlertDialog.Builder(context)
        val rootView = rootView
        builder.setView(rootView)
        val dialog = builder.create()
        val window = dialog.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // With this false, neither back press nor an outside touch closes the dialog, so only the
        // close icon or the host can dismiss it.
        isCancelable = false // outside touch

        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Wires measurement, image choice, click handlers and description text onto the view built in
     * onCreateDialog.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        context?.let {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(it)
        }

        Utils.trackEvent(Tracking.RateUs.RATE_US_DIALOG_SHOWN)

        // INVISIBLE rather than GONE keeps the root in layout, so the posted runnable reads real
        // heights while the user doesn't see the unarranged stack.
        rootView.findViewById<FrameLayout>(R.id.fl_fragment_dialog_rate_us_root).apply {
            visibility = View.INVISIBLE
        }
        // grab heights and positions of views for animations once laid out
        rootView.findViewById<FrameLayout>(R.id.fl_fragment_dialog_rate_us_root).post(object : Runnable {
            override fun run() {
                // Fixes the outer container at its measured height so the dialog keeps that size
                // while inner screens are hidden and resized below.
                val containerParams = rootView.findViewById<FrameLayout>(R.id.fl_fragment_dialog_rate_us_root).layoutParams
                containerParams.height = rootView.findViewById<FrameLayout>(R.id.fl_fragment_dialog_rate_us_root).height
                rootView.findViewById<FrameLayout>(R.id.fl_fragment_dialog_rate_us_root).layoutParams = containerParams

                rateUsHeight = rootView.findViewById<ConstraintLayout>(R.id.cl_fragment_dialog_rate_us).height
                feedbackHeight = rootView.findViewById<ConstraintLayout>(R.id.cl_fragment_dialog_rate_us_feedback).height

                // hide feedback view, we want to start out hidden and then show it. Doesnt matter if its height is incorrect if its hidden
                rootView.findViewById<ConstraintLayout>(R.id.cl_fragment_dialog_rate_us_feedback).apply {
                    visibility = View.GONE
                }

                // Read before the next step hides its wrapper, while the view still holds its
                // laid-out size.
                rateUsRateHeight = rootView.findViewById<MotionLayout>(R.id.cl_fragment_dialog_rate_us_rate).height

                rootView.findViewById<LinearLayout>(R.id.ll_fragment_dialog_rate_us_rate_wrapper).apply {
                    visibility = View.GONE
                }

                // Clamps the wrapper to the prompt's height, so only the prompt shows. This
                // becomes the start value of the first height animation.
                val innerParams = rootView.findViewById<FrameLayout>(R.id.fl_fragment_dialog_rate_us_inner_wrapper).layoutParams as LinearLayout.LayoutParams
                innerParams.height = rateUsHeight
                rootView.findViewById<FrameLayout>(R.id.fl_fragment_dialog_rate_us_inner_wrapper).layoutParams = innerParams

                // Places the rate screen's positive card at the prompt's positive card x and y, so
                // the card appears to stay put when the screens swap.
                val positiveParams = rootView.findViewById<CardView>(R.id.cv_fragment_dialog_rate_us_rate_positive).layoutParams as ConstraintLayout.LayoutParams

                positiveParams.marginStart = rootView.findViewById<CardView>(R.id.cv_fragment_dialog_rate_us_positive).x.toInt()
                positiveParams.topMargin = rootView.findViewById<CardView>(R.id.cv_fragment_dialog_rate_us_positive).y.toInt()

                rootView.findViewById<CardView>(R.id.cv_fragment_dialog_rate_us_rate_positive).layoutParams = positiveParams

                // getConstraintSet may return null, and then only the layout params carry the
                // offset. Setting the start set makes the MotionLayout transition begin from the
                // copied spot rather than the XML one.
                val rateUsRateConstraintSet = rootView.findViewById<MotionLayout>(R.id.cl_fragment_dialog_rate_us_rate).getConstraintSet(R.id.start)

                rateUsRateConstraintSet?.let {
                    it.setMargin(rootView.findViewById<CardView>(R.id.cv_fragment_dialog_rate_us_rate_positive).id, ConstraintSet.START, positiveParams.marginStart)
                    it.setMargin(rootView.findViewById<CardView>(R.id.cv_fragment_dialog_rate_us_rate_positive).id, ConstraintSet.TOP, positiveParams.topMargin)
                }
                // Reveals the dialog only after all sizes and positions are settled.
                fadeIn(rootView.findViewById<FrameLayout>(R.id.fl_fragment_dialog_rate_us_root), 200)
            }
        })

        val emoji = "emoji"
        // experiment
        val experimentManager = LauncherAppState.getInstance().experimentManager
        // Messenger and other launchers use "emoji", and only the email launcher asks the
        // experiment manager for a variant.
        var emailRateImageTest = if (LauncherUtils.isMessengerLauncher()) {
            emoji
        } else if (LauncherUtils.isEmailLauncher()) {
            experimentManager.setEmailRateImageTest()
        } else {
            emoji
        }

        val sadDrawable: Drawable?
        val happyDrawable: Drawable?
        when (emailRateImageTest) {
            emoji -> {
                sadDrawable = ContextCompat.getDrawable(requireActivity(), R.drawable.rating_negative)
                happyDrawable = ContextCompat.getDrawable(requireActivity(), R.drawable.rating_positive)
            }
            "dog" -> {
                sadDrawable = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_rate_us_dog_sad)
                happyDrawable = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_rate_us_dog_happy)
            }
            "kitty" -> {
                sadDrawable = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_kitty_sad)
                happyDrawable = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_kitty_happy)
            }
            "egg_mascot" -> {
                sadDrawable = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_rate_us_sad)
                happyDrawable = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_rate_us_happy)
            }
            else -> {
                emailRateImageTest = emoji
                sadDrawable = ContextCompat.getDrawable(requireActivity(), R.drawable.rating_negative)
                happyDrawable = ContextCompat.getDrawable(requireActivity(), R.drawable.rating_positive)
            }
        }

        // A null drawable leaves the layout's default image. The sad image goes on the prompt's
        // negative icon and the happy one on the rate screen's positive icon.
        sadDrawable?.let { rootView.findViewById<ImageView>(R.id.iv_fragment_dialog_rate_us_negative).setImageDrawable(it) }
        happyDrawable?.let { rootView.findViewById<ImageView>(R.id.iv_fragment_dialog_rate_us_rate_positive).setImageDrawable(it) }
        // Setup views and click listeners
        rootView.findViewById<ImageView>(R.id.iv_fragment_dialog_rate_us_close).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                context?.let {
                    SettingsItemPresenter.getInstance(it).setRatingCompleted()
                }
                if (LauncherUtils.isAccessLauncher()) {
                    Utils.trackEvent("access_rating_prompt_emoji_dismissed")
                } else {
                    Utils.trackEvent("rate_us_close_click")
                }

                dismiss()
            }
        })
        rootView.findViewById<CardView>(R.id.cv_fragment_dialog_rate_us_negative).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                context?.let {
                    SettingsItemPresenter.getInstance(it).setRatingCompleted()
                }
                if (LauncherUtils.isAccessLauncher()) {
                    Utils.trackEvent("access_rating_prompt_emoji_negative")
                } else {
                    Utils.trackEvent("rate_us_negative_click")
                }

                // The parameter key names the choice and its value is the image variant, so clicks
                // can be split by image.
                mFirebaseAnalytics?.let {
                    val bundle = Bundle()
                    bundle.putString("rate_us_negative_click", emailRateImageTest)
                    it.logEvent("rate_us_icon_test", bundle)
                }

                // Unlike the happy path, this leaves the dialog open and swaps to the feedback
                // form.
                showFeedback()
            }
        })
        // Non-access launchers log this click both through Utils and directly to a fresh
        // FirebaseAnalytics instance.
        rootView.findViewById<CardView>(R.id.cv_fragment_dialog_rate_us_rate_positive).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                context?.let {
                    SettingsItemPresenter.getInstance(it).setRatingCompleted()
                }
                if (LauncherUtils.isAccessLauncher()) {
                    Utils.trackEvent("access_rating_prompt_emoji_positive")
                } else {
                    Utils.trackEvent("rate_us_positive_click")
                    context?.let {
                        FirebaseAnalytics.getInstance(it).logEvent("rate_us_positive_click", null)
                    }
                }

                mFirebaseAnalytics?.let {
                    val bundle = Bundle()
                    bundle.putString("rate_us_positive_click", emailRateImageTest)
                    it.logEvent("rate_us_icon_test", bundle)
                }

                // Hides the prompt before the motion transition plays so only the rate screen is
                // visible while the card moves to its end position.
                rootView.findViewById<ConstraintLayout>(R.id.cl_fragment_dialog_rate_us).apply {
                    visibility = View.GONE
                }
                rootView.findViewById<MotionLayout>(R.id.cl_fragment_dialog_rate_us_rate).transitionToEnd()

                showRateUs()

                // disable it so that we dont go through this block twice and show the rate us screen twice
                rootView.findViewById<CardView>(R.id.cv_fragment_dialog_rate_us_rate_positive).apply {
                    isEnabled = false
                }
            }
        })
        // Empty text shows a toast and skips the listener. This handler never dismisses the dialog
        // itself.
        rootView.findViewById<CardView>(R.id.cv_fragment_dialog_rate_us_feedback_send).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                context?.let {
                    SettingsItemPresenter.getInstance(it).setRatingCompleted()
                }
                if (rootView.findViewById<EditText>(R.id.et_fragment_dialog_rate_us_feedback).text.toString().isNotEmpty()) {
                    if (LauncherUtils.isAccessLauncher()) {
                        Utils.trackEvent("access_rating_prompt_emoji_send_feedback")
                    } else {
                        Utils.trackEvent("rate_us_feedback_send_click")
                    }
                    onRateUsDialogListener?.onRateUsDialogNegative(rootView.findViewById<EditText>(R.id.et_fragment_dialog_rate_us_feedback).text.toString())
                } else {
                    Toast.makeText(context, "Type your feedback", Toast.LENGTH_SHORT).show()
                }
            }
        })
        // Only forwards to the listener; a null listener means the tap just records completion and
        // logs.
        rootView.findViewById<CardView>(R.id.cv_fragment_dialog_rate_us_rate).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                context?.let {
                    SettingsItemPresenter.getInstance(it).setRatingCompleted()
                }
                if (LauncherUtils.isAccessLauncher()) {
                    Utils.trackEvent("access_rating_prompt_emoji_rate_click")
                } else {
                    Utils.trackEvent("rate_us_rate_click")
                }
                onRateUsDialogListener?.onRateUsDialogPositive()
            }
        })
        val appName = getString(R.string.app_name)
        val unformattedDesc = rootView.findViewById<TextView>(R.id.tv_fragment_dialog_rate_us_desc)
        // String.format puts the app name into the description resource's placeholder.
        val formattedDesc = String.format(getString(R.string.dialog_rate_us_desc), appName)
        unformattedDesc.text = formattedDesc
    }

    /**
     * Animates the wrapper from its current height to rateUsRateHeight over 200 ms with
     * deceleration. For example, a 240 px prompt and a 300 px rate screen give frames rising from
     * 240 to 300. Reassigning layoutParams each frame makes the view re-lay out, which changing
     * the height field alone would not.
     */
    private fun showRateUs() {
        val innerParams = rootView.findViewById<FrameLayout>(R.id.fl_fragment_dialog_rate_us_inner_wrapper).layoutParams as LinearLayout.LayoutParams
        val animator = ValueAnimator.ofInt(innerParams.height, rateUsRateHeight).setDuration(200L)
        animator.interpolator = DecelerateInterpolator()
        animator.addUpdateListener {
            innerParams.height = it.animatedValue as Int
            rootView.findViewById<FrameLayout>(R.id.fl_fragment_dialog_rate_us_inner_wrapper).layoutParams = innerParams
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {}

            override fun onAnimationEnd(animation: Animator?) {}

            override fun onAnimationCancel(animation: Animator?) {}

            // Shows the rate wrapper hidden during measurement and hides the prompt again, in case
            // this runs without the positive click handler.
            override fun onAnimationStart(animation: Animator?) {
                rootView.findViewById<LinearLayout>(R.id.ll_fragment_dialog_rate_us_rate_wrapper).apply {
                    visibility = View.VISIBLE
                }

                rootView.findViewById<ConstraintLayout>(R.id.cl_fragment_dialog_rate_us).apply {
                    visibility = View.GONE
                }
            }
        })
        animator.start()
    }

    /**
     * Same height animation as showRateUs but toward feedbackHeight. The feedback form has been
     * GONE since measurement, so it is faded in only at the end, once the wrapper has room for it.
     */
    private fun showFeedback() {
        val innerParams = rootView.findViewById<FrameLayout>(R.id.fl_fragment_dialog_rate_us_inner_wrapper).layoutParams as LinearLayout.LayoutParams
        val animator = ValueAnimator.ofInt(innerParams.height, feedbackHeight).setDuration(200L)
        animator.interpolator = DecelerateInterpolator()
        animator.addUpdateListener {
            innerParams.height = it.animatedValue as Int
            rootView.findViewById<FrameLayout>(R.id.fl_fragment_dialog_rate_us_inner_wrapper).layoutParams = innerParams
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {}

            override fun onAnimationEnd(animation: Animator?) {
                fadeIn(rootView.findViewById<ConstraintLayout>(R.id.cl_fragment_dialog_rate_us_feedback), 200L)
            }

            override fun onAnimationCancel(animation: Animator?) {}

            // Hides both other screens as the wrapper starts resizing so nothing overlaps the
            // growing space.
            override fun onAnimationStart(animation: Animator?) {
                rootView.findViewById<MotionLayout>(R.id.cl_fragment_dialog_rate_us_rate).apply {
                    visibility = View.GONE
                }

                rootView.findViewById<ConstraintLayout>(R.id.cl_fragment_dialog_rate_us).apply {
                    visibility = View.GONE
                }
            }
        })
        animator.start()
    }

    /*
       Listener to pass dialog actions back to the host
    */
    var onRateUsDialogListener: OnRateUsDialogListener? = null

    /**
     * onRateUsDialogNegative only ever receives non-empty feedback text, since the send handler
     * checks for it first.
     */
    interface OnRateUsDialogListener {
        fun onRateUsDialogNegative(feedback: String)
        fun onRateUsDialogPositive()
    }

    /**
     * Alpha is zeroed before the view becomes visible so it never flashes at full opacity.
     * setListener(null) clears any listener left on the view's shared property animator.
     */
    private fun fadeIn(view: View, duration: Long) {
        view.alpha = 0f
        view.visibility = View.VISIBLE

        view.animate().alpha(1f).setDuration(duration).setListener(null)
    }

    /**
     * Runs for the close button and any other dismissal. Only the email launcher then broadcasts
     * an intent with action "showTutorial", and nothing is sent if the fragment has no context.
     */
    override fun dismiss() {
        super.dismiss()

        if (LauncherUtils.isEmailLauncher())
            context?.sendBroadcast(Intent("showTutorial"))
    }
}
