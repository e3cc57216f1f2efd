/*
 * Serves merchant lists from the DAO, paging raw-query results 30 rows at a time as LiveData. The
 * tab view combines a category with a first-character filter, search runs a full-text MATCH on
 * merchant names, and favorites selects rows flagged favorite = 1. Each of these views gets its
 * SimpleSQLiteQuery from a private helper, which getMerchantsByRawQuery then runs. Name and
 * website lookups and updates call the DAO directly; getMerchantsByName returns a Merchant rather
 * than LiveData, so its query completes within the call.
 */
package com.veldaren.rocketl.customcontent.coupons.data.repository

import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.sqlite.db.SimpleSQLiteQuery
import com.veldaren.rocketl.customcontent.coupons.data.database.MerchantsDao
import com.veldaren.rocketl.customcontent.coupons.data.models.Merchant
import java.util.Locale

class MerchantsRepository private constructor(private val merchantsDao: MerchantsDao) {

    companion object {
        @Volatile
        private var instance: MerchantsRepository? = null

        fun getInstance(merchantsDao: MerchantsDao): MerchantsRepository {
            return instance ?: synchronized(this) {
                instance ?: MerchantsRepository(merchantsDao).also { instance = it }
            }
        }
    }

    fun updateMerchant(merchant: Merchant) {
        merchantsDao.update(merchant)
    }

    /**
     * filter is a single character, either a name prefix or '#' for names starting with a digit. A
     * category of "all", in any case, drops the category test.
     */
    fun getMerchantsByTabFilteredCategory(category: String, filter: Char): LiveData<PagedList<Merchant>> {
        val dataSourceFactory = merchantsDao.getMerchantsByRawQuery(getFilteredMerchantsQuery(category, filter))
        val data = LivePagedListBuilder(dataSourceFactory, 30).build()

        return data
    }

    fun searchMerchantByName(searchTerm: String): LiveData<PagedList<Merchant>> {
        val dataSourceFactory = merchantsDao.getMerchantsByRawQuery(getMerchantSearchQuery(searchTerm))

        return LivePagedListBuilder(dataSourceFactory, 30).build()
    }

    fun getMerchantsByName(name: String): Merchant {
        return merchantsDao.getMerchantsByName(name)
    }

    fun getMerchantsByWebsite(website: String): LiveData<List<Merchant>> {
        return merchantsDao.getMerchantsByWebsite(website)
    }

    fun getFavoriteMerchants(): LiveData<PagedList<Merchant>> {
        val dataSourceFactory = merchantsDao.getMerchantsByRawQuery(getFavoritesQuery())

        return LivePagedListBuilder(dataSourceFactory, 30).build()
    }

    private fun getFavoritesQuery(): SimpleSQLiteQuery {
        val query = StringBuilder()
                .append("SELECT * FROM merchant_table WHERE favorite = 1")

        return SimpleSQLiteQuery(query.toString())
    }

    /**
     * Example: "joe's" is capitalized to "Joe's", filtered, and has its apostrophe doubled, giving
     * MATCH '*Joe''s*'. A character outside the allowed set, such as '&', is removed rather than
     * escaped.
     */
    private fun getMerchantSearchQuery(searchTerm: String): SimpleSQLiteQuery {
        val filter = searchTerm.capitalize()
        // Keep only letters, digits, apostrophes, dots and spaces, then escape apostrophes for the MATCH literal
        val searchTermFiltered = filter.filter { it.toString().matches("[A-Za-z0-9'. ]".toRegex()) }.replace("'", "''")
        val query = "SELECT * FROM merchant_table JOIN merchant_table_fts ON merchant_table.id == merchant_table_fts.id WHERE merchant_table_fts.merchant MATCH '*$searchTermFiltered*'"

        return SimpleSQLiteQuery("$query")
    }

    /**
     * Example: category "Food" with filter 'b' builds the category form and binds ["food", "b%",
     * "B%"]. The category is added before the two patterns because bind arguments fill the ? marks
     * in order. With "all", only the two patterns are bound.
     */
    private fun getFilteredMerchantsQuery(category: String, filter: Char): SimpleSQLiteQuery {
        val merchantQuery = StringBuilder()
        val bindArgs = mutableListOf<Any>()
        val cat = category.toLowerCase(Locale.US)

        // '#' selects merchants whose names start with a digit
        when {
            filter != '#' -> {
                // Binding both the lower and upper case prefix means the match does not depend on
                // how LIKE treats case.
                val first = filter.toString().toLowerCase(Locale.US)
                val second = filter.toString().toUpperCase(Locale.US)

                when (cat) {
                    "all" -> merchantQuery.append("SELECT * FROM merchant_table WHERE merchant LIKE ? OR merchant LIKE ?")

                    else -> {
                        merchantQuery.append("SELECT * FROM merchant_table WHERE category = ? AND merchant IN (SELECT merchant FROM merchant_table WHERE merchant LIKE ? OR merchant LIKE ?)")
                        bindArgs.add(cat)
                    }
                }
                bindArgs.add("$first%")
                bindArgs.add("$second%")
            }
            else -> {
                // The ten digit prefixes are literals and need no binding, so only a category
                // other than "all" adds an argument here.
                when (cat) {
                    "all" -> merchantQuery.append("SELECT * FROM merchant_table WHERE merchant LIKE '0%' OR merchant LIKE '1%' OR merchant LIKE '2%' OR merchant LIKE '3%' OR merchant LIKE '4%' OR merchant LIKE '5%' OR merchant LIKE '6%' OR merchant LIKE '7%' OR merchant LIKE '8%' OR merchant LIKE '9%'")

                    else -> {
                        merchantQuery.append("SELECT * FROM merchant_table WHERE category = ? AND merchant IN (SELECT merchant FROM merchant_table WHERE merchant LIKE '0%' OR merchant LIKE '1%' OR merchant LIKE '2%' OR merchant LIKE '3%' OR merchant LIKE '4%' OR merchant LIKE '5%' OR merchant LIKE '6%' OR merchant LIKE '7%' OR merchant LIKE '8%' OR merchant LIKE '9%')")
                        bindArgs.add(cat)
                    }
                }
            }
        }

        // With '#' and "all" the argument array is empty, matching a query that has no
        // placeholders.
        return SimpleSQLiteQuery(merchantQuery.toString(), bindArgs.toTypedArray())
    }
}
