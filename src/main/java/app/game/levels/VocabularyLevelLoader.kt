/*
 * Builds, as a Callable, the GAME_LISTEN game's list of vocabulary level groups and adds to the
 * player's star total. If cached review words exist, a review group of up to 50 of them comes
 * first. Then there is one group per CategoryThreeValue from 1 to the highest, scored from each
 * word's stored results, with a test group after every eighth main level. Groups are laid out in
 * rows of six whose last three are stored reversed, and a final row of four or five is padded with
 * placeholders. Word status rows may be updated or recorded on the way, and the star total is
 * saved to MMKV before the list is returned.
 */
package app.game.levels

import app.verb.quiz.GameDbHelper
import app.verb.quiz.LocalDataDatabase
import app.verb.quiz.VocabularyCache
import com.ralnedex.lingoskill.`object`.GameVocabulary
import com.ralnedex.lingoskill.`object`.GameVocabularyDao
import com.ralnedex.lingoskill.`object`.GameVocabularyLevelGroup
import com.ralnedex.lingoskill.`object`.GameWordStatus
import com.ralnedex.lingoskill.unity.GameUtil
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.constance.GAME
import com.tencent.mmkv.MMKV
import kotlin.jvm.internal.Ref
import kotlin.math.min
import java.util.concurrent.Callable

/**
 * starCounter is only added to, never reset, so the saved total includes whatever value the caller
 * put in it.
 */
class VocabularyLevelLoader(
    private val viewModel: VocabularyQuizViewModel,
    private val starCounter: Ref.IntRef
) : Callable<Any> {

    override fun call(): Any {
        val levelSectionData = ArrayList<GameVocabularyLevelGroup>()
        // The highest category three value among the vocabulary rows is the last level. An empty
        // table gives no numbered levels.
        val maxLevel = GameDbHelper.newInstance().daoSession.gameVocabularyDao.queryBuilder()
            .orderDesc(GameVocabularyDao.Properties.CategoryThreeValue)
            .limit(1).list().firstOrNull()?.categoryThreeValue ?: 0L

        // Review words come from VocabularyCache.review(), which must return an ArrayList for this
        // cast to succeed.
        val allWords = VocabularyCache.review() as ArrayList<GameVocabulary>

        if (allWords.isNotEmpty()) {
            // The review group holds at most the first 50 words. It has level 0 and is marked
            // complete, so the main-level count below skips it, but it still fills the first slot
            // of the first row.
            val subList = allWords.subList(0, min(50, allWords.size))
            levelSectionData.add(GameVocabularyLevelGroup(0, 0f, 0, true, false, false, list = subList.map { word ->
                word.apply {
                    LocalDataDatabase.newInstance().daoSession.gameWordStatusDao.load(
                        "${
                            PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))
                        }-${GAME.GAME_LISTEN}-${word.wordId}"
                    )?.apply {
                        lastThreeResult.split(";").filterNot { it.isEmpty() }.apply {
                            if (isNotEmpty()) {
                                word.setCorrectRate(count { it.contains("1") }.toFloat() / size)
                            }
                        }
                    }
                }
            }))
        }
        // Counts the test groups added so far; each test group gets id 1000 plus this count, e.g.
        // 1001, then 1002.
        var testLevelCount = 0
        (1..maxLevel).forEach { level ->
            val words = GameDbHelper.newInstance().daoSession.gameVocabularyDao.queryBuilder()
                .where(GameVocabularyDao.Properties.CategoryThreeValue.eq(level)).list()
                .filter { it.categoryThreeValue == level }
            var correctRate = 0f
            var lockLevelSchedule = 0L
            // Levels below the player's current GAME_LISTEN level are finished and the equal one
            // is in progress; higher levels keep a rate and schedule of 0.
            val complete = level < GameUtil.getLevel(GAME.GAME_LISTEN)
            val completeMainFirst = level == GameUtil.getLevel(GAME.GAME_LISTEN)
            when {
                complete -> {
                    var rateSum = 0f
                    // Status rows are keyed "<language code>-<game>-<word id>", with the language
                    // id read from MMKV key keyLanguage (default -1).
                    words.forEach { word ->
                        val gameWordStatus: GameWordStatus? = LocalDataDatabase.newInstance().daoSession.gameWordStatusDao.load(
                            "${
                                PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))
                            }-${GAME.GAME_LISTEN}-${word.wordId}"
                        )

                        if (gameWordStatus != null) {
                            gameWordStatus.lastThreeResult.split(";").filterNot { it.isEmpty() }.apply {
                                if (isNotEmpty()) {
                                    // The rate is the share of non-empty ';'-separated entries
                                    // containing "1". It is stored on the word for display and
                                    // summed for the level average.
                                    val rate = count { it.contains("1") }.toFloat() / size
                                    word.setCorrectRate(rate)
                                    rateSum += rate
                                }
                            }
                            // Writes the row back only when its stored level differs from the
                            // level being built.
                            if (gameWordStatus.level != level) {
                                gameWordStatus.level = level
                                LocalDataDatabase.newInstance().daoSession.gameWordStatusDao.update(gameWordStatus)
                            }
                        } else {
                            // A word in a finished level with no status row gets one recorded
                            // through VocabularyCache.
                            VocabularyCache.record(word.wordId, false, word.categoryThreeValue, false)
                        }
                    }
                    // Mean over every word of the level: words without entries count as 0, so
                    // rates 1 and 0.5 plus one unplayed word give 0.5.
                    correctRate = rateSum / words.size

                    // Each finished level adds 0 to 3 stars; a rate of 0.9 passes both thresholds
                    // and adds 3.
                    starCounter.element += when {
                        correctRate == 0f -> 0
                        correctRate <= 0.4f -> 1
                        correctRate <= 0.84f -> 2
                        else -> 3
                    }
                }
                completeMainFirst -> {
                    // Percent of the level's words whose last status is 1, truncated by toLong: 3
                    // of 7 gives 42.
                    lockLevelSchedule = words.filter {
                        val gameWordStatus: GameWordStatus? = LocalDataDatabase.newInstance().daoSession.gameWordStatusDao.load(
                            "${
                                PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))
                            }-${GAME.GAME_LISTEN}-${it.wordId}"
                        )
                        gameWordStatus != null && gameWordStatus.lastStatus != null && gameWordStatus.lastStatus == 1
                    }.size.toFloat().div(words.size.toFloat()).times(100).toLong()
                }
            }
            // The group holds the same word objects whose rates were just set.
            levelSectionData.add(GameVocabularyLevelGroup(level, correctRate, lockLevelSchedule, complete, completeMainFirst, false, list = words))

            // a full row of six shows its last three groups in reverse order
            if (levelSectionData.size % 6 == 0) {
                // With the review group in slot 0, level 5 fills the first row, so R 1 2 3 4 5 is
                // stored as R 1 2 5 4 3; without it, the row ends at level 6.
                val last = levelSectionData.removeAt(levelSectionData.size - 1)
                val secondLast = levelSectionData.removeAt(levelSectionData.size - 1)
                val thirdLast = levelSectionData.removeAt(levelSectionData.size - 1)
                levelSectionData.add(last)
                levelSectionData.add(secondLast)
                levelSectionData.add(thirdLast)
            }

            // Test groups and the level-0 review group are left out, so this size equals the
            // current level number.
            val mainWordLevels = levelSectionData.filter { !it.isTestOut && it.level > 0 }
            // True after levels 8, 16 and so on, but never after the final level.
            if (mainWordLevels.size % 8 == 0 && level != maxLevel) {
                // test level covering the last eight main levels
                val isUnLock = mainWordLevels.subList(mainWordLevels.size - 8, mainWordLevels.size).any {

                    // The test group is open when any of the eight levels is at or below the
                    // player's current level.
                    it.level <= GameUtil.getLevel(GAME.GAME_LISTEN)

                }
                testLevelCount++
                levelSectionData.add(
                    GameVocabularyLevelGroup(
                        1000L + testLevelCount,
                        0f,
                        0L,
                        false,
                        isUnLock,
                        true,
                        mainWordLevels.subList(mainWordLevels.size - 8, mainWordLevels.size).toMutableList()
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
        // Only a last row of four or five groups is padded to six; for 22 groups, 22 % 6 is 4, so
        // 2 placeholders are added to reach 24.
        val needsPadding = levelSectionData.size % 6 != 0 && levelSectionData.size % 6 > 3
        if (needsPadding) {
            repeat(6 - levelSectionData.size % 6) {
                levelSectionData.add(GameVocabularyLevelGroup(-1L))
            }
        }

        // Padding always ends on a multiple of six, so the final row is reversed and its
        // placeholders move to the front of the reversed slots.
        if (needsPadding && levelSectionData.size % 6 == 0) {
            val last = levelSectionData.removeAt(levelSectionData.size - 1)
            val secondLast = levelSectionData.removeAt(levelSectionData.size - 1)
            val thirdLast = levelSectionData.removeAt(levelSectionData.size - 1)
            levelSectionData.add(last)
            levelSectionData.add(secondLast)
            levelSectionData.add(thirdLast)
        }

        // Saves the running star total under "<language code>-<game>-starCount".
        MMKV.defaultMMKV().encode("${
            PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))
        }-${GAME.GAME_LISTEN}-starCount", starCounter.element)

        // Returned as Any; VocabularySectionConsumer casts it back to the group list.
        return levelSectionData
    }
}
