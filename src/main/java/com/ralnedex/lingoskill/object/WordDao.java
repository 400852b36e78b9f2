/*
 * Maps Word tokens to a five-column table whose integer key is SQLite's row id. Inserting a Word
 * with a null wordId lets SQLite choose the key, and updateKeyAfterInsert writes it back into the
 * object. The bind and read methods follow the Properties ordinals, which match the CREATE column
 * order.
 */
package com.ralnedex.lingoskill.object;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "Word": the word tokens sentence layouts show.
 */
public class WordDao extends AbstractDao<Word, Long> {

    public static final String TABLENAME = "Word";

    public static class Properties {
        public final static Property WordId = new Property(0, Long.class, "wordId", true, "WORD_ID");
        public final static Property Word = new Property(1, String.class, "word", false, "WORD");
        public final static Property Zhuyin = new Property(2, String.class, "zhuyin", false, "ZHUYIN");
        public final static Property Luoma = new Property(3, String.class, "luoma", false, "LUOMA");
        public final static Property WordType = new Property(4, Integer.class, "wordType", false, "WORD_TYPE");
    }

    public WordDao(DaoConfig config) {
        super(config);
    }

    public WordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // WORD_ID is INTEGER PRIMARY KEY without NOT NULL, which makes it an alias of the row id:
        // leaving it unbound lets SQLite assign one, e.g. 8 when 7 is the largest id present.
        db.execSQL("CREATE TABLE " + constraint + "\"Word\" (" +
                "\"WORD_ID\" INTEGER PRIMARY KEY ,\"WORD\" TEXT,\"ZHUYIN\" TEXT,\"LUOMA\" TEXT,\"WORD_TYPE\" INTEGER);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Word\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Word entity) {
        // Clearing matters here because a null wordId must stay unbound so SQLite assigns the key,
        // instead of inheriting the last entity's id.
        stmt.clearBindings();
        Long wordId = entity.getWordId();
        if (wordId != null) {
            stmt.bindLong(1, wordId);
        }
        String word = entity.getWord();
        if (word != null) {
            stmt.bindString(2, word);
        }
        String zhuyin = entity.getZhuyin();
        if (zhuyin != null) {
            stmt.bindString(3, zhuyin);
        }
        String luoma = entity.getLuoma();
        if (luoma != null) {
            stmt.bindString(4, luoma);
        }
        Integer wordType = entity.getWordType();
        if (wordType != null) {
            // The Integer widens to long for the bind; readEntity narrows it back with getInt.
            stmt.bindLong(5, wordType);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Word entity) {
        // Raw-statement twin of the method above; keep both in the same parameter order.
        stmt.clearBindings();
        Long wordId = entity.getWordId();
        if (wordId != null) {
            stmt.bindLong(1, wordId);
        }
        String word = entity.getWord();
        if (word != null) {
            stmt.bindString(2, word);
        }
        String zhuyin = entity.getZhuyin();
        if (zhuyin != null) {
            stmt.bindString(3, zhuyin);
        }
        String luoma = entity.getLuoma();
        if (luoma != null) {
            stmt.bindString(4, luoma);
        }
        Integer wordType = entity.getWordType();
        if (wordType != null) {
            stmt.bindLong(5, wordType);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, so greenDAO can look up a cached object before
        // building a new one.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Word readEntity(Cursor cursor, int offset) {
        // NULL columns become null fields, e.g. a token with no zhuyin gets null rather than "".
        return new Word(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
    }

    @Override
    public void readEntity(Cursor cursor, Word entity, int offset) {
        entity.setWordId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWord(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setZhuyin(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLuoma(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setWordType(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(Word entity, long rowId) {
        // Stores SQLite's assigned row id in the entity, so after insert the caller's Word holds
        // its key, e.g. a null wordId becomes 8.
        entity.setWordId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Word entity) {
        return entity != null ? entity.getWordId() : null;
    }

    @Override
    public boolean hasKey(Word entity) {
        // A Word without wordId has no key yet; greenDAO can insert it but not update or delete it
        // by key.
        return entity.getWordId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
