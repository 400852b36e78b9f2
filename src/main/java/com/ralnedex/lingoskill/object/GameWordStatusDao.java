/*
 * Maps GameWordStatus objects to rows of a seven-column table keyed by the text id, filling in the
 * read, bind and key methods that greenDAO's generic insert, update, load and query code calls.
 * Each property's ordinal is its column position: bindValues binds field N at parameter N+1 and
 * readEntity reads it from cursor offset+N. So the Properties order, the CREATE statement and both
 * mappings must change together.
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
 * DAO for table "GameWordStatus": the learner's record of each game item.
 */
public class GameWordStatusDao extends AbstractDao<GameWordStatus, String> {

    public static final String TABLENAME = "GameWordStatus";

    public static class Properties {
        /**
         * The true flag marks the primary key; being text, it is never taken from SQLite's row id.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property LastStudyTime = new Property(1, Long.class, "lastStudyTime", false, "LAST_STUDY_TIME");
        public final static Property LastStatus = new Property(2, Integer.class, "lastStatus", false, "LAST_STATUS");
        public final static Property Level = new Property(3, Long.class, "level", false, "LEVEL");
        public final static Property WrongCount = new Property(4, Long.class, "wrongCount", false, "WRONG_COUNT");
        public final static Property CorrectCount = new Property(5, Long.class, "correctCount", false, "CORRECT_COUNT");
        public final static Property LastThreeResult = new Property(6, String.class, "lastThreeResult", false, "LAST_THREE_RESULT");
    }

    public GameWordStatusDao(DaoConfig config) {
        super(config);
    }

    public GameWordStatusDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true lets the call run on a database that may already hold the table; false
        // makes the CREATE fail if it exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"GameWordStatus\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ,\"LAST_STUDY_TIME\" INTEGER,\"LAST_STATUS\" INTEGER,\"LEVEL\" INTEGER,\"WRONG_COUNT\" INTEGER,\"CORRECT_COUNT\" INTEGER,\"LAST_THREE_RESULT\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GameWordStatus\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GameWordStatus entity) {
        // greenDAO reuses compiled statements, and null fields below are simply left unbound;
        // clearing first makes each skipped parameter NULL instead of the previous entity's value.
        stmt.clearBindings();
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        Long lastStudyTime = entity.getLastStudyTime();
        if (lastStudyTime != null) {
            stmt.bindLong(2, lastStudyTime);
        }
        Integer lastStatus = entity.getLastStatus();
        if (lastStatus != null) {
            // The Integer widens to long, the only integer bind the statement offers; readEntity
            // narrows it back with getInt.
            stmt.bindLong(3, lastStatus);
        }
        Long level = entity.getLevel();
        if (level != null) {
            stmt.bindLong(4, level);
        }
        Long wrongCount = entity.getWrongCount();
        if (wrongCount != null) {
            stmt.bindLong(5, wrongCount);
        }
        Long correctCount = entity.getCorrectCount();
        if (correctCount != null) {
            stmt.bindLong(6, correctCount);
        }
        String lastThreeResult = entity.getLastThreeResult();
        if (lastThreeResult != null) {
            stmt.bindString(7, lastThreeResult);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GameWordStatus entity) {
        // Same binding as the DatabaseStatement version, used when greenDAO works on a raw Android
        // statement; the two must stay in step.
        stmt.clearBindings();
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        Long lastStudyTime = entity.getLastStudyTime();
        if (lastStudyTime != null) {
            stmt.bindLong(2, lastStudyTime);
        }
        Integer lastStatus = entity.getLastStatus();
        if (lastStatus != null) {
            stmt.bindLong(3, lastStatus);
        }
        Long level = entity.getLevel();
        if (level != null) {
            stmt.bindLong(4, level);
        }
        Long wrongCount = entity.getWrongCount();
        if (wrongCount != null) {
            stmt.bindLong(5, wrongCount);
        }
        Long correctCount = entity.getCorrectCount();
        if (correctCount != null) {
            stmt.bindLong(6, correctCount);
        }
        String lastThreeResult = entity.getLastThreeResult();
        if (lastThreeResult != null) {
            stmt.bindString(7, lastThreeResult);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset lets the entity start anywhere in a wider cursor; the key sits at offset+0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public GameWordStatus readEntity(Cursor cursor, int offset) {
        // A NULL column becomes a null field rather than 0 or "", so a null survives a write and
        // read unchanged.
        return new GameWordStatus(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    public void readEntity(Cursor cursor, GameWordStatus entity, int offset) {
        // Refills an existing object in place instead of allocating a new one; the column order
        // matches the constructor above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setLastStudyTime(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLastStatus(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setLevel(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setWrongCount(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setCorrectCount(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setLastThreeResult(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    protected final String updateKeyAfterInsert(GameWordStatus entity, long rowId) {
        // The id is set by the caller before insert; the SQLite rowId is ignored, and a null id
        // fails the NOT NULL key.
        return entity.getId();
    }

    @Override
    public String getKey(GameWordStatus entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(GameWordStatus entity) {
        // Without an id the entity has no key, so greenDAO cannot load, update or delete it by
        // key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
