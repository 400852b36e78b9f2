/*
 * Maps the GameLevelXp entity to a SQLite table of the same name through the greenDAO AbstractDao
 * base class, keyed by a Long id. The table has 26 columns: an INTEGER PRIMARY KEY id and 25
 * nullable INTEGER columns holding paired Xp and Level values per game. Column position is the
 * contract shared by every method here: the Properties ordinal, the order in the CREATE TABLE
 * text, the bind index (ordinal plus one) and the cursor column (offset plus ordinal) must all
 * agree. Writes go through the two bindValues overloads. Reads go through readEntity and readKey.
 * After an insert, updateKeyAfterInsert copies the SQLite row id back into the entity.
 */
package com.ralnedex.lingoskill.object;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralnedex.lingoskill.unity.ArgHelper;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GameLevelXp".
*/
public class GameLevelXpDao extends AbstractDao<GameLevelXp, Long> {

    /**
     * Table name used unquoted here; createTable and dropTable repeat it as a quoted literal, so a
     * rename must touch all three places.
     */
    public static final String TABLENAME = "GameLevelXp";

    /**
     * Properties of entity GameLevelXp.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, entity field name, a primary-key flag and
         * the column name; only Id passes true, and ordinal 0 is why every method reads the key
         * from bind index 1 or cursor column offset + 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        /**
         * Ordinals from here run 1 to 25 with no gaps, so the Properties holder ends at ordinal
         * 25, matching the 26 columns in the CREATE TABLE text and the 26 cursor reads.
         */
        public final static Property WordGameOneXp = new Property(1, Long.class, "wordGameOneXp", false, "wordGameOneXp");
        public final static Property WordGameOneLevel = new Property(2, Long.class, "wordGameOneLevel", false, "wordGameOneLevel");
        public final static Property WordGameTwoXp = new Property(3, Long.class, "wordGameTwoXp", false, "wordGameTwoXp");
        public final static Property WordGameTwoLevel = new Property(4, Long.class, "wordGameTwoLevel", false, "wordGameTwoLevel");
        public final static Property WordGameThreeXp = new Property(5, Long.class, "wordGameThreeXp", false, "wordGameThreeXp");
        public final static Property WordGameThreeLevel = new Property(6, Long.class, "wordGameThreeLevel", false, "wordGameThreeLevel");
        public final static Property WordGameFourXp = new Property(7, Long.class, "wordGameFourXp", false, "wordGameFourXp");
        public final static Property WordGameFourLevel = new Property(8, Long.class, "wordGameFourLevel", false, "wordGameFourLevel");
        public final static Property GrammarGameXp = new Property(9, Long.class, "grammarGameXp", false, "grammarGameXp");
        /**
         * VerbGameXp sits at ordinal 10 between GrammarGameXp and GrammarGameLevel rather than
         * after the grammar pair, so inserting a new property here shifts every later bind index
         * and cursor offset by one.
         */
        public final static Property VerbGameXp = new Property(10, Long.class, "verbGameXp", false, "verbGameXp");
        public final static Property GrammarGameLevel = new Property(11, Long.class, "grammarGameLevel", false, "grammarGameLevel");
        public final static Property AuxiliaryGameXp = new Property(12, Long.class, "auxiliaryGameXp", false, "auxiliaryGameXp");
        public final static Property AuxiliaryGameLevel = new Property(13, Long.class, "auxiliaryGameLevel", false, "auxiliaryGameLevel");
        public final static Property PhraseGameXp = new Property(14, Long.class, "phraseGameXp", false, "phraseGameXp");
        public final static Property PhraseGameLevel = new Property(15, Long.class, "phraseGameLevel", false, "phraseGameLevel");
        public final static Property SentenceGameXp = new Property(16, Long.class, "sentenceGameXp", false, "sentenceGameXp");
        public final static Property SentenceGameLevel = new Property(17, Long.class, "sentenceGameLevel", false, "sentenceGameLevel");
        public final static Property GenderGameXp = new Property(18, Long.class, "genderGameXp", false, "genderGameXp");
        public final static Property GenderGameLevel = new Property(19, Long.class, "genderGameLevel", false, "genderGameLevel");
        public final static Property CtoneGameXp = new Property(20, Long.class, "ctoneGameXp", false, "ctoneGameXp");
        public final static Property CtoneGameLevel = new Property(21, Long.class, "ctoneGameLevel", false, "ctoneGameLevel");
        public final static Property CttwoGameXp = new Property(22, Long.class, "cttwoGameXp", false, "cttwoGameXp");
        public final static Property CttwoGameLevel = new Property(23, Long.class, "cttwoGameLevel", false, "cttwoGameLevel");
        public final static Property CtthreeGameXp = new Property(24, Long.class, "ctthreeGameXp", false, "ctthreeGameXp");
        public final static Property CtthreeGameLevel = new Property(25, Long.class, "ctthreeGameLevel", false, "ctthreeGameLevel");
    }


    /**
     * Builds the DAO without a session, passing the config straight to the base class.
     */
    public GameLevelXpDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Variant that also hands the base class the owning DaoSession.
     */
    public GameLevelXpDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // A true flag inserts "IF NOT EXISTS " with its trailing space so the clause joins cleanly
        // to the quoted table name; false leaves the statement unguarded, so a second create on
        // the same database fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        StringBuilder builder = new StringBuilder();
        // Columns are declared in ordinal order. "id" is INTEGER PRIMARY KEY, which in SQLite
        // makes it the rowid alias. The other columns carry no NOT NULL constraint, which matches
        // the nullable Long fields and the null checks in bindValues and readEntity.
        builder.append("CREATE TABLE ").append(constraint).append("\"GameLevelXp\" (").append("\"id\" INTEGER PRIMARY KEY ,").append("\"wordGameOneXp\" INTEGER,").append("\"wordGameOneLevel\" INTEGER,").append("\"wordGameTwoXp\" INTEGER,").append("\"wordGameTwoLevel\" INTEGER,").append("\"wordGameThreeXp\" INTEGER,").append("\"wordGameThreeLevel\" INTEGER,").append("\"wordGameFourXp\" INTEGER,").append("\"wordGameFourLevel\" INTEGER,").append("\"grammarGameXp\" INTEGER,").append("\"verbGameXp\" INTEGER,").append("\"grammarGameLevel\" INTEGER,").append("\"auxiliaryGameXp\" INTEGER,").append("\"auxiliaryGameLevel\" INTEGER,").append("\"phraseGameXp\" INTEGER,").append("\"phraseGameLevel\" INTEGER,").append("\"sentenceGameXp\" INTEGER,").append("\"sentenceGameLevel\" INTEGER,").append("\"genderGameXp\" INTEGER,").append("\"genderGameLevel\" INTEGER,").append("\"ctoneGameXp\" INTEGER,").append("\"ctoneGameLevel\" INTEGER,").append("\"cttwoGameXp\" INTEGER,").append("\"cttwoGameLevel\" INTEGER,").append("\"ctthreeGameXp\" INTEGER,").append("\"ctthreeGameLevel\" INTEGER);");
        // Runs the assembled DDL directly on the given Database; nothing here wraps it in a
        // transaction.
        db.execSQL(builder.toString());
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the statement becomes DROP TABLE IF EXISTS "GameLevelXp", which
        // succeeds even when the table is absent; with false, dropping a missing table makes
        // execSQL fail.
        String sql = ArgHelper.builder("DROP TABLE ").append(ifExists ? "IF EXISTS " : "").append("\"GameLevelXp\"").toString();
        db.execSQL(sql);
    }

    /**
     * Copies entity fields into a prepared statement whose placeholders follow column order, so
     * field n goes to index n + 1. This overload targets greenDAO's Database abstraction, and the
     * SQLiteStatement overload below must stay identical in index order.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, GameLevelXp entity) {
        // Clearing first matters because statements are reused between entities: a null field is
        // skipped rather than bound, so without this reset it would keep the previous entity's
        // value instead of becoming NULL.
        stmt.clearBindings();
 
        // A null id is left unbound, so it inserts as NULL. SQLite then assigns the next rowid to
        // the INTEGER PRIMARY KEY column, and updateKeyAfterInsert writes that id back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long wordGameOneXp = entity.getWordGameOneXp();
        if (wordGameOneXp != null) {
            stmt.bindLong(2, wordGameOneXp);
        }
 
        Long wordGameOneLevel = entity.getWordGameOneLevel();
        if (wordGameOneLevel != null) {
            stmt.bindLong(3, wordGameOneLevel);
        }
 
        Long wordGameTwoXp = entity.getWordGameTwoXp();
        if (wordGameTwoXp != null) {
            stmt.bindLong(4, wordGameTwoXp);
        }
 
        Long wordGameTwoLevel = entity.getWordGameTwoLevel();
        if (wordGameTwoLevel != null) {
            stmt.bindLong(5, wordGameTwoLevel);
        }
 
        Long wordGameThreeXp = entity.getWordGameThreeXp();
        if (wordGameThreeXp != null) {
            stmt.bindLong(6, wordGameThreeXp);
        }
 
        Long wordGameThreeLevel = entity.getWordGameThreeLevel();
        if (wordGameThreeLevel != null) {
            stmt.bindLong(7, wordGameThreeLevel);
        }
 
        Long wordGameFourXp = entity.getWordGameFourXp();
        if (wordGameFourXp != null) {
            stmt.bindLong(8, wordGameFourXp);
        }
 
        Long wordGameFourLevel = entity.getWordGameFourLevel();
        if (wordGameFourLevel != null) {
            stmt.bindLong(9, wordGameFourLevel);
        }
 
        Long grammarGameXp = entity.getGrammarGameXp();
        if (grammarGameXp != null) {
            stmt.bindLong(10, grammarGameXp);
        }
 
        // verbGameXp binds at 11, between grammarGameXp at 10 and grammarGameLevel at 12,
        // mirroring the property ordinals rather than the grammar pairing.
        Long verbGameXp = entity.getVerbGameXp();
        if (verbGameXp != null) {
            stmt.bindLong(11, verbGameXp);
        }
 
        Long grammarGameLevel = entity.getGrammarGameLevel();
        if (grammarGameLevel != null) {
            stmt.bindLong(12, grammarGameLevel);
        }
 
        Long auxiliaryGameXp = entity.getAuxiliaryGameXp();
        if (auxiliaryGameXp != null) {
            stmt.bindLong(13, auxiliaryGameXp);
        }
 
        Long auxiliaryGameLevel = entity.getAuxiliaryGameLevel();
        if (auxiliaryGameLevel != null) {
            stmt.bindLong(14, auxiliaryGameLevel);
        }
 
        Long phraseGameXp = entity.getPhraseGameXp();
        if (phraseGameXp != null) {
            stmt.bindLong(15, phraseGameXp);
        }
 
        Long phraseGameLevel = entity.getPhraseGameLevel();
        if (phraseGameLevel != null) {
            stmt.bindLong(16, phraseGameLevel);
        }
 
        Long sentenceGameXp = entity.getSentenceGameXp();
        if (sentenceGameXp != null) {
            stmt.bindLong(17, sentenceGameXp);
        }
 
        Long sentenceGameLevel = entity.getSentenceGameLevel();
        if (sentenceGameLevel != null) {
            stmt.bindLong(18, sentenceGameLevel);
        }
 
        Long genderGameXp = entity.getGenderGameXp();
        if (genderGameXp != null) {
            stmt.bindLong(19, genderGameXp);
        }
 
        Long genderGameLevel = entity.getGenderGameLevel();
        if (genderGameLevel != null) {
            stmt.bindLong(20, genderGameLevel);
        }
 
        Long ctoneGameXp = entity.getCtoneGameXp();
        if (ctoneGameXp != null) {
            stmt.bindLong(21, ctoneGameXp);
        }
 
        Long ctoneGameLevel = entity.getCtoneGameLevel();
        if (ctoneGameLevel != null) {
            stmt.bindLong(22, ctoneGameLevel);
        }
 
        Long cttwoGameXp = entity.getCttwoGameXp();
        if (cttwoGameXp != null) {
            stmt.bindLong(23, cttwoGameXp);
        }
 
        Long cttwoGameLevel = entity.getCttwoGameLevel();
        if (cttwoGameLevel != null) {
            stmt.bindLong(24, cttwoGameLevel);
        }
 
        Long ctthreeGameXp = entity.getCtthreeGameXp();
        if (ctthreeGameXp != null) {
            stmt.bindLong(25, ctthreeGameXp);
        }
 
        // Index 26 is the last placeholder; a statement with fewer parameters would make this bind
        // fail.
        Long ctthreeGameLevel = entity.getCtthreeGameLevel();
        if (ctthreeGameLevel != null) {
            stmt.bindLong(26, ctthreeGameLevel);
        }
    }

    /**
     * Same mapping as the overload above, written against Android's SQLiteStatement. Any column
     * added, removed or reordered must be changed in both methods, in the same order.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, GameLevelXp entity) {
        // Same reset as the other overload: fields skipped as null must not keep a bound value
        // from an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long wordGameOneXp = entity.getWordGameOneXp();
        if (wordGameOneXp != null) {
            stmt.bindLong(2, wordGameOneXp);
        }
 
        Long wordGameOneLevel = entity.getWordGameOneLevel();
        if (wordGameOneLevel != null) {
            stmt.bindLong(3, wordGameOneLevel);
        }
 
        Long wordGameTwoXp = entity.getWordGameTwoXp();
        if (wordGameTwoXp != null) {
            stmt.bindLong(4, wordGameTwoXp);
        }
 
        Long wordGameTwoLevel = entity.getWordGameTwoLevel();
        if (wordGameTwoLevel != null) {
            stmt.bindLong(5, wordGameTwoLevel);
        }
 
        Long wordGameThreeXp = entity.getWordGameThreeXp();
        if (wordGameThreeXp != null) {
            stmt.bindLong(6, wordGameThreeXp);
        }
 
        Long wordGameThreeLevel = entity.getWordGameThreeLevel();
        if (wordGameThreeLevel != null) {
            stmt.bindLong(7, wordGameThreeLevel);
        }
 
        Long wordGameFourXp = entity.getWordGameFourXp();
        if (wordGameFourXp != null) {
            stmt.bindLong(8, wordGameFourXp);
        }
 
        Long wordGameFourLevel = entity.getWordGameFourLevel();
        if (wordGameFourLevel != null) {
            stmt.bindLong(9, wordGameFourLevel);
        }
 
        Long grammarGameXp = entity.getGrammarGameXp();
        if (grammarGameXp != null) {
            stmt.bindLong(10, grammarGameXp);
        }
 
        Long verbGameXp = entity.getVerbGameXp();
        if (verbGameXp != null) {
            stmt.bindLong(11, verbGameXp);
        }
 
        Long grammarGameLevel = entity.getGrammarGameLevel();
        if (grammarGameLevel != null) {
            stmt.bindLong(12, grammarGameLevel);
        }
 
        Long auxiliaryGameXp = entity.getAuxiliaryGameXp();
        if (auxiliaryGameXp != null) {
            stmt.bindLong(13, auxiliaryGameXp);
        }
 
        Long auxiliaryGameLevel = entity.getAuxiliaryGameLevel();
        if (auxiliaryGameLevel != null) {
            stmt.bindLong(14, auxiliaryGameLevel);
        }
 
        Long phraseGameXp = entity.getPhraseGameXp();
        if (phraseGameXp != null) {
            stmt.bindLong(15, phraseGameXp);
        }
 
        Long phraseGameLevel = entity.getPhraseGameLevel();
        if (phraseGameLevel != null) {
            stmt.bindLong(16, phraseGameLevel);
        }
 
        Long sentenceGameXp = entity.getSentenceGameXp();
        if (sentenceGameXp != null) {
            stmt.bindLong(17, sentenceGameXp);
        }
 
        Long sentenceGameLevel = entity.getSentenceGameLevel();
        if (sentenceGameLevel != null) {
            stmt.bindLong(18, sentenceGameLevel);
        }
 
        Long genderGameXp = entity.getGenderGameXp();
        if (genderGameXp != null) {
            stmt.bindLong(19, genderGameXp);
        }
 
        Long genderGameLevel = entity.getGenderGameLevel();
        if (genderGameLevel != null) {
            stmt.bindLong(20, genderGameLevel);
        }
 
        Long ctoneGameXp = entity.getCtoneGameXp();
        if (ctoneGameXp != null) {
            stmt.bindLong(21, ctoneGameXp);
        }
 
        Long ctoneGameLevel = entity.getCtoneGameLevel();
        if (ctoneGameLevel != null) {
            stmt.bindLong(22, ctoneGameLevel);
        }
 
        Long cttwoGameXp = entity.getCttwoGameXp();
        if (cttwoGameXp != null) {
            stmt.bindLong(23, cttwoGameXp);
        }
 
        Long cttwoGameLevel = entity.getCttwoGameLevel();
        if (cttwoGameLevel != null) {
            stmt.bindLong(24, cttwoGameLevel);
        }
 
        Long ctthreeGameXp = entity.getCtthreeGameXp();
        if (ctthreeGameXp != null) {
            stmt.bindLong(25, ctthreeGameXp);
        }
 
        Long ctthreeGameLevel = entity.getCtthreeGameLevel();
        if (ctthreeGameLevel != null) {
            stmt.bindLong(26, ctthreeGameLevel);
        }
    }

    /**
     * A null entity yields a null key instead of throwing; otherwise the result is the id as
     * stored, which may itself be null before the first insert.
     */
    @Override
    public Long getKey(GameLevelXp entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences the entity at once, so callers must pass a non-null entity;
     * a null id returns false.
     */
    @Override
    public boolean hasKey(GameLevelXp entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true tells the base class that GameLevelXp instances are mutable, which the
     * setter-based readEntity overload and updateKeyAfterInsert rely on when they change an
     * existing object.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Builds a new entity from the current cursor row. Offset lets the columns start anywhere in a
     * wider row: with offset 0, id comes from column 0 and ctthreeGameLevel from column 25; with
     * offset 26, they come from columns 26 and 51. Each column is first tested with isNull because
     * getLong returns a primitive and cannot report SQL NULL, so a NULL cell becomes a null field.
     * The constructor arguments follow ordinals 0 to 25, so GameLevelXp's constructor must take
     * its 26 Long parameters in this exact order.
     */
    @Override
    public GameLevelXp readEntity(Cursor cursor, int offset) {
        GameLevelXp entity = new GameLevelXp( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // wordGameOneXp
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // wordGameOneLevel
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // wordGameTwoXp
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // wordGameTwoLevel
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // wordGameThreeXp
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // wordGameThreeLevel
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // wordGameFourXp
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // wordGameFourLevel
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // grammarGameXp
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // verbGameXp
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // grammarGameLevel
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // auxiliaryGameXp
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // auxiliaryGameLevel
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // phraseGameXp
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // phraseGameLevel
            cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16), // sentenceGameXp
            cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17), // sentenceGameLevel
            cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18), // genderGameXp
            cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19), // genderGameLevel
            cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20), // ctoneGameXp
            cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21), // ctoneGameLevel
            cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22), // cttwoGameXp
            cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23), // cttwoGameLevel
            cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24), // ctthreeGameXp
            cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25) // ctthreeGameLevel
        );
        // The cursor's position is left unchanged; moving between rows is the caller's job.
        return entity;
    }
     
    /**
     * Refills an existing entity from the row instead of allocating one, using the same offset
     * arithmetic and NULL handling as the constructor-based overload.
     */
    @Override
    public void readEntity(Cursor cursor, GameLevelXp entity, int offset) {
        // The id is overwritten too, so refilling an entity from another row changes its identity
        // to that row's key, or to null if the id column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWordGameOneXp(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setWordGameOneLevel(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setWordGameTwoXp(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setWordGameTwoLevel(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setWordGameThreeXp(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setWordGameThreeLevel(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setWordGameFourXp(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setWordGameFourLevel(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setGrammarGameXp(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setVerbGameXp(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setGrammarGameLevel(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setAuxiliaryGameXp(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setAuxiliaryGameLevel(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setPhraseGameXp(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setPhraseGameLevel(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setSentenceGameXp(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
        entity.setSentenceGameLevel(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
        entity.setGenderGameXp(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
        entity.setGenderGameLevel(cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19));
        entity.setCtoneGameXp(cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20));
        entity.setCtoneGameLevel(cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21));
        entity.setCttwoGameXp(cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22));
        entity.setCttwoGameLevel(cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23));
        entity.setCtthreeGameXp(cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24));
        // Every one of the 26 columns is written back, so no field keeps a stale value after a
        // refill; a column added later also needs a setter call here.
        entity.setCtthreeGameLevel(cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25));
     }
    
    /**
     * Called after an insert with the row id SQLite returned. Since id is the rowid alias, the
     * value is the stored primary key: an entity inserted with a null id that gets rowid 7 ends
     * with id 7, and 7 is also returned as the key.
     */
    @Override
    public final Long updateKeyAfterInsert(GameLevelXp entity, long rowId) {
        // This mutates the caller's object, so the same instance can be updated or deleted by key
        // straight after the insert.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset + 0, the id's ordinal, so a key can be pulled from a
        // row without building a whole entity; a NULL id yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

}
