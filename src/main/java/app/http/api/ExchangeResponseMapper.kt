/*
 * RxJava Function for use in map(): each Retrofit string response becomes a LingoResponse through
 * ExchangeService's inherited toLingoResponse.
 */
package app.http.api

import com.ralnedex.lingoskill.http.`object`.LingoResponse
import io.reactivex.functions.Function
import retrofit2.Response

class ExchangeResponseMapper(val api: ExchangeService) : Function<Response<String>, LingoResponse> {
    override fun apply(responseBody: Response<String>): LingoResponse {
        return api.toLingoResponse(responseBody)
    }
}
