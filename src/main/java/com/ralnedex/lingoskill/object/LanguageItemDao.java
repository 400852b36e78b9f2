/*
 * Maps LanguageItem objects to a four-column table keyed by a text id, filling in greenDAO's
 * abstract read, bind and key methods. Property ordinals, the CREATE column order, bind parameters
 * (ordinal plus one) and cursor offsets (offset plus ordinal) must all agree, so changing one
 * means changing all four.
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
 * DAO for table "LanguageItem": the courses the user has chosen, keyed "keyLanguage:locate".
 */
public class LanguageItemDao extends AbstractDao<LanguageItem, String> {

    public static final String TABLENAME = "LanguageItem";

    public static class Properties {
        /**
         * Text primary key declared NOT NULL, so an insert must carry an id; SQLite's row id is
         * never copied back.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property KeyLanguage = new Property(1, Long.class, "keyLanguage", false, "KEY_LANGUAGE");
        public final static Property Locate = new Property(2, Long.class, "locate", false, "LOCATE");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
    }

    public LanguageItemDao(DaoConfig config) {
        super(config);
    }

    public LanguageItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"LanguageItem\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ,\"KEY_LANGUAGE\" INTEGER,\"LOCATE\" INTEGER,\"NAME\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LanguageItem\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LanguageItem entity) {
        // clearBindings resets the reused statement so a null keyLanguage, locate or name stays
        // NULL rather than keeping the previous row's value.
        stmt.clearBindings();
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        Long keyLanguage = entity.getKeyLanguage();
        if (keyLanguage != null) {
            // The Long unboxes for bindLong; the null check above is what keeps a missing value
            // from throwing here.
            stmt.bindLong(2, keyLanguage);
        }
        Long locate = entity.getLocate();
        if (locate != null) {
            stmt.bindLong(3, locate);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LanguageItem entity) {
        stmt.clearBindings();
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        Long keyLanguage = entity.getKeyLanguage();
        if (keyLanguage != null) {
            stmt.bindLong(2, keyLanguage);
        }
        Long locate = entity.getLocate();
        if (locate != null) {
            stmt.bindLong(3, locate);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, e.g. column 0 for a plain query, without building
        // the entity.
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public LanguageItem readEntity(Cursor cursor, int offset) {
        // NULL columns come back as null fields, so a missing keyLanguage or locate stays null
        // rather than 0.
        return new LanguageItem(
                cursor.isNull(offset) ? null : cursor.getString(offset),
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    public void readEntity(Cursor cursor, LanguageItem entity, int offset) {
        // Overwrites every field of the given object, including its id, from the same four
        // columns.
        entity.setId(cursor.isNull(offset) ? null : cursor.getString(offset));
        entity.setKeyLanguage(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLocate(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final String updateKeyAfterInsert(LanguageItem entity, long rowId) {
        // The key is the stored id itself; rowId is not used.
        return entity.getId();
    }

    @Override
    public String getKey(LanguageItem entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(LanguageItem entity) {
        // An item with a null id has no key, so greenDAO cannot load, update or delete it by key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
