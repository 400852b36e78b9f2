/*
 * Delegating function object: invoking it runs ProductService.toLingoResponse on the given
 * Retrofit response and returns that LingoResponse directly.
 */
package app.http.api

import com.ralnedex.lingoskill.http.`object`.LingoResponse
import retrofit2.Response

class HistoryMergeResponseAdapter(private val product: ProductService) : (Response<String>) -> LingoResponse {
    override fun invoke(response: Response<String>): LingoResponse {
        return product.toLingoResponse(response)
    }
}
