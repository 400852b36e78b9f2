/*
 * Maps a Retrofit response to a Gson JsonObject. ProgressHistoryService extracts the LingoResponse
 * body, which Gson then parses. Malformed JSON throws, which fails the Rx stream.
 */
package app.http.api

import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.functions.Function
import retrofit2.Response

class HistoryGetMapper(val service: ProgressHistoryService) : Function<Response<String>, JsonObject> {
    override fun apply(responseBody: Response<String>): JsonObject {
        return Gson().fromJson(
            service.toLingoResponse(responseBody).body,
            JsonObject::class.java
        )
    }
}
