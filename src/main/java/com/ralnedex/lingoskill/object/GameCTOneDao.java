/*
 * Converts between GameCTOne objects and rows of the GameCTOne SQLite table for greenDAO's
 * AbstractDao, which calls these methods when it loads, inserts, updates and refreshes entities. A
 * row has 46 columns: a nullable long key in _id, a nullable long LEVEL_NAME, and 44 text columns.
 * The text columns are Question, Answer, Interference1 and Interference2, each followed by a
 * Zhuyin column, plus 18 QTRN and 18 ATRN columns. Reading walks a cursor from a caller-given
 * offset in column order and passes each non-null text through its own TextConverter. Writing
 * binds the same order at 1-based positions and leaves nulls unbound, so ordinals, offsets, bind
 * indexes and constructor argument order must stay aligned.
 */
package com.ralnedex.lingoskill.object;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
* DAO for table GameCTOne.
*/
public class GameCTOneDao extends AbstractDao<GameCTOne, Long> {

    /**
     * SQLite table whose rows this DAO reads and writes; every column named in Properties belongs
     * to this table.
     */
    public static final String TABLENAME = "GameCTOne";

    /**
     * Column metadata for use in greenDAO queries, for example a where condition on
     * Properties.LevelName. Each Property takes an ordinal, the Java type, the entity property
     * name, a primary-key flag and the SQL column name. The ordinal equals the cursor offset used
     * in readEntity and is one less than the bind index used in bindValues.
     */
    public static class Properties {
        /**
         * Only Id has the primary-key flag set to true, and its column is named _id. It is a
         * nullable Long, so an entity can exist before it has a key.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "_id");
        /**
         * LevelName is stored as a Long despite its name. It is the only other column read with
         * getLong and bound with bindLong, and it has no TextConverter.
         */
        public final static Property LevelName = new Property(1, Long.class, "LevelName", false, "LEVEL_NAME");
        /**
         * Ordinals 2 through 45 are all String properties. Each has a TextConverter field below
         * whose name is the property name plus the Converter suffix.
         */
        public final static Property Question = new Property(2, String.class, "Question", false, "QUESTION");
        /**
         * Each Zhuyin column comes right after the column whose name it extends, so inserting a
         * column between such a pair would shift every later ordinal, offset and bind index.
         */
        public final static Property QuestionZhuyin = new Property(3, String.class, "QuestionZhuyin", false, "QUESTION_ZHUYIN");
        /**
         * Ordinals 4 to 21 form the 18 QTRN columns. Their SQL names drop the underscore that the
         * Zhuyin columns use, so QTRNEnglish maps to QTRNENGLISH.
         */
        public final static Property QTRNEnglish = new Property(4, String.class, "QTRNEnglish", false, "QTRNENGLISH");
        public final static Property QTRNChinese = new Property(5, String.class, "QTRNChinese", false, "QTRNCHINESE");
        public final static Property QTRNSpanish = new Property(6, String.class, "QTRNSpanish", false, "QTRNSPANISH");
        public final static Property QTRNFrench = new Property(7, String.class, "QTRNFrench", false, "QTRNFRENCH");
        public final static Property QTRNGerman = new Property(8, String.class, "QTRNGerman", false, "QTRNGERMAN");
        public final static Property QTRNJapanese = new Property(9, String.class, "QTRNJapanese", false, "QTRNJAPANESE");
        public final static Property QTRNKorean = new Property(10, String.class, "QTRNKorean", false, "QTRNKOREAN");
        public final static Property QTRNPortuguese = new Property(11, String.class, "QTRNPortuguese", false, "QTRNPORTUGUESE");
        public final static Property QTRNIndonesia = new Property(12, String.class, "QTRNIndonesia", false, "QTRNINDONESIA");
        public final static Property QTRNMalaysia = new Property(13, String.class, "QTRNMalaysia", false, "QTRNMALAYSIA");
        public final static Property QTRNVietnam = new Property(14, String.class, "QTRNVietnam", false, "QTRNVIETNAM");
        public final static Property QTRNThai = new Property(15, String.class, "QTRNThai", false, "QTRNTHAI");
        public final static Property QTRNTChinese = new Property(16, String.class, "QTRNTChinese", false, "QTRNTCHINESE");
        public final static Property QTRNRussia = new Property(17, String.class, "QTRNRussia", false, "QTRNRUSSIA");
        public final static Property QTRNItalian = new Property(18, String.class, "QTRNItalian", false, "QTRNITALIAN");
        public final static Property QTRNArabic = new Property(19, String.class, "QTRNArabic", false, "QTRNARABIC");
        public final static Property QTRNPolish = new Property(20, String.class, "QTRNPolish", false, "QTRNPOLISH");
        public final static Property QTRNTurkish = new Property(21, String.class, "QTRNTurkish", false, "QTRNTURKISH");
        /**
         * Answer opens the second half of the text columns at ordinal 22. The ATRN group from 24
         * to 41 repeats the QTRN suffix order exactly, so for the same suffix the ATRN ordinal is
         * the QTRN ordinal plus 20 (English: 4 and 24).
         */
        public final static Property Answer = new Property(22, String.class, "Answer", false, "ANSWER");
        public final static Property AnswerZhuyin = new Property(23, String.class, "AnswerZhuyin", false, "ANSWER_ZHUYIN");
        public final static Property ATRNEnglish = new Property(24, String.class, "ATRNEnglish", false, "ATRNENGLISH");
        public final static Property ATRNChinese = new Property(25, String.class, "ATRNChinese", false, "ATRNCHINESE");
        public final static Property ATRNSpanish = new Property(26, String.class, "ATRNSpanish", false, "ATRNSPANISH");
        public final static Property ATRNFrench = new Property(27, String.class, "ATRNFrench", false, "ATRNFRENCH");
        public final static Property ATRNGerman = new Property(28, String.class, "ATRNGerman", false, "ATRNGERMAN");
        public final static Property ATRNJapanese = new Property(29, String.class, "ATRNJapanese", false, "ATRNJAPANESE");
        public final static Property ATRNKorean = new Property(30, String.class, "ATRNKorean", false, "ATRNKOREAN");
        public final static Property ATRNPortuguese = new Property(31, String.class, "ATRNPortuguese", false, "ATRNPORTUGUESE");
        public final static Property ATRNIndonesia = new Property(32, String.class, "ATRNIndonesia", false, "ATRNINDONESIA");
        public final static Property ATRNMalaysia = new Property(33, String.class, "ATRNMalaysia", false, "ATRNMALAYSIA");
        public final static Property ATRNVietnam = new Property(34, String.class, "ATRNVietnam", false, "ATRNVIETNAM");
        public final static Property ATRNThai = new Property(35, String.class, "ATRNThai", false, "ATRNTHAI");
        public final static Property ATRNTChinese = new Property(36, String.class, "ATRNTChinese", false, "ATRNTCHINESE");
        public final static Property ATRNRussia = new Property(37, String.class, "ATRNRussia", false, "ATRNRUSSIA");
        public final static Property ATRNItalian = new Property(38, String.class, "ATRNItalian", false, "ATRNITALIAN");
        public final static Property ATRNArabic = new Property(39, String.class, "ATRNArabic", false, "ATRNARABIC");
        public final static Property ATRNPolish = new Property(40, String.class, "ATRNPolish", false, "ATRNPOLISH");
        public final static Property ATRNTurkish = new Property(41, String.class, "ATRNTurkish", false, "ATRNTURKISH");
        /**
         * The last four ordinals, 42 to 45, hold Interference1 and Interference2, each followed by
         * its Zhuyin column. Ordinal 45 is the highest, which gives 46 columns and bind indexes up
         * to 46.
         */
        public final static Property Interference1 = new Property(42, String.class, "Interference1", false, "INTERFERENCE1");
        public final static Property Interference1Zhuyin = new Property(43, String.class, "Interference1Zhuyin", false, "INTERFERENCE1_ZHUYIN");
        public final static Property Interference2 = new Property(44, String.class, "Interference2", false, "INTERFERENCE2");
        public final static Property Interference2Zhuyin = new Property(45, String.class, "Interference2Zhuyin", false, "INTERFERENCE2_ZHUYIN");
    }

    /**
     * One TextConverter per text column, created with the DAO and kept for its lifetime. The same
     * field serves both directions: convertToEntityProperty when reading and
     * convertToDatabaseValue when binding. A column's stored form and loaded form therefore go
     * through the same instance.
     */
    public final TextConverter QuestionConverter = new TextConverter();
    public final TextConverter QuestionZhuyinConverter = new TextConverter();
    public final TextConverter QTRNEnglishConverter = new TextConverter();
    public final TextConverter QTRNChineseConverter = new TextConverter();
    public final TextConverter QTRNSpanishConverter = new TextConverter();
    public final TextConverter QTRNFrenchConverter = new TextConverter();
    public final TextConverter QTRNGermanConverter = new TextConverter();
    public final TextConverter QTRNJapaneseConverter = new TextConverter();
    public final TextConverter QTRNKoreanConverter = new TextConverter();
    public final TextConverter QTRNPortugueseConverter = new TextConverter();
    public final TextConverter QTRNIndonesiaConverter = new TextConverter();
    public final TextConverter QTRNMalaysiaConverter = new TextConverter();
    public final TextConverter QTRNVietnamConverter = new TextConverter();
    public final TextConverter QTRNThaiConverter = new TextConverter();
    public final TextConverter QTRNTChineseConverter = new TextConverter();
    public final TextConverter QTRNRussiaConverter = new TextConverter();
    public final TextConverter QTRNItalianConverter = new TextConverter();
    public final TextConverter QTRNArabicConverter = new TextConverter();
    public final TextConverter QTRNPolishConverter = new TextConverter();
    public final TextConverter QTRNTurkishConverter = new TextConverter();
    /**
     * The answer-side converters follow the 20 question-side ones in property order. Field order
     * has no runtime effect; only the names referenced in readEntity and bindValues matter.
     */
    public final TextConverter AnswerConverter = new TextConverter();
    public final TextConverter AnswerZhuyinConverter = new TextConverter();
    public final TextConverter ATRNEnglishConverter = new TextConverter();
    public final TextConverter ATRNChineseConverter = new TextConverter();
    public final TextConverter ATRNSpanishConverter = new TextConverter();
    public final TextConverter ATRNFrenchConverter = new TextConverter();
    public final TextConverter ATRNGermanConverter = new TextConverter();
    public final TextConverter ATRNJapaneseConverter = new TextConverter();
    public final TextConverter ATRNKoreanConverter = new TextConverter();
    public final TextConverter ATRNPortugueseConverter = new TextConverter();
    public final TextConverter ATRNIndonesiaConverter = new TextConverter();
    public final TextConverter ATRNMalaysiaConverter = new TextConverter();
    public final TextConverter ATRNVietnamConverter = new TextConverter();
    public final TextConverter ATRNThaiConverter = new TextConverter();
    public final TextConverter ATRNTChineseConverter = new TextConverter();
    public final TextConverter ATRNRussiaConverter = new TextConverter();
    public final TextConverter ATRNItalianConverter = new TextConverter();
    public final TextConverter ATRNArabicConverter = new TextConverter();
    public final TextConverter ATRNPolishConverter = new TextConverter();
    public final TextConverter ATRNTurkishConverter = new TextConverter();
    /**
     * The interference converters close the list. That makes 44 converters, one for each String
     * ordinal from 2 to 45, and none for Id or LevelName.
     */
    public final TextConverter Interference1Converter = new TextConverter();
    public final TextConverter Interference1ZhuyinConverter = new TextConverter();
    public final TextConverter Interference2Converter = new TextConverter();
    public final TextConverter Interference2ZhuyinConverter = new TextConverter();

    /**
     * Builds the DAO from a DaoConfig alone, with no DaoSession. The converter fields are
     * initialised in either constructor because field initialisers run for both.
     */
    public GameCTOneDao(DaoConfig config) {
        super(config);
    }

    /**
     * Variant that also passes a DaoSession to AbstractDao. The conversion and binding code in
     * this class does not use the session itself.
     */
    public GameCTOneDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long getKey(GameCTOne entity) {
        // Tolerates null: a null entity yields a null key instead of throwing. An entity whose Id
        // was never set also yields null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(GameCTOne entity) {
        // Unlike getKey, this dereferences entity directly, so callers must pass a non-null
        // entity. It returns false exactly when Id is null, for example before
        // updateKeyAfterInsert has stored a row ID.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Reports to the base DAO that GameCTOne objects may be changed in place. Both
        // readEntity(cursor, entity, offset) and updateKeyAfterInsert write into an existing
        // instance through its setters.
        return true;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the first column of the row segment that starts at offset, which is the _id
        // position. With offset 0 that is cursor column 0; with offset 5 it is column 5. The
        // isNull check turns a NULL key into null instead of reading a NULL column through
        // getLong.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GameCTOne entity, int offset) {
        // Overwrites every field of an existing entity from the row, including Id, so the object
        // mirrors the row afterwards. A NULL column sets the field to null rather than keeping the
        // old value. Every index is offset plus the property ordinal, which lets the row's columns
        // start later in a wider cursor.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // LevelName is read as a plain long with no converter, the same way as Id.
        entity.setLevelName(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        // For text columns the converter runs only on non-null strings. A NULL column
        // short-circuits to null, so this method never passes null to convertToEntityProperty.
        entity.setQuestion(cursor.isNull(offset + 2) ? null : QuestionConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setQuestionZhuyin(cursor.isNull(offset + 3) ? null : QuestionZhuyinConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setQTRNEnglish(cursor.isNull(offset + 4) ? null : QTRNEnglishConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setQTRNChinese(cursor.isNull(offset + 5) ? null : QTRNChineseConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        entity.setQTRNSpanish(cursor.isNull(offset + 6) ? null : QTRNSpanishConverter.convertToEntityProperty(cursor.getString(offset + 6)));
        entity.setQTRNFrench(cursor.isNull(offset + 7) ? null : QTRNFrenchConverter.convertToEntityProperty(cursor.getString(offset + 7)));
        entity.setQTRNGerman(cursor.isNull(offset + 8) ? null : QTRNGermanConverter.convertToEntityProperty(cursor.getString(offset + 8)));
        entity.setQTRNJapanese(cursor.isNull(offset + 9) ? null : QTRNJapaneseConverter.convertToEntityProperty(cursor.getString(offset + 9)));
        entity.setQTRNKorean(cursor.isNull(offset + 10) ? null : QTRNKoreanConverter.convertToEntityProperty(cursor.getString(offset + 10)));
        entity.setQTRNPortuguese(cursor.isNull(offset + 11) ? null : QTRNPortugueseConverter.convertToEntityProperty(cursor.getString(offset + 11)));
        entity.setQTRNIndonesia(cursor.isNull(offset + 12) ? null : QTRNIndonesiaConverter.convertToEntityProperty(cursor.getString(offset + 12)));
        entity.setQTRNMalaysia(cursor.isNull(offset + 13) ? null : QTRNMalaysiaConverter.convertToEntityProperty(cursor.getString(offset + 13)));
        entity.setQTRNVietnam(cursor.isNull(offset + 14) ? null : QTRNVietnamConverter.convertToEntityProperty(cursor.getString(offset + 14)));
        entity.setQTRNThai(cursor.isNull(offset + 15) ? null : QTRNThaiConverter.convertToEntityProperty(cursor.getString(offset + 15)));
        entity.setQTRNTChinese(cursor.isNull(offset + 16) ? null : QTRNTChineseConverter.convertToEntityProperty(cursor.getString(offset + 16)));
        entity.setQTRNRussia(cursor.isNull(offset + 17) ? null : QTRNRussiaConverter.convertToEntityProperty(cursor.getString(offset + 17)));
        entity.setQTRNItalian(cursor.isNull(offset + 18) ? null : QTRNItalianConverter.convertToEntityProperty(cursor.getString(offset + 18)));
        entity.setQTRNArabic(cursor.isNull(offset + 19) ? null : QTRNArabicConverter.convertToEntityProperty(cursor.getString(offset + 19)));
        entity.setQTRNPolish(cursor.isNull(offset + 20) ? null : QTRNPolishConverter.convertToEntityProperty(cursor.getString(offset + 20)));
        entity.setQTRNTurkish(cursor.isNull(offset + 21) ? null : QTRNTurkishConverter.convertToEntityProperty(cursor.getString(offset + 21)));
        // Offset 22 starts the answer half. Every column in this range is a string, so a wrong
        // index here would silently load a neighbouring column's text into the wrong setter
        // instead of failing.
        entity.setAnswer(cursor.isNull(offset + 22) ? null : AnswerConverter.convertToEntityProperty(cursor.getString(offset + 22)));
        entity.setAnswerZhuyin(cursor.isNull(offset + 23) ? null : AnswerZhuyinConverter.convertToEntityProperty(cursor.getString(offset + 23)));
        entity.setATRNEnglish(cursor.isNull(offset + 24) ? null : ATRNEnglishConverter.convertToEntityProperty(cursor.getString(offset + 24)));
        entity.setATRNChinese(cursor.isNull(offset + 25) ? null : ATRNChineseConverter.convertToEntityProperty(cursor.getString(offset + 25)));
        entity.setATRNSpanish(cursor.isNull(offset + 26) ? null : ATRNSpanishConverter.convertToEntityProperty(cursor.getString(offset + 26)));
        entity.setATRNFrench(cursor.isNull(offset + 27) ? null : ATRNFrenchConverter.convertToEntityProperty(cursor.getString(offset + 27)));
        entity.setATRNGerman(cursor.isNull(offset + 28) ? null : ATRNGermanConverter.convertToEntityProperty(cursor.getString(offset + 28)));
        entity.setATRNJapanese(cursor.isNull(offset + 29) ? null : ATRNJapaneseConverter.convertToEntityProperty(cursor.getString(offset + 29)));
        entity.setATRNKorean(cursor.isNull(offset + 30) ? null : ATRNKoreanConverter.convertToEntityProperty(cursor.getString(offset + 30)));
        entity.setATRNPortuguese(cursor.isNull(offset + 31) ? null : ATRNPortugueseConverter.convertToEntityProperty(cursor.getString(offset + 31)));
        entity.setATRNIndonesia(cursor.isNull(offset + 32) ? null : ATRNIndonesiaConverter.convertToEntityProperty(cursor.getString(offset + 32)));
        entity.setATRNMalaysia(cursor.isNull(offset + 33) ? null : ATRNMalaysiaConverter.convertToEntityProperty(cursor.getString(offset + 33)));
        entity.setATRNVietnam(cursor.isNull(offset + 34) ? null : ATRNVietnamConverter.convertToEntityProperty(cursor.getString(offset + 34)));
        entity.setATRNThai(cursor.isNull(offset + 35) ? null : ATRNThaiConverter.convertToEntityProperty(cursor.getString(offset + 35)));
        entity.setATRNTChinese(cursor.isNull(offset + 36) ? null : ATRNTChineseConverter.convertToEntityProperty(cursor.getString(offset + 36)));
        entity.setATRNRussia(cursor.isNull(offset + 37) ? null : ATRNRussiaConverter.convertToEntityProperty(cursor.getString(offset + 37)));
        entity.setATRNItalian(cursor.isNull(offset + 38) ? null : ATRNItalianConverter.convertToEntityProperty(cursor.getString(offset + 38)));
        entity.setATRNArabic(cursor.isNull(offset + 39) ? null : ATRNArabicConverter.convertToEntityProperty(cursor.getString(offset + 39)));
        entity.setATRNPolish(cursor.isNull(offset + 40) ? null : ATRNPolishConverter.convertToEntityProperty(cursor.getString(offset + 40)));
        entity.setATRNTurkish(cursor.isNull(offset + 41) ? null : ATRNTurkishConverter.convertToEntityProperty(cursor.getString(offset + 41)));
        // Offsets 42 to 45 end the row. For a cursor whose row segment starts at offset 3,
        // Interference2Zhuyin is read from cursor column 48.
        entity.setInterference1(cursor.isNull(offset + 42) ? null : Interference1Converter.convertToEntityProperty(cursor.getString(offset + 42)));
        entity.setInterference1Zhuyin(cursor.isNull(offset + 43) ? null : Interference1ZhuyinConverter.convertToEntityProperty(cursor.getString(offset + 43)));
        entity.setInterference2(cursor.isNull(offset + 44) ? null : Interference2Converter.convertToEntityProperty(cursor.getString(offset + 44)));
        entity.setInterference2Zhuyin(cursor.isNull(offset + 45) ? null : Interference2ZhuyinConverter.convertToEntityProperty(cursor.getString(offset + 45)));
    }

    /** @inheritdoc */
    @Override
    public GameCTOne readEntity(Cursor cursor, int offset) {
        // Creates a new entity by passing all 46 column values positionally to the GameCTOne
        // constructor. The argument order must match both that constructor's parameters and the
        // column order; the trailing comments name the value each argument carries. Null and
        // converter handling is the same as in the in-place readEntity, and the two must be edited
        // together.
        GameCTOne entity = new GameCTOne( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // LevelName
            cursor.isNull(offset + 2) ? null : QuestionConverter.convertToEntityProperty(cursor.getString(offset + 2)), // Question
            cursor.isNull(offset + 3) ? null : QuestionZhuyinConverter.convertToEntityProperty(cursor.getString(offset + 3)), // QuestionZhuyin
            cursor.isNull(offset + 4) ? null : QTRNEnglishConverter.convertToEntityProperty(cursor.getString(offset + 4)), // QTRNEnglish
            cursor.isNull(offset + 5) ? null : QTRNChineseConverter.convertToEntityProperty(cursor.getString(offset + 5)), // QTRNChinese
            cursor.isNull(offset + 6) ? null : QTRNSpanishConverter.convertToEntityProperty(cursor.getString(offset + 6)), // QTRNSpanish
            cursor.isNull(offset + 7) ? null : QTRNFrenchConverter.convertToEntityProperty(cursor.getString(offset + 7)), // QTRNFrench
            cursor.isNull(offset + 8) ? null : QTRNGermanConverter.convertToEntityProperty(cursor.getString(offset + 8)), // QTRNGerman
            cursor.isNull(offset + 9) ? null : QTRNJapaneseConverter.convertToEntityProperty(cursor.getString(offset + 9)), // QTRNJapanese
            cursor.isNull(offset + 10) ? null : QTRNKoreanConverter.convertToEntityProperty(cursor.getString(offset + 10)), // QTRNKorean
            cursor.isNull(offset + 11) ? null : QTRNPortugueseConverter.convertToEntityProperty(cursor.getString(offset + 11)), // QTRNPortuguese
            cursor.isNull(offset + 12) ? null : QTRNIndonesiaConverter.convertToEntityProperty(cursor.getString(offset + 12)), // QTRNIndonesia
            cursor.isNull(offset + 13) ? null : QTRNMalaysiaConverter.convertToEntityProperty(cursor.getString(offset + 13)), // QTRNMalaysia
            cursor.isNull(offset + 14) ? null : QTRNVietnamConverter.convertToEntityProperty(cursor.getString(offset + 14)), // QTRNVietnam
            cursor.isNull(offset + 15) ? null : QTRNThaiConverter.convertToEntityProperty(cursor.getString(offset + 15)), // QTRNThai
            cursor.isNull(offset + 16) ? null : QTRNTChineseConverter.convertToEntityProperty(cursor.getString(offset + 16)), // QTRNTChinese
            cursor.isNull(offset + 17) ? null : QTRNRussiaConverter.convertToEntityProperty(cursor.getString(offset + 17)), // QTRNRussia
            cursor.isNull(offset + 18) ? null : QTRNItalianConverter.convertToEntityProperty(cursor.getString(offset + 18)), // QTRNItalian
            cursor.isNull(offset + 19) ? null : QTRNArabicConverter.convertToEntityProperty(cursor.getString(offset + 19)), // QTRNArabic
            cursor.isNull(offset + 20) ? null : QTRNPolishConverter.convertToEntityProperty(cursor.getString(offset + 20)), // QTRNPolish
            cursor.isNull(offset + 21) ? null : QTRNTurkishConverter.convertToEntityProperty(cursor.getString(offset + 21)), // QTRNTurkish
            cursor.isNull(offset + 22) ? null : AnswerConverter.convertToEntityProperty(cursor.getString(offset + 22)), // Answer
            cursor.isNull(offset + 23) ? null : AnswerZhuyinConverter.convertToEntityProperty(cursor.getString(offset + 23)), // AnswerZhuyin
            cursor.isNull(offset + 24) ? null : ATRNEnglishConverter.convertToEntityProperty(cursor.getString(offset + 24)), // ATRNEnglish
            cursor.isNull(offset + 25) ? null : ATRNChineseConverter.convertToEntityProperty(cursor.getString(offset + 25)), // ATRNChinese
            cursor.isNull(offset + 26) ? null : ATRNSpanishConverter.convertToEntityProperty(cursor.getString(offset + 26)), // ATRNSpanish
            cursor.isNull(offset + 27) ? null : ATRNFrenchConverter.convertToEntityProperty(cursor.getString(offset + 27)), // ATRNFrench
            cursor.isNull(offset + 28) ? null : ATRNGermanConverter.convertToEntityProperty(cursor.getString(offset + 28)), // ATRNGerman
            cursor.isNull(offset + 29) ? null : ATRNJapaneseConverter.convertToEntityProperty(cursor.getString(offset + 29)), // ATRNJapanese
            cursor.isNull(offset + 30) ? null : ATRNKoreanConverter.convertToEntityProperty(cursor.getString(offset + 30)), // ATRNKorean
            cursor.isNull(offset + 31) ? null : ATRNPortugueseConverter.convertToEntityProperty(cursor.getString(offset + 31)), // ATRNPortuguese
            cursor.isNull(offset + 32) ? null : ATRNIndonesiaConverter.convertToEntityProperty(cursor.getString(offset + 32)), // ATRNIndonesia
            cursor.isNull(offset + 33) ? null : ATRNMalaysiaConverter.convertToEntityProperty(cursor.getString(offset + 33)), // ATRNMalaysia
            cursor.isNull(offset + 34) ? null : ATRNVietnamConverter.convertToEntityProperty(cursor.getString(offset + 34)), // ATRNVietnam
            cursor.isNull(offset + 35) ? null : ATRNThaiConverter.convertToEntityProperty(cursor.getString(offset + 35)), // ATRNThai
            cursor.isNull(offset + 36) ? null : ATRNTChineseConverter.convertToEntityProperty(cursor.getString(offset + 36)), // ATRNTChinese
            cursor.isNull(offset + 37) ? null : ATRNRussiaConverter.convertToEntityProperty(cursor.getString(offset + 37)), // ATRNRussia
            cursor.isNull(offset + 38) ? null : ATRNItalianConverter.convertToEntityProperty(cursor.getString(offset + 38)), // ATRNItalian
            cursor.isNull(offset + 39) ? null : ATRNArabicConverter.convertToEntityProperty(cursor.getString(offset + 39)), // ATRNArabic
            cursor.isNull(offset + 40) ? null : ATRNPolishConverter.convertToEntityProperty(cursor.getString(offset + 40)), // ATRNPolish
            cursor.isNull(offset + 41) ? null : ATRNTurkishConverter.convertToEntityProperty(cursor.getString(offset + 41)), // ATRNTurkish
            cursor.isNull(offset + 42) ? null : Interference1Converter.convertToEntityProperty(cursor.getString(offset + 42)), // Interference1
            cursor.isNull(offset + 43) ? null : Interference1ZhuyinConverter.convertToEntityProperty(cursor.getString(offset + 43)), // Interference1Zhuyin
            cursor.isNull(offset + 44) ? null : Interference2Converter.convertToEntityProperty(cursor.getString(offset + 44)), // Interference2
            cursor.isNull(offset + 45) ? null : Interference2ZhuyinConverter.convertToEntityProperty(cursor.getString(offset + 45)) // Interference2Zhuyin
        );
        // Returns a new object on every call; this method itself does no caching or reuse.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(GameCTOne entity, long rowId) {
        // Stores the row ID from the insert as the entity's Id, after which hasKey is true and
        // getKey returns that value. For example, an insert that reports row 17 leaves getId() at
        // 17.
        entity.setId(rowId);
        // The same row ID goes back to the base DAO as the entity's key, boxed to Long.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, GameCTOne entity) {
        // A compiled statement can be reused across calls, and null fields below are skipped
        // rather than bound. Clearing first resets every parameter to NULL. Without it, a null
        // field of this entity would keep the value bound for an earlier one.
        stmt.clearBindings();
 
        // Position 1 is Id. When Id is null nothing is bound, so the parameter stays NULL after
        // clearBindings.
        Long id = entity.getId();
        if (id != null) {
            // SQLite parameter indexes start at 1, so each bind index here is the property ordinal
            // plus one; Id is ordinal 0 and index 1.
            stmt.bindLong(1, id);
        }
 
        // LevelName goes to index 2 as a long with no converter, mirroring readEntity.
        Long LevelName = entity.getLevelName();
        if (LevelName != null) {
            stmt.bindLong(2, LevelName);
        }
 
        String Question = entity.getQuestion();
        if (Question != null) {
            // Text values pass through the column's converter before binding. Question is ordinal
            // 2 and cursor offset 2 when read, but bind index 3 here.
            stmt.bindString(3, QuestionConverter.convertToDatabaseValue(Question));
        }
 
        String QuestionZhuyin = entity.getQuestionZhuyin();
        if (QuestionZhuyin != null) {
            stmt.bindString(4, QuestionZhuyinConverter.convertToDatabaseValue(QuestionZhuyin));
        }
 
        // The QTRN bindings take indexes 5 to 22 in the same suffix order as their Properties
        // ordinals 4 to 21.
        String QTRNEnglish = entity.getQTRNEnglish();
        if (QTRNEnglish != null) {
            stmt.bindString(5, QTRNEnglishConverter.convertToDatabaseValue(QTRNEnglish));
        }
 
        String QTRNChinese = entity.getQTRNChinese();
        if (QTRNChinese != null) {
            stmt.bindString(6, QTRNChineseConverter.convertToDatabaseValue(QTRNChinese));
        }
 
        String QTRNSpanish = entity.getQTRNSpanish();
        if (QTRNSpanish != null) {
            stmt.bindString(7, QTRNSpanishConverter.convertToDatabaseValue(QTRNSpanish));
        }
 
        String QTRNFrench = entity.getQTRNFrench();
        if (QTRNFrench != null) {
            stmt.bindString(8, QTRNFrenchConverter.convertToDatabaseValue(QTRNFrench));
        }
 
        String QTRNGerman = entity.getQTRNGerman();
        if (QTRNGerman != null) {
            stmt.bindString(9, QTRNGermanConverter.convertToDatabaseValue(QTRNGerman));
        }
 
        String QTRNJapanese = entity.getQTRNJapanese();
        if (QTRNJapanese != null) {
            stmt.bindString(10, QTRNJapaneseConverter.convertToDatabaseValue(QTRNJapanese));
        }
 
        String QTRNKorean = entity.getQTRNKorean();
        if (QTRNKorean != null) {
            stmt.bindString(11, QTRNKoreanConverter.convertToDatabaseValue(QTRNKorean));
        }
 
        String QTRNPortuguese = entity.getQTRNPortuguese();
        if (QTRNPortuguese != null) {
            stmt.bindString(12, QTRNPortugueseConverter.convertToDatabaseValue(QTRNPortuguese));
        }
 
        String QTRNIndonesia = entity.getQTRNIndonesia();
        if (QTRNIndonesia != null) {
            stmt.bindString(13, QTRNIndonesiaConverter.convertToDatabaseValue(QTRNIndonesia));
        }
 
        String QTRNMalaysia = entity.getQTRNMalaysia();
        if (QTRNMalaysia != null) {
            stmt.bindString(14, QTRNMalaysiaConverter.convertToDatabaseValue(QTRNMalaysia));
        }
 
        String QTRNVietnam = entity.getQTRNVietnam();
        if (QTRNVietnam != null) {
            stmt.bindString(15, QTRNVietnamConverter.convertToDatabaseValue(QTRNVietnam));
        }
 
        String QTRNThai = entity.getQTRNThai();
        if (QTRNThai != null) {
            stmt.bindString(16, QTRNThaiConverter.convertToDatabaseValue(QTRNThai));
        }
 
        String QTRNTChinese = entity.getQTRNTChinese();
        if (QTRNTChinese != null) {
            stmt.bindString(17, QTRNTChineseConverter.convertToDatabaseValue(QTRNTChinese));
        }
 
        String QTRNRussia = entity.getQTRNRussia();
        if (QTRNRussia != null) {
            stmt.bindString(18, QTRNRussiaConverter.convertToDatabaseValue(QTRNRussia));
        }
 
        String QTRNItalian = entity.getQTRNItalian();
        if (QTRNItalian != null) {
            stmt.bindString(19, QTRNItalianConverter.convertToDatabaseValue(QTRNItalian));
        }
 
        String QTRNArabic = entity.getQTRNArabic();
        if (QTRNArabic != null) {
            stmt.bindString(20, QTRNArabicConverter.convertToDatabaseValue(QTRNArabic));
        }
 
        String QTRNPolish = entity.getQTRNPolish();
        if (QTRNPolish != null) {
            stmt.bindString(21, QTRNPolishConverter.convertToDatabaseValue(QTRNPolish));
        }
 
        String QTRNTurkish = entity.getQTRNTurkish();
        if (QTRNTurkish != null) {
            stmt.bindString(22, QTRNTurkishConverter.convertToDatabaseValue(QTRNTurkish));
        }
 
        // Answer is ordinal 22 and bind index 23. From here to index 42 the answer side repeats
        // the question side shifted by 20: ATRNEnglish binds at 25, QTRNEnglish at 5.
        String Answer = entity.getAnswer();
        if (Answer != null) {
            stmt.bindString(23, AnswerConverter.convertToDatabaseValue(Answer));
        }
 
        String AnswerZhuyin = entity.getAnswerZhuyin();
        if (AnswerZhuyin != null) {
            stmt.bindString(24, AnswerZhuyinConverter.convertToDatabaseValue(AnswerZhuyin));
        }
 
        String ATRNEnglish = entity.getATRNEnglish();
        if (ATRNEnglish != null) {
            stmt.bindString(25, ATRNEnglishConverter.convertToDatabaseValue(ATRNEnglish));
        }
 
        String ATRNChinese = entity.getATRNChinese();
        if (ATRNChinese != null) {
            stmt.bindString(26, ATRNChineseConverter.convertToDatabaseValue(ATRNChinese));
        }
 
        String ATRNSpanish = entity.getATRNSpanish();
        if (ATRNSpanish != null) {
            stmt.bindString(27, ATRNSpanishConverter.convertToDatabaseValue(ATRNSpanish));
        }
 
        String ATRNFrench = entity.getATRNFrench();
        if (ATRNFrench != null) {
            stmt.bindString(28, ATRNFrenchConverter.convertToDatabaseValue(ATRNFrench));
        }
 
        String ATRNGerman = entity.getATRNGerman();
        if (ATRNGerman != null) {
            stmt.bindString(29, ATRNGermanConverter.convertToDatabaseValue(ATRNGerman));
        }
 
        String ATRNJapanese = entity.getATRNJapanese();
        if (ATRNJapanese != null) {
            stmt.bindString(30, ATRNJapaneseConverter.convertToDatabaseValue(ATRNJapanese));
        }
 
        String ATRNKorean = entity.getATRNKorean();
        if (ATRNKorean != null) {
            stmt.bindString(31, ATRNKoreanConverter.convertToDatabaseValue(ATRNKorean));
        }
 
        String ATRNPortuguese = entity.getATRNPortuguese();
        if (ATRNPortuguese != null) {
            stmt.bindString(32, ATRNPortugueseConverter.convertToDatabaseValue(ATRNPortuguese));
        }
 
        String ATRNIndonesia = entity.getATRNIndonesia();
        if (ATRNIndonesia != null) {
            stmt.bindString(33, ATRNIndonesiaConverter.convertToDatabaseValue(ATRNIndonesia));
        }
 
        String ATRNMalaysia = entity.getATRNMalaysia();
        if (ATRNMalaysia != null) {
            stmt.bindString(34, ATRNMalaysiaConverter.convertToDatabaseValue(ATRNMalaysia));
        }
 
        String ATRNVietnam = entity.getATRNVietnam();
        if (ATRNVietnam != null) {
            stmt.bindString(35, ATRNVietnamConverter.convertToDatabaseValue(ATRNVietnam));
        }
 
        String ATRNThai = entity.getATRNThai();
        if (ATRNThai != null) {
            stmt.bindString(36, ATRNThaiConverter.convertToDatabaseValue(ATRNThai));
        }
 
        String ATRNTChinese = entity.getATRNTChinese();
        if (ATRNTChinese != null) {
            stmt.bindString(37, ATRNTChineseConverter.convertToDatabaseValue(ATRNTChinese));
        }
 
        String ATRNRussia = entity.getATRNRussia();
        if (ATRNRussia != null) {
            stmt.bindString(38, ATRNRussiaConverter.convertToDatabaseValue(ATRNRussia));
        }
 
        String ATRNItalian = entity.getATRNItalian();
        if (ATRNItalian != null) {
            stmt.bindString(39, ATRNItalianConverter.convertToDatabaseValue(ATRNItalian));
        }
 
        String ATRNArabic = entity.getATRNArabic();
        if (ATRNArabic != null) {
            stmt.bindString(40, ATRNArabicConverter.convertToDatabaseValue(ATRNArabic));
        }
 
        String ATRNPolish = entity.getATRNPolish();
        if (ATRNPolish != null) {
            stmt.bindString(41, ATRNPolishConverter.convertToDatabaseValue(ATRNPolish));
        }
 
        String ATRNTurkish = entity.getATRNTurkish();
        if (ATRNTurkish != null) {
            stmt.bindString(42, ATRNTurkishConverter.convertToDatabaseValue(ATRNTurkish));
        }
 
        // The interference columns take the last four indexes, 43 to 46, matching ordinals 42 to
        // 45.
        String Interference1 = entity.getInterference1();
        if (Interference1 != null) {
            stmt.bindString(43, Interference1Converter.convertToDatabaseValue(Interference1));
        }
 
        String Interference1Zhuyin = entity.getInterference1Zhuyin();
        if (Interference1Zhuyin != null) {
            stmt.bindString(44, Interference1ZhuyinConverter.convertToDatabaseValue(Interference1Zhuyin));
        }
 
        String Interference2 = entity.getInterference2();
        if (Interference2 != null) {
            stmt.bindString(45, Interference2Converter.convertToDatabaseValue(Interference2));
        }
 
        String Interference2Zhuyin = entity.getInterference2Zhuyin();
        if (Interference2Zhuyin != null) {
            // Index 46 is the highest parameter this method binds, matching ordinal 45 as the last
            // of the 46 columns.
            stmt.bindString(46, Interference2ZhuyinConverter.convertToDatabaseValue(Interference2Zhuyin));
        }
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, GameCTOne entity) {
        // Binds the same fields at the same indexes as the SQLiteStatement overload, but through
        // greenDAO's DatabaseStatement interface. Both overloads must stay identical, or rows
        // written through one path would differ from rows written through the other.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Unboxes explicitly with longValue() where the other overload relies on
            // auto-unboxing; the bound value is the same. The null check above keeps the unboxing
            // from throwing.
            stmt.bindLong(1, id.longValue());
        }
 
        Long LevelName = entity.getLevelName();
        if (LevelName != null) {
            // A null LevelName is skipped here too, so index 2 stays NULL and reads back as null
            // in readEntity.
            stmt.bindLong(2, LevelName.longValue());
        }
 
        String Question = entity.getQuestion();
        if (Question != null) {
            // The converter receives only non-null values here as well, matching the read side,
            // where it sees only non-null strings.
            stmt.bindString(3, QuestionConverter.convertToDatabaseValue(Question));
        }
 
        String QuestionZhuyin = entity.getQuestionZhuyin();
        if (QuestionZhuyin != null) {
            stmt.bindString(4, QuestionZhuyinConverter.convertToDatabaseValue(QuestionZhuyin));
        }
 
        // QTRN indexes 5 to 22 again, in the same order as the SQLiteStatement overload.
        String QTRNEnglish = entity.getQTRNEnglish();
        if (QTRNEnglish != null) {
            stmt.bindString(5, QTRNEnglishConverter.convertToDatabaseValue(QTRNEnglish));
        }
 
        String QTRNChinese = entity.getQTRNChinese();
        if (QTRNChinese != null) {
            stmt.bindString(6, QTRNChineseConverter.convertToDatabaseValue(QTRNChinese));
        }
 
        String QTRNSpanish = entity.getQTRNSpanish();
        if (QTRNSpanish != null) {
            stmt.bindString(7, QTRNSpanishConverter.convertToDatabaseValue(QTRNSpanish));
        }
 
        String QTRNFrench = entity.getQTRNFrench();
        if (QTRNFrench != null) {
            stmt.bindString(8, QTRNFrenchConverter.convertToDatabaseValue(QTRNFrench));
        }
 
        String QTRNGerman = entity.getQTRNGerman();
        if (QTRNGerman != null) {
            stmt.bindString(9, QTRNGermanConverter.convertToDatabaseValue(QTRNGerman));
        }
 
        String QTRNJapanese = entity.getQTRNJapanese();
        if (QTRNJapanese != null) {
            stmt.bindString(10, QTRNJapaneseConverter.convertToDatabaseValue(QTRNJapanese));
        }
 
        String QTRNKorean = entity.getQTRNKorean();
        if (QTRNKorean != null) {
            stmt.bindString(11, QTRNKoreanConverter.convertToDatabaseValue(QTRNKorean));
        }
 
        String QTRNPortuguese = entity.getQTRNPortuguese();
        if (QTRNPortuguese != null) {
            stmt.bindString(12, QTRNPortugueseConverter.convertToDatabaseValue(QTRNPortuguese));
        }
 
        String QTRNIndonesia = entity.getQTRNIndonesia();
        if (QTRNIndonesia != null) {
            stmt.bindString(13, QTRNIndonesiaConverter.convertToDatabaseValue(QTRNIndonesia));
        }
 
        String QTRNMalaysia = entity.getQTRNMalaysia();
        if (QTRNMalaysia != null) {
            stmt.bindString(14, QTRNMalaysiaConverter.convertToDatabaseValue(QTRNMalaysia));
        }
 
        String QTRNVietnam = entity.getQTRNVietnam();
        if (QTRNVietnam != null) {
            stmt.bindString(15, QTRNVietnamConverter.convertToDatabaseValue(QTRNVietnam));
        }
 
        String QTRNThai = entity.getQTRNThai();
        if (QTRNThai != null) {
            stmt.bindString(16, QTRNThaiConverter.convertToDatabaseValue(QTRNThai));
        }
 
        String QTRNTChinese = entity.getQTRNTChinese();
        if (QTRNTChinese != null) {
            stmt.bindString(17, QTRNTChineseConverter.convertToDatabaseValue(QTRNTChinese));
        }
 
        String QTRNRussia = entity.getQTRNRussia();
        if (QTRNRussia != null) {
            stmt.bindString(18, QTRNRussiaConverter.convertToDatabaseValue(QTRNRussia));
        }
 
        String QTRNItalian = entity.getQTRNItalian();
        if (QTRNItalian != null) {
            stmt.bindString(19, QTRNItalianConverter.convertToDatabaseValue(QTRNItalian));
        }
 
        String QTRNArabic = entity.getQTRNArabic();
        if (QTRNArabic != null) {
            stmt.bindString(20, QTRNArabicConverter.convertToDatabaseValue(QTRNArabic));
        }
 
        String QTRNPolish = entity.getQTRNPolish();
        if (QTRNPolish != null) {
            stmt.bindString(21, QTRNPolishConverter.convertToDatabaseValue(QTRNPolish));
        }
 
        String QTRNTurkish = entity.getQTRNTurkish();
        if (QTRNTurkish != null) {
            stmt.bindString(22, QTRNTurkishConverter.convertToDatabaseValue(QTRNTurkish));
        }
 
        String Answer = entity.getAnswer();
        if (Answer != null) {
            // Answer at index 23 again; this and every later index must agree with the other
            // bindValues overload.
            stmt.bindString(23, AnswerConverter.convertToDatabaseValue(Answer));
        }
 
        String AnswerZhuyin = entity.getAnswerZhuyin();
        if (AnswerZhuyin != null) {
            stmt.bindString(24, AnswerZhuyinConverter.convertToDatabaseValue(AnswerZhuyin));
        }
 
        String ATRNEnglish = entity.getATRNEnglish();
        if (ATRNEnglish != null) {
            stmt.bindString(25, ATRNEnglishConverter.convertToDatabaseValue(ATRNEnglish));
        }
 
        String ATRNChinese = entity.getATRNChinese();
        if (ATRNChinese != null) {
            stmt.bindString(26, ATRNChineseConverter.convertToDatabaseValue(ATRNChinese));
        }
 
        String ATRNSpanish = entity.getATRNSpanish();
        if (ATRNSpanish != null) {
            stmt.bindString(27, ATRNSpanishConverter.convertToDatabaseValue(ATRNSpanish));
        }
 
        String ATRNFrench = entity.getATRNFrench();
        if (ATRNFrench != null) {
            stmt.bindString(28, ATRNFrenchConverter.convertToDatabaseValue(ATRNFrench));
        }
 
        String ATRNGerman = entity.getATRNGerman();
        if (ATRNGerman != null) {
            stmt.bindString(29, ATRNGermanConverter.convertToDatabaseValue(ATRNGerman));
        }
 
        String ATRNJapanese = entity.getATRNJapanese();
        if (ATRNJapanese != null) {
            stmt.bindString(30, ATRNJapaneseConverter.convertToDatabaseValue(ATRNJapanese));
        }
 
        String ATRNKorean = entity.getATRNKorean();
        if (ATRNKorean != null) {
            stmt.bindString(31, ATRNKoreanConverter.convertToDatabaseValue(ATRNKorean));
        }
 
        String ATRNPortuguese = entity.getATRNPortuguese();
        if (ATRNPortuguese != null) {
            stmt.bindString(32, ATRNPortugueseConverter.convertToDatabaseValue(ATRNPortuguese));
        }
 
        String ATRNIndonesia = entity.getATRNIndonesia();
        if (ATRNIndonesia != null) {
            stmt.bindString(33, ATRNIndonesiaConverter.convertToDatabaseValue(ATRNIndonesia));
        }
 
        String ATRNMalaysia = entity.getATRNMalaysia();
        if (ATRNMalaysia != null) {
            stmt.bindString(34, ATRNMalaysiaConverter.convertToDatabaseValue(ATRNMalaysia));
        }
 
        String ATRNVietnam = entity.getATRNVietnam();
        if (ATRNVietnam != null) {
            stmt.bindString(35, ATRNVietnamConverter.convertToDatabaseValue(ATRNVietnam));
        }
 
        String ATRNThai = entity.getATRNThai();
        if (ATRNThai != null) {
            stmt.bindString(36, ATRNThaiConverter.convertToDatabaseValue(ATRNThai));
        }
 
        String ATRNTChinese = entity.getATRNTChinese();
        if (ATRNTChinese != null) {
            stmt.bindString(37, ATRNTChineseConverter.convertToDatabaseValue(ATRNTChinese));
        }
 
        String ATRNRussia = entity.getATRNRussia();
        if (ATRNRussia != null) {
            stmt.bindString(38, ATRNRussiaConverter.convertToDatabaseValue(ATRNRussia));
        }
 
        String ATRNItalian = entity.getATRNItalian();
        if (ATRNItalian != null) {
            stmt.bindString(39, ATRNItalianConverter.convertToDatabaseValue(ATRNItalian));
        }
 
        String ATRNArabic = entity.getATRNArabic();
        if (ATRNArabic != null) {
            stmt.bindString(40, ATRNArabicConverter.convertToDatabaseValue(ATRNArabic));
        }
 
        String ATRNPolish = entity.getATRNPolish();
        if (ATRNPolish != null) {
            stmt.bindString(41, ATRNPolishConverter.convertToDatabaseValue(ATRNPolish));
        }
 
        String ATRNTurkish = entity.getATRNTurkish();
        if (ATRNTurkish != null) {
            stmt.bindString(42, ATRNTurkishConverter.convertToDatabaseValue(ATRNTurkish));
        }
 
        // Interference1 at index 43 starts the final four bindings, as in the other overload.
        String Interference1 = entity.getInterference1();
        if (Interference1 != null) {
            stmt.bindString(43, Interference1Converter.convertToDatabaseValue(Interference1));
        }
 
        String Interference1Zhuyin = entity.getInterference1Zhuyin();
        if (Interference1Zhuyin != null) {
            stmt.bindString(44, Interference1ZhuyinConverter.convertToDatabaseValue(Interference1Zhuyin));
        }
 
        String Interference2 = entity.getInterference2();
        if (Interference2 != null) {
            stmt.bindString(45, Interference2Converter.convertToDatabaseValue(Interference2));
        }
 
        String Interference2Zhuyin = entity.getInterference2Zhuyin();
        if (Interference2Zhuyin != null) {
            // Last binding. A new column would take ordinal 46, cursor offset 46 and bind index
            // 47, and would need matching entries in Properties, both readEntity methods, the
            // GameCTOne constructor call and both bindValues overloads.
            stmt.bindString(46, Interference2ZhuyinConverter.convertToDatabaseValue(Interference2Zhuyin));
        }
    }

}
