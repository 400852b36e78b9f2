/*
 * Decides membership from billing records in the local database and writes local purchase records
 * into it. A lazily created singleton holds the database. isMember looks up several product ids
 * through getStatus and returns true for the first record that passes isUnexpired.
 * recordLocalPurchase inserts a record that those lookups later find by product id.
 */
package app.billing.purchase

import android.annotation.SuppressLint
import app.verb.quiz.LocalDataDatabase
import com.ralnedex.lingoskill.`object`.BillingStatus
import com.ralnedex.lingoskill.`object`.SubOriginalJson
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.tencent.mmkv.MMKV
import java.text.SimpleDateFormat
import java.util.Date

class BillingStatusManager private constructor() {
    val database: LocalDataDatabase

    val isMember: Boolean
        get() {
            // A debug flag in MMKV makes the result true before any record is checked.
            if (MMKV.defaultMMKV().decodeBool("is_debug_purchase", false)) return true
            var billingStatus = getStatus("basic_member")
            if (isUnexpired(billingStatus)) return true
            billingStatus = getStatus("basic_member_lifetime")
            if (isUnexpired(billingStatus)) return true
            billingStatus = getStatus("lifetime_membership")
            if (isUnexpired(billingStatus)) return true
            // The last lookup uses the product id that PhoneUtil returns for the language stored
            // under keyLanguage, or for -1 when that key is unset.
            billingStatus =
                getStatus(
                    PhoneUtil.getBillingLanguageCode(
                        MMKV.defaultMMKV().decodeLong(
                            "keyLanguage",
                            -1L
                        )
                    )
                )
            return if (isUnexpired(billingStatus)) true else false

        }

    init {
        database = LocalDataDatabase.getInstance()
    }

    /**
     * Any exception from the DAO is swallowed and gives null, which isUnexpired treats as not a
     * member.
     */
    fun getStatus(productId: String): BillingStatus? {
        var billingStatus: BillingStatus? = null
        try {
            billingStatus = database.daoSession.billingStatusDao.load(productId)
        } catch (e: Exception) {
        }

        return billingStatus
    }

    fun clearAll() {
        database.daoSession.billingStatusDao.deleteAll()
    }

    /**
     * Compares the current time in seconds with expired_date_ms parsed as a long. A null record
     * gives false. A non-numeric value makes parseLong throw out of this method and out of
     * isMember.
     */
    fun isUnexpired(billingStatus: BillingStatus?): Boolean {
        System.currentTimeMillis()
        val expiredDateMillis = if (billingStatus != null) billingStatus!!.expired_date_ms else null

        return billingStatus != null && System.currentTimeMillis() / 1000 < java.lang.Long.parseLong(billingStatus!!.expired_date_ms)
    }

    @SuppressLint("SimpleDateFormat")
    fun recordLocalPurchase(json: SubOriginalJson, languageName: String) {
        try {
            val billingStatus = BillingStatus()
            billingStatus.setLanguageName(languageName)
            billingStatus.setProductid(json.getProductId())
            // 365L makes the whole product a Long: 365 * 24 * 3600 * 1000 * 100 =
            // 3,153,600,000,000 ms, which is one hundred 365-day years after the purchase time.
            val expiredTimeMillis = json.getPurchaseTime() + 365L * 3600 * 1000 * 24 * 100// 100 years
            val expired_date_str = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(expiredTimeMillis))
            billingStatus.setExpired_date_str(expired_date_str)
            billingStatus.setExpired_date_ms(expiredTimeMillis.toString())
            billingStatus.setFrom_type("Local")
            // insertOrReplace overwrites an earlier record with the same product id; any failure
            // in this block is printed and swallowed.
            getInstance().database.daoSession.billingStatusDao.insertOrReplace(billingStatus)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    companion object {
        private var instance: BillingStatusManager? = null

        /**
         * The second null check inside the lock stops a thread that waited on the lock from
         * building another instance.
         */
        @JvmStatic
        fun getInstance(): BillingStatusManager {
            if (instance == null) {
                synchronized(BillingStatusManager::class.java) {
                    if (instance == null) {
                        instance = BillingStatusManager()
                    }
                }
            }
            return instance!!
        }
    }
}
