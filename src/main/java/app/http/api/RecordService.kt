/*
 * Retrofit client, built on ApiClient, for progress-record sync, with a get endpoint and an upload
 * endpoint. Each posts a PostContent body and returns the raw string response. RecordGetMapper and
 * RecordSetMapper convert these replies into JsonObject through this class's inherited
 * toLingoResponse.
 */
package app.http.api

import com.ralnedex.lingoskill.http.`object`.PostContent
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

class RecordService : ApiClient() {

    var service: RecordApi = retrofitFactory.create(RecordApi::class.java, true)

    interface RecordApi {
        @Headers("Accept: application/json")
        @POST("appver100/progress_record_sync_get.aspx")
        fun progressRecordGet(@Body content: PostContent?): Observable<Response<String>>

        @Headers("Accept: application/json")
        @POST("appver100/progress_record_sync_set.aspx")
        fun uploadRecord(@Body content: PostContent?): Observable<Response<String>>
    }

}
