/*
 * Maps GrammarPoint objects to and from rows of the GrammarPoint table for the greenDAO framework,
 * which calls these overrides when it loads, inserts and updates rows. A row has 29 columns: a
 * Long key at position 0, 27 text columns at positions 1 to 27, and a Long at position 28. The
 * Properties ordinals, the cursor offsets in both readEntity methods and the bind indices (ordinal
 * plus one) in both bindValues methods all depend on this single ordering. Every text column
 * passes through its own TextConverter instance, convertToEntityProperty on the way in and
 * convertToDatabaseValue on the way out. A SQL NULL becomes a Java null in both directions without
 * the converter being called.
 */
package com.ralnedex.lingoskill.object;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The key type is Long, matching GrammarId. getKey, readKey and updateKeyAfterInsert all return
 * it, and no key is derived from any other column.
 */
public class GrammarPointDao extends AbstractDao<GrammarPoint, Long> {

    /**
     * The table name the library uses when it builds its SQL. It must stay equal to the real table
     * name, because the column names listed in Properties are resolved inside that table.
     */
    public static final String TABLENAME = "GrammarPoint";
    /**
     * There is one converter per text column, held as instance fields, so each DAO instance owns
     * its own set. A column's read in readEntity and its write in bindValues use the same field.
     * The 27 fields follow the column order from GrammarName to SentList. GrammarId and Level have
     * no converter because they are read with getLong and bound with bindLong.
     */
    public final TextConverter GrammarNameConverter = new TextConverter();
    public final TextConverter GrammarStructureConverter = new TextConverter();
    public final TextConverter GrammarDescriptionConverter = new TextConverter();
    public final TextConverter Tips_CHNConverter = new TextConverter();
    public final TextConverter Tips_ENGConverter = new TextConverter();
    public final TextConverter Tips_KRNConverter = new TextConverter();
    public final TextConverter Tips_SPNConverter = new TextConverter();
    public final TextConverter Tips_GENConverter = new TextConverter();
    public final TextConverter Tips_FRNConverter = new TextConverter();
    public final TextConverter Tips_TCHNConverter = new TextConverter();
    public final TextConverter Tips_IDAConverter = new TextConverter();
    public final TextConverter Tips_JPNConverter = new TextConverter();
    public final TextConverter Tips_PTNConverter = new TextConverter();
    public final TextConverter Tips_PTYConverter = new TextConverter();
    public final TextConverter Tips_RUNConverter = new TextConverter();
    public final TextConverter Structure_CHNConverter = new TextConverter();
    public final TextConverter Structure_ENGConverter = new TextConverter();
    public final TextConverter Structure_JPNConverter = new TextConverter();
    public final TextConverter Structure_KRNConverter = new TextConverter();
    public final TextConverter Structure_SPNConverter = new TextConverter();
    public final TextConverter Structure_FRNConverter = new TextConverter();
    public final TextConverter Structure_GENConverter = new TextConverter();
    public final TextConverter Structure_PTNConverter = new TextConverter();
    public final TextConverter Structure_IDAConverter = new TextConverter();
    public final TextConverter Structure_PTYConverter = new TextConverter();
    public final TextConverter Structure_TCHNConverter = new TextConverter();
    /**
     * The converter for the last text column, ordinal 27. It is used at cursor position offset
     * plus 27 when reading and at bind index 28 when writing.
     */
    public final TextConverter SentListConverter = new TextConverter();

    /**
     * Constructor taking only the config, which is passed straight to the library base class. No
     * converter setup is needed here because every converter field is initialized at its
     * declaration.
     */
    public GrammarPointDao(DaoConfig db) {
        super(db);
    }

    /**
     * Same as the one-argument constructor, but it also hands the DaoSession to the base class so
     * that this DAO belongs to that session.
     */
    public GrammarPointDao(DaoConfig db, DaoSession daoSession) {
        super(db, daoSession);
    }


    /**
     * Returns the entity's GrammarId. It returns null when the entity itself is null or has no id
     * yet. The library uses this key, for example, to look the entity up in its identity scope and
     * to target the row in updates and deletes.
     */
    @Override
    public Long getKey(GrammarPoint entity) {
        return entity != null ? entity.getGrammarId() : null;
    }

    /**
     * Unlike getKey, this reads the id without a null check, so the entity passed in must not be
     * null. A null GrammarId means the object has no id yet, so the library treats it as new
     * rather than as an existing row.
     */
    @Override
    public boolean hasKey(GrammarPoint entity) {
        return entity.getGrammarId() != null;
    }

    /**
     * Properties of entity GrammarPoint.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the only primary key; its fourth argument is true, while every other
         * property passes false. Each Property's ordinal is its column position. readEntity reads
         * it at offset plus ordinal, and bindValues binds it at ordinal plus one, so GrammarId
         * binds at index 1.
         */
        public final static Property GrammarId = new Property(0, Long.class, "GrammarId", true, "GrammarId");
        public final static Property GrammarName = new Property(1, String.class, "GrammarName", false, "GrammarName");
        public final static Property GrammarStructure = new Property(2, String.class, "GrammarStructure", false, "GrammarStructure");
        public final static Property GrammarDescription = new Property(3, String.class, "GrammarDescription", false, "GrammarDescription");
        /**
         * Ordinals 4 to 15 are the Tips columns and ordinals 16 to 26 are the Structure columns.
         * Reordering or inserting a column here means changing the cursor positions in both
         * readEntity methods and the bind indices in both bindValues methods as well.
         */
        public final static Property Tips_CHN = new Property(4, String.class, "Tips_CHN", false, "Tips_CHN");
        public final static Property Tips_ENG = new Property(5, String.class, "Tips_ENG", false, "Tips_ENG");
        public final static Property Tips_KRN = new Property(6, String.class, "Tips_KRN", false, "Tips_KRN");
        public final static Property Tips_SPN = new Property(7, String.class, "Tips_SPN", false, "Tips_SPN");
        public final static Property Tips_GEN = new Property(8, String.class, "Tips_GEN", false, "Tips_GEN");
        public final static Property Tips_FRN = new Property(9, String.class, "Tips_FRN", false, "Tips_FRN");
        public final static Property Tips_TCHN = new Property(10, String.class, "Tips_TCHN", false, "Tips_TCHN");
        public final static Property Tips_IDA = new Property(11, String.class, "Tips_IDA", false, "Tips_IDA");
        public final static Property Tips_JPN = new Property(12, String.class, "Tips_JPN", false, "Tips_JPN");
        public final static Property Tips_PTN = new Property(13, String.class, "Tips_PTN", false, "Tips_PTN");
        public final static Property Tips_PTY = new Property(14, String.class, "Tips_PTY", false, "Tips_PTY");
        public final static Property Tips_RUN = new Property(15, String.class, "Tips_RUN", false, "Tips_RUN");
        public final static Property Structure_CHN = new Property(16, String.class, "Structure_CHN", false, "Structure_CHN");
        public final static Property Structure_ENG = new Property(17, String.class, "Structure_ENG", false, "Structure_ENG");
        public final static Property Structure_JPN = new Property(18, String.class, "Structure_JPN", false, "Structure_JPN");
        public final static Property Structure_KRN = new Property(19, String.class, "Structure_KRN", false, "Structure_KRN");
        public final static Property Structure_SPN = new Property(20, String.class, "Structure_SPN", false, "Structure_SPN");
        public final static Property Structure_FRN = new Property(21, String.class, "Structure_FRN", false, "Structure_FRN");
        public final static Property Structure_GEN = new Property(22, String.class, "Structure_GEN", false, "Structure_GEN");
        public final static Property Structure_PTN = new Property(23, String.class, "Structure_PTN", false, "Structure_PTN");
        public final static Property Structure_IDA = new Property(24, String.class, "Structure_IDA", false, "Structure_IDA");
        public final static Property Structure_PTY = new Property(25, String.class, "Structure_PTY", false, "Structure_PTY");
        public final static Property Structure_TCHN = new Property(26, String.class, "Structure_TCHN", false, "Structure_TCHN");
        public final static Property SentList = new Property(27, String.class, "SentList", false, "SentList");
        /**
         * Level is the last column, ordinal 28. Like GrammarId, it is a Long read with getLong and
         * bound with bindLong instead of going through a converter.
         */
        public final static Property Level = new Property(28, Long.class, "Level", false, "Level");
    }


    /**
     * Reads only the key column at the given offset, so the library can look for an already-loaded
     * entity without building a whole object. The isNull check turns a NULL key column into null
     * instead of passing it to getLong.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * The library calls this after an insert, passing the row id SQLite returned. Writing that id
     * into the entity makes hasKey true from then on, so later operations on the same object can
     * address this row. Example: if the insert returns row id 42, getGrammarId() then returns 42
     * and this method returns 42.
     */
    @Override
    public final Long updateKeyAfterInsert(GrammarPoint entity, long rowId) {
        entity.setGrammarId(rowId);
        return rowId;
    }

    /**
     * Builds a new entity from the cursor's current row, reading the column with ordinal n at
     * position offset plus n. The offset lets the library read this entity from a row where its
     * columns do not start at 0. With offset 0, GrammarId is column 0 and Level is column 28; with
     * offset 10, they are columns 10 and 38.
     */
    @Override
    public GrammarPoint readEntity(Cursor cursor, int offset) {
        // Arguments are passed by position, so their order must match both the GrammarPoint
        // constructor's parameter order and the column order. Swapping two text columns here would
        // still compile but would put one column's text into another field. Each text value is
        // null-checked before its converter is called, so converters never receive a NULL column.
        return new GrammarPoint(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : GrammarNameConverter.convertToEntityProperty(cursor.getString(offset + 1)),
                cursor.isNull(offset + 2) ? null : GrammarStructureConverter.convertToEntityProperty(cursor.getString(offset + 2)),
                cursor.isNull(offset + 3) ? null : GrammarDescriptionConverter.convertToEntityProperty(cursor.getString(offset + 3)),
                cursor.isNull(offset + 4) ? null : Tips_CHNConverter.convertToEntityProperty(cursor.getString(offset + 4)),
                cursor.isNull(offset + 5) ? null : Tips_ENGConverter.convertToEntityProperty(cursor.getString(offset + 5)),
                cursor.isNull(offset + 6) ? null : Tips_KRNConverter.convertToEntityProperty(cursor.getString(offset + 6)),
                cursor.isNull(offset + 7) ? null : Tips_SPNConverter.convertToEntityProperty(cursor.getString(offset + 7)),
                cursor.isNull(offset + 8) ? null : Tips_GENConverter.convertToEntityProperty(cursor.getString(offset + 8)),
                cursor.isNull(offset + 9) ? null : Tips_FRNConverter.convertToEntityProperty(cursor.getString(offset + 9)),
                cursor.isNull(offset + 10) ? null : Tips_TCHNConverter.convertToEntityProperty(cursor.getString(offset + 10)),
                cursor.isNull(offset + 11) ? null : Tips_IDAConverter.convertToEntityProperty(cursor.getString(offset + 11)),
                cursor.isNull(offset + 12) ? null : Tips_JPNConverter.convertToEntityProperty(cursor.getString(offset + 12)),
                cursor.isNull(offset + 13) ? null : Tips_PTNConverter.convertToEntityProperty(cursor.getString(offset + 13)),
                cursor.isNull(offset + 14) ? null : Tips_PTYConverter.convertToEntityProperty(cursor.getString(offset + 14)),
                cursor.isNull(offset + 15) ? null : Tips_RUNConverter.convertToEntityProperty(cursor.getString(offset + 15)),
                cursor.isNull(offset + 16) ? null : Structure_CHNConverter.convertToEntityProperty(cursor.getString(offset + 16)),
                cursor.isNull(offset + 17) ? null : Structure_ENGConverter.convertToEntityProperty(cursor.getString(offset + 17)),
                cursor.isNull(offset + 18) ? null : Structure_JPNConverter.convertToEntityProperty(cursor.getString(offset + 18)),
                cursor.isNull(offset + 19) ? null : Structure_KRNConverter.convertToEntityProperty(cursor.getString(offset + 19)),
                cursor.isNull(offset + 20) ? null : Structure_SPNConverter.convertToEntityProperty(cursor.getString(offset + 20)),
                cursor.isNull(offset + 21) ? null : Structure_FRNConverter.convertToEntityProperty(cursor.getString(offset + 21)),
                cursor.isNull(offset + 22) ? null : Structure_GENConverter.convertToEntityProperty(cursor.getString(offset + 22)),
                cursor.isNull(offset + 23) ? null : Structure_PTNConverter.convertToEntityProperty(cursor.getString(offset + 23)),
                cursor.isNull(offset + 24) ? null : Structure_IDAConverter.convertToEntityProperty(cursor.getString(offset + 24)),
                cursor.isNull(offset + 25) ? null : Structure_PTYConverter.convertToEntityProperty(cursor.getString(offset + 25)),
                cursor.isNull(offset + 26) ? null : Structure_TCHNConverter.convertToEntityProperty(cursor.getString(offset + 26)),
                cursor.isNull(offset + 27) ? null : SentListConverter.convertToEntityProperty(cursor.getString(offset + 27)),
                cursor.isNull(offset + 28) ? null : cursor.getLong(offset + 28));
    }

    /**
     * Refills an existing entity from the current row instead of allocating a new one. It uses the
     * same offsets and converters as the other readEntity, so the two methods must be changed
     * together. Every field is overwritten, with null for NULL columns, so nothing from the
     * entity's earlier state remains.
     */
    @Override
    public void readEntity(Cursor cursor, GrammarPoint entity, int offset) {
        // A NULL key column sets GrammarId to null, which in turn makes hasKey return false for
        // this entity.
        entity.setGrammarId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGrammarName(cursor.isNull(offset + 1) ? null : GrammarNameConverter.convertToEntityProperty(cursor.getString(offset + 1)));
        entity.setGrammarStructure(cursor.isNull(offset + 2) ? null : GrammarStructureConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setGrammarDescription(cursor.isNull(offset + 3) ? null : GrammarDescriptionConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        // The Tips setters run from offset plus 4 to offset plus 15, in the same order as their
        // Property ordinals.
        entity.setTips_CHN(cursor.isNull(offset + 4) ? null : Tips_CHNConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setTips_ENG(cursor.isNull(offset + 5) ? null : Tips_ENGConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        entity.setTips_KRN(cursor.isNull(offset + 6) ? null : Tips_KRNConverter.convertToEntityProperty(cursor.getString(offset + 6)));
        entity.setTips_SPN(cursor.isNull(offset + 7) ? null : Tips_SPNConverter.convertToEntityProperty(cursor.getString(offset + 7)));
        entity.setTips_GEN(cursor.isNull(offset + 8) ? null : Tips_GENConverter.convertToEntityProperty(cursor.getString(offset + 8)));
        entity.setTips_FRN(cursor.isNull(offset + 9) ? null : Tips_FRNConverter.convertToEntityProperty(cursor.getString(offset + 9)));
        entity.setTips_TCHN(cursor.isNull(offset + 10) ? null : Tips_TCHNConverter.convertToEntityProperty(cursor.getString(offset + 10)));
        entity.setTips_IDA(cursor.isNull(offset + 11) ? null : Tips_IDAConverter.convertToEntityProperty(cursor.getString(offset + 11)));
        entity.setTips_JPN(cursor.isNull(offset + 12) ? null : Tips_JPNConverter.convertToEntityProperty(cursor.getString(offset + 12)));
        entity.setTips_PTN(cursor.isNull(offset + 13) ? null : Tips_PTNConverter.convertToEntityProperty(cursor.getString(offset + 13)));
        entity.setTips_PTY(cursor.isNull(offset + 14) ? null : Tips_PTYConverter.convertToEntityProperty(cursor.getString(offset + 14)));
        entity.setTips_RUN(cursor.isNull(offset + 15) ? null : Tips_RUNConverter.convertToEntityProperty(cursor.getString(offset + 15)));
        // The Structure setters run from offset plus 16 to offset plus 26. Their language order
        // differs from the Tips order, so each offset must be checked against Properties rather
        // than against the line above.
        entity.setStructure_CHN(cursor.isNull(offset + 16) ? null : Structure_CHNConverter.convertToEntityProperty(cursor.getString(offset + 16)));
        entity.setStructure_ENG(cursor.isNull(offset + 17) ? null : Structure_ENGConverter.convertToEntityProperty(cursor.getString(offset + 17)));
        entity.setStructure_JPN(cursor.isNull(offset + 18) ? null : Structure_JPNConverter.convertToEntityProperty(cursor.getString(offset + 18)));
        entity.setStructure_KRN(cursor.isNull(offset + 19) ? null : Structure_KRNConverter.convertToEntityProperty(cursor.getString(offset + 19)));
        entity.setStructure_SPN(cursor.isNull(offset + 20) ? null : Structure_SPNConverter.convertToEntityProperty(cursor.getString(offset + 20)));
        entity.setStructure_FRN(cursor.isNull(offset + 21) ? null : Structure_FRNConverter.convertToEntityProperty(cursor.getString(offset + 21)));
        entity.setStructure_GEN(cursor.isNull(offset + 22) ? null : Structure_GENConverter.convertToEntityProperty(cursor.getString(offset + 22)));
        entity.setStructure_PTN(cursor.isNull(offset + 23) ? null : Structure_PTNConverter.convertToEntityProperty(cursor.getString(offset + 23)));
        entity.setStructure_IDA(cursor.isNull(offset + 24) ? null : Structure_IDAConverter.convertToEntityProperty(cursor.getString(offset + 24)));
        entity.setStructure_PTY(cursor.isNull(offset + 25) ? null : Structure_PTYConverter.convertToEntityProperty(cursor.getString(offset + 25)));
        entity.setStructure_TCHN(cursor.isNull(offset + 26) ? null : Structure_TCHNConverter.convertToEntityProperty(cursor.getString(offset + 26)));
        entity.setSentList(cursor.isNull(offset + 27) ? null : SentListConverter.convertToEntityProperty(cursor.getString(offset + 27)));
        // Level is read last, at offset plus 28, without a converter. A NULL column gives a null
        // Level rather than a number.
        entity.setLevel(cursor.isNull(offset + 28) ? null : cursor.getLong(offset + 28));
    }

    /**
     * Binds every column for the Android SQLiteStatement form of a statement, at index ordinal
     * plus one because bind indices start at 1. Only non-null values are bound. A null field is
     * left unbound, and SQLite treats an unbound parameter as NULL.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, GrammarPoint entity) {
        // Statements can be reused across entities, so earlier bindings are cleared first. Without
        // this, a field that is null now, and therefore skipped below, would keep the value bound
        // for the previous entity.
        stmt.clearBindings();

        // A null GrammarId is left unbound, so the key parameter is NULL. After an insert,
        // updateKeyAfterInsert stores the returned row id in the entity.
        Long GrammarId = entity.getGrammarId();
        if (GrammarId != null) {
            stmt.bindLong(1, GrammarId);
        }

        // Text values go through the column's converter before binding, the reverse of
        // convertToEntityProperty in readEntity. The converter is called only for non-null values.
        String GrammarName = entity.getGrammarName();
        if (GrammarName != null) {
            stmt.bindString(2, GrammarNameConverter.convertToDatabaseValue(GrammarName));
        }

        String GrammarStructure = entity.getGrammarStructure();
        if (GrammarStructure != null) {
            stmt.bindString(3, GrammarStructureConverter.convertToDatabaseValue(GrammarStructure));
        }

        String GrammarDescription = entity.getGrammarDescription();
        if (GrammarDescription != null) {
            stmt.bindString(4, GrammarDescriptionConverter.convertToDatabaseValue(GrammarDescription));
        }

        // The Tips columns bind at indices 5 to 16, which is their ordinals 4 to 15 plus one.
        String Tips_CHN = entity.getTips_CHN();
        if (Tips_CHN != null) {
            stmt.bindString(5, Tips_CHNConverter.convertToDatabaseValue(Tips_CHN));
        }

        String Tips_ENG = entity.getTips_ENG();
        if (Tips_ENG != null) {
            stmt.bindString(6, Tips_ENGConverter.convertToDatabaseValue(Tips_ENG));
        }

        String Tips_KRN = entity.getTips_KRN();
        if (Tips_KRN != null) {
            stmt.bindString(7, Tips_KRNConverter.convertToDatabaseValue(Tips_KRN));
        }

        String Tips_SPN = entity.getTips_SPN();
        if (Tips_SPN != null) {
            stmt.bindString(8, Tips_SPNConverter.convertToDatabaseValue(Tips_SPN));
        }

        String Tips_GEN = entity.getTips_GEN();
        if (Tips_GEN != null) {
            stmt.bindString(9, Tips_GENConverter.convertToDatabaseValue(Tips_GEN));
        }

        String Tips_FRN = entity.getTips_FRN();
        if (Tips_FRN != null) {
            stmt.bindString(10, Tips_FRNConverter.convertToDatabaseValue(Tips_FRN));
        }

        String Tips_TCHN = entity.getTips_TCHN();
        if (Tips_TCHN != null) {
            stmt.bindString(11, Tips_TCHNConverter.convertToDatabaseValue(Tips_TCHN));
        }

        String Tips_IDA = entity.getTips_IDA();
        if (Tips_IDA != null) {
            stmt.bindString(12, Tips_IDAConverter.convertToDatabaseValue(Tips_IDA));
        }

        String Tips_JPN = entity.getTips_JPN();
        if (Tips_JPN != null) {
            stmt.bindString(13, Tips_JPNConverter.convertToDatabaseValue(Tips_JPN));
        }

        String Tips_PTN = entity.getTips_PTN();
        if (Tips_PTN != null) {
            stmt.bindString(14, Tips_PTNConverter.convertToDatabaseValue(Tips_PTN));
        }

        String Tips_PTY = entity.getTips_PTY();
        if (Tips_PTY != null) {
            stmt.bindString(15, Tips_PTYConverter.convertToDatabaseValue(Tips_PTY));
        }

        String Tips_RUN = entity.getTips_RUN();
        if (Tips_RUN != null) {
            stmt.bindString(16, Tips_RUNConverter.convertToDatabaseValue(Tips_RUN));
        }

        // The Structure columns bind at indices 17 to 27, in the Structure ordinal order of
        // Properties.
        String Structure_CHN = entity.getStructure_CHN();
        if (Structure_CHN != null) {
            stmt.bindString(17, Structure_CHNConverter.convertToDatabaseValue(Structure_CHN));
        }

        String Structure_ENG = entity.getStructure_ENG();
        if (Structure_ENG != null) {
            stmt.bindString(18, Structure_ENGConverter.convertToDatabaseValue(Structure_ENG));
        }

        String Structure_JPN = entity.getStructure_JPN();
        if (Structure_JPN != null) {
            stmt.bindString(19, Structure_JPNConverter.convertToDatabaseValue(Structure_JPN));
        }

        String Structure_KRN = entity.getStructure_KRN();
        if (Structure_KRN != null) {
            stmt.bindString(20, Structure_KRNConverter.convertToDatabaseValue(Structure_KRN));
        }

        String Structure_SPN = entity.getStructure_SPN();
        if (Structure_SPN != null) {
            stmt.bindString(21, Structure_SPNConverter.convertToDatabaseValue(Structure_SPN));
        }

        String Structure_FRN = entity.getStructure_FRN();
        if (Structure_FRN != null) {
            stmt.bindString(22, Structure_FRNConverter.convertToDatabaseValue(Structure_FRN));
        }

        String Structure_GEN = entity.getStructure_GEN();
        if (Structure_GEN != null) {
            stmt.bindString(23, Structure_GENConverter.convertToDatabaseValue(Structure_GEN));
        }

        String Structure_PTN = entity.getStructure_PTN();
        if (Structure_PTN != null) {
            stmt.bindString(24, Structure_PTNConverter.convertToDatabaseValue(Structure_PTN));
        }

        String Structure_IDA = entity.getStructure_IDA();
        if (Structure_IDA != null) {
            stmt.bindString(25, Structure_IDAConverter.convertToDatabaseValue(Structure_IDA));
        }

        String Structure_PTY = entity.getStructure_PTY();
        if (Structure_PTY != null) {
            stmt.bindString(26, Structure_PTYConverter.convertToDatabaseValue(Structure_PTY));
        }

        String Structure_TCHN = entity.getStructure_TCHN();
        if (Structure_TCHN != null) {
            stmt.bindString(27, Structure_TCHNConverter.convertToDatabaseValue(Structure_TCHN));
        }

        // SentList binds at index 28 because its ordinal is 27.
        String SentList = entity.getSentList();
        if (SentList != null) {
            stmt.bindString(28, SentListConverter.convertToDatabaseValue(SentList));
        }

        // Level binds with bindLong at index 29, the last parameter of the row.
        Long Level = entity.getLevel();
        if (Level != null) {
            stmt.bindLong(29, Level);
        }
    }

    /**
     * Performs the same binding as the SQLiteStatement version, but on greenDAO's
     * DatabaseStatement abstraction. Both versions must keep identical indices, null checks and
     * converters; otherwise a row would be written differently depending on which statement type
     * the library uses.
     */
    @Override
    public final void bindValues(DatabaseStatement statement, GrammarPoint entity) {
        // Cleared for the same reason as in the other overload: a field skipped because it is null
        // must not keep an older value.
        statement.clearBindings();

        // As before, a null key leaves index 1 unbound, so the key parameter is NULL.
        Long GrammarId = entity.getGrammarId();
        if (GrammarId != null) {
            statement.bindLong(1, GrammarId);
        }

        String GrammarName = entity.getGrammarName();
        if (GrammarName != null) {
            statement.bindString(2, GrammarNameConverter.convertToDatabaseValue(GrammarName));
        }

        String GrammarStructure = entity.getGrammarStructure();
        if (GrammarStructure != null) {
            statement.bindString(3, GrammarStructureConverter.convertToDatabaseValue(GrammarStructure));
        }

        String GrammarDescription = entity.getGrammarDescription();
        if (GrammarDescription != null) {
            statement.bindString(4, GrammarDescriptionConverter.convertToDatabaseValue(GrammarDescription));
        }

        // Tips indices 5 to 16 and converters here mirror the SQLiteStatement overload one for
        // one.
        String Tips_CHN = entity.getTips_CHN();
        if (Tips_CHN != null) {
            statement.bindString(5, Tips_CHNConverter.convertToDatabaseValue(Tips_CHN));
        }

        String Tips_ENG = entity.getTips_ENG();
        if (Tips_ENG != null) {
            statement.bindString(6, Tips_ENGConverter.convertToDatabaseValue(Tips_ENG));
        }

        String Tips_KRN = entity.getTips_KRN();
        if (Tips_KRN != null) {
            statement.bindString(7, Tips_KRNConverter.convertToDatabaseValue(Tips_KRN));
        }

        String Tips_SPN = entity.getTips_SPN();
        if (Tips_SPN != null) {
            statement.bindString(8, Tips_SPNConverter.convertToDatabaseValue(Tips_SPN));
        }

        String Tips_GEN = entity.getTips_GEN();
        if (Tips_GEN != null) {
            statement.bindString(9, Tips_GENConverter.convertToDatabaseValue(Tips_GEN));
        }

        String Tips_FRN = entity.getTips_FRN();
        if (Tips_FRN != null) {
            statement.bindString(10, Tips_FRNConverter.convertToDatabaseValue(Tips_FRN));
        }

        String Tips_TCHN = entity.getTips_TCHN();
        if (Tips_TCHN != null) {
            statement.bindString(11, Tips_TCHNConverter.convertToDatabaseValue(Tips_TCHN));
        }

        String Tips_IDA = entity.getTips_IDA();
        if (Tips_IDA != null) {
            statement.bindString(12, Tips_IDAConverter.convertToDatabaseValue(Tips_IDA));
        }

        String Tips_JPN = entity.getTips_JPN();
        if (Tips_JPN != null) {
            statement.bindString(13, Tips_JPNConverter.convertToDatabaseValue(Tips_JPN));
        }

        String Tips_PTN = entity.getTips_PTN();
        if (Tips_PTN != null) {
            statement.bindString(14, Tips_PTNConverter.convertToDatabaseValue(Tips_PTN));
        }

        String Tips_PTY = entity.getTips_PTY();
        if (Tips_PTY != null) {
            statement.bindString(15, Tips_PTYConverter.convertToDatabaseValue(Tips_PTY));
        }

        String Tips_RUN = entity.getTips_RUN();
        if (Tips_RUN != null) {
            statement.bindString(16, Tips_RUNConverter.convertToDatabaseValue(Tips_RUN));
        }

        // Structure indices 17 to 27 here mirror the SQLiteStatement overload one for one.
        String Structure_CHN = entity.getStructure_CHN();
        if (Structure_CHN != null) {
            statement.bindString(17, Structure_CHNConverter.convertToDatabaseValue(Structure_CHN));
        }

        String Structure_ENG = entity.getStructure_ENG();
        if (Structure_ENG != null) {
            statement.bindString(18, Structure_ENGConverter.convertToDatabaseValue(Structure_ENG));
        }

        String Structure_JPN = entity.getStructure_JPN();
        if (Structure_JPN != null) {
            statement.bindString(19, Structure_JPNConverter.convertToDatabaseValue(Structure_JPN));
        }

        String Structure_KRN = entity.getStructure_KRN();
        if (Structure_KRN != null) {
            statement.bindString(20, Structure_KRNConverter.convertToDatabaseValue(Structure_KRN));
        }

        String Structure_SPN = entity.getStructure_SPN();
        if (Structure_SPN != null) {
            statement.bindString(21, Structure_SPNConverter.convertToDatabaseValue(Structure_SPN));
        }

        String Structure_FRN = entity.getStructure_FRN();
        if (Structure_FRN != null) {
            statement.bindString(22, Structure_FRNConverter.convertToDatabaseValue(Structure_FRN));
        }

        String Structure_GEN = entity.getStructure_GEN();
        if (Structure_GEN != null) {
            statement.bindString(23, Structure_GENConverter.convertToDatabaseValue(Structure_GEN));
        }

        String Structure_PTN = entity.getStructure_PTN();
        if (Structure_PTN != null) {
            statement.bindString(24, Structure_PTNConverter.convertToDatabaseValue(Structure_PTN));
        }

        String Structure_IDA = entity.getStructure_IDA();
        if (Structure_IDA != null) {
            statement.bindString(25, Structure_IDAConverter.convertToDatabaseValue(Structure_IDA));
        }

        String Structure_PTY = entity.getStructure_PTY();
        if (Structure_PTY != null) {
            statement.bindString(26, Structure_PTYConverter.convertToDatabaseValue(Structure_PTY));
        }

        String Structure_TCHN = entity.getStructure_TCHN();
        if (Structure_TCHN != null) {
            statement.bindString(27, Structure_TCHNConverter.convertToDatabaseValue(Structure_TCHN));
        }

        // SentList at index 28 and Level at index 29 below close the row exactly as in the other
        // overload.
        String SentList = entity.getSentList();
        if (SentList != null) {
            statement.bindString(28, SentListConverter.convertToDatabaseValue(SentList));
        }

        Long Level = entity.getLevel();
        if (Level != null) {
            statement.bindLong(29, Level);
        }
    }


    /**
     * Returning true lets the library run updates on this entity type. Those updates find their
     * row through getKey and hasKey.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }


}
