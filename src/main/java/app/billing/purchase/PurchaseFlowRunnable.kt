package app.billing.purchase

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import c.d.a.a.c_2
import c.d.a.a.d
import c.d.a.a.e
import c.d.a.a.f
import c.d.a.a.l
import com.android.billingclient.api.ProxyBillingActivity
import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class PurchaseFlowRunnable(
        val manager: BillingManager, val extraSkus: ArrayList<String>?, val sku: String,
        val skuType: String, val activity: Activity) : Runnable {

    override fun run() {
        val oldSkus = if (extraSkus != null && extraSkus.size > 0) {
            extraSkus[0]
        } else {
            null
        }
        val purchaseParams = l()
        purchaseParams.a = sku
        purchaseParams.b = skuType
        purchaseParams.c = null
        purchaseParams.d = oldSkus
        purchaseParams.e = null
        purchaseParams.f = false
        purchaseParams.g = 0
        val client = manager.billingClient!! as c_2

        if (!client.a()) {
            client.a(-1)
        } else {
            var skuType1 = purchaseParams.b
            val oldSkuDetails = purchaseParams.c
            if (oldSkuDetails != null) {
                skuType1 = oldSkuDetails.b.optString("type")
            }
            var newSku = purchaseParams.a
            if (oldSkuDetails != null) {
                newSku = oldSkuDetails.c()
            }
            val rewardToken: String?
            val isRewardedSku: Boolean
            if (oldSkuDetails != null && oldSkuDetails.b.has("rewardToken")) {
                rewardToken = oldSkuDetails.b.optString("rewardToken")
                isRewardedSku = true
            } else {
                rewardToken = null
                isRewardedSku = false
            }
            if (newSku == null) {
                c.d.a.b.a.c("BillingClient", "Please fix the input params. SKU can't be null.")
                client.a(5)
            } else if (skuType1 == null) {
                c.d.a.b.a.c("BillingClient", "Please fix the input params. SkuType can't be null.")
                client.a(5)
            } else if (skuType1 == "subs" && !client.i) {
                c.d.a.b.a.c("BillingClient", "Current client doesn't support subscriptions.")
                client.a(-2)
            } else {
                val hasOldSku = purchaseParams.d != null
                if (hasOldSku && !client.j) {
                    c.d.a.b.a.c("BillingClient", "Current client doesn't support subscriptions update.")
                    client.a(-2)
                } else if ((purchaseParams.f || purchaseParams.e != null || purchaseParams.g != 0) && !client.k) {
                    c.d.a.b.a.c("BillingClient", "Current client doesn't support extra params for buy intent.")
                    client.a(-2)
                } else if (isRewardedSku && !client.k) {
                    c.d.a.b.a.c("BillingClient", "Current client doesn't support extra params for buy intent.")
                    client.a(-2)
                } else {
                    c.d.a.b.a.b("BillingClient", "Constructing buy intent for $newSku, item type: $skuType1")
                    val future: Future<*>
                    if (client.k) {
                        val extraParams = Bundle()
                        if (purchaseParams.g != 0) {
                            extraParams.putInt("prorationMode", purchaseParams.g)
                        }
                        if (purchaseParams.e != null) {
                            extraParams.putString("accountId", purchaseParams.e)
                        }
                        if (purchaseParams.f) {
                            extraParams.putBoolean("vr", true)
                        }
                        if (purchaseParams.d != null) {
                            extraParams.putStringArrayList("skusToReplace", ArrayList(listOf(purchaseParams.d)))
                        }
                        extraParams.putString("libraryVersion", "1.2.2")
                        if (isRewardedSku) {
                            extraParams.putString("rewardToken", rewardToken)
                            if (client.e != 0) {
                                extraParams.putInt("childDirected", client.e)
                            }
                            if (client.f != 0) {
                                extraParams.putInt("underAgeOfConsent", client.f)
                            }
                        }
                        val apiVersion = if (purchaseParams.f) 7 else 6
                        future = client.a(d(client, apiVersion, newSku, skuType1, extraParams), 5000L, null)
                    } else {
                        future = if (hasOldSku) {
                            client.a(e(client, purchaseParams, newSku), 5000L, null)
                        } else {
                            client.a(f(client, newSku, skuType1), 5000L, null)
                        }
                    }
                    try {
                        val buyIntentBundle = future.get(5000L, TimeUnit.MILLISECONDS) as Bundle?
                        val responseCode1 = c.d.a.b.a.a(buyIntentBundle, "BillingClient")
                        val intent: Intent
                        if (responseCode1 != 0) {
                            client.a(responseCode1)
                        } else {
                            intent = Intent(activity, ProxyBillingActivity::class.java)
                            intent.putExtra("result_receiver", client.n)
                            intent.putExtra("BUY_INTENT", buyIntentBundle!!.getParcelable<PendingIntent>("BUY_INTENT"))
                            activity.startActivity(intent)
                        }
                    } catch (e: TimeoutException) {
                        client.a(-3)
                    } catch (e: CancellationException) {
                        client.a(-3)
                    } catch (e: Exception) {
                        client.a(-1)
                    }

                }
            }
        }
    }
}
