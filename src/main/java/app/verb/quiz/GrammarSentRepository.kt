package app.verb.quiz

import com.ralnedex.lingoskill.`object`.GrammarSent
import com.ralnedex.lingoskill.`object`.GrammarSentDao
import com.ralnedex.lingoskill.unity.constance.GAME

/**
 * The grammar game's items (GrammarSent, by Level, recorded by sentenceId).
 */
object GrammarSentRepository : GameItemRepository<GrammarSent>(GAME.GAME_GRAMMAR,
    { GameDbHelper.getInstance().daoSession.grammarSentDao }, GrammarSentDao.Properties.Level,
    { it.sentenceId }, { GameDbHelper.getInstance().daoSession.grammarSentDao.load(it) })
