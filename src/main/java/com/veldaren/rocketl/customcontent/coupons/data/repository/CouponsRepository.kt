/*
 * Builds paged, lifecycle-aware lists of stored coupons by turning each request into SQL and
 * handing it to the DAO. The category, favorite and search requests each build a SimpleSQLiteQuery
 * in a private helper and pass it to getCouponsByRawQuery. The resulting data source factory is
 * wrapped in a LivePagedListBuilder with pages of 20. All three queries exclude coupons whose
 * enddate is not after the current date, while the merchant, id and category lookups call
 * dedicated DAO methods.
 */
package com.veldaren.rocketl.customcontent.coupons.data.repository

import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.sqlite.db.SimpleSQLiteQuery
import com.veldaren.rocketl.customcontent.coupons.data.database.CouponsDao
import com.veldaren.rocketl.customcontent.coupons.data.models.Coupon
import java.util.Locale

class CouponsRepository private constructor(private val couponsDao: CouponsDao) {

    companion object {
        @Volatile
        private var instance: CouponsRepository? = null

        /**
         * Double-checked locking: the volatile read skips the lock once an instance exists, and
         * the second check inside synchronized stops two threads from each creating one. Once the
         * instance is set, the dao passed on later calls is ignored.
         */
        fun getInstance(couponsDao: CouponsDao): CouponsRepository {
            return instance ?: synchronized(this) {
                instance ?: CouponsRepository(couponsDao).also { instance = it }
            }
        }
    }

    fun updateCoupon(coupon: Coupon) {
        couponsDao.update(coupon)
    }

    fun getFavoriteCoupons(): LiveData<PagedList<Coupon>> {
        val dataSourceFactory = couponsDao.getCouponsByRawQuery(getFavoritesQuery())
        val data = LivePagedListBuilder(dataSourceFactory, 20).build()

        return data
    }

    /**
     * Uses the same page size of 20 as the other lists, set through a PagedList.Config instead of
     * the int overload.
     */
    fun searchCoupons(searchTerm: String): LiveData<PagedList<Coupon>> {
        val config = PagedList.Config.Builder()
                .setPageSize(20)
                .build()

        val dataSourceFactory = couponsDao.getCouponsByRawQuery(getSearchQuery(searchTerm))

        return LivePagedListBuilder(dataSourceFactory, config).build()
    }

    fun getCoupons(category: String): LiveData<PagedList<Coupon>> {
        val dataSourceFactory = couponsDao.getCouponsByRawQuery(getCategoryQuery(category))

        return LivePagedListBuilder(dataSourceFactory, 20).build()
    }

    fun getCouponById(couponId: String): LiveData<Coupon> {
        return couponsDao.getCouponById(couponId)
    }

    fun getMerchantCoupons(merchantId: String): LiveData<PagedList<Coupon>> {
        val dataSourceFactory = couponsDao.getCouponsForMerchant(merchantId)

        return LivePagedListBuilder(dataSourceFactory, 20).build()
    }

    fun getCouponCategories(): LiveData<List<String>> = couponsDao.getCouponCategories()

    /**
     * Example: "Food" becomes "food" and is bound to the single placeholder. "ALL" also lowercases
     * to "all", which binds nothing and lists every unexpired coupon with the latest start date
     * first.
     */
    private fun getCategoryQuery(category: String): SimpleSQLiteQuery {
        val cat = category.toLowerCase(Locale.US)
        val bindArgs = mutableListOf<Any>()

        val query = StringBuilder()
        query.append("SELECT * FROM coupon_table ")

        when (cat) {
            "all" -> {
                query.append("WHERE enddate > date('now')")
                query.append("ORDER BY startdate DESC")
            }

            else -> {
                // Category is bound as an argument rather than concatenated into the SQL
                query.append("WHERE category = ? AND enddate > date('now')")
                bindArgs.add(cat)
            }
        }

        return SimpleSQLiteQuery(query.toString(), bindArgs.toTypedArray())
    }

    private fun getFavoritesQuery(): SimpleSQLiteQuery {
        val query = StringBuilder()
                .append("SELECT * FROM coupon_table WHERE favorite = 1 AND enddate > date('now')")

        return SimpleSQLiteQuery(query.toString())
    }

    private fun getSearchQuery(searchTerm: String): SimpleSQLiteQuery {
        // Keep only letters, digits, apostrophes, dots and spaces, then escape apostrophes for the MATCH literal
        val searchTermFiltered = searchTerm.filter { it.toString().matches("[A-Za-z0-9'. ]".toRegex()) }.replace("'", "''")

        // Example: "50% off!" keeps "50 off", and "Joe's" becomes "Joe''s". The latter gives MATCH
        // '*Joe''s*' against the offer column of the full-text table, which is joined to
        // coupon_table on id.
        val query = StringBuilder()
                .append("WHERE coupon_table_fts.offer MATCH '*$searchTermFiltered*' AND coupon_table.enddate > date('now')")
        val searchQuery = SimpleSQLiteQuery("SELECT * FROM coupon_table JOIN coupon_table_fts ON coupon_table.id == coupon_table_fts.id $query")
        return searchQuery
    }
}
