/*
 * Function object that turns a Retrofit string response into a LingoResponse through the
 * ProductService it holds.
 */
package app.http.api

import com.ralnedex.lingoskill.http.`object`.LingoResponse
import retrofit2.Response

class DailyResponseAdapter(private val product: ProductService) : (Response<String>) -> LingoResponse {
    override fun invoke(response: Response<String>): LingoResponse {
        return product.toLingoResponse(response)
    }
}
