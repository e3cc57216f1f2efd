/*
 * Renders one subscription offer as a card that switches between a selected and an unselected look
 * through offerSelected, changing its colors, elevation and price weight. The init block inflates
 * the layout, reads the styled attributes into the color fields, builds the border and then
 * applies the starting selection. setFromSku stores the offer and writes its price. A click on the
 * card passes the stored offer to onSkuClicked, and clear drops that offer so later clicks do
 * nothing.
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
import com.veldaren.rocketl.databinding.ItemIapSubscriptionBigSquareBinding
import com.veldaren.rocketl.iap.localdb.AugmentedSkuDetails
import com.veldaren.rocketl.util.Utils

class BigSquareIapSubscriptionOfferView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
  ) :
  FrameLayout(context, attrs, defStyleAttr) {

  /**
   * Receives the stored offer when the card is clicked. The default does nothing, and it is not
   * called while no offer is stored.
   */
  var onSkuClicked: (AugmentedSkuDetails) -> Unit = {}
  val binding: ItemIapSubscriptionBigSquareBinding
  /**
   * Filled before the init block runs because property initializers and init run in declaration
   * order. It is recycled at the end of init.
   */
  private val styles: TypedArray = context.theme
      .obtainStyledAttributes(attrs, styleable.IapSubscriptionOfferView, 0, 0)
  private var sku: AugmentedSkuDetails? = null

  var defaultElevation = 0f
  @ColorInt
  var selectedBackgroundColor: Int = 0
  @ColorInt
  var unselectedBackgroundColor: Int = 0
  @ColorInt
  var selectedBorderColor: Int = 0
  @ColorInt
  var unselectedBorderColor: Int = 0
  /**
   * When true, the price stays bold in the unselected look as well.
   */
  var emboldenUnselectedText = false
  @ColorInt
  var textColor: Int = 0
  @ColorInt
  var selectedTextColor: Int = 0
  private var isAdFree = false

  /**
   * Only the flag changes here. Rows hidden during init keep their visibility.
   */
  fun setAdFree(adFree: Boolean) {
    isAdFree = adFree
  }

  var price: String?
    get() {
      return binding.priceText.text.toString()
    }
    set(value) {
      binding.priceText.text = value
    }

  /**
   * True gives the selected colors, defaultElevation and a bold price. False gives the unselected
   * colors, zero elevation, and a bold price only if emboldenUnselectedText is set. Every color
   * field is read on each assignment, so all of them must be set before this runs.
   */
  var offerSelected = false
    set(value) {
      field = value
      if (field) {
        binding.rootCard.setCardBackgroundColor(selectedBackgroundColor)
        binding.rootCard.cardElevation = defaultElevation
        // Tints the border drawable built in init, so its stroke shows the selected or unselected
        // border color.
        binding.subscriptionConstraintRoot.backgroundTintList = ColorStateList.valueOf(selectedBorderColor)
        binding.priceText.setTypeface(
            Typeface.create(binding.priceText.typeface, Typeface.BOLD)
        )
        binding.priceText.setTextColor(selectedTextColor)
        binding.divLine.setBackgroundColor(selectedTextColor)
        binding.checkZero.setColorFilter(selectedTextColor)
        binding.checkOne.setColorFilter(selectedTextColor)
        binding.checkThree.setColorFilter(selectedTextColor)
        binding.checkTwo.setColorFilter(selectedTextColor)
        binding.titleTv.setTextColor(selectedTextColor)
        binding.subtitleTv.setTextColor(selectedTextColor)
        binding.descriptionTitle.setTextColor(selectedTextColor)
        binding.descriptionLineZero.setTextColor(selectedTextColor)
        binding.descriptionLineOne.setTextColor(selectedTextColor)
        binding.descriptionLineTwo.setTextColor(selectedTextColor)
        binding.descriptionLineThree.setTextColor(selectedTextColor)

      } else {
        binding.rootCard.setCardBackgroundColor(unselectedBackgroundColor)
        binding.rootCard.cardElevation = 0f
        binding.subscriptionConstraintRoot.backgroundTintList = ColorStateList.valueOf(unselectedBorderColor)
        binding.priceText.setTypeface(
            Typeface.create(
                binding.priceText.typeface,
                if (emboldenUnselectedText) Typeface.BOLD else Typeface.NORMAL
            )
        )
        binding.priceText.setTextColor(textColor)
        binding.divLine.setBackgroundColor(textColor)
        binding.checkZero.setColorFilter(textColor)
        binding.checkOne.setColorFilter(textColor)
        binding.checkThree.setColorFilter(textColor)
        binding.checkTwo.setColorFilter(textColor)
        binding.titleTv.setTextColor(textColor)
        binding.subtitleTv.setTextColor(textColor)
        binding.descriptionTitle.setTextColor(textColor)
        binding.descriptionLineZero.setTextColor(textColor)
        binding.descriptionLineOne.setTextColor(textColor)
        binding.descriptionLineTwo.setTextColor(textColor)
        binding.descriptionLineThree.setTextColor(textColor)
      }
    }

  init {
    // Inflated first because the price and offerSelected setters write into the bound views.
    binding = ItemIapSubscriptionBigSquareBinding.inflate(LayoutInflater.from(context), this, true)

    // Attribute indices into styleable.IapSubscriptionOfferView
    defaultElevation = styles.getDimension(
        0,
        Utils.convertDpToPixels(8).toFloat()
    )
    selectedBackgroundColor = styles.getColor(
        17,
        ContextCompat.getColor(context, R.color.messenger_iap_walkthrough_yellow)
    )
    unselectedBackgroundColor = styles.getColor(
        20,
        Color.TRANSPARENT
    )
    selectedBorderColor = styles.getColor(
        18,
        ContextCompat.getColor(context, R.color.messenger_iap_walkthrough_yellow)
    )
    unselectedBorderColor = styles.getColor(
        21,
        Color.WHITE
    )
    price = styles.getString(15)
    emboldenUnselectedText = styles.getBoolean(
        1, true
    )
    // Placed after selectedBorderColor is read because the stroke uses it. The corner radius is
    // the card's radius minus 3dp.
    binding.subscriptionConstraintRoot.background = createBorderDrawable(
        binding.rootCard.radius - Utils.convertDpToPixels(3)
    )
    textColor = styles.getColor(22, Color.BLACK)
    selectedTextColor = styles.getColor(
        19, Color.WHITE
    )
    // Assigned after all colors are read so the setter applies the right look at construction.
    offerSelected = styles.getBoolean(16, false)

    isAdFree = styles.getBoolean(2, false)
    // Without the ad-free flag, the first check mark and its description line are taken out of the
    // layout.
    if (!isAdFree) {
      binding.checkZero.visibility = View.GONE
      binding.descriptionLineZero.visibility = View.GONE
    }

    // sku is read when the click happens, so the latest setFromSku or clear decides what is
    // passed.
    binding.rootCard.setOnClickListener { sku?.let(onSkuClicked) }
    styles.recycle()
  }

  fun clear() {
    sku = null
  }

  /**
   * Null clears the stored offer but leaves the shown price as it was. An offer without pricing
   * information is still stored and clickable, and its price text is left unchanged.
   */
  fun setFromSku(sku: AugmentedSkuDetails?) {
    if (sku == null) {
      clear()
      return
    }
    this.sku = sku
    sku.pricingInformation?.apply {
      // Only the exact string Yearly picks the yearly format. Any other length is shown per month.
      val isYearly = length == "Yearly"

      val pricePerMonth = pricePerMonth
      // The yearly total is the monthly price times 12. For example, a monthly 5 is shown as a
      // total of 60 after the dollar sign.
      val pricePerYear = pricePerMonth * 12

      price = if (isYearly) {
        "$" + pricePerYear.toString()
      } else {
        "$" + pricePerMonth.toString() + "/month"
      }

    }
  }

  /**
   * Builds a transparent rectangle with a 4dp stroke. The tint set in offerSelected overrides the
   * stroke color.
   */
  private fun createBorderDrawable(cornerRadius: Float): Drawable {
    val drawable = GradientDrawable()
    drawable.shape = GradientDrawable.RECTANGLE
    drawable.color = ColorStateList.valueOf(Color.TRANSPARENT)
    drawable.setStroke(Utils.convertDpToPixels(4), selectedBorderColor)
    drawable.cornerRadius = cornerRadius
    return drawable
  }
}
