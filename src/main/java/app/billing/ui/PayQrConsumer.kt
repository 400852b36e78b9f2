/*
 * Handles the server reply to a QR-code payment request for HelpBuyFragment. The body is parsed as
 * JSON, and only status 0 goes on. In that case QrCodeCallable runs on an io thread with the
 * reply's code_url, and its result reaches OrderSuccessConsumer on the main thread. The
 * subscription is tied to the fragment's disposable.
 */
package app.billing.ui

import com.google.gson.JsonParser
import com.ralnedex.lingoskill.billing.HelpBuyFragment
import com.ralnedex.lingoskill.http.`object`.LingoResponse
import com.ralnedex.lingoskill.unity.addTo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

internal class PayQrConsumer(val fragment: HelpBuyFragment,
                             val orderId: String,
                             val payChannel: String
) : Consumer<Any> {
    override fun accept(t: Any) {
        val result = (t as LingoResponse).body
        val data = JsonParser.parseString(result).asJsonObject
        data["status"].asInt.let {
            if (it == 0) {
                // This local value shadows the constructor's orderId, so OrderSuccessConsumer
                // receives the order id from the server reply.
                val orderId = data["orderid"].asString
                val codeUrl = data["code_url"].asString
                Observable.fromCallable(QrCodeCallable(codeUrl, this))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(OrderSuccessConsumer(orderId, this))
                        .addTo(fragment.disposable)
            }
        }
    }
}
