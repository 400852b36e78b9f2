/*
 * Reconciles the server's day-by-day learning history with the copy stored in MMKV under
 * "learning_history". It runs as an RxJava Function on a parsed sync reply. When status is 0 it
 * pairs remote and local days, takes the remote or the larger counters for each pair, and adds the
 * days found on only one side. The result is sorted by time, written back to MMKV and emitted as
 * one JSON string. Any other status becomes an error Observable.
 */
package app.http.api

import com.google.gson.JsonObject
import com.ralnedex.lingoskill.`object`.Daily
import com.ralnedex.lingoskill.unity.parseDaily
import com.ralnedex.lingoskill.unity.toDailyStr
import com.tencent.mmkv.MMKV
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.util.Collections

class HistoryMerger(val service: ProgressHistoryService) : Function<JsonObject, Observable<String>?> {
    override fun apply(q: JsonObject): Observable<String>? {
        // A reply without a "status" member makes get() return null, so asInt throws instead of
        // reaching the error branch.
        return if (q.get("status").asInt == 0) {
            val remoteHistoryGsonStr = q.get("learning_history").asString
            val localHistoryGsonStr = MMKV.defaultMMKV().decodeString("learning_history")
            val remoteHistory = parseDaily(remoteHistoryGsonStr)
            val localHistory = parseDaily(localHistoryGsonStr).toMutableList()
            val needUploadDaysForcedly = mutableListOf<Daily>()
            val needUploadDays = mutableListOf<Daily>()

            val currHistory = mutableListOf<Daily>()
            remoteHistory.forEach {
                var mergeFlag = false
                // Matching uses Daily's equals, so which local day pairs with a remote day follows
                // Daily's own definition of equality.
                val localIndex = localHistory.indexOf(it)
                if (localIndex >= 0) {
                    val localDaily = localHistory[localIndex]
                    // The remote day is not behind on either counter, so it is kept as is; for
                    // example, local 120 s/3 coins against remote 300 s/5 coins keeps the remote
                    // entry.
                    if (localDaily.day_second_learned <= it.day_second_learned
                            && localDaily.day_coin_earned <= it.day_coin_earned) {
                        if (localDaily.day_second_learned <= it.day_second_learned
                                || localDaily.day_coin_earned <= it.day_coin_earned) {
                            currHistory.add(it)
                        }
                    } else {
                        // the local day is ahead: keep the larger of each counter and upload it
                        it.day_coin_earned = maxOf(localDaily.day_coin_earned, it.day_coin_earned)
                        // Example: local 300 s/5 coins against remote 200 s/8 coins fails the test
                        // above, so the remote entry becomes 300 s/8 coins.
                        it.day_second_learned = maxOf(localDaily.day_second_learned, it.day_second_learned)
                        // The server entry is queued for upload after the larger counters are
                        // copied onto it.
                        needUploadDaysForcedly.add(it)
                    }
                    // Removing the matched local day lets each local day pair with at most one
                    // remote day. It also leaves only local-only days in localHistory for the
                    // final append.
                    localHistory.removeAt(localIndex)
                    mergeFlag = true
                }
                // days only known remotely
                if (!mergeFlag) {
                    needUploadDays.add(it)
                }
            }

            val currHistoryStr = toDailyStr(localHistory)

            // The order before sorting is kept days, remote-only days, raised days, then
            // local-only days. Collections.sort is stable, so days with equal time keep this
            // order.
            currHistory.addAll(needUploadDays)
            currHistory.addAll(needUploadDaysForcedly)
            currHistory.addAll(localHistory)
            if (currHistory.size > 1) {
                Collections.sort(currHistory, DailyComparator<Daily>())
            }
            val currHistoryStr2 = toDailyStr(currHistory)
            // The merged list overwrites the stored copy on every successful run, before any
            // upload happens.
            MMKV.defaultMMKV().encode("learning_history", currHistoryStr2)
            Observable.just(currHistoryStr2)
        } else {
            // Nothing is written to MMKV on this path, so the stored history stays as it was.
            Observable.error(IllegalStateException("progress_learn_history_sync_get.aspx server error!"))
        }
    }
}
