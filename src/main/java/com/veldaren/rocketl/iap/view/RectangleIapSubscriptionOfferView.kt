/*
 * Shows one subscription plan as a selectable card. It inflates its layout, then the init block
 * reads colours, texts and flags from two styled-attribute sets and paints the card once through
 * the offerSelected setter. Callers fill the price text from an AugmentedSkuDetails with
 * setFromSku or setFromEmailSku, or reset it with clear. The stored sku is what a tap on the card
 * hands to onSkuClicked. Most colour fields are plain properties, so changing one repaints nothing
 * until offerSelected is assigned again.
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
import com.veldaren.rocketl.R
import com.veldaren.rocketl.databinding.ItemIapWalkthroughSubscriptionBinding
import com.veldaren.rocketl.iap.localdb.AugmentedSkuDetails
import com.veldaren.rocketl.util.Utils

class RectangleIapSubscriptionOfferView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val styles: TypedArray
    private val rectangleStyles: TypedArray
    /**
     * Set by setFromSku and setFromEmailSku and nulled by clear. While it is null, a tap on the
     * card calls nothing.
     */
    private var sku: AugmentedSkuDetails? = null
    /**
     * Applied as card elevation only while selected; an unselected card gets 0.
     */
    var defaultElevation = 0f
    var onSkuClicked: (AugmentedSkuDetails) -> Unit = {}
    /**
     * Inflated and attached while the view is being constructed, before the init block runs, so
     * the property setters called there can already reach the child views.
     */
    val binding = ItemIapWalkthroughSubscriptionBinding.inflate(LayoutInflater.from(context), this, true)
    @get:ColorInt
    @set:ColorInt
    var selectedBackgroundColor = 0

    @get:ColorInt
    @set:ColorInt
    var unselectedBackgroundColor = 0

    @get:ColorInt
    @set:ColorInt
    var selectedBorderColor = 0

    @get:ColorInt
    @set:ColorInt
    var unselectedBorderColor = 0

    var emboldenUnselectedText = false

    @get:ColorInt
    @set:ColorInt
    var selectedTextColor = 0

    @get:ColorInt
    @set:ColorInt
    var offerTextColor = 0

    @get:ColorInt
    @set:ColorInt
    var oldPriceTextColor = 0

    var isAdFree = false
    var isPremiumPlusAdFree = false
    var isLifeTimeAdFree = false

    var bestOfferLabelVisible: Boolean
        get() = binding.bestDealBanner.visibility == View.VISIBLE
        set(visible) {
            binding.bestDealBanner.visibility = if (visible) View.VISIBLE else View.GONE
        }

    var oldPriceStrikethroughEnabled: Boolean
        get() = binding.oldPriceLine.visibility == View.VISIBLE
        set(enabled) {
            binding.oldPriceLine.visibility = if (enabled) View.VISIBLE else View.GONE
        }

    var dotEnabled: Boolean
        get() = binding.offerDot.visibility == View.VISIBLE
        set(visible) {
            binding.offerDot.visibility = if (visible) View.VISIBLE else View.GONE
        }

    var price: String?
        get() = binding.priceText.text.toString()
        set(text) {
            binding.priceText.text = text
        }

    var oldPrice: String?
        get() = binding.oldPrice.text.toString()
        set(old) {
            binding.oldPrice.text = old
        }

    var oldPriceEnabled: Boolean
        get() = binding.oldPrice.visibility == View.VISIBLE
        set(oldPriceEnabled) {
            binding.oldPrice.visibility = if (oldPriceEnabled) View.VISIBLE else View.GONE
        }

    @ColorInt
    private var textColor = 0

    fun getTextColor() : Int{
        return textColor
    }

    /**
     * Only stores the colour and redraws. Child text colours take it up the next time
     * offerSelected is assigned while unselected.
     */
    fun setTextColor(value : Int){
        textColor = value
        invalidate()
    }

    /**
     * Selected cards get the selected background, defaultElevation, the selected border tint, a
     * bold price and selectedTextColor. Unselected cards are flat and use the unselected border
     * tint, normal weight and the view's textColor, which also tints the dot.
     */
    var offerSelected: Boolean = false
        set(selected) {
            field = selected
            with(binding) {
                bestDealText.setTextColor(offerTextColor)
                // This local shadows the view's textColor field inside with(binding), which is why
                // the unselected branch reaches the field through
                // this@RectangleIapSubscriptionOfferView.
                val textColor: Int
                if (selected) {
                    rootCard.setCardBackgroundColor(selectedBackgroundColor)
                    rootCard.cardElevation = defaultElevation
                    subscriptionConstraintRoot.backgroundTintList = ColorStateList.valueOf(selectedBorderColor)
                    offerDot.backgroundTintList = ColorStateList.valueOf(selectedBorderColor)
                    // Typeface.create derives the new typeface from the current one, so toggling
                    // selection changes only the weight and keeps the family.
                    priceText.typeface = Typeface.create(priceText.typeface, Typeface.BOLD)
                    textColor = selectedTextColor
                } else {
                    rootCard.setCardBackgroundColor(unselectedBackgroundColor)
                    rootCard.cardElevation = 0f
                    subscriptionConstraintRoot.backgroundTintList = ColorStateList.valueOf(unselectedBorderColor)
                    offerDot.backgroundTintList = ColorStateList.valueOf(this@RectangleIapSubscriptionOfferView.textColor)
                    priceText.typeface = Typeface.create(priceText.typeface, Typeface.NORMAL)
                    textColor = this@RectangleIapSubscriptionOfferView.textColor
                }
                priceText.setTextColor(textColor)
                oldPrice.setTextColor(textColor)
                oldPriceLine.setBackgroundColor(textColor)
            }
        }

    /**
     * Empties both price texts and hides the old price, its strike line and the best-deal banner.
     * Selection state, colours and the dot are left unchanged.
     */
    fun clear() {
        sku = null
        price = null
        oldPrice = null
        oldPriceStrikethroughEnabled = false
        oldPriceEnabled = false
        bestOfferLabelVisible = false
    }

    /**
     * A null sku clears the card. Otherwise the plan's length and discount flag pick one of
     * several price texts.
     */
    fun setFromSku(sku: AugmentedSkuDetails?) {
        if (sku == null) {
            clear()
            return
        }
        this.sku = sku
        val pricingInfo = sku.pricingInformation
        // When pricingInformation is null, only the stored sku changes and the texts from an
        // earlier call stay on screen.
        if (pricingInfo != null) {
            val oldPriceTxt: String
            val planTxt: String
            val priceTxt: String
            // Any length other than the three listed maps to "Monthly", so an unknown plan follows
            // the monthly rules below.
            val title =  when (pricingInfo.length) {
                "Yearly" -> "12 Month"
                "Lifetime"-> "Lifetime"
                "Premium Plus"-> "Premium Plus"
                else -> "Monthly"
            }
            val pricePerMonth = pricingInfo.pricePerMonth
            val lifeTimePrice = pricingInfo.pricePerMonth
            // Twelve times the monthly figure, so 5 a month gives 60.
            val pricePerYear = pricingInfo.pricePerMonth * 12
            // Every branch below assigns price again, so this text is replaced before the method
            // returns.
            price = title + " " + "$" + pricePerMonth + "/month"
            // Discounted plans put a fixed label in oldPrice and show the billed total, which is
            // yearly only for "Yearly" plans.
            if (pricingInfo.isDiscount) {
                oldPrice = "Special Premium Offer"
                oldPriceStrikethroughEnabled = false
                price = if (pricingInfo.length == "Yearly"){
                    "billed annually $" + pricePerYear + "/Year"
                }
                else {
                    "billed monthly $" + pricePerMonth + "/Month"
                }
            } else
                if (title == "Lifetime") {
                    // In a Kotlin string a $ not followed by an identifier is literal, so "$$x"
                    // prints a dollar sign followed by the value. Here that value is
                    // pricePerMonth.
                    price = "Lifetime $$lifeTimePrice"
                } else if(title == "Premium Plus"){
                    // Premium Plus shows the twelve-month total as a yearly price.
                    price = "$title $" + pricePerYear + "/year"
                } else {
                oldPriceTxt = if (pricingInfo.length == "Yearly") {
                    // Only yearly plans get a computed old price: the yearly total divided by
                    // 0.7139, formatted to two decimals in the default locale. Other lengths get
                    // an empty string.
                    val input = String.format("%.2f", pricePerYear / 0.7139)
                    "$$input"
                } else {
                    ""
                }
                oldPrice = oldPriceTxt

                    planTxt = when (pricingInfo.length) {
                    "Yearly" -> {
                        "$$pricePerYear/year"

                    }
                    else -> {
                        "Monthly $$pricePerMonth"
                    }
                }
                // planTxt and priceTxt are built by the same rules, so price comes out identical
                // whichever ad-free flag is set.
                if (isAdFree || isPremiumPlusAdFree || isLifeTimeAdFree) {
                    price = planTxt
                } else {
                        priceTxt = when(pricingInfo.length){
                            "Yearly" -> "$$pricePerYear/year"
                            else -> "Monthly $$pricePerMonth"
                        }
                    price = priceTxt
                }
            }
            // After every branch both the old price and its strike line are hidden, so any
            // oldPrice text set above stays invisible until oldPriceEnabled or
            // oldPriceStrikethroughEnabled is set again.
            binding.oldPrice.visibility = View.GONE
            binding.oldPriceLine.visibility = View.GONE
        }
    }
    /**
     * Sets only the price text, as the plan title followed by the yearly total for "Yearly" plans
     * or the monthly price otherwise. Old-price views and the banner are not touched.
     */
    fun setFromEmailSku(sku: AugmentedSkuDetails?){
        if (sku == null) {
            clear()
            return
        }
        this.sku = sku
        val pricingInfo = sku.pricingInformation
        if (pricingInfo != null) {
            val title =  when (pricingInfo.length) {
                "Yearly" -> "Yearly"
                else -> "Monthly"
            }
            val pricePerMonth = pricingInfo.pricePerMonth
            val pricePerYear = pricingInfo.pricePerMonth * 12
            // The textSize property calls setTextSize(float), which takes scaled pixels.
            binding.priceText.textSize = 22f

            price = when(pricingInfo.length) {
                "Yearly"-> "$title $$pricePerYear"
                else ->"$title $$pricePerMonth"
            }
        }
    }

    // Declared before the init block, which then sets it from the styled attributes.
    @get:ColorInt
    @set:ColorInt
    var oldPriceStrikethroughColor: Int = selectedBorderColor
        set(color) {
            field = color
            binding.oldPriceLine.setBackgroundColor(color)
        }

    /**
     * Runs after all property initializers above, so binding already exists. The order of steps
     * here matters, because later reads use earlier ones as defaults.
     */
    init {
        styles = context.theme.obtainStyledAttributes(attrs, R.styleable.IapSubscriptionOfferView, defStyleAttr, 0)
        rectangleStyles = context.theme.obtainStyledAttributes(attrs, R.styleable.RectangleIapSubscriptionOfferView, defStyleAttr, 0)
        defaultElevation = styles.getDimension(0, Utils.convertDpToPixels(4).toFloat())
        selectedBackgroundColor = styles.getColor(17, ContextCompat.getColor(context, R.color.messenger_iap_walkthrough_yellow))
        unselectedBackgroundColor = styles.getColor(20, Color.TRANSPARENT)
        selectedBorderColor = styles.getColor(18, ContextCompat.getColor(context, R.color.messenger_iap_walkthrough_yellow))
        unselectedBorderColor = styles.getColor(21, Color.WHITE)
        price = styles.getString(15)
        oldPrice = styles.getString(10)
        // The line colour set here does not last: the offerSelected assignment below repaints
        // oldPriceLine with the current text colour.
        oldPriceStrikethroughColor = styles.getColor(12, ContextCompat.getColor(context, R.color.black))
        emboldenUnselectedText = styles.getBoolean(1, true)
        // Must come after selectedBorderColor is read, since the stroke takes that colour. The
        // radius is reduced by the same 3dp as the stroke width.
        binding.subscriptionConstraintRoot.background = createBorderDrawable(binding.rootCard.radius - Utils.convertDpToPixels(3))
        // Must precede the next three reads, which fall back to this colour.
        setTextColor(styles.getColor(22, Color.BLACK))
        selectedTextColor = styles.getColor(19, textColor)
        offerTextColor = styles.getColor(9, textColor)
        oldPriceTextColor = styles.getColor(14, textColor)
        // Assigned after every colour it reads is loaded, so the first paint uses the styled
        // values. It also repaints oldPriceLine.
        offerSelected = styles.getBoolean(16, false)
        bestOfferLabelVisible = styles.getBoolean(3, false)
        oldPriceStrikethroughEnabled = styles.getBoolean(13, false)
        oldPriceEnabled = styles.getBoolean(11, false)
        dotEnabled = rectangleStyles.getBoolean(0, false)

        isAdFree = styles.getBoolean(2, false)
        isPremiumPlusAdFree = styles.getBoolean(6, false)
        isLifeTimeAdFree = styles.getBoolean(5, false)

        // The banner text is replaced only when a flag is set; otherwise the layout's own text
        // stays.
        if(isAdFree || isPremiumPlusAdFree || isLifeTimeAdFree)
            binding.bestDealText.text = "AD FREE"

        binding.root.setOnClickListener {
            sku?.let(onSkuClicked)
        }
        // Both arrays are recycled once every attribute has been read, and nothing reads them
        // afterwards.
        rectangleStyles.recycle()
        styles.recycle()
    }

    /**
     * Builds a rectangle with a transparent fill and a 3dp stroke. offerSelected later tints it
     * through backgroundTintList to switch between the selected and unselected border colours.
     */
    private fun createBorderDrawable(radius: Float): Drawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(ColorStateList.valueOf(Color.TRANSPARENT))
            setStroke(Utils.convertDpToPixels(3), selectedBorderColor)
            cornerRadius = radius
        }
    }
}
