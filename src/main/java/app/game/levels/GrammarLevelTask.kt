package app.game.levels

import com.ralnedex.lingoskill.`object`.GameGrammarLevelGroup
import com.ralnedex.lingoskill.`object`.GrammarPointDao
import com.ralnedex.lingoskill.`object`.GrammarSent
import com.ralnedex.lingoskill.`object`.GrammarSentDao
import com.ralnedex.lingoskill.unity.GameUtil
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.constance.GAME
import com.tencent.mmkv.MMKV
import app.verb.quiz.GameDbHelper
import app.verb.quiz.GrammarSentRepository
import app.verb.quiz.LocalDataDatabase
import java.util.concurrent.Callable
import kotlin.jvm.internal.Ref

/**
 * Builds the GAME_GRAMMAR level list, adds earned stars to starCounter and saves the total under
 * "<language>-GAME_GRAMMAR-starCount".
 */
class GrammarLevelTask(
    val grammarDb: GrammarGameViewModel,
    val starCounter: Ref.IntRef
) : Callable<MutableList<GameGrammarLevelGroup>?> {
    override fun call(): MutableList<GameGrammarLevelGroup> {
        val arrayList = ArrayList<GameGrammarLevelGroup>()
        val list = GameDbHelper.newInstance().daoSession.grammarPointDao
            .queryBuilder().orderDesc(GrammarPointDao.Properties.Level).limit(1).list()
        // Highest grammar point level. An empty table makes index 0 throw.
        val num = list[0].level
        var i2 = 0
        var j = 1L
        while (j <= num) {
            val list2 = GameDbHelper.newInstance().daoSession.grammarSentDao
                .queryBuilder()
                .where(GrammarSentDao.Properties.Level.eq(java.lang.Long.valueOf(j)))
                .list()
            // A level below the current game level is learned and scored, an equal one is the
            // final test with progress, and higher ones are locked.
            val isLearned = j < GameUtil.getLevel(GAME.GAME_GRAMMAR)
            val isFinalTest =
                j == GameUtil.getLevel(GAME.GAME_GRAMMAR)
            val progress: Long
            val accuracy: Float
            if (isLearned) {
                var f = 0.0f
                for (i5 in list2) {
                    val language = StringBuilder()
                    language.append(
                        PhoneUtil.getKeyLanguageCode(
                            MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)
                        )
                    )
                    // The status key is "<languageCode>-GAME_GRAMMAR-<sentenceId>".
                    val append = language.append('-').append(GAME.GAME_GRAMMAR).append('-')
                    append.append(i5.sentenceId)
                    val load = LocalDataDatabase.getInstance().daoSession
                        .gameWordStatusDao.load(append.toString())
                    if (load != null) {
                        val lastThreeResult = load.lastThreeResult
                        // Blank pieces are filtered out, so "1;1;0;" yields three results, two
                        // starting with "1", and f grows by 2/3.
                        val list3 = lastThreeResult.split(";").filter { it.isNotEmpty() }
                        if (list3.isNotEmpty()) {
                            var j2: Long = 0
                            for (next in list3) {
                                if (next.startsWith("1")) {
                                    j2 = 1 + j2
                                }
                            }
                            f += j2.toFloat() / list3.size.toFloat()
                        }
                        val level2 = load.level
                        // Status rows whose stored level differs from j are rewritten to j.
                        if (level2 == null || level2.toLong() != j) {
                            load.level = j
                            LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.update(
                                load
                            )
                        }
                    } else {
                        // A sentence without a status row goes to the updater with both flags
                        // false.
                        GrammarSentRepository.record(
                            i5.sentenceId,
                            false,
                            i5.level,
                            false
                        )
                    }
                }
                accuracy = if (list2.isEmpty()) 0.0f else f / list2.size.toFloat()
                val qVar = starCounter
                val i = qVar.element
                // Stars come from the mean accuracy: 0 gives none, up to 0.4 gives one, up to 0.84
                // gives two, and above that gives three. For example, 0.9 earns 3.
                val i3 = when {
                    accuracy == 0.0f -> {
                        0
                    }
                    accuracy <= 0.4f -> {
                        1
                    }
                    accuracy <= 0.84f -> {
                        2
                    }
                    else -> {
                        3
                    }
                }
                qVar.element = i + i3
                progress = 0L
            } else if (isFinalTest) {
                val list4 = ArrayList<GrammarSent>()
                for (i6 in list2) {
                    val language2 = StringBuilder()
                    language2.append(
                        PhoneUtil.getKeyLanguageCode(
                            MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)
                        )
                    )
                    val append2 = language2.append('-').append(GAME.GAME_GRAMMAR).append('-')
                    append2.append(i6.sentenceId)
                    val load2 = LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.load(
                        append2.toString()
                    )
                    val lastStatus = load2?.lastStatus
                    if (load2 != null && lastStatus != null && lastStatus == 1) {
                        list4.add(i6)
                    }
                }
                // This is the share of sentences with lastStatus exactly 1, as a truncated
                // percentage. For example, 2 of 3 gives 66.
                progress = ((list4.size.toFloat() / list2.size.toFloat()) * 100).toLong()
                accuracy = 0.0f
            } else {
                accuracy = 0.0f
                progress = 0L
            }
            arrayList.add(
                GameGrammarLevelGroup(
                    j,
                    accuracy,
                    progress,
                    isLearned,
                    isFinalTest,
                    false,
                    list = list2
                )
            )
            // Reverse the order of the last three groups
            if (arrayList.size % 6 == 0) {
                // Whenever the size reaches a multiple of six, the last three entries are
                // reversed, so each block of six keeps its second half backwards.
                val remove = arrayList.removeAt(arrayList.size - 1)
                val remove2 = arrayList.removeAt(arrayList.size - 1)
                val remove3 = arrayList.removeAt(arrayList.size - 1)
                arrayList.add(remove)
                arrayList.add(remove2)
                arrayList.add(remove3)
            }
            val arrayList3 = ArrayList<GameGrammarLevelGroup>()
            // Counts regular levels only, skipping test-out groups and anything with a level of 0
            // or below.
            for (readVar in arrayList) {
                val glg = readVar
                if (!glg.isTestOut) {
                    if (glg.level > 0) {
                        arrayList3.add(readVar)
                    }
                }
            }
            // After every eight regular levels a test-out group covering them is added
            if (arrayList3.size % 8 == 0 && j != num) {
                // No test-out follows the highest level. The group covers the last eight regular
                // levels, for example levels 9 to 16 when the count reaches 16.
                val arrayList4 = ArrayList<GameGrammarLevelGroup>()
                var z = false
                for (i7 in arrayList3.size - 8 until arrayList3.size) {
                    val grammarLevel = arrayList3[i7]
                    // z turns true as soon as any covered level is at or below the current game
                    // level.
                    if (grammarLevel.level <= GameUtil.getLevel(GAME.GAME_GRAMMAR)) {
                        z = true
                    }
                    arrayList4.add(grammarLevel)
                }
                // Test-out ids run 1001, 1002, and so on, in order of creation.
                i2++
                arrayList.add(GameGrammarLevelGroup(1000L + i2, 0.0f, 0, false, z, true, arrayList4))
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
        val size = arrayList.size
        // Fill the last row with empty placeholder groups
        if (!(size % 6 == 0 || size % 6 <= 3)) {
            val remainder = 6 - arrayList.size % 6
            for (i9 in 0 until remainder) {
                arrayList.add(
                    GameGrammarLevelGroup(
                        -1L
                    )
                )
            }
            // This is always true after padding, so the last three entries are reversed too.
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
        // The saved value includes anything starCounter held before this call.
        defaultMMKV.encode(language3.append('-').append(GAME.GAME_GRAMMAR).append("-starCount").toString(), starCounter.element)
        return arrayList
    }
}
