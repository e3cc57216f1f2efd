/*
 * Renders one page of a launcher-tips pager, with the page index in its arguments choosing the
 * title, description, icon and Lottie animation. An A/B bucket, chosen once at random and kept in
 * default shared preferences, picks the gold or purple color of the premium card. That card opens
 * the email IAP screen and finishes the host activity. The Lottie animation stays paused unless
 * setStartAnimation(true) was called before the view was created. The host resumes it through
 * startAnimation(), and onPause pauses it again.
 */
package com.veldaren.rocketl.tutorials.launchertips

import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.myhomescreen.weather.R
import com.veldaren.rocketl.databinding.FragmentLauncherTipItemBinding
import com.veldaren.rocketl.iap.IAPOrigin
import com.veldaren.rocketl.iap.walkthrough.EmailIapActivity
import com.veldaren.rocketl.settings.SettingsItemPresenter
import com.veldaren.rocketl.util.Utils

import java.util.Random

class LauncherTipItemFragment : Fragment() {
    /**
     * Read from the "arg_page" argument; it stays null when there are no arguments, so no page
     * branch matches and the views keep their inflated defaults.
     */
    private var page: Int? = null
    private lateinit var settingsItemPresenter: SettingsItemPresenter
    /**
     * Null until onCreateView runs, so every view access goes through safe calls.
     */
    private var binding: FragmentLauncherTipItemBinding? = null
    /**
     * Only read in onViewCreated, so it must be set before the view is created to have any effect.
     */
    private var startAnimation = false
    /**
     * -1 means no bucket is assigned yet; otherwise 0 selects gold and 1 selects purple.
     */
    private var abtest = -1

    fun setStartAnimation(startAnimation: Boolean) {
        this.startAnimation = startAnimation
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        page = arguments?.getInt("arg_page")
        val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context)
        abtest = sharedPrefs.getInt("iap_view_ab_test", -1)
        if (abtest == -1) {
            // nextInt(2) returns 0 or 1. Saving the result means every later page and launch
            // reuses the same bucket instead of drawing a new one.
            abtest = Random().nextInt(2)
            sharedPrefs.edit().putInt("iap_view_ab_test", abtest).apply()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentLauncherTipItemBinding.inflate(inflater, container, false)
        return binding?.root
    }

    companion object {
        /**
         * Putting the page into arguments lets it survive fragment recreation, because onCreate
         * reads it back from there.
         */
        fun create(page: Int) = LauncherTipItemFragment().apply {
            arguments = Bundle().apply {
                putInt("arg_page", page)
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        settingsItemPresenter = SettingsItemPresenter.getInstance(context)
        // Pages 0 to 3 hide both premium views. Page 4 keeps them shown, and after a purchase it
        // hides only the card, leaving tvTipPremium visible. Any other value leaves the layout
        // unchanged.
        when (page) {
            0 -> {
                binding?.apply {
                    tvTipTitle?.text = getString(R.string.gmail_tips_swipedown_title)
                    tvTipDescription?.text = getString(R.string.gmail_tips_swipedown_description)
                    ivTipIcon?.setImageResource(R.drawable.ic_search_24dp)
                    lottieAnimationView?.setAnimation(R.raw.homescreen_swipe_down)
                    tvTipPremium?.visibility = View.GONE
                    cvTipPremium?.visibility = View.GONE
                }
            }
            1 -> {
                binding?.apply {
                    tvTipTitle?.text = getString(R.string.gmail_tips_home_screen_search_title)
                    tvTipDescription?.text = getString(R.string.gmail_tips_home_screen_search_description)
                    ivTipIcon?.setImageResource(R.drawable.ic_search_24dp)
                    lottieAnimationView?.setAnimation(R.raw.homescreen_animation)
                    tvTipPremium?.visibility = View.GONE
                    cvTipPremium?.visibility = View.GONE
                }
            }
            2 -> {
                binding?.apply {
                    tvTipTitle?.text = getString(R.string.gmail_tips_email_label_menu_title)
                    tvTipDescription?.text = getString(R.string.gmail_tips_email_label_menu_description)
                    ivTipIcon?.setImageResource(R.drawable.ic_search_24dp)
                    lottieAnimationView?.setAnimation(R.raw.phone_animation_labels)
                    tvTipPremium?.visibility = View.GONE
                    cvTipPremium?.visibility = View.GONE
                }
            }
            3 -> {
                binding?.apply {
                    tvTipTitle?.text = getString(R.string.gmail_tips_search_email_title)
                    tvTipDescription?.text = getString(R.string.gmail_tips_search_email_description)
                    ivTipIcon?.setImageResource(R.drawable.ic_search_24dp)
                    lottieAnimationView?.setAnimation(R.raw.search_email_inbox)
                    tvTipPremium?.visibility = View.GONE
                    cvTipPremium?.visibility = View.GONE
                }
            }
            4 -> {
                binding?.apply {
                    tvTipTitle?.text = getString(R.string.gmail_tips_read_receipt_title)
                    tvTipDescription?.text = getString(R.string.gmail_tips_read_receipt_description)
                    ivTipIcon?.setImageResource(R.drawable.ic_read_receipt)
                    lottieAnimationView?.setAnimation(R.raw.read_receipt)
                }
                if (settingsItemPresenter.isIapPurchased) {
                    binding?.apply {
                        cvTipPremium?.visibility = View.GONE
                    }

                }
            }
        }
        if (!startAnimation) {
            // The animation then stays paused until startAnimation() is called, for example when
            // this page becomes the visible one.
            binding?.lottieAnimationView?.pauseAnimation()
        }
        context?.let {
            // Both colors are set on every page, including pages where these views are hidden, so
            // they must follow the same bucket rule as the "viewtype" tracking value.
            binding?.cvTipPremium?.setCardBackgroundColor(ContextCompat.getColor(it,
                    if (abtest == 0) R.color.colorTutorialGold else R.color.colorTutorialPurple))
            binding?.tvTipPremium?.setTextColor(ContextCompat.getColor(it,
                    if (abtest == 0) R.color.colorTutorialGold else R.color.colorTutorialPurple))
        }
        // The click handler is attached on every page but can only be tapped where the card is
        // visible.
        binding?.cvTipPremium?.setOnClickListener { showIapOffer() }
    }

    fun startAnimation() {
        binding?.lottieAnimationView?.apply {
            // Resuming only when it is not already playing avoids restarting a running animation.
            // The call does nothing when no view exists, because binding is null.
            if (!isAnimating) {
                resumeAnimation()
            }
        }
    }

    private fun showIapOffer() {
        //track
        val trackingMap = HashMap<String, String>()
        // Records which color bucket the user saw, using the same abtest rule as the card colors.
        trackingMap["viewtype"] = if (abtest == 0) "gold" else "purple"
        Utils.trackEvent("iap_email_tutorial_clicked", null, trackingMap, false)
        val intent = Intent(context, EmailIapActivity::class.java)
        intent.putExtra("event_source", IAPOrigin.EMAILTUTORIAL.name)
        context?.startActivity(intent)
        // Starts the IAP screen and then closes the tutorial activity, so going back does not
        // return to the tips.
        activity?.finish()
    }

    override fun onPause() {
        super.onPause()
        // Playback must be resumed with startAnimation() after the page comes back.
        binding?.lottieAnimationView?.pauseAnimation()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
