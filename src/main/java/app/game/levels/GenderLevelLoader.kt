/*
 * Builds the board of gender-game levels from the local databases and computes the player's star
 * total. The highest level index gives the number of levels. An optional group of review words
 * goes first, then one entry per level, with accuracy for passed levels and completion for the
 * current one. A review entry follows every eight real levels. Entries form blocks of six whose
 * last three are reversed, and a short trailing block may be padded. The star total is added to
 * the caller's counter and saved in MMKV.
 */
package app.game.levels

import app.verb.quiz.GameDbHelper
import app.verb.quiz.GenderRepository
import app.verb.quiz.LocalDataDatabase
import com.ralnedex.lingoskill.`object`.GameGenderDao
import com.ralnedex.lingoskill.`object`.GameGenderLevelGroup
import com.ralnedex.lingoskill.unity.GameUtil
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.constance.GAME
import com.tencent.mmkv.MMKV
import java.util.concurrent.Callable
import kotlin.jvm.internal.Ref

/**
 * starCount is changed in place, so the caller sees the added stars after call returns; any value
 * it already holds is kept and added to.
 */
class GenderLevelLoader(private val viewModel: WordGameViewModel, private val starCount: Ref.IntRef) :
    Callable<ArrayList<GameGenderLevelGroup>> {
    override fun call(): ArrayList<GameGenderLevelGroup> {
        val boardItemList = ArrayList<GameGenderLevelGroup>()

        // The level count is the largest LevelIndex, found by sorting descending and taking one
        // row; an empty table makes list()[0] throw.
        val totalGroupCnt: Long = GameDbHelper.newInstance().daoSession.gameGenderDao.queryBuilder()
            .orderDesc(GameGenderDao.Properties.LevelIndex).limit(1).list()[0].levelIndex

        val lightGenderIds = GenderRepository.review()
        if (lightGenderIds.isNotEmpty()) {
            val maxSize = 50
            // At most the first 50 review words are shown.
            val genderIds = lightGenderIds.subList(0, minOf(maxSize, lightGenderIds.size))
            boardItemList.add(
                GameGenderLevelGroup(
                    0L, 0f, 0L, true, false,
                    list = genderIds.map { gender ->
                        val status =
                            LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.load(
                                StringBuilder()
                                    .append(PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)))
                                    .append('-').append(GAME.GAME_GENDER).append('-').append(gender.wordId)
                                    .toString()
                            )
                        if (status != null) {
                            // Accuracy is the share of non-empty ';'-separated results that
                            // contain "1": "1;0;1;" gives 2/3. A word with no status or no results
                            // keeps its existing correctRate.
                            val last5Correct = status.lastThreeResult.split(";").filter { it.isNotEmpty() }
                            if (last5Correct.isNotEmpty()) {
                                val correctCount = last5Correct.count { it.contains("1") }
                                gender.correctRate = correctCount.toFloat() / last5Correct.size
                            }
                        }
                        gender
                    }
                )
            )
        }
        // Counts the review entries inserted so far; their levels are 1000 plus this count, so the
        // first is 1001.
        var currentTotalReviewSize = 0

        if (totalGroupCnt >= 1L)
            (1L..totalGroupCnt).forEach { i ->
                val wordList =
                    GameDbHelper.newInstance().daoSession.gameGenderDao.queryBuilder().apply {
                        where(GameGenderDao.Properties.LevelIndex.eq(i))
                    }.list()

                // Levels below the current game level are passed and the current one is in
                // progress; higher levels get neither flag and keep zero rates.
                val isUnlocked = i < GameUtil.getLevel(GAME.GAME_GENDER)
                val isLast = i == GameUtil.getLevel(GAME.GAME_GENDER)
                var correctRate: Float = 0.0f
                var completeRate: Long = 0
                if (isUnlocked) {
                    // Averages per-word accuracy over the whole level. A word without a status
                    // records a failed attempt and counts as 0 but stays in the divisor: rates 1
                    // and 0.5 plus one missing word give 1.5/3 = 0.5.
                    correctRate = wordList.fold(0f) { acc, gender ->
                        val status =
                            LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.load(
                                StringBuilder()
                                    .append(PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)))
                                    .append('-').append(GAME.GAME_GENDER).append('-').append(gender.wordId)
                                    .toString()
                            )
                        if (status != null) {
                            val last3Correct = status.lastThreeResult.split(";").filter { it.isNotEmpty() }
                            val rate = if (last3Correct.isNotEmpty()) {
                                val correctCount = last3Correct.count { it.contains("1") }
                                correctCount.toFloat() / last3Correct.size.toFloat()
                            } else 0f
                            // A stored status is moved to the level currently being scanned.
                            if (status.level != i) {
                                status.level = i
                                LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.update(status)
                            }
                            acc + rate
                        } else {
                            GenderRepository.record(gender.wordId, false, gender.levelIndex, false)
                            acc
                        }
                    } / wordList.size

                    // Stars per passed level: exactly 0 gives 0, up to 0.4 gives 1, up to 0.84
                    // gives 2, above that 3; 0.5 earns 2.
                    starCount.element += when {
                        correctRate == 0.0f -> 0
                        correctRate <= 0.4f -> 1
                        correctRate <= 0.84f -> 2
                        else -> 3
                    }
                } else if (isLast) {
                    val completedLevelWords = wordList.filter {
                        val wordStatus =
                            LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.load(
                                StringBuilder()
                                    .append(PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)))
                                    .append('-').append(GAME.GAME_GENDER).append('-').append(it.wordId)
                                    .toString()
                            )
                        // A missing status yields null, and 1 == null is false, so such words
                        // count as incomplete.
                        val genderWordStatus = wordStatus?.lastStatus.let { following -> 1 == following }
                        genderWordStatus
                    }
                    // The percentage is truncated toward zero: 7 of 9 done gives 77.
                    completeRate = (completedLevelWords.size.toFloat() / wordList.size.toFloat() * 100).toLong()
                }
                boardItemList.add(
                    GameGenderLevelGroup(i, correctRate, completeRate, isUnlocked, isLast, false, list = wordList)
                )
                // on a full page of 6, reverse the order of the last three items
                if (boardItemList.size % 6 == 0) {
                    // Removing and re-adding the final three turns A,B,C,D,E,F into A,B,C,F,E,D.
                    // The check runs after every single insertion, so each block of six is
                    // reversed once.
                    val last = boardItemList.removeAt(boardItemList.size - 1)
                    val secondLast = boardItemList.removeAt(boardItemList.size - 1)
                    val thirdLast = boardItemList.removeAt(boardItemList.size - 1)
                    boardItemList.add(last)
                    boardItemList.add(secondLast)
                    boardItemList.add(thirdLast)
                }

                // Only real levels count here: the front review group has level 0, and inserted
                // review entries are flagged isTestOut.
                val filterTestOutItems = boardItemList.filter { !it.isTestOut && it.level > 0L }

                // After every eighth real level except the final one, a review entry covering
                // those eight is appended; with 20 levels, reviews follow levels 8 and 16.
                if (filterTestOutItems.size % 8 == 0 && i != totalGroupCnt) {
                    val reviewGroups = ArrayList<GameGenderLevelGroup>()
                    var isLevelUnlocked = false
                    for (n in (filterTestOutItems.size - 8) until filterTestOutItems.size) {
                        val unitGroupItem = filterTestOutItems[n]
                        // The review entry is marked open when any of its eight levels is at or
                        // below the current game level.
                        if (unitGroupItem.level <= GameUtil.getLevel(GAME.GAME_GENDER)) isLevelUnlocked = true
                        reviewGroups.add(unitGroupItem)
                    }
                    currentTotalReviewSize++
                    val reviewData = GameGenderLevelGroup(
                        currentTotalReviewSize + 1000L, 0.0f, 0L, false, isLevelUnlocked, true, reviewGroups
                    )
                    boardItemList.add(
                        reviewData
                    )
                    // Appending the review entry can complete a block of six, so the same reversal
                    // applies.
                    if (boardItemList.size % 6 == 0) {
                        val last = boardItemList.removeAt(boardItemList.size - 1)
                        val secondLast = boardItemList.removeAt(boardItemList.size - 1)
                        val thirdLast = boardItemList.removeAt(boardItemList.size - 1)
                        boardItemList.add(last)
                        boardItemList.add(secondLast)
                        boardItemList.add(thirdLast)
                    }
                }
            }
        // A trailing block of 4 or 5 entries is padded to six with level -1 placeholders and then
        // reversed; blocks of 1 to 3 stay short. For example, 10 entries leave 4, so 2
        // placeholders make 12.
        if (boardItemList.size % 6 != 0) {
            if(boardItemList.size % 6 > 3) {
                val paddingCount = 6 - boardItemList.size % 6
                repeat(paddingCount) {
                    boardItemList.add(
                        GameGenderLevelGroup(-1L)
                    )
                }
                if (boardItemList.size % 6 == 0) {
                    val last = boardItemList.removeAt(boardItemList.size - 1)
                    val secondLast = boardItemList.removeAt(boardItemList.size - 1)
                    val thirdLast = boardItemList.removeAt(boardItemList.size - 1)
                    boardItemList.add(last)
                    boardItemList.add(secondLast)
                    boardItemList.add(thirdLast)
                }
            }
        }
        // Saved under the language code, the gender game key and the suffix -starCount.
        MMKV.defaultMMKV().encode(
            StringBuilder()
                .append(PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)))
                .append('-').append(GAME.GAME_GENDER).append("-starCount")
                .toString(),
            starCount.element
        )
        return boardItemList
    }
}
