/*
 * Builds the auxiliary game's list of level groups, walking every level from 1 to the highest
 * level stored in the game database. Levels below the current game level are scored from each
 * sentence's stored status and add stars, the current level gets a percent-done figure, and later
 * levels are added bare. After a level that has test-out sentences, a test-out group is inserted,
 * drawn from that level and every level since the previous test-out. The list is laid out in
 * blocks of six and padded with placeholder groups. The star total is saved to MMKV before the
 * list is returned.
 */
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
 * starCounter is a mutable holder shared with the caller. call only adds each passed level's stars
 * to whatever value it already holds. call never reads gameDb.
 */
class AuxiliaryLevelTask(
    val gameDb: AuxiliaryGameViewModel,
    val starCounter: Ref.IntRef
) : java.util.concurrent.Callable<MutableList<GameAuxiliaryLevelGroup>> {
    override fun call(): MutableList<GameAuxiliaryLevelGroup> {
        val groups = ArrayList<GameAuxiliaryLevelGroup>()
        // Only the row with the highest Level is fetched, and its level bounds the loop. The table
        // must hold at least one row, since highest[0] is read directly.
        val highest =
            GameDbHelper.newInstance().daoSession.gameAuxiliaryDao.queryBuilder().orderDesc(
                GameAuxiliaryDao.Properties.Level
            ).limit(1).list()
        val maxLevel = highest[0].level
        // testOutCount numbers the test-out groups, and the nth one gets level 1000 + n. This
        // keeps them apart from real levels and from the -1 placeholders.
        var testOutCount = 0
        var level: Long = 1
        while (level <= maxLevel) {
            val sentences =
                GameDbHelper.newInstance().daoSession.gameAuxiliaryDao.queryBuilder()
                    .where(
                        GameAuxiliaryDao.Properties.Level.eq(java.lang.Long.valueOf(level))
                    )
                    .list()
            // Sentences whose levelName contains "testout" feed only the test-out pool. The rest
            // form the level's own group list and are the only ones scored.
            val regularSentences = ArrayList<GameAuxiliary>()
            for (sentence in sentences) {
                if (!sentence.levelName.contains("testout")) {
                    regularSentences.add(sentence)
                }
            }
            val testOutSentences = ArrayList<GameAuxiliary>()
            for (sentence in sentences) {
                if (sentence.levelName.contains("testout")) {
                    testOutSentences.add(sentence)
                }
            }
            // This is a copy, so adding the covered levels' sentences below leaves
            // testOutSentences unchanged.
            val testOutPool = ArrayList(testOutSentences)
            // Levels below the current game level are scored as passed, the equal level is
            // measured for progress, and higher levels are added with no data.
            if (level < GameUtil.getLevel(GAME.GAME_AUXILIARY)) {
                var accuracySum = 0.0f
                for (sentence in regularSentences) {
                    // Status rows are keyed as "<language code>-<game id>-<sentenceId>". The
                    // language code is taken from the "keyLanguage" value in MMKV, which defaults
                    // to -1.
                    val statusKey = StringBuilder()
                    statusKey.append(
                        PhoneUtil.getKeyLanguageCode(
                            MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)
                        )
                    )
                    statusKey.append('-').append(GAME.GAME_AUXILIARY).append('-')
                    statusKey.append(sentence.sentenceId)
                    val status = LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.load(
                        statusKey.toString()
                    )
                    // A sentence with no status row adds nothing to accuracySum but still counts
                    // in the divisor below, which lowers the level's accuracy.
                    if (status != null) {
                        val lastThreeResult = status.lastThreeResult
                        // Empty pieces are dropped, so "1;0;1;" gives three results, two of them
                        // starting with "1", and adds 2/3 to accuracySum.
                        val results = lastThreeResult.split(";").filter { it.isNotEmpty() }
                        if (results.isNotEmpty()) {
                            var rightCount: Long = 0
                            for (result in results) {
                                if (result.startsWith("1")) {
                                    rightCount = 1 + rightCount
                                }
                            }
                            accuracySum += rightCount.toFloat() / results.size.toFloat()
                        }
                        val storedLevel = status.level
                        // Each status row of a passed level is rewritten if its stored level
                        // differs from this one.
                        if (storedLevel == null || storedLevel.toLong() != level) {
                            status.level = level
                            LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.update(
                                status
                            )
                        }
                    } else {
                        // A missing row is handed to SentenceStatusUpdater.updateSentence with the
                        // sentence's id and level and both flags set to false.
                        SentenceStatusUpdater.updateSentence(
                            sentence.sentenceId,
                            false,
                            sentence.level,
                            false
                        )
                    }
                }
                // Accuracy is the mean of the per-sentence hit rates over all regular sentences.
                // For example, rates of 1, 2/3 and 0 give 5/9, about 0.56.
                val accuracy = if (regularSentences.isEmpty()) 0.0f else accuracySum / regularSentences.size.toFloat()
                // Stars: exactly 0 gives 0, up to 0.4 gives 1, up to 0.84 gives 2, and anything
                // above gives 3. An accuracy of 0.56 therefore earns 2 stars.
                starCounter.element += if (accuracy == 0.0f) 0 else if (accuracy <= 0.4f) 1 else if (accuracy <= 0.84f) 2 else 3
                // A passed level's group carries its accuracy, zero progress and only the first
                // flag set.
                groups.add(GameAuxiliaryLevelGroup(level, accuracy, 0, true, false, false, list = regularSentences))
            } else if (level == GameUtil.getLevel(GAME.GAME_AUXILIARY)) {
                // A sentence counts as done only when its stored last status equals 1.
                val doneSentences = ArrayList<GameAuxiliary>()
                for (sentence in regularSentences) {
                    val statusKey = StringBuilder()
                    statusKey.append(
                        PhoneUtil.getKeyLanguageCode(
                            MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)
                        )
                    )
                    statusKey.append('-').append(GAME.GAME_AUXILIARY).append('-')
                    statusKey.append(sentence.sentenceId)
                    val status = LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.load(
                        statusKey.toString()
                    )
                    val lastStatus = status?.lastStatus
                    if (status != null && lastStatus != null && lastStatus == 1) {
                        doneSentences.add(sentence)
                    }
                }
                // Progress is the whole percent of done regular sentences, truncated: 3 of 8 gives
                // 37.5, stored as 37. With no regular sentences the division yields NaN, which
                // toLong turns into 0.
                groups.add(GameAuxiliaryLevelGroup(level, 0.0f, ((doneSentences.size.toFloat() / regularSentences.size.toFloat()) * 100).toLong(), false, true, false, list = regularSentences))
            } else {
                // A level above the current one gets no score, no progress and all flags false.
                groups.add(GameAuxiliaryLevelGroup(level, 0.0f, 0, false, false, false, list = regularSentences))
            }
            // Reverse the order of the last three groups
            if (groups.size % 6 == 0) {
                // The check runs after every add, so each full block of six ends with its last
                // three entries reversed. For example, groups added as A to F are stored as A, B,
                // C, F, E, D.
                val last = groups.removeAt(groups.size - 1)
                val secondLast = groups.removeAt(groups.size - 1)
                val thirdLast = groups.removeAt(groups.size - 1)
                groups.add(last)
                groups.add(secondLast)
                groups.add(thirdLast)
            }
            // A test-out group follows only a level that has its own test-out sentences.
            if (testOutPool.isNotEmpty()) {
                val coveredGroups = ArrayList<GameAuxiliaryLevelGroup>()
                val size = groups.size
                // lastTestOut is the position of the latest test-out group, or -1 if there is
                // none, in which case the scan starts at the head of the list.
                var lastTestOut = -1
                for (i in 0 until size) {
                    if (groups[i].isTestOut) {
                        lastTestOut = i
                    }
                }
                var isActive = true
                var i = lastTestOut + 1
                val end = groups.size
                // Collect the groups added since the previous test-out
                while (i < end) {
                    val group = groups[i]
                    // isActive ends false if any covered group lies above the current game level.
                    if (group.level > GameUtil.getLevel(GAME.GAME_AUXILIARY)) {
                        isActive = false
                    }
                    // Every group after the previous test-out is covered, including the one just
                    // added for this level, and all its regular sentences join the pool.
                    coveredGroups.add(group)
                    testOutPool.addAll(group.list)
                    i++
                }
                // The pool is shuffled and at most 24 sentences are taken. subList is a view of
                // testOutPool, which is not changed after this point.
                testOutPool.shuffle()
                testOutCount++
                val subList =
                    testOutPool.subList(0, Math.min(24, testOutPool.size))
                // The test-out group has level 1000 + testOutCount (1001 for the first), no score,
                // the covered groups and the sampled sentences.
                groups.add(
                    GameAuxiliaryLevelGroup(
                        1000L + testOutCount,
                        0.0f,
                        0,
                        false,
                        isActive,
                        true,
                        coveredGroups,
                        subList
                    )
                )
                // Adding the test-out group can also complete a block of six, so the same reversal
                // is applied.
                if (groups.size % 6 == 0) {
                    val last = groups.removeAt(groups.size - 1)
                    val secondLast = groups.removeAt(groups.size - 1)
                    val thirdLast = groups.removeAt(groups.size - 1)
                    groups.add(last)
                    groups.add(secondLast)
                    groups.add(thirdLast)
                }
            }
            if (level == maxLevel) {
                break
            }
            level++
        }
        // Fill the last row with empty placeholder groups
        if (!(groups.size % 6 == 0 || groups.size % 6 <= 3)) {
            // Padding happens only when 4 or 5 groups sit in the final partial block. For example,
            // 16 groups leave 4, so 2 placeholders with level -1 bring the list to 18, and the
            // last three are then reversed. With 1 to 3 left over, nothing is added.
            for (i in 0 until 6 - groups.size % 6) {
                groups.add(
                    GameAuxiliaryLevelGroup(-1L)
                )
            }
            if (groups.size % 6 == 0) {
                val last = groups.removeAt(groups.size - 1)
                val secondLast = groups.removeAt(groups.size - 1)
                val thirdLast = groups.removeAt(groups.size - 1)
                groups.add(last)
                groups.add(secondLast)
                groups.add(thirdLast)
            }
        }
        // The star total is saved under "<language code>-<game id>-starCount", and it includes any
        // value starCounter held before call.
        val defaultMMKV = MMKV.defaultMMKV()
        val starKey = StringBuilder()
        starKey.append(
            PhoneUtil.getKeyLanguageCode(
                MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)
            )
        )
        defaultMMKV.encode(starKey.append('-').append(GAME.GAME_AUXILIARY).append("-starCount").toString(), starCounter.element)
        return groups
    }
}
