/*
 * Shows the drawn QR bitmap with a scan prompt, then starts a status poll on the io scheduler.
 * Each reply becomes true only when its status is 0, and the answer text is set on the main
 * thread. The subscription goes into the fragment's disposable, so disposing that container stops
 * the polling.
 */
package app.billing.ui

import android.graphics.Bitmap
import android.widget.ImageView
import android.widget.TextView
import app.http.api.WechatPayApi
import app.http.api.WechatResponseMapper
import cn.lingodeer.plus.R
import com.ralnedex.lingoskill.http.`object`.LingoResponse
import com.ralnedex.lingoskill.unity.addTo
import com.tencent.mmkv.MMKV
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import retrofit2.Response
import java.util.concurrent.TimeUnit

/**
 * The order is placed and its QR code drawn: shows the code, then asks every few seconds whether the
 * order is paid and shows the answer, until it is.
 */
internal class OrderSuccessConsumer(private val orderId: String, val owner: PayQrConsumer) : Consumer<Bitmap> {
    override fun accept(bitmap: Bitmap) {
        val fragment = owner.fragment
        // Without a view there is nothing to show, so no polling starts.
        val view = fragment.view ?: return
        view.findViewById<ImageView>(R.id.iv_qr_code).setImageBitmap(bitmap)
        view.findViewById<TextView>(R.id.tv_pay_state).setText(R.string.help_buy_scan)
        // The first check runs at once (0 delay). concatMap sends one request at a time, so a slow
        // reply delays the next one. takeUntil lets the first true through, then completes. A
        // failed request ends the stream with only a printed stack trace, and there is no retry.
        Observable.interval(0L, POLL_SECONDS, TimeUnit.SECONDS, Schedulers.io())
            .concatMap {
                val api = WechatPayApi()
                val content = JSONObject().apply {
                    put("orderid", orderId)
                    put("uid", MMKV.defaultMMKV().decodeString("uid", null))
                }.toString()
                // The order id and stored uid are sent in encrypted form. Replies go through
                // WechatResponseMapper before their status is read. A missing status counts as -1,
                // which means unpaid.
                api.service.checkTransaction(api.buildEncryptedContent(content))
                    .map(WechatResponseMapper<Response<String>, LingoResponse>(api))
            }
            .map { JSONObject(it.body).optInt("status", -1) == 0 }
            .takeUntil { paid -> paid }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ paid ->
                fragment.view?.findViewById<TextView>(R.id.tv_pay_state)
                    ?.setText(if (paid) R.string.help_buy_paid else R.string.help_buy_unpaid)
            }, Throwable::printStackTrace)
            .addTo(fragment.disposable)
    }

    companion object {
        const val POLL_SECONDS = 3L
    }
}
