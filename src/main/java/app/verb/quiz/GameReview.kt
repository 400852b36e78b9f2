package app.verb.quiz

import com.ralnedex.lingoskill.unity.ArgHelper
import com.ralnedex.lingoskill.`object`.GameVocabulary
import com.ralnedex.lingoskill.`object`.GameVocabularyDao
import com.ralnedex.lingoskill.`object`.GameWordStatus
import com.ralnedex.lingoskill.`object`.GameWordStatusDao
import com.ralnedex.lingoskill.unity.GameUtil
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.constance.GAME

fun getMaxCategoryTwoValue(): Long {
    val vocabularies = GameDbHelper.getInstance().daoSession.gameVocabularyDao.queryBuilder()
            .orderDesc(GameVocabularyDao.Properties.CategoryTwoValue).apply {
                this.limit(1)
            }.list()
    // An empty vocabulary table makes index 0 throw, so at least one row must exist.
    vocabularies[0].let { return it.categoryTwoValue }
}

fun getReviewVocabularies(): List<GameVocabulary> {
    return LocalDataDatabase.getInstance().daoSession.gameWordStatusDao
            .queryBuilder().apply {
                //当前语言、当前游戏下的单词记录
                val builder = StringBuilder()
                ArgHelper.appendKeyLanguage("keyLanguage", -1L, PhoneUtil, builder)
                where(ArgHelper.likeCondition(builder.append('-'), GAME.GAME_CHOOSE, "-%", GameWordStatusDao.Properties.Id))
                orderDesc(GameWordStatusDao.Properties.Level)
            }.list()
            .filter { it.lastThreeResult.trim().isNotEmpty() }
            .sortedWith(Comparator { o1, o2 ->
                //1.最近学习时间排序 升序 学习时间早的排在前面
                compareValues(o1.lastStudyTime, o2.lastStudyTime)
            }).sortedWith(Comparator { o1, o2 ->
                //2.错误次数排序  倒序 错误 次数多的在前面
                compareValues(o2.wrongCount, o1.wrongCount)
            }).map {
                // Status ids have the form keyLanguage-game-wordId, so segment 2 is the word id; a
                // missing or non-numeric segment throws.
                GameDbHelper.getInstance().daoSession.gameVocabularyDao.load((it.id.split
                        ("-").get(2)).toLong())
            }.filterNotNull()
}


fun pickNextVocabularies(): Pair<Boolean, List<GameVocabulary>> {
    val statusAllList = LocalDataDatabase.getInstance().daoSession.gameWordStatusDao
            .queryBuilder().apply {
                val builder = StringBuilder()
                ArgHelper.appendKeyLanguage("keyLanguage", -1L, PhoneUtil, builder)
                where(ArgHelper.likeCondition(builder.append('-'), GAME.GAME_CHOOSE, "-%", GameWordStatusDao.Properties.Id))
                orderDesc(GameWordStatusDao.Properties.Level)
            }.list()
            .sortedWith(Comparator { o1, o2 ->
                //1.上次答题结果排序 升序 答错的排在前面
                compareValues(o1.lastStatus, o2.lastStatus)
            })
    //当前难度
    val currentLevel = ArgHelper.readGameLevel(GAME.GAME_CHOOSE, "GAME.GAME_CHOOSE", GameUtil)
    val curLevelList = GameDbHelper.getInstance().daoSession.gameVocabularyDao.queryBuilder()
            .where(GameVocabularyDao.Properties.CategoryTwoValue.eq(currentLevel)).list()
    val levelIds = arrayListOf<Long>()
    val curLevelStatuses = arrayListOf<GameWordStatus>()
    statusAllList.forEach { status ->
        if (status.level == currentLevel) {
            // These ids mark words at this level that already have a record; they are checked
            // against wordId when finding unrecorded words.
            levelIds.add(status.id.split("-")[2].toLong())
        }
        status.toRecord()
        if (status.level != currentLevel) {
            return@forEach
        }
        curLevelStatuses.add(status)
    }
    val passedStatuses = curLevelStatuses.filter { ArgHelper.readStatusLong(it, "it") <= 0L }

    // The level ends only when every word at it has a status and none meets the passed test.
    val isOver = (curLevelStatuses.size >= curLevelList.size && passedStatuses.isEmpty())
    if (isOver) {
        // This is still true at the top level, so with a maximum of 5 the saved level becomes 6.
        if (currentLevel <= getMaxCategoryTwoValue()) {
            ArgHelper.saveGameLevel(GAME.GAME_CHOOSE, "GAME.GAME_CHOOSE", GameUtil, currentLevel + 1)
        }
        return Pair(true, arrayListOf())
    }

    return Pair(false, arrayListOf<GameVocabulary>().apply {
        if (!passedStatuses.isEmpty()) {
            addAll(passedStatuses.map { status ->
                GameDbHelper.getInstance().daoSession.gameVocabularyDao.load((status.id.split("-").get(2)).toLong())
            }.filterNotNull())
        }
        // Only the already-recorded words are shuffled here, so unrecorded words always come after
        // them, in their own shuffled order.
        shuffle()
        //当前难度下还没有记录的单词
        (curLevelList.filter {
            !levelIds.contains(it.wordId)
        }).takeIf(List<GameVocabulary>::isNotEmpty)?.apply {
            addAll(shuffled())
        }
    })
}

fun getVocabulariesByLevel(level: Long): List<GameVocabulary> {
    return LocalDataDatabase.getInstance().daoSession.gameWordStatusDao
            .queryBuilder().apply {
                val builder = StringBuilder()
                ArgHelper.appendKeyLanguage("keyLanguage", -1L, PhoneUtil, builder)
                where(ArgHelper.likeCondition(builder.append('-'), GAME.GAME_CHOOSE, "-%", GameWordStatusDao.Properties.Id),
                        GameWordStatusDao.Properties.Level.eq(level))
                orderDesc(GameWordStatusDao.Properties.Level)
            }.list()
            .shuffled()
            .sortedWith(Comparator { o1, o2 ->
                //1.最近学习时间排序 升序 学习时间早的排在前面
                compareValues(o1.lastStudyTime, o2.lastStudyTime)
            }).sortedWith(Comparator { o1, o2 ->
                //2.错误次数排序  倒序 错误 次数多的在前面
                compareValues(o2.wrongCount, o1.wrongCount)
            }).sortedBy { status ->
                //3.最近三次正确率排序 升序 正确率低的排在前面
                val results = status.lastThreeResult.split(";").filter { it.isNotEmpty() }
                if (results.isNotEmpty()) {
                    var correct = 0L
                    results.forEach {
                        if (it.startsWith("1")) {
                            correct++
                        }
                    }
                    // For "1;0;1;" this is 2/3, about 0.67.
                    correct.toFloat() / results.size
                } else {
                    // Words with no results count as 0 and sort ahead of every word with a result.
                    0f
                }
            }.mapNotNull { status ->
                status.id
                if (status.level != level) {
                    return@mapNotNull null
                }
                // The vocabulary's own category must also match the level, or the word is dropped.
                GameDbHelper.getInstance().daoSession.gameVocabularyDao.load((status.id.split("-").get(2)).toLong())?.takeIf {
                    it.categoryTwoValue == level
                }
            }.run(::ArrayList)
}

fun recordAnswer(wordId: Long, isCorrect: Boolean, level: Long, isNew: Boolean) {
    // The time is stored in seconds, not milliseconds.
    val time = System.currentTimeMillis() / 1000
    val builder = StringBuilder()
    ArgHelper.appendKeyLanguage("keyLanguage", -1L, PhoneUtil, builder)
    // Other readers split this id on "-" and take segment 2, so the prefix parts must not contain
    // "-".
    val id = builder.append('-').append(GAME.GAME_CHOOSE).append('-').append(wordId).toString()
    (LocalDataDatabase.getInstance().daoSession
            .gameWordStatusDao
            .load(id)
            ?.apply {
                lastStudyTime = time.toLong()
                lastStatus = if (isCorrect) 1 else 0
                this.level = level

                if (lastThreeResult.isNullOrEmpty()) {
                    lastThreeResult = "${if (isCorrect) "1" else "0"};"
                } else {
                    lastThreeResult += "${if (isCorrect) "1" else "0"};"
                }
                //只保留最近三次结果
                var list = lastThreeResult.split(";").filterNot { it.isEmpty() }
                // For "1;0;1;" plus a new "0;", the four results are cut to "0;1;0;".
                if (list.size > 3) {
                    val sb = StringBuilder()
                    list.subList(list.size - 3, list.size).forEach { n ->
                        sb.append(n + ";")
                    }
                    lastThreeResult = sb.toString()
                }

                if (isCorrect) {
                    correctCount++
                } else {
                    wrongCount++
                }
            }
            ?: if (isCorrect) {
                // This stores an empty result history, so getReviewVocabularies skips the word
                // until it is answered again.
                if (isNew) {
                    GameWordStatus(
                            id,
                            time.toLong(),
                            if (isCorrect) 1 else 0,
                            level,
                            0,
                            1,
                            ""
                    )
                } else {
                    GameWordStatus(
                            id,
                            time.toLong(),
                            if (isCorrect) 1 else 0,
                            level,
                            0,
                            1,
                            "${if (isCorrect) "1" else "0"};"
                    )
                }

            } else {
                GameWordStatus(
                        id,
                        time.toLong(),
                        if (isCorrect) 1 else 0,
                        level,
                        1,
                        0,
                        "${if (isCorrect) "1" else "0"};"
                )
            }).run {
                // The record is keyed by id, so a loaded record is overwritten rather than
                // duplicated.
                LocalDataDatabase.getInstance().daoSession
                        .gameWordStatusDao
                        .insertOrReplace(this)
            }
}
