package app.billing.purchase

import c.d.a.a.c_2

class QueryPurchasesRunnable(val manager: BillingManager) : Runnable {

    override fun run() {
        System.currentTimeMillis()
        if (manager.billingClient == null) {
            return
        }
        val purchaseResult = manager.billingClient!!.a("inapp")
        System.currentTimeMillis()
        val client = manager.billingClient!! as c_2
        // If there are subscriptions supported, we add subscription rows as well
        // 如果支持订阅，我们也添加订阅行
        if (client.a() && client.i) {
            val subscriptionResult = manager.billingClient!!.a("subs")
            System.currentTimeMillis()
            subscriptionResult.a?.size

            if (subscriptionResult.b == 0 && subscriptionResult.a != null) {
                purchaseResult.a.addAll(subscriptionResult.a)
            }
        } else {
            purchaseResult.b
        }
        if (manager.billingClient != null && purchaseResult.b == 0) {
            manager.purchases.clear()

            manager.a(0, purchaseResult.a)
        }
    }
}
