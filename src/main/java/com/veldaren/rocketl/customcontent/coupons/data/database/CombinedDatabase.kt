/*
 * Keeps one Room database per process for the coupon and merchant tables and their full-text
 * indexes, and hands out its two DAOs. getInstance builds the database only on the first call: it
 * copies the shipped asset database, then reuses the same instance afterwards. The double-checked
 * lock, with the volatile field, stops two threads from each building a copy. The application
 * context is used so that the lasting instance holds no activity. A schema version change with no
 * migration rebuilds the tables, so stored favourites are not carried over.
 */
package com.veldaren.rocketl.customcontent.coupons.data.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.veldaren.rocketl.customcontent.coupons.data.models.Coupon
import com.veldaren.rocketl.customcontent.coupons.data.models.CouponFts
import com.veldaren.rocketl.customcontent.coupons.data.models.Merchant
import com.veldaren.rocketl.customcontent.coupons.data.models.MerchantFts

/** The coupons and merchants store, one per process; it starts from the coupons the app ships. */
@Database(
    entities = [Coupon::class, CouponFts::class, Merchant::class, MerchantFts::class],
    version = 1,
    exportSchema = false
)
abstract class CombinedDatabase : RoomDatabase() {
    abstract val couponsDao: CouponsDao
    abstract val merchantsDao: MerchantsDao

    companion object {
        @Volatile
        private var instance: CombinedDatabase? = null

        fun getInstance(context: Context): CombinedDatabase {
            return instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(context.applicationContext,
                    CombinedDatabase::class.java, "combined_database")
                    .createFromAsset("databases/combined_database.db")
                    .fallbackToDestructiveMigration()
                    .build()
                    .also { instance = it }
            }
        }
    }
}
