/*
 * Retrofit client for the code-exchange endpoint, built on ApiClient. The request posts a
 * PostContent body and yields the raw string response, which ExchangeResponseMapper can turn into
 * a LingoResponse.
 */
package app.http.api

import com.ralnedex.lingoskill.http.`object`.PostContent
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

class ExchangeService : ApiClient() {

    val api: ExchangeApi = retrofitFactory.create(ExchangeApi::class.java, true)

    interface ExchangeApi {
        @Headers("Accept: application/json")
        @POST("appver100/exchangecode_app.aspx")
        fun exchangeCode(@Body content: PostContent?): Observable<Response<String>>
    }

}
