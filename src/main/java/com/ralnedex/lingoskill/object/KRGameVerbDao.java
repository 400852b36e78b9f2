/*
 * Maps KRGameVerb objects to rows of the KRGameVerb table and back, for the greenDAO framework,
 * which calls these hooks from its generic insert, update and query code. The Properties ordinals
 * fix each column's position. bindValues writes field n to statement parameter n+1, and the two
 * readEntity methods read field n from cursor column offset+n, so all four lists must stay in the
 * same order. Every text column passes through its own TextConverter in both directions, while the
 * three Long columns are bound and read directly. After an insert, updateKeyAfterInsert copies the
 * new row id back into the entity so later key-based calls can find it.
 */
package com.ralnedex.lingoskill.object;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "KRGameVerb".
 */
public class KRGameVerbDao extends AbstractDao<KRGameVerb, Long> {

    /**
     * Table name greenDAO uses when building SQL for this DAO; the column names in Properties
     * below belong to this table.
     */
    public static final String TABLENAME = "KRGameVerb";

    /**
     * Properties of entity KRGameVerb.
     */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, property name, a flag for the primary key
         * and the column name; Id is the only one flagged as primary key, and it maps to the "_id"
         * column. The ordinal is the position used by bindValues (ordinal + 1) and by both
         * readEntity methods (offset + ordinal).
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "_id");
        /**
         * WordId is a nullable Long: bindValues skips it when null, leaving its parameter NULL
         * after clearBindings, and readEntity maps a NULL column back to null.
         */
        public final static Property WordId = new Property(1, Long.class, "WordId", false, "WORD_ID");
        public final static Property WordRoot = new Property(2, String.class, "WordRoot", false, "WORD_ROOT");
        public final static Property FormType = new Property(3, String.class, "FormType", false, "FORM_TYPE");
        public final static Property Subject = new Property(4, String.class, "Subject", false, "SUBJECT");
        public final static Property WordForm = new Property(5, String.class, "WordForm", false, "WORD_FORM");
        public final static Property WordOption = new Property(6, String.class, "WordOption", false, "WORD_OPTION");
        public final static Property LevelName = new Property(7, String.class, "LevelName", false, "LEVEL_NAME");
        public final static Property LevelNameV = new Property(8, String.class, "LevelNameV", false, "LEVEL_NAME_V");
        /**
         * TRNEnglish starts the run of translation text columns at ordinals 9 through 26; each has
         * a matching converter field and its own parameter and cursor position.
         */
        public final static Property TRNEnglish = new Property(9, String.class, "TRNEnglish", false, "TRNENGLISH");
        public final static Property TRNSpanish = new Property(10, String.class, "TRNSpanish", false, "TRNSPANISH");
        public final static Property TRNFrench = new Property(11, String.class, "TRNFrench", false, "TRNFRENCH");
        public final static Property TRNGerman = new Property(12, String.class, "TRNGerman", false, "TRNGERMAN");
        public final static Property TRNChinese = new Property(13, String.class, "TRNChinese", false, "TRNCHINESE");
        public final static Property TRNJapanese = new Property(14, String.class, "TRNJapanese", false, "TRNJAPANESE");
        public final static Property TRNKorean = new Property(15, String.class, "TRNKorean", false, "TRNKOREAN");
        public final static Property TRNPortuguese = new Property(16, String.class, "TRNPortuguese", false, "TRNPORTUGUESE");
        public final static Property TRNIndonesia = new Property(17, String.class, "TRNIndonesia", false, "TRNINDONESIA");
        public final static Property TRNMalaysia = new Property(18, String.class, "TRNMalaysia", false, "TRNMALAYSIA");
        public final static Property TRNVietnam = new Property(19, String.class, "TRNVietnam", false, "TRNVIETNAM");
        public final static Property TRNThai = new Property(20, String.class, "TRNThai", false, "TRNTHAI");
        /**
         * This column name keeps the mixed-case spelling "TRNTChinese" rather than the upper-case
         * form used by the other columns; SQL built from this Property uses it as written.
         */
        public final static Property TRNTChinese = new Property(21, String.class, "TRNTChinese", false, "TRNTChinese");
        public final static Property TRNRussia = new Property(22, String.class, "TRNRussia", false, "TRNRUSSIA");
        public final static Property TRNItalian = new Property(23, String.class, "TRNItalian", false, "TRNITALIAN");
        public final static Property TRNArabic = new Property(24, String.class, "TRNArabic", false, "TRNARABIC");
        public final static Property TRNPolish = new Property(25, String.class, "TRNPolish", false, "TRNPOLISH");
        public final static Property TRNTurkish = new Property(26, String.class, "TRNTurkish", false, "TRNTURKISH");
        /**
         * WordIndex has the last ordinal, 27, so it is bound as parameter 28 and read from cursor
         * column offset + 27. A new property would take ordinal 28 and need matching steps in both
         * bindValues methods and both readEntity methods.
         */
        public final static Property WordIndex = new Property(27, Long.class, "WordIndex", false, "WORD_INDEX");
    };

    /**
     * One converter instance per text column, created with the DAO and kept for its lifetime. The
     * same instance converts the value when writing in bindValues and when reading in readEntity,
     * so both directions of a column go through one object.
     */
    public final TextConverter WordRootConverter = new TextConverter();
    public final TextConverter FormTypeConverter = new TextConverter();
    public final TextConverter SubjectConverter = new TextConverter();
    public final TextConverter WordFormConverter = new TextConverter();
    public final TextConverter WordOptionConverter = new TextConverter();
    public final TextConverter LevelNameConverter = new TextConverter();
    public final TextConverter LevelNameVConverter = new TextConverter();
    /**
     * Converters for the translation columns follow the same order as their Properties, from
     * TRNEnglish to TRNTurkish. This order has no effect on binding, since each step names its
     * converter explicitly.
     */
    public final TextConverter TRNEnglishConverter = new TextConverter();
    public final TextConverter TRNSpanishConverter = new TextConverter();
    public final TextConverter TRNFrenchConverter = new TextConverter();
    public final TextConverter TRNGermanConverter = new TextConverter();
    public final TextConverter TRNChineseConverter = new TextConverter();
    public final TextConverter TRNJapaneseConverter = new TextConverter();
    public final TextConverter TRNKoreanConverter = new TextConverter();
    public final TextConverter TRNPortugueseConverter = new TextConverter();
    public final TextConverter TRNIndonesiaConverter = new TextConverter();
    public final TextConverter TRNMalaysiaConverter = new TextConverter();
    public final TextConverter TRNVietnamConverter = new TextConverter();
    public final TextConverter TRNThaiConverter = new TextConverter();
    public final TextConverter TRNTChineseConverter = new TextConverter();
    public final TextConverter TRNRussiaConverter = new TextConverter();
    public final TextConverter TRNItalianConverter = new TextConverter();
    public final TextConverter TRNArabicConverter = new TextConverter();
    public final TextConverter TRNPolishConverter = new TextConverter();
    public final TextConverter TRNTurkishConverter = new TextConverter();

    /**
     * Builds the DAO from greenDAO's per-table configuration without a session.
     */
    public KRGameVerbDao(DaoConfig db) {
        super(db);
    }

    /**
     * Variant that also hands the owning DaoSession to AbstractDao along with the table
     * configuration.
     */
    public KRGameVerbDao(DaoConfig db, DaoSession daoSession) {
        super(db, daoSession);
    }

    /**
     * Returns the entity's Id as its key, or null when the entity itself is null, so asking for
     * the key of a missing entity yields null instead of a call on a null reference.
     */
    @Override
    public Long getKey(KRGameVerb entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Reports whether the entity already carries an Id; an entity whose Id is still null has not
     * yet received the row id that updateKeyAfterInsert stores after an insert.
     */
    @Override
    public boolean hasKey(KRGameVerb entity) {
        return entity.getId() != null;
    }
    
    /**
     * Reads the key from the first column of this entity's block in the cursor (offset + 0, the Id
     * ordinal). The isNull check is needed because getLong returns a primitive long and cannot
     * express a NULL column as null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Called after an insert with the row id the database returned; it writes that id into the
     * entity and also returns it as the key. For example, if the insert yields row id 42,
     * entity.getId() is 42 afterwards, so a later update or delete by key addresses that row.
     */
    @Override
    public final Long updateKeyAfterInsert(KRGameVerb entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returning true tells AbstractDao that entities of this type may be written back with update
     * calls.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Fills a statement through greenDAO's DatabaseStatement wrapper; the overload below does the
     * same for a raw SQLiteStatement, and the two must stay identical in indexes and converters.
     * Parameter indexes are 1-based, so each is the Property ordinal plus one.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, KRGameVerb entity) {
        // When a statement is reused for another entity, clearing first resets every parameter to
        // NULL. Each null field below is simply skipped, and without this clear a skipped field
        // would keep the value bound for the previous entity.
        stmt.clearBindings();
        // A null Id leaves parameter 1 NULL; after the insert, updateKeyAfterInsert stores the row
        // id the database returns.
        Long entityId = entity.getId();
        if (entityId != null) {
            stmt.bindLong(1, entityId);
        }
        // WordId binds as parameter 2 straight from the Long with no converter; a null value is
        // skipped and stays NULL.
        Long entityWordId = entity.getWordId();
        if (entityWordId != null) {
            stmt.bindLong(2, entityWordId);
        }
        // Text fields are passed through their converter before binding, and only when non-null,
        // so the converter is never handed a null here.
        String entityWordRoot = entity.getWordRoot();
        if (entityWordRoot != null) {
            stmt.bindString(3, WordRootConverter.convertToDatabaseValue(entityWordRoot));
        }
        String entityFormType = entity.getFormType();
        if (entityFormType != null) {
            stmt.bindString(4, FormTypeConverter.convertToDatabaseValue(entityFormType));
        }
        String entitySubject = entity.getSubject();
        if (entitySubject != null) {
            stmt.bindString(5, SubjectConverter.convertToDatabaseValue(entitySubject));
        }
        String entityWordForm = entity.getWordForm();
        if (entityWordForm != null) {
            stmt.bindString(6, WordFormConverter.convertToDatabaseValue(entityWordForm));
        }
        String entityWordOption = entity.getWordOption();
        if (entityWordOption != null) {
            stmt.bindString(7, WordOptionConverter.convertToDatabaseValue(entityWordOption));
        }
        String entityLevelName = entity.getLevelName();
        if (entityLevelName != null) {
            stmt.bindString(8, LevelNameConverter.convertToDatabaseValue(entityLevelName));
        }
        String entityLevelNameV = entity.getLevelNameV();
        if (entityLevelNameV != null) {
            stmt.bindString(9, LevelNameVConverter.convertToDatabaseValue(entityLevelNameV));
        }
        // From here, parameters 10 to 27 hold the translation text columns, each converted by its
        // own converter; for example, TRNEnglish has ordinal 9 and goes to parameter 10.
        String entityTRNEnglish = entity.getTRNEnglish();
        if (entityTRNEnglish != null) {
            stmt.bindString(10, TRNEnglishConverter.convertToDatabaseValue(entityTRNEnglish));
        }
        String entityTRNSpanish = entity.getTRNSpanish();
        if (entityTRNSpanish != null) {
            stmt.bindString(11, TRNSpanishConverter.convertToDatabaseValue(entityTRNSpanish));
        }
        String entityTRNFrench = entity.getTRNFrench();
        if (entityTRNFrench != null) {
            stmt.bindString(12, TRNFrenchConverter.convertToDatabaseValue(entityTRNFrench));
        }
        String entityTRNGerman = entity.getTRNGerman();
        if (entityTRNGerman != null) {
            stmt.bindString(13, TRNGermanConverter.convertToDatabaseValue(entityTRNGerman));
        }
        String entityTRNChinese = entity.getTRNChinese();
        if (entityTRNChinese != null) {
            stmt.bindString(14, TRNChineseConverter.convertToDatabaseValue(entityTRNChinese));
        }
        String entityTRNJapanese = entity.getTRNJapanese();
        if (entityTRNJapanese != null) {
            stmt.bindString(15, TRNJapaneseConverter.convertToDatabaseValue(entityTRNJapanese));
        }
        String entityTRNKorean = entity.getTRNKorean();
        if (entityTRNKorean != null) {
            stmt.bindString(16, TRNKoreanConverter.convertToDatabaseValue(entityTRNKorean));
        }
        String entityTRNPortuguese = entity.getTRNPortuguese();
        if (entityTRNPortuguese != null) {
            stmt.bindString(17, TRNPortugueseConverter.convertToDatabaseValue(entityTRNPortuguese));
        }
        String entityTRNIndonesia = entity.getTRNIndonesia();
        if (entityTRNIndonesia != null) {
            stmt.bindString(18, TRNIndonesiaConverter.convertToDatabaseValue(entityTRNIndonesia));
        }
        String entityTRNMalaysia = entity.getTRNMalaysia();
        if (entityTRNMalaysia != null) {
            stmt.bindString(19, TRNMalaysiaConverter.convertToDatabaseValue(entityTRNMalaysia));
        }
        String entityTRNVietnam = entity.getTRNVietnam();
        if (entityTRNVietnam != null) {
            stmt.bindString(20, TRNVietnamConverter.convertToDatabaseValue(entityTRNVietnam));
        }
        String entityTRNThai = entity.getTRNThai();
        if (entityTRNThai != null) {
            stmt.bindString(21, TRNThaiConverter.convertToDatabaseValue(entityTRNThai));
        }
        // TRNTChinese, ordinal 21, binds to parameter 22, under the mixed-case column name given
        // in Properties.
        String entityTRNTChinese = entity.getTRNTChinese();
        if (entityTRNTChinese != null) {
            stmt.bindString(22, TRNTChineseConverter.convertToDatabaseValue(entityTRNTChinese));
        }
        String entityTRNRussia = entity.getTRNRussia();
        if (entityTRNRussia != null) {
            stmt.bindString(23, TRNRussiaConverter.convertToDatabaseValue(entityTRNRussia));
        }
        String entityTRNItalian = entity.getTRNItalian();
        if (entityTRNItalian != null) {
            stmt.bindString(24, TRNItalianConverter.convertToDatabaseValue(entityTRNItalian));
        }
        String entityTRNArabic = entity.getTRNArabic();
        if (entityTRNArabic != null) {
            stmt.bindString(25, TRNArabicConverter.convertToDatabaseValue(entityTRNArabic));
        }
        String entityTRNPolish = entity.getTRNPolish();
        if (entityTRNPolish != null) {
            stmt.bindString(26, TRNPolishConverter.convertToDatabaseValue(entityTRNPolish));
        }
        String entityTRNTurkish = entity.getTRNTurkish();
        if (entityTRNTurkish != null) {
            stmt.bindString(27, TRNTurkishConverter.convertToDatabaseValue(entityTRNTurkish));
        }
        // WordIndex, ordinal 27, is the last value; it binds as parameter 28 directly as a long,
        // with no converter.
        Long entityWordIndex = entity.getWordIndex();
        if (entityWordIndex != null) {
            stmt.bindLong(28, entityWordIndex);
        }
    }

    /**
     * Same bindings for the platform SQLiteStatement. Any change to the DatabaseStatement overload
     * above must be repeated here, or the stored data would differ depending on which statement
     * type greenDAO passes in.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, KRGameVerb entity) {
        // Reset to NULL for the same reason as in the overload above: fields skipped because they
        // are null must not inherit values from the entity previously bound to this statement.
        stmt.clearBindings();
        Long entityId = entity.getId();
        if (entityId != null) {
            stmt.bindLong(1, entityId);
        }
        Long entityWordId = entity.getWordId();
        if (entityWordId != null) {
            stmt.bindLong(2, entityWordId);
        }
        String entityWordRoot = entity.getWordRoot();
        if (entityWordRoot != null) {
            stmt.bindString(3, WordRootConverter.convertToDatabaseValue(entityWordRoot));
        }
        String entityFormType = entity.getFormType();
        if (entityFormType != null) {
            stmt.bindString(4, FormTypeConverter.convertToDatabaseValue(entityFormType));
        }
        String entitySubject = entity.getSubject();
        if (entitySubject != null) {
            stmt.bindString(5, SubjectConverter.convertToDatabaseValue(entitySubject));
        }
        String entityWordForm = entity.getWordForm();
        if (entityWordForm != null) {
            stmt.bindString(6, WordFormConverter.convertToDatabaseValue(entityWordForm));
        }
        String entityWordOption = entity.getWordOption();
        if (entityWordOption != null) {
            stmt.bindString(7, WordOptionConverter.convertToDatabaseValue(entityWordOption));
        }
        String entityLevelName = entity.getLevelName();
        if (entityLevelName != null) {
            stmt.bindString(8, LevelNameConverter.convertToDatabaseValue(entityLevelName));
        }
        String entityLevelNameV = entity.getLevelNameV();
        if (entityLevelNameV != null) {
            stmt.bindString(9, LevelNameVConverter.convertToDatabaseValue(entityLevelNameV));
        }
        String entityTRNEnglish = entity.getTRNEnglish();
        if (entityTRNEnglish != null) {
            stmt.bindString(10, TRNEnglishConverter.convertToDatabaseValue(entityTRNEnglish));
        }
        String entityTRNSpanish = entity.getTRNSpanish();
        if (entityTRNSpanish != null) {
            stmt.bindString(11, TRNSpanishConverter.convertToDatabaseValue(entityTRNSpanish));
        }
        String entityTRNFrench = entity.getTRNFrench();
        if (entityTRNFrench != null) {
            stmt.bindString(12, TRNFrenchConverter.convertToDatabaseValue(entityTRNFrench));
        }
        String entityTRNGerman = entity.getTRNGerman();
        if (entityTRNGerman != null) {
            stmt.bindString(13, TRNGermanConverter.convertToDatabaseValue(entityTRNGerman));
        }
        String entityTRNChinese = entity.getTRNChinese();
        if (entityTRNChinese != null) {
            stmt.bindString(14, TRNChineseConverter.convertToDatabaseValue(entityTRNChinese));
        }
        String entityTRNJapanese = entity.getTRNJapanese();
        if (entityTRNJapanese != null) {
            stmt.bindString(15, TRNJapaneseConverter.convertToDatabaseValue(entityTRNJapanese));
        }
        String entityTRNKorean = entity.getTRNKorean();
        if (entityTRNKorean != null) {
            stmt.bindString(16, TRNKoreanConverter.convertToDatabaseValue(entityTRNKorean));
        }
        String entityTRNPortuguese = entity.getTRNPortuguese();
        if (entityTRNPortuguese != null) {
            stmt.bindString(17, TRNPortugueseConverter.convertToDatabaseValue(entityTRNPortuguese));
        }
        String entityTRNIndonesia = entity.getTRNIndonesia();
        if (entityTRNIndonesia != null) {
            stmt.bindString(18, TRNIndonesiaConverter.convertToDatabaseValue(entityTRNIndonesia));
        }
        String entityTRNMalaysia = entity.getTRNMalaysia();
        if (entityTRNMalaysia != null) {
            stmt.bindString(19, TRNMalaysiaConverter.convertToDatabaseValue(entityTRNMalaysia));
        }
        String entityTRNVietnam = entity.getTRNVietnam();
        if (entityTRNVietnam != null) {
            stmt.bindString(20, TRNVietnamConverter.convertToDatabaseValue(entityTRNVietnam));
        }
        String entityTRNThai = entity.getTRNThai();
        if (entityTRNThai != null) {
            stmt.bindString(21, TRNThaiConverter.convertToDatabaseValue(entityTRNThai));
        }
        String entityTRNTChinese = entity.getTRNTChinese();
        if (entityTRNTChinese != null) {
            stmt.bindString(22, TRNTChineseConverter.convertToDatabaseValue(entityTRNTChinese));
        }
        String entityTRNRussia = entity.getTRNRussia();
        if (entityTRNRussia != null) {
            stmt.bindString(23, TRNRussiaConverter.convertToDatabaseValue(entityTRNRussia));
        }
        String entityTRNItalian = entity.getTRNItalian();
        if (entityTRNItalian != null) {
            stmt.bindString(24, TRNItalianConverter.convertToDatabaseValue(entityTRNItalian));
        }
        String entityTRNArabic = entity.getTRNArabic();
        if (entityTRNArabic != null) {
            stmt.bindString(25, TRNArabicConverter.convertToDatabaseValue(entityTRNArabic));
        }
        String entityTRNPolish = entity.getTRNPolish();
        if (entityTRNPolish != null) {
            stmt.bindString(26, TRNPolishConverter.convertToDatabaseValue(entityTRNPolish));
        }
        String entityTRNTurkish = entity.getTRNTurkish();
        if (entityTRNTurkish != null) {
            stmt.bindString(27, TRNTurkishConverter.convertToDatabaseValue(entityTRNTurkish));
        }
        Long entityWordIndex = entity.getWordIndex();
        if (entityWordIndex != null) {
            stmt.bindLong(28, entityWordIndex);
        }
    }

    /**
     * Builds a new entity from the row at the cursor's current position, reading this entity's
     * columns starting at offset. With offset 0, Id is column 0 and WordIndex is column 27; with
     * offset 5, they would be columns 5 and 32. Each NULL column becomes null, and every non-null
     * text column is passed through its converter.
     */
    @Override
    public KRGameVerb readEntity(Cursor cursor, int offset) {
        // Arguments follow the KRGameVerb constructor order, which must match the Property
        // ordinals one to one; the trailing comments name the field each position fills.
        KRGameVerb entity = new KRGameVerb( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // WordId
            cursor.isNull(offset + 2) ? null : WordRootConverter.convertToEntityProperty(cursor.getString(offset + 2)), // WordRoot
            cursor.isNull(offset + 3) ? null : FormTypeConverter.convertToEntityProperty(cursor.getString(offset + 3)), // FormType
            cursor.isNull(offset + 4) ? null : SubjectConverter.convertToEntityProperty(cursor.getString(offset + 4)), // Subject
            cursor.isNull(offset + 5) ? null : WordFormConverter.convertToEntityProperty(cursor.getString(offset + 5)), // WordForm
            cursor.isNull(offset + 6) ? null : WordOptionConverter.convertToEntityProperty(cursor.getString(offset + 6)), // WordOption
            cursor.isNull(offset + 7) ? null : LevelNameConverter.convertToEntityProperty(cursor.getString(offset + 7)), // LevelName
            cursor.isNull(offset + 8) ? null : LevelNameVConverter.convertToEntityProperty(cursor.getString(offset + 8)), // LevelNameV
            cursor.isNull(offset + 9) ? null : TRNEnglishConverter.convertToEntityProperty(cursor.getString(offset + 9)), // TRNEnglish
            cursor.isNull(offset + 10) ? null : TRNSpanishConverter.convertToEntityProperty(cursor.getString(offset + 10)), // TRNSpanish
            cursor.isNull(offset + 11) ? null : TRNFrenchConverter.convertToEntityProperty(cursor.getString(offset + 11)), // TRNFrench
            cursor.isNull(offset + 12) ? null : TRNGermanConverter.convertToEntityProperty(cursor.getString(offset + 12)), // TRNGerman
            cursor.isNull(offset + 13) ? null : TRNChineseConverter.convertToEntityProperty(cursor.getString(offset + 13)), // TRNChinese
            cursor.isNull(offset + 14) ? null : TRNJapaneseConverter.convertToEntityProperty(cursor.getString(offset + 14)), // TRNJapanese
            cursor.isNull(offset + 15) ? null : TRNKoreanConverter.convertToEntityProperty(cursor.getString(offset + 15)), // TRNKorean
            cursor.isNull(offset + 16) ? null : TRNPortugueseConverter.convertToEntityProperty(cursor.getString(offset + 16)), // TRNPortuguese
            cursor.isNull(offset + 17) ? null : TRNIndonesiaConverter.convertToEntityProperty(cursor.getString(offset + 17)), // TRNIndonesia
            cursor.isNull(offset + 18) ? null : TRNMalaysiaConverter.convertToEntityProperty(cursor.getString(offset + 18)), // TRNMalaysia
            cursor.isNull(offset + 19) ? null : TRNVietnamConverter.convertToEntityProperty(cursor.getString(offset + 19)), // TRNVietnam
            cursor.isNull(offset + 20) ? null : TRNThaiConverter.convertToEntityProperty(cursor.getString(offset + 20)), // TRNThai
            cursor.isNull(offset + 21) ? null : TRNTChineseConverter.convertToEntityProperty(cursor.getString(offset + 21)), // TRNTChinese
            cursor.isNull(offset + 22) ? null : TRNRussiaConverter.convertToEntityProperty(cursor.getString(offset + 22)), // TRNRussia
            cursor.isNull(offset + 23) ? null : TRNItalianConverter.convertToEntityProperty(cursor.getString(offset + 23)), // TRNItalian
            cursor.isNull(offset + 24) ? null : TRNArabicConverter.convertToEntityProperty(cursor.getString(offset + 24)), // TRNArabic
            cursor.isNull(offset + 25) ? null : TRNPolishConverter.convertToEntityProperty(cursor.getString(offset + 25)), // TRNPolish
            cursor.isNull(offset + 26) ? null : TRNTurkishConverter.convertToEntityProperty(cursor.getString(offset + 26)), // TRNTurkish
            cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27) // WordIndex
        );
        return entity;
    }
     
    /**
     * Overwrites the fields of an existing entity from the cursor instead of allocating a new one.
     * It uses the same column positions and converters as the constructor-based readEntity above,
     * and the two must stay in step.
     */
    @Override
    public void readEntity(Cursor cursor, KRGameVerb entity, int offset) {
        // Id is set from the cursor too, so the entity takes the key of the row it was read from.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWordId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        // Text fields are converted only when the column is non-null, so the converter never sees
        // a null from the cursor; a NULL column sets the field to null rather than leaving the old
        // value in place.
        entity.setWordRoot(cursor.isNull(offset + 2) ? null : WordRootConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setFormType(cursor.isNull(offset + 3) ? null : FormTypeConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setSubject(cursor.isNull(offset + 4) ? null : SubjectConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setWordForm(cursor.isNull(offset + 5) ? null : WordFormConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        entity.setWordOption(cursor.isNull(offset + 6) ? null : WordOptionConverter.convertToEntityProperty(cursor.getString(offset + 6)));
        entity.setLevelName(cursor.isNull(offset + 7) ? null : LevelNameConverter.convertToEntityProperty(cursor.getString(offset + 7)));
        entity.setLevelNameV(cursor.isNull(offset + 8) ? null : LevelNameVConverter.convertToEntityProperty(cursor.getString(offset + 8)));
        // Translation columns occupy cursor positions offset + 9 through offset + 26, the same
        // ordinals used for binding, without the one-based shift applied to statement parameters.
        entity.setTRNEnglish(cursor.isNull(offset + 9) ? null : TRNEnglishConverter.convertToEntityProperty(cursor.getString(offset + 9)));
        entity.setTRNSpanish(cursor.isNull(offset + 10) ? null : TRNSpanishConverter.convertToEntityProperty(cursor.getString(offset + 10)));
        entity.setTRNFrench(cursor.isNull(offset + 11) ? null : TRNFrenchConverter.convertToEntityProperty(cursor.getString(offset + 11)));
        entity.setTRNGerman(cursor.isNull(offset + 12) ? null : TRNGermanConverter.convertToEntityProperty(cursor.getString(offset + 12)));
        entity.setTRNChinese(cursor.isNull(offset + 13) ? null : TRNChineseConverter.convertToEntityProperty(cursor.getString(offset + 13)));
        entity.setTRNJapanese(cursor.isNull(offset + 14) ? null : TRNJapaneseConverter.convertToEntityProperty(cursor.getString(offset + 14)));
        entity.setTRNKorean(cursor.isNull(offset + 15) ? null : TRNKoreanConverter.convertToEntityProperty(cursor.getString(offset + 15)));
        entity.setTRNPortuguese(cursor.isNull(offset + 16) ? null : TRNPortugueseConverter.convertToEntityProperty(cursor.getString(offset + 16)));
        entity.setTRNIndonesia(cursor.isNull(offset + 17) ? null : TRNIndonesiaConverter.convertToEntityProperty(cursor.getString(offset + 17)));
        entity.setTRNMalaysia(cursor.isNull(offset + 18) ? null : TRNMalaysiaConverter.convertToEntityProperty(cursor.getString(offset + 18)));
        entity.setTRNVietnam(cursor.isNull(offset + 19) ? null : TRNVietnamConverter.convertToEntityProperty(cursor.getString(offset + 19)));
        entity.setTRNThai(cursor.isNull(offset + 20) ? null : TRNThaiConverter.convertToEntityProperty(cursor.getString(offset + 20)));
        entity.setTRNTChinese(cursor.isNull(offset + 21) ? null : TRNTChineseConverter.convertToEntityProperty(cursor.getString(offset + 21)));
        entity.setTRNRussia(cursor.isNull(offset + 22) ? null : TRNRussiaConverter.convertToEntityProperty(cursor.getString(offset + 22)));
        entity.setTRNItalian(cursor.isNull(offset + 23) ? null : TRNItalianConverter.convertToEntityProperty(cursor.getString(offset + 23)));
        entity.setTRNArabic(cursor.isNull(offset + 24) ? null : TRNArabicConverter.convertToEntityProperty(cursor.getString(offset + 24)));
        entity.setTRNPolish(cursor.isNull(offset + 25) ? null : TRNPolishConverter.convertToEntityProperty(cursor.getString(offset + 25)));
        entity.setTRNTurkish(cursor.isNull(offset + 26) ? null : TRNTurkishConverter.convertToEntityProperty(cursor.getString(offset + 26)));
        // WordIndex is the last field, at offset + 27. Like Id and WordId, it is read as a Long
        // with no converter, and a NULL column clears any earlier value to null.
        entity.setWordIndex(cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27));
     }
    
}
