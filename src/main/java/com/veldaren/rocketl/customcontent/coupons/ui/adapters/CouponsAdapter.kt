/*
 * Shows paged coupons with native ad rows mixed in. Coupon pages go through this class's own
 * AsyncPagedListDiffer rather than the base class's, because ad rows shift adapter positions away
 * from list positions. Each list change therefore triggers a full refresh rather than a
 * position-precise notify. Row positions and coupon indices are converted with the same arithmetic
 * in getItemViewType and onBindViewHolder, so the two must stay in step. Ads come from
 * setNativeAds; only AdpAdUnit entries are kept.
 */
package com.veldaren.rocketl.customcontent.coupons.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.paging.AsyncPagedListDiffer
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import com.veldaren.rocketl.ads.AdUnit
import com.veldaren.rocketl.ads.AdpAdUnit
import com.veldaren.rocketl.customcontent.coupons.data.models.Coupon
import com.veldaren.rocketl.customcontent.coupons.ui.clicklisteners.AdpNativeAdClickListener
import com.veldaren.rocketl.customcontent.coupons.ui.clicklisteners.CouponClickListener
import com.veldaren.rocketl.customcontent.coupons.ui.clicklisteners.FavoriteCouponClickListener
import com.veldaren.rocketl.databinding.ItemCouponAdpAdBinding
import com.veldaren.rocketl.databinding.ItemCouponBinding

/**
 * The paged coupon rows of a coupon page, with a native ad row after every AD_EVERY coupons while
 * ads last. The pages are diffed here (not by the base class) since ad rows shift their positions.
 */
class CouponsAdapter(
    private val couponClickListener: CouponClickListener,
    private val favoriteClickListener: FavoriteCouponClickListener,
    private val adClickListener: AdpNativeAdClickListener
) : PagedListAdapter<Coupon, RecyclerView.ViewHolder>(DIFF) {

    /**
     * Diff positions count coupons only and do not match adapter rows once ads are inserted, so
     * every callback refreshes the whole list.
     */
    private val differ = AsyncPagedListDiffer(object : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) = notifyDataSetChanged()
        override fun onRemoved(position: Int, count: Int) = notifyDataSetChanged()
        override fun onMoved(fromPosition: Int, toPosition: Int) = notifyDataSetChanged()
        override fun onChanged(position: Int, count: Int, payload: Any?) = notifyDataSetChanged()
    }, AsyncDifferConfig.Builder(DIFF).build())

    /**
     * Replaced, not merged, on each setNativeAds call.
     */
    private var ads: List<AdpAdUnit> = emptyList()

    /**
     * A null list clears the ads. Other AdUnit kinds are dropped because the ad row binds only
     * AdpAdUnit.
     */
    fun setNativeAds(ads: List<AdUnit>?) {
        this.ads = ads.orEmpty().filterIsInstance<AdpAdUnit>()
        notifyDataSetChanged()
    }

    /**
     * Overriding both submitList and getCurrentList sends all paging through the differ above, so
     * the base class's differ stays empty.
     */
    override fun submitList(pagedList: PagedList<Coupon>?) = differ.submitList(pagedList)

    override fun getCurrentList(): PagedList<Coupon>? = differ.currentList

    /**
     * An ad needs a full group of AD_EVERY coupons before it. With 10 coupons and 3 ads, this
     * gives min(3, 10 / 4) = 2 ads, so 12 rows.
     */
    private fun adsShown() = minOf(ads.size, differ.itemCount / AD_EVERY)

    override fun getItemCount() = differ.itemCount + adsShown()

    /**
     * Each group of AD_EVERY + 1 rows ends in an ad while ads last. With 2 ads shown, rows 4 and 9
     * are ads. Row 14 is a coupon, because 14 / 5 = 2 is not below 2.
     */
    override fun getItemViewType(position: Int) =
        if (position % (AD_EVERY + 1) == AD_EVERY && position / (AD_EVERY + 1) < adsShown()) TYPE_AD else TYPE_COUPON

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = if (viewType == TYPE_AD) ItemCouponAdpAdBinding.inflate(inflater, parent, false)
            else ItemCouponBinding.inflate(inflater, parent, false)
        return object : RecyclerView.ViewHolder(binding.root) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = DataBindingUtil.getBinding<ViewDataBinding>(holder.itemView)
        if (binding is ItemCouponAdpAdBinding) {
            // The ad index is the row's group number; row 9 uses ads[1].
            binding.setNativeAd(ads[position / (AD_EVERY + 1)])
            binding.setClickListener(adClickListener)
        } else if (binding is ItemCouponBinding) {
            // Subtracts the ads above the row, capped at adsShown. With 2 ads, row 5 gives coupon
            // 4 and row 11 gives 11 - 2 = 9. getItem can return null for a placeholder and also
            // triggers loading of nearby pages.
            binding.setCoupon(differ.getItem(position - minOf(position / (AD_EVERY + 1), adsShown())))
            binding.setCouponClickListener(couponClickListener)
            binding.setFavoriteClickListener(favoriteClickListener)
        }
        // Binds at once, so a recycled row never shows the previous item's data for a frame.
        binding?.executePendingBindings()
    }

    companion object {
        /**
         * Public, so other code can use the same spacing.
         */
        const val AD_EVERY = 4
        private const val TYPE_COUPON = 0
        private const val TYPE_AD = 1

        /** A reloaded page brings new rows (a favourite changes one in place), so contents are rebound. */
        private val DIFF = object : DiffUtil.ItemCallback<Coupon>() {
            override fun areItemsTheSame(oldItem: Coupon, newItem: Coupon) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Coupon, newItem: Coupon) = oldItem === newItem
        }
    }
}
