/*
 * Maps JPGameVerb objects to and from rows of the JPGameVerb table through greenDAO. Writes go
 * through the two bindValues overloads, which fill eleven statement parameters from the entity's
 * getters. Reads go through readKey and the two readEntity methods, which take the same eleven
 * columns back from a cursor, starting at a caller-supplied offset. Every String column passes
 * through its own TextConverter on the way in and out, while the three Long columns are stored as
 * they are. The Properties ordinals, the 1-based bind positions and the cursor offsets all follow
 * one column order, so adding or moving a column means changing all of them together.
 */
package com.ralnedex.lingoskill.object;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "JPGameVerb".
*/
public class JPGameVerbDao extends AbstractDao<JPGameVerb, Long> {

    /**
     * Name of the table whose rows this DAO maps; cursors handed to the read methods must supply
     * its columns in Properties ordinal order.
     */
    public static final String TABLENAME = "JPGameVerb";

    /**
     * Properties of entity JPGameVerb.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property holds an ordinal, a Java type, a property name, a primary-key flag and an
         * SQL column name; only Id is flagged as key, and it maps to "_id". The ordinal equals the
         * cursor offset in readEntity and is one less than the bind index in bindValues: WordIndex
         * has ordinal 10, is read at offset + 10 and is bound at position 11.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "_id");
        public final static Property WordId = new Property(1, Long.class, "WordId", false, "WORD_ID");
        public final static Property WordRoot = new Property(2, String.class, "WordRoot", false, "WORD_ROOT");
        public final static Property FormType = new Property(3, String.class, "FormType", false, "FORM_TYPE");
        public final static Property WordForm = new Property(4, String.class, "WordForm", false, "WORD_FORM");
        public final static Property WordFormZhuyin = new Property(5, String.class, "WordFormZhuyin", false, "WORD_FORM_ZHUYIN");
        public final static Property WordOption = new Property(6, String.class, "WordOption", false, "WORD_OPTION");
        public final static Property WordOptionZhuyin = new Property(7, String.class, "WordOptionZhuyin", false, "WORD_OPTION_ZHUYIN");
        public final static Property LevelName = new Property(8, String.class, "LevelName", false, "LEVEL_NAME");
        public final static Property LevelNameV = new Property(9, String.class, "LevelNameV", false, "LEVEL_NAME_V");
        public final static Property WordIndex = new Property(10, Long.class, "WordIndex", false, "WORD_INDEX");
    }

    /**
     * One converter per String column, used with convertToDatabaseValue on write and
     * convertToEntityProperty on read. Nulls never reach a converter, because null fields are
     * skipped before binding and NULL columns are caught by isNull before reading.
     */
    public final TextConverter WordRootConverter = new TextConverter();
    public final TextConverter FormTypeConverter = new TextConverter();
    public final TextConverter WordFormConverter = new TextConverter();
    public final TextConverter WordFormZhuyinConverter = new TextConverter();
    public final TextConverter WordOptionConverter = new TextConverter();
    public final TextConverter WordOptionZhuyinConverter = new TextConverter();
    public final TextConverter LevelNameConverter = new TextConverter();
    public final TextConverter LevelNameVConverter = new TextConverter();

    /**
     * Builds the DAO from its column and statement configuration alone, without a DaoSession.
     */
    public JPGameVerbDao(DaoConfig access) {
        super(access);
    }

    /**
     * Variant that also attaches the DAO to a DaoSession.
     */
    public JPGameVerbDao(DaoConfig access, DaoSession session) {
        super(access, session);
    }
    
    @Override
    public final void bindValues(SQLiteStatement stmt, JPGameVerb entity) {
    
        // The statement is reused between entities, and null fields are skipped rather than bound.
        // Without this clear, a null field would keep the previous entity's value instead of being
        // written as NULL.
        stmt.clearBindings();
 
        // A null Id leaves parameter 1 unbound, so the key column gets NULL; after an insert,
        // updateKeyAfterInsert copies the new row id back into the entity.
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        Long WordId = entity.getWordId();
        if (WordId != null) {
            stmt.bindLong(2, WordId);
        }
 
        // The converted value, not the raw field, is what gets stored; readEntity applies the same
        // converter on the way back.
        String WordRoot = entity.getWordRoot();
        if (WordRoot != null) {
            stmt.bindString(3, WordRootConverter.convertToDatabaseValue(WordRoot));
        }
 
        String FormType = entity.getFormType();
        if (FormType != null) {
            stmt.bindString(4, FormTypeConverter.convertToDatabaseValue(FormType));
        }
 
        String WordForm = entity.getWordForm();
        if (WordForm != null) {
            stmt.bindString(5, WordFormConverter.convertToDatabaseValue(WordForm));
        }
 
        String WordFormZhuyin = entity.getWordFormZhuyin();
        if (WordFormZhuyin != null) {
            stmt.bindString(6, WordFormZhuyinConverter.convertToDatabaseValue(WordFormZhuyin));
        }
 
        String WordOption = entity.getWordOption();
        if (WordOption != null) {
            stmt.bindString(7, WordOptionConverter.convertToDatabaseValue(WordOption));
        }
 
        String WordOptionZhuyin = entity.getWordOptionZhuyin();
        if (WordOptionZhuyin != null) {
            stmt.bindString(8, WordOptionZhuyinConverter.convertToDatabaseValue(WordOptionZhuyin));
        }
 
        String LevelName = entity.getLevelName();
        if (LevelName != null) {
            stmt.bindString(9, LevelNameConverter.convertToDatabaseValue(LevelName));
        }
 
        String LevelNameV = entity.getLevelNameV();
        if (LevelNameV != null) {
            stmt.bindString(10, LevelNameVConverter.convertToDatabaseValue(LevelNameV));
        }
 
        Long WordIndex = entity.getWordIndex();
        if (WordIndex != null) {
            stmt.bindLong(11, WordIndex);
        }
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, JPGameVerb entity) {
    
        // Same binding as the SQLiteStatement overload, but on greenDAO's DatabaseStatement
        // wrapper. Which overload runs depends on the statement type greenDAO passes in, so both
        // must keep identical positions and converters.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            // Explicit unboxing; Id was checked non-null just above, so this cannot throw.
            stmt.bindLong(1, Id.longValue());
        }
 
        Long WordId = entity.getWordId();
        if (WordId != null) {
            stmt.bindLong(2, WordId.longValue());
        }
 
        String WordRoot = entity.getWordRoot();
        if (WordRoot != null) {
            stmt.bindString(3, WordRootConverter.convertToDatabaseValue(WordRoot));
        }
 
        String FormType = entity.getFormType();
        if (FormType != null) {
            stmt.bindString(4, FormTypeConverter.convertToDatabaseValue(FormType));
        }
 
        String WordForm = entity.getWordForm();
        if (WordForm != null) {
            stmt.bindString(5, WordFormConverter.convertToDatabaseValue(WordForm));
        }
 
        String WordFormZhuyin = entity.getWordFormZhuyin();
        if (WordFormZhuyin != null) {
            stmt.bindString(6, WordFormZhuyinConverter.convertToDatabaseValue(WordFormZhuyin));
        }
 
        String WordOption = entity.getWordOption();
        if (WordOption != null) {
            stmt.bindString(7, WordOptionConverter.convertToDatabaseValue(WordOption));
        }
 
        String WordOptionZhuyin = entity.getWordOptionZhuyin();
        if (WordOptionZhuyin != null) {
            stmt.bindString(8, WordOptionZhuyinConverter.convertToDatabaseValue(WordOptionZhuyin));
        }
 
        String LevelName = entity.getLevelName();
        if (LevelName != null) {
            stmt.bindString(9, LevelNameConverter.convertToDatabaseValue(LevelName));
        }
 
        String LevelNameV = entity.getLevelNameV();
        if (LevelNameV != null) {
            stmt.bindString(10, LevelNameVConverter.convertToDatabaseValue(LevelNameV));
        }
 
        Long WordIndex = entity.getWordIndex();
        if (WordIndex != null) {
            stmt.bindLong(11, WordIndex.longValue());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, hence offset + 0; isNull is checked
        // first so that a NULL key comes back as null rather than as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    public JPGameVerb readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the eleven columns starting at offset, so it also works when
        // these columns do not begin at column 0. Arguments follow the Properties ordinals, and
        // each NULL column becomes a null field without calling its converter.
        JPGameVerb entity = new JPGameVerb( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // WordId
            cursor.isNull(offset + 2) ? null : WordRootConverter.convertToEntityProperty(cursor.getString(offset + 2)), // WordRoot
            cursor.isNull(offset + 3) ? null : FormTypeConverter.convertToEntityProperty(cursor.getString(offset + 3)), // FormType
            cursor.isNull(offset + 4) ? null : WordFormConverter.convertToEntityProperty(cursor.getString(offset + 4)), // WordForm
            cursor.isNull(offset + 5) ? null : WordFormZhuyinConverter.convertToEntityProperty(cursor.getString(offset + 5)), // WordFormZhuyin
            cursor.isNull(offset + 6) ? null : WordOptionConverter.convertToEntityProperty(cursor.getString(offset + 6)), // WordOption
            cursor.isNull(offset + 7) ? null : WordOptionZhuyinConverter.convertToEntityProperty(cursor.getString(offset + 7)), // WordOptionZhuyin
            cursor.isNull(offset + 8) ? null : LevelNameConverter.convertToEntityProperty(cursor.getString(offset + 8)), // LevelName
            cursor.isNull(offset + 9) ? null : LevelNameVConverter.convertToEntityProperty(cursor.getString(offset + 9)), // LevelNameV
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10) // WordIndex
        );
        return entity;
    }


    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, JPGameVerb entity, int offset) {
        // Refreshes an existing entity in place from the same columns; every field is overwritten,
        // so a NULL column clears a value the entity held before.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWordId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setWordRoot(cursor.isNull(offset + 2) ? null : WordRootConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setFormType(cursor.isNull(offset + 3) ? null : FormTypeConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setWordForm(cursor.isNull(offset + 4) ? null : WordFormConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setWordFormZhuyin(cursor.isNull(offset + 5) ? null : WordFormZhuyinConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        entity.setWordOption(cursor.isNull(offset + 6) ? null : WordOptionConverter.convertToEntityProperty(cursor.getString(offset + 6)));
        entity.setWordOptionZhuyin(cursor.isNull(offset + 7) ? null : WordOptionZhuyinConverter.convertToEntityProperty(cursor.getString(offset + 7)));
        entity.setLevelName(cursor.isNull(offset + 8) ? null : LevelNameConverter.convertToEntityProperty(cursor.getString(offset + 8)));
        entity.setLevelNameV(cursor.isNull(offset + 9) ? null : LevelNameVConverter.convertToEntityProperty(cursor.getString(offset + 9)));
        entity.setWordIndex(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(JPGameVerb entity, long rowId) {
        // rowId is the row id SQLite reports for the insert. Storing it in the entity lets later
        // updates and deletes find the row through getKey, and the same value is returned as the
        // new key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(JPGameVerb entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(JPGameVerb entity) {
        // Unlike getKey, this dereferences entity, so entity must not be null. An entity counts as
        // keyed as soon as its Id is set, whether or not such a row exists.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets key and field values be written back into existing entities, as
        // updateKeyAfterInsert and the in-place readEntity do.
        return true;
    }

}
