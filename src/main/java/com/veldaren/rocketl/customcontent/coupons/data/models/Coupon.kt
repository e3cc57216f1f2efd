package com.veldaren.rocketl.customcontent.coupons.data.models

import androidx.room.Entity
import androidx.room.Fts4
import androidx.room.PrimaryKey

/**
 * One coupon. Dates are text in yyyy-MM-dd form, so SQL compares them with date('now') and
 * DealsService parses them. Categories are stored in lower case, as the queries bind them.
 */
@Entity(tableName = "coupon_table")
data class Coupon(
    @PrimaryKey val id: String,
    val merchant: String,
    val category: String,
    val offer: String,
    val dealtype: String?,
    val code: String?,
    val restriction: String?,
    val logo: String?,
    val url: String?,
    val startdate: String,
    val enddate: String,
    var favorite: Int = 0
)

/** Full-text index over the coupon offers, kept in step with coupon_table by Room. */
@Fts4(contentEntity = Coupon::class)
@Entity(tableName = "coupon_table_fts")
data class CouponFts(val id: String, val offer: String)
