/*
 * Retrofit client, built on ApiClient, for endpoints covering products, WeChat purchase and
 * transaction checks, profile data, settings sync, sign-in, sign-up and feedback. Two wrapper
 * methods encrypt a uid into a PostContent with the inherited buildEncryptedContent. Each posts it
 * through the ProductApi proxy and maps the raw string response with the inherited
 * toLingoResponse. The remaining endpoints are reached directly through the service field.
 */
package app.http.api

import com.ralnedex.lingoskill.http.`object`.LingoResponse
import com.ralnedex.lingoskill.http.`object`.PostContent
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

class ProductService : ApiClient() {

    /**
     * Declared var, so the proxy can be replaced after construction; both wrappers read it at call
     * time, so a replacement applies to their next call.
     */
    var service: ProductApi = retrofitFactory.create(ProductApi::class.java, true)

    fun retrieveProduct(uid: String): Observable<LingoResponse> {
        // A failure in buildEncryptedContent does not abort the call: the stack trace is printed
        // and the request goes out with a null PostContent.
        val encryptedContent = try {
            buildEncryptedContent(uid)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // The returned Observable sends nothing until it is subscribed, and each response passes
        // through toLingoResponse.
        return service.retrieveProductRemote(encryptedContent)
                .map(::toLingoResponse)
    }

    /**
     * Same flow as retrieveProduct, but the encrypted uid goes to the WeChat pre-buy path.
     */
    fun buyWithWeChat(uid: String): Observable<LingoResponse> {
        val encryptedContent = try {
            buildEncryptedContent(uid)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        return service.prebuyWx(encryptedContent).map(::toLingoResponse)
    }

    /**
     * Each method posts its PostContent body to a path relative to the client's base URL and asks
     * for JSON. It returns the raw Response<String>, leaving conversion to toLingoResponse.
     */
    interface ProductApi {
        @Headers("Accept: application/json")
        @POST("appver100/retrival_product.aspx")
        fun retrieveProductRemote(@Body content: PostContent?): Observable<Response<String>>

        @Headers("Accept: application/json")
        @POST("appver100/prebuy_app_wx.aspx")
        fun prebuyWx(@Body content: PostContent?): Observable<Response<String>>

        /**
         * No wrapper in this class calls this or any endpoint declared after it; they are used
         * only through the service field.
         */
        @Headers("Accept: application/json")
        @POST("wxpayprocess/app_check_transaction.aspx")
        fun checkTransaction(@Body content: PostContent?): Observable<Response<String>>

        @Headers("Accept: application/json")
        @POST("appver100/profile_getimage.aspx")
        fun getUserPic(@Body content: PostContent?): Observable<Response<String>>

        @Headers("Accept: application/json")
        @POST("appver100/profile_changeimage.aspx")
        fun changeUserPic(@Body content: PostContent?): Observable<Response<String>>

        @Headers("Accept: application/json")
        @POST("appver100/emresetpwd.aspx")
        fun resetPwd(@Body content: PostContent?): Observable<Response<String>>

        @Headers("Accept: application/json")
        @POST("appver100/progress_reset_gamelevel.aspx")
        fun progressResetGame(@Body content: PostContent?): Observable<Response<String>>

        @Headers("Accept: application/json")
        @POST("appver100/settings_sync_get.aspx")
        fun getSettings(@Body content: PostContent?): Observable<Response<String>>

        @Headers("Accept: application/json")
        @POST("appver100/settings_sync_set.aspx")
        fun setSettings(@Body content: PostContent?): Observable<Response<String>>

        @Headers("Accept: application/json")
        @POST("appver100/ufeedback.aspx")
        fun feedback(@Body content: PostContent?): Observable<Response<String>>

        @Headers("Accept: application/json")
        @POST("appver100/profile_getnickname.aspx")
        fun getNickName(@Body content: PostContent?): Observable<Response<String>>

        @Headers("Accept: application/json")
        @POST("appver100/emsignin.aspx")
        fun emailSignIn(@Body content: PostContent?): Observable<Response<String>>

        @Headers("Accept: application/json")
        @POST("appver100/openid2.aspx")
        fun openidSignIn(@Body content: PostContent?): Observable<Response<String>>

        @Headers("Accept: application/json")
        @POST("appver100/profile_changenk.aspx")
        fun changeNickname(@Body content: PostContent?): Observable<Response<String>>

        @Headers("Accept: application/json")
        @POST("appver100/wechat_bind_email.aspx")
        fun bindWechatEmail(@Body content: PostContent?): Observable<Response<String>>

        @Headers("Accept: application/json")
        @POST("appver100/emsignup.aspx")
        fun emailSignUp(@Body content: PostContent?): Observable<Response<String>>
    }

}
