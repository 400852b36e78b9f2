/*
 * Lists every language and lifetime product id as a row and prepares a WeChat scan order per row.
 * Each row's click goes to a BuyClickListener holding an ItemOwner with this fragment, the id as
 * both product id and name, and the wx_scan channel. requestPreBuy takes those same fields and
 * builds the order body. It posts the body through PrebuyApi off the main thread and gives the
 * mapped reply to PayQrConsumer on the main thread. Requests join the fragment's disposable, which
 * onDestroyView disposes.
 */
package com.ralnedex.lingoskill.billing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.billing.ui.BuyClickListener
import app.billing.ui.PayQrConsumer
import app.http.api.PrebuyApi
import app.http.api.ProductResponseMapper
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.unity.AndroidDisposable
import com.ralnedex.lingoskill.unity.BillingItemUtil
import com.ralnedex.lingoskill.unity.addTo
import com.tencent.mmkv.MMKV
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

/**
 * Scan-to-pay: a product is pre-ordered, its pay link is shown as a QR code that someone else's
 * WeChat can scan, and the order is polled until it is paid.
 */
class HelpBuyFragment : Fragment() {
    val disposable = AndroidDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_help_buy, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val items = view.findViewById<LinearLayout>(R.id.ll_help_buy_items)
        (BillingItemUtil.getLanguageAllItems() + BillingItemUtil.getLifeTimeAllItems()).forEach { productId ->
            val row = layoutInflater.inflate(R.layout.item_help_buy, items, false) as TextView
            // The raw product id is the row's only text.
            row.text = productId
            row.setOnClickListener(BuyClickListener(ItemOwner(this, productId, productId, CHANNEL)))
            items.addView(row)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposable.dispose()
    }

    /** One product row: what BuyClickListener pre-orders. */
    class ItemOwner(val fragment: HelpBuyFragment, val productId: String, val productName: String, val channel: String)

    companion object {
        const val CHANNEL = "wx_scan"

        fun requestPreBuy(fragment: HelpBuyFragment, productId: String, productName: String, channel: String) {
            // The status line changes only while the view exists. After onDestroyView, view is
            // null and the call is skipped.
            fragment.view?.findViewById<TextView>(R.id.tv_pay_state)?.setText(R.string.help_buy_ordering)
            val api = PrebuyApi()
            val content = JSONObject().apply {
                // With no stored uid the value is null. Android's JSONObject.put treats null as
                // removing the key, so the body then carries no uid.
                put("uid", MMKV.defaultMMKV().decodeString("uid", null))
                put("product_id", productId)
                put("buy_item_name", productName)
                put("from", "androidapp")
                put("channel", channel)
            }.toString()
            // Errors are only printed, and the status line keeps the ordering text.
            api.service.prebuyWxScan(api.buildEncryptedContent(content))
                .map(ProductResponseMapper(api))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PayQrConsumer(fragment, "", channel), Throwable::printStackTrace)
                .addTo(fragment.disposable)
        }
    }
}
