package com.veldaren.rocketl.customcontent.coupons.data.database

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Update
import androidx.sqlite.db.SupportSQLiteQuery
import com.veldaren.rocketl.customcontent.coupons.data.models.Coupon
import com.veldaren.rocketl.customcontent.coupons.data.models.CouponFts

@Dao
interface CouponsDao {
    @Update
    fun update(coupon: Coupon)

    /** Runs the repository's category, favourites and search queries as pages that follow table changes. */
    @RawQuery(observedEntities = [Coupon::class, CouponFts::class])
    fun getCouponsByRawQuery(query: SupportSQLiteQuery): DataSource.Factory<Int, Coupon>

    @Query("SELECT * FROM coupon_table WHERE id = :couponId")
    fun getCouponById(couponId: String): LiveData<Coupon>

    /** The merchant's current coupons, newest first; merchant is the merchant's name. */
    @Query("SELECT * FROM coupon_table WHERE merchant = :merchant AND enddate > date('now') ORDER BY startdate DESC")
    fun getCouponsForMerchant(merchant: String): DataSource.Factory<Int, Coupon>

    @Query("SELECT DISTINCT category FROM coupon_table WHERE enddate > date('now') ORDER BY category")
    fun getCouponCategories(): LiveData<List<String>>
}
