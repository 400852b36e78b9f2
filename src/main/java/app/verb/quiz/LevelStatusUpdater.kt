package app.verb.quiz

import com.ralnedex.lingoskill.`object`.GameCTTwo
import com.ralnedex.lingoskill.`object`.GameCTTwoDao
import com.ralnedex.lingoskill.unity.constance.GAME

/**
 * The CT two game's items (GameCTTwo, by LevelName).
 */
object LevelStatusUpdater : GameItemRepository<GameCTTwo>(GAME.GAME_CTTWO,
    { GameDbHelper.getInstance().daoSession.gameCTTwoDao }, GameCTTwoDao.Properties.LevelName,
    { it.id }, { GameDbHelper.getInstance().daoSession.gameCTTwoDao.load(it) })
