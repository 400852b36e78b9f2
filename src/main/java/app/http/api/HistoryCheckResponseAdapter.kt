/*
 * Implements the Kotlin function type by giving every Retrofit string response to
 * ProductService.toLingoResponse and returning that LingoResponse.
 */
package app.http.api

import com.ralnedex.lingoskill.http.`object`.LingoResponse
import retrofit2.Response

class HistoryCheckResponseAdapter(private val product: ProductService) : (Response<String>) -> LingoResponse {
    override fun invoke(response: Response<String>): LingoResponse {
        return product.toLingoResponse(response)
    }
}
