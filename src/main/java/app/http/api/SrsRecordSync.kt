/*
 * Merges spaced-repetition word records from a server reply with the local GameWordStatus table.
 * It saves records the server holds newer or alone, and returns a '#'-joined string of records the
 * local side holds newer or alone. Records are matched by GameWordStatus equality through indexOf.
 * Every match is removed from localHistory, so whatever remains afterwards was never seen in the
 * reply.
 */
package app.http.api

import app.verb.quiz.LocalDataDatabase
import com.google.gson.JsonObject
import com.ralnedex.lingoskill.`object`.GameWordStatus
import com.tencent.mmkv.MMKV
import io.reactivex.Observable

class SrsRecordSync constructor(private val remote: RecordService)  : io.reactivex.functions.Function<JsonObject, Observable<String>> {
    /**
     * A non-zero status ends the stream with an error before any local table is read or written.
     */
    override fun apply(r: JsonObject): Observable<String> = if (r["status"].asInt != 0) {
        Observable.error(IllegalStateException("progress_srs_record_sync_get.aspx server error!"))
    } else {
        val serverUpdateRecords = r["srs_record"].asString
        val clientOnly: MutableList<GameWordStatus> = mutableListOf()
        val serverOnly: MutableList<GameWordStatus> = mutableListOf()
        // These loaded objects are the same ones the one-time repair below changes, so later
        // matching sees the repaired counts.
        val localHistory = LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.loadAll()

        // Runs only while the MMKV flag is unset. A record whose last result has no matching count
        // gets a count of 1 and a one-entry history; for example, lastStatus 1 with correctCount 0
        // becomes correctCount 1, wrongCount 0, "1;". The flag is written after the batch insert,
        // so an insert that throws leaves the flag unset.
        if (!MMKV.defaultMMKV().decodeBool("has_merged_local_records", false)) {
            val insertList: MutableList<GameWordStatus> = mutableListOf()
            localHistory.forEach {

                if (it.lastStatus == 1 && it.correctCount == 0L) {
                    it.correctCount = 1
                    it.wrongCount = 0
                    it.lastThreeResult = "1;"
                    insertList.add(it)
                } else if (it.lastStatus == 0 && it.wrongCount == 0L) {
                    it.wrongCount = 1
                    it.correctCount = 0
                    it.lastThreeResult = "0;"
                    insertList.add(it)
                }
            }

            LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.insertOrReplaceInTx(insertList)
            MMKV.defaultMMKV().encode("has_merged_local_records", true)
        }

        // keeps the well-formed server records that have no local counterpart
        val serverUpdateList = serverUpdateRecords.split("#").filter { record ->
            val records = record.split(":")
            // Only records with exactly 7 colon-separated fields and a non-empty fifth field take
            // this branch; "a:b:c:d:e:f:g" does, "a:b:c:d::f:g" does not.
            if (records.size == 7 && records[4].isNotEmpty()) {
                val remote = GameWordStatus(record)
                val localHistoryIndex = localHistory.indexOf(remote)

                if (localHistoryIndex >= 0) {
                    val local = localHistory[localHistoryIndex]

                    // The later lastStudyTime wins: a newer local record is queued for upload, a
                    // newer server one for saving locally, and equal times queue neither.
                    if (local.lastStudyTime > remote.lastStudyTime) {
                        remote.apply {
                            lastStatus = local.lastStatus
                            lastStudyTime = local.lastStudyTime
                        }
                        clientOnly.add(local)
                    } else if (remote.lastStudyTime > local.lastStudyTime) { // replace local
                        serverOnly.add(remote)
                    }
                    localHistory.removeAt(localHistoryIndex)

                    false
                } else {
                    true
                }
            } else {
                // Records failing the shape check are still parsed. If a local copy exists, it is
                // uploaded regardless of study time. Otherwise the server record gets the same
                // count repair as above and is saved locally.
                val remote = GameWordStatus(record)
                val localHistoryIndex = localHistory.indexOf(remote)
                if (localHistoryIndex >= 0) {
                    clientOnly.add(localHistory.removeAt(localHistoryIndex))
                } else {

                    if (remote.lastStatus == 1 && remote.correctCount == 0L) {
                        remote.correctCount = 1
                        remote.wrongCount = 0
                        remote.lastThreeResult = "1;"
                    } else if (remote.lastStatus == 0 && remote.wrongCount == 0L) {
                        remote.wrongCount = 1
                        remote.correctCount = 0
                        remote.lastThreeResult = "0;"
                    }

                    serverOnly.add(remote)
                }
                false
            }
        }.map { GameWordStatus(it) }


        // -- do time merge, serverOnly larger version replace data on db
        // -- upload records that server has no db record
        // -- download records that db has no history
        clientOnly.size
        serverOnly.size


        val insertBuilder = StringBuilder()

        // Records with a null or empty id are left out of the upload string.
        clientOnly.forEach {
            if (!it.id.isNullOrEmpty()) {
                insertBuilder.append(it.toRecord())
                insertBuilder.append("#")
            }
        }

        (localHistory as List<GameWordStatus>).forEach {
            if (!it.id.isNullOrEmpty()) {
                insertBuilder.append(it.toRecord())
                insertBuilder.append("#")
            }
        }

        // Drops the trailing separator, so two records give "r1#r2".
        if (insertBuilder.endsWith("#")) {
            insertBuilder.deleteCharAt(insertBuilder.length - 1)
        }

        serverOnly.size
        serverUpdateList.size


        // Both batches are insert-or-replace, so rows already in the table are overwritten with
        // the server versions.
        LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.insertOrReplaceInTx(serverOnly)
        LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.insertOrReplaceInTx(serverUpdateList)

        clientOnly.size
        val insertAction = "set $insertBuilder"


        // The emitted String has the shape ProgressRecordUploader accepts, and that class sends no
        // request when the string is empty.
        Observable.just(insertBuilder.toString())
    }
}
