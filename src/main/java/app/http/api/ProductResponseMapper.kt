/*
 * RxJava Function for map() chains: each Retrofit string response is converted to a LingoResponse
 * by PrebuyApi's toLingoResponse.
 */
package app.http.api

import com.ralnedex.lingoskill.http.`object`.LingoResponse
import io.reactivex.functions.Function
import retrofit2.Response

class ProductResponseMapper(val api: PrebuyApi) : Function<Response<String>, LingoResponse> {
    override fun apply(responseBody: Response<String>): LingoResponse {
        return api.toLingoResponse(responseBody)
    }
}
