/*
 * Maps GameCTTwo entities to and from rows of the GameCTTwo SQLite table for greenDAO's
 * AbstractDao, which calls the overrides here when it inserts, updates or loads rows. On the way
 * to the database, the two bindValues overloads fill the 46 parameters of a prepared statement
 * from the entity's getters. On the way back, readKey and the two readEntity overloads pull the
 * same 46 columns from a Cursor. Every String column passes through its own TextConverter field in
 * both directions, while the two Long columns, Id and LevelName, are bound and read directly. All
 * of these methods share one column order, set by the ordinals in Properties, so bind index n+1
 * and cursor column offset+n always refer to the property with ordinal n.
 */
package com.ralnedex.lingoskill.object;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * A DAO keyed by Long, where the key is the entity's Id field stored in the "_id" column. The base
 * class uses the getKey, hasKey, readKey and updateKeyAfterInsert overrides below to connect that
 * field with the row id SQLite reports.
 */
public class GameCTTwoDao extends AbstractDao<GameCTTwo, Long> {

    /**
     * The table name that the base class and query builders use when they refer to this entity's
     * table; renaming it changes which table every statement from this DAO targets.
     */
    public static final String TABLENAME = "GameCTTwo";

    /**
     * Properties of entity GameCTTwo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the ordinal, which doubles as the zero-based cursor
         * column and as one less than the statement bind index. This is the only property whose
         * primary-key flag is true, and its column name "_id" does not follow the upper-case
         * naming used by the other 45 columns.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "_id");
        /**
         * LevelName is declared as Long despite its name, so both bindValues overloads bind it
         * with bindLong and both readEntity overloads read it with getLong rather than through a
         * converter.
         */
        public final static Property LevelName = new Property(1, Long.class, "LevelName", false, "LEVEL_NAME");
        /**
         * Question, at ordinal 2, is the first of 44 String properties, running from ordinal 2
         * through ordinal 45. Each of them has a matching TextConverter field below and is bound
         * with bindString at index ordinal+1, so Question goes to parameter 3.
         */
        public final static Property Question = new Property(2, String.class, "Question", false, "QUESTION");
        /**
         * Column names that end in Zhuyin insert an underscore before that suffix, so
         * QuestionZhuyin maps to QUESTION_ZHUYIN. A raw SQL query has to use these exact column
         * names rather than the property names.
         */
        public final static Property QuestionZhuyin = new Property(3, String.class, "QuestionZhuyin", false, "QUESTION_ZHUYIN");
        /**
         * The QTRN block covers 18 properties, ordinals 4 through 21. Unlike the Zhuyin columns,
         * their column names are plain upper case with no underscore, so QTRNEnglish maps to
         * QTRNENGLISH.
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
         * Answer, at ordinal 22, sits right after the last QTRN column (QTRNTurkish, ordinal 21),
         * so the binders place it at parameter 23 and the readers at cursor column offset+22.
         */
        public final static Property Answer = new Property(22, String.class, "Answer", false, "ANSWER");
        public final static Property AnswerZhuyin = new Property(23, String.class, "AnswerZhuyin", false, "ANSWER_ZHUYIN");
        /**
         * The ATRN block mirrors the QTRN block: 18 properties in the same suffix order, ordinals
         * 24 through 41, with bind indices 25 through 42.
         */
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
         * The four Interference properties close the list at ordinals 42 to 45, which makes 46
         * columns in total. Every method below touches exactly these 46 positions, and a column
         * added here would also have to be added, at the same position, to both binders and both
         * readers.
         */
        public final static Property Interference1 = new Property(42, String.class, "Interference1", false, "INTERFERENCE1");
        public final static Property Interference1Zhuyin = new Property(43, String.class, "Interference1Zhuyin", false, "INTERFERENCE1_ZHUYIN");
        public final static Property Interference2 = new Property(44, String.class, "Interference2", false, "INTERFERENCE2");
        public final static Property Interference2Zhuyin = new Property(45, String.class, "Interference2Zhuyin", false, "INTERFERENCE2_ZHUYIN");
    };

    /**
     * There is one public final converter per String column: 44 instances, created together with
     * the DAO, from QuestionConverter through Interference2ZhuyinConverter. Each is used twice,
     * with convertToDatabaseValue in both bindValues overloads and with convertToEntityProperty in
     * both readEntity overloads, so the text written for a column is read back by the same
     * instance.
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
     * AnswerConverter handles the column at ordinal 22. Like every converter here, it is only ever
     * called with a non-null value, because the binders skip null fields and the readers check
     * isNull before calling it.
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
     * The Interference converters are the last four and pair with bind indices 43 to 46 and cursor
     * offsets +42 to +45.
     */
    public final TextConverter Interference1Converter = new TextConverter();
    public final TextConverter Interference1ZhuyinConverter = new TextConverter();
    public final TextConverter Interference2Converter = new TextConverter();
    public final TextConverter Interference2ZhuyinConverter = new TextConverter();

    /**
     * Builds the DAO from a DaoConfig alone and passes it to AbstractDao. Unlike the second
     * constructor, it hands no DaoSession to the base class.
     */
    public GameCTTwoDao(DaoConfig db) {
        super(db);
    }

    /**
     * Builds the DAO from a DaoConfig and a DaoSession, passing both to AbstractDao. The 44
     * converter fields are initialized in either case, because field initializers run before
     * either constructor body.
     */
    public GameCTTwoDao(DaoConfig db, DaoSession daoSession) {
        super(db, daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long getKey(GameCTTwo entity) {
        // A null entity yields a null key instead of throwing, so a caller can ask for the key of
        // an absent object.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(GameCTTwo entity) {
        // Reports whether an Id has been assigned, for example after updateKeyAfterInsert or after
        // readEntity has loaded a row. It calls entity.getId() without a null check, so it expects
        // a non-null entity.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Returns true unconditionally, which tells the base class that existing GameCTTwo
        // instances may have their fields rewritten, as the three-argument readEntity below and
        // updateKeyAfterInsert both do.
        return true;
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, GameCTTwo entity) {

        // The statement may be reused for several entities, and the null fields below are skipped
        // rather than bound, so clearing first makes every skipped parameter NULL. Without this, a
        // null field would silently reuse the previous entity's value at that index.
        stmt.clearBindings();
 
        // A null Id leaves parameter 1 unbound and therefore NULL after clearBindings, in which
        // case the key comes from the row id that updateKeyAfterInsert writes back after the
        // insert.
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id.longValue());
        }
 
        // A null LevelName leaves parameter 2 NULL; a non-null one is unboxed and bound as a
        // 64-bit integer.
        Long LevelName = entity.getLevelName();
        if (LevelName != null) {
            stmt.bindLong(2, LevelName.longValue());
        }
 
        // Each String field follows the same pattern: read it through the getter, skip it if null,
        // otherwise bind its converter's output as text at ordinal+1. For Question, ordinal 2
        // gives parameter 3.
        String Question = entity.getQuestion();
        if (Question != null) {
            stmt.bindString(3, QuestionConverter.convertToDatabaseValue(Question));
        }
 
        String QuestionZhuyin = entity.getQuestionZhuyin();
        if (QuestionZhuyin != null) {
            stmt.bindString(4, QuestionZhuyinConverter.convertToDatabaseValue(QuestionZhuyin));
        }
 
        // The 18 QTRN fields take parameters 5 through 22, in the same order as their ordinals 4
        // through 21; keeping the index equal to ordinal+1 matters because a shifted index would
        // write the field into a neighbouring column.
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
 
        // Answer and AnswerZhuyin use parameters 23 and 24, which match their ordinals 22 and 23.
        String Answer = entity.getAnswer();
        if (Answer != null) {
            stmt.bindString(23, AnswerConverter.convertToDatabaseValue(Answer));
        }
 
        String AnswerZhuyin = entity.getAnswerZhuyin();
        if (AnswerZhuyin != null) {
            stmt.bindString(24, AnswerZhuyinConverter.convertToDatabaseValue(AnswerZhuyin));
        }
 
        // The 18 ATRN fields take parameters 25 through 42, in the same suffix order as the QTRN
        // block.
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
 
        // The four Interference fields take parameters 43 to 46.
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
 
        // Parameter 46 is the last one and matches the highest ordinal, 45. Any column added to
        // Properties would need its own bind here at index ordinal+1.
        String Interference2Zhuyin = entity.getInterference2Zhuyin();
        if (Interference2Zhuyin != null) {
            stmt.bindString(46, Interference2ZhuyinConverter.convertToDatabaseValue(Interference2Zhuyin));
        }
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, GameCTTwo entity) {

        // Fills an Android SQLiteStatement instead of greenDAO's DatabaseStatement, using the same
        // index-to-field mapping and the same null-skipping as the overload above. The two methods
        // have to change together, or rows written through one statement type will differ from
        // rows written through the other.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            // Here the Long is unboxed implicitly by Java for bindLong, whereas the
            // DatabaseStatement overload calls longValue() explicitly; both bind the same number.
            stmt.bindLong(1, Id);
        }
 
        Long LevelName = entity.getLevelName();
        if (LevelName != null) {
            // LevelName is bound at parameter 2 only when it is present, so a missing value is
            // stored as NULL rather than as 0.
            stmt.bindLong(2, LevelName);
        }
 
        // From here on, the String bindings repeat the pattern of the first overload, with the
        // same converter instance for each column, so both statement types store identical text
        // for a given field.
        String Question = entity.getQuestion();
        if (Question != null) {
            stmt.bindString(3, QuestionConverter.convertToDatabaseValue(Question));
        }
 
        String QuestionZhuyin = entity.getQuestionZhuyin();
        if (QuestionZhuyin != null) {
            stmt.bindString(4, QuestionZhuyinConverter.convertToDatabaseValue(QuestionZhuyin));
        }
 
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
 
        // Answer goes to parameter 23, just as in the DatabaseStatement overload.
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
 
        // The Interference bindings again use parameters 43 to 46, the same as the first overload.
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
 
        // Interference2Zhuyin at parameter 46 closes this overload, just as in the
        // DatabaseStatement version.
        String Interference2Zhuyin = entity.getInterference2Zhuyin();
        if (Interference2Zhuyin != null) {
            stmt.bindString(46, Interference2ZhuyinConverter.convertToDatabaseValue(Interference2Zhuyin));
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset+0. A NULL there becomes a null key, because getLong
        // on a NULL column does not return null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GameCTTwo readEntity(Cursor cursor, int offset) {
        // Constructs the entity positionally, so the argument order must match the GameCTTwo
        // constructor's parameter order, which here is the ordinal order of Properties. The offset
        // lets the row start at any cursor column; with offset 0, Question is read from column 2,
        // and with offset 46, it is read from column 48. Each argument checks isNull first, so a
        // NULL column becomes a null field without its converter being called, and a NULL Id or
        // LevelName stays null instead of becoming the number getLong would return.
        GameCTTwo entity = new GameCTTwo( //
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
        // Returns a newly built object each time; this overload never reuses an existing instance.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GameCTTwo entity, int offset) {
        // Refills an existing entity in place from the same 46 columns and offsets as the
        // constructing overload. Every setter is called, so a NULL column clears the matching
        // field rather than leaving its old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // A NULL LevelName column sets the field to null; without the isNull check it would be set
        // to the number getLong returns for NULL.
        entity.setLevelName(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        // The String columns, starting here with Question at offset+2, go through the same
        // converter instances that the binders use, so a value written by bindValues is decoded by
        // its own converter.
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
        // Answer is read from offset+22, the slot just after QTRNTurkish at offset+21.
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
        // The last four setters read offsets +42 to +45, which match bind indices 43 to 46 in the
        // binders.
        entity.setInterference1(cursor.isNull(offset + 42) ? null : Interference1Converter.convertToEntityProperty(cursor.getString(offset + 42)));
        entity.setInterference1Zhuyin(cursor.isNull(offset + 43) ? null : Interference1ZhuyinConverter.convertToEntityProperty(cursor.getString(offset + 43)));
        entity.setInterference2(cursor.isNull(offset + 44) ? null : Interference2Converter.convertToEntityProperty(cursor.getString(offset + 44)));
        entity.setInterference2Zhuyin(cursor.isNull(offset + 45) ? null : Interference2ZhuyinConverter.convertToEntityProperty(cursor.getString(offset + 45)));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(GameCTTwo entity, long rowId) {
        // Stores the row id that SQLite reported for the insert as the entity's Id, boxing the
        // long into a Long. For example, an insert that produced row 17 leaves getId() returning
        // 17, and hasKey then returns true.
        entity.setId(rowId);
        // Returns the same value as the key, boxed to Long, so the caller gets the id without
        // having to read it back from the entity.
        return rowId;
    }
    
}
