package app.billing.purchase

import android.text.TextUtils
import c.d.a.a.c_2
import c.d.a.a.h
import c.d.a.a.i
import c.d.a.a.o_2
import c.d.a.a.p_2

class QuerySkuDetailsRunnable(val manager: BillingManager, val skus: List<String>, val skuType: String, val listener: p_2?) : Runnable {

    override fun run() {
        val skuList = ArrayList(skus)
        val internalListener = object : p_2 {
            override fun a(responseCode: Int, skuDetailsList: List<o_2>?) {
                listener?.a(responseCode, skuDetailsList)
            }
        }
        val billingClient = manager.billingClient!! as c_2
        if (!billingClient.a()) {
            internalListener.a(-1, null)
        } else if (TextUtils.isEmpty(skuType)) {
            c.d.a.b.a.c("BillingClient", "Please fix the input params. SKU type can't be empty.")
            internalListener.a(5, null)
        } else {
            billingClient.a(h(billingClient, skuType, skuList, internalListener), 30000L, i(billingClient, internalListener))
        }
    }
}
