/*
 * Runs a one-time pass over every stored GameWordStatus row, guarded by a boolean MMKV flag. Rows
 * whose last answer is recorded but whose matching counter is still zero get a one-answer history.
 * All changed rows are written back in one transaction, after which the flag is set and later
 * calls do nothing.
 */
package app.game.levels

import app.verb.quiz.LocalDataDatabase
import com.ralnedex.lingoskill.`object`.GameWordStatus
import com.tencent.mmkv.MMKV
import java.util.concurrent.Callable

object MergeLocalRecordsTask: Callable<Unit> {
            override fun call() {
                if (!MMKV.defaultMMKV().decodeBool("has_merged_local_records", false)) {
                    val updateList = mutableListOf<GameWordStatus>()
                    // map is used only to fill updateList as a side effect; its returned list is
                    // discarded.
                    LocalDataDatabase.getInstance().daoSession.gameWordStatusDao
                        .loadAll()
                        .map { localWordStatus ->
                            val lastStatus = localWordStatus.lastStatus
                            val correctCount = localWordStatus.correctCount
                            // A word last answered right but with no correct answers counted gets
                            // one correct answer, no wrong ones and the one-entry history "1;".
                            if (lastStatus != null && lastStatus == 1 && correctCount != null && correctCount == 0L) {
                                localWordStatus.correctCount = 1
                                localWordStatus.wrongCount = 0
                                localWordStatus.lastThreeResult = "1;"
                                updateList.add(localWordStatus)
                            } else if (localWordStatus.lastStatus == 0 && localWordStatus.wrongCount == 0L) {
                                localWordStatus.wrongCount = 1
                                localWordStatus.correctCount = 0
                                localWordStatus.lastThreeResult = "0;"
                                updateList.add(localWordStatus)
                            }
                            localWordStatus
                        }
                    LocalDataDatabase
                        .getInstance()
                        .daoSession
                        .gameWordStatusDao
                        .insertOrReplaceInTx(updateList)
                    // The flag is set only after the write returns, so if the write throws, the
                    // flag stays false and the pass runs again on the next call.
                    MMKV.defaultMMKV().encode("has_merged_local_records", true)
                }
            }
        }
