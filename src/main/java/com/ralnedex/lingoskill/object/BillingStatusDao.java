/*
 * Maps BillingStatus to the greenDAO table BillingStatus, keyed by the languageName text rather
 * than a row id. createTable and dropTable build and remove the table. bindValues writes the five
 * fields into a statement in column order, and readKey and both readEntity forms read them back
 * from a cursor starting at a given column offset. Because the key is the entity's own string, an
 * insert leaves it as it was. hasKey tells whether an entity has a key to match a row by.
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
 * DAO for table "BillingStatus": one purchase status per product key, as the server sends it.
 */
public class BillingStatusDao extends AbstractDao<BillingStatus, String> {

    public static final String TABLENAME = "BillingStatus";

    public static class Properties {
        /**
         * The true flag marks languageName as the primary key. Each Property's ordinal is its
         * column index, which bindValues and readEntity follow.
         */
        public final static Property LanguageName = new Property(0, String.class, "languageName", true, "LANGUAGE_NAME");
        public final static Property Productid = new Property(1, String.class, "productid", false, "PRODUCTID");
        public final static Property Expired_date_str = new Property(2, String.class, "expired_date_str", false, "EXPIRED_DATE_STR");
        public final static Property Expired_date_ms = new Property(3, String.class, "expired_date_ms", false, "EXPIRED_DATE_MS");
        public final static Property From_type = new Property(4, String.class, "from_type", false, "FROM_TYPE");
    }

    public BillingStatusDao(DaoConfig config) {
        super(config);
    }

    public BillingStatusDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists adds IF NOT EXISTS, so creating over an existing table does nothing instead
        // of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BillingStatus\" (" +
                "\"LANGUAGE_NAME\" TEXT PRIMARY KEY NOT NULL ,\"PRODUCTID\" TEXT,\"EXPIRED_DATE_STR\" TEXT,\"EXPIRED_DATE_MS\" TEXT,\"FROM_TYPE\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BillingStatus\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BillingStatus entity) {
        // The statement is reused between rows, so its bindings are cleared first. A null field is
        // then left unbound and stored as NULL rather than as the previous row's value.
        stmt.clearBindings();
        String languageName = entity.getLanguageName();
        if (languageName != null) {
            // Bind positions start at 1, so each is the Properties ordinal plus one.
            stmt.bindString(1, languageName);
        }
        String productid = entity.getProductid();
        if (productid != null) {
            stmt.bindString(2, productid);
        }
        String expired_date_str = entity.getExpired_date_str();
        if (expired_date_str != null) {
            stmt.bindString(3, expired_date_str);
        }
        String expired_date_ms = entity.getExpired_date_ms();
        if (expired_date_ms != null) {
            stmt.bindString(4, expired_date_ms);
        }
        String from_type = entity.getFrom_type();
        if (from_type != null) {
            stmt.bindString(5, from_type);
        }
    }

    /**
     * Same binding as above, for an Android SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BillingStatus entity) {
        stmt.clearBindings();
        String languageName = entity.getLanguageName();
        if (languageName != null) {
            stmt.bindString(1, languageName);
        }
        String productid = entity.getProductid();
        if (productid != null) {
            stmt.bindString(2, productid);
        }
        String expired_date_str = entity.getExpired_date_str();
        if (expired_date_str != null) {
            stmt.bindString(3, expired_date_str);
        }
        String expired_date_ms = entity.getExpired_date_ms();
        if (expired_date_ms != null) {
            stmt.bindString(4, expired_date_ms);
        }
        String from_type = entity.getFrom_type();
        if (from_type != null) {
            stmt.bindString(5, from_type);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, and the key is the first of
        // them.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public BillingStatus readEntity(Cursor cursor, int offset) {
        // Builds a new entity, with NULL columns becoming null fields. For example, a row with
        // only LANGUAGE_NAME set gives an entity whose other four fields are null.
        return new BillingStatus(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    public void readEntity(Cursor cursor, BillingStatus entity, int offset) {
        // Refreshes an existing entity in place, overwriting every field, nulls included.
        entity.setLanguageName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setProductid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setExpired_date_str(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setExpired_date_ms(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFrom_type(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final String updateKeyAfterInsert(BillingStatus entity, long rowId) {
        // rowId is not the key here, so the entity's own languageName is returned unchanged.
        return entity.getLanguageName();
    }

    @Override
    public String getKey(BillingStatus entity) {
        // A null entity has no key and gives null instead of throwing.
        return entity != null ? entity.getLanguageName() : null;
    }

    @Override
    public boolean hasKey(BillingStatus entity) {
        // False here means the entity has no primary key to match a row by.
        return entity.getLanguageName() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets update calls rewrite an existing row's columns by its key.
        return true;
    }
}
