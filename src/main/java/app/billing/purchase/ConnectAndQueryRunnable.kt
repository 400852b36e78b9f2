package app.billing.purchase

class ConnectAndQueryRunnable(val billingManager: BillingManager) : Runnable {

    override fun run() {
        billingManager.purchasesListener.onPurchasesError()
        val queryRequestRunnable = QueryPurchasesRunnable(billingManager)
        if (billingManager.connected) {
            // We are connected - we can go ahead and query purchases.
            queryRequestRunnable.run()
        } else {
            // We're not connected yet - retry later.
            billingManager.executeWhenConnected(queryRequestRunnable)
        }
    }
}
