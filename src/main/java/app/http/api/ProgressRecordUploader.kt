/*
 * Uploads one user's serialized progress record and reports the outcome as a Boolean stream,
 * skipping the network entirely when there is nothing to send.
 */
package app.http.api

import com.google.gson.JsonObject
import io.reactivex.Observable

class ProgressRecordUploader constructor(private val remote: RecordService, private val uid: String) : io.reactivex.functions.Function<String, Observable<Boolean>> {
    override fun apply(progressRecord: String): Observable<Boolean> {
        // An empty string makes no request; the stream emits true at once, so having nothing to
        // upload counts as success.
        if (progressRecord.isNotEmpty()) {
            val json = JsonObject().apply {
                addProperty("uid", uid)
                addProperty("srs_record", progressRecord)
            }
            // The reply passes through RecordGetMapper and then StatusFilter, so the emitted value
            // is true only when the reply's status is 0.
            with(remote) {
                return service
                  .uploadRecord(buildEncryptedContent(json.toString()))
                  .map(RecordGetMapper(this))
                  .map(StatusFilter)
            }
        } else {
            return Observable.fromCallable(TrueCallable2)
        }
    }
}
