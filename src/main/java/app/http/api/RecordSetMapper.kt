/*
 * Parses an upload-record reply into a Gson JsonObject. The LingoResponse body comes from
 * RecordService, and invalid JSON throws and ends the stream with an error.
 */
package app.http.api

import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.functions.Function
import retrofit2.Response

class RecordSetMapper(val service: RecordService) : Function<Response<String>, JsonObject> {
    override fun apply(responseBody: Response<String>): JsonObject {
        val resp = service.toLingoResponse(responseBody)
        return Gson().fromJson(resp.body, JsonObject::class.java)
    }
}
