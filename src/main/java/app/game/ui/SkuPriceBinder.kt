/*
 * Fills price slots from a Play sku details reply. A sku's position in the fragment's subItems
 * picks the index into both tvPrices and flSubs, so these lists must line up.
 */
package app.game.ui

import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import com.ralnedex.lingoskill.ui.BillingFragment

/**
 * The subscription products from Play: each price goes into the slot of its sku, and a tap on the slot
 * starts that purchase.
 */
class SkuPriceBinder(
    val billingFragment: BillingFragment,
    val tvPrices: List<AppCompatTextView>,
    val flSubs: List<FrameLayout>
) : SkuDetailsResponseListener {
    override fun onSkuDetailsResponse(resultCode: Int, list: MutableList<SkuDetails>?) {
        // Nothing is bound after a failed query, on a null list, or once the fragment's view is
        // gone.
        if (resultCode != BillingClient.BillingResponse.OK || list == null || billingFragment.view == null) return
        for (skuDetails in list) {
            val index = billingFragment.subItems.indexOf(skuDetails.sku)
            // A sku not listed in subItems has no slot and is skipped.
            if (index < 0) continue
            tvPrices[index].text = skuDetails.price
            flSubs[index].setOnClickListener {
                // The fragment is marked as processing before the purchase flow starts.
                billingFragment.isProcessing.set(true)
                billingFragment.mBillingManager.launchPurchaseFlow(
                    billingFragment.requireActivity(), skuDetails.sku, BillingClient.SkuType.SUBS
                )
            }
        }
    }
}
