/*
 * Ties the greenDAO schema together: the constructor registers twenty-one DAO classes with the
 * base master, and each newSession call hands the shared database and the resulting config map to
 * a new DaoSession. The static helpers create or drop only seven of those tables. The open helpers
 * run them from SQLite's lifecycle callbacks: onCreate builds the seven tables on a fresh
 * database, and DevOpenHelper's onUpgrade drops and rebuilds them when the stored version differs
 * from SCHEMA_VERSION.
 */
package com.ralnedex.lingoskill.object;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the schema: registers every DAO of DaoSession and creates their tables.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to the base master and to the open helper; raising it sends an existing database
     * through onUpgrade, which under DevOpenHelper drops and recreates the seven tables, deleting
     * their rows.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * Creates the tables of the DAOs that have a create statement. The content tables come with their
     * bundled asset DB (see app.verb.quiz.db.DbOpenHelper), so they have none.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false, as onCreate passes, each CREATE fails if its table already
        // exists, so that form suits only an empty database or one just cleared by dropAllTables.
        BillingStatusDao.createTable(db, ifNotExists);
        GameGenderDao.createTable(db, ifNotExists);
        GameLevelXpDao.createTable(db, ifNotExists);
        GameWordStatusDao.createTable(db, ifNotExists);
        LanguageItemDao.createTable(db, ifNotExists);
        UserConfigDao.createTable(db, ifNotExists);
        WordDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        BillingStatusDao.dropTable(db, ifExists);
        GameGenderDao.dropTable(db, ifExists);
        GameLevelXpDao.dropTable(db, ifExists);
        GameWordStatusDao.dropTable(db, ifExists);
        LanguageItemDao.dropTable(db, ifExists);
        UserConfigDao.dropTable(db, ifExists);
        WordDao.dropTable(db, ifExists);
    }

    /**
     * Wraps the platform database in greenDAO's StandardDatabase so both constructors reach the
     * same setup.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * registerDaoClass fills daoConfigMap, which newSession then shares with every session it
     * creates.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(BillingStatusDao.class);
        registerDaoClass(GameAuxiliaryDao.class);
        registerDaoClass(GameCTOneDao.class);
        registerDaoClass(GameCTThreeQuestionDao.class);
        registerDaoClass(GameCTThreeSentenceDao.class);
        registerDaoClass(GameCTTwoDao.class);
        registerDaoClass(GameGenderDao.class);
        registerDaoClass(GameLevelXpDao.class);
        registerDaoClass(GamePhraseDao.class);
        registerDaoClass(GameSentenceDao.class);
        registerDaoClass(GameVerbDao.class);
        registerDaoClass(GameVerbTranslationDao.class);
        registerDaoClass(GameVocabularyDao.class);
        registerDaoClass(GameWordStatusDao.class);
        registerDaoClass(GrammarPointDao.class);
        registerDaoClass(GrammarSentDao.class);
        registerDaoClass(JPGameVerbDao.class);
        registerDaoClass(KRGameVerbDao.class);
        registerDaoClass(LanguageItemDao.class);
        registerDaoClass(UserConfigDao.class);
        registerDaoClass(WordDao.class);
    }

    /**
     * The Session identity scope caches loaded entities, so within one session loading the same
     * key twice returns the same object.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Calls createAllTables(db, false) when the database is first created. */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }
    }

    /** Drops all tables on upgrade and creates them again. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Dropping with IF EXISTS means a table absent from the old schema does not abort the
            // upgrade; onCreate then rebuilds all seven empty, whatever oldVersion and newVersion
            // are.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
