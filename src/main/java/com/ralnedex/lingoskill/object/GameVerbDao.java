/*
 * Maps GameVerb objects to and from rows of the GameVerb table through greenDAO's AbstractDao,
 * keyed by the Long Id. On write, the entity's getters feed one of the two bindValues methods,
 * which fill statement parameters 1 to 16. On read, cursor columns offset+0 to offset+15 go
 * through readEntity into the GameVerb constructor or its setters. Both directions depend on the
 * same fixed column order given by the Properties ordinals, and each String column passes through
 * its own TextConverter, while Id, WordId and WordIndex are bound and read as plain longs. After
 * an insert, updateKeyAfterInsert writes the new row id back into the entity.
 */
package com.ralnedex.lingoskill.object;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GameVerb".
*/
public class GameVerbDao extends AbstractDao<GameVerb, Long> {

    /**
     * Name of the table these rows live in; its column names are the last arguments of the
     * Properties entries.
     */
    public static final String TABLENAME = "GameVerb";

    /**
     * Properties of entity GameVerb.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, property name, primary-key flag and column
         * name; only Id is flagged as the key. The ordinal is the cursor column relative to offset
         * and one less than the bind index: Options has ordinal 14, is bound at parameter 15 and
         * is read from offset+14. Column names such as WORD_ID differ from GameVerb's JSON keys
         * such as _wordId, so renaming one does not rename the other.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "_id");
        public final static Property WordId = new Property(1, Long.class, "WordId", false, "WORD_ID");
        public final static Property Tense = new Property(2, String.class, "Tense", false, "TENSE");
        public final static Property TenseName = new Property(3, String.class, "TenseName", false, "TENSE_NAME");
        public final static Property WordIndex = new Property(4, Long.class, "WordIndex", false, "WORD_INDEX");
        public final static Property WordRoot = new Property(5, String.class, "WordRoot", false, "WORD_ROOT");
        public final static Property LevelName = new Property(6, String.class, "LevelName", false, "LEVEL_NAME");
        public final static Property LevelNameV = new Property(7, String.class, "LevelNameV", false, "LEVEL_NAME_V");
        public final static Property SFirst = new Property(8, String.class, "SFirst", false, "SFIRST");
        public final static Property SSecond = new Property(9, String.class, "SSecond", false, "SSECOND");
        public final static Property SThird = new Property(10, String.class, "SThird", false, "STHIRD");
        public final static Property DFirst = new Property(11, String.class, "DFirst", false, "DFIRST");
        public final static Property DSecond = new Property(12, String.class, "DSecond", false, "DSECOND");
        public final static Property DThird = new Property(13, String.class, "DThird", false, "DTHIRD");
        public final static Property Options = new Property(14, String.class, "Options", false, "OPTIONS");
        public final static Property Participle = new Property(15, String.class, "Participle", false, "PARTICIPLE");
    }

    /**
     * Each String column has its own converter instance, used for that column alone in both
     * bindValues methods and both readEntity methods. A value read back is whatever
     * convertToEntityProperty returns for what convertToDatabaseValue stored, so the two
     * directions must stay matched.
     */
    public final TextConverter TenseConverter = new TextConverter();
    public final TextConverter TenseNameConverter = new TextConverter();
    public final TextConverter WordRootConverter = new TextConverter();
    public final TextConverter LevelNameConverter = new TextConverter();
    public final TextConverter LevelNameVConverter = new TextConverter();
    public final TextConverter SFirstConverter = new TextConverter();
    public final TextConverter SSecondConverter = new TextConverter();
    public final TextConverter SThirdConverter = new TextConverter();
    public final TextConverter DFirstConverter = new TextConverter();
    public final TextConverter DSecondConverter = new TextConverter();
    public final TextConverter DThirdConverter = new TextConverter();
    public final TextConverter OptionsConverter = new TextConverter();
    public final TextConverter ParticipleConverter = new TextConverter();

    /**
     * The second constructor also hands the DaoSession to AbstractDao; this one passes only the
     * configuration.
     */
    public GameVerbDao(DaoConfig config) {
        super(config);
    }
    
    public GameVerbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * This variant writes through greenDAO's DatabaseStatement wrapper, and the SQLiteStatement
     * variant below must bind the same values at the same indexes. Otherwise rows would differ
     * depending on which statement type is in use.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, GameVerb entity) {
        // A statement can be bound for many entities in turn, and clearing first resets every
        // parameter to NULL. Without this, a field skipped below because it is null would keep the
        // previous entity's value.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        // Each null check skips binding entirely, so a null field is stored as NULL rather than
        // converted; a null Id leaves parameter 1 NULL.
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        Long WordId = entity.getWordId();
        if (WordId != null) {
            stmt.bindLong(2, WordId);
        }

        String Tense = entity.getTense();
        if (Tense != null) {
            // The bound value is what the converter returns, not the raw field, so the stored text
            // depends on TextConverter.
            stmt.bindString(3, TenseConverter.convertToDatabaseValue(Tense));
        }
     
        String TenseName = entity.getTenseName();
        if (TenseName != null) {
            stmt.bindString(4, TenseNameConverter.convertToDatabaseValue(TenseName));
        }
 
        // WordIndex, like Id and WordId, is bound as a long with no converter.
        Long WordIndex = entity.getWordIndex();
        if (WordIndex != null) {
            stmt.bindLong(5, WordIndex);
        }
 
        String WordRoot = entity.getWordRoot();
        if (WordRoot != null) {
            stmt.bindString(6, WordRootConverter.convertToDatabaseValue(WordRoot));
        }
     
        String LevelName = entity.getLevelName();
        if (LevelName != null) {
            stmt.bindString(7, LevelNameConverter.convertToDatabaseValue(LevelName));
        }
     
        String LevelNameV = entity.getLevelNameV();
        if (LevelNameV != null) {
            stmt.bindString(8, LevelNameVConverter.convertToDatabaseValue(LevelNameV));
        }
     
        String SFirst = entity.getSFirst();
        if (SFirst != null) {
            stmt.bindString(9, SFirstConverter.convertToDatabaseValue(SFirst));
        }
     
        String SSecond = entity.getSSecond();
        if (SSecond != null) {
            stmt.bindString(10, SSecondConverter.convertToDatabaseValue(SSecond));
        }
     
        String SThird = entity.getSThird();
        if (SThird != null) {
            stmt.bindString(11, SThirdConverter.convertToDatabaseValue(SThird));
        }
     
        String DFirst = entity.getDFirst();
        if (DFirst != null) {
            stmt.bindString(12, DFirstConverter.convertToDatabaseValue(DFirst));
        }
     
        String DSecond = entity.getDSecond();
        if (DSecond != null) {
            stmt.bindString(13, DSecondConverter.convertToDatabaseValue(DSecond));
        }
     
        String DThird = entity.getDThird();
        if (DThird != null) {
            stmt.bindString(14, DThirdConverter.convertToDatabaseValue(DThird));
        }
     
        String Options = entity.getOptions();
        if (Options != null) {
            stmt.bindString(15, OptionsConverter.convertToDatabaseValue(Options));
        }
     
        String Participle = entity.getParticiple();
        if (Participle != null) {
            stmt.bindString(16, ParticipleConverter.convertToDatabaseValue(Participle));
        }
    }

    /**
     * Same bindings as above, through Android's SQLiteStatement. Parameter indexes are 1-based, so
     * Id is at 1 and Participle at 16.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, GameVerb entity) {
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        Long WordId = entity.getWordId();
        if (WordId != null) {
            stmt.bindLong(2, WordId);
        }

        String Tense = entity.getTense();
        if (Tense != null) {
            stmt.bindString(3, TenseConverter.convertToDatabaseValue(Tense));
        }
     
        String TenseName = entity.getTenseName();
        if (TenseName != null) {
            stmt.bindString(4, TenseNameConverter.convertToDatabaseValue(TenseName));
        }
 
        Long WordIndex = entity.getWordIndex();
        if (WordIndex != null) {
            stmt.bindLong(5, WordIndex);
        }
 
        String WordRoot = entity.getWordRoot();
        if (WordRoot != null) {
            stmt.bindString(6, WordRootConverter.convertToDatabaseValue(WordRoot));
        }
     
        String LevelName = entity.getLevelName();
        if (LevelName != null) {
            stmt.bindString(7, LevelNameConverter.convertToDatabaseValue(LevelName));
        }
     
        String LevelNameV = entity.getLevelNameV();
        if (LevelNameV != null) {
            stmt.bindString(8, LevelNameVConverter.convertToDatabaseValue(LevelNameV));
        }
     
        String SFirst = entity.getSFirst();
        if (SFirst != null) {
            stmt.bindString(9, SFirstConverter.convertToDatabaseValue(SFirst));
        }
     
        String SSecond = entity.getSSecond();
        if (SSecond != null) {
            stmt.bindString(10, SSecondConverter.convertToDatabaseValue(SSecond));
        }
     
        String SThird = entity.getSThird();
        if (SThird != null) {
            stmt.bindString(11, SThirdConverter.convertToDatabaseValue(SThird));
        }
     
        String DFirst = entity.getDFirst();
        if (DFirst != null) {
            stmt.bindString(12, DFirstConverter.convertToDatabaseValue(DFirst));
        }
     
        String DSecond = entity.getDSecond();
        if (DSecond != null) {
            stmt.bindString(13, DSecondConverter.convertToDatabaseValue(DSecond));
        }
     
        String DThird = entity.getDThird();
        if (DThird != null) {
            stmt.bindString(14, DThirdConverter.convertToDatabaseValue(DThird));
        }
     
        String Options = entity.getOptions();
        if (Options != null) {
            stmt.bindString(15, OptionsConverter.convertToDatabaseValue(Options));
        }
     
        String Participle = entity.getParticiple();
        if (Participle != null) {
            stmt.bindString(16, ParticipleConverter.convertToDatabaseValue(Participle));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns. It is checked with isNull first, so a
        // NULL column yields a null key instead of a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GameVerb readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's 16 columns begin, so the same code can
        // read rows in which other columns come first. Each column is checked with isNull before
        // it is read, so NULL stays null and is never passed to a converter.
        GameVerb entity = new GameVerb( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // WordId
            cursor.isNull(offset + 2) ? null : TenseConverter.convertToEntityProperty(cursor.getString(offset + 2)), // Tense
            cursor.isNull(offset + 3) ? null : TenseNameConverter.convertToEntityProperty(cursor.getString(offset + 3)), // TenseName
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // WordIndex
            cursor.isNull(offset + 5) ? null : WordRootConverter.convertToEntityProperty(cursor.getString(offset + 5)), // WordRoot
            cursor.isNull(offset + 6) ? null : LevelNameConverter.convertToEntityProperty(cursor.getString(offset + 6)), // LevelName
            cursor.isNull(offset + 7) ? null : LevelNameVConverter.convertToEntityProperty(cursor.getString(offset + 7)), // LevelNameV
            cursor.isNull(offset + 8) ? null : SFirstConverter.convertToEntityProperty(cursor.getString(offset + 8)), // SFirst
            cursor.isNull(offset + 9) ? null : SSecondConverter.convertToEntityProperty(cursor.getString(offset + 9)), // SSecond
            cursor.isNull(offset + 10) ? null : SThirdConverter.convertToEntityProperty(cursor.getString(offset + 10)), // SThird
            cursor.isNull(offset + 11) ? null : DFirstConverter.convertToEntityProperty(cursor.getString(offset + 11)), // DFirst
            cursor.isNull(offset + 12) ? null : DSecondConverter.convertToEntityProperty(cursor.getString(offset + 12)), // DSecond
            cursor.isNull(offset + 13) ? null : DThirdConverter.convertToEntityProperty(cursor.getString(offset + 13)), // DThird
            cursor.isNull(offset + 14) ? null : OptionsConverter.convertToEntityProperty(cursor.getString(offset + 14)), // Options
            cursor.isNull(offset + 15) ? null : ParticipleConverter.convertToEntityProperty(cursor.getString(offset + 15)) // Participle
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GameVerb entity, int offset) {
        // Overwrites every field of an existing object in place, Id included, with the same column
        // order and null handling as the constructor form above. A NULL column sets its field to
        // null rather than leaving the old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWordId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTense(cursor.isNull(offset + 2) ? null : TenseConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setTenseName(cursor.isNull(offset + 3) ? null : TenseNameConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setWordIndex(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setWordRoot(cursor.isNull(offset + 5) ? null : WordRootConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        entity.setLevelName(cursor.isNull(offset + 6) ? null : LevelNameConverter.convertToEntityProperty(cursor.getString(offset + 6)));
        entity.setLevelNameV(cursor.isNull(offset + 7) ? null : LevelNameVConverter.convertToEntityProperty(cursor.getString(offset + 7)));
        entity.setSFirst(cursor.isNull(offset + 8) ? null : SFirstConverter.convertToEntityProperty(cursor.getString(offset + 8)));
        entity.setSSecond(cursor.isNull(offset + 9) ? null : SSecondConverter.convertToEntityProperty(cursor.getString(offset + 9)));
        entity.setSThird(cursor.isNull(offset + 10) ? null : SThirdConverter.convertToEntityProperty(cursor.getString(offset + 10)));
        entity.setDFirst(cursor.isNull(offset + 11) ? null : DFirstConverter.convertToEntityProperty(cursor.getString(offset + 11)));
        entity.setDSecond(cursor.isNull(offset + 12) ? null : DSecondConverter.convertToEntityProperty(cursor.getString(offset + 12)));
        entity.setDThird(cursor.isNull(offset + 13) ? null : DThirdConverter.convertToEntityProperty(cursor.getString(offset + 13)));
        entity.setOptions(cursor.isNull(offset + 14) ? null : OptionsConverter.convertToEntityProperty(cursor.getString(offset + 14)));
        entity.setParticiple(cursor.isNull(offset + 15) ? null : ParticipleConverter.convertToEntityProperty(cursor.getString(offset + 15)));
     }
    
    @Override
    public final Long updateKeyAfterInsert(GameVerb entity, long rowId) {
        // The row id from the insert is stored as the entity's Id and also returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GameVerb entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GameVerb entity) {
        // Unlike getKey, this has no null check, so the entity must be non-null; an entity whose
        // Id is null counts as having no key.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Tells AbstractDao that GameVerb objects may be changed by the DAO, as
        // updateKeyAfterInsert does when it writes the Id.
        return true;
    }
    
}
