/*
 * Function object forwarding a Retrofit string response to ProductService.toLingoResponse and
 * returning the LingoResponse it builds.
 */
package app.http.api

import com.ralnedex.lingoskill.http.`object`.LingoResponse
import retrofit2.Response

class ProductResponseAdapter(private val product: ProductService) : (Response<String>) -> LingoResponse {
    override fun invoke(response: Response<String>): LingoResponse {
        return product.toLingoResponse(response)
    }
}
