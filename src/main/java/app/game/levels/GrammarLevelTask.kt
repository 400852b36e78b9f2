/*
 * Builds the grammar game's level groups, one for each level from 1 to the highest grammar point
 * level. Passed levels are scored from stored sentence statuses and add stars to the shared
 * counter, the current level gets a percent-done figure, and later levels are added bare. After
 * every eighth regular level except the last, a test-out group covering those eight is inserted.
 * Groups are arranged in blocks of six and padded with placeholders, and the star total is written
 * to MMKV.
 */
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
 * starCounter is shared with the caller, and call only adds to it, never resetting it. call never
 * reads grammarDb.
 */
class GrammarLevelTask(
    val grammarDb: GrammarGameViewModel,
    val starCounter: Ref.IntRef
) : Callable<MutableList<GameGrammarLevelGroup>?> {
    override fun call(): MutableList<GameGrammarLevelGroup> {
        val groups = ArrayList<GameGrammarLevelGroup>()
        // The maximum level comes from the grammar point table, while sentences are read from the
        // sentence table. The point table must hold a row, since highest[0] is read directly.
        val highest = GameDbHelper.newInstance().daoSession.grammarPointDao
            .queryBuilder().orderDesc(GrammarPointDao.Properties.Level).limit(1).list()
        val maxLevel = highest[0].level
        var testOutCount = 0
        var level = 1L
        while (level <= maxLevel) {
            val sentences = GameDbHelper.newInstance().daoSession.grammarSentDao
                .queryBuilder()
                .where(GrammarSentDao.Properties.Level.eq(java.lang.Long.valueOf(level)))
                .list()
            // Levels below the current game level count as learned, the equal level as the final
            // test, and any higher level as neither.
            val isLearned = level < GameUtil.getLevel(GAME.GAME_GRAMMAR)
            val isFinalTest =
                level == GameUtil.getLevel(GAME.GAME_GRAMMAR)
            val progress: Long
            val accuracy: Float
            if (isLearned) {
                var accuracySum = 0.0f
                for (sentence in sentences) {
                    // Keys follow "<language code>-<game id>-<sentenceId>", the same form as the
                    // auxiliary task but with the grammar game id.
                    val statusKey = StringBuilder()
                    statusKey.append(
                        PhoneUtil.getKeyLanguageCode(
                            MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)
                        )
                    )
                    statusKey.append('-').append(GAME.GAME_GRAMMAR).append('-')
                    statusKey.append(sentence.sentenceId)
                    val status = LocalDataDatabase.getInstance().daoSession
                        .gameWordStatusDao.load(statusKey.toString())
                    // A sentence without a status row adds nothing here but still counts in the
                    // divisor, which pulls accuracy down.
                    if (status != null) {
                        val lastThreeResult = status.lastThreeResult
                        // Blank pieces are filtered out, so "1;1;0;" yields three results, two
                        // starting with "1", and accuracySum grows by 2/3.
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
                        // Status rows whose stored level differs from this level are rewritten to it.
                        if (storedLevel == null || storedLevel.toLong() != level) {
                            status.level = level
                            LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.update(
                                status
                            )
                        }
                    } else {
                        // A missing row is passed to GrammarSentRepository.record with the
                        // sentence's id and level and both flags set to false.
                        GrammarSentRepository.record(
                            sentence.sentenceId,
                            false,
                            sentence.level,
                            false
                        )
                    }
                }
                // For example, four sentences with rates 1, 1, 2/3 and 0 give 8/3 ÷ 4, about 0.67,
                // which the thresholds below turn into 2 stars.
                accuracy = if (sentences.isEmpty()) 0.0f else accuracySum / sentences.size.toFloat()
                val stars = when {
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
                starCounter.element += stars
                progress = 0L
            } else if (isFinalTest) {
                val doneSentences = ArrayList<GrammarSent>()
                for (sentence in sentences) {
                    val statusKey = StringBuilder()
                    statusKey.append(
                        PhoneUtil.getKeyLanguageCode(
                            MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)
                        )
                    )
                    statusKey.append('-').append(GAME.GAME_GRAMMAR).append('-')
                    statusKey.append(sentence.sentenceId)
                    val status = LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.load(
                        statusKey.toString()
                    )
                    // A sentence is marked done only when its last status is exactly 1.
                    val lastStatus = status?.lastStatus
                    if (status != null && lastStatus != null && lastStatus == 1) {
                        doneSentences.add(sentence)
                    }
                }
                // Progress is a whole percent, truncated: 5 of 12 done gives 41.66, stored as 41.
                // An empty level gives NaN, which toLong makes 0.
                progress = ((doneSentences.size.toFloat() / sentences.size.toFloat()) * 100).toLong()
                accuracy = 0.0f
            } else {
                accuracy = 0.0f
                progress = 0L
            }
            // Every sentence of the level goes into the group, and isLearned and isFinalTest are
            // passed directly as the first two flags.
            groups.add(
                GameGrammarLevelGroup(
                    level,
                    accuracy,
                    progress,
                    isLearned,
                    isFinalTest,
                    false,
                    list = sentences
                )
            )
            // Reverse the order of the last three groups
            if (groups.size % 6 == 0) {
                // The check runs after each add, so every full block of six holds its last three
                // groups in reverse order. A test-out insert shifts which groups fall into each
                // block.
                val last = groups.removeAt(groups.size - 1)
                val secondLast = groups.removeAt(groups.size - 1)
                val thirdLast = groups.removeAt(groups.size - 1)
                groups.add(last)
                groups.add(secondLast)
                groups.add(thirdLast)
            }
            // regularGroups is rebuilt on every pass from all non-test-out groups with a positive
            // level, kept in list order.
            val regularGroups = ArrayList<GameGrammarLevelGroup>()
            for (group in groups) {
                if (!group.isTestOut) {
                    if (group.level > 0) {
                        regularGroups.add(group)
                    }
                }
            }
            // After every eight regular levels a test-out group covering them is added
            if (regularGroups.size % 8 == 0 && level != maxLevel) {
                // For example, after level 8 there are 8 regular groups, so test-out 1001 covers
                // the last eight in list order. After the final level, no test-out is added even
                // when the count is a multiple of eight.
                val coveredGroups = ArrayList<GameGrammarLevelGroup>()
                var isActive = false
                for (i in regularGroups.size - 8 until regularGroups.size) {
                    val grammarLevel = regularGroups[i]
                    // isActive turns true as soon as any covered level is at or below the current
                    // game level.
                    if (grammarLevel.level <= GameUtil.getLevel(GAME.GAME_GRAMMAR)) {
                        isActive = true
                    }
                    coveredGroups.add(grammarLevel)
                }
                testOutCount++
                groups.add(GameGrammarLevelGroup(1000L + testOutCount, 0.0f, 0, false, isActive, true, coveredGroups))
                // This test-out group gets the covered groups but no sentence list, and it may
                // itself complete a block of six.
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
        val size = groups.size
        // Fill the last row with empty placeholder groups
        if (!(size % 6 == 0 || size % 6 <= 3)) {
            // Only a final block with 4 or 5 groups is padded. For example, 22 groups leave 4, so
            // 2 placeholders with level -1 make 24, and the last three are then reversed.
            val remainder = 6 - groups.size % 6
            for (i in 0 until remainder) {
                groups.add(
                    GameGrammarLevelGroup(
                        -1L
                    )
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
        // The star total, including any value starCounter held before call, is stored under
        // "<language code>-<game id>-starCount".
        val defaultMMKV = MMKV.defaultMMKV()
        val starKey = StringBuilder()
        starKey.append(
            PhoneUtil.getKeyLanguageCode(
                MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)
            )
        )
        defaultMMKV.encode(starKey.append('-').append(GAME.GAME_GRAMMAR).append("-starCount").toString(), starCounter.element)
        return groups
    }
}
