/*
 * RxJava map step that converts a Response<String> into a LingoResponse with the owning
 * PurchaseStatusApi's key.
 */
package app.http.api

import io.reactivex.functions.Function
import retrofit2.Response

class PurchaseStatusMapperAlt<T, R>(private val owner: PurchaseStatusApi) : Function<T, R> {
    override fun apply(response: T & Any): R {
        return this.owner.toLingoResponse(response as Response<String>) as R
    }
}
