package app.verb.quiz

import com.ralnedex.lingoskill.`object`.GameSentence
import com.ralnedex.lingoskill.`object`.GameSentenceDao
import com.ralnedex.lingoskill.unity.constance.GAME

/** The sentence game's items: GameSentence rows by LevelIndex. */
object SentenceRepository : GameItemRepository<GameSentence>(GAME.GAME_SENTENCE,
    { GameDbHelper.getInstance().daoSession.gameSentenceDao }, GameSentenceDao.Properties.LevelIndex,
    { it.id }, { GameDbHelper.getInstance().daoSession.gameSentenceDao.load(it) })
