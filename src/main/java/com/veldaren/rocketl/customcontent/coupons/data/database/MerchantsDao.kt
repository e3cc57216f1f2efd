/*
 * Queries and updates the merchant table. The raw query feeds the paged merchant lists and updates
 * the lists again when either table changes. The name lookup returns a plain row rather than
 * LiveData, so it must be called off the main thread.
 */
package com.veldaren.rocketl.customcontent.coupons.data.database

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Update
import androidx.sqlite.db.SupportSQLiteQuery
import com.veldaren.rocketl.customcontent.coupons.data.models.Merchant
import com.veldaren.rocketl.customcontent.coupons.data.models.MerchantFts

@Dao
interface MerchantsDao {
    @Update
    fun update(merchant: Merchant)

    /** Runs the repository's letter-tab, favourites and search queries as pages that follow table changes. */
    @RawQuery(observedEntities = [Merchant::class, MerchantFts::class])
    fun getMerchantsByRawQuery(query: SupportSQLiteQuery): DataSource.Factory<Int, Merchant>

    /**
     * Only the first of several rows with the same name is returned.
     */
    @Query("SELECT * FROM merchant_table WHERE merchant = :name LIMIT 1")
    fun getMerchantsByName(name: String): Merchant

    /**
     * Several merchants may share a website, so this returns all of them.
     */
    @Query("SELECT * FROM merchant_table WHERE website = :website")
    fun getMerchantsByWebsite(website: String): LiveData<List<Merchant>>
}
