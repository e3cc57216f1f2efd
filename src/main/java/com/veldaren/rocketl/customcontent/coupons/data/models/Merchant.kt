package com.veldaren.rocketl.customcontent.coupons.data.models

import androidx.room.Entity
import androidx.room.Fts4
import androidx.room.PrimaryKey
import java.io.Serializable

/** One merchant; Serializable so that navigation can carry it to the merchant landing page. */
@Entity(tableName = "merchant_table")
data class Merchant(
    @PrimaryKey val id: String,
    val merchant: String,
    val category: String,
    val website: String?,
    val logo: String?,
    var favorite: Int = 0
) : Serializable

/** Full-text index over the merchant names, kept in step with merchant_table by Room. */
@Fts4(contentEntity = Merchant::class)
@Entity(tableName = "merchant_table_fts")
data class MerchantFts(val id: String, val merchant: String)
