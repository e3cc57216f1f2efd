/*
 * Shows one subscription offer as a card. The constructor reads colours, texts and flags from the
 * view's styled attributes, builds a bordered background and applies the initial selection state.
 * Callers then fill it from an AugmentedSkuDetails through setFromSku or setFromEmailSku, or reset
 * it with clear. Text and banner properties write straight through to the inflated binding, while
 * offerSelected recolours the card, border and texts from the colour fields, so those fields must
 * be set before it. A tap on the card passes the stored sku to onSkuClicked, and does nothing when
 * no sku is stored.
 */
package com.veldaren.rocketl.iap.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.myhomescreen.weather.R
import com.veldaren.rocketl.R.styleable
import com.veldaren.rocketl.databinding.ItemIapWalkthroughSubscriptionSquareBinding
import com.veldaren.rocketl.iap.localdb.AugmentedSkuDetails
import com.veldaren.rocketl.util.Utils

/**
 * A simple view that displays subscription information from an [AugmentedSkuDetails]
 */
class SquareIapSubscriptionOfferView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated and attached to this view during construction. The properties below read or write
     * its children, so it must be declared before them.
     */
    val binding = ItemIapWalkthroughSubscriptionSquareBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Held only until the end of init, where it is recycled, and a TypedArray must not be read
     * after that.
     */
    private val styles = context.theme.obtainStyledAttributes(attrs, styleable.IapSubscriptionOfferView, 0, 0)

    var defaultElevation: Float = 0f
    @ColorInt var selectedBackgroundColor: Int = 0
    @ColorInt var unselectedBackgroundColor: Int = 0
    @ColorInt var selectedBorderColor: Int = 0
    @ColorInt var unselectedBorderColor: Int = 0
    var emboldenUnselectedText: Boolean = false
    @ColorInt var bestOfferBackgroundColor: Int = 0
    @ColorInt var selectedTextColor: Int = 0
    @ColorInt var offerTextColor: Int = 0
    /**
     * The setter paints the strike line at once. The other colour fields take effect only when
     * offerSelected is next assigned.
     */
    @ColorInt var oldPriceStrikethroughColor: Int = 0
        set(value) {
            field = value
            binding.oldPriceLine.setBackgroundColor(value)
        }

    /**
     * Used as the unselected text colour and as the fallback for selectedTextColor and
     * offerTextColor in init. Changing it later does not recolour the texts until offerSelected is
     * set again.
     */
    @ColorInt var textColor: Int = 0
        set(value) {
            field = value
            invalidate()
        }


    var bestOfferLabelVisible: Boolean
        get() = binding.bestDealBanner.visibility == View.VISIBLE
        set(value) {
            binding.bestDealBanner.visibility = if (value) View.VISIBLE else View.GONE
        }

    var bestValueLabelVisible: Boolean
        get() = binding.bestValueBanner.visibility == View.VISIBLE
        set(value) {
            binding.bestValueBanner.visibility = if (value) View.VISIBLE else View.GONE
        }

    /**
     * The getter never returns null because it converts the displayed text. Assigning null shows
     * empty text, so reading it back gives an empty string.
     */
    var offerLength: String?
        get() = binding.offerLength.text.toString()
        set(value) {
            binding.offerLength.text = value
        }

    var price: String?
        get() = binding.priceText.text.toString()
        set(value) {
            binding.priceText.text = value
        }

    var oldPrice: String?
        get() = binding.oldPrice.text.toString()
        set(value) {
            binding.oldPrice.text = value
        }

    var oldPriceStrikethroughEnabled: Boolean
        get() = binding.oldPriceLine.visibility == View.VISIBLE
        set(value) {
            binding.oldPriceLine.visibility = if (value) View.VISIBLE else View.GONE
        }

    /**
     * The branch picks one colour for offerLength, price and oldPrice: selectedTextColor when
     * selected, otherwise textColor. Selection also raises the card to defaultElevation and tints
     * the border. When unselected, elevation drops to 0 and the price is bold only if
     * emboldenUnselectedText is true.
     */
    var offerSelected: Boolean = false
        set(value) {
            field = value
            binding.bestValueText.setTextColor(offerTextColor)
            binding.bestDealText.setTextColor(offerTextColor)
            val color =
                    if (value) {
                        binding.rootCard.setCardBackgroundColor(selectedBackgroundColor)
                        binding.rootCard.cardElevation = defaultElevation
                        binding.subscriptionConstraintRoot.backgroundTintList = ColorStateList.valueOf(selectedBorderColor)
                        binding.priceText.setTypeface(Typeface.create(binding.priceText.getTypeface(), Typeface.BOLD))
                        selectedTextColor
                    } else {
                        binding.rootCard.setCardBackgroundColor(unselectedBackgroundColor)
                        binding.rootCard.cardElevation = 0f
                        binding.subscriptionConstraintRoot.backgroundTintList = ColorStateList.valueOf(unselectedBorderColor)
                        binding.priceText.setTypeface(Typeface.create(
                                binding.priceText.getTypeface(),
                                if (this@SquareIapSubscriptionOfferView.emboldenUnselectedText) Typeface.BOLD else Typeface.NORMAL))
                        textColor
                    }
            binding.offerLength.setTextColor(color)
            binding.priceText.setTextColor(color)
            binding.oldPrice.setTextColor(color)
        }

    private var sku: AugmentedSkuDetails? = null

    var onSkuClicked: (AugmentedSkuDetails) -> Unit = {}

    /**
     * Attributes are read by index, each with a fallback. Order matters because later defaults
     * depend on earlier values: selectedBorderColor feeds bestOfferBackgroundColor and the border
     * stroke, and textColor feeds selectedTextColor and offerTextColor.
     */
    init {
        defaultElevation = styles.getDimension(
            0,
            Utils.convertDpToPixels(8).toFloat())
        selectedBackgroundColor = styles.getColor(
            17,
            ContextCompat.getColor(context, R.color.messenger_iap_walkthrough_bg))
        unselectedBackgroundColor = styles.getColor(
            20, 0)
        selectedBorderColor = styles.getColor(
            18,
            ContextCompat.getColor(context, R.color.messenger_iap_walkthrough_selected))
        unselectedBorderColor = styles.getColor(
            21,
            Color.WHITE)


        offerLength = styles.getString(8)
        price = styles.getString(15)
        oldPrice = styles.getString(10)
        oldPriceStrikethroughColor = styles.getColor(
            12,
            ContextCompat.getColor(context, R.color.messenger_iap_walkthrough_selected))

        emboldenUnselectedText = styles.getBoolean(1, true)
        bestOfferBackgroundColor = styles.getColor(
            7,
            selectedBorderColor)

        // The border's corner radius is 3dp smaller than the card radius. Its 4dp stroke colour is
        // later overridden by the tint applied in offerSelected.
        binding.subscriptionConstraintRoot.background = createBorderDrawable(binding.rootCard.radius - Utils.convertDpToPixels(3))
        binding.bestDealBanner.backgroundTintList = ColorStateList.valueOf(bestOfferBackgroundColor)
        binding.bestValueBanner.backgroundTintList = ColorStateList.valueOf(bestOfferBackgroundColor)

        textColor = styles.getColor(22, Color.BLACK)
        selectedTextColor = styles.getColor(
            19,
            textColor)
        offerTextColor = styles.getColor(
            9,
            textColor)

        bestOfferLabelVisible = styles.getBoolean(3, false)
        bestValueLabelVisible = styles.getBoolean(4, false)

        // Assigned last so the setter sees every colour and elevation read above.
        offerSelected = styles.getBoolean(16, false)
        // The listener reads sku at click time, so it follows later setFromSku calls and does
        // nothing after clear.
        binding.rootCard.setOnClickListener {
            sku?.let {
                onSkuClicked(it)
            }
        }
        styles.recycle()
    }

    /**
     * Resets texts, banners and the strike line and forgets the sku, but leaves the selection
     * state and colours as they are.
     */
    fun clear() {
        sku = null
        offerLength = null
        price = null
        bestOfferLabelVisible = false
        bestValueLabelVisible = false
        oldPrice = null
        oldPriceStrikethroughEnabled = false
    }

    /**
     * Null input clears the view. A sku without pricing information is still stored for clicks but
     * leaves the displayed values unchanged.
     */
    fun setFromSku(sku: AugmentedSkuDetails?) {
        if (sku == null) { // clear stuff
            clear()
            return
        }
        this.sku = sku
        val pricingInfo = sku.pricingInformation ?: return
        // The title and price format follow the length string, while both banners follow isYearly.
        // These are separate fields and may disagree.
        val type = if (pricingInfo.length == "Yearly") "Yearly" else "Monthly"
        val pricePerMonth = pricingInfo.pricePerMonth
        val actualPrice = pricingInfo.pricePerMonth * 12

        offerLength = type
        // A yearly offer shows twelve times pricePerMonth with no suffix; any other offer shows
        // the monthly figure followed by /month.
        price = if (pricingInfo.length == "Yearly") '$' + "$actualPrice" else '$' + "$pricePerMonth" + "/month"
        bestOfferLabelVisible = pricingInfo.isYearly
        bestValueLabelVisible = pricingInfo.isYearly

        // For a discount, discountPrice is shown with two decimals in the default locale, so 3.5
        // becomes "12 Months: $3.50/m", and the strike line is shown.
        if (pricingInfo.isDiscount) {
            oldPrice = "12 Months: $" + String.format("%.2f", pricingInfo.discountPrice) + "/m"
            oldPriceStrikethroughEnabled = true
        } else {
            oldPriceStrikethroughEnabled = false
            oldPrice = ""
        }
    }

    /**
     * Works like setFromSku, except that the monthly price has no /month suffix, the old price and
     * strike line are left untouched, and the offer is selected exactly when isYearly is true.
     */
    fun setFromEmailSku(sku: AugmentedSkuDetails?) {
        if (sku == null) { // clear stuff
            clear()
            return
        }
        this.sku = sku
        val pricingInfo = sku.pricingInformation ?: return
        val type = if (pricingInfo.length == "Yearly") "Yearly" else "Monthly"
        val pricePerMonth = pricingInfo.pricePerMonth
        val actualPrice = pricingInfo.pricePerMonth * 12

        offerLength = type
        price = if (pricingInfo.length == "Yearly") '$' + "$actualPrice" else '$' + "$pricePerMonth"
        bestOfferLabelVisible = pricingInfo.isYearly
        bestValueLabelVisible = pricingInfo.isYearly
        offerSelected = pricingInfo.isYearly
    }

    /**
     * Produces a transparent rounded rectangle whose only visible part is the stroke.
     */
    private fun createBorderDrawable(cornerRadius: Float): Drawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            color = ColorStateList.valueOf(Color.TRANSPARENT)
            setStroke(Utils.convertDpToPixels(4), selectedBorderColor)
            setCornerRadius(cornerRadius)
        }
    }
}
