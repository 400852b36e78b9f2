/*
 * Wraps a Google Play billing client. Construction builds the client with this object as its
 * purchase listener, connects, and then runs a ConnectAndQueryRunnable that loads owned purchases.
 * Work that needs the service goes through executeWhenConnected, which starts a connection and
 * runs the work only on response code 0. Purchases from queries and from the purchase flow both
 * arrive at onPurchasesUpdated. It checks each signature, adds valid ones to the shared purchases
 * list and hands that list to purchasesListener.
 */
package app.billing.purchase

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.ralnedex.lingoskill.AppSettings
import com.ralnedex.lingoskill.LingoSkillApplication
import java.io.IOException

// Google Play的类型
class BillingManager
@JvmOverloads constructor(
        // 购买成功回调
        val purchasesListener: PurchasesListener, val setupListener: SetupListener? = null) : PurchasesUpdatedListener {

    // Built once in init and never reassigned here; the runnables dereference it with !!.
    var billingClient: BillingClient?
    val purchases = ArrayList<Purchase>()
    // Set true on a setup code of 0 and false on disconnect; launchPurchaseFlow reads it to decide
    // whether to connect first.
    var connected = false

    init {
        // The context comes from the application rather than a constructor argument; a null
        // context throws before any client exists.
        val context = LingoSkillApplication.getAppContext()
                ?: throw IllegalArgumentException("Please provide a valid Context.")
        billingClient = BillingClient.newBuilder(context).setListener(this).build()
        executeWhenConnected(ConnectAndQueryRunnable(this))
    }

    // Called by the billing client after a purchase flow and by QueryPurchasesRunnable with code
    // 0. A non-zero code sends nothing to the listener. A null list sends an empty list and leaves
    // purchases untouched. Verified purchases are appended, so the list grows across calls unless
    // the caller clears it first, as QueryPurchasesRunnable does.
    override fun onPurchasesUpdated(responseCode: Int, list: MutableList<Purchase>?) {
        if (responseCode == 0) {
            if (list == null) {
                purchasesListener.onPurchasesLoaded(ArrayList())
                return
            }
            for (purchase in list) {
                val originalJson = purchase.originalJson
                val signature = purchase.signature
                var purchaseValid = false

                if ("BASE64_ENCODED_PUBLIC_KEY_PLACEHOLDER".contains("CONSTRUCT_YOUR")) {
                    throw RuntimeException("Please update your app's public key at: " + "BASE_64_ENCODED_PUBLIC_KEY")
                }
                try {
                    // Checks the signature against the key stored under play.pubkey. An
                    // IOException leaves purchaseValid false, so that purchase is skipped like one
                    // with a bad signature.
                    purchaseValid = Security.verifyPurchase(AppSettings.get("play.pubkey", "BASE64_ENCODED_PUBLIC_KEY_PLACEHOLDER"), originalJson, signature)
                } catch (e: IOException) {
                    val message = "Got an exception trying to validate a purchase: $e"
                }

                if (!purchaseValid) {
                    val message = "Got a purchase: $purchase; but signature is bad. Skipping..."
                    continue
                }

                val message = "Got a verified purchase: $purchase"
                purchases.add(purchase)
            }
            purchasesListener.onPurchasesLoaded(purchases)
        }
    }

    /**
     * Start a purchase flow.
     */
    fun launchPurchaseFlow(activity: Activity, sku: String, skuType: String) {
        // Might need to wait for arbitrary amount of time here for setup to successfully complete.
        val purchaseFlowRequest = PurchaseFlowRunnable(this, null, sku, skuType, activity)
        // A dropped connection sets connected to false, so the flow then waits for a new
        // connection instead of calling a disconnected client.
        if (connected)
            purchaseFlowRequest.run()
        else
            executeWhenConnected(purchaseFlowRequest)
    }

    // Each call starts a new connection with its own listener. setupListener hears every result
    // code, but the runnable runs only on code 0; on any other code it is dropped and never
    // retried.
    fun executeWhenConnected(runnable: Runnable?) {
        val setupFinishedListener = object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResponseCode: Int) {
                setupListener?.onSetupFinished(billingResponseCode)
                if (billingResponseCode == 0) {
                    connected = true
                    runnable?.run()
                }
            }

            override fun onBillingServiceDisconnected() {
                connected = false
            }
        }
        // Connect the billing client to the Play Store billing service
        billingClient!!.startConnection(setupFinishedListener)
    }


    interface PurchasesListener {
        // 成功完成的回调
        fun onPurchasesLoaded(purchases: List<Purchase>)

        fun onPurchasesError()
    }

    interface SetupListener {
        fun onSetupFinished(responseCode: Int)
    }
}
