/*
 * Data-binding setters that the coupon layouts call by attribute name: paged lists for the
 * adapters, visibility, coupon text fields, logos loaded through Glide, the favourite star and the
 * days left. A null coupon or merchant clears the text or image instead of failing.
 */
package com.veldaren.rocketl.customcontent.coupons.ui.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.myhomescreen.weather.R
import com.veldaren.rocketl.customcontent.coupons.data.models.Coupon
import com.veldaren.rocketl.customcontent.coupons.data.models.Merchant
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

/** Hands a page of coupons to the list's adapter; the screen sets the adapter. */
@Suppress("UNCHECKED_CAST")
@BindingAdapter("couponList")
fun bindCouponsRecyclerView(recyclerView: RecyclerView, coupons: PagedList<Coupon>?) {
    (recyclerView.adapter as? PagedListAdapter<Coupon, *>)?.submitList(coupons)
}

/**
 * Search results use the same adapter path as category lists, so the screen must set a
 * PagedListAdapter of coupons on this list too.
 */
@BindingAdapter("searchList")
fun bindSearchRecyclerCiew(recyclerView: RecyclerView, coupons: PagedList<Coupon>?) {
    bindCouponsRecyclerView(recyclerView, coupons)
}

/**
 * GONE rather than INVISIBLE, so a hidden view takes no space.
 */
@BindingAdapter("shouldShow")
fun bindShouldShow(view: View, show: Boolean) {
    view.visibility = if (show) View.VISIBLE else View.GONE
}

@BindingAdapter("couponCode")
fun setCouponCode(textView: TextView, coupon: Coupon?) {
    textView.text = coupon?.code
}

@BindingAdapter("merchantImage")
fun setMerchantImage(imageView: ImageView, merchant: Merchant?) {
    Glide.with(imageView).load(merchant?.logo).into(imageView)
}

@BindingAdapter("couponDealType")
fun setCouponDealType(textView: TextView, coupon: Coupon?) {
    textView.text = coupon?.dealtype
}

/**
 * Only a favorite value of 1 shows the filled star; 0 or a null coupon shows the empty one.
 */
@BindingAdapter("couponFavorite")
fun setCouponFavorite(imageView: ImageView, coupon: Coupon?) {
    imageView.setImageResource(
        if (coupon?.favorite == 1) android.R.drawable.btn_star_big_on else android.R.drawable.btn_star_big_off)
}

@BindingAdapter("couponImage")
fun setCouponImage(imageView: ImageView, coupon: Coupon?) {
    Glide.with(imageView).load(coupon?.logo).into(imageView)
}

/** Whole days from today to the coupon's end date; a past or unreadable date shows nothing. */
@BindingAdapter("remainingDays")
fun setRemainingDays(textView: TextView, coupon: Coupon?) {
    // Parsing a malformed date throws ParseException, so it is caught and the row shows no count.
    // A null coupon also gives a null end.
    val end = try {
        coupon?.let { SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(it.enddate) }
    } catch (e: ParseException) {
        null
    }
    // Today is cut back to local midnight, so both values fall on the start of a day and their
    // difference is a whole number of days.
    val today = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }
    // toDays truncates the difference. An end date three days from today gives 3, today gives 0,
    // and yesterday gives -1. A missing end date also becomes -1.
    val days = end?.let { TimeUnit.MILLISECONDS.toDays(it.time - today.timeInMillis) } ?: -1
    // Any negative count clears the text. Zero still shows, using the plural form for 0.
    textView.text = if (days < 0) null
        else textView.resources.getQuantityString(R.plurals.coupon_days_remaining, days.toInt(), days.toInt())
}

@BindingAdapter("couponRestriction")
fun setCouponRestriction(textView: TextView, coupon: Coupon?) {
    textView.text = coupon?.restriction
}
