package app.verb.quiz

import com.ralnedex.lingoskill.`object`.GameAuxiliary
import com.ralnedex.lingoskill.`object`.GameAuxiliaryDao
import com.ralnedex.lingoskill.unity.constance.GAME

/**
 * The auxiliary game's items (GameAuxiliary, by Level). A level's own items leave out its
 * "testout" sentences, which only test-out rounds play. Items handed to the game come with their
 * stem words and options filled in.
 */
object SentenceStatusUpdater : GameItemRepository<GameAuxiliary>(GAME.GAME_AUXILIARY,
    { GameDbHelper.getInstance().daoSession.gameAuxiliaryDao }, GameAuxiliaryDao.Properties.Level,
    { it.sentenceId }, { GameDbHelper.getInstance().daoSession.gameAuxiliaryDao.load(it) }) {

    override fun byLevel(level: Long): List<GameAuxiliary> = super.byLevel(level).filter { !it.levelName.contains("testout") }

    /** The next items to play; true (and none) when the stored level is over. */
    fun b(): Pair<Boolean, MutableList<GameAuxiliary>> = next().also { it.second.forEach(GameAuxiliary::loadFullObject) }

    /** A level's items, ready to play. */
    fun a(level: Long): MutableList<GameAuxiliary> = byLevel(level).onEach(GameAuxiliary::loadFullObject).toMutableList()

    fun loadLevelWords(level: Long) = a(level)

    fun updateStatus(sentenceId: Long, isCorrect: Boolean, level: Long) = record(sentenceId, isCorrect, level, false)

    fun updateSentence(sentenceId: Long, isCorrect: Boolean, level: Long, fromReview: Boolean) =
        record(sentenceId, isCorrect, level, fromReview)
}
