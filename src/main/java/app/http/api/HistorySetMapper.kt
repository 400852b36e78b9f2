/*
 * Parses a history-set reply into a Gson JsonObject. ProgressHistoryService supplies the
 * LingoResponse body, and Gson reads it; invalid JSON throws and fails the stream.
 */
package app.http.api

import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.functions.Function
import retrofit2.Response

class HistorySetMapper(val service: ProgressHistoryService) : Function<Response<String>, JsonObject> {
    override fun apply(responseBody: Response<String>): JsonObject {
        return Gson().fromJson(
            service.toLingoResponse(responseBody).body,
            JsonObject::class.java
        )
    }
}
