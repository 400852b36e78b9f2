package app.verb.quiz

import com.ralnedex.lingoskill.`object`.GameCTOne
import com.ralnedex.lingoskill.`object`.GameCTOneDao
import com.ralnedex.lingoskill.unity.constance.GAME

/**
 * The CT one game's items (GameCTOne, by LevelName).
 */
object GameStatusReporter : GameItemRepository<GameCTOne>(GAME.GAME_CTONE,
    { GameDbHelper.getInstance().daoSession.gameCTOneDao }, GameCTOneDao.Properties.LevelName,
    { it.id }, { GameDbHelper.getInstance().daoSession.gameCTOneDao.load(it) })
