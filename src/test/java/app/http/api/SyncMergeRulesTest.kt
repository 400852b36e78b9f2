/*
 * Checks how the client merges synced progress with replies built in the test. SrsRecordSync
 * merges the server's '#'-separated word records into the local GameWordStatus table and emits
 * what must be uploaded. HistoryMerger merges day entries of the learning history into the MMKV
 * string. Each test seeds local state, passes one reply through apply, then reads both the emitted
 * value and what was stored.
 */
package app.http.api

import app.verb.quiz.LocalDataDatabase
import com.google.gson.JsonObject
import com.ralnedex.lingoskill.`object`.GameWordStatus
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

/** The client-side merge rules of the progress sync (J27): word records and learning history. */
@RunWith(RobolectricTestRunner::class)
class SyncMergeRulesTest {

    /**
     * A getter, so every use reads the DAO from the current LocalDataDatabase instance.
     */
    private val words get() = LocalDataDatabase.getInstance().daoSession.gameWordStatusDao

    @Before
    fun setUp() {
        StandInServer.start()
        words.deleteAll()
    }

    private fun reply(key: String, value: String, status: Int = 0) =
        JsonObject().apply { addProperty("status", status); addProperty(key, value) }

    private fun syncRecords(server: String) = SrsRecordSync(RecordService()).apply(reply("srs_record", server)).blockingFirst()

    @Test
    fun newerWordRecordWinsEachWayAndEqualTimesChangeNothing() {
        MMKV.defaultMMKV().encode("has_merged_local_records", true)
        words.insertOrReplaceInTx(listOf(
            GameWordStatus("a:200:1:1:0:1:1;"), GameWordStatus("b:100:0:1:1:0:0;"),
            GameWordStatus("c:300:1:1:0:1:1;"), GameWordStatus("d:50:1:1:0:1:1;")))
        // The second field decides. a is newer locally (200 over 100) and d exists only locally,
        // so both are uploaded. b is newer on the server (400) and replaces the local row. c ties
        // at 300 and keeps its local text. e is new and is stored locally.
        val upload = syncRecords("a:100:0:1:1:0:0;#b:400:1:2:0:2:1;1;#c:300:0:1:1:0:0;#e:10:1:1:0:1:1;")
        assertEquals(setOf("a:200:1:1:0:1:1;", "d:50:1:1:0:1:1;"), upload.split("#").toSet())
        assertEquals("b:400:1:2:0:2:1;1;", words.load("b").toRecord())
        assertEquals("c:300:1:1:0:1:1;", words.load("c").toRecord())
        assertEquals("e:10:1:1:0:1:1;", words.load("e").toRecord())
    }

    @Test
    fun localRecordsWithoutCountsAreRepairedOnce() {
        // The first sync turns a record ending in '0:0:' into its counted form and uploads it. b,
        // stored after that sync, comes back unchanged, so the repair happens only on the first
        // sync.
        words.insertOrReplace(GameWordStatus("a:200:1:1:0:0:"))
        assertEquals("a:200:1:1:0:1:1;", syncRecords("z:5:1:1:0:1:1;"))
        words.insertOrReplace(GameWordStatus("b:300:0:1:0:0:"))
        assertEquals("b:300:0:1:0:0:", syncRecords("a:200:1:1:0:1:1;#z:5:1:1:0:1:1;"))
    }

    @Test
    fun historyKeepsTheDayThatIsAheadAndJoinsTheRest() {
        MMKV.defaultMMKV().encode("learning_history", "1000:10_1;2000:600_20;4000:5_5")
        val merged = HistoryMerger(ProgressHistoryService())
            .apply(reply("learning_history", "1000:30_9;2000:100_2;3000:10_1"))!!.blockingFirst()
        // Days are joined by their first number and come out in ascending order. Within a day each
        // counter takes the larger value, which the next test checks on its own.
        assertEquals("1000:30_9;2000:600_20;3000:10_1;4000:5_5", merged)
        assertEquals(merged, MMKV.defaultMMKV().decodeString("learning_history"))
        HistoryMerger(ProgressHistoryService()).apply(reply("learning_history", "", status = 1))!!
            .test().assertError(IllegalStateException::class.java)
        assertEquals(merged, MMKV.defaultMMKV().decodeString("learning_history"))
    }

    @Test
    fun historyKeepsTheLargerOfEachCounterOfADay() {
        MMKV.defaultMMKV().encode("learning_history", "2000:600_2")
        val merged = HistoryMerger(ProgressHistoryService()).apply(reply("learning_history", "2000:100_20"))!!.blockingFirst()
        assertEquals("2000:600_20", merged)
    }
}
