/*
 * Requests a user's purchase status. getPurchaseStatus encrypts a small JSON payload, posts it,
 * and maps the reply through PurchaseStatusMapper, which decrypts it with this instance's aesKey.
 */
package app.http.api

import com.ralnedex.lingoskill.http.`object`.LingoResponse
import com.ralnedex.lingoskill.http.`object`.PostContent
import com.ralnedex.lingoskill.unity.PhoneUtil
import io.reactivex.Observable
import org.json.JSONObject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

class PurchaseStatusApi : ApiClient() {

    /**
     * Uses the shared Retrofit, so paths resolve against HOST and carry their own appver100/
     * prefix where one is needed.
     */
    val service: PurchaseStatusService = retrofitFactory.createService(PurchaseStatusService::class.java, true)

    fun getPurchaseStatus(email: String?): Observable<LingoResponse> {
        val json = JSONObject()
        json.put("uid", email)
        json.put("from", PhoneUtil.getAppVersionName().toString())
        var content: PostContent? = null
        try {
            // If building throws, content stays null.
            content = buildEncryptedContent(json.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The reply is decrypted with the key held when it arrives; another build on this instance
        // before then replaces that key.
        return service.fetchUserStatus(content).map(PurchaseStatusMapper<Response<String>, LingoResponse>(this))
    }

    interface PurchaseStatusService {
        @Headers("Accept: application/json")
        @POST("appver100/retrival_userstatus.aspx")
        fun fetchUserStatus(@Body content: PostContent?): Observable<Response<String>>

        @Headers("Accept: application/json")
        @POST("purchase_gp_renew.aspx")
        fun purchaseRenew(@Body content: PostContent?): Observable<Response<String>>

        @Headers("Accept: application/json")
        @POST("purchase_gp_deepbuy.aspx")
        fun purchaseDeepbuy(@Body content: PostContent?): Observable<Response<String>>
    }
}
