/*
 * Builds the ordered list of level groups for a word game. The list starts with an optional review
 * group of up to 50 words, then has one group per CategoryTwoValue from 1 to the highest stored,
 * with test groups inserted and placeholders padding the end. Each word's correct rate comes from
 * the lastThreeResult string stored in LocalDataDatabase. Levels below the current one add stars
 * to starHolder, the current one gets a pass percentage, and later ones stay at zero. Rows of six
 * have their second half reversed, and the star total is saved to MMKV before the list is
 * returned.
 */
package app.game.levels

import com.ralnedex.lingoskill.`object`.GameVocabulary
import com.ralnedex.lingoskill.`object`.GameVocabularyDao
import com.ralnedex.lingoskill.`object`.GameVocabularyLevelGroup
import com.ralnedex.lingoskill.unity.GameUtil
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.constance.GAME
import com.tencent.mmkv.MMKV
import app.verb.quiz.getReviewVocabularies
import app.verb.quiz.recordAnswer
import app.verb.quiz.GameDbHelper
import app.verb.quiz.LocalDataDatabase
import java.util.concurrent.Callable
import kotlin.jvm.internal.Ref
import kotlin.math.min

/**
 * starHolder belongs to the caller; call() adds to it without resetting it, so the saved total
 * includes its starting value.
 */
class GameLevelLoader(
    val dataSource: WordPracticeViewModel,
    val starHolder: Ref.IntRef
) : Callable<List<GameVocabularyLevelGroup>> {

    override fun call(): List<GameVocabularyLevelGroup> {
        val levels = ArrayList<GameVocabularyLevelGroup>()
        // The highest CategoryTwoValue is taken as the last level. An empty vocabulary table gives
        // no numbered levels.
        val maxLevelId = GameDbHelper.newInstance().daoSession.gameVocabularyDao
            .queryBuilder().orderDesc(GameVocabularyDao.Properties.CategoryTwoValue).limit(1).list()
            .firstOrNull()?.categoryTwoValue ?: 0L
        val reviewWords = getReviewVocabularies()
        if (reviewWords.isNotEmpty()) {
            val full = reviewWords as ArrayList<GameVocabulary>
            // Only the first 50 review words go into the leading group, which gets id 0 and takes
            // the first slot of the first row.
            val topTen = full.subList(0, min(50, full.size))
            val topTenOut = ArrayList<GameVocabulary>(topTen.size)
            topTen.forEach {
                // Status rows are keyed by language code, GAME_CHOOSE and word id joined by
                // dashes, and every status lookup here builds the same key.
                var status = LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.load(
                        StringBuilder().append(PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)))
                            .append('-').append(GAME.GAME_CHOOSE).append('-').append(it.wordId).toString()
                    )
                if (status != null) {
                    // The correct rate is the share of non-empty entries that contain a 1, e.g.
                    // "1;0;1" gives 2/3; with no status or no entries, correctRate is left
                    // unchanged.
                    val item = status.lastThreeResult.split(";").filter { s -> s.isNotEmpty() }
                    if (item.isNotEmpty()) {
                        var x = 0L
                        item.forEach { s ->
                            if (s.contains("1")) {
                                x += 1
                            }
                        }
                        it.correctRate = x.toFloat() / item.size
                    }
                }
                topTenOut.add(it)
            }
            levels.add(GameVocabularyLevelGroup(0L, 0f, 0L, true, false, list = topTenOut))
        }
        if (1L <= maxLevelId) {
            var test = 0
            for (l in 1L..maxLevelId) {
                val levelWordList = GameDbHelper.newInstance().daoSession.gameVocabularyDao
                    .queryBuilder().where(GameVocabularyDao.Properties.CategoryTwoValue.eq(l)).list()
                // The extra filter keeps only exact categoryTwoValue matches from the query.
                val levelWordOut = ArrayList<GameVocabulary>(levelWordList.filter { it.categoryTwoValue == l })
                // Levels below GameUtil's current level take the star branch, the equal level
                // takes the pass-percentage branch, and higher ones get level 0.
                val isUnLock =
                    l < GameUtil.getLevel(GAME.GAME_CHOOSE)
                val isUsing = (l == GameUtil.getLevel(GAME.GAME_CHOOSE))
                var level: Long
                var rate = 0f
                var pass: Long
                when {
                    isUnLock -> {
                        levelWordOut.forEach {
                            val status = LocalDataDatabase.getInstance().daoSession.gameWordStatusDao
                                .load(StringBuilder().append(PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)))
                                    .append('-').append(GAME.GAME_CHOOSE).append('-').append(it.wordId).toString())
                            if (status!=null) {
                                val item = status.lastThreeResult.split(";").filter { s -> s.isNotEmpty() }
                                if (item.isNotEmpty()) {
                                    var x = 0L
                                    item.forEach { s ->
                                        if (s.contains("1")) {
                                            x += 1
                                        }
                                    }
                                    it.correctRate = x.toFloat() / item.size
                                    rate += it.correctRate
                                }
                                // Keeps the stored status level equal to the level the word is
                                // grouped under, and writes only when it changes.
                                if (status.level != l) {
                                    status.level = l
                                    LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.update(status)
                                }
                            } else {
                                recordAnswer(
                                    it.wordId,
                                    false,
                                    it.categoryTwoValue,
                                    false)
                            }
                        }
                        level = 0L
                        // The average runs over every word in the level, so words without a status
                        // lower it; rates 1, 2/3 and 0 average to about 0.56, which gives 2 stars.
                        rate /= levelWordOut.size
                        starHolder.element += when {
                            rate == 0f -> 0
                            rate <= 0.4f -> 1
                            rate <= 0.84f -> 2
                            else -> 3
                        }
                    }
                    isUsing -> {
                        val fullTestList = ArrayList<GameVocabulary>()
                        levelWordOut.forEach {
                            val status = LocalDataDatabase.getInstance().daoSession.gameWordStatusDao
                                .load(StringBuilder().append(PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)))
                                    .append('-').append(GAME.GAME_CHOOSE).append('-').append(it.wordId).toString())
                            if (status != null && status.lastStatus == 1) {
                                fullTestList.add(it)
                            }
                        }
                        // The percentage of the level's words whose lastStatus is 1, truncated: 7
                        // of 20 gives 35.
                        pass = ((fullTestList.size.toFloat() / levelWordOut.size) * 100).toLong()
                        level = pass
                    }
                    else -> {
                        level = 0L
                    }
                }
                val curGroup = GameVocabularyLevelGroup(l, rate, level, isUnLock, isUsing, false, list = levelWordOut)
                levels.add(curGroup)
                // Each completed row of six shows its last three groups in reverse order
                if (levels.size % 6 == 0) {
                    // Removing from the end gives the last three newest first, so adding them back
                    // reverses them: a,b,c,d,e,f becomes a,b,c,f,e,d, and the review group counts
                    // toward the six.
                    val tail3 = mutableListOf<GameVocabularyLevelGroup>()
                    for (iI in 1..3) {
                        tail3.add(levels.removeAt(levels.size - 1))
                    }
                    levels.addAll(tail3)
                }
                val filtered = ArrayList<GameVocabularyLevelGroup>()
                // Rebuilt from the whole list each time; it leaves out test groups and groups
                // whose level is zero or less.
                levels.forEach {
                    if (!it.isTestOut && it.level > 0) {
                        filtered.add(it)
                    }
                }
                // A test group follows every eight regular levels
                if (filtered.size % 8 == 0 && l != maxLevelId) {
                    // The test group holds the last eight filtered groups and opens when any of
                    // them has a level at or below GameUtil's current level; its id is 1000 plus
                    // the test count, so the first is 1001.
                    val test8 = ArrayList<GameVocabularyLevelGroup>()
                    var unLockTest = false
                    for (i in filtered.size - 8 until filtered.size) {
                        val item = filtered[i]
                        if (item.level <= GameUtil.getLevel(GAME.GAME_CHOOSE)) {
                            unLockTest = true
                        }
                        test8.add(item)
                    }
                    test += 1
                    levels.add(GameVocabularyLevelGroup(test + 1000L, 0f, 0, false, unLockTest, true, test8))
                    // An added test group can complete a row, so it gets the same reversal.
                    if (levels.size % 6 == 0) {
                        val tail3 = mutableListOf<GameVocabularyLevelGroup>()
                        for (iI in 1..3) {
                            tail3.add(levels.removeAt(levels.size - 1))
                        }
                        levels.addAll(tail3)
                    }
                }
                if (l == maxLevelId) {
                    break
                }
            }
        }
        // Taken before padding, because padding makes the size a multiple of six; 16 groups leave
        // 4, so two id -1 placeholders are added and the last three are reversed, while last rows
        // of 1 to 3 are left as they are.
        val padTail = levels.size % 6 > 3
        // Fill up a last row that has more than three groups with placeholders
        if (levels.size % 6 != 0 && levels.size % 6 > 3) {
            val size3 = 6 - levels.size % 6
            for (i in 0 until size3) {
                levels.add(GameVocabularyLevelGroup(-1L))
            }
        }
        // When placeholders completed the last row, its last three groups are reversed here.
        if (padTail) {
            val tail3 = mutableListOf<GameVocabularyLevelGroup>()
            for (i in 1..3) {
                tail3.add(levels.removeAt(levels.size - 1))
            }
            levels.addAll(tail3)
        }
        // Saves the star total under a key made of the language code, GAME_CHOOSE and -starCount.
        MMKV.defaultMMKV().encode(
            StringBuilder().append(PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)))
                .append('-').append(GAME.GAME_CHOOSE).append("-starCount").toString(),
            starHolder.element
        )
        return levels
    }
}
