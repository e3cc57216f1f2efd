package com.veldaren.rocketl.customcontent.coupons.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView

/** The card that frames a coupon, a coupon ad or the coupon code. */
class MaskedCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr)
