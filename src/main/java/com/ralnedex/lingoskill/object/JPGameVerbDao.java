package com.ralnedex.lingoskill.object;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.common.data.db.converter.TextConverter;
import y.b.a.a;
import y.b.a.e;
import y.b.a.g.c_2;

/** 
 * DAO for table "JPGameVerb".
*/
public class JPGameVerbDao extends a<JPGameVerb, Long> {

    /**
     * Table name for this entity. The column names are the last argument of each property below.
     */
    public static final String TABLENAME = "JPGameVerb";

    /**
     * Properties of entity JPGameVerb.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument runs 0 to 10 and equals the cursor offset each column is read from in
         * readEntity. Bind positions are one higher, e.g. WordIndex is 10 here and binds at 11.
         * Only Id passes true, and its column is "_id".
         */
        public final static e Id = new e(0, Long.class, "Id", true, "_id");
        public final static e WordId = new e(1, Long.class, "WordId", false, "WORD_ID");
        public final static e WordRoot = new e(2, String.class, "WordRoot", false, "WORD_ROOT");
        public final static e FormType = new e(3, String.class, "FormType", false, "FORM_TYPE");
        public final static e WordForm = new e(4, String.class, "WordForm", false, "WORD_FORM");
        public final static e WordFormZhuyin = new e(5, String.class, "WordFormZhuyin", false, "WORD_FORM_ZHUYIN");
        public final static e WordOption = new e(6, String.class, "WordOption", false, "WORD_OPTION");
        public final static e WordOptionZhuyin = new e(7, String.class, "WordOptionZhuyin", false, "WORD_OPTION_ZHUYIN");
        public final static e LevelName = new e(8, String.class, "LevelName", false, "LEVEL_NAME");
        public final static e LevelNameV = new e(9, String.class, "LevelNameV", false, "LEVEL_NAME_V");
        public final static e WordIndex = new e(10, Long.class, "WordIndex", false, "WORD_INDEX");
    }

    /**
     * One converter per string column. A column must use the same instance's a when writing and b
     * when reading. Nulls never reach a converter, because both directions check for null first.
     */
    public final TextConverter WordRootConverter = new TextConverter();
    public final TextConverter FormTypeConverter = new TextConverter();
    public final TextConverter WordFormConverter = new TextConverter();
    public final TextConverter WordFormZhuyinConverter = new TextConverter();
    public final TextConverter WordOptionConverter = new TextConverter();
    public final TextConverter WordOptionZhuyinConverter = new TextConverter();
    public final TextConverter LevelNameConverter = new TextConverter();
    public final TextConverter LevelNameVConverter = new TextConverter();

    public JPGameVerbDao(y.b.a.i.a access) {
        super(access);
    }

    public JPGameVerbDao(y.b.a.i.a access, DaoSession session) {
        super(access, session);
    }
    
    /**
     * Binds the eleven columns at 1-based positions in property order.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, JPGameVerb entity) {
    
        // Null fields skip their bind, so clearing first stops a reused statement from carrying
        // the previous entity's value into that slot; cleared slots go in as NULL.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        Long WordId = entity.getWordId();
        if (WordId != null) {
            stmt.bindLong(2, WordId);
        }
 
        String WordRoot = entity.getWordRoot();
        if (WordRoot != null) {
            stmt.bindString(3, WordRootConverter.a(WordRoot));
        }
 
        String FormType = entity.getFormType();
        if (FormType != null) {
            stmt.bindString(4, FormTypeConverter.a(FormType));
        }
 
        String WordForm = entity.getWordForm();
        if (WordForm != null) {
            stmt.bindString(5, WordFormConverter.a(WordForm));
        }
 
        String WordFormZhuyin = entity.getWordFormZhuyin();
        if (WordFormZhuyin != null) {
            stmt.bindString(6, WordFormZhuyinConverter.a(WordFormZhuyin));
        }
 
        String WordOption = entity.getWordOption();
        if (WordOption != null) {
            stmt.bindString(7, WordOptionConverter.a(WordOption));
        }
 
        String WordOptionZhuyin = entity.getWordOptionZhuyin();
        if (WordOptionZhuyin != null) {
            stmt.bindString(8, WordOptionZhuyinConverter.a(WordOptionZhuyin));
        }
 
        String LevelName = entity.getLevelName();
        if (LevelName != null) {
            stmt.bindString(9, LevelNameConverter.a(LevelName));
        }
 
        String LevelNameV = entity.getLevelNameV();
        if (LevelNameV != null) {
            stmt.bindString(10, LevelNameVConverter.a(LevelNameV));
        }
 
        Long WordIndex = entity.getWordIndex();
        if (WordIndex != null) {
            stmt.bindLong(11, WordIndex);
        }
    }

    /**
     * Same layout as the SQLiteStatement overload. Positions and converters in both overloads must
     * change together, or rows written through one path read back shifted.
     */
    @Override
    public final void bindValues(c_2 stmt, JPGameVerb entity) {
    
        stmt.V();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.a(1, Id.longValue());
        }
 
        Long WordId = entity.getWordId();
        if (WordId != null) {
            stmt.a(2, WordId.longValue());
        }
 
        String WordRoot = entity.getWordRoot();
        if (WordRoot != null) {
            stmt.a(3, WordRootConverter.a(WordRoot));
        }
 
        String FormType = entity.getFormType();
        if (FormType != null) {
            stmt.a(4, FormTypeConverter.a(FormType));
        }
 
        String WordForm = entity.getWordForm();
        if (WordForm != null) {
            stmt.a(5, WordFormConverter.a(WordForm));
        }
 
        String WordFormZhuyin = entity.getWordFormZhuyin();
        if (WordFormZhuyin != null) {
            stmt.a(6, WordFormZhuyinConverter.a(WordFormZhuyin));
        }
 
        String WordOption = entity.getWordOption();
        if (WordOption != null) {
            stmt.a(7, WordOptionConverter.a(WordOption));
        }
 
        String WordOptionZhuyin = entity.getWordOptionZhuyin();
        if (WordOptionZhuyin != null) {
            stmt.a(8, WordOptionZhuyinConverter.a(WordOptionZhuyin));
        }
 
        String LevelName = entity.getLevelName();
        if (LevelName != null) {
            stmt.a(9, LevelNameConverter.a(LevelName));
        }
 
        String LevelNameV = entity.getLevelNameV();
        if (LevelNameV != null) {
            stmt.a(10, LevelNameVConverter.a(LevelNameV));
        }
 
        Long WordIndex = entity.getWordIndex();
        if (WordIndex != null) {
            stmt.a(11, WordIndex.longValue());
        }
    }

    /**
     * The key is the column at offset. A NULL there gives a null key, not a number.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    public JPGameVerb readEntity(Cursor cursor, int offset) {
        // Constructor arguments must follow column order. Offset shifts every index, so the eleven
        // columns have to sit together. With offset 3, Id is read from 3 and WordIndex from 13.
        JPGameVerb entity = new JPGameVerb( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // WordId
            cursor.isNull(offset + 2) ? null : WordRootConverter.b(cursor.getString(offset + 2)), // WordRoot
            cursor.isNull(offset + 3) ? null : FormTypeConverter.b(cursor.getString(offset + 3)), // FormType
            cursor.isNull(offset + 4) ? null : WordFormConverter.b(cursor.getString(offset + 4)), // WordForm
            cursor.isNull(offset + 5) ? null : WordFormZhuyinConverter.b(cursor.getString(offset + 5)), // WordFormZhuyin
            cursor.isNull(offset + 6) ? null : WordOptionConverter.b(cursor.getString(offset + 6)), // WordOption
            cursor.isNull(offset + 7) ? null : WordOptionZhuyinConverter.b(cursor.getString(offset + 7)), // WordOptionZhuyin
            cursor.isNull(offset + 8) ? null : LevelNameConverter.b(cursor.getString(offset + 8)), // LevelName
            cursor.isNull(offset + 9) ? null : LevelNameVConverter.b(cursor.getString(offset + 9)), // LevelNameV
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10) // WordIndex
        );
        return entity;
    }


    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, JPGameVerb entity, int offset) {
        // Fills an existing instance with the same offsets and null handling as the constructor
        // path. Every field is overwritten, so a NULL column clears a value the entity already
        // held.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWordId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setWordRoot(cursor.isNull(offset + 2) ? null : WordRootConverter.b(cursor.getString(offset + 2)));
        entity.setFormType(cursor.isNull(offset + 3) ? null : FormTypeConverter.b(cursor.getString(offset + 3)));
        entity.setWordForm(cursor.isNull(offset + 4) ? null : WordFormConverter.b(cursor.getString(offset + 4)));
        entity.setWordFormZhuyin(cursor.isNull(offset + 5) ? null : WordFormZhuyinConverter.b(cursor.getString(offset + 5)));
        entity.setWordOption(cursor.isNull(offset + 6) ? null : WordOptionConverter.b(cursor.getString(offset + 6)));
        entity.setWordOptionZhuyin(cursor.isNull(offset + 7) ? null : WordOptionZhuyinConverter.b(cursor.getString(offset + 7)));
        entity.setLevelName(cursor.isNull(offset + 8) ? null : LevelNameConverter.b(cursor.getString(offset + 8)));
        entity.setLevelNameV(cursor.isNull(offset + 9) ? null : LevelNameVConverter.b(cursor.getString(offset + 9)));
        entity.setWordIndex(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(JPGameVerb entity, long rowId) {
        // Overwrites Id with the row id from the insert, so an entity inserted with a null Id
        // holds the new id afterwards.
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
        // Unlike getKey, this dereferences entity, so the entity must not be null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
