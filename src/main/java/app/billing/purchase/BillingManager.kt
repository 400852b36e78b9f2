package app.billing.purchase

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import c.d.a.a.b
import c.d.a.a.c_2
import c.d.a.a.k
import c.d.a.a.m
import c.d.a.a.n
import com.ralnedex.lingoskill.LingoSkillApplication
import java.io.IOException

// Google Play的类型
class BillingManager
@JvmOverloads constructor(
        // 购买成功回调
        val purchasesListener: PurchasesListener, val setupListener: SetupListener? = null) : n {

    var billingClient: b?
    val purchases = ArrayList<m>()
    var connected = false

    init {
        val context = LingoSkillApplication.getAppContext()
                ?: throw IllegalArgumentException("Please provide a valid Context.")
        billingClient = c_2(context, 0, 0, this)
        executeWhenConnected(ConnectAndQueryRunnable(this))
    }

    override fun a(responseCode: Int, list: MutableList<out m>?) {
        if (responseCode == 0) {
            if (list == null) {
                purchasesListener.onPurchasesLoaded(ArrayList())
                return
            }
            for (purchase in list) {
                val originalJson = purchase.a_4
                val signature = purchase.b
                var purchaseValid = false

                if ("BASE64_ENCODED_PUBLIC_KEY_PLACEHOLDER".contains("CONSTRUCT_YOUR")) {
                    throw RuntimeException("Please update your app's public key at: " + "BASE_64_ENCODED_PUBLIC_KEY")
                }
                try {
                    purchaseValid = Security.verifyPurchase("BASE64_ENCODED_PUBLIC_KEY_PLACEHOLDER", originalJson, signature)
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
        if (connected)
            purchaseFlowRequest.run()
        else
            executeWhenConnected(purchaseFlowRequest)
    }

    fun executeWhenConnected(runnable: Runnable?) {
        val setupFinishedListener = object : k {
            override fun a(billingResponseCode: Int) {
                setupListener?.onSetupFinished(billingResponseCode)
                if (billingResponseCode == 0) {
                    connected = true
                    runnable?.run()
                }
            }

            override fun a() {
                connected = false
            }
        }
        // Connect the billing client to the Play Store billing service
        val client = billingClient!! as c_2
        if (client.a()) {
            c.d.a.b.a.b("BillingClient", "Service connection is valid. No need to re-initialize.")
            setupFinishedListener.a(0)
        } else {
            val clientState = client.a_4
            if (clientState == 1) {
                c.d.a.b.a.c("BillingClient", "Client is already in the process of connecting to billing service.")
                setupFinishedListener.a(5)
            } else if (clientState == 3) {
                c.d.a.b.a.c("BillingClient",
                        "Client was already closed and can't be reused. Please create another instance.")
                setupFinishedListener.a(5)
            } else {
                client.a_4 = 1
                val broadcastManager = client.c_4
                val receiver = broadcastManager.b
                val receiverContext = broadcastManager.a_4
                val filter = IntentFilter("com.android.vending.billing.PURCHASES_UPDATED")
                if (!receiver.b) {
                    receiverContext.registerReceiver(broadcastManager.b, filter)
                    receiver.b = true
                }
                c.d.a.b.a.b("BillingClient", "Starting in-app billing setup.")
                client.h = client.d(setupFinishedListener, null)
                val intent = Intent("com.android.vending.billing.InAppBillingService.BIND")
                intent.setPackage("com.android.vending")
                val list = client.d_3.packageManager.queryIntentServices(intent, 0)
                if (list != null && !list.isEmpty()) {
                    val serviceInfo = list[0].serviceInfo
                    if (serviceInfo != null) {
                        val packageName = serviceInfo.packageName
                        val name = serviceInfo.name
                        if ("com.android.vending" == packageName && name != null) {
                            val component = ComponentName(packageName, name)
                            val explicitIntent = Intent(intent)
                            explicitIntent.component = component
                            explicitIntent.putExtra("libraryVersion", "1.2.2")
                            if (client.d_3.bindService(explicitIntent, client.h, 1)) {
                                return
                            }
                        }
                    }
                }
                client.a_4 = 0
                setupFinishedListener.a(3)
            }
        }
    }


    interface PurchasesListener {
        // 成功完成的回调
        fun onPurchasesLoaded(purchases: List<m>)

        fun onPurchasesError()
    }

    interface SetupListener {
        fun onSetupFinished(responseCode: Int)
    }
}
