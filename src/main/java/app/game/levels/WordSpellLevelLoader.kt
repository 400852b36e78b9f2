/*
 * Runs as a Callable that builds the ordered list of level groups for the spelling game's level
 * map. It reads the highest level from the vocabulary database and adds a review group of up to 50
 * due words. It then adds one group per level, with per-word correct rates, pass rates and
 * progress taken from the local status database, and inserts an exam group after every eighth
 * normal level. Groups form rows of six: the last three of each full row are reversed, and a short
 * final row may be padded with placeholders. Stars earned on passed levels are added into
 * starState and saved in MMKV under a per-language key.
 */
package app.game.levels

import app.verb.quiz.GameDbHelper
import app.verb.quiz.LocalDataDatabase
import app.verb.quiz.VocabularyRepository
import com.ralnedex.lingoskill.`object`.GameVocabulary
import com.ralnedex.lingoskill.`object`.GameVocabularyDao
import com.ralnedex.lingoskill.`object`.GameVocabularyLevelGroup
import com.ralnedex.lingoskill.`object`.GameWordStatus
import com.ralnedex.lingoskill.unity.GameUtil
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.constance.GAME
import com.tencent.mmkv.MMKV
import kotlin.jvm.internal.Ref
import java.util.concurrent.Callable

/**
 * starState is only added to, never reset, so the count saved at the end includes whatever it held
 * when call started.
 */
class WordSpellLevelLoader(
    val viewModel: WordSpellGameViewModel,
    val starState: Ref.IntRef
) : Callable<ArrayList<GameVocabularyLevelGroup>> {
    override fun call(): ArrayList<GameVocabularyLevelGroup> {
        // Counts the exam groups inserted so far; each exam's level is 1000 plus this count, so
        // the first exam is 1001.
        var reviewCount = 0
        val group = ArrayList<GameVocabularyLevelGroup>()
// Determine max level
        val maxLevel: Long = GameDbHelper.getInstance().daoSession.gameVocabularyDao.queryBuilder()
            .orderDesc(GameVocabularyDao.Properties.CategoryFourValue).limit(1).list().firstOrNull()?.categoryFourValue ?: 0L
        // maxLevel is the highest categoryFourValue in the vocabulary table, or 0 when the table
        // is empty; in that case the level loop never runs and only the review group can be built.
        val reviewWords: List<GameVocabulary> = VocabularyRepository.review()
        if (reviewWords.isNotEmpty()) {
            // At most the first 50 due words go into the review group.
            val section = reviewWords.subList(0, Math.min(50, reviewWords.size))
            val representative = section.map { gameVocabulary ->
                val characterId = gameVocabulary.wordId
                // Status rows are keyed "<language code>-<GAME_SPELL>-<wordId>", and keyLanguage
                // falls back to -1 when it is unset.
                val gameWordStatus: GameWordStatus? =
                    LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.load("""${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}-${GAME.GAME_SPELL}-$characterId""")
                if (gameWordStatus != null) {
                    // Blank pieces left by the trailing ";" are dropped. For example, "1;0;1;"
                    // gives three results, two of them containing "1", so correctRate is 2/3 ≈
                    // 0.67. With no results, correctRate is left unchanged.
                    val lastThreeResults = gameWordStatus.lastThreeResult.split(";").filter { it.isNotEmpty() }
                    val correctCount = lastThreeResults.count { result -> result.contains("1") }
                    if (lastThreeResults.isNotEmpty()) {
                        gameVocabulary.correctRate = correctCount.toFloat() / lastThreeResults.size.toFloat()
                    }
                }
                gameVocabulary
            }
            // The review group uses level 0 and goes first, so it takes a slot in the first row of
            // six but never counts as a normal level.
            group.add(GameVocabularyLevelGroup(0L, 0f, 0L, true, false, false, list = representative))
        }
        var level = 1L
        while (level <= maxLevel) {
            val levelWords: List<GameVocabulary> = GameDbHelper.getInstance().daoSession.gameVocabularyDao.queryBuilder()
                .where(GameVocabularyDao.Properties.CategoryFourValue.eq(level)).list()
            val words = levelWords.filter { it.categoryFourValue == level }
            // Levels below the current spell level are passed, the level equal to it is in
            // progress, and higher levels are neither.
            val passed = level < GameUtil.getLevel(GAME.GAME_SPELL)
            val isChecking = level == GameUtil.getLevel(GAME.GAME_SPELL)
            var testOutPassRate = 0f
            var i = 0L
            if (passed) {
                // Each word's rate is added into testOutPassRate. A word with no status row is
                // recorded through VocabularyRepository.record; it adds nothing to the sum but
                // still counts in the average below.
                words.forEach { gameVocabulary ->
                    val characterId = gameVocabulary.wordId
                    val gameWordStatus =
                        LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.load("""${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}-${GAME.GAME_SPELL}-$characterId""")
                    if (gameWordStatus != null) {
                        val lastThreeResults = gameWordStatus.lastThreeResult.split(";").filter { it.isNotEmpty() }
                        val correctCount = lastThreeResults.count { result -> result.contains("1") }
                        if (lastThreeResults.isNotEmpty()) {
                            gameVocabulary.correctRate = correctCount.toFloat() / lastThreeResults.size.toFloat()
                            testOutPassRate += correctCount.toFloat() / lastThreeResults.size.toFloat()
                        }
                        val level1 = gameWordStatus.level
                        // Keeps the stored row's level in line with the vocabulary's level,
                        // writing to the database only when the two differ.
                        if (level1 == null || level1 != level) {
                            gameWordStatus.level = level
                            LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.update(gameWordStatus)
                        }
                    } else {
                        VocabularyRepository.record(gameVocabulary.wordId, false, gameVocabulary.categoryFourValue, false)
                    }
                }
                // Averages over all words of the level. For example, rates 1, 0.67 and 0.33 give
                // 2/3 ≈ 0.67, which falls in the two-star band (above 0.4, at most 0.84).
                testOutPassRate /= words.size.toFloat()
                starState.element += when {
                    testOutPassRate == 0f -> 0
                    testOutPassRate <= 0.4f -> 1
                    testOutPassRate <= 0.84f -> 2
                    else -> 3
                }
            } else if (isChecking) {
                val trueWords: MutableList<GameVocabulary> = ArrayList()
                words.forEach { word ->
                    val characterId = word.wordId
                    val gameWordStatus =
                        LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.load("""${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}-${GAME.GAME_SPELL}-$characterId""")
                    // Only words whose last answer was right count toward progress.
                    if (gameWordStatus != null && gameWordStatus.lastStatus == 1) {
                        trueWords.add(word)
                    }
                }
                // Progress is a whole percentage, truncated: 3 of 8 words right gives 37.5, stored
                // as 37.
                i = (trueWords.size.toFloat() / words.size.toFloat() * 100).toLong()
            }
            val levelGroup = GameVocabularyLevelGroup(
                level, testOutPassRate, i, passed, isChecking, false, list = words
            )
            group.add(levelGroup)
// Reverse the last three groups whenever a row of six is full
            if (group.size % 6 == 0) {
                // For example, a full row [a, b, c, d, e, f] becomes [a, b, c, f, e, d].
                val boss = group.removeAt(group.size - 1)
                val test = group.removeAt(group.size - 1)
                val text = group.removeAt(group.size - 1)
                group.add(boss)
                group.add(test)
                group.add(text)
            }
            // Rebuilt from the whole list on every level, counting only groups with a level above
            // 0 that are not test-outs.
            val normalLevels: MutableList<GameVocabularyLevelGroup> = ArrayList()
            for (groupItem in group) {
                if (!groupItem.isTestOut && groupItem.level > 0) {
                    normalLevels.add(groupItem)
                }
            }
            // An exam follows every eighth normal group, but none is added after maxLevel.
            if (normalLevels.size % 8 == 0 && level != maxLevel) {
                val reviewLevels: MutableList<GameVocabularyLevelGroup> = ArrayList()
                var needExam = false
                // Takes the eight normal groups at the end of the list order; needExam is set if
                // any of them is at or below the current spell level.
                for (i in normalLevels.size - 8 until normalLevels.size) {
                    val groupItem = normalLevels[i]
                    if (groupItem.level <= GameUtil.getLevel(GAME.GAME_SPELL)) {
                        needExam = true
                    }
                    reviewLevels.add(groupItem)
                }
                reviewCount++
                val levelGroup = GameVocabularyLevelGroup(reviewCount + 1000L, 0f, 0L, false, needExam, true, reviewLevels)
                group.add(levelGroup)
                // The exam can itself complete a row of six, so the same reversal is applied to
                // it.
                if (group.size % 6 == 0) {
                    val boss = group.removeAt(group.size - 1)
                    val test = group.removeAt(group.size - 1)
                    val text = group.removeAt(group.size - 1)
                    group.add(boss)
                    group.add(test)
                    group.add(text)
                }
            }
            level++
        }
        // Checked before padding, so the reversal below applies only to a row that padding
        // completes; a row filled inside the loop was already reversed there.
        val padded = group.size % 6 > 3
        if (group.size % 6 != 0) {
            // A final row holding 4 or 5 groups is filled with level -1 placeholders, while one
            // holding 1 to 3 is left short. For example, 10 groups leave a remainder of 4, so 2
            // placeholders are added.
            if (group.size % 6 > 3) {
                val n = 6 - (group.size % 6)
                repeat(n) {
                    group.add(GameVocabularyLevelGroup(-1L))
                }
            }
        }
        // With four real groups g1 to g4, the row ends [g4, P, P] and the reversal gives [P, P,
        // g4], moving the real group to the end of the row.
        if (padded && group.size % 6 == 0) {
            val boss = group.removeAt(group.size - 1)
            val test = group.removeAt(group.size - 1)
            val text = group.removeAt(group.size - 1)
            group.add(boss)
            group.add(test)
            group.add(text)
        }
// Save the star count
        run {
            val uiLanguage = PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))
            val languageKey = "$uiLanguage-${GAME.GAME_SPELL}-starCount"
            // The saved total is starState after this call's additions, stored once per key
            // language.
            MMKV.defaultMMKV().encode(languageKey, starState.element)
        }
        return group
    }
}
