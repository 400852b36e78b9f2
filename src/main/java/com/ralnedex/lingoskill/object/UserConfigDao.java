/*
 * Maps UserConfig objects to the SQLite table userConfig through greenDAO's AbstractDao, with the
 * Long id as primary key. createTable and dropTable manage the schema. readEntity and readKey turn
 * cursor rows into entities, bindValues fills insert and update statements, and
 * updateKeyAfterInsert copies the generated row id back into the entity. All of these depend on
 * one fixed column order: id, locateLanguage, keyLanguage, deviceLanguage. The Properties ordinals
 * follow the same order, so adding or moving a column means changing all of them together.
 */
package com.ralnedex.lingoskill.object;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class UserConfigDao extends AbstractDao<UserConfig, Long> {

    public static final String TABLENAME = "userConfig";

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "userConfig" (...),
        // so running it against an existing schema does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL(new StringBuilder("CREATE TABLE ")
                .append(constraint).append("\"userConfig\" (").append("\"id\" INTEGER PRIMARY KEY ,\"locateLanguage\" INTEGER,\"keyLanguage\" INTEGER,\"deviceLanguage\" TEXT);")
                .toString());
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = new StringBuilder("DROP TABLE ")
                .append(ifExists ? "IF EXISTS " : "")
                .append("\"userConfig\"")
                .toString();
        db.execSQL(sql);
    }

    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, primary-key flag and column
         * name; only Id is flagged as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property LocateLanguage = new Property(1, Long.class, "locateLanguage", false, "locateLanguage");
        public final static Property KeyLanguage = new Property(2, Long.class, "keyLanguage", false, "keyLanguage");
        public final static Property DeviceLanguage = new Property(3, String.class, "deviceLanguage", false, "deviceLanguage");
    }

    public UserConfigDao(DaoConfig db) {
        super(db);
    }

    public UserConfigDao(DaoConfig db, DaoSession session) {
        super(db, session);
    }

    @Override
    public Long readKey(Cursor cursor, int index) {
        // Reads only the id column at the offset; SQL NULL becomes a null key, not 0.
        return cursor.isNull(index + 0) ? null : cursor.getLong(index + 0);
    }

    @Override
    public UserConfig readEntity(Cursor cursor, int index) {
        // index is where this entity's first column sits in the cursor, so with an offset of 4 the
        // id comes from column 4 and deviceLanguage from column 7.
        UserConfig entity = new UserConfig(
                cursor.isNull(index + 0) ? null : cursor.getLong(index + 0),
                cursor.isNull(index + 1) ? null : cursor.getLong(index + 1),
                cursor.isNull(index + 2) ? null : cursor.getLong(index + 2),
                cursor.isNull(index + 3) ? null : cursor.getString(index + 3)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserConfig entity, int index) {
        entity.setId(cursor.isNull(index + 0) ? null : cursor.getLong(index + 0));
        entity.setLocateLanguage(cursor.isNull(index + 1) ? null : cursor.getLong(index + 1));
        entity.setKeyLanguage(cursor.isNull(index + 2) ? null : cursor.getLong(index + 2));
        entity.setDeviceLanguage(cursor.isNull(index + 3) ? null : cursor.getString(index + 3));
    }

    @Override
    public final Long updateKeyAfterInsert(UserConfig entity, long rowId) {
        // Because id is an INTEGER PRIMARY KEY, SQLite uses it as the row id, so the row id
        // returned by the insert is the entity's key and is stored back on the object.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserConfig entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserConfig entity) {
        // A null id counts as no key; on insert SQLite then assigns the row id, which
        // updateKeyAfterInsert writes back.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, UserConfig entity) {
        // A statement may be reused, and null fields are skipped below. Without this clear, a
        // skipped field would keep the previous entity's value instead of binding NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // Parameters are 1-based, so ordinal 0 binds to parameter 1, up to deviceLanguage at
        // parameter 4.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long locateLanguage = entity.getLocateLanguage();
        if (locateLanguage != null) {
            stmt.bindLong(2, locateLanguage);
        }
        Long keyLanguage = entity.getKeyLanguage();
        if (keyLanguage != null) {
            stmt.bindLong(3, keyLanguage);
        }
        String deviceLanguage = entity.getDeviceLanguage();
        if (deviceLanguage != null) {
            stmt.bindString(4, deviceLanguage);
        }
    }

    @Override
    public final void bindValues(DatabaseStatement statement, UserConfig entity) {
        // Does the same binding as the SQLiteStatement overload, through greenDAO's
        // database-neutral statement type; the two must stay in step.
        statement.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            statement.bindLong(1, id.longValue());
        }
        Long locateLanguage = entity.getLocateLanguage();
        if (locateLanguage != null) {
            statement.bindLong(2, locateLanguage.longValue());
        }
        Long keyLanguage = entity.getKeyLanguage();
        if (keyLanguage != null) {
            statement.bindLong(3, keyLanguage.longValue());
        }
        String deviceLanguage = entity.getDeviceLanguage();
        if (deviceLanguage != null) {
            statement.bindString(4, deviceLanguage);
        }
    }
}
