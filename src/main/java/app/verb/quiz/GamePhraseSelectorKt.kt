/*
 * Selects and records phrase-quiz questions for the language whose key is stored under
 * "keyLanguage" in MMKV. Answer history lives in LocalDataDatabase as GameWordStatus rows whose id
 * is "language-game-phraseId", while the phrases themselves come from the GameDbHelper database.
 * The selectors match status rows by that id prefix, sort them, and load each phrase by the third
 * id segment. recordPhraseAnswer writes the rows that the selectors read, and nextPhraseBatch may
 * advance the stored level through GameUtil.
 */
package app.verb.quiz

import com.ralnedex.lingoskill.`object`.GamePhrase
import com.ralnedex.lingoskill.`object`.GamePhraseDao
import com.ralnedex.lingoskill.`object`.GameWordStatus
import com.ralnedex.lingoskill.`object`.GameWordStatusDao
import com.ralnedex.lingoskill.unity.GameUtil
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.constance.GAME
import com.tencent.mmkv.MMKV

/**
 * 获取当前语言的最大级别
 */
fun getMaxLevelIndex(): Long {
    // Sorts descending and keeps one row, so the first element holds the highest level; an empty
    // phrase table makes the [0] access throw.
    val qb = GameDbHelper.getInstance().daoSession.gamePhraseDao.queryBuilder()
    qb.orderDesc(GamePhraseDao.Properties.LevelIndex)
    qb.limit(1)
    return qb.list()[0].levelIndex
}

/**
 * 复习题目(通过错误最多最久未答对)
 */
fun getReviewPhrases(): MutableList<GamePhrase> {
    // Kotlin's sortedWith is stable, so the last sort is the primary key: most wrongCount first,
    // ties broken by oldest lastStudyTime, then by level descending. For example, C (wrong 5), B
    // (wrong 3, time 50) and A (wrong 3, time 100) come out as C, B, A. Rows with a blank answer
    // history are dropped before sorting.
    val statusList =
        LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.queryBuilder()
            .where(
                GameWordStatusDao.Properties.Id.like(
                    "${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}-${GAME.GAME_PHRASE}-%"
                )
            )
            .orderDesc(GameWordStatusDao.Properties.Level)
            .list()
            .filter { it.lastThreeResult.trim().isNotEmpty() }
            .sortedWith { a, b -> compareValues(a.lastStudyTime, b.lastStudyTime) }
            .sortedWith { a, b -> compareValues(b.wrongCount, a.wrongCount) }

    val phrases = mutableListOf<GamePhrase>()
    // The phrase id is the third "-" segment, which relies on the language code containing no "-".
    // Phrases that no longer load are skipped.
    statusList.forEach { status ->
        // 记录 id 格式: 语言-游戏-短语id
        status.id.let { id ->
            GameDbHelper.getInstance().daoSession.gamePhraseDao.load(
                id.split("-")[2].toLong()
            )
        }?.let { phrases += it }
    }
    return phrases
}

/**
 * 顺序获取下一批题目
 */
fun nextPhraseBatch(): Pair<Boolean, MutableList<GamePhrase>> {
    // Collects the phrase ids that already have a status row at the current level, so the phrases
    // that have never been asked can be found later.
    val questions = mutableListOf<Long>()
    val statusList =
        LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.queryBuilder()
            .where(
                GameWordStatusDao.Properties.Id.like(
                    "${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}-${GAME.GAME_PHRASE}-%"
                )
            )
            .orderDesc(GameWordStatusDao.Properties.Level)
            .list()
            .sortedWith { a, b -> compareValues(a.lastStatus, b.lastStatus) }
    val currentLevel = GameUtil.getLevel(GAME.GAME_PHRASE)

    val allPhrases =
        GameDbHelper.getInstance().daoSession.gamePhraseDao.queryBuilder()
            .where(GamePhraseDao.Properties.LevelIndex.eq(currentLevel))
            .list()

    val phrases = mutableListOf<GameWordStatus?>()
    statusList.forEach { status ->
        status.level?.let { level ->
            if (level == currentLevel) {
                status.id.let { id ->
                    questions += id.split("-")[2].toLong()
                }
            }
        }
        status.toRecord()
        if (status.level == currentLevel) {
            phrases += status
        }
    }
    // Statuses whose latest answer was wrong (lastStatus 0).
    val failedStatuses = phrases.filter { it?.lastStatus == 0 }
    // The level counts as finished only when every phrase of the level has a status and none is
    // currently failed. For example, 10 phrases with 10 statuses that all have lastStatus 1 gives
    // true.
    val isAllLearn1 = phrases.size >= allPhrases.size && failedStatuses.isEmpty()

    if (isAllLearn1) {
        // Moves the stored level up by one, then reports completion with an empty list.
        if (currentLevel <= getMaxLevelIndex()) {
            GameUtil.updateLevel(
                currentLevel + 1L,
                GAME.GAME_PHRASE
            )
        }
        return Pair(first = true, second = mutableListOf())
    } else {
        // Builds the batch from the failed phrases in random order, followed by the phrases that
        // have never been asked, also shuffled. For example, 10 phrases with 6 statuses, 2 of them
        // failed, gives 2 + 4 = 6 items.
        val phrases2 = mutableListOf<GamePhrase>()
        if (!isAllLearn1 && failedStatuses.isNotEmpty()) {
            failedStatuses.forEach { status ->
                status?.id.let { id ->
                    GameDbHelper.getInstance().daoSession.gamePhraseDao.load(
                        id?.split("-")!![2].toLong()
                    )
                }?.let { phrases2 += it }
            }
        }
        phrases2.shuffle()
        val phrases = mutableListOf<GamePhrase>()
        allPhrases.forEach { phrase ->
            if (!questions.contains(phrase.id)) {
                phrases += phrase
            }
        }
        if (phrases.isNotEmpty()) {
            phrases2.addAll(phrases.shuffled())
        }
        return Pair(
            first = false,
            second = phrases2
        )
    }
}

/**
 * Returns the fraction of stored answers that contain "1". For example, "1;0;1;" gives 2/3, and an
 * empty history gives 0.
 */
private fun successRate(status: GameWordStatus): Float {
    val answers = status.lastThreeResult.split(";").filter { it.isNotEmpty() }
    return if (answers.isNotEmpty()) {
        val rightCount = answers.filter { it.contains("1") }.count()
            .toLong()
        rightCount / answers.size.toFloat()
    } else 0f
}

/**
 * 按级别获取题目
 */
fun getPhrasesByLevel(level: Long): MutableList<GamePhrase> {
    // The list is shuffled first, and each later stable sort takes priority. The final order is
    // lowest success rate first, then most wrongCount, then oldest lastStudyTime, with any
    // remaining ties in random order.
    val statusList =
        LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.queryBuilder()
            .where(
                GameWordStatusDao.Properties.Id.like(
                    "${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}-${GAME.GAME_PHRASE}-%"
                ),
                GameWordStatusDao.Properties.Level.eq(level)
            )
            .orderDesc(GameWordStatusDao.Properties.Level)
            .list()
            .shuffled()
            .sortedWith { a, b -> compareValues(a.lastStudyTime, b.lastStudyTime) }
            .sortedWith { a, b -> compareValues(b.wrongCount, a.wrongCount) }
            .sortedWith { a, b -> successRate(a).compareTo(successRate(b)) }

    val phrases = mutableListOf<GamePhrase>()

    statusList.forEach { status ->
        status.id
        status.level?.let { categoryType ->
            if (categoryType == level) {
                status.id.let { id ->
                    GameDbHelper.getInstance().daoSession.gamePhraseDao.load(
                        id.split("-")[2].toLong()
                    )
                }?.let { phrases += it }
            }
        }
    }

    // Returns a fresh ArrayList copy of the collected phrases.
    return ArrayList(phrases)
}

/**
 * 记录单题答案
 */
fun recordPhraseAnswer(phraseId: Long, isRight: Boolean, level: Long, isFromReview: Boolean) {
    // Time is stored in whole seconds.
    val lastStudyTime = System.currentTimeMillis() / 1000
    val statusId = "${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}-${GAME.GAME_PHRASE}-$phraseId"
    var status: GameWordStatus? =
        LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.load(statusId)
    // On a first answer the positional arguments set the two counters to 0/1 for a right answer
    // and 1/0 for a wrong one. A right answer given from review starts with an empty history
    // string.
    if (status == null) {
        status = if (isRight) {
            if (isFromReview) {
                GameWordStatus(
                    statusId,
                    lastStudyTime,
                    if (isRight) 1 else 0,
                    level,
                    0L,
                    1L, ""
                )
            } else {
                GameWordStatus(
                    statusId,
                    lastStudyTime,
                    if (isRight) 1 else 0,
                    level,
                    0L,
                    1L,
                    "${if (isRight) 1 else 0};"
                )
            }
        } else {
            GameWordStatus(
                statusId,
                lastStudyTime,
                if (isRight) 1 else 0,
                level,
                1L,
                0L,
                "${if (isRight) 1 else 0};"
            )
        }
    } else {
        status.lastStudyTime = lastStudyTime
        status.lastStatus = if (isRight) 1 else 0
        status.level = level
        if (status.lastThreeResult.isNullOrEmpty()) {
            status.lastThreeResult =
                "${if (isRight) 1 else 0};"
        } else {
            status.lastThreeResult =
                "${status.lastThreeResult}${if (isRight) 1 else 0};"
        }
        // 只保留最近三次答题结果
        val answers = status.lastThreeResult.split(";").filter { it.isNotEmpty() }
        if (answers.size > 3) {
            val historyAnswer = StringBuilder()
            answers.subList(answers.size - 3, answers.size)
                .forEach { historyAnswer.append("$it;") }
            status.lastThreeResult = historyAnswer.toString()
        }
        if (isRight) {
            status.correctCount++
        } else {
            status.wrongCount++
        }
    }
    // insertOrReplace writes the new row or overwrites the existing row with the same id.
    LocalDataDatabase.getInstance().daoSession.gameWordStatusDao.insertOrReplace(status)
}
