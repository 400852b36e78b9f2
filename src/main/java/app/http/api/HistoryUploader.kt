/*
 * Uploads a learning-history string for one uid. A non-empty string is wrapped with the uid into
 * JSON, encrypted by ProgressHistoryService and posted to the set endpoint. The reply is parsed
 * and mapped to true only when its status is 0. An empty string emits true without any request.
 */
package app.http.api

import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.functions.Function

class HistoryUploader(val service: ProgressHistoryService, val uid: String) : Function<String, Observable<Boolean>> {
    override fun apply(data: String): Observable<Boolean> {
        return if (data.isNotEmpty()) {
            val content = service.buildEncryptedContent(JsonObject().apply {
                addProperty("uid", uid)
                addProperty("learning_history", data)
            }.toString())
            service.service.setLearningHistory(content).map(HistoryGetMapper(service)).map(StatusPredicate)
        } else {
            Observable.fromCallable(TrueCallable)
        }
    }
}
