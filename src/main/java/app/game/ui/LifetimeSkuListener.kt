/*
 * Fills in the lifetime purchase option once billing returns SKU details. Only the first SKU in
 * the list is used: its price goes into tv_price_life, tv_price_life_under is hidden, and tapping
 * ll_life_time starts an "inapp" purchase flow for that SKU through the fragment's billing
 * manager.
 */
package app.game.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import cn.lingodeer.plus.R
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import com.ralnedex.lingoskill.ui.BillingFragment

class LifetimeSkuListener(val billingFragment: BillingFragment): SkuDetailsResponseListener {
    override fun onSkuDetailsResponse(resultCode: Int, list: MutableList<SkuDetails>?) {
        if (list != null && list.size > 0) {
            val skuDetails = list[0]
            // If the fragment has no view, the elvis return leaves the method before any view is
            // changed.
            val tv_price_life = (billingFragment.view?.findViewById<View>(R.id.tv_price_life) ?: return) as TextView
            tv_price_life.text = skuDetails.price
            val tv_price_life_under = billingFragment.view?.findViewById<View>(R.id.tv_price_life_under) as TextView
            tv_price_life_under.visibility = View.GONE
            val ll_life_time = billingFragment.view?.findViewById<View>(R.id.ll_life_time) as LinearLayout
            ll_life_time.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Marks a purchase as in progress on the fragment before the flow is launched.
                    billingFragment.isProcessing.set(true)
                    billingFragment.mBillingManager.launchPurchaseFlow(billingFragment.requireActivity(),
                            skuDetails.sku,
                            "inapp")
                }
            })
        }
    }
}
