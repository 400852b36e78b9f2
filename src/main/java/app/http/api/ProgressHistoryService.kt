/*
 * Retrofit client, built on ApiClient, for learning-history sync: one endpoint returns the stored
 * history and the other stores a new one. HistoryUploader encrypts and posts through the set
 * endpoint via the service field. HistoryGetMapper and HistorySetMapper parse replies with the
 * inherited toLingoResponse.
 */
package app.http.api

import com.ralnedex.lingoskill.http.`object`.PostContent
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

class ProgressHistoryService : ApiClient() {

    var service: ProgressHistoryApi = retrofitFactory.create(ProgressHistoryApi::class.java, true)

    interface ProgressHistoryApi {
        @Headers("Accept: application/json")
        @POST("appver100/progress_learninghistory_sync_get.aspx")
        fun progressHistoryGet(@Body content: PostContent?): Observable<Response<String>>

        @Headers("Accept: application/json")
        @POST("appver100/progress_learninghistory_sync_set.aspx")
        fun setLearningHistory(@Body content: PostContent?): Observable<Response<String>>
    }

}
