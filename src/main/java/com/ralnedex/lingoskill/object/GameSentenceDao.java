/*
 * Maps GameSentence objects to and from rows of the GameSentence table for greenDAO, which calls
 * these methods during queries, inserts and updates. Each row has 24 columns in a fixed order: the
 * Long Id key, the Long LevelIndex, and 22 text columns. Reads take each column by its position in
 * a Cursor, and writes bind each field to a statement parameter in the same order. Every text
 * column goes through its own TextConverter in both directions, so the Properties ordinals, cursor
 * offsets and bind indexes must stay in step.
 */
package com.ralnedex.lingoskill.object;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Only the key type Long and the GameSentence entity are fixed here; the generic superclass
 * supplies the load, insert, update, delete and query logic, and calls back into the overrides
 * below for each row.
 */
public class GameSentenceDao extends AbstractDao<GameSentence, Long> {
    /**
     * Table name the DAO works against; it must match the name of the table that holds these rows.
     */
    public static final String TABLENAME = "GameSentence";

    /**
     * Column metadata in positional order. Each Property takes, in turn, the ordinal, the Java
     * type, the entity property name, whether it is the primary key, and the column name. The
     * ordinal is the cursor offset used by readEntity, and ordinal plus one is the bind index used
     * by bindValues. Inserting a column in the middle means renumbering every later ordinal, read
     * and bind.
     */
    public static class Properties {
        /**
         * Id is the only property flagged as primary key (the fourth argument is true), so it is
         * the column getKey, readKey and updateKeyAfterInsert deal with.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "Id");
        public final static Property LevelIndex = new Property(1, Long.class, "LevelIndex", false, "LevelIndex");
        public final static Property Sentence = new Property(2, String.class, "Sentence", false, "Sentence");
        public final static Property SentenceZhuyin = new Property(3, String.class, "SentenceZhuyin", false, "SentenceZhuyin");
        public final static Property Interference = new Property(4, String.class, "Interference", false, "Interference");
        public final static Property InterferenceZhuyin = new Property(5, String.class, "InterferenceZhuyin", false, "InterferenceZhuyin");
        public final static Property TRNEnglish = new Property(6, String.class, "TRNEnglish", false, "TRNEnglish");
        public final static Property TRNChinese = new Property(7, String.class, "TRNChinese", false, "TRNChinese");
        public final static Property TRNSpanish = new Property(8, String.class, "TRNSpanish", false, "TRNSpanish");
        public final static Property TRNFrench = new Property(9, String.class, "TRNFrench", false, "TRNFrench");
        public final static Property TRNGerman = new Property(10, String.class, "TRNGerman", false, "TRNGerman");
        public final static Property TRNJapanese = new Property(11, String.class, "TRNJapanese", false, "TRNJapanese");
        public final static Property TRNKorean = new Property(12, String.class, "TRNKorean", false, "TRNKorean");
        public final static Property TRNPortuguese = new Property(13, String.class, "TRNPortuguese", false, "TRNPortuguese");
        public final static Property TRNIndonesia = new Property(14, String.class, "TRNIndonesia", false, "TRNIndonesia");
        public final static Property TRNMalaysia = new Property(15, String.class, "TRNMalaysia", false, "TRNMalaysia");
        public final static Property TRNVietnam = new Property(16, String.class, "TRNVietnam", false, "TRNVietnam");
        public final static Property TRNThai = new Property(17, String.class, "TRNThai", false, "TRNThai");
        public final static Property TRNTChinese = new Property(18, String.class, "TRNTChinese", false, "TRNTChinese");
        /**
         * From here to the end, the column name is given in upper case while the property name
         * keeps mixed case. SQL matches these column names against the table regardless of case.
         */
        public final static Property TRNRussia = new Property(19, String.class, "TRNRussia", false, "TRNRUSSIA");
        public final static Property TRNItalian = new Property(20, String.class, "TRNItalian", false, "TRNITALIAN");
        public final static Property TRNArabic = new Property(21, String.class, "TRNArabic", false, "TRNARABIC");
        public final static Property TRNPolish = new Property(22, String.class, "TRNPolish", false, "TRNPOLISH");
        public final static Property TRNTurkish = new Property(23, String.class, "TRNTurkish", false, "TRNTURKISH");
    }

    /**
     * One converter instance per text column, created when the DAO is built and shared by every
     * read and write on it. readEntity calls convertToEntityProperty, and bindValues calls
     * convertToDatabaseValue on the matching field. Each column is paired with its own converter
     * by name, so a new text column needs its own converter field here as well.
     */
    public final TextConverter SentenceConverter = new TextConverter();
    public final TextConverter SentenceZhuyinConverter = new TextConverter();
    public final TextConverter InterferenceConverter = new TextConverter();
    public final TextConverter InterferenceZhuyinConverter = new TextConverter();
    public final TextConverter TRNEnglishConverter = new TextConverter();
    public final TextConverter TRNChineseConverter = new TextConverter();
    public final TextConverter TRNSpanishConverter = new TextConverter();
    public final TextConverter TRNFrenchConverter = new TextConverter();
    public final TextConverter TRNGermanConverter = new TextConverter();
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
     * DaoConfig carries the table and column setup handed to the superclass; this form passes no
     * session.
     */
    public GameSentenceDao(DaoConfig db) {
        super(db);
    }

    /**
     * Passes a DaoSession along with the config so the superclass can tie this DAO to that
     * session.
     */
    public GameSentenceDao(DaoConfig db, DaoSession daoSession) {
        super(db, daoSession);
    }


    /**
     * Returns the entity's Id, or null when the entity itself is null rather than throwing.
     */
    @Override
    public Long getKey(GameSentence entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Reports whether the entity already has an Id. A null Id means the entity has not yet been
     * given a key. It expects a non-null entity, since it calls getId directly.
     */
    @Override
    public boolean hasKey(GameSentence entity) {
        return entity.getId() != null;
    }

    /**
     * Reads only the key column, which is the first of this entity's columns at the given offset.
     * SQL NULL becomes Java null rather than the 0 that getLong would give.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * After an insert, stores the row id the database reports back as the entity's Id and returns
     * it. From then on hasKey is true, and later updates or deletes can find the row.
     */
    @Override
    public final Long updateKeyAfterInsert(GameSentence entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }


    /**
     * Overwrites every field of an existing entity from one cursor row instead of creating a new
     * object. The offset is the cursor column where this entity's first column sits, so rows
     * holding other columns first can still be read. For example, with offset 3, Id comes from
     * column 3, LevelIndex from column 4, Sentence from column 5 and TRNTurkish from column 26.
     */
    @Override
    public void readEntity(Cursor cursor, GameSentence entity, int offset) {
        // Each field checks isNull before reading. A SQL NULL stays Java null and never reaches
        // getLong or a converter, so a NULL LevelIndex is null rather than 0.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLevelIndex(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        // Text columns are read with getString and then passed through that column's converter.
        // The converter sees only non-null strings on this path.
        entity.setSentence(cursor.isNull(offset + 2) ? null : SentenceConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setSentenceZhuyin(cursor.isNull(offset + 3) ? null : SentenceZhuyinConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setInterference(cursor.isNull(offset + 4) ? null : InterferenceConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setInterferenceZhuyin(cursor.isNull(offset + 5) ? null : InterferenceZhuyinConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        entity.setTRNEnglish(cursor.isNull(offset + 6) ? null : TRNEnglishConverter.convertToEntityProperty(cursor.getString(offset + 6)));
        entity.setTRNChinese(cursor.isNull(offset + 7) ? null : TRNChineseConverter.convertToEntityProperty(cursor.getString(offset + 7)));
        entity.setTRNSpanish(cursor.isNull(offset + 8) ? null : TRNSpanishConverter.convertToEntityProperty(cursor.getString(offset + 8)));
        entity.setTRNFrench(cursor.isNull(offset + 9) ? null : TRNFrenchConverter.convertToEntityProperty(cursor.getString(offset + 9)));
        entity.setTRNGerman(cursor.isNull(offset + 10) ? null : TRNGermanConverter.convertToEntityProperty(cursor.getString(offset + 10)));
        entity.setTRNJapanese(cursor.isNull(offset + 11) ? null : TRNJapaneseConverter.convertToEntityProperty(cursor.getString(offset + 11)));
        entity.setTRNKorean(cursor.isNull(offset + 12) ? null : TRNKoreanConverter.convertToEntityProperty(cursor.getString(offset + 12)));
        entity.setTRNPortuguese(cursor.isNull(offset + 13) ? null : TRNPortugueseConverter.convertToEntityProperty(cursor.getString(offset + 13)));
        entity.setTRNIndonesia(cursor.isNull(offset + 14) ? null : TRNIndonesiaConverter.convertToEntityProperty(cursor.getString(offset + 14)));
        entity.setTRNMalaysia(cursor.isNull(offset + 15) ? null : TRNMalaysiaConverter.convertToEntityProperty(cursor.getString(offset + 15)));
        entity.setTRNVietnam(cursor.isNull(offset + 16) ? null : TRNVietnamConverter.convertToEntityProperty(cursor.getString(offset + 16)));
        entity.setTRNThai(cursor.isNull(offset + 17) ? null : TRNThaiConverter.convertToEntityProperty(cursor.getString(offset + 17)));
        entity.setTRNTChinese(cursor.isNull(offset + 18) ? null : TRNTChineseConverter.convertToEntityProperty(cursor.getString(offset + 18)));
        entity.setTRNRussia(cursor.isNull(offset + 19) ? null : TRNRussiaConverter.convertToEntityProperty(cursor.getString(offset + 19)));
        entity.setTRNItalian(cursor.isNull(offset + 20) ? null : TRNItalianConverter.convertToEntityProperty(cursor.getString(offset + 20)));
        entity.setTRNArabic(cursor.isNull(offset + 21) ? null : TRNArabicConverter.convertToEntityProperty(cursor.getString(offset + 21)));
        entity.setTRNPolish(cursor.isNull(offset + 22) ? null : TRNPolishConverter.convertToEntityProperty(cursor.getString(offset + 22)));
        entity.setTRNTurkish(cursor.isNull(offset + 23) ? null : TRNTurkishConverter.convertToEntityProperty(cursor.getString(offset + 23)));
    }

    /**
     * Builds a new GameSentence from one row, using the same offsets and the same null and
     * converter handling as the method above.
     */
    @Override
    public GameSentence readEntity(Cursor cursor, int offset) {
        // The constructor arguments are positional, so their order must stay the same as the
        // constructor's parameters. The trailing comments name the field each argument fills, and
        // the argument's position matches its Properties ordinal.
        GameSentence entity = new GameSentence(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // LevelIndex
            cursor.isNull(offset + 2) ? null : SentenceConverter.convertToEntityProperty(cursor.getString(offset + 2)), // Sentence
            cursor.isNull(offset + 3) ? null : SentenceZhuyinConverter.convertToEntityProperty(cursor.getString(offset + 3)), // SentenceZhuyin
            cursor.isNull(offset + 4) ? null : InterferenceConverter.convertToEntityProperty(cursor.getString(offset + 4)), // Interference
            cursor.isNull(offset + 5) ? null : InterferenceZhuyinConverter.convertToEntityProperty(cursor.getString(offset + 5)), // InterferenceZhuyin
            cursor.isNull(offset + 6) ? null : TRNEnglishConverter.convertToEntityProperty(cursor.getString(offset + 6)), // TRNEnglish
            cursor.isNull(offset + 7) ? null : TRNChineseConverter.convertToEntityProperty(cursor.getString(offset + 7)), // TRNChinese
            cursor.isNull(offset + 8) ? null : TRNSpanishConverter.convertToEntityProperty(cursor.getString(offset + 8)), // TRNSpanish
            cursor.isNull(offset + 9) ? null : TRNFrenchConverter.convertToEntityProperty(cursor.getString(offset + 9)), // TRNFrench
            cursor.isNull(offset + 10) ? null : TRNGermanConverter.convertToEntityProperty(cursor.getString(offset + 10)), // TRNGerman
            cursor.isNull(offset + 11) ? null : TRNJapaneseConverter.convertToEntityProperty(cursor.getString(offset + 11)), // TRNJapanese
            cursor.isNull(offset + 12) ? null : TRNKoreanConverter.convertToEntityProperty(cursor.getString(offset + 12)), // TRNKorean
            cursor.isNull(offset + 13) ? null : TRNPortugueseConverter.convertToEntityProperty(cursor.getString(offset + 13)), // TRNPortuguese
            cursor.isNull(offset + 14) ? null : TRNIndonesiaConverter.convertToEntityProperty(cursor.getString(offset + 14)), // TRNIndonesia
            cursor.isNull(offset + 15) ? null : TRNMalaysiaConverter.convertToEntityProperty(cursor.getString(offset + 15)), // TRNMalaysia
            cursor.isNull(offset + 16) ? null : TRNVietnamConverter.convertToEntityProperty(cursor.getString(offset + 16)), // TRNVietnam
            cursor.isNull(offset + 17) ? null : TRNThaiConverter.convertToEntityProperty(cursor.getString(offset + 17)), // TRNThai
            cursor.isNull(offset + 18) ? null : TRNTChineseConverter.convertToEntityProperty(cursor.getString(offset + 18)), // TRNTChinese
            cursor.isNull(offset + 19) ? null : TRNRussiaConverter.convertToEntityProperty(cursor.getString(offset + 19)), // TRNRussia
            cursor.isNull(offset + 20) ? null : TRNItalianConverter.convertToEntityProperty(cursor.getString(offset + 20)), // TRNItalian
            cursor.isNull(offset + 21) ? null : TRNArabicConverter.convertToEntityProperty(cursor.getString(offset + 21)), // TRNArabic
            cursor.isNull(offset + 22) ? null : TRNPolishConverter.convertToEntityProperty(cursor.getString(offset + 22)), // TRNPolish
            cursor.isNull(offset + 23) ? null : TRNTurkishConverter.convertToEntityProperty(cursor.getString(offset + 23)) // TRNTurkish
        );
        // Returns the newly built entity; nothing is cached or registered here.
        return entity;
    }

    /**
     * Fills a prepared Android SQLiteStatement from the entity for an insert or update. Parameter
     * indexes are one-based, so each is the Properties ordinal plus one. For example, Id with
     * ordinal 0 binds at 1, and TRNTurkish with ordinal 23 binds at 24.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, GameSentence entity) {
        // Clearing first resets every parameter to NULL. This matters because the same statement
        // can be reused across entities. A field that is null here is simply not bound, and
        // without the clear it would keep the previous entity's value.
        stmt.clearBindings();
        
        // A null Id is left unbound, so parameter 1 stays NULL; a set Id is bound as a long.
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id.longValue());
        }
         
        // LevelIndex follows the same rule: bound at 2 when set, left NULL otherwise.
        Long LevelIndex = entity.getLevelIndex();
        if (LevelIndex != null) {
            stmt.bindLong(2, LevelIndex.longValue());
        }
         
        // Text fields are converted with convertToDatabaseValue before binding. A null field skips
        // both the converter and the bind, so the converter is never given null on this path
        // either.
        String Sentence = entity.getSentence();
        if (Sentence != null) {
            stmt.bindString(3, SentenceConverter.convertToDatabaseValue(Sentence));
        }
         
        String SentenceZhuyin = entity.getSentenceZhuyin();
        if (SentenceZhuyin != null) {
            stmt.bindString(4, SentenceZhuyinConverter.convertToDatabaseValue(SentenceZhuyin));
        }
         
        String Interference = entity.getInterference();
        if (Interference != null) {
            stmt.bindString(5, InterferenceConverter.convertToDatabaseValue(Interference));
        }
         
        String InterferenceZhuyin = entity.getInterferenceZhuyin();
        if (InterferenceZhuyin != null) {
            stmt.bindString(6, InterferenceZhuyinConverter.convertToDatabaseValue(InterferenceZhuyin));
        }
         
        String TRNEnglish = entity.getTRNEnglish();
        if (TRNEnglish != null) {
            stmt.bindString(7, TRNEnglishConverter.convertToDatabaseValue(TRNEnglish));
        }
         
        String TRNChinese = entity.getTRNChinese();
        if (TRNChinese != null) {
            stmt.bindString(8, TRNChineseConverter.convertToDatabaseValue(TRNChinese));
        }
         
        String TRNSpanish = entity.getTRNSpanish();
        if (TRNSpanish != null) {
            stmt.bindString(9, TRNSpanishConverter.convertToDatabaseValue(TRNSpanish));
        }
         
        String TRNFrench = entity.getTRNFrench();
        if (TRNFrench != null) {
            stmt.bindString(10, TRNFrenchConverter.convertToDatabaseValue(TRNFrench));
        }
         
        String TRNGerman = entity.getTRNGerman();
        if (TRNGerman != null) {
            stmt.bindString(11, TRNGermanConverter.convertToDatabaseValue(TRNGerman));
        }
         
        String TRNJapanese = entity.getTRNJapanese();
        if (TRNJapanese != null) {
            stmt.bindString(12, TRNJapaneseConverter.convertToDatabaseValue(TRNJapanese));
        }
         
        String TRNKorean = entity.getTRNKorean();
        if (TRNKorean != null) {
            stmt.bindString(13, TRNKoreanConverter.convertToDatabaseValue(TRNKorean));
        }
         
        String TRNPortuguese = entity.getTRNPortuguese();
        if (TRNPortuguese != null) {
            stmt.bindString(14, TRNPortugueseConverter.convertToDatabaseValue(TRNPortuguese));
        }
         
        String TRNIndonesia = entity.getTRNIndonesia();
        if (TRNIndonesia != null) {
            stmt.bindString(15, TRNIndonesiaConverter.convertToDatabaseValue(TRNIndonesia));
        }
         
        String TRNMalaysia = entity.getTRNMalaysia();
        if (TRNMalaysia != null) {
            stmt.bindString(16, TRNMalaysiaConverter.convertToDatabaseValue(TRNMalaysia));
        }
         
        String TRNVietnam = entity.getTRNVietnam();
        if (TRNVietnam != null) {
            stmt.bindString(17, TRNVietnamConverter.convertToDatabaseValue(TRNVietnam));
        }
         
        String TRNThai = entity.getTRNThai();
        if (TRNThai != null) {
            stmt.bindString(18, TRNThaiConverter.convertToDatabaseValue(TRNThai));
        }
         
        String TRNTChinese = entity.getTRNTChinese();
        if (TRNTChinese != null) {
            stmt.bindString(19, TRNTChineseConverter.convertToDatabaseValue(TRNTChinese));
        }
         
        String TRNRussia = entity.getTRNRussia();
        if (TRNRussia != null) {
            stmt.bindString(20, TRNRussiaConverter.convertToDatabaseValue(TRNRussia));
        }
         
        String TRNItalian = entity.getTRNItalian();
        if (TRNItalian != null) {
            stmt.bindString(21, TRNItalianConverter.convertToDatabaseValue(TRNItalian));
        }
         
        String TRNArabic = entity.getTRNArabic();
        if (TRNArabic != null) {
            stmt.bindString(22, TRNArabicConverter.convertToDatabaseValue(TRNArabic));
        }
         
        String TRNPolish = entity.getTRNPolish();
        if (TRNPolish != null) {
            stmt.bindString(23, TRNPolishConverter.convertToDatabaseValue(TRNPolish));
        }
         
        // TRNTurkish is the last column, at index 24. It matches Properties ordinal 23 and cursor
        // offset 23 in both readEntity methods.
        String TRNTurkish = entity.getTRNTurkish();
        if (TRNTurkish != null) {
            stmt.bindString(24, TRNTurkishConverter.convertToDatabaseValue(TRNTurkish));
        }
    }

    /**
     * Same binding as the SQLiteStatement version, but through greenDAO's DatabaseStatement
     * interface, with the same indexes, null skips and converters. The two bodies are kept in step
     * by hand, so any change to columns or converters must be made in both.
     */
    @Override
    public final void bindValues(DatabaseStatement sql, GameSentence entity) {
        // Clears previous bindings for the same reason as in the other bindValues: fields left
        // null must come out as NULL, not as a previous entity's value.
        sql.clearBindings();
        
        Long Id = entity.getId();
        if (Id != null) {
            sql.bindLong(1, Id.longValue());
        }
         
        Long LevelIndex = entity.getLevelIndex();
        if (LevelIndex != null) {
            sql.bindLong(2, LevelIndex.longValue());
        }
         
        String Sentence = entity.getSentence();
        if (Sentence != null) {
            sql.bindString(3, SentenceConverter.convertToDatabaseValue(Sentence));
        }
         
        // SentenceZhuyin binds at 4, matching its ordinal of 3. Every later text column keeps this
        // ordinal plus one spacing.
        String SentenceZhuyin = entity.getSentenceZhuyin();
        if (SentenceZhuyin != null) {
            sql.bindString(4, SentenceZhuyinConverter.convertToDatabaseValue(SentenceZhuyin));
        }
         
        String Interference = entity.getInterference();
        if (Interference != null) {
            sql.bindString(5, InterferenceConverter.convertToDatabaseValue(Interference));
        }
         
        String InterferenceZhuyin = entity.getInterferenceZhuyin();
        if (InterferenceZhuyin != null) {
            sql.bindString(6, InterferenceZhuyinConverter.convertToDatabaseValue(InterferenceZhuyin));
        }
         
        String TRNEnglish = entity.getTRNEnglish();
        if (TRNEnglish != null) {
            sql.bindString(7, TRNEnglishConverter.convertToDatabaseValue(TRNEnglish));
        }
         
        String TRNChinese = entity.getTRNChinese();
        if (TRNChinese != null) {
            sql.bindString(8, TRNChineseConverter.convertToDatabaseValue(TRNChinese));
        }
         
        String TRNSpanish = entity.getTRNSpanish();
        if (TRNSpanish != null) {
            sql.bindString(9, TRNSpanishConverter.convertToDatabaseValue(TRNSpanish));
        }
         
        String TRNFrench = entity.getTRNFrench();
        if (TRNFrench != null) {
            sql.bindString(10, TRNFrenchConverter.convertToDatabaseValue(TRNFrench));
        }
         
        String TRNGerman = entity.getTRNGerman();
        if (TRNGerman != null) {
            sql.bindString(11, TRNGermanConverter.convertToDatabaseValue(TRNGerman));
        }
         
        String TRNJapanese = entity.getTRNJapanese();
        if (TRNJapanese != null) {
            sql.bindString(12, TRNJapaneseConverter.convertToDatabaseValue(TRNJapanese));
        }
         
        String TRNKorean = entity.getTRNKorean();
        if (TRNKorean != null) {
            sql.bindString(13, TRNKoreanConverter.convertToDatabaseValue(TRNKorean));
        }
         
        String TRNPortuguese = entity.getTRNPortuguese();
        if (TRNPortuguese != null) {
            sql.bindString(14, TRNPortugueseConverter.convertToDatabaseValue(TRNPortuguese));
        }
         
        String TRNIndonesia = entity.getTRNIndonesia();
        if (TRNIndonesia != null) {
            sql.bindString(15, TRNIndonesiaConverter.convertToDatabaseValue(TRNIndonesia));
        }
         
        String TRNMalaysia = entity.getTRNMalaysia();
        if (TRNMalaysia != null) {
            sql.bindString(16, TRNMalaysiaConverter.convertToDatabaseValue(TRNMalaysia));
        }
         
        String TRNVietnam = entity.getTRNVietnam();
        if (TRNVietnam != null) {
            sql.bindString(17, TRNVietnamConverter.convertToDatabaseValue(TRNVietnam));
        }
         
        String TRNThai = entity.getTRNThai();
        if (TRNThai != null) {
            sql.bindString(18, TRNThaiConverter.convertToDatabaseValue(TRNThai));
        }
         
        String TRNTChinese = entity.getTRNTChinese();
        if (TRNTChinese != null) {
            sql.bindString(19, TRNTChineseConverter.convertToDatabaseValue(TRNTChinese));
        }
         
        String TRNRussia = entity.getTRNRussia();
        if (TRNRussia != null) {
            sql.bindString(20, TRNRussiaConverter.convertToDatabaseValue(TRNRussia));
        }
         
        String TRNItalian = entity.getTRNItalian();
        if (TRNItalian != null) {
            sql.bindString(21, TRNItalianConverter.convertToDatabaseValue(TRNItalian));
        }
         
        String TRNArabic = entity.getTRNArabic();
        if (TRNArabic != null) {
            sql.bindString(22, TRNArabicConverter.convertToDatabaseValue(TRNArabic));
        }
         
        String TRNPolish = entity.getTRNPolish();
        if (TRNPolish != null) {
            sql.bindString(23, TRNPolishConverter.convertToDatabaseValue(TRNPolish));
        }
         
        // TRNTurkish again binds at 24, so both binding methods stop at the same final parameter.
        String TRNTurkish = entity.getTRNTurkish();
        if (TRNTurkish != null) {
            sql.bindString(24, TRNTurkishConverter.convertToDatabaseValue(TRNTurkish));
        }
    }

    /**
     * Returns true, so the superclass lets existing GameSentence rows be updated through this DAO.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
