/*
 * Drives a screen for customizing the chat theme: sent and received text colors, font, text size,
 * and a background that is either a preset or an image picked from the gallery. Each selection
 * grid's adapter holds a pending choice, and the activity compares those pending choices with the
 * current values kept in CustomThemeUtility's companion to decide whether the save bar is shown.
 * applyChanges either commits every pending choice and saves it, or, when a premium choice is
 * pending without a purchase, opens IapActivity and commits nothing. The preview card is repainted
 * through the public setPreview methods. The expanded and collapsed preview states also read the
 * shared background refs in BackgroundSelectionAdapter's companion. setupDataContainers must run
 * before the grid setups, because each adapter is built from the lists it fills.
 */
package com.veldaren.rocketl.customcontent.sms.customizetheme

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.veldaren.rocketl.LauncherApp
import com.veldaren.rocketl.R
import com.veldaren.rocketl.customcontent.sms.customizetheme.BackgroundSelectionAdapter.Companion.appliedBackgroundRef
import com.veldaren.rocketl.customcontent.sms.customizetheme.BackgroundSelectionAdapter.Companion.mayApplyBackgroundRef
import com.veldaren.rocketl.customcontent.sms.customizetheme.CustomThemeUtility.Companion.Background
import com.veldaren.rocketl.customcontent.sms.customizetheme.CustomThemeUtility.Companion.Color
import com.veldaren.rocketl.customcontent.sms.customizetheme.CustomThemeUtility.Companion.Font
import com.veldaren.rocketl.customcontent.sms.customizetheme.CustomThemeUtility.Companion.Size
import com.veldaren.rocketl.customcontent.sms.customizetheme.CustomThemeUtility.Companion.backgroundPriority
import com.veldaren.rocketl.customcontent.sms.customizetheme.CustomThemeUtility.Companion.currentBackground
import com.veldaren.rocketl.customcontent.sms.customizetheme.CustomThemeUtility.Companion.currentFont
import com.veldaren.rocketl.customcontent.sms.customizetheme.CustomThemeUtility.Companion.currentLocalBackground
import com.veldaren.rocketl.customcontent.sms.customizetheme.CustomThemeUtility.Companion.currentReceivedTextColor
import com.veldaren.rocketl.customcontent.sms.customizetheme.CustomThemeUtility.Companion.currentSentTextColor
import com.veldaren.rocketl.customcontent.sms.customizetheme.CustomThemeUtility.Companion.currentSize
import com.veldaren.rocketl.customcontent.sms.customizetheme.CustomThemeUtility.Companion.lastLocalBackgroundResource
import com.veldaren.rocketl.customcontent.sms.customizetheme.CustomThemeUtility.Companion.trackApplied
import com.veldaren.rocketl.customcontent.sms.customizetheme.CustomThemeUtility.Companion.trackCancelled
import com.veldaren.rocketl.customcontent.sms.customizetheme.CustomThemeUtility.Companion.trackCustomBackgroundApplied
import com.veldaren.rocketl.customcontent.sms.customizetheme.CustomThemeUtility.Companion.trackCustomBackgroundClick
import com.veldaren.rocketl.iap.IAPOrigin
import com.veldaren.rocketl.iap.IapActivity
import com.veldaren.rocketl.settings.SettingsItemPresenter

import java.io.File

class CustomizeThemeActivity : AppCompatActivity() {

    /**
     * Built from the application context, so it does not hold this activity; it is read only for
     * isIapPurchased, which gates premium choices in applyChanges and the one-time apply in
     * onResume.
     */
    private val settingsItemPresenter = SettingsItemPresenter.getInstance(LauncherApp.application)

    /**
     * True while the preview card fills the screen; togglePreview flips it, and onResume reads it
     * to collapse the card again.
     */
    private var previewExpanded = false
    /**
     * These adapters hold the pending and applied choices; resetChanges replaces all of them with
     * fresh ones built from the current values.
     */
    private lateinit var sentColorSelectionAdapter: ColorSelectionAdapter
    private lateinit var receivedColorSelectionAdapter: ColorSelectionAdapter
    private lateinit var fontSelectionAdapter: FontSelectionAdapter
    private lateinit var sizeSelectionAdapter: SizeSelectionAdapter
    private lateinit var freeBackgroundSelectionAdapter: BackgroundSelectionAdapter
    private lateinit var premiumBackgroundSelectionAdapter: BackgroundSelectionAdapter
    /**
     * Fixed subsets of the CustomThemeUtility enums, filled once in setupDataContainers and shared
     * by every adapter rebuild.
     */
    private lateinit var sentColors: List<Color>
    private lateinit var receivedColors: List<Color>
    private lateinit var fonts: List<Font>
    private lateinit var sizes: List<Size>
    private lateinit var freeBackgrounds: List<Background>
    private lateinit var premiumBackgrounds: List<Background>
    private lateinit var sentGridLayoutManager: GridLayoutManager
    private lateinit var receivedGridLayoutManager: GridLayoutManager
    private lateinit var fontGridLayoutManager: GridLayoutManager
    private lateinit var sizeGridLayoutManager: GridLayoutManager
    private lateinit var freeBackgroundLayoutManager: GridLayoutManager
    private lateinit var premiumBackgroundLayoutManager: GridLayoutManager

    /**
     * Recreated after every commit in applyChanges, so later saves start from a fresh utility.
     */
    private lateinit var customThemeUtility: CustomThemeUtility

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.myhomescreen.weather.R.layout.activity_customize_theme)
        findViewById<ImageButton>(R.id.toolbar_back).apply {
            setOnClickListener { onBackPressed() }
        }
        customThemeUtility = CustomThemeUtility(this)

        // Data lists come first because every grid setup passes them to its adapter, and
        // setupPreview comes last so it paints the values the adapters were seeded with.
        setupDataContainers()
        setupColorSelectionRecyclerView()
        setupFontSelectionRecyclerView()
        setupSizeSelectionRecyclerView()
        setupBackgroundSelectionRecyclerView()
        setupPreview()
    }

    private fun setupDataContainers() {
        // Colors are split into two grids by their colorType string; a color whose type matches
        // neither string appears in no grid.
        sentColors = Color.values().filter { it.colorType == "sent_color_type" }
        receivedColors = Color.values().filter { it.colorType == "received_color_type" }
        fonts = Font.values().toList()
        sizes = Size.values().toList()
        // Backgrounds are split on isPremium, so each one lands in exactly one of the two
        // background grids.
        freeBackgrounds = Background.values().filter { it.isPremium == false }
        premiumBackgrounds = Background.values().filter { it.isPremium == true }
    }

    /**
     * Each grid's adapter is seeded with the current applied value, so that value starts out as
     * both the pending and the applied choice.
     */
    private fun setupColorSelectionRecyclerView() {
        // Five spans per row; for example, 12 colors would lay out as rows of 5, 5 and 2.
        sentGridLayoutManager = GridLayoutManager(this, 5)
        findViewById<RecyclerView>(R.id.sent_color_selection_recycler_view).apply {
            layoutManager = sentGridLayoutManager
            sentColorSelectionAdapter = ColorSelectionAdapter(this@CustomizeThemeActivity, sentColors, currentSentTextColor)
            adapter = sentColorSelectionAdapter
        }

        receivedGridLayoutManager = GridLayoutManager(this, 5)
        findViewById<RecyclerView>(R.id.received_color_selection_recycler_view).apply {
            layoutManager = receivedGridLayoutManager
            receivedColorSelectionAdapter = ColorSelectionAdapter(this@CustomizeThemeActivity, receivedColors, currentReceivedTextColor)
            adapter = receivedColorSelectionAdapter
        }
    }

    /**
     * Fonts use a three-column grid whose adapter starts from currentFont.
     */
    private fun setupFontSelectionRecyclerView() {
        fontGridLayoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.font_selection_recycler_view).apply {
            layoutManager = fontGridLayoutManager
            fontSelectionAdapter = FontSelectionAdapter(this@CustomizeThemeActivity, fonts, currentFont)
            adapter = fontSelectionAdapter
        }
    }

    /**
     * Sizes use a two-column grid whose adapter starts from currentSize.
     */
    private fun setupSizeSelectionRecyclerView() {
        sizeGridLayoutManager = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.size_selection_recycler_view).apply {
            layoutManager = sizeGridLayoutManager
            sizeSelectionAdapter = SizeSelectionAdapter(this@CustomizeThemeActivity, sizes, currentSize)
            adapter = sizeSelectionAdapter
        }
    }

    /**
     * The free and premium grids are separate adapters over disjoint lists, so applyChanges and
     * showOrHideSaveBar have to check both of them for a pending background.
     */
    private fun setupBackgroundSelectionRecyclerView() {
        freeBackgroundLayoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.free_backgrounds_recycler_view).apply {
            layoutManager = freeBackgroundLayoutManager
            freeBackgroundSelectionAdapter = BackgroundSelectionAdapter(this@CustomizeThemeActivity, freeBackgrounds)
            adapter = freeBackgroundSelectionAdapter
        }

        premiumBackgroundLayoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.premium_backgrounds_recycler_view).apply {
            layoutManager = premiumBackgroundLayoutManager
            premiumBackgroundSelectionAdapter = BackgroundSelectionAdapter(this@CustomizeThemeActivity, premiumBackgrounds)
            adapter = premiumBackgroundSelectionAdapter
        }
    }

    /**
     * Repaints the swatches, the sample messages, the font and size labels, and the background
     * from the committed current values, dropping any pending choice that is only shown in the
     * preview.
     */
    private fun setupPreview() {
        setColorWithStroke(currentSentTextColor, findViewById<ImageView>(R.id.color_selection_preview_sent))
        setColorWithStroke(currentReceivedTextColor, findViewById<ImageView>(R.id.color_selection_preview_received))
        setPreviewTextColor(currentSentTextColor)
        setPreviewTextColor(currentReceivedTextColor)
        setAppliedColorsPreview(currentSentTextColor)
        setAppliedColorsPreview(currentReceivedTextColor)
        setPreviewTextFont(currentFont)
        setAppliedFontPreview(currentFont)
        setPreviewTextSize(currentSize)
        setAppliedSizePreview(currentSize)
        // Passing false as the selection flag lets a saved gallery image take priority over the
        // preset background in setPreviewBackground.
        setPreviewBackground(currentBackground, false)
    }

    /**
     * Maps the toolbar home button to back navigation; any other item goes to the default
     * handling.
     */
    override fun onOptionsItemSelected(item: MenuItem) =
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    /**
     * Routes the color by its type: received colors tint the received sample and every other type
     * tints the sent sample.
     */
    fun setPreviewTextColor(color: Color) {
        val colorStateList = ColorStateList.valueOf(ContextCompat.getColor(this, color.colorId))
        findViewById<TextView>(
            if (color.colorType == "received_color_type") {
                R.id.message_preview_received
            } else {
                R.id.message_preview_sent
            }
        ).setTextColor(colorStateList)
    }

    /**
     * Chooses the received swatch only for the received type, so any other type falls back to the
     * sent swatch.
     */
    private fun setAppliedColorsPreview(color: Color) {
        var view = findViewById<ImageView>(R.id.color_selection_preview_sent)
        if (color.colorType == "received_color_type") {
            view = findViewById(R.id.color_selection_preview_received)
        }
        setColorWithStroke(color, view)
    }

    /**
     * The same typeface goes to both sample messages, because the font applies to the whole
     * conversation.
     */
    fun setPreviewTextFont(font: Font) {
        val typeface = ResourcesCompat.getFont(this, font.fontId)
        findViewById<TextView>(R.id.message_preview_sent).typeface = typeface
        findViewById<TextView>(R.id.message_preview_received).typeface = typeface
    }

    /**
     * Draws the font name in its own typeface, so the label doubles as a sample of that font.
     */
    private fun setAppliedFontPreview(font: Font) {
        findViewById<TextView>(R.id.font_name).text = font.fontName
        val typeface = ResourcesCompat.getFont(this, font.fontId)
        findViewById<TextView>(R.id.font_name).typeface = typeface
    }

    /**
     * Sizes are in scaled pixels, so the preview also follows the user's system font scale; for
     * example, a fontSize of 16 becomes 16sp.
     */
    fun setPreviewTextSize(size: Size) {
        findViewById<TextView>(R.id.message_preview_sent)
            .setTextSize(TypedValue.COMPLEX_UNIT_SP, size.fontSize.toFloat())
        findViewById<TextView>(R.id.message_preview_received)
            .setTextSize(TypedValue.COMPLEX_UNIT_SP, size.fontSize.toFloat())
    }

    /**
     * The size label is drawn at the size it names, in the same way as the font label.
     */
    private fun setAppliedSizePreview(size: Size) {
        findViewById<TextView>(R.id.size_name).text = size.sizeName
        findViewById<TextView>(R.id.size_name)
            .setTextSize(TypedValue.COMPLEX_UNIT_SP, size.fontSize.toFloat())
    }

    /**
     * Paints the preview background from one of three sources: the saved gallery image, a color
     * resource, or an image loaded with Glide. The selection flag tells whether the call comes
     * from a fresh pick rather than a repaint of the current state.
     */
    fun setPreviewBackground(background: Background, selection: Boolean) {
        // When a local image is set, this condition reduces to: background equals
        // currentBackground and selection is false. Picking the current preset again, or any other
        // preset, therefore shows that preset instead of the gallery image.
        if (currentLocalBackground != "unknown" &&
                (currentLocalBackground == "unknown" || currentBackground == background) &&
                (currentBackground != background || !selection)) {
            loadLocalImage(lastLocalBackgroundResource)
            findViewById<TextView>(R.id.image_picker_label).text =
                "Update from your gallery"
        } else if (background.backgroundType == "color_type") {
            val previewBackground = findViewById<RelativeLayout>(R.id.preview_background_color)
            // A fresh rounded drawable replaces whatever image was shown before, and its fill is
            // then set to the chosen color.
            previewBackground.background = getDrawable(com.myhomescreen.weather.R.drawable.bg_round_white)
            (previewBackground.background as GradientDrawable).setColor(
                ContextCompat.getColorStateList(this, background.background as Int))
            // The expand icon is tinted white on colored backgrounds and black on the white one,
            // so it stays visible.
            if (background.background != com.myhomescreen.weather.R.color.cs_white) {
                findViewById<ImageView>(R.id.expand_preview)
                    .backgroundTintList = ContextCompat.getColorStateList(this, com.tenor.android.core.R.color.white)
            } else {
                findViewById<ImageView>(R.id.expand_preview)
                    .backgroundTintList = ContextCompat.getColorStateList(this, com.tenor.android.core.R.color.black)
            }
        } else {
            // Image backgrounds always get a white expand icon.
            findViewById<ImageView>(R.id.expand_preview)
                .backgroundTintList = ContextCompat.getColorStateList(this, com.tenor.android.core.R.color.white)
            // Loads at 500 by 200 pixels, center-cropped with a 12-pixel corner radius, to fit the
            // collapsed card. The result is set as the view's background once it is ready, so a
            // slow load can still replace a later color repaint.
            Glide.with(this)
                .load(background.background)
                .override(500, 200)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(CenterCrop(), RoundedCorners(12))
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        findViewById<RelativeLayout>(R.id.preview_background_color).background = resource
                    }
                    // Nothing is cleared here, so the last drawable set stays on the preview.
                    override fun onLoadCleared(drawable: Drawable?) {
                    }
                })
        }
    }

    /**
     * The view parameter is unused, which matches the signature of a click handler wired up by
     * name from the layout.
     */
    fun togglePreview(view: View) {
        previewExpanded = if (previewExpanded) {
            togglePreviewOff()
            false
        } else {
            togglePreviewOn()
            true
        }
    }

    /**
     * Expands the preview to fill the screen below the toolbar and hides the option list. It then
     * reloads the pending or applied background without the 500 by 200 size limit.
     */
    private fun togglePreviewOn() {
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        // The top margin equals the toolbar's measured height, so a toolbar that has not been laid
        // out yet gives a margin of 0.
        params.setMargins(
            0,
            findViewById<Toolbar>(R.id.titleToolbar).height,
            0,
            0
        )
        findViewById<CardView>(R.id.preview_changes).layoutParams = params
        findViewById<RelativeLayout>(R.id.preview_background_color).apply {
            background = getDrawable(com.myhomescreen.weather.R.drawable.bg_round_white)
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        // GONE rather than INVISIBLE, so the option list gives up its space to the expanded card.
        findViewById<ScrollView>(R.id.theme_options).visibility = View.GONE
        // The gallery image is shown only while the pending background ref equals the applied one,
        // which includes both being null. Once a preset is pending, that preset is shown instead.
        if (currentLocalBackground != "unknown") {
            if (mayApplyBackgroundRef == appliedBackgroundRef) {
                loadLocalFullImage(lastLocalBackgroundResource)
                return
            }
        }
        // Image backgrounds are reloaded at full size; a color background is painted again.
        if (mayApplyBackgroundRef?.background?.backgroundType == "image_type") {
            // For the image type, the background field is cast to a String source here, and a null
            // ref cannot reach this branch because the type check above would fail.
            Glide.with(this)
                .load(mayApplyBackgroundRef?.background?.background as String)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(CenterCrop(), RoundedCorners(12))
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        findViewById<RelativeLayout>(R.id.preview_background_color).background = resource
                    }
                    override fun onLoadCleared(drawable: Drawable?) {
                    }
                })
        } else {
            // With no pending ref this repaints currentBackground as a non-selection, which lets a
            // saved gallery image win in setPreviewBackground.
            setPreviewBackground(mayApplyBackgroundRef?.background ?: currentBackground, mayApplyBackgroundRef != null)
        }
    }

    /**
     * Mirrors togglePreviewOn: the card goes back to wrap-content height, the option list comes
     * back, and the background is reloaded at the smaller preview size.
     */
    private fun togglePreviewOff() {
        val params =
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
        params.setMargins(
            0,
            findViewById<Toolbar>(R.id.titleToolbar).height,
            0,
            0
        )
        findViewById<CardView>(R.id.preview_changes).layoutParams = params
        // Converts 210dp to pixels for the collapsed preview height; for example, at a density of
        // 2.0 that gives 420 pixels.
        val previewHeight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 210f,
            resources.displayMetrics
        ).toInt()
        findViewById<RelativeLayout>(R.id.preview_background_color).layoutParams.height = previewHeight
        findViewById<ScrollView>(R.id.theme_options).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.preview_background_color)
            .background = getDrawable(com.myhomescreen.weather.R.drawable.bg_round_white)
        // Uses the same local-image rule as togglePreviewOn, but with the 500 by 200 loader.
        if (currentLocalBackground != "unknown") {
            if (mayApplyBackgroundRef == appliedBackgroundRef) {
                loadLocalImage(lastLocalBackgroundResource)
                return
            }
        }
        if (mayApplyBackgroundRef?.background?.backgroundType == "image_type") {
            Glide.with(this)
                .load(mayApplyBackgroundRef?.background?.background as String)
                .override(500, 200)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(CenterCrop(), RoundedCorners(12))
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        findViewById<RelativeLayout>(R.id.preview_background_color).background = resource
                    }
                    override fun onLoadCleared(drawable: Drawable?) {
                    }
                })
        } else {
            setPreviewBackground(mayApplyBackgroundRef?.background ?: currentBackground, mayApplyBackgroundRef != null)
        }
    }

    /**
     * The save bar is shown when any grid's pending choice differs from the committed value. It is
     * also shown when backgroundPriority is 1 while a local image exists, so that state counts as
     * unsaved too. The two scroll spacers swap along with the bar to change the bottom padding of
     * the options.
     */
    fun showOrHideSaveBar() {
        if (sentColorSelectionAdapter.mayApplyColor != currentSentTextColor ||
            receivedColorSelectionAdapter.mayApplyColor != currentReceivedTextColor ||
            fontSelectionAdapter.mayApplyFont != currentFont ||
            sizeSelectionAdapter.mayApplySize != currentSize ||
            freeBackgroundSelectionAdapter.mayApplyBackground != currentBackground ||
            premiumBackgroundSelectionAdapter.mayApplyBackground != currentBackground ||
            (backgroundPriority == 1 && currentLocalBackground != "unknown")
        ) {
            findViewById<LinearLayout>(R.id.save_bar).visibility = View.VISIBLE
            findViewById<View>(R.id.scroll_space_more).visibility = View.VISIBLE
            findViewById<View>(R.id.scroll_space_less).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.save_bar).visibility = View.GONE
            findViewById<View>(R.id.scroll_space_more).visibility = View.GONE
            findViewById<View>(R.id.scroll_space_less).visibility = View.VISIBLE
        }
    }

    /**
     * Runs when any pending choice is premium and no purchase is recorded: it tracks the attempt
     * with the flag set to true and opens the purchase screen. The pending choices are kept, so
     * onResume can apply them after a purchase.
     */
    fun applyChanges(view: View) {
        if ((sentColorSelectionAdapter.isMayApplyColorPremium ||
                receivedColorSelectionAdapter.isMayApplyColorPremium ||
                fontSelectionAdapter.isMayApplyFontPremium ||
                sizeSelectionAdapter.isMayApplySizePremium ||
                freeBackgroundSelectionAdapter.isMayApplyBackgroundPremium ||
                premiumBackgroundSelectionAdapter.isMayApplyBackgroundPremium) && !settingsItemPresenter.isIapPurchased) {
            trackApplied(
                currentSentTextColor,
                currentReceivedTextColor,
                currentSize,
                currentFont,
                currentBackground,
                true
            )
            // The extra tells the purchase screen which feature sent the user there.
            Intent(this, IapActivity::class.java).apply {
                putExtra("event_source", IAPOrigin.CHAT_CUSTOMIZATION.name)
                startActivity(this)
            }
            // Only refreshes the bar; nothing was committed, so the bar stays visible while
            // choices are still pending.
            showOrHideSaveBar()
            return
        } else {
            // Each adapter confirms its pending choice first, and the activity then copies the
            // adapter's applied value into the shared current value that the save routine writes.
            sentColorSelectionAdapter.confirmMayApplyColor()
            receivedColorSelectionAdapter.confirmMayApplyColor()
            currentSentTextColor = sentColorSelectionAdapter.appliedColor
            currentReceivedTextColor = receivedColorSelectionAdapter.appliedColor
            fontSelectionAdapter.confirmMayApplyFont()
            currentFont = fontSelectionAdapter.appliedFont
            sizeSelectionAdapter.confirmMayApplySize()
            currentSize = sizeSelectionAdapter.appliedSize
            // When backgroundPriority is 1, any stored gallery image is removed before a preset
            // background is committed.
            if (backgroundPriority == 1) {
                customThemeUtility.removeLocallyChosenImage()
            }
            // The free grid wins whenever its pending background differs from the current one;
            // otherwise the premium grid's choice is confirmed, which leaves it unchanged if
            // nothing is pending there either.
            currentBackground = if (currentBackground != freeBackgroundSelectionAdapter.mayApplyBackground) {
                freeBackgroundSelectionAdapter.confirmMayApplyBackground()
                freeBackgroundSelectionAdapter.appliedBackground
            } else {
                premiumBackgroundSelectionAdapter.confirmMayApplyBackground()
                premiumBackgroundSelectionAdapter.appliedBackground
            }
            // Saving runs only after every current value has been updated, so all the committed
            // choices are written in one call.
            customThemeUtility.saveChangesToSharedPreferences()
            trackApplied(
                currentSentTextColor,
                currentReceivedTextColor,
                currentSize,
                currentFont,
                currentBackground,
                false
            )
            // The preview is repainted from the new committed values before the adapters are
            // rebuilt.
            setupPreview()
            findViewById<TextView>(R.id.image_picker_label).text =
                "Select from your gallery"
            customThemeUtility = CustomThemeUtility(this)
            // Rebuilding the grids seeds each new adapter with the freshly committed values, which
            // clears every pending choice.
            resetChanges()
            showOrHideSaveBar()
        }
    }

    /**
     * One click handler serves all four section headers. The when compares the clicked view with
     * each header by equality, and any other view does nothing.
     */
    fun showOrHideSection(view: View) {
        when (view) {
            findViewById<RelativeLayout>(R.id.font_header) -> {
                if (findViewById<RecyclerView>(R.id.font_selection_recycler_view).visibility == View.VISIBLE) {
                    setAsDownArrowIcon(findViewById(R.id.font_selection_expander))
                    findViewById<RecyclerView>(R.id.font_selection_recycler_view).visibility = View.GONE
                } else {
                    setAsUpArrowIcon(findViewById(R.id.font_selection_expander))
                    findViewById<RecyclerView>(R.id.font_selection_recycler_view).visibility = View.VISIBLE
                }
            }
            findViewById<RelativeLayout>(R.id.size_header) -> {
                if (findViewById<RecyclerView>(R.id.size_selection_recycler_view).visibility == View.VISIBLE) {
                    setAsDownArrowIcon(findViewById(R.id.size_selection_expander))
                    findViewById<RecyclerView>(R.id.size_selection_recycler_view).visibility = View.GONE
                } else {
                    setAsUpArrowIcon(findViewById(R.id.size_selection_expander))
                    findViewById<RecyclerView>(R.id.size_selection_recycler_view).visibility = View.VISIBLE
                }
            }
            findViewById<RelativeLayout>(R.id.color_header) -> {
                if (findViewById<LinearLayout>(R.id.expanded_color_selection).visibility == View.VISIBLE) {
                    setAsDownArrowIcon(findViewById(R.id.color_selection_expander))
                    findViewById<LinearLayout>(R.id.expanded_color_selection).visibility = View.GONE
                } else {
                    setAsUpArrowIcon(findViewById(R.id.color_selection_expander))
                    findViewById<LinearLayout>(R.id.expanded_color_selection).visibility = View.VISIBLE
                }
            }
            findViewById<RelativeLayout>(R.id.background_header) -> {
                if (findViewById<LinearLayout>(R.id.expanded_background_selection).visibility == View.VISIBLE) {
                    setAsDownArrowIcon(findViewById(R.id.background_selection_expander))
                    findViewById<LinearLayout>(R.id.expanded_background_selection).visibility = View.GONE
                    // The upload card is shown and hidden together with the background section.
                    findViewById<CardView>(R.id.upload_image).visibility = View.GONE
                } else {
                    setAsUpArrowIcon(findViewById(R.id.background_selection_expander))
                    findViewById<LinearLayout>(R.id.expanded_background_selection).visibility = View.VISIBLE
                    findViewById<CardView>(R.id.upload_image).visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * The up arrow marks an expanded section and the down arrow a collapsed one.
     */
    private fun setAsUpArrowIcon(view: View) {
        view.background = ContextCompat.getDrawable(this, com.myhomescreen.weather.R.drawable.ic_notif_panel_up)
    }

    private fun setAsDownArrowIcon(view: View) {
        view.background = ContextCompat.getDrawable(this, com.myhomescreen.weather.R.drawable.ic_notif_panel_down)
    }

    /**
     * Throws away every pending choice by rebuilding all adapters from the current values,
     * repainting the preview, and hiding the save bar directly.
     */
    private fun resetChanges() {
        setupColorSelectionRecyclerView()
        setupFontSelectionRecyclerView()
        setupSizeSelectionRecyclerView()
        setupBackgroundSelectionRecyclerView()
        setupPreview()
        findViewById<LinearLayout>(R.id.save_bar).visibility = View.GONE
        findViewById<View>(R.id.scroll_space_more).visibility = View.GONE
        findViewById<View>(R.id.scroll_space_less).visibility = View.VISIBLE
    }

    /**
     * Tracks the cancel before the pending state is discarded.
     */
    fun cancelChanges(view: View) {
        trackCancelled()
        resetChanges()
    }

    /**
     * Changes the swatch's existing GradientDrawable in place, so the view's background must
     * already be a GradientDrawable or the cast throws.
     */
    private fun setColorWithStroke(color: Color, view: View) {
        // Only the white color gets a 2-pixel black outline; every other color gets a width of 0,
        // which removes any outline left from an earlier white choice.
        val stroke = if (color.colorId == com.myhomescreen.weather.R.color.cs_white) 2
        else 0
        (view.background as GradientDrawable).apply {
            setStroke(stroke,
                    android.graphics.Color.BLACK)
            setColor(ColorStateList.valueOf(ContextCompat.getColor(view.context, color.colorId)))
        }
    }

    /**
     * Below API 23 the permission is granted at install, so the picker opens directly. From API 23
     * onward a denied permission is requested first, and the picker opens from
     * onRequestPermissionsResult.
     */
    fun pickImageFromGallery(view: View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                val permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                requestPermissions(permissions, PERMISSION_CODE)
            } else {
                pickImage()
            }
        } else {
            pickImage()
        }
    }

    /**
     * The click is tracked before the picker launches; the result comes back in onActivityResult
     * under IMAGE_PICK_CODE.
     */
    private fun pickImage() {
        trackCustomBackgroundClick()
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        startActivityForResult(intent, IMAGE_PICK_CODE)
    }

    /**
     * An empty results array, as happens when the request is interrupted, is treated the same as a
     * denial.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            PERMISSION_CODE -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickImage()
                } else {
                    Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Only a successful result for the image request is handled, and a cancelled pick does
     * nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == IMAGE_PICK_CODE) {
            try {
                // The picked content URI is resolved to a file path; the loaders below open that
                // path as a File.
                val utility = FileUtils(this)
                lastLocalBackgroundResource = utility.getPath(data?.data)
                customThemeUtility.saveLocallyChosenImage(data?.data, lastLocalBackgroundResource)
                findViewById<RelativeLayout>(R.id.preview_background_color).background =
                    getDrawable(com.myhomescreen.weather.R.drawable.bg_round_white)
                loadLocalImage(lastLocalBackgroundResource)
                // recreate rebuilds the activity, and onCreate then runs the full setup against
                // the newly saved local image.
                recreate()
                trackCustomBackgroundApplied()
                Toast.makeText(this, "Background applied!", Toast.LENGTH_SHORT).show()
            } catch (e: IllegalStateException) {
                Toast.makeText(this, "Unable to apply background!", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Loads a file path at 500 by 200 for the collapsed card, and loadLocalFullImage below does
     * the same without the size limit for the expanded card.
     */
    private fun loadLocalImage(path: String) {
        Glide.with(this)
            .load(File(path))
            .override(500, 200)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .transform(CenterCrop(), RoundedCorners(12))
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    findViewById<RelativeLayout>(R.id.preview_background_color).background = resource
                }
                override fun onLoadCleared(drawable: Drawable?) {
                }
            })
    }

    /**
     * Has no override, so the image keeps its own decoded size before it is cropped to the
     * expanded card.
     */
    private fun loadLocalFullImage(path: String) {
        Glide.with(this)
            .load(File(path))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .transform(CenterCrop(), RoundedCorners(12))
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    findViewById<RelativeLayout>(R.id.preview_background_color).background = resource
                }
                override fun onLoadCleared(drawable: Drawable?) {
                }
            })
    }

    /**
     * Stops onResume from applying more than once for each instance of the activity.
     */
    private var appliedPreviously = false

    /**
     * onResume also runs right after onCreate, so a user who has already purchased gets one
     * applyChanges call on first display.
     */
    override fun onResume() {
        super.onResume()
        // After returning from the purchase screen with a purchase recorded, the pending choices
        // that were held back are committed.
        if (settingsItemPresenter.isIapPurchased && !appliedPreviously) {
            applyChanges(findViewById<TextView>(R.id.apply_changes))
            appliedPreviously = true
        }
        // Collapse the preview if it was left expanded
        if (previewExpanded) {
            togglePreviewOff()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The shared background refs hold this screen's rows; a new screen binds its own.
        appliedBackgroundRef = null
        mayApplyBackgroundRef = null
    }

    /**
     * Request codes used to match the permission and picker callbacks to their requests.
     */
    companion object {
        private const val IMAGE_PICK_CODE = 1000
        private const val PERMISSION_CODE = 1001
    }
}
