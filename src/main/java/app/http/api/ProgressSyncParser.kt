/*
 * Turns a sync reply into a Boolean: on status 0 it reads the progress object and writes it
 * locally through SyncHelper before returning true.
 */
package app.http.api

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.ralnedex.lingoskill.`object`.SyncProgress
import com.ralnedex.lingoskill.unity.SyncHelper
import retrofit2.Response

class ProgressSyncParser(private val api: ProgressLearnApi) : io.reactivex.functions.Function<Response<String>, Boolean> {
    override fun apply(t: Response<String>): Boolean {
        // A body that is not a JSON object, or one with no status field, throws here instead of
        // yielding false.
        val dataJson = JsonParser().parse(api.toLingoResponse(t).body).asJsonObject
        val isSuccess = dataJson["status"].asInt == 0

        return if (isSuccess) {
            val progress = Gson().fromJson(dataJson["progress"], SyncProgress::class.java)

            SyncHelper.writeLocalProgress(progress as SyncProgress)
            true
        } else {
            false
        }
    }
}
