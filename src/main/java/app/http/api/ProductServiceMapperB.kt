/*
 * Converts a Retrofit string response into a LingoResponse for Rx map() by delegating to
 * ProductService.toLingoResponse.
 */
package app.http.api

import com.ralnedex.lingoskill.http.`object`.LingoResponse
import io.reactivex.functions.Function
import retrofit2.Response

class ProductServiceMapperB(val service: ProductService) : Function<Response<String>, LingoResponse> {
    override fun apply(responseBody: Response<String>): LingoResponse {
        return service.toLingoResponse(responseBody)
    }

}
