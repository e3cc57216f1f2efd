/*
 * A subscription offer card that inflates its own layout, reads styled attributes into colors and
 * flags, and paints a selected or unselected look. All property initializers run before the init
 * block, which then sets the texts, border, colors and flags from the attributes, recycles both
 * attribute arrays and wires clicks. Price text comes from AugmentedSkuDetails through setFromSku
 * or setFromEmailSku, and clear resets it. The text colors must be set before offerSelected,
 * because its setter reads them.
 */
package com.veldaren.rocketl.iap.view

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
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
import com.veldaren.rocketl.databinding.ItemIapSubscriptionDiscountBinding
import com.veldaren.rocketl.iap.localdb.AugmentedSkuDetails
import com.veldaren.rocketl.util.Utils

class DiscountIapSubscriptionOfferView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    val binding: ItemIapSubscriptionDiscountBinding = ItemIapSubscriptionDiscountBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Both attribute arrays are read only during construction and are recycled at the end of init,
     * so any read from them must happen in an initializer or in init.
     */
    private val styles: TypedArray = context.theme.obtainStyledAttributes(attrs, styleable.IapSubscriptionOfferView, defStyleAttr, 0)
    private val rectangleStyles: TypedArray = context.theme.obtainStyledAttributes(attrs, styleable.RectangleIapSubscriptionOfferView, defStyleAttr, 0)
    /**
     * Falls back to 8dp in pixels; the card uses this elevation only while selected.
     */
    var defaultElevation = styles.getDimension(0,
        Utils.convertDpToPixels(8).toFloat()
    )

    @ColorInt var selectedBackgroundColor = styles.getColor(17,
        ContextCompat.getColor(context, R.color.messenger_iap_walkthrough_bg)
    )
    @ColorInt var unselectedBackgroundColor = styles.getColor(20, Color.TRANSPARENT)
    @ColorInt var selectedBorderColor = styles.getColor(18,
        ContextCompat.getColor(context, R.color.messenger_iap_walkthrough_selected)
    )
    @ColorInt var unselectedBorderColor = styles.getColor(21, Color.WHITE)

    /**
     * The getter returns the TextView's text, so after setting null it reads back an empty string
     * rather than null.
     */
    var price: String?
        get() = binding.priceText.text.toString()
        set(value) { binding.priceText.text = value }

    var oldPrice: String?
        get() = binding.oldPrice.text.toString()
        set(value) {
            // A null or blank value hides the old price view entirely instead of showing an empty
            // line.
            binding.oldPrice.visibility = if (value.isNullOrBlank()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            binding.oldPrice.text = value
        }

    // Keeps the selected border color; the strikethrough line itself is tinted from the styled attribute in init
    @get:ColorInt
    var oldPriceStrikethroughColor = selectedBorderColor
        set(@ColorInt value) {
            field = value
            binding.oldPriceLine.setBackgroundColor(value)
        }

    var emboldenUnselectedText = styles.getBoolean(1, true)
    var bestOfferLabelVisible
        get() = binding.bestDealBanner.visibility == VISIBLE
        set(value) {
            binding.bestDealBanner.visibility = if (value) VISIBLE else GONE
        }
    var dotEnabled
        get() = binding.offerDot.visibility == VISIBLE
        set(value) {
            binding.offerDot.visibility = if (value) {
                VISIBLE
            } else {
                GONE
            }
        }
    @ColorInt var bestOfferBackgroundColor = styles.getColor(7, selectedBorderColor)
    var oldPriceStrikethroughEnabled
        get() = binding.oldPriceLine.visibility == VISIBLE
        set(value) {
            binding.oldPriceLine.visibility = if (value) VISIBLE else GONE
        }

    @ColorInt
    var oldPriceTextColor: Int = 0
    @ColorInt
    var offerTextColor: Int = 0
    @ColorInt
    var textColor: Int = Color.BLACK
        set(value) {
            field = value
            invalidate()
        }

    @ColorInt
    var selectedTextColor: Int = textColor
    /**
     * The initializer sets only the backing field; the setter's painting first runs when init
     * assigns this property.
     */
    var offerSelected: Boolean = false
        set(value) {
            field = value
            // The best deal text gets offerTextColor in both states.
            binding.bestDealText.setTextColor(offerTextColor)

            (if (value) {
                binding.rootCard.setCardBackgroundColor(selectedBackgroundColor)
                binding.rootCard.cardElevation = defaultElevation
                binding.subscriptionConstraintRoot.backgroundTintList = ColorStateList.valueOf(selectedBorderColor)
                binding.offerDot.backgroundTintList = ColorStateList.valueOf(selectedBorderColor)
                binding.priceText.typeface = Typeface.create(binding.priceText.typeface, Typeface.BOLD)
                selectedTextColor
            } else {
                binding.rootCard.setCardBackgroundColor(unselectedBackgroundColor)
                binding.rootCard.cardElevation = 0f
                binding.subscriptionConstraintRoot.backgroundTintList = ColorStateList.valueOf(unselectedBorderColor)
                // When unselected, the dot is tinted with the plain text color rather than a
                // border color.
                binding.offerDot.backgroundTintList = ColorStateList.valueOf(textColor)
                binding.priceText.typeface = Typeface.create(binding.priceText.typeface, if (emboldenUnselectedText) Typeface.BOLD else Typeface.NORMAL)
                textColor
            }).let { color ->
                binding.priceText.setTextColor(color)
                binding.oldPrice.setTextColor(color)
            }
        }

    /**
     * Held so that the root click listener can pass it to onSkuClicked.
     */
    private var sku: AugmentedSkuDetails? = null
    var onSkuClicked: (AugmentedSkuDetails)-> Unit = { }
    /**
     * Clears the view back to default values
     */
    fun clear() {
        // offerSelected, dotEnabled and any text size from setFromEmailSku are left as they are.
        sku = null
        price = null
        oldPrice = null
        oldPriceStrikethroughEnabled = false
        bestOfferLabelVisible = false
    }

    fun setFromSku(sku: AugmentedSkuDetails?) {
        if (sku == null) {
            clear()
            return
        }

        this.sku = sku
        // If pricingInformation is null, the sku is still stored but the texts are left unchanged.
        sku.pricingInformation?.let { pricingInformation ->
            val frequency =
                if (pricingInformation.length == "Yearly") "12 Month" else "Monthly"
            val priceMonth = pricingInformation.pricePerMonth
            // For example, a pricePerMonth of 5.0 gives 60.0, which string interpolation renders
            // as "60.0".
            val priceYear: Double = priceMonth * 12.0

            price = "$frequency $" + "${priceMonth}" + "/month"

            // For a discount, the old price slot shows a label instead of a struck price, and
            // price becomes e.g. "billed annually $60.0/Year" or "billed monthly $5.0/Month".
            if (pricingInformation.isDiscount) {
                oldPrice = "Special Premium Offer"
                oldPriceStrikethroughEnabled = false
                price = if (pricingInformation.length == "Yearly") {
                    "billed annually $${priceYear}/Year"
                } else {
                    "billed monthly $${priceMonth}/Month"
                }
            } else {
                // Without a discount, a yearly plan shows "$60.0" as the old price and
                // "$60.0/year" as the price; a monthly plan sets the old price to "", which hides
                // it, and shows "Monthly $5.0".
                oldPriceStrikethroughEnabled = false
                oldPrice =
                    if (pricingInformation.length == "Yearly") "$$priceYear" else ""
                price =
                    if (pricingInformation.length == "Yearly") "$$priceYear/year" else "Monthly $$priceMonth"
            }
        }
    }

    fun setFromEmailSku(sku: AugmentedSkuDetails?) {
        if (sku == null) {
            clear()
            return
        }

        this.sku = sku
        sku.pricingInformation?.let { pricingInfo ->
            val frequency = if (pricingInfo.length == "Yearly") "Yearly" else "Monthly"
            val priceMonth = pricingInfo.pricePerMonth
            val priceYear: Double = priceMonth * 12.0

            // Neither clear nor setFromSku restores this 22sp size, so a reused view keeps it. The
            // old price is not touched here.
            binding.priceText.textSize=22f
            price = if (pricingInfo.length == "Yearly") "$frequency $$priceYear" else "$frequency $$priceMonth"
        }
    }

    /**
     * Builds a transparent rectangle with a 4dp stroke in the selectedBorderColor current at call
     * time; the offerSelected setter later recolors it through backgroundTintList.
     */
    private fun createBorderDrawable(radius: Float): Drawable {
        val bgDrawable = GradientDrawable()
        bgDrawable.shape = GradientDrawable.RECTANGLE
        bgDrawable.color = ColorStateList.valueOf(Color.TRANSPARENT)
        bgDrawable.setStroke(Utils.convertDpToPixels(4), selectedBorderColor)
        bgDrawable.cornerRadius = radius
        return bgDrawable
    }

    init {
        price = styles.getString(15)
        oldPrice = styles.getString(10)
        binding.oldPriceLine.setBackgroundColor(styles.getColor(12,
            ContextCompat.getColor(context, R.color.messenger_iap_walkthrough_selected)
        ))

        // The corner radius is 3dp smaller than the card's radius.
        binding.subscriptionConstraintRoot.background = createBorderDrawable(binding.rootCard.radius - Utils.convertDpToPixels(3))
        binding.bestDealBanner.backgroundTintList = ColorStateList.valueOf(bestOfferBackgroundColor)

        // These must come before the offerSelected assignment below, since its setter applies
        // textColor, selectedTextColor and offerTextColor.
        textColor = styles.getColor(22, Color.BLACK)
        selectedTextColor = styles.getColor(19, textColor)
        offerTextColor = styles.getColor(9, textColor)
        oldPriceTextColor = styles.getColor(14, textColor)

        // Manually apply referenced fields
        offerSelected = styles.getBoolean(16, false)
        bestOfferLabelVisible = styles.getBoolean(3, false)
        oldPriceStrikethroughEnabled = styles.getBoolean(13, false)
        dotEnabled = rectangleStyles.getBoolean(0, false)

        // Clicks do nothing until a sku has been set, and again after clear.
        binding.root.setOnClickListener {
            sku?.let(onSkuClicked)
        }
        // Recycled after the last attribute read; reading either array after this point is not
        // allowed.
        rectangleStyles.recycle()
        styles.recycle()
    }

}
