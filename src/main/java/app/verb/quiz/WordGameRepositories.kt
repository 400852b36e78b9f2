package app.verb.quiz

import com.ralnedex.lingoskill.`object`.GameVocabulary
import com.ralnedex.lingoskill.`object`.GameVocabularyDao
import com.ralnedex.lingoskill.unity.constance.GAME

/** The word listen game's items: vocabularies by CategoryThreeValue. */
object VocabularyCache : GameItemRepository<GameVocabulary>(GAME.GAME_LISTEN,
    { GameDbHelper.getInstance().daoSession.gameVocabularyDao }, GameVocabularyDao.Properties.CategoryThreeValue,
    { it.wordId }, { GameDbHelper.getInstance().daoSession.gameVocabularyDao.load(it) })

/** The word spell game's items: vocabularies by CategoryFourValue. */
object VocabularyRepository : GameItemRepository<GameVocabulary>(GAME.GAME_SPELL,
    { GameDbHelper.getInstance().daoSession.gameVocabularyDao }, GameVocabularyDao.Properties.CategoryFourValue,
    { it.wordId }, { GameDbHelper.getInstance().daoSession.gameVocabularyDao.load(it) })
