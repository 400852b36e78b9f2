/*
 * Asks the billing client asynchronously for details of the given SKUs of one type. It passes the
 * response code and list unchanged to the optional listener.
 */
package app.billing.purchase

import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener

class QuerySkuDetailsRunnable(val manager: BillingManager, val skus: List<String>, val skuType: String, val listener: SkuDetailsResponseListener?) : Runnable {

    override fun run() {
        // Copies skus into a mutable ArrayList for setSkusList.
        val skuList = ArrayList(skus)
        val internalListener = object : SkuDetailsResponseListener {
            override fun onSkuDetailsResponse(responseCode: Int, skuDetailsList: MutableList<SkuDetails>?) {
                // With a null listener the response is discarded.
                listener?.onSkuDetailsResponse(responseCode, skuDetailsList)
            }
        }
        val params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(skuType).build()
        // No connection check is made here; billingClient must be non-null or !! throws.
        manager.billingClient!!.querySkuDetailsAsync(params, internalListener)
    }
}
