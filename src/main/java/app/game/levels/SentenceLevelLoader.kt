/*
 * Builds, as a Callable, the sentence game's list of level groups and adds to the player's star
 * total. For each level from 1 to the highest LevelIndex, it loads that level's sentences.
 * Finished levels are scored from stored per-sentence results, and the current level gets a
 * progress percentage. A test group may follow every eighth main level. Groups are kept in rows of
 * six whose last three slots are stored reversed, and a final row of four or five is padded with
 * placeholders. The star total is saved to MMKV before the list is returned.
 */
package app.game.levels

import app.verb.quiz.GameDbHelper
import app.verb.quiz.LocalDataDatabase
import app.verb.quiz.SentenceRepository
import com.ralnedex.lingoskill.`object`.GameSentenceDao
import com.ralnedex.lingoskill.`object`.GameSentenceLevelGroup
import com.ralnedex.lingoskill.`object`.GameWordStatus
import com.ralnedex.lingoskill.unity.GameUtil
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.constance.GAME
import com.tencent.mmkv.MMKV
import kotlin.jvm.internal.Ref
import java.util.concurrent.Callable

/**
 * starCounter is only added to, never reset, so the saved total includes whatever value the caller
 * put in it.
 */
class SentenceLevelLoader(
    private val sentenceViewModel: SentenceQuizViewModel,
    private val starCounter: Ref.IntRef
) : Callable<Any> {

    override fun call(): Any {
        val levelSectionData = ArrayList<GameSentenceLevelGroup>()
        // The highest LevelIndex comes from sorting descending and taking one row; this needs at
        // least one sentence row, since [0] on an empty result throws.
        val maxLevel = GameDbHelper.newInstance().daoSession.gameSentenceDao.queryBuilder()
            .orderDesc(GameSentenceDao.Properties.LevelIndex)
            .limit(1).list()[0].levelIndex

        // Counts the test groups added so far; each test group gets id 1000 plus this count, e.g.
        // 1001 for the first.
        var testLevelCount = 0
        (1..maxLevel).forEach { level ->
            val words =
                GameDbHelper.newInstance().daoSession.gameSentenceDao.queryBuilder().where(GameSentenceDao.Properties.LevelIndex.eq(level)).list()
            var correctRate = 0f
            var lockLevelSchedule = 0L
            // Levels below the player's current sentence level count as finished and the equal one
            // as in progress; higher levels keep a rate and schedule of 0.
            val complete = level < GameUtil.getLevel(GAME.GAME_SENTENCE)
            val completeMainFirst = level == GameUtil.getLevel(GAME.GAME_SENTENCE)
            when {
                complete -> {
                    var rateSum = 0f
                    // Status rows are keyed "<language code>-<game>-<sentence id>", with the
                    // language id read from MMKV key keyLanguage (default -1).
                    words.forEach { sentence ->
                        val gameWordStatus: GameWordStatus? = LocalDataDatabase.newInstance().daoSession.gameWordStatusDao.load(
                            "${
                                PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))
                            }-${GAME.GAME_SENTENCE}-${sentence.id}"
                        )

                        if (gameWordStatus != null) {
                            // lastThreeResult holds ';'-separated entries, and a sentence's rate
                            // is the share of entries containing "1": "1;0;1;" gives 2 of 3, about
                            // 0.67. Sentences with no entries add nothing here but still count in
                            // the average.
                            gameWordStatus.lastThreeResult.split(";").filterNot { it.isEmpty() }.apply {
                                if (isNotEmpty()) {
                                    rateSum += count { it.contains("1") }.toFloat() / size
                                }
                            }
                            // Writes the row back only when its stored level differs from the
                            // level being built.
                            if (gameWordStatus.level != level) {
                                gameWordStatus.level = level
                                LocalDataDatabase.newInstance().daoSession.gameWordStatusDao.update(gameWordStatus)
                            }
                        } else {
                            // A sentence in a finished level with no status row gets one recorded
                            // through SentenceRepository.
                            SentenceRepository.record(sentence.id, false, sentence.levelIndex, false)
                        }
                    }
                    // Mean over every sentence of the level, e.g. rates 1, 0.5 and 0 give 0.5.
                    correctRate = rateSum / words.size

                    // Each finished level adds 0 to 3 stars; a rate of 0.5 falls in the third case
                    // and adds 2.
                    starCounter.element += when {
                        correctRate == 0f -> 0
                        correctRate <= 0.4f -> 1
                        correctRate <= 0.84f -> 2
                        else -> 3
                    }
                }
                completeMainFirst -> {
                    // Percent of the level's sentences whose last status is 1, truncated by
                    // toLong: 3 of 7 gives 42.
                    lockLevelSchedule = words.filter {
                        val gameWordStatus: GameWordStatus? = LocalDataDatabase.newInstance().daoSession.gameWordStatusDao.load(
                            "${
                                PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))
                            }-${GAME.GAME_SENTENCE}-${it.id}"
                        )
                        (gameWordStatus != null && gameWordStatus.lastStatus != null) && gameWordStatus.lastStatus == 1

                    }.size.toFloat().div(words.size.toFloat()).times(100).toLong()
                }
            }
            levelSectionData.add(
                GameSentenceLevelGroup(
                    level,
                    correctRate,
                    lockLevelSchedule,
                    complete,
                    completeMainFirst,
                    false,
                    null,
                    words
                )
            )

            // a full row of six shows its last three groups in reverse order
            if (levelSectionData.size % 6 == 0) {
                // Example: a row built as A B C D E F ends up stored as A B C F E D.
                val last = levelSectionData.removeAt(levelSectionData.size - 1)
                val secondLast = levelSectionData.removeAt(levelSectionData.size - 1)
                val thirdLast = levelSectionData.removeAt(levelSectionData.size - 1)
                levelSectionData.add(last)
                levelSectionData.add(secondLast)
                levelSectionData.add(thirdLast)
            }

            // Only main levels pass this filter, so its size equals the current level number.
            val filter = levelSectionData.filter { !it.isTestOut && it.level > 0 }
            // This holds after levels 8, 16 and so on, but never after the final level.
            if (filter.size % 8 == 0 && level != maxLevel) {
                // test level covering the last eight main levels
                val isUnLock = filter.subList(filter.size - 8, filter.size).any {
                    // The test group is open when any of the eight levels is at or below the
                    // player's current level.
                    it.level <= GameUtil.getLevel(GAME.GAME_SENTENCE)
                }
                testLevelCount++
                levelSectionData.add(
                    GameSentenceLevelGroup(
                        1000L + testLevelCount,
                        0f,
                        0L,
                        false,
                        isUnLock,
                        true,
                        filter.subList(filter.size - 8, filter.size)
                    )
                )

                // The test group takes a slot too, so it can complete a row and needs the same
                // reversal.
                if (levelSectionData.size % 6 == 0) {
                    val last = levelSectionData.removeAt(levelSectionData.size - 1)
                    val secondLast = levelSectionData.removeAt(levelSectionData.size - 1)
                    val thirdLast = levelSectionData.removeAt(levelSectionData.size - 1)
                    levelSectionData.add(last)
                    levelSectionData.add(secondLast)
                    levelSectionData.add(thirdLast)
                }
            }
        }
        // Only a last row of four or five groups is padded to six with -1 placeholders, and rows
        // of one to three stay short: 16 groups get 2 placeholders, making 18.
        if (levelSectionData.size % 6 != 0 && levelSectionData.size % 6 > 3) {
            repeat(6 - levelSectionData.size % 6) {
                levelSectionData.add(GameSentenceLevelGroup(-1L))
            }

            // After padding, the size is always a multiple of six, so the final row is reversed
            // and its placeholders move to the front of the reversed slots.
            if (levelSectionData.size % 6 == 0) {
                val last = levelSectionData.removeAt(levelSectionData.size - 1)
                val secondLast = levelSectionData.removeAt(levelSectionData.size - 1)
                val thirdLast = levelSectionData.removeAt(levelSectionData.size - 1)
                levelSectionData.add(last)
                levelSectionData.add(secondLast)
                levelSectionData.add(thirdLast)
            }
        }
        // Saves the running star total under "<language code>-<game>-starCount".
        MMKV.defaultMMKV().encode(
            "${
                PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))
            }-${GAME.GAME_SENTENCE}-starCount", starCounter.element
        )

        // Returned as Any; SentenceSectionConsumer casts it back to the group list.
        return levelSectionData
    }
}
