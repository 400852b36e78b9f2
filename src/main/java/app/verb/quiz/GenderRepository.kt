package app.verb.quiz

import com.ralnedex.lingoskill.`object`.GameGender
import com.ralnedex.lingoskill.`object`.GameGenderDao
import com.ralnedex.lingoskill.unity.constance.GAME

/**
 * The gender game's items (GameGender, by LevelIndex).
 */
object GenderRepository : GameItemRepository<GameGender>(GAME.GAME_GENDER,
    { GameDbHelper.getInstance().daoSession.gameGenderDao }, GameGenderDao.Properties.LevelIndex,
    { it.wordId }, { GameDbHelper.getInstance().daoSession.gameGenderDao.load(it) })
