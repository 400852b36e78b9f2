/*
 * Turns the server's WeChat order reply into a WeChat pay request. A reply with a non-zero status,
 * or whose deer_sign fails SubscriptionUpFragment.verifyPayResult, returns without further action.
 * Otherwise the order id is stored in MMKV under wx_order_id, and a PayReq built from the nested
 * wxdata goes out through the app's WeChat API.
 */
package app.billing.ui

import com.ralnedex.lingoskill.LingoSkillApplication
import com.ralnedex.lingoskill.http.`object`.LingoResponse
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mmkv.MMKV
import io.reactivex.functions.Consumer
import org.json.JSONObject

internal class WeChatPayConsumer(private val fragment: SubscriptionUpFragment) : Consumer<Any> {
    @Throws(Exception::class)
    override fun accept(o: Any) {
        val dataObjLd = (o as LingoResponse).body
        val dataObj = JSONObject(dataObjLd)
        if (dataObj.getInt("status") != 0) {
            return
        }

        if (!SubscriptionUpFragment.verifyPayResult(fragment, dataObj)) {
            return
        }
        // wxdata holds a JSON-encoded string, so it is parsed a second time, and any missing field
        // throws JSONException out of accept.
        val wxData = JSONObject(dataObj.getString("wxdata"))
        val orderId = dataObj.getString("orderid")
        MMKV.defaultMMKV().encode("wx_order_id", orderId)
        PayReq().apply {
            appId = wxData.getString("appid")
            partnerId = wxData.getString("partnerid")
            prepayId = wxData.getString("prepayid")
            nonceStr = wxData.getString("noncestr")
            timeStamp = wxData.getString("timestamp")
            packageValue = wxData.getString("package")
            sign = wxData.getString("sign")
        }.let(LingoSkillApplication.getWxApi()::sendReq)


        // The wait dialog is dismissed here only after sendReq has returned.
        fragment.loadingDialog?.dismiss()
    }
}
