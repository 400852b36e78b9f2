package app.verb.quiz

import com.ralnedex.lingoskill.`object`.GameCTThreeQuestion
import com.ralnedex.lingoskill.`object`.GameCTThreeQuestionDao
import com.ralnedex.lingoskill.unity.constance.GAME

/**
 * The CT three game's items (GameCTThreeQuestion, by LevelIndex, recorded by sentenceId).
 */
object CTThreeGameRepository : GameItemRepository<GameCTThreeQuestion>(GAME.GAME_CTTHREE,
    { GameDbHelper.getInstance().daoSession.gameCTThreeQuestionDao }, GameCTThreeQuestionDao.Properties.LevelIndex,
    { it.sentenceId }, { GameDbHelper.getInstance().daoSession.gameCTThreeQuestionDao.load(it) })
