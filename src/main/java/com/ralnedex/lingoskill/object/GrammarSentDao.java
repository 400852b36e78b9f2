/*
 * Maps GrammarSent objects to and from rows of the GrammarSent SQLite table for greenDAO's
 * AbstractDao, which calls these hooks during insert, update, load and refresh. Properties fixes
 * the order of the 22 columns. That order is shared by both bindValues methods, which use 1-based
 * parameter indices, and both readEntity methods, which use 0-based cursor positions added to an
 * offset. So the column with ordinal n is bound at index n+1 and read at offset+n. Each text
 * column passes through its own TextConverter in both directions, while the four numeric columns
 * are bound and read directly. SentenceId is the key, and an insert without one gets the SQLite
 * row id written back into the entity.
 */
package com.ralnedex.lingoskill.object;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GrammarSent".
*/
public class GrammarSentDao extends AbstractDao<GrammarSent, Long> {

    /**
     * Table name greenDAO uses when it builds SQL for this DAO; every column name in Properties
     * must exist in this table.
     */
    public static final String TABLENAME = "GrammarSent";

    /**
     * Properties of entity GrammarSent.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, property name, primary-key flag and SQL
         * column name. The ordinal must equal the cursor position relative to offset and the bind
         * index minus one. SentenceId is the only property flagged as primary key.
         */
        public final static Property SentenceId = new Property(0, Long.class, "SentenceId", true, "SentenceId");
        public final static Property SortIndex = new Property(1, Long.class, "SortIndex", false, "SortIndex");
        public final static Property Sentence = new Property(2, String.class, "Sentence", false, "Sentence");
        public final static Property CHN = new Property(3, String.class, "CHN", false, "CHN");
        public final static Property ENG = new Property(4, String.class, "ENG", false, "ENG");
        public final static Property KRN = new Property(5, String.class, "KRN", false, "KRN");
        public final static Property SPN = new Property(6, String.class, "SPN", false, "SPN");
        public final static Property FRN = new Property(7, String.class, "FRN", false, "FRN");
        public final static Property GEN = new Property(8, String.class, "GEN", false, "GEN");
        public final static Property PTN = new Property(9, String.class, "PTN", false, "PTN");
        public final static Property PTY = new Property(10, String.class, "PTY", false, "PTY");
        public final static Property IDA = new Property(11, String.class, "IDA", false, "IDA");
        public final static Property TCHN = new Property(12, String.class, "TCHN", false, "TCHN");
        public final static Property JPN = new Property(13, String.class, "JPN", false, "JPN");
        public final static Property RUN = new Property(14, String.class, "RUN", false, "RUN");
        /**
         * Here the property name uses an underscore while the column name has a hyphen. Raw SQL or
         * selection strings against this table must therefore use the hyphenated column name, and
         * SQLite needs that name quoted. The same holds for the next four Model properties.
         */
        public final static Property Model_CuoWu1 = new Property(15, String.class, "Model_CuoWu1", false, "Model-CuoWu1");
        public final static Property Model_CuoWu2 = new Property(16, String.class, "Model_CuoWu2", false, "Model-CuoWu2");
        public final static Property Model_DiuShi = new Property(17, String.class, "Model_DiuShi", false, "Model-DiuShi");
        public final static Property Model_RongYu = new Property(18, String.class, "Model_RongYu", false, "Model-RongYu");
        public final static Property Model_DianDao = new Property(19, String.class, "Model_DianDao", false, "Model-DianDao");
        /**
         * Level and GrammarPointId are plain integer columns that skip the converter step in every
         * bind and read.
         */
        public final static Property Level = new Property(20, Long.class, "Level", false, "Level");
        public final static Property GrammarPointId = new Property(21, Long.class, "GrammarPointId", false, "GrammarPointId");
    }

    /**
     * One converter per text column, created with the DAO and reused for every row it binds or
     * reads. Each instance serves its column in both directions: convertToDatabaseValue when
     * binding and convertToEntityProperty when reading. Adding a text column means adding a
     * converter here and using it in all four bind and read methods.
     */
    public final TextConverter SentenceConverter = new TextConverter();
    public final TextConverter CHNConverter = new TextConverter();
    public final TextConverter ENGConverter = new TextConverter();
    public final TextConverter KRNConverter = new TextConverter();
    public final TextConverter SPNConverter = new TextConverter();
    public final TextConverter FRNConverter = new TextConverter();
    public final TextConverter GENConverter = new TextConverter();
    public final TextConverter PTNConverter = new TextConverter();
    public final TextConverter PTYConverter = new TextConverter();
    public final TextConverter IDAConverter = new TextConverter();
    public final TextConverter TCHNConverter = new TextConverter();
    public final TextConverter JPNConverter = new TextConverter();
    public final TextConverter RUNConverter = new TextConverter();
    public final TextConverter Model_CuoWu1Converter = new TextConverter();
    public final TextConverter Model_CuoWu2Converter = new TextConverter();
    public final TextConverter Model_DiuShiConverter = new TextConverter();
    public final TextConverter Model_RongYuConverter = new TextConverter();
    public final TextConverter Model_DianDaoConverter = new TextConverter();

    /**
     * Hands the config straight to AbstractDao; the config carries the database handle, table name
     * and column metadata. The second constructor also ties the DAO to a DaoSession.
     */
    public GrammarSentDao(DaoConfig config) {
        super(config);
    }

    public GrammarSentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * A null SentenceId counts as having no key, so inserts let the database assign one. An id of
     * 0 is non-null and therefore still counts as a key.
     */
    @Override    
    public boolean hasKey(GrammarSent entity) {
        return entity.getSentenceId() != null;
    }

    /**
     * Clearing first matters because greenDAO reuses prepared statements. Without it, a field that
     * is null now would keep the value bound for the previous entity instead of becoming NULL.
     * Each null field is skipped, which leaves its parameter NULL. Indices run 1 to 22 in
     * Properties order; for example, CHN has ordinal 3 and is bound at 4. This body must stay
     * identical to the SQLiteStatement overload below.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, GrammarSent entity) {
        stmt.clearBindings();
 
        // When SentenceId is null, parameter 1 stays NULL after clearBindings rather than being
        // bound as 0.
        Long SentenceId = entity.getSentenceId();
        if (SentenceId != null) {
            stmt.bindLong(1, SentenceId);
        }
 
        Long SortIndex = entity.getSortIndex();
        if (SortIndex != null) {
            stmt.bindLong(2, SortIndex);
        }
 
        // Text values are bound as the converter returns them, not as the raw entity string. The
        // null check runs on the entity value before conversion, so the converter is called only
        // with non-null input.
        String Sentence = entity.getSentence();
        if (Sentence != null) {
            stmt.bindString(3, SentenceConverter.convertToDatabaseValue(Sentence));
        }
 
        String CHN = entity.getCHN();
        if (CHN != null) {
            stmt.bindString(4, CHNConverter.convertToDatabaseValue(CHN));
        }
 
        String ENG = entity.getENG();
        if (ENG != null) {
            stmt.bindString(5, ENGConverter.convertToDatabaseValue(ENG));
        }
 
        String KRN = entity.getKRN();
        if (KRN != null) {
            stmt.bindString(6, KRNConverter.convertToDatabaseValue(KRN));
        }
 
        String SPN = entity.getSPN();
        if (SPN != null) {
            stmt.bindString(7, SPNConverter.convertToDatabaseValue(SPN));
        }
 
        String FRN = entity.getFRN();
        if (FRN != null) {
            stmt.bindString(8, FRNConverter.convertToDatabaseValue(FRN));
        }
 
        String GEN = entity.getGEN();
        if (GEN != null) {
            stmt.bindString(9, GENConverter.convertToDatabaseValue(GEN));
        }
 
        String PTN = entity.getPTN();
        if (PTN != null) {
            stmt.bindString(10, PTNConverter.convertToDatabaseValue(PTN));
        }
 
        String PTY = entity.getPTY();
        if (PTY != null) {
            stmt.bindString(11, PTYConverter.convertToDatabaseValue(PTY));
        }
 
        String IDA = entity.getIDA();
        if (IDA != null) {
            stmt.bindString(12, IDAConverter.convertToDatabaseValue(IDA));
        }
 
        String TCHN = entity.getTCHN();
        if (TCHN != null) {
            stmt.bindString(13, TCHNConverter.convertToDatabaseValue(TCHN));
        }
 
        String JPN = entity.getJPN();
        if (JPN != null) {
            stmt.bindString(14, JPNConverter.convertToDatabaseValue(JPN));
        }
 
        String RUN = entity.getRUN();
        if (RUN != null) {
            stmt.bindString(15, RUNConverter.convertToDatabaseValue(RUN));
        }
 
        String Model_CuoWu1 = entity.getModel_CuoWu1();
        if (Model_CuoWu1 != null) {
            stmt.bindString(16, Model_CuoWu1Converter.convertToDatabaseValue(Model_CuoWu1));
        }
 
        String Model_CuoWu2 = entity.getModel_CuoWu2();
        if (Model_CuoWu2 != null) {
            stmt.bindString(17, Model_CuoWu2Converter.convertToDatabaseValue(Model_CuoWu2));
        }
 
        String Model_DiuShi = entity.getModel_DiuShi();
        if (Model_DiuShi != null) {
            stmt.bindString(18, Model_DiuShiConverter.convertToDatabaseValue(Model_DiuShi));
        }
 
        String Model_RongYu = entity.getModel_RongYu();
        if (Model_RongYu != null) {
            stmt.bindString(19, Model_RongYuConverter.convertToDatabaseValue(Model_RongYu));
        }
 
        String Model_DianDao = entity.getModel_DianDao();
        if (Model_DianDao != null) {
            stmt.bindString(20, Model_DianDaoConverter.convertToDatabaseValue(Model_DianDao));
        }
 
        // Numeric fields follow the same null-skip rule but are bound as longs with no conversion.
        Long Level = entity.getLevel();
        if (Level != null) {
            stmt.bindLong(21, Level);
        }
 
        Long GrammarPointId = entity.getGrammarPointId();
        if (GrammarPointId != null) {
            stmt.bindLong(22, GrammarPointId);
        }
    }

    /**
     * Performs the same binding as the DatabaseStatement overload, but on Android's native
     * statement type. greenDAO uses it when the statement underneath is an Android
     * SQLiteStatement. If a column is added, removed or reordered, the change must be made in both
     * overloads and in both readEntity methods. Otherwise values land in the wrong columns,
     * depending on which path runs.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, GrammarSent entity) {
        stmt.clearBindings();
 
        Long SentenceId = entity.getSentenceId();
        if (SentenceId != null) {
            stmt.bindLong(1, SentenceId);
        }
 
        Long SortIndex = entity.getSortIndex();
        if (SortIndex != null) {
            stmt.bindLong(2, SortIndex);
        }
 
        String Sentence = entity.getSentence();
        if (Sentence != null) {
            stmt.bindString(3, SentenceConverter.convertToDatabaseValue(Sentence));
        }
 
        String CHN = entity.getCHN();
        if (CHN != null) {
            stmt.bindString(4, CHNConverter.convertToDatabaseValue(CHN));
        }
 
        String ENG = entity.getENG();
        if (ENG != null) {
            stmt.bindString(5, ENGConverter.convertToDatabaseValue(ENG));
        }
 
        String KRN = entity.getKRN();
        if (KRN != null) {
            stmt.bindString(6, KRNConverter.convertToDatabaseValue(KRN));
        }
 
        String SPN = entity.getSPN();
        if (SPN != null) {
            stmt.bindString(7, SPNConverter.convertToDatabaseValue(SPN));
        }
 
        String FRN = entity.getFRN();
        if (FRN != null) {
            stmt.bindString(8, FRNConverter.convertToDatabaseValue(FRN));
        }
 
        String GEN = entity.getGEN();
        if (GEN != null) {
            stmt.bindString(9, GENConverter.convertToDatabaseValue(GEN));
        }
 
        String PTN = entity.getPTN();
        if (PTN != null) {
            stmt.bindString(10, PTNConverter.convertToDatabaseValue(PTN));
        }
 
        String PTY = entity.getPTY();
        if (PTY != null) {
            stmt.bindString(11, PTYConverter.convertToDatabaseValue(PTY));
        }
 
        String IDA = entity.getIDA();
        if (IDA != null) {
            stmt.bindString(12, IDAConverter.convertToDatabaseValue(IDA));
        }
 
        String TCHN = entity.getTCHN();
        if (TCHN != null) {
            stmt.bindString(13, TCHNConverter.convertToDatabaseValue(TCHN));
        }
 
        String JPN = entity.getJPN();
        if (JPN != null) {
            stmt.bindString(14, JPNConverter.convertToDatabaseValue(JPN));
        }
 
        String RUN = entity.getRUN();
        if (RUN != null) {
            stmt.bindString(15, RUNConverter.convertToDatabaseValue(RUN));
        }
 
        String Model_CuoWu1 = entity.getModel_CuoWu1();
        if (Model_CuoWu1 != null) {
            stmt.bindString(16, Model_CuoWu1Converter.convertToDatabaseValue(Model_CuoWu1));
        }
 
        String Model_CuoWu2 = entity.getModel_CuoWu2();
        if (Model_CuoWu2 != null) {
            stmt.bindString(17, Model_CuoWu2Converter.convertToDatabaseValue(Model_CuoWu2));
        }
 
        String Model_DiuShi = entity.getModel_DiuShi();
        if (Model_DiuShi != null) {
            stmt.bindString(18, Model_DiuShiConverter.convertToDatabaseValue(Model_DiuShi));
        }
 
        String Model_RongYu = entity.getModel_RongYu();
        if (Model_RongYu != null) {
            stmt.bindString(19, Model_RongYuConverter.convertToDatabaseValue(Model_RongYu));
        }
 
        String Model_DianDao = entity.getModel_DianDao();
        if (Model_DianDao != null) {
            stmt.bindString(20, Model_DianDaoConverter.convertToDatabaseValue(Model_DianDao));
        }
 
        Long Level = entity.getLevel();
        if (Level != null) {
            stmt.bindLong(21, Level);
        }
 
        Long GrammarPointId = entity.getGrammarPointId();
        if (GrammarPointId != null) {
            stmt.bindLong(22, GrammarPointId);
        }
    }

    /**
     * offset is the cursor index of this entity's first column, and it is nonzero when other
     * columns come before it in the row. The key is always the first of this entity's columns. The
     * isNull check is needed because getLong cannot return null, so a NULL key column yields null
     * rather than a number.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from 22 consecutive cursor columns starting at offset. The argument
     * order must match both GrammarSent's constructor and the Properties ordinals. NULL columns
     * become null fields, and the converter is called only on non-null strings. For example, with
     * offset 5, ENG (ordinal 4) is read from cursor column 9 and Level (ordinal 20) from column
     * 25.
     */
    @Override
    public GrammarSent readEntity(Cursor cursor, int offset) {
        GrammarSent entity = new GrammarSent( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // SentenceId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // SortIndex
            cursor.isNull(offset + 2) ? null : SentenceConverter.convertToEntityProperty(cursor.getString(offset + 2)), // Sentence
            cursor.isNull(offset + 3) ? null : CHNConverter.convertToEntityProperty(cursor.getString(offset + 3)), // CHN
            cursor.isNull(offset + 4) ? null : ENGConverter.convertToEntityProperty(cursor.getString(offset + 4)), // ENG
            cursor.isNull(offset + 5) ? null : KRNConverter.convertToEntityProperty(cursor.getString(offset + 5)), // KRN
            cursor.isNull(offset + 6) ? null : SPNConverter.convertToEntityProperty(cursor.getString(offset + 6)), // SPN
            cursor.isNull(offset + 7) ? null : FRNConverter.convertToEntityProperty(cursor.getString(offset + 7)), // FRN
            cursor.isNull(offset + 8) ? null : GENConverter.convertToEntityProperty(cursor.getString(offset + 8)), // GEN
            cursor.isNull(offset + 9) ? null : PTNConverter.convertToEntityProperty(cursor.getString(offset + 9)), // PTN
            cursor.isNull(offset + 10) ? null : PTYConverter.convertToEntityProperty(cursor.getString(offset + 10)), // PTY
            cursor.isNull(offset + 11) ? null : IDAConverter.convertToEntityProperty(cursor.getString(offset + 11)), // IDA
            cursor.isNull(offset + 12) ? null : TCHNConverter.convertToEntityProperty(cursor.getString(offset + 12)), // TCHN
            cursor.isNull(offset + 13) ? null : JPNConverter.convertToEntityProperty(cursor.getString(offset + 13)), // JPN
            cursor.isNull(offset + 14) ? null : RUNConverter.convertToEntityProperty(cursor.getString(offset + 14)), // RUN
            cursor.isNull(offset + 15) ? null : Model_CuoWu1Converter.convertToEntityProperty(cursor.getString(offset + 15)), // Model_CuoWu1
            cursor.isNull(offset + 16) ? null : Model_CuoWu2Converter.convertToEntityProperty(cursor.getString(offset + 16)), // Model_CuoWu2
            cursor.isNull(offset + 17) ? null : Model_DiuShiConverter.convertToEntityProperty(cursor.getString(offset + 17)), // Model_DiuShi
            cursor.isNull(offset + 18) ? null : Model_RongYuConverter.convertToEntityProperty(cursor.getString(offset + 18)), // Model_RongYu
            cursor.isNull(offset + 19) ? null : Model_DianDaoConverter.convertToEntityProperty(cursor.getString(offset + 19)), // Model_DianDao
            cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20), // Level
            cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21) // GrammarPointId
        );
        return entity;
    }    

    /**
     * Overwrites every field of an existing entity in place, including its key, using the same
     * offsets and converters as the constructing overload. This lets greenDAO refresh an instance
     * from the database instead of creating a new one. Columns that are NULL set the matching
     * field back to null rather than leaving the old value.
     */
    @Override
    public void readEntity(Cursor cursor, GrammarSent entity, int offset) {
        entity.setSentenceId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSortIndex(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSentence(cursor.isNull(offset + 2) ? null : SentenceConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setCHN(cursor.isNull(offset + 3) ? null : CHNConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setENG(cursor.isNull(offset + 4) ? null : ENGConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setKRN(cursor.isNull(offset + 5) ? null : KRNConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        entity.setSPN(cursor.isNull(offset + 6) ? null : SPNConverter.convertToEntityProperty(cursor.getString(offset + 6)));
        entity.setFRN(cursor.isNull(offset + 7) ? null : FRNConverter.convertToEntityProperty(cursor.getString(offset + 7)));
        entity.setGEN(cursor.isNull(offset + 8) ? null : GENConverter.convertToEntityProperty(cursor.getString(offset + 8)));
        entity.setPTN(cursor.isNull(offset + 9) ? null : PTNConverter.convertToEntityProperty(cursor.getString(offset + 9)));
        entity.setPTY(cursor.isNull(offset + 10) ? null : PTYConverter.convertToEntityProperty(cursor.getString(offset + 10)));
        entity.setIDA(cursor.isNull(offset + 11) ? null : IDAConverter.convertToEntityProperty(cursor.getString(offset + 11)));
        entity.setTCHN(cursor.isNull(offset + 12) ? null : TCHNConverter.convertToEntityProperty(cursor.getString(offset + 12)));
        entity.setJPN(cursor.isNull(offset + 13) ? null : JPNConverter.convertToEntityProperty(cursor.getString(offset + 13)));
        entity.setRUN(cursor.isNull(offset + 14) ? null : RUNConverter.convertToEntityProperty(cursor.getString(offset + 14)));
        entity.setModel_CuoWu1(cursor.isNull(offset + 15) ? null : Model_CuoWu1Converter.convertToEntityProperty(cursor.getString(offset + 15)));
        entity.setModel_CuoWu2(cursor.isNull(offset + 16) ? null : Model_CuoWu2Converter.convertToEntityProperty(cursor.getString(offset + 16)));
        entity.setModel_DiuShi(cursor.isNull(offset + 17) ? null : Model_DiuShiConverter.convertToEntityProperty(cursor.getString(offset + 17)));
        entity.setModel_RongYu(cursor.isNull(offset + 18) ? null : Model_RongYuConverter.convertToEntityProperty(cursor.getString(offset + 18)));
        entity.setModel_DianDao(cursor.isNull(offset + 19) ? null : Model_DianDaoConverter.convertToEntityProperty(cursor.getString(offset + 19)));
        entity.setLevel(cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20));
        entity.setGrammarPointId(cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21));
     }
    
    /**
     * Runs after an insert with the row id SQLite assigned. Writing that id into SentenceId makes
     * hasKey true and lets later updates, deletes and refreshes find the same row. For example, an
     * entity with a null SentenceId that is stored as row 42 gets SentenceId 42, and the method
     * returns 42.
     */
    @Override
    public final Long updateKeyAfterInsert(GrammarSent entity, long rowId) {
        entity.setSentenceId(rowId);
        return rowId;
    }
    
    /**
     * Returns null for a null entity instead of throwing, and otherwise returns the entity's
     * SentenceId, which may itself be null before insert.
     */
    @Override
    public Long getKey(GrammarSent entity) {
        if(entity != null) {
            return entity.getSentenceId();
        } else {
            return null;
        }
    }

    /**
     * Returning true tells greenDAO that entities of this type may be changed in place. It relies
     * on this when writing generated keys back after inserts.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
