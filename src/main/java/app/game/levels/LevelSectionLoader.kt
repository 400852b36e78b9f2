/*
 * Builds the ordered list of level tiles for the GAME_CTONE word game. For each level number from
 * 1 to the highest stored levelName, it loads that level's words. It turns passed levels into
 * stars by reading per-word status records, keyed by language code, game and word id, and it
 * records what share of the current level's words have lastStatus 1. After every eighth real level
 * except the last, it adds a test tile, and each time the list length reaches a multiple of six it
 * reverses the last three tiles. The star total builds up in the shared starCounter and is saved
 * to MMKV before the list is returned.
 */
package app.game.levels

import app.verb.quiz.GameDbHelper
import app.verb.quiz.GameStatusReporter
import app.verb.quiz.LocalDataDatabase
import com.ralnedex.lingoskill.`object`.GameCTOne
import com.ralnedex.lingoskill.`object`.GameCTOneDao
import com.ralnedex.lingoskill.`object`.GameCTOneLevelGroup
import com.ralnedex.lingoskill.unity.GameUtil
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.constance.GAME
import com.tencent.mmkv.MMKV
import java.util.concurrent.Callable
import kotlin.jvm.internal.Ref

/**
 * starCounter is only added to here, never reset, so the saved total includes whatever value the
 * caller passed in.
 */
class LevelSectionLoader(
        private val dataHelper: CTOneWordsViewModel,
        private val starCounter: Ref.IntRef
) : Callable<ArrayList<GameCTOneLevelGroup>> {

    override fun call(): ArrayList<GameCTOneLevelGroup> {

        var mGroupCount = 6
        val list = mutableListOf<GameCTOneLevelGroup>()
        // The highest levelName is found by sorting in descending order and taking the first row;
        // the loop then visits every number from 1 up to it.
        val maxLevel = GameDbHelper.newInstance().daoSession.gameCTOneDao.queryBuilder()
                .orderDesc(GameCTOneDao.Properties.LevelName).limit(1).list()[0].levelName

        // Counts the test tiles added so far; each test tile's level is 1000 plus this count,
        // giving 1001, 1002 and so on.
        var mapCount = 0
        for (i in 1L..maxLevel) {

            val queryWord = GameDbHelper.newInstance().daoSession.gameCTOneDao.queryBuilder()
                    .where(GameCTOneDao.Properties.LevelName.eq(i))
                    .list()
            // Levels below the current game level are passed and the equal one is current; later
            // levels skip both branches, so their progress and favoriteCount stay zero.
            val isPassed = i < GameUtil.getLevel(GAME.GAME_CTONE)
            val isCurrent = i == GameUtil.getLevel(GAME.GAME_CTONE)
            var wordsFinishC = 0f
            var progress = 0f
            var favoriteCount = 0L


            when {
                isPassed -> {
                    // 已通過的關卡：依最近三次結果計算星數

                    queryWord.forEach {
                        val gameWordStatus = LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.load(
                                "${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}-${GAME.GAME_CTONE}-${it.id}")
                        if (gameWordStatus != null) {
                            // Each word adds the fraction of its non-empty semicolon-separated
                            // results that contain 1, so "1;0;1" adds 2/3 to wordsFinishC.
                            val lastThreeIndex = gameWordStatus.lastThreeResult.split(";")
                                    .filter { it.isNotEmpty() }
                            if (lastThreeIndex.isNotEmpty()) {
                                wordsFinishC += lastThreeIndex.count {
                                    it.contains("1")
                                }.toFloat() / lastThreeIndex.size
                            }

                            // Writes the level into status records that lack it or hold a
                            // different one, and updates the database only in that case.
                            if (gameWordStatus.level == null || gameWordStatus.level != i) {
                                gameWordStatus.level = i
                                LocalDataDatabase.getInstance()
                                        .daoSession.gameWordStatusDao.update(gameWordStatus)
                            }
                        } else {
                            // A word with no status record is reported through GameStatusReporter
                            // and adds nothing to wordsFinishC.
                            GameStatusReporter.record(it.id, false, it.levelName, false)
                        }

                    }

                    progress = wordsFinishC / queryWord.size
                    // For example, five words summing to 3.0 give progress 0.6, which falls in the
                    // band above 0.4 and up to 0.84, so the level gets two stars; any nonzero
                    // progress earns at least one star.
                    val starCount: Int = when {
                        progress == 0.0f -> 0
                        progress <= 0.4f -> 1
                        progress <= 0.84f -> 2
                        else -> 3
                    }

                    starCounter.element += starCount


                }
                isCurrent -> {
                    // 目前關卡：計算 lastStatus 為 1 的單字比例
                    val favoriteWords = mutableListOf<GameCTOne>()
                    queryWord.forEach {
                        val gameWordStatus = LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.load(
                                "${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}-${GAME.GAME_CTONE}-${it.id}")

                        if (gameWordStatus?.lastStatus != null && gameWordStatus.lastStatus == 1) {
                            favoriteWords.add(it)
                        }
                    }
                    // toLong truncates the percentage, so 3 of 8 words gives 37.5, stored as 37.
                    favoriteCount = (favoriteWords.size.toFloat() / queryWord.size * 100).toLong()
                }
            }

            list.add(GameCTOneLevelGroup(
                    i,
                    progress,
                    favoriteCount,
                    isPassed,
                    isCurrent,
                    false,
                    list = queryWord
            ))

            // 每排滿 6 個時反轉最後三個的順序
            if (list.size % mGroupCount == 0) {
                // When the list length reaches a multiple of six, the last three tiles swap order,
                // so tiles 4, 5 and 6 of that row end up as 6, 5, 4.
                val a3 = list.removeAt(list.size - 1)
                val a2 = list.removeAt(list.size - 1)
                val a1 = list.removeAt(list.size - 1)
                list.add(a3)
                list.add(a2)
                list.add(a1)
            }
            // 非測驗、非佔位的關卡
            val remainItemTestItem = list.filter { !it.isTestOut && it.level > 0L }

            // The filter leaves out isTestOut entries, so its size counts real levels only; every
            // eighth one, unless it is the final level, triggers a test tile covering those eight.
            if (remainItemTestItem.size % 8 == 0 && i != maxLevel) {

                val testItem: ArrayList<GameCTOneLevelGroup> = ArrayList()
                var isUnlockTestOut: Boolean = false
                for (index in remainItemTestItem.size - 8 until remainItemTestItem.size) {
                    val testItemGroup = remainItemTestItem[index]
                    // The test tile is unlocked if any of its eight levels is at or below the
                    // current game level.
                    if (testItemGroup.level <= GameUtil.getLevel(GAME.GAME_CTONE)) {
                        isUnlockTestOut = true

                    }
                    testItem.add(testItemGroup)
                }

                mapCount += 1
                list.add(GameCTOneLevelGroup(
                        1000 + mapCount.toLong(),
                        0f,
                        0L,
                        false,
                        isUnlockTestOut,
                        true,
                        testItem
                ))

                // The test tile also grows the list, so the six-tile reversal is checked again.
                if (list.size % mGroupCount == 0) {
                    val a3 = list.removeAt(list.size - 1)
                    val a2 = list.removeAt(list.size - 1)
                    val a1 = list.removeAt(list.size - 1)
                    list.add(a3)
                    list.add(a2)
                    list.add(a1)
                }

            }

        }
        // 以佔位項目補滿最後一排
        if (list.size % mGroupCount != 0 && list.size % mGroupCount > 3) {
            val extraItemCount = mGroupCount - list.size % mGroupCount
            for (i in 0 until extraItemCount) {
                list.add(GameCTOneLevelGroup(-1L))
            }
            // 自動調換假資料

            if (list.size % mGroupCount == 0) {
                val a3 = list.removeAt(list.size - 1)
                val a2 = list.removeAt(list.size - 1)
                val a1 = list.removeAt(list.size - 1)
                list.add(a3)
                list.add(a2)
                list.add(a1)
            }
        }
        // The key is built from the language code, the game id and the word starCount.
        MMKV.defaultMMKV().encode(
                "${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}-${GAME.GAME_CTONE}-starCount",
                starCounter.element)
        return list as ArrayList<GameCTOneLevelGroup>
    }

}
