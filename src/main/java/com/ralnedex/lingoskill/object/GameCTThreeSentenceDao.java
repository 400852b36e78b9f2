/*
 * Maps GameCTThreeSentence entities to and from rows of the GameCTThreeSentence table through
 * greenDAO's AbstractDao. The nested Properties class fixes each field's ordinal and column name.
 * That ordinal is the zero-based cursor offset read by both readEntity methods, and the ordinal
 * plus one is the one-based parameter index written by the two bindValues overloads, so all four
 * must keep the same column order. Every String field goes through its own TextConverter on the
 * way in and out, while the four Long fields are bound and read directly. greenDAO calls getKey,
 * hasKey, readKey and updateKeyAfterInsert to follow the sentenceId key through inserts, updates
 * and lookups.
 */
package com.ralnedex.lingoskill.object;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The Long key type matches the sentenceId field, which is the only property flagged as primary
 * key.
 */
public class GameCTThreeSentenceDao extends AbstractDao<GameCTThreeSentence, Long> {

    /**
     * DaoConfig reads this constant and the Properties fields by reflection, so their names must
     * not change.
     */
    public static final String TABLENAME = "GameCTThreeSentence";

    /**
     * Properties of entity GameCTThreeSentence.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, field name, primary-key flag and column name.
         * Ordinal 0 means sentenceId is read at cursor offset + 0 and bound at parameter 1. It is
         * the only entry flagged as primary key, and it is stored in the column _id rather than a
         * column named after the field.
         */
        public final static Property SentenceId = new Property(0, Long.class, "sentenceId", true, "_id");
        /**
         * Ordinals 1 to 3 are Long columns. When the column holds SQL NULL, readEntity turns it
         * into a null Long rather than 0.
         */
        public final static Property LevelIndex = new Property(1, Long.class, "levelIndex", false, "LEVEL_INDEX");
        public final static Property SentenceIndex = new Property(2, Long.class, "sentenceIndex", false, "SENTENCE_INDEX");
        public final static Property QuestionIndex = new Property(3, Long.class, "questionIndex", false, "QUESTION_INDEX");
        /**
         * From ordinal 4 on, every column is a String that passes through the matching converter
         * field. For example, Gender has ordinal 4, is bound at parameter 5 and is read at offset
         * + 4.
         */
        public final static Property Gender = new Property(4, String.class, "gender", false, "GENDER");
        public final static Property Sentence = new Property(5, String.class, "sentence", false, "SENTENCE");
        public final static Property SentZhuyin = new Property(6, String.class, "sentZhuyin", false, "SENT_ZHUYIN");
        public final static Property SentLuoma = new Property(7, String.class, "sentLuoma", false, "SENT_LUOMA");
        /**
         * The column name differs from the field name: tRNChinese is stored in T_RNCHINESE. Raw
         * SQL must use the column string given here, while query builders can take the Property
         * constant itself.
         */
        public final static Property TRNChinese = new Property(8, String.class, "tRNChinese", false, "T_RNCHINESE");
        public final static Property TRNJapanese = new Property(9, String.class, "tRNJapanese", false, "T_RNJAPANESE");
        public final static Property TRNKorean = new Property(10, String.class, "tRNKorean", false, "T_RNKOREAN");
        public final static Property TRNEnglish = new Property(11, String.class, "tRNEnglish", false, "T_RNENGLISH");
        public final static Property TRNSpanish = new Property(12, String.class, "tRNSpanish", false, "T_RNSPANISH");
        public final static Property TRNFrench = new Property(13, String.class, "tRNFrench", false, "T_RNFRENCH");
        public final static Property TRNGerman = new Property(14, String.class, "tRNGerman", false, "T_RNGERMAN");
        public final static Property TRNPortuguese = new Property(15, String.class, "tRNPortuguese", false, "T_RNPORTUGUESE");
        public final static Property TRNIndonesia = new Property(16, String.class, "tRNIndonesia", false, "T_RNINDONESIA");
        public final static Property TRNMalaysia = new Property(17, String.class, "tRNMalaysia", false, "T_RNMALAYSIA");
        public final static Property TRNVietnam = new Property(18, String.class, "tRNVietnam", false, "T_RNVIETNAM");
        public final static Property TRNThai = new Property(19, String.class, "tRNThai", false, "T_RNTHAI");
        public final static Property TRNTChinese = new Property(20, String.class, "tRNTChinese", false, "T_RNTCHINESE");
        public final static Property TRNRussia = new Property(21, String.class, "tRNRussia", false, "T_RNRUSSIA");
        public final static Property TRNItalian = new Property(22, String.class, "tRNItalian", false, "T_RNITALIAN");
        public final static Property TRNArabic = new Property(23, String.class, "tRNArabic", false, "T_RNARABIC");
        public final static Property TRNPolish = new Property(24, String.class, "tRNPolish", false, "T_RNPOLISH");
        /**
         * TRNTurkish has the last ordinal, 25, so one entity spans 26 columns and the bind indices
         * run up to 26.
         */
        public final static Property TRNTurkish = new Property(25, String.class, "tRNTurkish", false, "T_RNTURKISH");
    }

    /**
     * There is one converter per String column. bindValues and both readEntity methods use the
     * same instance for a given column, so a value is converted on write and on read by one
     * object. The fields are public and final, so other code can reach them but cannot replace
     * them.
     */
    public final TextConverter genderConverter = new TextConverter();
    public final TextConverter sentenceConverter = new TextConverter();
    public final TextConverter sentZhuyinConverter = new TextConverter();
    public final TextConverter sentLuomaConverter = new TextConverter();
    public final TextConverter tRNChineseConverter = new TextConverter();
    public final TextConverter tRNJapaneseConverter = new TextConverter();
    public final TextConverter tRNKoreanConverter = new TextConverter();
    public final TextConverter tRNEnglishConverter = new TextConverter();
    public final TextConverter tRNSpanishConverter = new TextConverter();
    public final TextConverter tRNFrenchConverter = new TextConverter();
    public final TextConverter tRNGermanConverter = new TextConverter();
    public final TextConverter tRNPortugueseConverter = new TextConverter();
    public final TextConverter tRNIndonesiaConverter = new TextConverter();
    public final TextConverter tRNMalaysiaConverter = new TextConverter();
    public final TextConverter tRNVietnamConverter = new TextConverter();
    public final TextConverter tRNThaiConverter = new TextConverter();
    public final TextConverter tRNTChineseConverter = new TextConverter();
    public final TextConverter tRNRussiaConverter = new TextConverter();
    public final TextConverter tRNItalianConverter = new TextConverter();
    public final TextConverter tRNArabicConverter = new TextConverter();
    public final TextConverter tRNPolishConverter = new TextConverter();
    /**
     * The converters follow the String properties in order, from gender at ordinal 4 to tRNTurkish
     * at ordinal 25, which makes 22 converters in all.
     */
    public final TextConverter tRNTurkishConverter = new TextConverter();

    /**
     * Passes only the config to AbstractDao, so no DaoSession is attached to this DAO.
     */
    public GameCTThreeSentenceDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passes the session on to AbstractDao together with the config.
     */
    public GameCTThreeSentenceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Returns the sentenceId of a non-null entity and null for a null entity, so callers may pass
     * null here without an exception. An entity whose sentenceId was never set also yields null.
     */
    @Override
    public Long getKey(GameCTThreeSentence entity) {
        if (entity != null) {
            return entity.getSentenceId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences the entity at once, so it needs a non-null argument. A
     * false result means sentenceId is null, which greenDAO's save path treats as a new row to
     * insert rather than an update.
     */
    @Override
    public boolean hasKey(GameCTThreeSentence entity) {
        return entity.getSentenceId() != null;
    }

    /**
     * Reads only the key column at offset + 0. A NULL there gives a null Long, not 0, so a missing
     * key is not mistaken for id 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Binds the 26 fields of the entity to parameters 1 through 26 in Property order, for
     * statements run through greenDAO's DatabaseStatement wrapper. It must stay in step with the
     * SQLiteStatement overload below, which binds the same values to the same indices.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, GameCTThreeSentence s) {
        // Clears every earlier binding first. Null fields are skipped below, so without this reset
        // a reused statement would keep the previous entity's value in that slot instead of
        // leaving it NULL.
        stmt.clearBindings();

        // Parameter indices are one-based while Property ordinals are zero-based, so each index is
        // the ordinal plus one: sentenceId, at ordinal 0, goes to parameter 1. When the value is
        // null nothing is bound, and the parameter stays NULL after the reset above.
        Long sentenceId = s.getSentenceId();
        if (sentenceId != null) {
            stmt.bindLong(1, sentenceId);
        }

        // levelIndex, sentenceIndex and questionIndex follow at parameters 2 to 4 and are bound as
        // plain longs, with no converter.
        Long levelIndex = s.getLevelIndex();
        if (levelIndex != null) {
            stmt.bindLong(2, levelIndex);
        }

        Long sentenceIndex = s.getSentenceIndex();
        if (sentenceIndex != null) {
            stmt.bindLong(3, sentenceIndex);
        }

        Long questionIndex = s.getQuestionIndex();
        if (questionIndex != null) {
            stmt.bindLong(4, questionIndex);
        }

        // String fields are stored in converted form: the result of the converter's
        // convertToDatabaseValue is bound, not the raw string. readEntity reverses this with
        // convertToEntityProperty on the same converter.
        String gender = s.getGender();
        if (gender != null) {
            stmt.bindString(5, genderConverter.convertToDatabaseValue(gender));
        }

        String sentence = s.getSentence();
        if (sentence != null) {
            stmt.bindString(6, sentenceConverter.convertToDatabaseValue(sentence));
        }

        String sentZhuyin = s.getSentZhuyin();
        if (sentZhuyin != null) {
            stmt.bindString(7, sentZhuyinConverter.convertToDatabaseValue(sentZhuyin));
        }

        String sentLuoma = s.getSentLuoma();
        if (sentLuoma != null) {
            stmt.bindString(8, sentLuomaConverter.convertToDatabaseValue(sentLuoma));
        }

        // The tRN fields continue the same pattern, one converter each, from parameter 9 up to
        // parameter 26.
        String tRNChinese = s.getTRNChinese();
        if (tRNChinese != null) {
            stmt.bindString(9, tRNChineseConverter.convertToDatabaseValue(tRNChinese));
        }

        String tRNJapanese = s.getTRNJapanese();
        if (tRNJapanese != null) {
            stmt.bindString(10, tRNJapaneseConverter.convertToDatabaseValue(tRNJapanese));
        }

        String tRNKorean = s.getTRNKorean();
        if (tRNKorean != null) {
            stmt.bindString(11, tRNKoreanConverter.convertToDatabaseValue(tRNKorean));
        }

        String tRNEnglish = s.getTRNEnglish();
        if (tRNEnglish != null) {
            stmt.bindString(12, tRNEnglishConverter.convertToDatabaseValue(tRNEnglish));
        }

        String tRNSpanish = s.getTRNSpanish();
        if (tRNSpanish != null) {
            stmt.bindString(13, tRNSpanishConverter.convertToDatabaseValue(tRNSpanish));
        }

        String tRNFrench = s.getTRNFrench();
        if (tRNFrench != null) {
            stmt.bindString(14, tRNFrenchConverter.convertToDatabaseValue(tRNFrench));
        }

        String tRNGerman = s.getTRNGerman();
        if (tRNGerman != null) {
            stmt.bindString(15, tRNGermanConverter.convertToDatabaseValue(tRNGerman));
        }

        String tRNPortuguese = s.getTRNPortuguese();
        if (tRNPortuguese != null) {
            stmt.bindString(16, tRNPortugueseConverter.convertToDatabaseValue(tRNPortuguese));
        }

        String tRNIndonesia = s.getTRNIndonesia();
        if (tRNIndonesia != null) {
            stmt.bindString(17, tRNIndonesiaConverter.convertToDatabaseValue(tRNIndonesia));
        }

        String tRNMalaysia = s.getTRNMalaysia();
        if (tRNMalaysia != null) {
            stmt.bindString(18, tRNMalaysiaConverter.convertToDatabaseValue(tRNMalaysia));
        }

        String tRNVietnam = s.getTRNVietnam();
        if (tRNVietnam != null) {
            stmt.bindString(19, tRNVietnamConverter.convertToDatabaseValue(tRNVietnam));
        }

        String tRNThai = s.getTRNThai();
        if (tRNThai != null) {
            stmt.bindString(20, tRNThaiConverter.convertToDatabaseValue(tRNThai));
        }

        String tRNTChinese = s.getTRNTChinese();
        if (tRNTChinese != null) {
            stmt.bindString(21, tRNTChineseConverter.convertToDatabaseValue(tRNTChinese));
        }

        String tRNRussia = s.getTRNRussia();
        if (tRNRussia != null) {
            stmt.bindString(22, tRNRussiaConverter.convertToDatabaseValue(tRNRussia));
        }

        String tRNItalian = s.getTRNItalian();
        if (tRNItalian != null) {
            stmt.bindString(23, tRNItalianConverter.convertToDatabaseValue(tRNItalian));
        }

        String tRNArabic = s.getTRNArabic();
        if (tRNArabic != null) {
            stmt.bindString(24, tRNArabicConverter.convertToDatabaseValue(tRNArabic));
        }

        String tRNPolish = s.getTRNPolish();
        if (tRNPolish != null) {
            stmt.bindString(25, tRNPolishConverter.convertToDatabaseValue(tRNPolish));
        }

        // This is the last field: ordinal 25 on the read side and parameter 26 here. A new column
        // would need a binding after this one at index 27 in both overloads, plus a matching read
        // at offset + 26.
        String tRNTurkish = s.getTRNTurkish();
        if (tRNTurkish != null) {
            stmt.bindString(26, tRNTurkishConverter.convertToDatabaseValue(tRNTurkish));
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, written directly against Android's
     * SQLiteStatement. Any change to columns, order or conversion has to be made in both
     * overloads.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, GameCTThreeSentence s) {
        // The reset is needed here for the same reason as above: skipped null fields must end up
        // NULL, not carry a leftover value from the last execution.
        stmt.clearBindings();

        Long sentenceId = s.getSentenceId();
        if (sentenceId != null) {
            stmt.bindLong(1, sentenceId);
        }

        Long levelIndex = s.getLevelIndex();
        if (levelIndex != null) {
            stmt.bindLong(2, levelIndex);
        }

        Long sentenceIndex = s.getSentenceIndex();
        if (sentenceIndex != null) {
            stmt.bindLong(3, sentenceIndex);
        }

        Long questionIndex = s.getQuestionIndex();
        if (questionIndex != null) {
            stmt.bindLong(4, questionIndex);
        }

        String gender = s.getGender();
        if (gender != null) {
            stmt.bindString(5, genderConverter.convertToDatabaseValue(gender));
        }

        String sentence = s.getSentence();
        if (sentence != null) {
            stmt.bindString(6, sentenceConverter.convertToDatabaseValue(sentence));
        }

        String sentZhuyin = s.getSentZhuyin();
        if (sentZhuyin != null) {
            stmt.bindString(7, sentZhuyinConverter.convertToDatabaseValue(sentZhuyin));
        }

        String sentLuoma = s.getSentLuoma();
        if (sentLuoma != null) {
            stmt.bindString(8, sentLuomaConverter.convertToDatabaseValue(sentLuoma));
        }

        String tRNChinese = s.getTRNChinese();
        if (tRNChinese != null) {
            stmt.bindString(9, tRNChineseConverter.convertToDatabaseValue(tRNChinese));
        }

        String tRNJapanese = s.getTRNJapanese();
        if (tRNJapanese != null) {
            stmt.bindString(10, tRNJapaneseConverter.convertToDatabaseValue(tRNJapanese));
        }

        String tRNKorean = s.getTRNKorean();
        if (tRNKorean != null) {
            stmt.bindString(11, tRNKoreanConverter.convertToDatabaseValue(tRNKorean));
        }

        String tRNEnglish = s.getTRNEnglish();
        if (tRNEnglish != null) {
            stmt.bindString(12, tRNEnglishConverter.convertToDatabaseValue(tRNEnglish));
        }

        String tRNSpanish = s.getTRNSpanish();
        if (tRNSpanish != null) {
            stmt.bindString(13, tRNSpanishConverter.convertToDatabaseValue(tRNSpanish));
        }

        String tRNFrench = s.getTRNFrench();
        if (tRNFrench != null) {
            stmt.bindString(14, tRNFrenchConverter.convertToDatabaseValue(tRNFrench));
        }

        String tRNGerman = s.getTRNGerman();
        if (tRNGerman != null) {
            stmt.bindString(15, tRNGermanConverter.convertToDatabaseValue(tRNGerman));
        }

        String tRNPortuguese = s.getTRNPortuguese();
        if (tRNPortuguese != null) {
            stmt.bindString(16, tRNPortugueseConverter.convertToDatabaseValue(tRNPortuguese));
        }

        String tRNIndonesia = s.getTRNIndonesia();
        if (tRNIndonesia != null) {
            stmt.bindString(17, tRNIndonesiaConverter.convertToDatabaseValue(tRNIndonesia));
        }

        String tRNMalaysia = s.getTRNMalaysia();
        if (tRNMalaysia != null) {
            stmt.bindString(18, tRNMalaysiaConverter.convertToDatabaseValue(tRNMalaysia));
        }

        String tRNVietnam = s.getTRNVietnam();
        if (tRNVietnam != null) {
            stmt.bindString(19, tRNVietnamConverter.convertToDatabaseValue(tRNVietnam));
        }

        String tRNThai = s.getTRNThai();
        if (tRNThai != null) {
            stmt.bindString(20, tRNThaiConverter.convertToDatabaseValue(tRNThai));
        }

        String tRNTChinese = s.getTRNTChinese();
        if (tRNTChinese != null) {
            stmt.bindString(21, tRNTChineseConverter.convertToDatabaseValue(tRNTChinese));
        }

        String tRNRussia = s.getTRNRussia();
        if (tRNRussia != null) {
            stmt.bindString(22, tRNRussiaConverter.convertToDatabaseValue(tRNRussia));
        }

        String tRNItalian = s.getTRNItalian();
        if (tRNItalian != null) {
            stmt.bindString(23, tRNItalianConverter.convertToDatabaseValue(tRNItalian));
        }

        String tRNArabic = s.getTRNArabic();
        if (tRNArabic != null) {
            stmt.bindString(24, tRNArabicConverter.convertToDatabaseValue(tRNArabic));
        }

        String tRNPolish = s.getTRNPolish();
        if (tRNPolish != null) {
            stmt.bindString(25, tRNPolishConverter.convertToDatabaseValue(tRNPolish));
        }

        String tRNTurkish = s.getTRNTurkish();
        if (tRNTurkish != null) {
            stmt.bindString(26, tRNTurkishConverter.convertToDatabaseValue(tRNTurkish));
        }
    }

    /**
     * Returning true tells greenDAO that rows of this entity may be updated in place. The
     * setter-based readEntity below is what refreshes an existing instance.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public GameCTThreeSentence readEntity(Cursor cursor, int offset) {
        // Builds a new entity through its all-fields constructor, reading column offset + i for
        // the property with ordinal i. The offset is where this entity's first column sits in the
        // row; with offset 3, for example, sentenceId comes from column 3 and tRNTurkish from
        // column 28. Each column is checked for NULL first, so a NULL stays null and is never
        // handed to a converter.
        GameCTThreeSentence entity = new GameCTThreeSentence( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // sentenceId
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // levelIndex
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // sentenceIndex
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // questionIndex
                cursor.isNull(offset + 4) ? null : genderConverter.convertToEntityProperty(cursor.getString(offset + 4)), // gender
                cursor.isNull(offset + 5) ? null : sentenceConverter.convertToEntityProperty(cursor.getString(offset + 5)), // sentence
                cursor.isNull(offset + 6) ? null : sentZhuyinConverter.convertToEntityProperty(cursor.getString(offset + 6)), // sentZhuyin
                cursor.isNull(offset + 7) ? null : sentLuomaConverter.convertToEntityProperty(cursor.getString(offset + 7)), // sentLuoma
                cursor.isNull(offset + 8) ? null : tRNChineseConverter.convertToEntityProperty(cursor.getString(offset + 8)), // tRNChinese
                cursor.isNull(offset + 9) ? null : tRNJapaneseConverter.convertToEntityProperty(cursor.getString(offset + 9)), // tRNJapanese
                cursor.isNull(offset + 10) ? null : tRNKoreanConverter.convertToEntityProperty(cursor.getString(offset + 10)), // tRNKorean
                cursor.isNull(offset + 11) ? null : tRNEnglishConverter.convertToEntityProperty(cursor.getString(offset + 11)), // tRNEnglish
                cursor.isNull(offset + 12) ? null : tRNSpanishConverter.convertToEntityProperty(cursor.getString(offset + 12)), // tRNSpanish
                cursor.isNull(offset + 13) ? null : tRNFrenchConverter.convertToEntityProperty(cursor.getString(offset + 13)), // tRNFrench
                cursor.isNull(offset + 14) ? null : tRNGermanConverter.convertToEntityProperty(cursor.getString(offset + 14)), // tRNGerman
                cursor.isNull(offset + 15) ? null : tRNPortugueseConverter.convertToEntityProperty(cursor.getString(offset + 15)), // tRNPortuguese
                cursor.isNull(offset + 16) ? null : tRNIndonesiaConverter.convertToEntityProperty(cursor.getString(offset + 16)), // tRNIndonesia
                cursor.isNull(offset + 17) ? null : tRNMalaysiaConverter.convertToEntityProperty(cursor.getString(offset + 17)), // tRNMalaysia
                cursor.isNull(offset + 18) ? null : tRNVietnamConverter.convertToEntityProperty(cursor.getString(offset + 18)), // tRNVietnam
                cursor.isNull(offset + 19) ? null : tRNThaiConverter.convertToEntityProperty(cursor.getString(offset + 19)), // tRNThai
                cursor.isNull(offset + 20) ? null : tRNTChineseConverter.convertToEntityProperty(cursor.getString(offset + 20)), // tRNTChinese
                cursor.isNull(offset + 21) ? null : tRNRussiaConverter.convertToEntityProperty(cursor.getString(offset + 21)), // tRNRussia
                cursor.isNull(offset + 22) ? null : tRNItalianConverter.convertToEntityProperty(cursor.getString(offset + 22)), // tRNItalian
                cursor.isNull(offset + 23) ? null : tRNArabicConverter.convertToEntityProperty(cursor.getString(offset + 23)), // tRNArabic
                cursor.isNull(offset + 24) ? null : tRNPolishConverter.convertToEntityProperty(cursor.getString(offset + 24)), // tRNPolish
                cursor.isNull(offset + 25) ? null : tRNTurkishConverter.convertToEntityProperty(cursor.getString(offset + 25)) // tRNTurkish
        );
        // The constructor arguments are matched by position, not by name, so their order must be
        // the Property order used by the cursor offsets.
        return entity;
    }

    /**
     * Fills an existing instance instead of creating one, using the same offsets and converters as
     * the constructor-based readEntity. Every field is overwritten, so a NULL column clears the
     * field to null rather than leaving the old value in place.
     */
    @Override
    public void readEntity(Cursor cursor, GameCTThreeSentence entity, int offset) {
        // The key is read first, at offset + 0. After this call the instance carries whatever key
        // the row holds, replacing any id it had before.
        entity.setSentenceId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLevelIndex(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSentenceIndex(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setQuestionIndex(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        // Converted columns start at offset + 4, matching the ordinal of Gender.
        entity.setGender(cursor.isNull(offset + 4) ? null : genderConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setSentence(cursor.isNull(offset + 5) ? null : sentenceConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        entity.setSentZhuyin(cursor.isNull(offset + 6) ? null : sentZhuyinConverter.convertToEntityProperty(cursor.getString(offset + 6)));
        entity.setSentLuoma(cursor.isNull(offset + 7) ? null : sentLuomaConverter.convertToEntityProperty(cursor.getString(offset + 7)));
        entity.setTRNChinese(cursor.isNull(offset + 8) ? null : tRNChineseConverter.convertToEntityProperty(cursor.getString(offset + 8)));
        entity.setTRNJapanese(cursor.isNull(offset + 9) ? null : tRNJapaneseConverter.convertToEntityProperty(cursor.getString(offset + 9)));
        entity.setTRNKorean(cursor.isNull(offset + 10) ? null : tRNKoreanConverter.convertToEntityProperty(cursor.getString(offset + 10)));
        entity.setTRNEnglish(cursor.isNull(offset + 11) ? null : tRNEnglishConverter.convertToEntityProperty(cursor.getString(offset + 11)));
        entity.setTRNSpanish(cursor.isNull(offset + 12) ? null : tRNSpanishConverter.convertToEntityProperty(cursor.getString(offset + 12)));
        entity.setTRNFrench(cursor.isNull(offset + 13) ? null : tRNFrenchConverter.convertToEntityProperty(cursor.getString(offset + 13)));
        entity.setTRNGerman(cursor.isNull(offset + 14) ? null : tRNGermanConverter.convertToEntityProperty(cursor.getString(offset + 14)));
        entity.setTRNPortuguese(cursor.isNull(offset + 15) ? null : tRNPortugueseConverter.convertToEntityProperty(cursor.getString(offset + 15)));
        entity.setTRNIndonesia(cursor.isNull(offset + 16) ? null : tRNIndonesiaConverter.convertToEntityProperty(cursor.getString(offset + 16)));
        entity.setTRNMalaysia(cursor.isNull(offset + 17) ? null : tRNMalaysiaConverter.convertToEntityProperty(cursor.getString(offset + 17)));
        entity.setTRNVietnam(cursor.isNull(offset + 18) ? null : tRNVietnamConverter.convertToEntityProperty(cursor.getString(offset + 18)));
        entity.setTRNThai(cursor.isNull(offset + 19) ? null : tRNThaiConverter.convertToEntityProperty(cursor.getString(offset + 19)));
        entity.setTRNTChinese(cursor.isNull(offset + 20) ? null : tRNTChineseConverter.convertToEntityProperty(cursor.getString(offset + 20)));
        entity.setTRNRussia(cursor.isNull(offset + 21) ? null : tRNRussiaConverter.convertToEntityProperty(cursor.getString(offset + 21)));
        entity.setTRNItalian(cursor.isNull(offset + 22) ? null : tRNItalianConverter.convertToEntityProperty(cursor.getString(offset + 22)));
        entity.setTRNArabic(cursor.isNull(offset + 23) ? null : tRNArabicConverter.convertToEntityProperty(cursor.getString(offset + 23)));
        entity.setTRNPolish(cursor.isNull(offset + 24) ? null : tRNPolishConverter.convertToEntityProperty(cursor.getString(offset + 24)));
        // offset + 25 is the last column this entity reads; any later columns in the cursor are
        // not read here.
        entity.setTRNTurkish(cursor.isNull(offset + 25) ? null : tRNTurkishConverter.convertToEntityProperty(cursor.getString(offset + 25)));
    }

    /**
     * AbstractDao calls this after an insert with the row id the database returned. It stores that
     * id as sentenceId and hands it back as the key, so an entity inserted with a null sentenceId
     * ends up carrying the returned row id.
     */
    @Override
    public final Long updateKeyAfterInsert(GameCTThreeSentence entity, long rowId) {
        // Any sentenceId already set is overwritten. The long is boxed to Long, so a rowId of 42
        // makes both sentenceId and the returned key 42.
        entity.setSentenceId(rowId);
        return rowId;
    }

}
