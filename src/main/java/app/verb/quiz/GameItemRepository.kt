package app.verb.quiz

import com.ralnedex.lingoskill.`object`.GameWordStatus
import com.ralnedex.lingoskill.`object`.GameWordStatusDao
import com.ralnedex.lingoskill.unity.GameUtil
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.tencent.mmkv.MMKV
import org.greenrobot.greendao.AbstractDao
import org.greenrobot.greendao.Property

/**
 * One home for the four things every game asks of its items (the word choose game's GameReview.kt
 * made general): the items to review, the next batch to play, a level's items, and recording an
 * answer. Answers go to GameWordStatus under "<lang>-<game>-<item id>", keeping the last three
 * results; a level is over when each of its items has a status and none was last answered wrong,
 * and then the game's stored level moves on.
 */
open class GameItemRepository<T>(
    private val gameId: Long,
    private val dao: () -> AbstractDao<T, *>,
    private val levelProp: Property,
    private val idOf: (T) -> Long,
    private val load: (Long) -> T?
) {
    private fun prefix() = PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) + "-" + gameId + "-"

    private fun statuses(): List<GameWordStatus> = LocalDataDatabase.getInstance().daoSession.gameWordStatusDao
        .queryBuilder().where(GameWordStatusDao.Properties.Id.like(prefix() + "%"))
        .orderDesc(GameWordStatusDao.Properties.Level).list()

    private fun itemOf(status: GameWordStatus): T? = load(status.id.split("-")[2].toLong())

    /** Items answered before, longest unseen first, then most often wrong first. */
    fun review(): List<T> = statuses()
        .filter { it.lastThreeResult.trim().isNotEmpty() }
        .sortedWith(Comparator { o1, o2 -> compareValues(o1.lastStudyTime, o2.lastStudyTime) })
        .sortedWith(Comparator { o1, o2 -> compareValues(o2.wrongCount, o1.wrongCount) })
        .mapNotNull(::itemOf)

    /** The items of one level. */
    open fun byLevel(level: Long): List<T> = dao().queryBuilder().where(levelProp.eq(level)).list()

    /**
     * The items of the stored level still to play: those last answered wrong, then those never
     * answered. true (and no items) when the level is over; the stored level then moves on.
     */
    fun next(): Pair<Boolean, MutableList<T>> {
        val level = GameUtil.getLevel(gameId)
        val levelItems = byLevel(level)
        val levelStatuses = statuses().filter { it.level == level }
        val answeredIds = levelStatuses.map { it.id.split("-")[2].toLong() }
        val wrong = levelStatuses.filter { it.lastStatus <= 0 }
        if (levelStatuses.size >= levelItems.size && wrong.isEmpty()) {
            GameUtil.updateLevel(level + 1, gameId)
            return Pair(true, ArrayList())
        }
        val items = ArrayList(wrong.mapNotNull(::itemOf))
        items.shuffle()
        items.addAll(levelItems.filter { !answeredIds.contains(idOf(it)) }.shuffled())
        return Pair(false, items)
    }

    /** Records one answer; a first right answer from a review keeps no result history. */
    fun record(itemId: Long, isCorrect: Boolean, level: Long, fromReview: Boolean) {
        val time = System.currentTimeMillis() / 1000
        val id = prefix() + itemId
        val result = if (isCorrect) "1" else "0"
        val dao = LocalDataDatabase.getInstance().daoSession.gameWordStatusDao
        val status = dao.load(id)?.apply {
            lastStudyTime = time
            lastStatus = if (isCorrect) 1 else 0
            this.level = level
            val results = ("$lastThreeResult$result;").split(";").filter { it.isNotEmpty() }
            lastThreeResult = results.takeLast(3).joinToString("") { "$it;" }
            if (isCorrect) correctCount++ else wrongCount++
        } ?: GameWordStatus(id, time, if (isCorrect) 1 else 0, level, if (isCorrect) 0 else 1,
            if (isCorrect) 1 else 0, if (isCorrect && fromReview) "" else "$result;")
        dao.insertOrReplace(status)
    }
}
