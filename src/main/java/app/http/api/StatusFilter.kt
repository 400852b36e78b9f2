/*
 * Maps a JSON reply to true only when its integer status is 0.
 */
package app.http.api

import com.google.gson.JsonObject

object StatusFilter : io.reactivex.functions.Function<JsonObject, Boolean> {
    override fun apply(t: JsonObject): Boolean {
        t.toString()
        return t["status"].asInt == 0
    }
}
