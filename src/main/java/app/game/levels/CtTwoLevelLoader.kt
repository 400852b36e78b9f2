/*
 * Builds the list of CT-two level groups for the level map and saves the total star count. call()
 * walks each level from 1 to the top LevelName. Levels below the player's current level are scored
 * from stored word results, and the current level gets a completion percentage. After each added
 * group it may reverse the last three entries, and it inserts a test-out group after every eighth
 * real level. At the end it pads the list with filler groups. starCount is shared with the caller
 * and only added to, so its starting value carries into the stored total.
 */
package app.game.levels

import com.ralnedex.lingoskill.unity.ArgHelper
import app.verb.quiz.GameDbHelper
import app.verb.quiz.LevelStatusUpdater
import app.verb.quiz.LocalDataDatabase
import com.ralnedex.lingoskill.`object`.GameCTTwo
import com.ralnedex.lingoskill.`object`.GameCTTwoDao
import com.ralnedex.lingoskill.`object`.GameCTTwoLevelGroup
import com.ralnedex.lingoskill.unity.GameUtil
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.constance.GAME
import com.tencent.mmkv.MMKV
import kotlin.jvm.internal.Ref
import org.greenrobot.greendao.Property
import java.util.concurrent.Callable

// Builds the CT-two level groups, adds a test-out group after every eight levels and stores the earned star count.
public class CtTwoLevelLoader(private val viewModel : GameCTTwoViewModel, private val starCount : Ref.IntRef) : Callable<ArrayList<GameCTTwoLevelGroup>> {

public override fun call(): ArrayList<GameCTTwoLevelGroup> {
        var groupCount: Int = 0
        var levelNumber: Long = 0
        val levelGroups = ArrayList<GameCTTwoLevelGroup>()
        // The row returned for LevelName with " DESC" supplies the upper bound of the level loop.
        val ctTwo = ArgHelper.queryFirst(GameDbHelper.newInstance().daoSession.getGameCTTwoDao().queryBuilder(), " DESC", arrayOf<Property>(GameCTTwoDao.Properties.LevelName), 1, 0) as GameCTTwo
        levelNumber = 1L
        while (levelNumber <= ctTwo.getLevelName()) {
            val queryBuilder = GameDbHelper.newInstance().daoSession.getGameCTTwoDao().queryBuilder()
            queryBuilder.where(GameCTTwoDao.Properties.LevelName.eq(levelNumber))
            val itemList = queryBuilder.list()
            // Each level is compared with GameUtil's current CT-two level: below it counts as
            // passed, equal to it is the level reached, above it gets zero scores.
            val isPassed: Boolean = levelNumber < GameUtil.getLevel(GAME.GAME_CTTWO)
            val isLastLevel: Boolean = levelNumber == GameUtil.getLevel(GAME.GAME_CTTWO)
            var levelIndex: Float
            var accuracy: Long
            if (isPassed) {
                val listIterator = itemList.listIterator()
                var totalScore: Float = 0.0f
                while (listIterator.hasNext()) {
                    val item = listIterator.next()
                    val keyBuilder = StringBuilder()
                    ArgHelper.appendKey("keyLanguage", -1L, PhoneUtil, keyBuilder)
                    // The word-status key is the language prefix, then the game id and the item
                    // id, joined by '-'.
                    val status = LocalDataDatabase.getInstance().daoSession.getGameWordStatusDao().load(keyBuilder.append('-').append(GAME.GAME_CTTWO).append('-').append(item.getId()).toString())
                    if (status != null) {
                        // Empty pieces are dropped, so a trailing ';' does not count as an
                        // attempt; e.g. "1;0;1;" gives three results, two of them containing "1",
                        // which adds 2/3 to totalScore.
                        val results = status.getLastThreeResult().split(";").filter { r -> r.length > 0 }
                        if (results.isNotEmpty()) {
                            var correct: Long = 0L
                            val listIterator1 = results.listIterator()
                            while (listIterator1.hasNext()) {
                                val term = listIterator1.next()
                                if (term.contains("1")) {
                                    correct++
                                }
                            }
                            totalScore += correct.toFloat() / results.size
                        }
                        val wordStatusLevel = status.getLevel()
                        // The stored status is relabelled to this level when its level is missing
                        // or different.
                        if (wordStatusLevel == null || wordStatusLevel != levelNumber) {
                            status.level = levelNumber
                            LocalDataDatabase.getInstance().daoSession.getGameWordStatusDao().update(status)
                        }
                    } else {
                        // A word with no stored status gets one recorded and adds nothing to
                        // totalScore, but it still counts in the average below.
                        LevelStatusUpdater.record(item.getId(), false, item.getLevelName(), false)
                    }
                }
                // Average score per word; e.g. word scores summing to 1.5 over four words give
                // 0.375, which earns one star.
                val averageScore = totalScore / itemList.size
                // Stars: 0 for no score, 1 up to 0.4, 2 up to 0.84, otherwise 3
                val stars = if (averageScore == 0.0f) 0 else if (averageScore <= 0.4f) 1 else if (averageScore <= 0.84f) 2 else 3
                starCount.element += stars
                levelIndex = averageScore
                accuracy = 0L
            } else if (isLastLevel) {
                val completedWords = ArrayList<GameCTTwo>()
                val listIterator2 = itemList.listIterator()
                while (listIterator2.hasNext()) {
                    val item = listIterator2.next()
                    val keyBuilder = StringBuilder()
                    ArgHelper.appendKey("keyLanguage", -1L, PhoneUtil, keyBuilder)
                    val status = LocalDataDatabase.getInstance().daoSession.getGameWordStatusDao().load(keyBuilder.append('-').append(GAME.GAME_CTTWO).append('-').append(item.getId()).toString())
                    if (status != null) {
                        val lastStatus = status.getLastStatus()
                        if (lastStatus != null && lastStatus == 1) {
                            completedWords.add(item)
                        }
                    }
                }
                // Percentage of words whose last status is 1, truncated; e.g. 3 of 7 gives 42.
                accuracy = (completedWords.size.toFloat() / itemList.size * 100).toLong()
                levelIndex = 0.0f
            } else {
                levelIndex = 0.0f
                accuracy = 0L
            }
            levelGroups.add(GameCTTwoLevelGroup(levelNumber, levelIndex, accuracy, isPassed, isLastLevel, false, list = itemList))
            // Reverse the last three groups whenever the list reaches a multiple of six
            if (levelGroups.size % 6 == 0) {
                // Removing and re-appending at lastIndex, lastIndex-1 and lastIndex-2 turns a tail
                // of [A, B, C] into [C, B, A].
                val lastIndex = levelGroups.size - 1
                levelGroups.add(levelGroups.removeAt(lastIndex))
                levelGroups.add(levelGroups.removeAt(lastIndex - 1))
                levelGroups.add(levelGroups.removeAt(lastIndex - 2))
            }
            // Collects real levels only, in current list order; test-out groups and groups with
            // level 0 or below are left out.
            val reversibleLevels = ArrayList<GameCTTwoLevelGroup>()
            val listIterator3 = levelGroups.listIterator()
            while (listIterator3.hasNext()) {
                val item = listIterator3.next()
                if (!item.isTestOut && item.level > 0) {
                    reversibleLevels.add(item)
                }
            }
            // A test-out group follows every eighth real level, except after the final level.
            if (reversibleLevels.size % 8 == 0 && levelNumber != ctTwo.getLevelName()) {
                var levelTotal: Boolean = false
                val testOutGroups = ArrayList<GameCTTwoLevelGroup>()
                val start = reversibleLevels.size
                // Takes the last eight real levels as they now stand in the list, after any tail
                // reversal.
                for (item in start - 8..start - 1) {
                    val testOutLevel = reversibleLevels.get(item)
                    // levelTotal becomes true if any of the eight levels is at or below the
                    // current level.
                    if (testOutLevel.level <= GameUtil.getLevel(GAME.GAME_CTTWO)) {
                        levelTotal = true
                    }
                    testOutGroups.add(testOutLevel)
                }
                // Test-out groups are numbered 1000 plus a running count: 1001, 1002 and so on.
                val testOutId = ++groupCount
                levelGroups.add(GameCTTwoLevelGroup(1000L + testOutId, 0.0f, 0L, false, levelTotal, true, testOutGroups))
                // Adding the test-out group can itself complete a row of six, so the tail reversal
                // is applied again.
                if (levelGroups.size % 6 == 0) {
                    val lastIndex = levelGroups.size - 1
                    levelGroups.add(levelGroups.removeAt(lastIndex))
                    levelGroups.add(levelGroups.removeAt(lastIndex - 1))
                    levelGroups.add(levelGroups.removeAt(lastIndex - 2))
                }
            }
            // Stops right after the top level, so levelNumber is never incremented past it.
            if (levelNumber == ctTwo.getLevelName()) break
            levelNumber++
        }
        // Padding happens only when the last row holds four or five groups; the fillers have level
        // -1 and their number comes from ArgHelper.padCount.
        if (levelGroups.size % 6 != 0 && levelGroups.size % 6 > 3) {
            val fillerCount = ArgHelper.padCount(levelGroups, 6, 6)
            var ff = 0
            while (ff < fillerCount) {
                levelGroups.add(GameCTTwoLevelGroup(-1L))
                ff++
            }
            if (levelGroups.size % 6 == 0) {
                val lastIndex = levelGroups.size - 1
                levelGroups.add(levelGroups.removeAt(lastIndex))
                levelGroups.add(levelGroups.removeAt(lastIndex - 1))
                levelGroups.add(levelGroups.removeAt(lastIndex - 2))
            }
        }
        val store = MMKV.defaultMMKV()
        val keyBuilder = StringBuilder()
        ArgHelper.appendKey("keyLanguage", -1L, PhoneUtil, keyBuilder)
        // The star key reuses the language prefix, followed by '-', the game id and "-starCount".
        val key = ArgHelper.buildKey(keyBuilder.append('-'), GAME.GAME_CTTWO, "-starCount")
        store.encode(key, starCount.element)
        return levelGroups
    }
}
