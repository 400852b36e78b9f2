/*
 * Maps a parsed reply to true only when its integer "status" member equals 0.
 */
package app.http.api

import com.google.gson.JsonObject
import io.reactivex.functions.Function

object StatusPredicate : Function<JsonObject, Boolean> {
    override fun apply(q: JsonObject): Boolean {
        q.toString()
        return q.get("status").asInt == 0
    }
}
