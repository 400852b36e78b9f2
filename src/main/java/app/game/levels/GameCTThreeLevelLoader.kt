/*
 * Builds the ordered list of CT-three level groups from the question table and the stored word
 * statuses. For every level from 1 to the highest stored LevelIndex, it loads that level's
 * questions. Levels below the player's current level are scored from recent answers, and their
 * stars are added to the shared finalStarCount. The current level instead gets a progress
 * percentage. After each eighth real level it inserts a review entry, reverses the last three
 * entries of each block of six, pads a short final row with level -1 placeholders, and saves the
 * star total in MMKV.
 */
package app.game.levels

import app.verb.quiz.GameDbHelper
import app.verb.quiz.LocalDataDatabase
import app.verb.quiz.CTThreeGameRepository
import com.ralnedex.lingoskill.`object`.GameCTThreeLevelGroup
import com.ralnedex.lingoskill.`object`.GameCTThreeQuestion
import com.ralnedex.lingoskill.`object`.GameCTThreeQuestionDao
import com.ralnedex.lingoskill.`object`.GameWordStatus
import com.ralnedex.lingoskill.unity.GameUtil
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.constance.GAME
import com.tencent.mmkv.MMKV
import kotlin.jvm.internal.Ref
import java.util.concurrent.Callable

/**
 * Load level data
 */
internal class GameCTThreeLevelLoader(
    private val viewModel: CtThreeQuizViewModel,
    private val finalStarCount: Ref.IntRef,
) : Callable<ArrayList<GameCTThreeLevelGroup>> {
    /**
     * Needs at least one stored question, since the highest level is read with [0]. Levels are
     * processed in ascending order, so the reordering and review insertion see entries in
     * sequence.
     */
    override fun call(): ArrayList<GameCTThreeLevelGroup> {
        val levelSectionData = arrayListOf<GameCTThreeLevelGroup>()
        // Orders the questions by LevelIndex descending and takes one row to get the highest
        // level, which bounds the loop below.
        val questions = GameDbHelper.newInstance().daoSession.gameCTThreeQuestionDao
            .queryBuilder()
            .orderDesc(GameCTThreeQuestionDao.Properties.LevelIndex)
            .limit(1)
            .list()[0]
        // Counts the review entries inserted so far; each one gets level 1000 plus this count,
        // giving 1001, 1002 and so on.
        var index = 0
        for (levelIndex in 1..questions.levelIndex) {
            val queryBuilder =
                GameDbHelper.newInstance().daoSession.gameCTThreeQuestionDao.queryBuilder()
            queryBuilder.where(GameCTThreeQuestionDao.Properties.LevelIndex.eq(levelIndex))
            val queryQuestions = queryBuilder.list()

            // Levels below the player's current level are scored for review, and the current level
            // gets progress; later levels keep zero rate, progress and stars.
            val isShowLevelTest =
                levelIndex < GameUtil.getLevel(GAME.GAME_CTTHREE)

            val isLevelTest = levelIndex == GameUtil.getLevel(GAME.GAME_CTTHREE)

            var finishPercent = 0f
            var starCount = 0
            var testOffPercent = 0L

            if (isShowLevelTest) {
                var avgPercent = 0f
                queryQuestions.forEach { q ->
                    val wordStatus = appendKeyLanguage()
                        .append("-")
                        .append(GAME.GAME_CTTHREE)
                        .append("-")
                        .append(q.sentenceId)
                    // The status key is the language code, the game id and the sentence id joined
                    // by dashes, the same key used in the current-level branch.
                    val status: GameWordStatus? =
                        LocalDataDatabase.getInstance().daoSession.gameWordStatusDao
                            .load(wordStatus.toString())

                    if (status != null) {
                        // lastThreeResult holds semicolon-separated entries; empty pieces, such as
                        // those left by a trailing semicolon, are dropped before counting.
                        val lastThreeResultList =
                            status.lastThreeResult.split(";")
                                .filter { it.isNotEmpty() }
                        if (lastThreeResultList.isNotEmpty()) {
                            // wrong 0; correct 1
                            var correctCount = 0L
                            // Each entry containing "1" counts as correct, so "1;0;1" adds 2/3 ≈
                            // 0.67 to the level's sum.
                            lastThreeResultList.forEach { r ->
                                if (r.contains("1")) {
                                    correctCount++
                                }
                            }
                            avgPercent += correctCount.toFloat() / lastThreeResultList.size
                        }

                        // keep the stored level in step with the question's level
                        if ((status.level == null) ||
                            (status.level != levelIndex.toLong())
                        ) {
                            status.level = levelIndex.toLong()
                            LocalDataDatabase.getInstance().daoSession.gameWordStatusDao
                                .update(status)
                        }
                    } else {
                        // add status if necessary
                        CTThreeGameRepository.record(q.sentenceId, false, q.levelIndex, false)
                    }
                }
                // The summed ratios become the level average; questions with no status or no
                // results add 0 but still count in the divisor.
                avgPercent /= queryQuestions.size

                // Stars form a running total: the Ref's value so far plus this level's stars is
                // written back, so the total grows across every reviewed level.
                starCount += finalStarCount.element
                // Thresholds: an average of 0 gives 0 stars, up to 0.40 gives 1, up to 0.84 gives
                // 2, and anything above gives 3; for example, 0.5 gives 2.
                when {
                    avgPercent == 0f -> starCount += 0
                    avgPercent <= 0.40f -> starCount += 1
                    avgPercent <= 0.84f -> starCount += 2
                    else -> starCount += 3
                }
                finalStarCount.element = starCount
                finishPercent = avgPercent

            } else if (isLevelTest) {
                // Collects the questions whose stored lastStatus is 1. Their share of the level,
                // times 100 and truncated, becomes progress; for example, 3 of 8 gives 37.
                val levelTestQuestions = arrayListOf<GameCTThreeQuestion>()
                queryQuestions.forEach { q ->
                    val wordStatus = appendKeyLanguage()
                        .append("-")
                        .append(GAME.GAME_CTTHREE)
                        .append("-")
                        .append(q.sentenceId)
                    // True only when a status exists and its lastStatus is 1; a missing status
                    // counts as false.
                    val hasWrongStatus =
                        LocalDataDatabase.getInstance().daoSession.gameWordStatusDao
                            .load(wordStatus.toString())?.lastStatus.let {
                                if (it != null && it == 1) {
                                    true
                                } else {
                                    false
                                }
                            }
                    if (hasWrongStatus) {
                        levelTestQuestions.add(q)
                    }
                }

                // calculate accuracy rate if is level test
                testOffPercent = ((levelTestQuestions.size.toFloat() / queryQuestions.size)
                    .times(100)).toLong()
            }

            // Real levels always have isTestOut false, which the real-level filter below relies
            // on.
            levelSectionData.add(
                GameCTThreeLevelGroup(
                    level = levelIndex.toLong(),
                    correctRate = finishPercent,
                    progress = testOffPercent,
                    isReview = isShowLevelTest,
                    isActive = isLevelTest,
                    isTestOut = false,
                    list = queryQuestions
                )
            )
            // Whenever the size reaches a multiple of six, the last three entries are reversed.
            // Removal takes them newest first and re-adding keeps that order, so A, B, C become C,
            // B, A.
            if (levelSectionData.size % 6 == 0) {
                val test = levelSectionData.removeAt(levelSectionData.size - 1)
                val ad = levelSectionData.removeAt(levelSectionData.size - 1)
                val more = levelSectionData.removeAt(levelSectionData.size - 1)
                levelSectionData.add(test)
                levelSectionData.add(ad)
                levelSectionData.add(more)
            }
            // level 8 add review button
            val list = arrayListOf<GameCTThreeLevelGroup>()
            // Rebuilt on every pass from real levels only, excluding review entries, so its size
            // equals the number of levels added so far.
            levelSectionData.forEach { data ->
                if (data.isTestOut.not() && data.level > 0) {
                    list.add(data)
                }
            }
            // A review entry follows every eighth real level, for example after levels 8 and 16,
            // but never after the last level.
            if (list.size % 8 == 0 && levelIndex != questions.levelIndex) {
                // review button judge
                // enabled once any of the last eight levels is reached
                val reviewData = arrayListOf<GameCTThreeLevelGroup>()
                var passAll = false
                for (i in (list.size - 8 until list.size)) {
                    val levelData = list[i]
                    if (levelData.level <= GameUtil.getLevel(GAME.GAME_CTTHREE)) {
                        passAll = true
                    }
                    reviewData.add(levelData)
                }

                index++
                levelSectionData.add(
                    GameCTThreeLevelGroup(
                        level = 1000 + index.toLong(),
                        correctRate = 0f,
                        progress = 0,
                        isReview = false,
                        isActive = passAll,
                        isTestOut = true,
                        levelList = reviewData
                    )
                )
                // The inserted review entry can itself complete a block of six, so the same
                // reversal is applied again.
                if (levelSectionData.size % 6 == 0) {
                    val test = levelSectionData.removeAt(levelSectionData.size - 1)
                    val ad = levelSectionData.removeAt(levelSectionData.size - 1)
                    val more = levelSectionData.removeAt(levelSectionData.size - 1)
                    levelSectionData.add(test)
                    levelSectionData.add(ad)
                    levelSectionData.add(more)
                }
            }
        }
        // add empty to make last line to three items
        if (levelSectionData.size % 6 != 0 && levelSectionData.size % 6 > 3) {
            for (i in (0 until (6 - (levelSectionData.size % 6)))) {
                levelSectionData.add(
                    GameCTThreeLevelGroup(
                        level = -1
                    )
                )
            }
            // Padding always reaches a multiple of six, so this reversal always runs; for example,
            // a trailing [X, -1, -1] becomes [-1, -1, X].
            if (levelSectionData.size % 6 == 0) {
                val test = levelSectionData.removeAt(levelSectionData.size - 1)
                val ad = levelSectionData.removeAt(levelSectionData.size - 1)
                val more = levelSectionData.removeAt(levelSectionData.size - 1)
                levelSectionData.add(test)
                levelSectionData.add(ad)
                levelSectionData.add(more)
            }
        }

        // Saves the accumulated star total under the key "<language code>-<game id>-starCount".
        MMKV.defaultMMKV().encode(
            appendKeyLanguage()
                .append("-")
                .append(GAME.GAME_CTTHREE)
                .append("-")
                .append("starCount").toString(), finalStarCount.element
        )
        return levelSectionData
    }

    // key prefix of the current learning language
    private fun appendKeyLanguage(): StringBuilder =
        StringBuilder().append(
            PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))
        )

}
