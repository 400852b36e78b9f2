/*
 * Maps GameAuxiliary objects to and from rows of the SQLite table "GameAuxiliary", which has 26
 * columns: a Long key, 22 text columns and three Long columns. On writes, bindValues copies each
 * non-null field into a prepared statement, and each text value passes through its own
 * TextConverter first. On reads, readKey and the two readEntity methods pull columns from a Cursor
 * at position offset plus the column's ordinal, and each non-null text value goes back through the
 * same converter. After an insert, updateKeyAfterInsert copies the new row id into the key. Each
 * column's ordinal in Properties, its Cursor position and its bind index minus one must stay
 * equal, so adding or moving a column means editing every method here.
 */
package com.ralnedex.lingoskill.object;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GameAuxiliary".
*/
public class GameAuxiliaryDao extends AbstractDao<GameAuxiliary, Long> {

    /**
     * Name of the table that this DAO's statements target; the column names come from Properties
     * below.
     */
    public static final String TABLENAME = "GameAuxiliary";

    /**
     * Properties of entity GameAuxiliary.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, property name, primary-key flag and column
         * name. SentenceId is the only one flagged as primary key, which is why the DAO's key type
         * is Long; it sits at Cursor position offset+0 and bind index 1.
         */
        public final static Property SentenceId = new Property(0, Long.class, "SentenceId", true, "SentenceId");
        /**
         * Ordinals 1 to 22 are the text columns; each has a converter field of the same name plus
         * "Converter", used in both directions.
         */
        public final static Property SentenceStem = new Property(1, String.class, "SentenceStem", false, "SentenceStem");
        public final static Property SentenceStemZhuyin = new Property(2, String.class, "SentenceStemZhuyin", false, "SentenceStemZhuyin");
        public final static Property Options = new Property(3, String.class, "Options", false, "Options");
        public final static Property LevelName = new Property(4, String.class, "LevelName", false, "LevelName");
        public final static Property TRNChinese = new Property(5, String.class, "TRNChinese", false, "TRNChinese");
        public final static Property TRNJapanese = new Property(6, String.class, "TRNJapanese", false, "TRNJapanese");
        public final static Property TRNKorean = new Property(7, String.class, "TRNKorean", false, "TRNKorean");
        public final static Property TRNEnglish = new Property(8, String.class, "TRNEnglish", false, "TRNEnglish");
        public final static Property TRNSpanish = new Property(9, String.class, "TRNSpanish", false, "TRNSpanish");
        public final static Property TRNFrench = new Property(10, String.class, "TRNFrench", false, "TRNFrench");
        public final static Property TRNGerman = new Property(11, String.class, "TRNGerman", false, "TRNGerman");
        public final static Property TRNPortuguese = new Property(12, String.class, "TRNPortuguese", false, "TRNPortuguese");
        public final static Property TRNIndonesia = new Property(13, String.class, "TRNIndonesia", false, "TRNIndonesia");
        public final static Property TRNMalaysia = new Property(14, String.class, "TRNMalaysia", false, "TRNMalaysia");
        public final static Property TRNVietnam = new Property(15, String.class, "TRNVietnam", false, "TRNVietnam");
        public final static Property TRNThai = new Property(16, String.class, "TRNThai", false, "TRNThai");
        public final static Property TRNTChinese = new Property(17, String.class, "TRNTChinese", false, "TRNTChinese");
        public final static Property TRNRussia = new Property(18, String.class, "TRNRussia", false, "TRNRussia");
        public final static Property TRNItalian = new Property(19, String.class, "TRNItalian", false, "TRNItalian");
        public final static Property TRNArabic = new Property(20, String.class, "TRNArabic", false, "TRNArabic");
        public final static Property TRNPolish = new Property(21, String.class, "TRNPolish", false, "TRNPolish");
        public final static Property TRNTurkish = new Property(22, String.class, "TRNTurkish", false, "TRNTurkish");
        /**
         * The last three ordinals are Long columns that bypass converters. For example, WordIndex
         * has ordinal 23, so it is read at offset+23 and bound at index 24.
         */
        public final static Property WordIndex = new Property(23, Long.class, "WordIndex", false, "WordIndex");
        public final static Property Level = new Property(24, Long.class, "Level", false, "Level");
        public final static Property SubLevel = new Property(25, Long.class, "SubLevel", false, "SubLevel");
    }

    /**
     * Each text column has its own converter instance. The shown code calls a converter only for
     * non-null values, so a converter never receives null from this class, and a null field is
     * stored as SQL NULL.
     */
    public final TextConverter SentenceStemConverter = new TextConverter();
    public final TextConverter SentenceStemZhuyinConverter = new TextConverter();
    public final TextConverter OptionsConverter = new TextConverter();
    public final TextConverter LevelNameConverter = new TextConverter();
    public final TextConverter TRNChineseConverter = new TextConverter();
    public final TextConverter TRNJapaneseConverter = new TextConverter();
    public final TextConverter TRNKoreanConverter = new TextConverter();
    public final TextConverter TRNEnglishConverter = new TextConverter();
    public final TextConverter TRNSpanishConverter = new TextConverter();
    public final TextConverter TRNFrenchConverter = new TextConverter();
    public final TextConverter TRNGermanConverter = new TextConverter();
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
     * Builds the DAO from table and column configuration alone, without a DaoSession.
     */
    public GameAuxiliaryDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also passes the owning DaoSession to the base class, which the base class keeps alongside
     * the configuration.
     */
    public GameAuxiliaryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Fills an insert or update statement from one entity through greenDAO's DatabaseStatement
     * wrapper; the SQLiteStatement overload below must bind exactly the same slots in the same
     * way.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, GameAuxiliary entity) {
        // Statements can be reused across entities, and null fields are skipped rather than bound.
        // Clearing first resets every slot to NULL, so a value left from the previous entity
        // cannot leak into this row.
        stmt.clearBindings();
 
        // The key is bound only when set. When it is null, slot 1 stays NULL from the clear above,
        // and after an insert updateKeyAfterInsert writes the row id back into the entity.
        Long SentenceId = entity.getSentenceId();
        if (SentenceId != null) {
            stmt.bindLong(1, SentenceId);
        }
 
        String SentenceStem = entity.getSentenceStem();
        if (SentenceStem != null) {
            // The stored text is whatever SentenceStemConverter returns for the getter's value,
            // not necessarily the raw value; readEntity applies the matching
            // convertToEntityProperty on the way back.
            stmt.bindString(2, SentenceStemConverter.convertToDatabaseValue(SentenceStem));
        }
 
        String SentenceStemZhuyin = entity.getSentenceStemZhuyin();
        if (SentenceStemZhuyin != null) {
            stmt.bindString(3, SentenceStemZhuyinConverter.convertToDatabaseValue(SentenceStemZhuyin));
        }
 
        String Options = entity.getOptions();
        if (Options != null) {
            stmt.bindString(4, OptionsConverter.convertToDatabaseValue(Options));
        }
 
        String LevelName = entity.getLevelName();
        if (LevelName != null) {
            stmt.bindString(5, LevelNameConverter.convertToDatabaseValue(LevelName));
        }
 
        // The 18 TRN text columns use bind indexes 6 through 23, one above each ordinal; each
        // binding is guarded against null and converted like SentenceStem.
        String TRNChinese = entity.getTRNChinese();
        if (TRNChinese != null) {
            stmt.bindString(6, TRNChineseConverter.convertToDatabaseValue(TRNChinese));
        }
 
        String TRNJapanese = entity.getTRNJapanese();
        if (TRNJapanese != null) {
            stmt.bindString(7, TRNJapaneseConverter.convertToDatabaseValue(TRNJapanese));
        }
 
        String TRNKorean = entity.getTRNKorean();
        if (TRNKorean != null) {
            stmt.bindString(8, TRNKoreanConverter.convertToDatabaseValue(TRNKorean));
        }
 
        String TRNEnglish = entity.getTRNEnglish();
        if (TRNEnglish != null) {
            stmt.bindString(9, TRNEnglishConverter.convertToDatabaseValue(TRNEnglish));
        }
 
        String TRNSpanish = entity.getTRNSpanish();
        if (TRNSpanish != null) {
            stmt.bindString(10, TRNSpanishConverter.convertToDatabaseValue(TRNSpanish));
        }
 
        String TRNFrench = entity.getTRNFrench();
        if (TRNFrench != null) {
            stmt.bindString(11, TRNFrenchConverter.convertToDatabaseValue(TRNFrench));
        }
 
        String TRNGerman = entity.getTRNGerman();
        if (TRNGerman != null) {
            stmt.bindString(12, TRNGermanConverter.convertToDatabaseValue(TRNGerman));
        }
 
        String TRNPortuguese = entity.getTRNPortuguese();
        if (TRNPortuguese != null) {
            stmt.bindString(13, TRNPortugueseConverter.convertToDatabaseValue(TRNPortuguese));
        }
 
        String TRNIndonesia = entity.getTRNIndonesia();
        if (TRNIndonesia != null) {
            stmt.bindString(14, TRNIndonesiaConverter.convertToDatabaseValue(TRNIndonesia));
        }
 
        String TRNMalaysia = entity.getTRNMalaysia();
        if (TRNMalaysia != null) {
            stmt.bindString(15, TRNMalaysiaConverter.convertToDatabaseValue(TRNMalaysia));
        }
 
        String TRNVietnam = entity.getTRNVietnam();
        if (TRNVietnam != null) {
            stmt.bindString(16, TRNVietnamConverter.convertToDatabaseValue(TRNVietnam));
        }
 
        String TRNThai = entity.getTRNThai();
        if (TRNThai != null) {
            stmt.bindString(17, TRNThaiConverter.convertToDatabaseValue(TRNThai));
        }
 
        String TRNTChinese = entity.getTRNTChinese();
        if (TRNTChinese != null) {
            stmt.bindString(18, TRNTChineseConverter.convertToDatabaseValue(TRNTChinese));
        }
 
        String TRNRussia = entity.getTRNRussia();
        if (TRNRussia != null) {
            stmt.bindString(19, TRNRussiaConverter.convertToDatabaseValue(TRNRussia));
        }
 
        String TRNItalian = entity.getTRNItalian();
        if (TRNItalian != null) {
            stmt.bindString(20, TRNItalianConverter.convertToDatabaseValue(TRNItalian));
        }
 
        String TRNArabic = entity.getTRNArabic();
        if (TRNArabic != null) {
            stmt.bindString(21, TRNArabicConverter.convertToDatabaseValue(TRNArabic));
        }
 
        String TRNPolish = entity.getTRNPolish();
        if (TRNPolish != null) {
            stmt.bindString(22, TRNPolishConverter.convertToDatabaseValue(TRNPolish));
        }
 
        String TRNTurkish = entity.getTRNTurkish();
        if (TRNTurkish != null) {
            stmt.bindString(23, TRNTurkishConverter.convertToDatabaseValue(TRNTurkish));
        }
 
        // WordIndex, Level and SubLevel are bound as plain longs at indexes 24 to 26, with no
        // converter; null leaves the slot NULL.
        Long WordIndex = entity.getWordIndex();
        if (WordIndex != null) {
            stmt.bindLong(24, WordIndex);
        }
 
        Long Level = entity.getLevel();
        if (Level != null) {
            stmt.bindLong(25, Level);
        }
 
        Long SubLevel = entity.getSubLevel();
        if (SubLevel != null) {
            stmt.bindLong(26, SubLevel);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for a raw Android SQLiteStatement. The
     * two bodies are line-for-line copies, and changing one without the other would make the
     * stored row depend on which statement type is in use.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, GameAuxiliary entity) {
        // Clearing is needed here for the same reason as above: skipped null fields must not keep
        // the previous entity's bound values.
        stmt.clearBindings();
 
        Long SentenceId = entity.getSentenceId();
        if (SentenceId != null) {
            stmt.bindLong(1, SentenceId);
        }
 
        String SentenceStem = entity.getSentenceStem();
        if (SentenceStem != null) {
            stmt.bindString(2, SentenceStemConverter.convertToDatabaseValue(SentenceStem));
        }
 
        String SentenceStemZhuyin = entity.getSentenceStemZhuyin();
        if (SentenceStemZhuyin != null) {
            stmt.bindString(3, SentenceStemZhuyinConverter.convertToDatabaseValue(SentenceStemZhuyin));
        }
 
        String Options = entity.getOptions();
        if (Options != null) {
            stmt.bindString(4, OptionsConverter.convertToDatabaseValue(Options));
        }
 
        String LevelName = entity.getLevelName();
        if (LevelName != null) {
            stmt.bindString(5, LevelNameConverter.convertToDatabaseValue(LevelName));
        }
 
        String TRNChinese = entity.getTRNChinese();
        if (TRNChinese != null) {
            stmt.bindString(6, TRNChineseConverter.convertToDatabaseValue(TRNChinese));
        }
 
        String TRNJapanese = entity.getTRNJapanese();
        if (TRNJapanese != null) {
            stmt.bindString(7, TRNJapaneseConverter.convertToDatabaseValue(TRNJapanese));
        }
 
        String TRNKorean = entity.getTRNKorean();
        if (TRNKorean != null) {
            stmt.bindString(8, TRNKoreanConverter.convertToDatabaseValue(TRNKorean));
        }
 
        String TRNEnglish = entity.getTRNEnglish();
        if (TRNEnglish != null) {
            stmt.bindString(9, TRNEnglishConverter.convertToDatabaseValue(TRNEnglish));
        }
 
        String TRNSpanish = entity.getTRNSpanish();
        if (TRNSpanish != null) {
            stmt.bindString(10, TRNSpanishConverter.convertToDatabaseValue(TRNSpanish));
        }
 
        String TRNFrench = entity.getTRNFrench();
        if (TRNFrench != null) {
            stmt.bindString(11, TRNFrenchConverter.convertToDatabaseValue(TRNFrench));
        }
 
        String TRNGerman = entity.getTRNGerman();
        if (TRNGerman != null) {
            stmt.bindString(12, TRNGermanConverter.convertToDatabaseValue(TRNGerman));
        }
 
        String TRNPortuguese = entity.getTRNPortuguese();
        if (TRNPortuguese != null) {
            stmt.bindString(13, TRNPortugueseConverter.convertToDatabaseValue(TRNPortuguese));
        }
 
        String TRNIndonesia = entity.getTRNIndonesia();
        if (TRNIndonesia != null) {
            stmt.bindString(14, TRNIndonesiaConverter.convertToDatabaseValue(TRNIndonesia));
        }
 
        String TRNMalaysia = entity.getTRNMalaysia();
        if (TRNMalaysia != null) {
            stmt.bindString(15, TRNMalaysiaConverter.convertToDatabaseValue(TRNMalaysia));
        }
 
        String TRNVietnam = entity.getTRNVietnam();
        if (TRNVietnam != null) {
            stmt.bindString(16, TRNVietnamConverter.convertToDatabaseValue(TRNVietnam));
        }
 
        String TRNThai = entity.getTRNThai();
        if (TRNThai != null) {
            stmt.bindString(17, TRNThaiConverter.convertToDatabaseValue(TRNThai));
        }
 
        String TRNTChinese = entity.getTRNTChinese();
        if (TRNTChinese != null) {
            stmt.bindString(18, TRNTChineseConverter.convertToDatabaseValue(TRNTChinese));
        }
 
        String TRNRussia = entity.getTRNRussia();
        if (TRNRussia != null) {
            stmt.bindString(19, TRNRussiaConverter.convertToDatabaseValue(TRNRussia));
        }
 
        String TRNItalian = entity.getTRNItalian();
        if (TRNItalian != null) {
            stmt.bindString(20, TRNItalianConverter.convertToDatabaseValue(TRNItalian));
        }
 
        String TRNArabic = entity.getTRNArabic();
        if (TRNArabic != null) {
            stmt.bindString(21, TRNArabicConverter.convertToDatabaseValue(TRNArabic));
        }
 
        String TRNPolish = entity.getTRNPolish();
        if (TRNPolish != null) {
            stmt.bindString(22, TRNPolishConverter.convertToDatabaseValue(TRNPolish));
        }
 
        String TRNTurkish = entity.getTRNTurkish();
        if (TRNTurkish != null) {
            stmt.bindString(23, TRNTurkishConverter.convertToDatabaseValue(TRNTurkish));
        }
 
        Long WordIndex = entity.getWordIndex();
        if (WordIndex != null) {
            stmt.bindLong(24, WordIndex);
        }
 
        Long Level = entity.getLevel();
        if (Level != null) {
            stmt.bindLong(25, Level);
        }
 
        Long SubLevel = entity.getSubLevel();
        if (SubLevel != null) {
            stmt.bindLong(26, SubLevel);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, at the first position of this entity's columns in the row,
        // and returns null for SQL NULL instead of the 0 that getLong would give.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public Long getKey(GameAuxiliary entity) {
        // A null entity yields a null key rather than an exception; otherwise the result is
        // whatever SentenceId holds, which may itself be null before insert.
        if(entity != null) {
            return entity.getSentenceId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(GameAuxiliary entity) {
        // Unlike getKey, this dereferences the entity directly, so callers must pass a non-null
        // entity. It answers true only once SentenceId has been set by the caller or by
        // updateKeyAfterInsert.
        return entity.getSentenceId() != null;
    }

    /** @inheritdoc */
   @Override
    public final boolean isEntityUpdateable() {
        // Returning true tells the base class that loaded entities can be changed and refreshed in
        // place, which is what the three-argument readEntity supports.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public GameAuxiliary readEntity(Cursor cursor, int offset) {
        // Builds a new entity from consecutive columns starting at offset, so the same method
        // works when this table's columns follow other columns in a joined row. The constructor
        // arguments must follow the constructor's parameter order, which here matches the ordinals
        // 0 to 25. Each column is checked with isNull first, so SQL NULL becomes a Java null
        // rather than 0 or an empty string.
        GameAuxiliary entity = new GameAuxiliary( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // SentenceId
            cursor.isNull(offset + 1) ? null : SentenceStemConverter.convertToEntityProperty(cursor.getString(offset + 1)), // SentenceStem
            cursor.isNull(offset + 2) ? null : SentenceStemZhuyinConverter.convertToEntityProperty(cursor.getString(offset + 2)), // SentenceStemZhuyin
            cursor.isNull(offset + 3) ? null : OptionsConverter.convertToEntityProperty(cursor.getString(offset + 3)), // Options
            cursor.isNull(offset + 4) ? null : LevelNameConverter.convertToEntityProperty(cursor.getString(offset + 4)), // LevelName
            cursor.isNull(offset + 5) ? null : TRNChineseConverter.convertToEntityProperty(cursor.getString(offset + 5)), // TRNChinese
            cursor.isNull(offset + 6) ? null : TRNJapaneseConverter.convertToEntityProperty(cursor.getString(offset + 6)), // TRNJapanese
            cursor.isNull(offset + 7) ? null : TRNKoreanConverter.convertToEntityProperty(cursor.getString(offset + 7)), // TRNKorean
            cursor.isNull(offset + 8) ? null : TRNEnglishConverter.convertToEntityProperty(cursor.getString(offset + 8)), // TRNEnglish
            cursor.isNull(offset + 9) ? null : TRNSpanishConverter.convertToEntityProperty(cursor.getString(offset + 9)), // TRNSpanish
            cursor.isNull(offset + 10) ? null : TRNFrenchConverter.convertToEntityProperty(cursor.getString(offset + 10)), // TRNFrench
            cursor.isNull(offset + 11) ? null : TRNGermanConverter.convertToEntityProperty(cursor.getString(offset + 11)), // TRNGerman
            cursor.isNull(offset + 12) ? null : TRNPortugueseConverter.convertToEntityProperty(cursor.getString(offset + 12)), // TRNPortuguese
            cursor.isNull(offset + 13) ? null : TRNIndonesiaConverter.convertToEntityProperty(cursor.getString(offset + 13)), // TRNIndonesia
            cursor.isNull(offset + 14) ? null : TRNMalaysiaConverter.convertToEntityProperty(cursor.getString(offset + 14)), // TRNMalaysia
            cursor.isNull(offset + 15) ? null : TRNVietnamConverter.convertToEntityProperty(cursor.getString(offset + 15)), // TRNVietnam
            cursor.isNull(offset + 16) ? null : TRNThaiConverter.convertToEntityProperty(cursor.getString(offset + 16)), // TRNThai
            cursor.isNull(offset + 17) ? null : TRNTChineseConverter.convertToEntityProperty(cursor.getString(offset + 17)), // TRNTChinese
            cursor.isNull(offset + 18) ? null : TRNRussiaConverter.convertToEntityProperty(cursor.getString(offset + 18)), // TRNRussia
            cursor.isNull(offset + 19) ? null : TRNItalianConverter.convertToEntityProperty(cursor.getString(offset + 19)), // TRNItalian
            cursor.isNull(offset + 20) ? null : TRNArabicConverter.convertToEntityProperty(cursor.getString(offset + 20)), // TRNArabic
            cursor.isNull(offset + 21) ? null : TRNPolishConverter.convertToEntityProperty(cursor.getString(offset + 21)), // TRNPolish
            cursor.isNull(offset + 22) ? null : TRNTurkishConverter.convertToEntityProperty(cursor.getString(offset + 22)), // TRNTurkish
            cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23), // WordIndex
            cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24), // Level
            cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25) // SubLevel
        );
        // A fresh object is returned on every call; this method does no caching or identity lookup
        // of its own.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GameAuxiliary entity, int offset) {
        // Refreshes an existing entity in place from the row at offset. All 26 setters run, so a
        // NULL column overwrites any value the entity held with null rather than leaving the old
        // value.
        entity.setSentenceId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Text columns are converted with convertToEntityProperty only when non-null, mirroring
        // the null-guarded convertToDatabaseValue calls in bindValues.
        entity.setSentenceStem(cursor.isNull(offset + 1) ? null : SentenceStemConverter.convertToEntityProperty(cursor.getString(offset + 1)));
        entity.setSentenceStemZhuyin(cursor.isNull(offset + 2) ? null : SentenceStemZhuyinConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setOptions(cursor.isNull(offset + 3) ? null : OptionsConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setLevelName(cursor.isNull(offset + 4) ? null : LevelNameConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setTRNChinese(cursor.isNull(offset + 5) ? null : TRNChineseConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        entity.setTRNJapanese(cursor.isNull(offset + 6) ? null : TRNJapaneseConverter.convertToEntityProperty(cursor.getString(offset + 6)));
        entity.setTRNKorean(cursor.isNull(offset + 7) ? null : TRNKoreanConverter.convertToEntityProperty(cursor.getString(offset + 7)));
        entity.setTRNEnglish(cursor.isNull(offset + 8) ? null : TRNEnglishConverter.convertToEntityProperty(cursor.getString(offset + 8)));
        entity.setTRNSpanish(cursor.isNull(offset + 9) ? null : TRNSpanishConverter.convertToEntityProperty(cursor.getString(offset + 9)));
        entity.setTRNFrench(cursor.isNull(offset + 10) ? null : TRNFrenchConverter.convertToEntityProperty(cursor.getString(offset + 10)));
        entity.setTRNGerman(cursor.isNull(offset + 11) ? null : TRNGermanConverter.convertToEntityProperty(cursor.getString(offset + 11)));
        entity.setTRNPortuguese(cursor.isNull(offset + 12) ? null : TRNPortugueseConverter.convertToEntityProperty(cursor.getString(offset + 12)));
        entity.setTRNIndonesia(cursor.isNull(offset + 13) ? null : TRNIndonesiaConverter.convertToEntityProperty(cursor.getString(offset + 13)));
        entity.setTRNMalaysia(cursor.isNull(offset + 14) ? null : TRNMalaysiaConverter.convertToEntityProperty(cursor.getString(offset + 14)));
        entity.setTRNVietnam(cursor.isNull(offset + 15) ? null : TRNVietnamConverter.convertToEntityProperty(cursor.getString(offset + 15)));
        entity.setTRNThai(cursor.isNull(offset + 16) ? null : TRNThaiConverter.convertToEntityProperty(cursor.getString(offset + 16)));
        entity.setTRNTChinese(cursor.isNull(offset + 17) ? null : TRNTChineseConverter.convertToEntityProperty(cursor.getString(offset + 17)));
        entity.setTRNRussia(cursor.isNull(offset + 18) ? null : TRNRussiaConverter.convertToEntityProperty(cursor.getString(offset + 18)));
        entity.setTRNItalian(cursor.isNull(offset + 19) ? null : TRNItalianConverter.convertToEntityProperty(cursor.getString(offset + 19)));
        entity.setTRNArabic(cursor.isNull(offset + 20) ? null : TRNArabicConverter.convertToEntityProperty(cursor.getString(offset + 20)));
        entity.setTRNPolish(cursor.isNull(offset + 21) ? null : TRNPolishConverter.convertToEntityProperty(cursor.getString(offset + 21)));
        entity.setTRNTurkish(cursor.isNull(offset + 22) ? null : TRNTurkishConverter.convertToEntityProperty(cursor.getString(offset + 22)));
        // The three Long columns are read directly at offsets 23 to 25 with the same null check,
        // so a NULL Level becomes null rather than 0.
        entity.setWordIndex(cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23));
        entity.setLevel(cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24));
        entity.setSubLevel(cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(GameAuxiliary entity, long rowId) {
        // Copies the row id returned by the insert into SentenceId, so the in-memory entity
        // carries the same key the row was stored under. For example, an insert that returns row
        // id 42 leaves getSentenceId() returning 42 and hasKey returning true.
        entity.setSentenceId(rowId);
        // The row id is also returned as the key for the base class to use after the insert, for
        // instance to register the entity under that key.
        return rowId;
    }

}
