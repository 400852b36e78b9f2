/*
 * Reads owned in-app purchases from the billing client synchronously, adds subscriptions where the
 * client supports them, and replays the merged list through BillingManager.onPurchasesUpdated.
 * That way every entry goes through the same signature check.
 */
package app.billing.purchase

import com.android.billingclient.api.BillingClient

class QueryPurchasesRunnable(val manager: BillingManager) : Runnable {

    override fun run() {
        System.currentTimeMillis()
        if (manager.billingClient == null) {
            return
        }
        val purchaseResult = manager.billingClient!!.queryPurchases(BillingClient.SkuType.INAPP)
        System.currentTimeMillis()
        val client = manager.billingClient!!
        // If there are subscriptions supported, we add subscription rows as well
        // 如果支持订阅，我们也添加订阅行
        if (client.isReady && client.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS) == BillingClient.BillingResponse.OK) {
            val subscriptionResult = manager.billingClient!!.queryPurchases(BillingClient.SkuType.SUBS)
            System.currentTimeMillis()
            subscriptionResult.purchasesList?.size

            // Subscriptions join the in-app list only when their query returns 0 and a non-null
            // list.
            if (subscriptionResult.responseCode == 0 && subscriptionResult.purchasesList != null) {
                purchaseResult.purchasesList.addAll(subscriptionResult.purchasesList)
            }
        } else {
            purchaseResult.responseCode
        }
        // If the in-app query failed, nothing is delivered, including any subscriptions already
        // merged. The shared list is cleared first so that the replay replaces earlier purchases
        // instead of appending to them.
        if (manager.billingClient != null && purchaseResult.responseCode == 0) {
            manager.purchases.clear()

            manager.onPurchasesUpdated(0, purchaseResult.purchasesList)
        }
    }
}
