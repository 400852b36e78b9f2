/*
 * Maps GameCTThreeQuestion entities to rows of the GameCTThreeQuestion table for greenDAO. The
 * table has forty columns: a Long key in _id, a Long level index, and thirty-eight text columns
 * for a question, an answer and two options, each with Zhuyin and Luoma forms, plus T_RN and A_TRN
 * fields for thirteen named languages. On write, bindValues clears the statement and binds each
 * non-null field at parameter ordinal+1, passing every text value through its own TextConverter.
 * On read, readKey and both readEntity methods take column offset+ordinal and pass non-null
 * strings back through the same converter. The Properties ordinals, bind indexes, cursor offsets
 * and constructor argument order form one shared ordering, so adding or moving a column means
 * changing all of them together.
 */
package com.ralnedex.lingoskill.object;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Concrete greenDAO data access object keyed by Long. AbstractDao supplies insert, load, update,
 * delete and query, and calls back into the overrides here to move values between the entity and
 * SQLite. The Long key type matches the SentenceId property and what getKey, readKey and
 * updateKeyAfterInsert return.
 */
public class GameCTThreeQuestionDao extends AbstractDao<GameCTThreeQuestion, Long> {

    /**
     * Table name that greenDAO uses when building SQL for this DAO. The column names given to each
     * Property below refer to columns of this table.
     */
    public static final String TABLENAME = "GameCTThreeQuestion";

    /**
     * Properties of entity GameCTThreeQuestion.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0, and the only property flagged as primary key (fourth argument true). It maps
         * the entity's sentenceId field to the _id column, so a QueryBuilder condition on
         * SentenceId compares against _id. The ordinal also fixes its cursor offset (offset+0) and
         * its bind index (1).
         */
        public static final Property SentenceId = new Property(0, Long.class, "sentenceId", true, "_id");
        /**
         * Second Long column. Like the key, it is bound and read as a raw long with no converter,
         * and a null levelIndex is written as SQL NULL and read back as null. In QueryBuilder,
         * Properties.LevelIndex.eq(3) matches rows whose LEVEL_INDEX is 3.
         */
        public static final Property LevelIndex = new Property(1, Long.class, "levelIndex", false, "LEVEL_INDEX");
        /**
         * First of thirty-eight String properties, at ordinals 2 through 39. Each has a matching
         * TextConverter field below and is stored in the listed column after that converter runs.
         * Ordinal N binds at parameter N+1 and reads from cursor column offset+N; for example,
         * Question binds at parameter 3 and reads from offset+2.
         */
        public static final Property Question = new Property(2, String.class, "question", false, "QUESTION");
        public static final Property QuestionZhuyin = new Property(3, String.class, "questionZhuyin", false, "QUESTION_ZHUYIN");
        public static final Property QuestionLuoma = new Property(4, String.class, "questionLuoma", false, "QUESTION_LUOMA");
        /**
         * Ordinals 5 to 17 are thirteen fields whose column names start with T_RN. The A_TRN group
         * at ordinals 21 to 33 follows a different spelling pattern in its column strings. Each
         * column name must therefore be copied exactly rather than derived from the other group,
         * because these strings are what SQL uses.
         */
        public static final Property TRNEnglish = new Property(5, String.class, "tRNEnglish", false, "T_RNENGLISH");
        public static final Property TRNChinese = new Property(6, String.class, "tRNChinese", false, "T_RNCHINESE");
        public static final Property TRNJpanese = new Property(7, String.class, "tRNJpanese", false, "T_RNJPANESE");
        public static final Property TRNKorean = new Property(8, String.class, "tRNKorean", false, "T_RNKOREAN");
        public static final Property TRNSpanish = new Property(9, String.class, "tRNSpanish", false, "T_RNSPANISH");
        public static final Property TRNFrench = new Property(10, String.class, "tRNFrench", false, "T_RNFRENCH");
        public static final Property TRNGerman = new Property(11, String.class, "tRNGerman", false, "T_RNGERMAN");
        public static final Property TRNTChinese = new Property(12, String.class, "tRNTChinese", false, "T_RNTCHINESE");
        public static final Property TRNRussia = new Property(13, String.class, "tRNRussia", false, "T_RNRUSSIA");
        public static final Property TRNItalian = new Property(14, String.class, "tRNItalian", false, "T_RNITALIAN");
        public static final Property TRNArabic = new Property(15, String.class, "tRNArabic", false, "T_RNARABIC");
        public static final Property TRNPolish = new Property(16, String.class, "tRNPolish", false, "T_RNPOLISH");
        public static final Property TRNTurkish = new Property(17, String.class, "tRNTurkish", false, "T_RNTURKISH");
        /**
         * Ordinals 18 to 20 are the answer and its Zhuyin and Luoma forms, in the same order as
         * the question triple at 2 to 4. They bind at parameters 19 to 21.
         */
        public static final Property Answer = new Property(18, String.class, "answer", false, "ANSWER");
        public static final Property AnswerZhuyin = new Property(19, String.class, "answerZhuyin", false, "ANSWER_ZHUYIN");
        public static final Property AnswerLuoma = new Property(20, String.class, "answerLuoma", false, "ANSWER_LUOMA");
        public static final Property ATRNEnglish = new Property(21, String.class, "aTRNEnglish", false, "A_TRNENGLISH");
        public static final Property ATRNChinese = new Property(22, String.class, "aTRNChinese", false, "A_TRNCHINESE");
        public static final Property ATRNJapanese = new Property(23, String.class, "aTRNJapanese", false, "A_TRNJAPANESE");
        public static final Property ATRNKorean = new Property(24, String.class, "aTRNKorean", false, "A_TRNKOREAN");
        public static final Property ATRNSpanish = new Property(25, String.class, "aTRNSpanish", false, "A_TRNSPANISH");
        public static final Property ATRNFrench = new Property(26, String.class, "aTRNFrench", false, "A_TRNFRENCH");
        public static final Property ATRNGerman = new Property(27, String.class, "aTRNGerman", false, "A_TRNGERMAN");
        public static final Property ATRNTChinese = new Property(28, String.class, "aTRNTChinese", false, "A_TRNTCHINESE");
        public static final Property ATRNRussia = new Property(29, String.class, "aTRNRussia", false, "A_TRNRUSSIA");
        public static final Property ATRNItalian = new Property(30, String.class, "aTRNItalian", false, "A_TRNITALIAN");
        public static final Property ATRNArabic = new Property(31, String.class, "aTRNArabic", false, "A_TRNARABIC");
        public static final Property ATRNPolish = new Property(32, String.class, "aTRNPolish", false, "A_TRNPOLISH");
        public static final Property ATRNTurkish = new Property(33, String.class, "aTRNTurkish", false, "A_TRNTURKISH");
        /**
         * Ordinals 34 to 39 hold two options, each followed by its Zhuyin and Luoma companions.
         * Option2Luoma at ordinal 39 is the last column, which is why bindValues stops at
         * parameter 40 and readEntity stops at offset+39.
         */
        public static final Property Option1 = new Property(34, String.class, "option1", false, "OPTION1");
        public static final Property Option1Zhuyin = new Property(35, String.class, "option1Zhuyin", false, "OPTION1_ZHUYIN");
        public static final Property Option1Luoma = new Property(36, String.class, "option1Luoma", false, "OPTION1_LUOMA");
        public static final Property Option2 = new Property(37, String.class, "option2", false, "OPTION2");
        public static final Property Option2Zhuyin = new Property(38, String.class, "option2Zhuyin", false, "OPTION2_ZHUYIN");
        public static final Property Option2Luoma = new Property(39, String.class, "option2Luoma", false, "OPTION2_LUOMA");
    }

    /**
     * One TextConverter per text column, created with the DAO and kept for its lifetime.
     * bindValues calls convertToDatabaseValue and both readEntity methods call
     * convertToEntityProperty on the same instance, so a column is written and read through one
     * converter in opposite directions. The converters are only reached for non-null values; nulls
     * bypass them both ways.
     */
    public final TextConverter questionConverter = new TextConverter();
    public final TextConverter questionZhuyinConverter = new TextConverter();
    public final TextConverter questionLuomaConverter = new TextConverter();
    public final TextConverter tRNEnglishConverter = new TextConverter();
    public final TextConverter tRNChineseConverter = new TextConverter();
    public final TextConverter tRNJpaneseConverter = new TextConverter();
    public final TextConverter tRNKoreanConverter = new TextConverter();
    public final TextConverter tRNSpanishConverter = new TextConverter();
    public final TextConverter tRNFrenchConverter = new TextConverter();
    public final TextConverter tRNGermanConverter = new TextConverter();
    public final TextConverter tRNTChineseConverter = new TextConverter();
    public final TextConverter tRNRussiaConverter = new TextConverter();
    public final TextConverter tRNItalianConverter = new TextConverter();
    public final TextConverter tRNArabicConverter = new TextConverter();
    public final TextConverter tRNPolishConverter = new TextConverter();
    public final TextConverter tRNTurkishConverter = new TextConverter();
    public final TextConverter answerConverter = new TextConverter();
    public final TextConverter answerZhuyinConverter = new TextConverter();
    public final TextConverter answerLuomaConverter = new TextConverter();
    public final TextConverter aTRNEnglishConverter = new TextConverter();
    public final TextConverter aTRNChineseConverter = new TextConverter();
    public final TextConverter aTRNJapaneseConverter = new TextConverter();
    public final TextConverter aTRNKoreanConverter = new TextConverter();
    public final TextConverter aTRNSpanishConverter = new TextConverter();
    public final TextConverter aTRNFrenchConverter = new TextConverter();
    public final TextConverter aTRNGermanConverter = new TextConverter();
    public final TextConverter aTRNTChineseConverter = new TextConverter();
    public final TextConverter aTRNRussiaConverter = new TextConverter();
    public final TextConverter aTRNItalianConverter = new TextConverter();
    public final TextConverter aTRNArabicConverter = new TextConverter();
    public final TextConverter aTRNPolishConverter = new TextConverter();
    public final TextConverter aTRNTurkishConverter = new TextConverter();
    public final TextConverter option1Converter = new TextConverter();
    public final TextConverter option1ZhuyinConverter = new TextConverter();
    public final TextConverter option1LuomaConverter = new TextConverter();
    public final TextConverter option2Converter = new TextConverter();
    public final TextConverter option2ZhuyinConverter = new TextConverter();
    public final TextConverter option2LuomaConverter = new TextConverter();

    /**
     * Creates the DAO with no DaoSession. The inherited operations then work from what the
     * DaoConfig holds.
     */
    public GameCTThreeQuestionDao(DaoConfig config) {
        super(config);
    }

    /**
     * Variant that also takes the owning DaoSession and hands it to AbstractDao. Nothing else in
     * this class uses the session directly.
     */
    public GameCTThreeQuestionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Returns the entity's sentenceId, or null for a null entity. AbstractDao uses this Long for
     * identity-scope lookups and for update and delete by key. A new entity whose id has not been
     * set also yields null.
     */
    @Override
    public Long getKey(GameCTThreeQuestion entity) {
        if (entity != null) {
            return entity.getSentenceId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this reads the id without checking the entity for null, so callers must pass
     * a non-null entity. It becomes true once sentenceId is set, either by the caller or by
     * updateKeyAfterInsert after an insert.
     */
    @Override
    public boolean hasKey(GameCTThreeQuestion entity) {
        return entity.getSentenceId() != null;
    }

    /**
     * Binds every column of one entity into a prepared statement through greenDAO's
     * DatabaseStatement wrapper. The SQLiteStatement overload below must bind the same values at
     * the same indexes. Statement parameters are 1-based while ordinals and cursor offsets start
     * at 0, so each index is the ordinal plus one: Question, ordinal 2, binds at 3.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, GameCTThreeQuestion entity) {
        // greenDAO reuses statements across entities, and null fields below are skipped rather
        // than bound. Clearing first resets every parameter to NULL. Without it, a null field
        // would keep the previous entity's value; for example, an entity with no answerLuoma would
        // be saved with the last answerLuoma bound.
        stmt.clearBindings();

        // A null sentenceId leaves parameter 1 as NULL. After an insert, updateKeyAfterInsert
        // copies the row id that SQLite reports back into the entity.
        Long sentenceId = entity.getSentenceId();
        if (sentenceId != null) {
            stmt.bindLong(1, sentenceId);
        }

        // levelIndex is bound directly as a long; only the String columns go through converters.
        Long levelIndex = entity.getLevelIndex();
        if (levelIndex != null) {
            stmt.bindLong(2, levelIndex);
        }

        // A text field passes through its column's converter only when non-null, so a converter is
        // never handed null here. The converter's output, not the entity's raw string, is what
        // gets stored.
        String question = entity.getQuestion();
        if (question != null) {
            stmt.bindString(3, questionConverter.convertToDatabaseValue(question));
        }

        String questionZhuyin = entity.getQuestionZhuyin();
        if (questionZhuyin != null) {
            stmt.bindString(4, questionZhuyinConverter.convertToDatabaseValue(questionZhuyin));
        }

        String questionLuoma = entity.getQuestionLuoma();
        if (questionLuoma != null) {
            stmt.bindString(5, questionLuomaConverter.convertToDatabaseValue(questionLuoma));
        }

        // Parameters 6 to 18 carry the thirteen T_RN fields in ordinal order. Each getter,
        // converter and index must stay aligned with its Properties ordinal, because a shifted
        // index would store a value in a neighbouring column.
        String tRNEnglish = entity.getTRNEnglish();
        if (tRNEnglish != null) {
            stmt.bindString(6, tRNEnglishConverter.convertToDatabaseValue(tRNEnglish));
        }

        String tRNChinese = entity.getTRNChinese();
        if (tRNChinese != null) {
            stmt.bindString(7, tRNChineseConverter.convertToDatabaseValue(tRNChinese));
        }

        String tRNJpanese = entity.getTRNJpanese();
        if (tRNJpanese != null) {
            stmt.bindString(8, tRNJpaneseConverter.convertToDatabaseValue(tRNJpanese));
        }

        String tRNKorean = entity.getTRNKorean();
        if (tRNKorean != null) {
            stmt.bindString(9, tRNKoreanConverter.convertToDatabaseValue(tRNKorean));
        }

        String tRNSpanish = entity.getTRNSpanish();
        if (tRNSpanish != null) {
            stmt.bindString(10, tRNSpanishConverter.convertToDatabaseValue(tRNSpanish));
        }

        String tRNFrench = entity.getTRNFrench();
        if (tRNFrench != null) {
            stmt.bindString(11, tRNFrenchConverter.convertToDatabaseValue(tRNFrench));
        }

        String tRNGerman = entity.getTRNGerman();
        if (tRNGerman != null) {
            stmt.bindString(12, tRNGermanConverter.convertToDatabaseValue(tRNGerman));
        }

        String tRNTChinese = entity.getTRNTChinese();
        if (tRNTChinese != null) {
            stmt.bindString(13, tRNTChineseConverter.convertToDatabaseValue(tRNTChinese));
        }

        String tRNRussia = entity.getTRNRussia();
        if (tRNRussia != null) {
            stmt.bindString(14, tRNRussiaConverter.convertToDatabaseValue(tRNRussia));
        }

        String tRNItalian = entity.getTRNItalian();
        if (tRNItalian != null) {
            stmt.bindString(15, tRNItalianConverter.convertToDatabaseValue(tRNItalian));
        }

        String tRNArabic = entity.getTRNArabic();
        if (tRNArabic != null) {
            stmt.bindString(16, tRNArabicConverter.convertToDatabaseValue(tRNArabic));
        }

        String tRNPolish = entity.getTRNPolish();
        if (tRNPolish != null) {
            stmt.bindString(17, tRNPolishConverter.convertToDatabaseValue(tRNPolish));
        }

        // Parameter 18 ends the T_RN group; index 19 starts the answer fields.
        String tRNTurkish = entity.getTRNTurkish();
        if (tRNTurkish != null) {
            stmt.bindString(18, tRNTurkishConverter.convertToDatabaseValue(tRNTurkish));
        }

        // The answer and its Zhuyin and Luoma forms take parameters 19 to 21, mirroring the
        // question fields at 3 to 5.
        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(19, answerConverter.convertToDatabaseValue(answer));
        }

        String answerZhuyin = entity.getAnswerZhuyin();
        if (answerZhuyin != null) {
            stmt.bindString(20, answerZhuyinConverter.convertToDatabaseValue(answerZhuyin));
        }

        String answerLuoma = entity.getAnswerLuoma();
        if (answerLuoma != null) {
            stmt.bindString(21, answerLuomaConverter.convertToDatabaseValue(answerLuoma));
        }

        // Parameters 22 to 34 carry the A_TRN fields. Their getter names differ in spelling from
        // the T_RN group, so each getter must be matched by name rather than by pattern, in both
        // overloads and in both readEntity methods.
        String aTRNEnglish = entity.getATRNEnglish();
        if (aTRNEnglish != null) {
            stmt.bindString(22, aTRNEnglishConverter.convertToDatabaseValue(aTRNEnglish));
        }

        String aTRNChinese = entity.getATRNChinese();
        if (aTRNChinese != null) {
            stmt.bindString(23, aTRNChineseConverter.convertToDatabaseValue(aTRNChinese));
        }

        String aTRNJapanese = entity.getATRNJapanese();
        if (aTRNJapanese != null) {
            stmt.bindString(24, aTRNJapaneseConverter.convertToDatabaseValue(aTRNJapanese));
        }

        String aTRNKorean = entity.getATRNKorean();
        if (aTRNKorean != null) {
            stmt.bindString(25, aTRNKoreanConverter.convertToDatabaseValue(aTRNKorean));
        }

        String aTRNSpanish = entity.getATRNSpanish();
        if (aTRNSpanish != null) {
            stmt.bindString(26, aTRNSpanishConverter.convertToDatabaseValue(aTRNSpanish));
        }

        String aTRNFrench = entity.getATRNFrench();
        if (aTRNFrench != null) {
            stmt.bindString(27, aTRNFrenchConverter.convertToDatabaseValue(aTRNFrench));
        }

        String aTRNGerman = entity.getATRNGerman();
        if (aTRNGerman != null) {
            stmt.bindString(28, aTRNGermanConverter.convertToDatabaseValue(aTRNGerman));
        }

        String aTRNTChinese = entity.getATRNTChinese();
        if (aTRNTChinese != null) {
            stmt.bindString(29, aTRNTChineseConverter.convertToDatabaseValue(aTRNTChinese));
        }

        String aTRNRussia = entity.getATRNRussia();
        if (aTRNRussia != null) {
            stmt.bindString(30, aTRNRussiaConverter.convertToDatabaseValue(aTRNRussia));
        }

        String aTRNItalian = entity.getATRNItalian();
        if (aTRNItalian != null) {
            stmt.bindString(31, aTRNItalianConverter.convertToDatabaseValue(aTRNItalian));
        }

        String aTRNArabic = entity.getATRNArabic();
        if (aTRNArabic != null) {
            stmt.bindString(32, aTRNArabicConverter.convertToDatabaseValue(aTRNArabic));
        }

        String aTRNPolish = entity.getATRNPolish();
        if (aTRNPolish != null) {
            stmt.bindString(33, aTRNPolishConverter.convertToDatabaseValue(aTRNPolish));
        }

        String aTRNTurkish = entity.getATRNTurkish();
        if (aTRNTurkish != null) {
            stmt.bindString(34, aTRNTurkishConverter.convertToDatabaseValue(aTRNTurkish));
        }

        // The option fields close the row at parameters 35 to 40; parameter 40 matches ordinal 39,
        // the last Property.
        String option1 = entity.getOption1();
        if (option1 != null) {
            stmt.bindString(35, option1Converter.convertToDatabaseValue(option1));
        }

        String option1Zhuyin = entity.getOption1Zhuyin();
        if (option1Zhuyin != null) {
            stmt.bindString(36, option1ZhuyinConverter.convertToDatabaseValue(option1Zhuyin));
        }

        String option1Luoma = entity.getOption1Luoma();
        if (option1Luoma != null) {
            stmt.bindString(37, option1LuomaConverter.convertToDatabaseValue(option1Luoma));
        }

        String option2 = entity.getOption2();
        if (option2 != null) {
            stmt.bindString(38, option2Converter.convertToDatabaseValue(option2));
        }

        String option2Zhuyin = entity.getOption2Zhuyin();
        if (option2Zhuyin != null) {
            stmt.bindString(39, option2ZhuyinConverter.convertToDatabaseValue(option2Zhuyin));
        }

        String option2Luoma = entity.getOption2Luoma();
        if (option2Luoma != null) {
            stmt.bindString(40, option2LuomaConverter.convertToDatabaseValue(option2Luoma));
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but on Android's SQLiteStatement directly.
     * This is the path AbstractDao takes when it works with a raw Android statement. No code is
     * shared between the two overloads, so any change to column order, getters or converters has
     * to be made in both.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, GameCTThreeQuestion entity) {
        // Cleared for the same reason as in the other overload: skipped null fields must end up
        // NULL rather than keep values from the last bind.
        stmt.clearBindings();

        // As above, a null key stays NULL so the inserted row's id can be written back by
        // updateKeyAfterInsert.
        Long sentenceId = entity.getSentenceId();
        if (sentenceId != null) {
            stmt.bindLong(1, sentenceId);
        }

        Long levelIndex = entity.getLevelIndex();
        if (levelIndex != null) {
            stmt.bindLong(2, levelIndex);
        }

        // Each text column uses the same converter instance as in the DatabaseStatement overload,
        // so both paths store identical values for the same entity.
        String question = entity.getQuestion();
        if (question != null) {
            stmt.bindString(3, questionConverter.convertToDatabaseValue(question));
        }

        String questionZhuyin = entity.getQuestionZhuyin();
        if (questionZhuyin != null) {
            stmt.bindString(4, questionZhuyinConverter.convertToDatabaseValue(questionZhuyin));
        }

        String questionLuoma = entity.getQuestionLuoma();
        if (questionLuoma != null) {
            stmt.bindString(5, questionLuomaConverter.convertToDatabaseValue(questionLuoma));
        }

        String tRNEnglish = entity.getTRNEnglish();
        if (tRNEnglish != null) {
            stmt.bindString(6, tRNEnglishConverter.convertToDatabaseValue(tRNEnglish));
        }

        String tRNChinese = entity.getTRNChinese();
        if (tRNChinese != null) {
            stmt.bindString(7, tRNChineseConverter.convertToDatabaseValue(tRNChinese));
        }

        String tRNJpanese = entity.getTRNJpanese();
        if (tRNJpanese != null) {
            stmt.bindString(8, tRNJpaneseConverter.convertToDatabaseValue(tRNJpanese));
        }

        String tRNKorean = entity.getTRNKorean();
        if (tRNKorean != null) {
            stmt.bindString(9, tRNKoreanConverter.convertToDatabaseValue(tRNKorean));
        }

        String tRNSpanish = entity.getTRNSpanish();
        if (tRNSpanish != null) {
            stmt.bindString(10, tRNSpanishConverter.convertToDatabaseValue(tRNSpanish));
        }

        String tRNFrench = entity.getTRNFrench();
        if (tRNFrench != null) {
            stmt.bindString(11, tRNFrenchConverter.convertToDatabaseValue(tRNFrench));
        }

        String tRNGerman = entity.getTRNGerman();
        if (tRNGerman != null) {
            stmt.bindString(12, tRNGermanConverter.convertToDatabaseValue(tRNGerman));
        }

        String tRNTChinese = entity.getTRNTChinese();
        if (tRNTChinese != null) {
            stmt.bindString(13, tRNTChineseConverter.convertToDatabaseValue(tRNTChinese));
        }

        String tRNRussia = entity.getTRNRussia();
        if (tRNRussia != null) {
            stmt.bindString(14, tRNRussiaConverter.convertToDatabaseValue(tRNRussia));
        }

        String tRNItalian = entity.getTRNItalian();
        if (tRNItalian != null) {
            stmt.bindString(15, tRNItalianConverter.convertToDatabaseValue(tRNItalian));
        }

        String tRNArabic = entity.getTRNArabic();
        if (tRNArabic != null) {
            stmt.bindString(16, tRNArabicConverter.convertToDatabaseValue(tRNArabic));
        }

        String tRNPolish = entity.getTRNPolish();
        if (tRNPolish != null) {
            stmt.bindString(17, tRNPolishConverter.convertToDatabaseValue(tRNPolish));
        }

        String tRNTurkish = entity.getTRNTurkish();
        if (tRNTurkish != null) {
            stmt.bindString(18, tRNTurkishConverter.convertToDatabaseValue(tRNTurkish));
        }

        // The answer fields use indexes 19 to 21 here too; the two overloads must not drift apart.
        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(19, answerConverter.convertToDatabaseValue(answer));
        }

        String answerZhuyin = entity.getAnswerZhuyin();
        if (answerZhuyin != null) {
            stmt.bindString(20, answerZhuyinConverter.convertToDatabaseValue(answerZhuyin));
        }

        String answerLuoma = entity.getAnswerLuoma();
        if (answerLuoma != null) {
            stmt.bindString(21, answerLuomaConverter.convertToDatabaseValue(answerLuoma));
        }

        String aTRNEnglish = entity.getATRNEnglish();
        if (aTRNEnglish != null) {
            stmt.bindString(22, aTRNEnglishConverter.convertToDatabaseValue(aTRNEnglish));
        }

        String aTRNChinese = entity.getATRNChinese();
        if (aTRNChinese != null) {
            stmt.bindString(23, aTRNChineseConverter.convertToDatabaseValue(aTRNChinese));
        }

        String aTRNJapanese = entity.getATRNJapanese();
        if (aTRNJapanese != null) {
            stmt.bindString(24, aTRNJapaneseConverter.convertToDatabaseValue(aTRNJapanese));
        }

        String aTRNKorean = entity.getATRNKorean();
        if (aTRNKorean != null) {
            stmt.bindString(25, aTRNKoreanConverter.convertToDatabaseValue(aTRNKorean));
        }

        String aTRNSpanish = entity.getATRNSpanish();
        if (aTRNSpanish != null) {
            stmt.bindString(26, aTRNSpanishConverter.convertToDatabaseValue(aTRNSpanish));
        }

        String aTRNFrench = entity.getATRNFrench();
        if (aTRNFrench != null) {
            stmt.bindString(27, aTRNFrenchConverter.convertToDatabaseValue(aTRNFrench));
        }

        String aTRNGerman = entity.getATRNGerman();
        if (aTRNGerman != null) {
            stmt.bindString(28, aTRNGermanConverter.convertToDatabaseValue(aTRNGerman));
        }

        String aTRNTChinese = entity.getATRNTChinese();
        if (aTRNTChinese != null) {
            stmt.bindString(29, aTRNTChineseConverter.convertToDatabaseValue(aTRNTChinese));
        }

        String aTRNRussia = entity.getATRNRussia();
        if (aTRNRussia != null) {
            stmt.bindString(30, aTRNRussiaConverter.convertToDatabaseValue(aTRNRussia));
        }

        String aTRNItalian = entity.getATRNItalian();
        if (aTRNItalian != null) {
            stmt.bindString(31, aTRNItalianConverter.convertToDatabaseValue(aTRNItalian));
        }

        String aTRNArabic = entity.getATRNArabic();
        if (aTRNArabic != null) {
            stmt.bindString(32, aTRNArabicConverter.convertToDatabaseValue(aTRNArabic));
        }

        String aTRNPolish = entity.getATRNPolish();
        if (aTRNPolish != null) {
            stmt.bindString(33, aTRNPolishConverter.convertToDatabaseValue(aTRNPolish));
        }

        String aTRNTurkish = entity.getATRNTurkish();
        if (aTRNTurkish != null) {
            stmt.bindString(34, aTRNTurkishConverter.convertToDatabaseValue(aTRNTurkish));
        }

        // The options again end at parameter 40; a forty-first parameter would need matching
        // changes to Properties and to both readEntity methods.
        String option1 = entity.getOption1();
        if (option1 != null) {
            stmt.bindString(35, option1Converter.convertToDatabaseValue(option1));
        }

        String option1Zhuyin = entity.getOption1Zhuyin();
        if (option1Zhuyin != null) {
            stmt.bindString(36, option1ZhuyinConverter.convertToDatabaseValue(option1Zhuyin));
        }

        String option1Luoma = entity.getOption1Luoma();
        if (option1Luoma != null) {
            stmt.bindString(37, option1LuomaConverter.convertToDatabaseValue(option1Luoma));
        }

        String option2 = entity.getOption2();
        if (option2 != null) {
            stmt.bindString(38, option2Converter.convertToDatabaseValue(option2));
        }

        String option2Zhuyin = entity.getOption2Zhuyin();
        if (option2Zhuyin != null) {
            stmt.bindString(39, option2ZhuyinConverter.convertToDatabaseValue(option2Zhuyin));
        }

        String option2Luoma = entity.getOption2Luoma();
        if (option2Luoma != null) {
            stmt.bindString(40, option2LuomaConverter.convertToDatabaseValue(option2Luoma));
        }
    }

    /**
     * AbstractDao calls this after an insert, passing the row id SQLite returned. Writing it into
     * sentenceId gives the entity its key, so later getKey and hasKey calls reflect the stored
     * row. For example, an entity inserted with a null sentenceId that receives row id 57 ends
     * with sentenceId 57, and 57 is also returned as the key.
     */
    @Override
    public final Long updateKeyAfterInsert(GameCTThreeQuestion entity, long rowId) {
        entity.setSentenceId(rowId);
        return rowId;
    }

    /**
     * Reads only the key column at offset+0, where offset is the index of this entity's first
     * column in the cursor row. greenDAO uses it to look up an already loaded entity by key. The
     * isNull check returns a NULL _id as null instead of reading it as a number.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public GameCTThreeQuestion readEntity(Cursor cursor, int offset) {
        // Builds a new entity through its all-arguments constructor, whose parameter order must
        // equal the Property ordinals. Column offset+N feeds ordinal N; with offset 0, Question
        // comes from column 2 and Option2Luoma from column 39. Each column is checked for NULL
        // first, so SQL NULL stays null and converters only see non-null strings, matching
        // bindValues.
        GameCTThreeQuestion entity = new GameCTThreeQuestion(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // sentenceId
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // levelIndex
                cursor.isNull(offset + 2) ? null : questionConverter.convertToEntityProperty(cursor.getString(offset + 2)), // question
                cursor.isNull(offset + 3) ? null : questionZhuyinConverter.convertToEntityProperty(cursor.getString(offset + 3)), // questionZhuyin
                cursor.isNull(offset + 4) ? null : questionLuomaConverter.convertToEntityProperty(cursor.getString(offset + 4)), // questionLuoma
                cursor.isNull(offset + 5) ? null : tRNEnglishConverter.convertToEntityProperty(cursor.getString(offset + 5)), // tRNEnglish
                cursor.isNull(offset + 6) ? null : tRNChineseConverter.convertToEntityProperty(cursor.getString(offset + 6)), // tRNChinese
                cursor.isNull(offset + 7) ? null : tRNJpaneseConverter.convertToEntityProperty(cursor.getString(offset + 7)), // tRNJpanese
                cursor.isNull(offset + 8) ? null : tRNKoreanConverter.convertToEntityProperty(cursor.getString(offset + 8)), // tRNKorean
                cursor.isNull(offset + 9) ? null : tRNSpanishConverter.convertToEntityProperty(cursor.getString(offset + 9)), // tRNSpanish
                cursor.isNull(offset + 10) ? null : tRNFrenchConverter.convertToEntityProperty(cursor.getString(offset + 10)), // tRNFrench
                cursor.isNull(offset + 11) ? null : tRNGermanConverter.convertToEntityProperty(cursor.getString(offset + 11)), // tRNGerman
                cursor.isNull(offset + 12) ? null : tRNTChineseConverter.convertToEntityProperty(cursor.getString(offset + 12)), // tRNTChinese
                cursor.isNull(offset + 13) ? null : tRNRussiaConverter.convertToEntityProperty(cursor.getString(offset + 13)), // tRNRussia
                cursor.isNull(offset + 14) ? null : tRNItalianConverter.convertToEntityProperty(cursor.getString(offset + 14)), // tRNItalian
                cursor.isNull(offset + 15) ? null : tRNArabicConverter.convertToEntityProperty(cursor.getString(offset + 15)), // tRNArabic
                cursor.isNull(offset + 16) ? null : tRNPolishConverter.convertToEntityProperty(cursor.getString(offset + 16)), // tRNPolish
                cursor.isNull(offset + 17) ? null : tRNTurkishConverter.convertToEntityProperty(cursor.getString(offset + 17)), // tRNTurkish
                cursor.isNull(offset + 18) ? null : answerConverter.convertToEntityProperty(cursor.getString(offset + 18)), // answer
                cursor.isNull(offset + 19) ? null : answerZhuyinConverter.convertToEntityProperty(cursor.getString(offset + 19)), // answerZhuyin
                cursor.isNull(offset + 20) ? null : answerLuomaConverter.convertToEntityProperty(cursor.getString(offset + 20)), // answerLuoma
                cursor.isNull(offset + 21) ? null : aTRNEnglishConverter.convertToEntityProperty(cursor.getString(offset + 21)), // aTRNEnglish
                cursor.isNull(offset + 22) ? null : aTRNChineseConverter.convertToEntityProperty(cursor.getString(offset + 22)), // aTRNChinese
                cursor.isNull(offset + 23) ? null : aTRNJapaneseConverter.convertToEntityProperty(cursor.getString(offset + 23)), // aTRNJapanese
                cursor.isNull(offset + 24) ? null : aTRNKoreanConverter.convertToEntityProperty(cursor.getString(offset + 24)), // aTRNKorean
                cursor.isNull(offset + 25) ? null : aTRNSpanishConverter.convertToEntityProperty(cursor.getString(offset + 25)), // aTRNSpanish
                cursor.isNull(offset + 26) ? null : aTRNFrenchConverter.convertToEntityProperty(cursor.getString(offset + 26)), // aTRNFrench
                cursor.isNull(offset + 27) ? null : aTRNGermanConverter.convertToEntityProperty(cursor.getString(offset + 27)), // aTRNGerman
                cursor.isNull(offset + 28) ? null : aTRNTChineseConverter.convertToEntityProperty(cursor.getString(offset + 28)), // aTRNTChinese
                cursor.isNull(offset + 29) ? null : aTRNRussiaConverter.convertToEntityProperty(cursor.getString(offset + 29)), // aTRNRussia
                cursor.isNull(offset + 30) ? null : aTRNItalianConverter.convertToEntityProperty(cursor.getString(offset + 30)), // aTRNItalian
                cursor.isNull(offset + 31) ? null : aTRNArabicConverter.convertToEntityProperty(cursor.getString(offset + 31)), // aTRNArabic
                cursor.isNull(offset + 32) ? null : aTRNPolishConverter.convertToEntityProperty(cursor.getString(offset + 32)), // aTRNPolish
                cursor.isNull(offset + 33) ? null : aTRNTurkishConverter.convertToEntityProperty(cursor.getString(offset + 33)), // aTRNTurkish
                cursor.isNull(offset + 34) ? null : option1Converter.convertToEntityProperty(cursor.getString(offset + 34)), // option1
                cursor.isNull(offset + 35) ? null : option1ZhuyinConverter.convertToEntityProperty(cursor.getString(offset + 35)), // option1Zhuyin
                cursor.isNull(offset + 36) ? null : option1LuomaConverter.convertToEntityProperty(cursor.getString(offset + 36)), // option1Luoma
                cursor.isNull(offset + 37) ? null : option2Converter.convertToEntityProperty(cursor.getString(offset + 37)), // option2
                cursor.isNull(offset + 38) ? null : option2ZhuyinConverter.convertToEntityProperty(cursor.getString(offset + 38)), // option2Zhuyin
                cursor.isNull(offset + 39) ? null : option2LuomaConverter.convertToEntityProperty(cursor.getString(offset + 39)) // option2Luoma
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, GameCTThreeQuestion entity, int offset) {
        // Refills an existing entity from the cursor instead of creating one, for example when an
        // entity already in memory is refreshed. Every field, including the key, is overwritten,
        // so a NULL column sets its field to null. Offsets and converters must stay identical to
        // those in the constructor-based readEntity.
        entity.setSentenceId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLevelIndex(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        // Each text setter receives its converter's entity-side value, produced by the same
        // converter instance that bindValues used to write that column.
        entity.setQuestion(cursor.isNull(offset + 2) ? null : questionConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setQuestionZhuyin(cursor.isNull(offset + 3) ? null : questionZhuyinConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setQuestionLuoma(cursor.isNull(offset + 4) ? null : questionLuomaConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        // Offsets 5 to 17 fill the T_RN setters and 21 to 33 fill the A_TRN setters, each one
        // below the bind index that bindValues used for the same field.
        entity.setTRNEnglish(cursor.isNull(offset + 5) ? null : tRNEnglishConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        entity.setTRNChinese(cursor.isNull(offset + 6) ? null : tRNChineseConverter.convertToEntityProperty(cursor.getString(offset + 6)));
        entity.setTRNJpanese(cursor.isNull(offset + 7) ? null : tRNJpaneseConverter.convertToEntityProperty(cursor.getString(offset + 7)));
        entity.setTRNKorean(cursor.isNull(offset + 8) ? null : tRNKoreanConverter.convertToEntityProperty(cursor.getString(offset + 8)));
        entity.setTRNSpanish(cursor.isNull(offset + 9) ? null : tRNSpanishConverter.convertToEntityProperty(cursor.getString(offset + 9)));
        entity.setTRNFrench(cursor.isNull(offset + 10) ? null : tRNFrenchConverter.convertToEntityProperty(cursor.getString(offset + 10)));
        entity.setTRNGerman(cursor.isNull(offset + 11) ? null : tRNGermanConverter.convertToEntityProperty(cursor.getString(offset + 11)));
        entity.setTRNTChinese(cursor.isNull(offset + 12) ? null : tRNTChineseConverter.convertToEntityProperty(cursor.getString(offset + 12)));
        entity.setTRNRussia(cursor.isNull(offset + 13) ? null : tRNRussiaConverter.convertToEntityProperty(cursor.getString(offset + 13)));
        entity.setTRNItalian(cursor.isNull(offset + 14) ? null : tRNItalianConverter.convertToEntityProperty(cursor.getString(offset + 14)));
        entity.setTRNArabic(cursor.isNull(offset + 15) ? null : tRNArabicConverter.convertToEntityProperty(cursor.getString(offset + 15)));
        entity.setTRNPolish(cursor.isNull(offset + 16) ? null : tRNPolishConverter.convertToEntityProperty(cursor.getString(offset + 16)));
        entity.setTRNTurkish(cursor.isNull(offset + 17) ? null : tRNTurkishConverter.convertToEntityProperty(cursor.getString(offset + 17)));
        entity.setAnswer(cursor.isNull(offset + 18) ? null : answerConverter.convertToEntityProperty(cursor.getString(offset + 18)));
        entity.setAnswerZhuyin(cursor.isNull(offset + 19) ? null : answerZhuyinConverter.convertToEntityProperty(cursor.getString(offset + 19)));
        entity.setAnswerLuoma(cursor.isNull(offset + 20) ? null : answerLuomaConverter.convertToEntityProperty(cursor.getString(offset + 20)));
        entity.setATRNEnglish(cursor.isNull(offset + 21) ? null : aTRNEnglishConverter.convertToEntityProperty(cursor.getString(offset + 21)));
        entity.setATRNChinese(cursor.isNull(offset + 22) ? null : aTRNChineseConverter.convertToEntityProperty(cursor.getString(offset + 22)));
        entity.setATRNJapanese(cursor.isNull(offset + 23) ? null : aTRNJapaneseConverter.convertToEntityProperty(cursor.getString(offset + 23)));
        entity.setATRNKorean(cursor.isNull(offset + 24) ? null : aTRNKoreanConverter.convertToEntityProperty(cursor.getString(offset + 24)));
        entity.setATRNSpanish(cursor.isNull(offset + 25) ? null : aTRNSpanishConverter.convertToEntityProperty(cursor.getString(offset + 25)));
        entity.setATRNFrench(cursor.isNull(offset + 26) ? null : aTRNFrenchConverter.convertToEntityProperty(cursor.getString(offset + 26)));
        entity.setATRNGerman(cursor.isNull(offset + 27) ? null : aTRNGermanConverter.convertToEntityProperty(cursor.getString(offset + 27)));
        entity.setATRNTChinese(cursor.isNull(offset + 28) ? null : aTRNTChineseConverter.convertToEntityProperty(cursor.getString(offset + 28)));
        entity.setATRNRussia(cursor.isNull(offset + 29) ? null : aTRNRussiaConverter.convertToEntityProperty(cursor.getString(offset + 29)));
        entity.setATRNItalian(cursor.isNull(offset + 30) ? null : aTRNItalianConverter.convertToEntityProperty(cursor.getString(offset + 30)));
        entity.setATRNArabic(cursor.isNull(offset + 31) ? null : aTRNArabicConverter.convertToEntityProperty(cursor.getString(offset + 31)));
        entity.setATRNPolish(cursor.isNull(offset + 32) ? null : aTRNPolishConverter.convertToEntityProperty(cursor.getString(offset + 32)));
        entity.setATRNTurkish(cursor.isNull(offset + 33) ? null : aTRNTurkishConverter.convertToEntityProperty(cursor.getString(offset + 33)));
        // The options end the row at offset+39, so the cursor must supply at least offset+40
        // columns for these last reads to succeed.
        entity.setOption1(cursor.isNull(offset + 34) ? null : option1Converter.convertToEntityProperty(cursor.getString(offset + 34)));
        entity.setOption1Zhuyin(cursor.isNull(offset + 35) ? null : option1ZhuyinConverter.convertToEntityProperty(cursor.getString(offset + 35)));
        entity.setOption1Luoma(cursor.isNull(offset + 36) ? null : option1LuomaConverter.convertToEntityProperty(cursor.getString(offset + 36)));
        entity.setOption2(cursor.isNull(offset + 37) ? null : option2Converter.convertToEntityProperty(cursor.getString(offset + 37)));
        entity.setOption2Zhuyin(cursor.isNull(offset + 38) ? null : option2ZhuyinConverter.convertToEntityProperty(cursor.getString(offset + 38)));
        entity.setOption2Luoma(cursor.isNull(offset + 39) ? null : option2LuomaConverter.convertToEntityProperty(cursor.getString(offset + 39)));
    }

    /**
     * Tells AbstractDao that entities of this type are updatable. The value is fixed and does not
     * depend on any entity's state.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
