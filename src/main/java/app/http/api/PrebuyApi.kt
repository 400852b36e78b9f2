/*
 * Exposes the prebuy scan endpoint on its own Retrofit, whose base URL is the API host plus
 * appver100/.
 */
package app.http.api

import com.ralnedex.lingoskill.http.`object`.PostContent
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

class PrebuyApi : ApiClient() {
    /**
     * createRetrofit builds a new client for each PrebuyApi, separate from the shared cached
     * Retrofit.
     */
    val service: PrebuyService =
        retrofitFactory.createRetrofit(HOST, true).create<PrebuyService>(PrebuyService::class.java)

    interface PrebuyService {
        @Headers("Accept: application/json")
        @POST("prebuy_app_wx_scan.aspx")
        fun prebuyWxScan(@Body content: PostContent?): Observable<Response<String>>
    }

    companion object {
        val HOST = ApiClient.HOST + "appver100/"
    }

}
