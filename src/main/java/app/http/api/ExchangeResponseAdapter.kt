/*
 * Plain Kotlin function type that hands each Retrofit response to ProductService.toLingoResponse
 * and returns the resulting LingoResponse.
 */
package app.http.api

import com.ralnedex.lingoskill.http.`object`.LingoResponse
import retrofit2.Response

class ExchangeResponseAdapter(private val product: ProductService) : (Response<String>) -> LingoResponse {
    override fun invoke(response: Response<String>): LingoResponse {
        return product.toLingoResponse(response)
    }
}
