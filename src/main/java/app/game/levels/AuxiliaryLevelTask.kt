package app.game.levels

import com.ralnedex.lingoskill.`object`.GameAuxiliary
import com.ralnedex.lingoskill.`object`.GameAuxiliaryDao
import com.ralnedex.lingoskill.`object`.GameAuxiliaryLevelGroup
import com.ralnedex.lingoskill.unity.GameUtil
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.constance.GAME
import com.tencent.mmkv.MMKV
import app.verb.quiz.GameDbHelper
import app.verb.quiz.LocalDataDatabase
import app.verb.quiz.SentenceStatusUpdater
import kotlin.jvm.internal.Ref

/**
 * Builds the GAME_AUXILIARY level list, adds earned stars to starCounter and saves the total under
 * "<language>-GAME_AUXILIARY-starCount".
 */
class AuxiliaryLevelTask(
    val gameDb: AuxiliaryGameViewModel,
    val starCounter: Ref.IntRef
) : java.util.concurrent.Callable<MutableList<GameAuxiliaryLevelGroup>> {
    override fun call(): MutableList<GameAuxiliaryLevelGroup> {
        val arrayList = ArrayList<GameAuxiliaryLevelGroup>()
        val gameAuxiliary =
            GameDbHelper.newInstance().daoSession.gameAuxiliaryDao.queryBuilder().orderDesc(
                GameAuxiliaryDao.Properties.Level
            ).limit(1).list()
        // Highest level in the table. An empty table makes index 0 throw.
        val num = gameAuxiliary[0].level
        var i2 = 0
        var j: Long = 1
        while (j <= num) {
            val list =
                GameDbHelper.newInstance().daoSession.gameAuxiliaryDao.queryBuilder()
                    .where(
                        GameAuxiliaryDao.Properties.Level.eq(java.lang.Long.valueOf(j))
                    )
                    .list()
            // Sentences whose name contains "testout" are kept apart from the regular ones.
            val arrayList2 = ArrayList<GameAuxiliary>()
            for (next in list) {
                if (!next.levelName.contains("testout")) {
                    arrayList2.add(next)
                }
            }
            val arrayList3 = ArrayList<GameAuxiliary>()
            for (next2 in list) {
                if (next2.levelName.contains("testout")) {
                    arrayList3.add(next2)
                }
            }
            // This is a copy, so adding the covered levels' sentences below leaves arrayList3
            // unchanged.
            val arrayList4 = ArrayList(arrayList3)
            // Levels below the current game level are scored, the current level gets a progress
            // percentage, and later levels stay locked.
            if (j < GameUtil.getLevel(GAME.GAME_AUXILIARY)) {
                var f = 0.0f
                for (i4 in arrayList2) {
                    val language = StringBuilder()
                    language.append(
                        PhoneUtil.getKeyLanguageCode(
                            MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)
                        )
                    )
                    // The status key is "<languageCode>-GAME_AUXILIARY-<sentenceId>".
                    val append = language.append('-').append(GAME.GAME_AUXILIARY).append('-')
                    append.append(i4.sentenceId)
                    val load = LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.load(
                        append.toString()
                    )
                    if (load != null) {
                        val lastThreeResult = load.lastThreeResult
                        // Empty pieces are dropped, so "1;0;1;" gives three results, two of them
                        // starting with "1", and adds 2/3 to f.
                        val list2 = lastThreeResult.split(";").filter { it.isNotEmpty() }
                        if (list2.isNotEmpty()) {
                            var j2: Long = 0
                            for (next3 in list2) {
                                if (next3.startsWith("1")) {
                                    j2 = 1 + j2
                                }
                            }
                            f += j2.toFloat() / list2.size.toFloat()
                        }
                        val level2 = load.level
                        // Each status row of a passed level is rewritten if its stored level
                        // differs from j.
                        if (level2 == null || level2.toLong() != j) {
                            load.level = j
                            LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.update(
                                load
                            )
                        }
                    } else {
                        // When there is no status row yet, the sentence goes to the updater with
                        // both flags false.
                        SentenceStatusUpdater.updateSentence(
                            i4.sentenceId,
                            false,
                            i4.level,
                            false
                        )
                    }
                }
                // Stars come from the mean accuracy: 0 gives none, up to 0.4 gives one, up to 0.84
                // gives two, and anything higher gives three. For example, 0.5 earns 2.
                val f2 = if (arrayList2.isEmpty()) 0.0f else f / arrayList2.size.toFloat()
                starCounter.element += if (f2 == 0.0f) 0 else if (f2 <= 0.4f) 1 else if (f2 <= 0.84f) 2 else 3
                arrayList.add(GameAuxiliaryLevelGroup(j, f2, 0, true, false, false, list = arrayList2))
            } else if (j == GameUtil.getLevel(GAME.GAME_AUXILIARY)) {
                val arrayList5 = ArrayList<GameAuxiliary>()
                for (i5 in arrayList2) {
                    val language2 = StringBuilder()
                    language2.append(
                        PhoneUtil.getKeyLanguageCode(
                            MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)
                        )
                    )
                    val append2 = language2.append('-').append(GAME.GAME_AUXILIARY).append('-')
                    append2.append(i5.sentenceId)
                    val load2 = LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.load(
                        append2.toString()
                    )
                    val lastStatus = load2?.lastStatus
                    if (load2 != null && lastStatus != null && lastStatus == 1) {
                        arrayList5.add(i5)
                    }
                }
                // Progress is the share of sentences whose lastStatus is exactly 1, as a truncated
                // percentage. For example, 3 of 4 gives 75.
                arrayList.add(GameAuxiliaryLevelGroup(j, 0.0f, ((arrayList5.size.toFloat() / arrayList2.size.toFloat()) * 100).toLong(), false, true, false, list = arrayList2))
            } else {
                arrayList.add(GameAuxiliaryLevelGroup(j, 0.0f, 0, false, false, false, list = arrayList2))
            }
            // Reverse the order of the last three groups
            if (arrayList.size % 6 == 0) {
                // This runs each time the size reaches a multiple of six, so positions four to six
                // of every block of six end up reversed.
                val remove = arrayList.removeAt(arrayList.size - 1)
                val remove2 = arrayList.removeAt(arrayList.size - 1)
                val remove3 = arrayList.removeAt(arrayList.size - 1)
                arrayList.add(remove)
                arrayList.add(remove2)
                arrayList.add(remove3)
            }
            // A level that has test-out sentences is followed by a test-out group covering the
            // groups added since the last test-out.
            if (arrayList4.isNotEmpty()) {
                val arrayList6 = ArrayList<GameAuxiliaryLevelGroup>()
                val size = arrayList.size
                var i7 = -1
                for (i8 in 0 until size) {
                    if (arrayList[i8].isTestOut) {
                        i7 = i8
                    }
                }
                var z = true
                var i9 = i7 + 1
                val size2 = arrayList.size
                // Collect the groups added since the previous test-out
                while (i9 < size2) {
                    val groupLevel = arrayList[i9]
                    // z ends false if any covered group lies above the current game level.
                    if (groupLevel.level > GameUtil.getLevel(GAME.GAME_AUXILIARY)) {
                        z = false
                    }
                    arrayList6.add(groupLevel)
                    arrayList4.addAll(groupLevel.list)
                    i9++
                }
                // The pool holds this level's test-out sentences plus every covered sentence,
                // shuffled and capped at 24.
                arrayList4.shuffle()
                i2++
                val subList =
                    arrayList4.subList(0, Math.min(24, arrayList4.size))
                // Test-out ids are 1000 plus a running count: 1001, 1002, and so on.
                arrayList.add(
                    GameAuxiliaryLevelGroup(
                        1000L + i2,
                        0.0f,
                        0,
                        false,
                        z,
                        true,
                        arrayList6,
                        subList
                    )
                )
                if (arrayList.size % 6 == 0) {
                    val remove4 = arrayList.removeAt(arrayList.size - 1)
                    val remove5 = arrayList.removeAt(arrayList.size - 1)
                    val remove6 = arrayList.removeAt(arrayList.size - 1)
                    arrayList.add(remove4)
                    arrayList.add(remove5)
                    arrayList.add(remove6)
                }
            }
            if (j == num) {
                break
            }
            j++
        }
        // Fill the last row with empty placeholder groups
        if (!(arrayList.size % 6 == 0 || arrayList.size % 6 <= 3)) {
            for (i10 in 0 until 6 - arrayList.size % 6) {
                arrayList.add(
                    GameAuxiliaryLevelGroup(-1L)
                )
            }
            // After padding the size is always a multiple of six, so this reversal always runs.
            if (arrayList.size % 6 == 0) {
                val remove7 = arrayList.removeAt(arrayList.size - 1)
                val remove8 = arrayList.removeAt(arrayList.size - 1)
                val remove9 = arrayList.removeAt(arrayList.size - 1)
                arrayList.add(remove7)
                arrayList.add(remove8)
                arrayList.add(remove9)
            }
        }
        val defaultMMKV = MMKV.defaultMMKV()
        val language3 = StringBuilder()
        language3.append(
            PhoneUtil.getKeyLanguageCode(
                MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)
            )
        )
        // The saved total includes whatever starCounter held before this call.
        defaultMMKV.encode(language3.append('-').append(GAME.GAME_AUXILIARY).append("-starCount").toString(), starCounter.element)
        return arrayList
    }
}
