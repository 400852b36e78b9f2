/*
 * Builds and holds one greenDAO data-access object per stored entity type, all sharing the
 * database handle passed to the superclass. The constructor works in three passes. First it
 * derives a per-session DaoConfig from each template in the supplied map and sets up its identity
 * scope. Next it creates each DAO from its config and this session. Last it registers each DAO
 * under its entity class so the generic session methods can find it. clear() later empties the
 * identity scopes those configs hold, and the getters hand out the DAOs made once here.
 */
package com.ralnedex.lingoskill.object;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * All configs and DAOs are final and assigned only in the constructor, so the set of tables a
 * session serves is fixed once it is built. Adding an entity type means adding a config field, a
 * DAO field, the three constructor steps for it and a line in clear().
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These are the session's own table configs. Each holds the identity scope chosen by the
     * constructor's type argument, which clear() empties, and each is passed to exactly one DAO
     * below.
     */
    public final DaoConfig billingStatusDaoConfig;
    public final DaoConfig gameAuxiliaryDaoConfig;
    public final DaoConfig gameCTOneDaoConfig;
    public final DaoConfig gameCTThreeQuestionDaoConfig;
    public final DaoConfig gameCTThreeSentenceDaoConfig;
    public final DaoConfig gameCTTwoDaoConfig;
    public final DaoConfig gameGenderDaoConfig;
    public final DaoConfig gameLevelXpDaoConfig;
    public final DaoConfig gamePhraseDaoConfig;
    public final DaoConfig gameSentenceDaoConfig;
    public final DaoConfig gameVerbDaoConfig;
    public final DaoConfig gameVerbTranslationDaoConfig;
    public final DaoConfig gameVocabularyDaoConfig;
    public final DaoConfig gameWordStatusDaoConfig;
    public final DaoConfig grammarPointDaoConfig;
    public final DaoConfig grammarSentDaoConfig;
    public final DaoConfig jPGameVerbDaoConfig;
    public final DaoConfig kRGameVerbDaoConfig;
    public final DaoConfig languageItemDaoConfig;
    public final DaoConfig userConfigDaoConfig;
    public final DaoConfig wordDaoConfig;

    /**
     * There is one DAO per entity type, each bound to its config above and to this session. Being
     * public final fields, they are the same instances the getters return.
     */
    public final BillingStatusDao billingStatusDao;
    public final GameAuxiliaryDao gameAuxiliaryDao;
    public final GameCTOneDao gameCTOneDao;
    public final GameCTThreeQuestionDao gameCTThreeQuestionDao;
    public final GameCTThreeSentenceDao gameCTThreeSentenceDao;
    public final GameCTTwoDao gameCTTwoDao;
    public final GameGenderDao gameGenderDao;
    public final GameLevelXpDao gameLevelXpDao;
    public final GamePhraseDao gamePhraseDao;
    public final GameSentenceDao gameSentenceDao;
    public final GameVerbDao gameVerbDao;
    public final GameVerbTranslationDao gameVerbTranslationDao;
    public final GameVocabularyDao gameVocabularyDao;
    public final GameWordStatusDao gameWordStatusDao;
    public final GrammarPointDao grammarPointDao;
    public final GrammarSentDao grammarSentDao;
    public final JPGameVerbDao jPGameVerbDao;
    public final KRGameVerbDao kRGameVerbDao;
    public final LanguageItemDao languageItemDao;
    public final UserConfigDao userConfigDao;
    public final WordDao wordDao;

    /**
     * daoConfigMap must hold a template for each DAO class named below. The type argument decides
     * whether loaded entities are cached per key, and the same type is applied to every config, so
     * all tables in the session share one caching policy.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Wrapping the template in a new DaoConfig gives this session its own config object.
        // Initializing and clearing the identity scope then act on that new object, not on the
        // map's template that other sessions may also be built from.
        this.billingStatusDaoConfig = new DaoConfig(daoConfigMap.get(BillingStatusDao.class));
        // The scope is set on every config before any DAO is constructed, so each DAO receives a
        // config whose scope is already in place.
        this.billingStatusDaoConfig.initIdentityScope(type);
        this.gameAuxiliaryDaoConfig = new DaoConfig(daoConfigMap.get(GameAuxiliaryDao.class));
        this.gameAuxiliaryDaoConfig.initIdentityScope(type);
        this.gameCTOneDaoConfig = new DaoConfig(daoConfigMap.get(GameCTOneDao.class));
        this.gameCTOneDaoConfig.initIdentityScope(type);
        this.gameCTThreeQuestionDaoConfig = new DaoConfig(daoConfigMap.get(GameCTThreeQuestionDao.class));
        this.gameCTThreeQuestionDaoConfig.initIdentityScope(type);
        this.gameCTThreeSentenceDaoConfig = new DaoConfig(daoConfigMap.get(GameCTThreeSentenceDao.class));
        this.gameCTThreeSentenceDaoConfig.initIdentityScope(type);
        this.gameCTTwoDaoConfig = new DaoConfig(daoConfigMap.get(GameCTTwoDao.class));
        this.gameCTTwoDaoConfig.initIdentityScope(type);
        this.gameGenderDaoConfig = new DaoConfig(daoConfigMap.get(GameGenderDao.class));
        this.gameGenderDaoConfig.initIdentityScope(type);
        this.gameLevelXpDaoConfig = new DaoConfig(daoConfigMap.get(GameLevelXpDao.class));
        this.gameLevelXpDaoConfig.initIdentityScope(type);
        this.gamePhraseDaoConfig = new DaoConfig(daoConfigMap.get(GamePhraseDao.class));
        this.gamePhraseDaoConfig.initIdentityScope(type);
        this.gameSentenceDaoConfig = new DaoConfig(daoConfigMap.get(GameSentenceDao.class));
        this.gameSentenceDaoConfig.initIdentityScope(type);
        this.gameVerbDaoConfig = new DaoConfig(daoConfigMap.get(GameVerbDao.class));
        this.gameVerbDaoConfig.initIdentityScope(type);
        this.gameVerbTranslationDaoConfig = new DaoConfig(daoConfigMap.get(GameVerbTranslationDao.class));
        this.gameVerbTranslationDaoConfig.initIdentityScope(type);
        this.gameVocabularyDaoConfig = new DaoConfig(daoConfigMap.get(GameVocabularyDao.class));
        this.gameVocabularyDaoConfig.initIdentityScope(type);
        this.gameWordStatusDaoConfig = new DaoConfig(daoConfigMap.get(GameWordStatusDao.class));
        this.gameWordStatusDaoConfig.initIdentityScope(type);
        this.grammarPointDaoConfig = new DaoConfig(daoConfigMap.get(GrammarPointDao.class));
        this.grammarPointDaoConfig.initIdentityScope(type);
        this.grammarSentDaoConfig = new DaoConfig(daoConfigMap.get(GrammarSentDao.class));
        this.grammarSentDaoConfig.initIdentityScope(type);
        this.jPGameVerbDaoConfig = new DaoConfig(daoConfigMap.get(JPGameVerbDao.class));
        this.jPGameVerbDaoConfig.initIdentityScope(type);
        this.kRGameVerbDaoConfig = new DaoConfig(daoConfigMap.get(KRGameVerbDao.class));
        this.kRGameVerbDaoConfig.initIdentityScope(type);
        this.languageItemDaoConfig = new DaoConfig(daoConfigMap.get(LanguageItemDao.class));
        this.languageItemDaoConfig.initIdentityScope(type);
        this.userConfigDaoConfig = new DaoConfig(daoConfigMap.get(UserConfigDao.class));
        this.userConfigDaoConfig.initIdentityScope(type);
        this.wordDaoConfig = new DaoConfig(daoConfigMap.get(WordDao.class));
        this.wordDaoConfig.initIdentityScope(type);
        // In the second pass, each DAO takes its prepared config plus this session, which links it
        // back to the session that owns it.
        this.billingStatusDao = new BillingStatusDao(this.billingStatusDaoConfig, this);
        this.gameAuxiliaryDao = new GameAuxiliaryDao(this.gameAuxiliaryDaoConfig, this);
        this.gameCTOneDao = new GameCTOneDao(this.gameCTOneDaoConfig, this);
        this.gameCTThreeQuestionDao = new GameCTThreeQuestionDao(this.gameCTThreeQuestionDaoConfig, this);
        this.gameCTThreeSentenceDao = new GameCTThreeSentenceDao(this.gameCTThreeSentenceDaoConfig, this);
        this.gameCTTwoDao = new GameCTTwoDao(this.gameCTTwoDaoConfig, this);
        this.gameGenderDao = new GameGenderDao(this.gameGenderDaoConfig, this);
        this.gameLevelXpDao = new GameLevelXpDao(this.gameLevelXpDaoConfig, this);
        this.gamePhraseDao = new GamePhraseDao(this.gamePhraseDaoConfig, this);
        this.gameSentenceDao = new GameSentenceDao(this.gameSentenceDaoConfig, this);
        this.gameVerbDao = new GameVerbDao(this.gameVerbDaoConfig, this);
        this.gameVerbTranslationDao = new GameVerbTranslationDao(this.gameVerbTranslationDaoConfig, this);
        this.gameVocabularyDao = new GameVocabularyDao(this.gameVocabularyDaoConfig, this);
        this.gameWordStatusDao = new GameWordStatusDao(this.gameWordStatusDaoConfig, this);
        this.grammarPointDao = new GrammarPointDao(this.grammarPointDaoConfig, this);
        this.grammarSentDao = new GrammarSentDao(this.grammarSentDaoConfig, this);
        this.jPGameVerbDao = new JPGameVerbDao(this.jPGameVerbDaoConfig, this);
        this.kRGameVerbDao = new KRGameVerbDao(this.kRGameVerbDaoConfig, this);
        this.languageItemDao = new LanguageItemDao(this.languageItemDaoConfig, this);
        this.userConfigDao = new UserConfigDao(this.userConfigDaoConfig, this);
        this.wordDao = new WordDao(this.wordDaoConfig, this);
        // In the third pass, registering maps each entity class to its DAO in the superclass, so
        // session-level calls that take an entity object or class reach the right DAO. An entity
        // class with no registration here has no DAO for those calls.
        this.registerDao(BillingStatus.class, this.billingStatusDao);
        this.registerDao(GameAuxiliary.class, this.gameAuxiliaryDao);
        this.registerDao(GameCTOne.class, this.gameCTOneDao);
        this.registerDao(GameCTThreeQuestion.class, this.gameCTThreeQuestionDao);
        this.registerDao(GameCTThreeSentence.class, this.gameCTThreeSentenceDao);
        this.registerDao(GameCTTwo.class, this.gameCTTwoDao);
        this.registerDao(GameGender.class, this.gameGenderDao);
        this.registerDao(GameLevelXp.class, this.gameLevelXpDao);
        this.registerDao(GamePhrase.class, this.gamePhraseDao);
        this.registerDao(GameSentence.class, this.gameSentenceDao);
        this.registerDao(GameVerb.class, this.gameVerbDao);
        this.registerDao(GameVerbTranslation.class, this.gameVerbTranslationDao);
        this.registerDao(GameVocabulary.class, this.gameVocabularyDao);
        this.registerDao(GameWordStatus.class, this.gameWordStatusDao);
        this.registerDao(GrammarPoint.class, this.grammarPointDao);
        this.registerDao(GrammarSent.class, this.grammarSentDao);
        this.registerDao(JPGameVerb.class, this.jPGameVerbDao);
        this.registerDao(KRGameVerb.class, this.kRGameVerbDao);
        this.registerDao(LanguageItem.class, this.languageItemDao);
        this.registerDao(UserConfig.class, this.userConfigDao);
        this.registerDao(Word.class, this.wordDao);
    }

    /**
     * Empties the cached entity instances of every config without touching stored rows. After
     * this, loading a row builds a fresh object, so objects obtained earlier are no longer the
     * instances a new load returns.
     */
    public void clear() {
        this.billingStatusDaoConfig.clearIdentityScope();
        this.gameAuxiliaryDaoConfig.clearIdentityScope();
        this.gameCTOneDaoConfig.clearIdentityScope();
        this.gameCTThreeQuestionDaoConfig.clearIdentityScope();
        this.gameCTThreeSentenceDaoConfig.clearIdentityScope();
        this.gameCTTwoDaoConfig.clearIdentityScope();
        this.gameGenderDaoConfig.clearIdentityScope();
        this.gameLevelXpDaoConfig.clearIdentityScope();
        this.gamePhraseDaoConfig.clearIdentityScope();
        this.gameSentenceDaoConfig.clearIdentityScope();
        this.gameVerbDaoConfig.clearIdentityScope();
        this.gameVerbTranslationDaoConfig.clearIdentityScope();
        this.gameVocabularyDaoConfig.clearIdentityScope();
        this.gameWordStatusDaoConfig.clearIdentityScope();
        this.grammarPointDaoConfig.clearIdentityScope();
        this.grammarSentDaoConfig.clearIdentityScope();
        this.jPGameVerbDaoConfig.clearIdentityScope();
        this.kRGameVerbDaoConfig.clearIdentityScope();
        this.languageItemDaoConfig.clearIdentityScope();
        this.userConfigDaoConfig.clearIdentityScope();
        this.wordDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the DAO built in the constructor. Since the field is final, each call yields the
     * same instance for the whole life of the session, and the same holds for every getter below.
     */
    public BillingStatusDao getBillingStatusDao() {
        return this.billingStatusDao;
    }

    public GameAuxiliaryDao getGameAuxiliaryDao() {
        return this.gameAuxiliaryDao;
    }

    public GameCTOneDao getGameCTOneDao() {
        return this.gameCTOneDao;
    }

    public GameCTThreeQuestionDao getGameCTThreeQuestionDao() {
        return this.gameCTThreeQuestionDao;
    }

    public GameCTThreeSentenceDao getGameCTThreeSentenceDao() {
        return this.gameCTThreeSentenceDao;
    }

    public GameCTTwoDao getGameCTTwoDao() {
        return this.gameCTTwoDao;
    }

    public GameGenderDao getGameGenderDao() {
        return this.gameGenderDao;
    }

    public GameLevelXpDao getGameLevelXpDao() {
        return this.gameLevelXpDao;
    }

    public GamePhraseDao getGamePhraseDao() {
        return this.gamePhraseDao;
    }

    public GameSentenceDao getGameSentenceDao() {
        return this.gameSentenceDao;
    }

    public GameVerbDao getGameVerbDao() {
        return this.gameVerbDao;
    }

    public GameVerbTranslationDao getGameVerbTranslationDao() {
        return this.gameVerbTranslationDao;
    }

    public GameVocabularyDao getGameVocabularyDao() {
        return this.gameVocabularyDao;
    }

    public GameWordStatusDao getGameWordStatusDao() {
        return this.gameWordStatusDao;
    }

    public GrammarPointDao getGrammarPointDao() {
        return this.grammarPointDao;
    }

    public GrammarSentDao getGrammarSentDao() {
        return this.grammarSentDao;
    }

    public JPGameVerbDao getJPGameVerbDao() {
        return this.jPGameVerbDao;
    }

    public KRGameVerbDao getKRGameVerbDao() {
        return this.kRGameVerbDao;
    }

    public LanguageItemDao getLanguageItemDao() {
        return this.languageItemDao;
    }

    public UserConfigDao getUserConfigDao() {
        return this.userConfigDao;
    }

    /**
     * Word entities served by this DAO are the same Word type that GameAuxiliary.loadFullObject
     * builds its stem tokens from, though those tokens are created in memory and not stored
     * through it.
     */
    public WordDao getWordDao() {
        return this.wordDao;
    }
}
