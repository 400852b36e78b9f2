/*
 * Exposes the transaction-check endpoint on its own Retrofit, based at the API host plus
 * wxpayprocess/.
 */
package app.http.api

import com.ralnedex.lingoskill.http.`object`.PostContent
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

class WechatPayApi : ApiClient() {
    /**
     * A new client for each WechatPayApi; replies decode only with this instance's aesKey, through
     * toLingoResponse or WechatResponseMapper.
     */
    val service: WechatScanService =
        retrofitFactory.createRetrofit(GateWay, true)
            .create<WechatScanService>(WechatScanService::class.java)

    interface WechatScanService {
        @Headers("Accept: application/json")
        @POST("gzh_scan_check_transaction.aspx")
        fun checkTransaction(@Body content: PostContent?): Observable<Response<String>>

    }

    companion object {

        val GateWay = ApiClient.HOST + "wxpayprocess/"
    }
}
