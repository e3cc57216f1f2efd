/*
 * Shows a full-screen dialog where the user picks a lockscreen background color from a grid, sees
 * it in a preview, and then applies or cancels it. The placement label passed to create() is read
 * back in onCreateView and attached to every analytics event. A tapped grid item only repaints the
 * preview and toggles the save bar, while the preview otherwise always reflects the shared
 * LockscreenThemeUtilities.currentBackground. Apply copies the adapter's choice into
 * currentBackground and persists it, Cancel only resets the grid, and both dismiss overrides log a
 * close event and run the optional callback.
 */
package com.veldaren.rocketl.customcontent.shield.ui.fragments

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.myhomescreen.weather.R
import com.veldaren.rocketl.customcontent.shield.ui.adapters.LockscreenBackgroundSelectionAdapter
import com.veldaren.rocketl.customcontent.shield.ui.utilities.LockscreenThemeUtilities
import com.veldaren.rocketl.databinding.FragmentShieldLockscreenThemeBinding
import com.veldaren.rocketl.util.Utils
import timber.log.Timber

class LockscreenThemeFragment : DialogFragment() {

    /**
     * These are assigned in onCreateView and setupBackgroundSelectionRecyclerView, so any method
     * using them before onViewCreated throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentShieldLockscreenThemeBinding
    private lateinit var backgroundLayoutManager: GridLayoutManager
    private lateinit var backgroundSelectionAdapter: LockscreenBackgroundSelectionAdapter
    private lateinit var themeUtilities: LockscreenThemeUtilities
    private var placement: String = ""

    /**
     * Only the two dismiss overrides below invoke this; it is not kept in arguments, so a fragment
     * recreated by the system has none until set again.
     */
    private var onDismiss: (() ->Unit)? = null


    companion object {
        /**
         * The placement goes into arguments so it survives fragment recreation.
         */
        fun create(placement: String): LockscreenThemeFragment {
            val lockscreenThemeFragment = LockscreenThemeFragment()
            val args = Bundle()
            args.putString("placement", placement)
            lockscreenThemeFragment.arguments = args
            return lockscreenThemeFragment
        }
    }

    fun setOnDismiss(onDismiss: (() -> Unit)?) {
        this.onDismiss = onDismiss
    }

    /**
     * The dialog window exists only once the dialog is started; it is stretched to full size with
     * a transparent background so the layout's own background shows, and the non-null assertion
     * throws if no window is attached.
     */
    override fun onStart() {
            super.onStart()
            dialog?.let {
                it.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                it.window!!.setBackgroundDrawable(
                        ColorDrawable(Color.TRANSPARENT)
                )

            }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Timber.d("onCreateView")
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_shield_lockscreen_theme, container, false)
            binding.lifecycleOwner = this
            // An absent argument leaves placement as an empty label rather than null.
            placement = arguments?.getString("placement")?: ""
            themeUtilities = LockscreenThemeUtilities(requireContext())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only the Utils event carries the placement; the Firebase event is logged without
        // parameters.
        Utils.trackEvent("lockscreen_theme_view_shown", placement)
        context?.let { FirebaseAnalytics.getInstance(it).logEvent("lockscreen_theme_view_shown", null) }

        // Leaving through the toolbar discards any pending choice, since nothing is saved here.
        binding.themesToolbar.setNavigationOnClickListener {
            dismissAllowingStateLoss()
        }

        binding.applyChanges.setOnClickListener {
            applyChanges()
        }

        binding.cancelChanges.setOnClickListener {
            cancelChanges()
        }

        // The grid is set up before the preview, but the preview reads currentBackground rather
        // than the adapter.
        setupBackgroundSelectionRecyclerView()
        setupPreview()
    }

    override fun dismiss() {
        Utils.trackEvent("lockscreen_theme_view_closed", placement)
        onDismiss?.invoke()
        super.dismiss()
    }

    override fun dismissAllowingStateLoss() {
        Utils.trackEvent("lockscreen_theme_view_closed", placement)
        onDismiss?.invoke()
        super.dismissAllowingStateLoss()
    }

    private fun setupBackgroundSelectionRecyclerView() {
        // Three columns per row.
        backgroundLayoutManager = GridLayoutManager(context, 3)
        binding.backgroundSelectorRv.layoutManager = backgroundLayoutManager
        backgroundSelectionAdapter = LockscreenBackgroundSelectionAdapter()
        // The adapter's pending choice (pendingBackground) only changes the preview. Nothing is
        // stored until Apply.
        backgroundSelectionAdapter.onItemClicked = {
            Utils.trackEvent("lockscreen_background_color_clicked", placement, mapOf(Pair("LockscreenBackgroundColor", backgroundSelectionAdapter.getMayApplyBackground().colorId.toString())))
            setPreviewBackground(backgroundSelectionAdapter.getMayApplyBackground().colorId)
            showOrhideSaveBar()
        }
        binding.backgroundSelectorRv.adapter = backgroundSelectionAdapter
        // Every Background value is listed, in enum declaration order.
        backgroundSelectionAdapter.submitList(LockscreenThemeUtilities.Companion.Background.values().toList())
    }

    /**
     * The save bar is shown only while the adapter's candidate differs from currentBackground, and
     * it is hidden as soon as they are equal.
     */
    fun showOrhideSaveBar() {
        if (backgroundSelectionAdapter.getMayApplyBackground() != LockscreenThemeUtilities.currentBackground) {
            binding.saveChangesBar.visibility = View.VISIBLE
        } else {
            binding.saveChangesBar.visibility = View.GONE
        }
    }

    /**
     * The adapter confirms first so getAppliedBackground returns the new choice; currentBackground
     * is then assigned before saving, and resetChanges finally clears the pending choice and hides
     * the bar.
     */
    private fun applyChanges() {
        backgroundSelectionAdapter.confirmMayApplyBackground()
        LockscreenThemeUtilities.currentBackground = backgroundSelectionAdapter.getAppliedBackground()
        Utils.trackEvent("lockscreen_background_color_applied", placement, mapOf(Pair("LockscreenBackgroundColor", LockscreenThemeUtilities.currentBackground.colorId.toString())))
        context?.let { FirebaseAnalytics.getInstance(it).logEvent("lockscreen_background_color_applied", null) }
        themeUtilities.savedChangesToSharedPref()
        setupPreview()
        resetChanges()
    }

    /**
     * The preview always reflects the applied background, never a pending one.
     */
    private fun setupPreview() {
        setPreviewBackground(LockscreenThemeUtilities.currentBackground.colorId)
    }

    /**
     * colorId must be a color resource id, not an ARGB value, because it is resolved through
     * ContextCompat.getColorStateList; for example SILVER gives a black icon tint, while any color
     * outside GRAY, SILVER and WHITE gives white.
     */
    fun setPreviewBackground(colorId: Int) {
        binding.lockscreenPreviewCv.backgroundTintList = ContextCompat.getColorStateList(binding.root.context, colorId)
        // Light backgrounds get dark preview content, all others light content
        when (colorId) {
            LockscreenThemeUtilities.Companion.Background.GRAY.colorId, LockscreenThemeUtilities.Companion.Background.SILVER.colorId, LockscreenThemeUtilities.Companion.Background.WHITE.colorId -> setPreviewTextColor(com.tenor.android.core.R.color.black)
            else -> setPreviewTextColor(com.tenor.android.core.R.color.white)
        }
    }

    /**
     * The color is applied to the preview image as a color filter.
     */
    fun setPreviewTextColor(colorId: Int) {
        binding.lockscreenPreviewIv.setColorFilter(ContextCompat.getColor(binding.root.context, colorId))
    }

    /**
     * Cancel only resets the view state, and the stored background is left untouched.
     */
    private fun cancelChanges() {
        resetChanges()
    }

    private fun resetChanges() {
        // Drops any pending choice and rebinds every item so the grid matches the applied state.
        backgroundSelectionAdapter.pendingBackground = null
        backgroundSelectionAdapter.notifyDataSetChanged()
        setupPreview()
        binding.saveChangesBar.visibility = View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
