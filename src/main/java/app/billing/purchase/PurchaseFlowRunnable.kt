/*
 * Launches the Play purchase screen for one SKU. The result comes back through
 * BillingManager.onPurchasesUpdated, because the manager is the client's listener.
 */
package app.billing.purchase

import android.app.Activity
import com.android.billingclient.api.BillingFlowParams

class PurchaseFlowRunnable(
        val manager: BillingManager, val extraSkus: ArrayList<String>?, val sku: String,
        val skuType: String, val activity: Activity) : Runnable {

    override fun run() {
        // Only the first extra SKU is used as the old SKU. BillingManager passes null, so its
        // flows carry no old SKU.
        val oldSkus = if (extraSkus != null && extraSkus.size > 0) {
            extraSkus[0]
        } else {
            null
        }
        val purchaseParams = BillingFlowParams.newBuilder()
                .setSku(sku)
                .setType(skuType)
                .setOldSku(oldSkus)
                .build()
        manager.billingClient!!.launchBillingFlow(activity, purchaseParams)
    }
}
