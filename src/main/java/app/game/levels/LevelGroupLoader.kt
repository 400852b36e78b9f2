/*
 * Builds the ordered list of phrase level groups for a level map and returns it from call(). If
 * review phrases exist, a review group at level 0 comes first. Each level from 1 to the highest
 * stored level follows, scored from the stored answer history: passed levels get an average
 * correct rate, and the current level gets a pass percent. A boss group is inserted after every 8
 * counted groups. Whenever the list length reaches a multiple of 6, the last three items are
 * reversed, and a final partial row of 4 or 5 items is padded with blank groups.
 */
package app.game.levels

import app.verb.quiz.GameDbHelper
import app.verb.quiz.LocalDataDatabase
import app.verb.quiz.getReviewPhrases
import app.verb.quiz.recordPhraseAnswer
import com.ralnedex.lingoskill.`object`.GamePhrase
import com.ralnedex.lingoskill.`object`.GamePhraseDao
import com.ralnedex.lingoskill.`object`.GamePhraseLevelGroup
import com.ralnedex.lingoskill.unity.GameUtil
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.constance.GAME
import com.tencent.mmkv.MMKV
import java.util.concurrent.Callable
import kotlin.math.min

class LevelGroupLoader(val viewModel: PhraseGameViewModel) : Callable<ArrayList<GamePhraseLevelGroup>> {

    override fun call(): ArrayList<GamePhraseLevelGroup> {

        val levelSectionData = arrayListOf<GamePhraseLevelGroup>()
        // 1.获取最大关卡
        val maxLevelIndex: Long = GameDbHelper.newInstance().daoSession.gamePhraseDao.queryBuilder()
                .orderDesc(GamePhraseDao.Properties.LevelIndex).limit(1).list()[0].levelIndex
        // Boss groups take their ids from this counter through pre-increment, so they get 1001,
        // 1002 and so on.
        var dailyReviewIndex = 1000L
        // 2.设置每日回顾数据
        val reviewPhrases = getReviewPhrases()

        if (!reviewPhrases.isEmpty()) {
            // 取复习时排在前边的 50个
            val subList = reviewPhrases.subList(0, min(50, reviewPhrases.size))
            val levelPhraseList = subList.map { phrase ->
                val wordStatusId = "${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}-${GAME.GAME_PHRASE}-${phrase.id}"
                val dbStatus = LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.load(wordStatusId)
                if (dbStatus != null) {
                    // lastThreeResult is a semicolon-separated history with empty pieces dropped,
                    // and any entry containing "1" counts as correct. For example, "1;0;1" gives a
                    // rate of 2/3, about 0.67.
                    val lastThreeResults = dbStatus.lastThreeResult.split(";").filter { it.isNotEmpty() }

                    if (lastThreeResults.isNotEmpty()) {
                        var correct = 0L
                        lastThreeResults.forEach {
                            if (it.contains("1")) {
                                correct++
                            }
                        }
                        phrase.correctRate = correct * 1F / lastThreeResults.size
                    }
                }
                phrase
            }
            // The review group has level 0 and is flagged as passed.
            levelSectionData.add(GamePhraseLevelGroup(0L, 0F, 0L, true, false, list = levelPhraseList))
        }
        for (levelIndex in 1L..maxLevelIndex) {
            val queryBuilder = GameDbHelper.newInstance().daoSession.gamePhraseDao.queryBuilder()
            val phrases = queryBuilder.where(GamePhraseDao.Properties.LevelIndex.eq(levelIndex)).list()
            val words = ArrayList<GamePhrase>()
            phrases.forEach { phrase ->
                if (phrase.levelIndex == levelIndex) {
                    words.add(phrase)
                }
            }
            var correctRate: Float = 0.0f
            var passPercent: Long = 0
            // Levels below the player's current phrase level count as passed ("blue"); the current
            // level itself is the test-out level.
            val isBlueLevel: Boolean = levelIndex < GameUtil.getLevel(GAME.GAME_PHRASE)
            val isTestOut = levelIndex == GameUtil.getLevel(GAME.GAME_PHRASE)
            if (isBlueLevel) {
                words.forEach { w ->
                    val wordStatusId = "${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}-${GAME.GAME_PHRASE}-${w.id}"
                    val dbStatus = LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.load(wordStatusId)
                    if (dbStatus != null) {
                        val lastThreeResults = dbStatus.lastThreeResult.split(";").filter { it.isNotEmpty() }
                        val message = "lastThreeResult:$lastThreeResults id:$wordStatusId"
                        var correct = 0L
                        for (result in lastThreeResults) {
                            if (result.contains("1")) {
                                correct++
                            }
                        }
                        if (lastThreeResults.isNotEmpty()) {
                            w.correctRate = correct * 1F / lastThreeResults.size
                            // Sums the per-phrase rates. Phrases with no results add nothing but
                            // still count in the division below: rates 1, 0.5 and none give 1.5/3
                            // = 0.5. With no phrases at all, 0f/0 yields NaN.
                            correctRate += correct * 1F / lastThreeResults.size
                        }
                        // Keeps the stored status level in step with the level the phrase is
                        // listed under.
                        if (dbStatus.level != levelIndex) {
                            dbStatus.level = levelIndex
                            LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.update(dbStatus)
                        }
                    } else {
                        // Phrases without a status row are passed to recordPhraseAnswer with false
                        // and add nothing to the sum.
                        recordPhraseAnswer(w.id, false, w.levelIndex, false)
                    }

                }
                correctRate /= words.size
            } else if (isTestOut) {
                val correctWords = words.filter { w ->
                    val wordStatusId = "${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}-${GAME.GAME_PHRASE}-${w.id}"
                    LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.load(wordStatusId)?.lastStatus == 1
                }
                // Share of the level's phrases whose lastStatus is 1, truncated to a whole number:
                // 7 of 9 gives 77.78, stored as 77.
                passPercent = (correctWords.size.toFloat() / words.size * 100).toLong()
            }
            levelSectionData.add(GamePhraseLevelGroup(levelIndex, correctRate, passPercent, isBlueLevel, isTestOut, false, list = words))

            // Each time the list length hits a multiple of 6 (the review group and boss groups
            // count too), the last three items are reversed: a, b, c becomes c, b, a.
            if (levelSectionData.size % 6 == 0) {
                val test = levelSectionData.removeAt(levelSectionData.size - 1)
                val boss3 = levelSectionData.removeAt(levelSectionData.size - 1)
                val boss2 = levelSectionData.removeAt(levelSectionData.size - 1)
                levelSectionData.add(test)
                levelSectionData.add(boss3)
                levelSectionData.add(boss2)
            }



            // Counts groups with a positive level that are not flagged test-out. This includes
            // boss groups whose hasTestOut came out false, and it excludes the review group, blank
            // groups and the current level.
            val filterLevel = levelSectionData.filter { !it.isTestOut && it.level > 0 }
            // 添加boss 关卡 判断 有无测试关 要有新一轮的 学习关卡
            if (filterLevel.size % 8 == 0 && levelIndex != maxLevelIndex) {
                var hasTestOut = false
                val bossGroup = ArrayList<GamePhraseLevelGroup>()
                for (i in filterLevel.size - 8 until filterLevel.size) {
                    val group = filterLevel[i]
                    // The boss group is marked test-out if any of its 8 groups is at or below the
                    // player's current level.
                    if (group.level <= GameUtil.getLevel(GAME.GAME_PHRASE)) {
                        hasTestOut = true

                    }
                    bossGroup.add(group)

                }

                // The boss group has an id from the counter, is not flagged as passed and has its
                // last flag set; it holds the last 8 counted groups.
                levelSectionData.add(GamePhraseLevelGroup(++dailyReviewIndex, 0F, 0L, false, hasTestOut, true, bossGroup))
                // Adding the boss group can also complete a row of 6, so the same reversal is
                // applied.
                if (levelSectionData.size % 6 == 0) {
                    val test = levelSectionData.removeAt(levelSectionData.size - 1)
                    val boss3 = levelSectionData.removeAt(levelSectionData.size - 1)
                    val boss2 = levelSectionData.removeAt(levelSectionData.size - 1)
                    levelSectionData.add(test)
                    levelSectionData.add(boss3)
                    levelSectionData.add(boss2)
                }

            }
        }
        // Captured before padding. Only a final row of 4 or 5 items is filled up to 6 with level
        // -1 groups (16 items gives 16 % 6 = 4, so 2 blanks are added for 18); rows of 1 to 3 stay
        // short.
        val padded = levelSectionData.size % 6 > 3
        if (levelSectionData.size % 6 != 0) {
            if (levelSectionData.size % 6 > 3) {
                repeat(6 - levelSectionData.size % 6) {
                    // 需要最后插入空白关卡
                    levelSectionData.add(GamePhraseLevelGroup(-1L))
                }
            }
        }
        // Same three-item reversal for a final row completed by padding.
        if (padded && levelSectionData.size % 6 == 0) {
            val test = levelSectionData.removeAt(levelSectionData.size - 1)
            val boss3 = levelSectionData.removeAt(levelSectionData.size - 1)
            val boss2 = levelSectionData.removeAt(levelSectionData.size - 1)
            levelSectionData.add(test)
            levelSectionData.add(boss3)
            levelSectionData.add(boss2)
        }
        return levelSectionData
    }

}
