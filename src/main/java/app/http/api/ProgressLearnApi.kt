/*
 * Declares a Retrofit endpoint that posts a PostContent body to the progress-learn sync path,
 * asking for JSON, and exposes the generated client as service.
 */
package app.http.api

import com.ralnedex.lingoskill.http.`object`.PostContent
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

class ProgressLearnApi : ApiClient() {
    interface SyncApi {
        @Headers("Accept: application/json")
        @POST("appver100/progress_learn_sync.aspx")
        fun syncProgress(@Body content: PostContent): Observable<Response<String>>
    }

    @JvmField
    var service = retrofitFactory.create(SyncApi::class.java, true)
}
