/*
 * Maps GameVocabulary objects to rows of the GameVocabulary table through greenDAO's AbstractDao,
 * with WordId as the Long key. On reads, readEntity takes the 31 columns that start at a cursor
 * offset, in Properties order, and either builds a new object or fills an existing one. On writes,
 * each bindValues overload puts the same fields into a prepared statement at one-based positions.
 * The 24 text columns pass through their own TextConverter in each direction, while the key and
 * the six other Long columns are read and bound directly. The order in Properties, the cursor
 * offsets and the bind positions must stay in step across every method, or values land in the
 * wrong fields.
 */
package com.ralnedex.lingoskill.object;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The generic arguments fix the entity type and the Long key type. The key is WordId at column 0,
 * and every method below works on the same 31-column row layout defined in Properties.
 */
public class GameVocabularyDao extends AbstractDao<GameVocabulary, Long> {

    /**
     * Name of the table whose rows this DAO reads and writes; being static, it can be read without
     * a DAO instance.
     */
    public static final String TABLENAME = "GameVocabulary";

    /**
     * One converter instance per text column. Each is used in both directions:
     * convertToEntityProperty when a non-null string is read from the cursor, and
     * convertToDatabaseValue when a non-null field is bound. Because both paths test for null
     * first, no converter is ever called with null from this class.
     */
    public final TextConverter WordConverter = new TextConverter();
    public final TextConverter ZhuyinConverter = new TextConverter();
    public final TextConverter LuomaConverter = new TextConverter();
    public final TextConverter POSConverter = new TextConverter();
    public final TextConverter DifficutyConverter = new TextConverter();
    public final TextConverter ToneConverter = new TextConverter();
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
     * Each Property gives the ordinal, Java type, property name, primary-key flag and column name.
     * The ordinal is the column's place after the cursor offset in readEntity and is one less than
     * its bind position in bindValues, so the three numbers must move together.
     */
    public static class Properties {
        /**
         * Only WordId carries the primary-key flag. It is ordinal 0, the column that readKey reads
         * and that updateKeyAfterInsert fills.
         */
        public final static Property WordId = new Property(0, Long.class, "WordId", true, "WordId");
        /**
         * Word through Tone, ordinals 1 to 6, are String columns, each handled by the converter
         * field with the matching name.
         */
        public final static Property Word = new Property(1, String.class, "Word", false, "Word");
        public final static Property Zhuyin = new Property(2, String.class, "Zhuyin", false, "Zhuyin");
        public final static Property Luoma = new Property(3, String.class, "Luoma", false, "Luoma");
        public final static Property POS = new Property(4, String.class, "POS", false, "POS");
        public final static Property Difficuty = new Property(5, String.class, "Difficuty", false, "Difficuty");
        public final static Property Tone = new Property(6, String.class, "Tone", false, "Tone");
        public final static Property TRNChinese = new Property(7, String.class, "TRNChinese", false, "TRNChinese");
        public final static Property TRNJapanese = new Property(8, String.class, "TRNJapanese", false, "TRNJapanese");
        public final static Property TRNKorean = new Property(9, String.class, "TRNKorean", false, "TRNKorean");
        public final static Property TRNEnglish = new Property(10, String.class, "TRNEnglish", false, "TRNEnglish");
        public final static Property TRNSpanish = new Property(11, String.class, "TRNSpanish", false, "TRNSpanish");
        public final static Property TRNFrench = new Property(12, String.class, "TRNFrench", false, "TRNFrench");
        public final static Property TRNGerman = new Property(13, String.class, "TRNGerman", false, "TRNGerman");
        public final static Property TRNPortuguese = new Property(14, String.class, "TRNPortuguese", false, "TRNPortuguese");
        public final static Property TRNIndonesia = new Property(15, String.class, "TRNIndonesia", false, "TRNIndonesia");
        public final static Property TRNMalaysia = new Property(16, String.class, "TRNMalaysia", false, "TRNMalaysia");
        public final static Property TRNVietnam = new Property(17, String.class, "TRNVietnam", false, "TRNVietnam");
        public final static Property TRNThai = new Property(18, String.class, "TRNThai", false, "TRNThai");
        public final static Property TRNTChinese = new Property(19, String.class, "TRNTChinese", false, "TRNTChinese");
        /**
         * From here through TRNTurkish, the column name is spelled in upper case while the
         * property name is mixed case. Queries built from these Property objects use the column
         * name given here.
         */
        public final static Property TRNRussia = new Property(20, String.class, "TRNRussia", false, "TRNRUSSIA");
        public final static Property TRNItalian = new Property(21, String.class, "TRNItalian", false, "TRNITALIAN");
        public final static Property TRNArabic = new Property(22, String.class, "TRNArabic", false, "TRNARABIC");
        public final static Property TRNPolish = new Property(23, String.class, "TRNPolish", false, "TRNPOLISH");
        public final static Property TRNTurkish = new Property(24, String.class, "TRNTurkish", false, "TRNTURKISH");
        /**
         * Ordinals 25 to 30 are the Long columns that follow the text block. A column inserted
         * before them would shift every later ordinal, cursor offset and bind position in all the
         * methods below.
         */
        public final static Property WordIndex = new Property(25, Long.class, "WordIndex", false, "WordIndex");
        public final static Property CategoryOneValue = new Property(26, Long.class, "CategoryOneValue", false, "CategoryOneValue");
        public final static Property CategoryTwoValue = new Property(27, Long.class, "CategoryTwoValue", false, "CategoryTwoValue");
        public final static Property CategoryThreeValue = new Property(28, Long.class, "CategoryThreeValue", false, "CategoryThreeValue");
        public final static Property CategoryFourValue = new Property(29, Long.class, "CategoryFourValue", false, "CategoryFourValue");
        public final static Property CategoryFiveValue = new Property(30, Long.class, "CategoryFiveValue", false, "CategoryFiveValue");
    }


    /**
     * Passes the config to AbstractDao without a DaoSession.
     */
    public GameVocabularyDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the config and the owning DaoSession to AbstractDao.
     */
    public GameVocabularyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GameVocabulary entity, int offset) {
        // Overwrites every field of an existing entity from the current row, setting a field to
        // null where its column is NULL, so no value from an earlier row survives in a reused
        // object. Column i of this entity sits at cursor position offset + i. With offset 0,
        // WordId is column 0 and CategoryFiveValue is column 30; with offset 10, when the row
        // starts later in the cursor, they are columns 10 and 40.
        entity.setWordId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // isNull is checked before every read, so a SQL NULL becomes a Java null instead of being
        // passed to the converter or read through getString or getLong.
        entity.setWord(cursor.isNull(offset + 1) ? null : WordConverter.convertToEntityProperty(cursor.getString(offset + 1)));
        entity.setZhuyin(cursor.isNull(offset + 2) ? null : ZhuyinConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setLuoma(cursor.isNull(offset + 3) ? null : LuomaConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setPOS(cursor.isNull(offset + 4) ? null : POSConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setDifficuty(cursor.isNull(offset + 5) ? null : DifficutyConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        entity.setTone(cursor.isNull(offset + 6) ? null : ToneConverter.convertToEntityProperty(cursor.getString(offset + 6)));
        // The translation columns, ordinals 7 to 24, follow the same steps: check for NULL, read
        // the string, pass it through the column's own converter, then call the matching setter.
        entity.setTRNChinese(cursor.isNull(offset + 7) ? null : TRNChineseConverter.convertToEntityProperty(cursor.getString(offset + 7)));
        entity.setTRNJapanese(cursor.isNull(offset + 8) ? null : TRNJapaneseConverter.convertToEntityProperty(cursor.getString(offset + 8)));
        entity.setTRNKorean(cursor.isNull(offset + 9) ? null : TRNKoreanConverter.convertToEntityProperty(cursor.getString(offset + 9)));
        entity.setTRNEnglish(cursor.isNull(offset + 10) ? null : TRNEnglishConverter.convertToEntityProperty(cursor.getString(offset + 10)));
        entity.setTRNSpanish(cursor.isNull(offset + 11) ? null : TRNSpanishConverter.convertToEntityProperty(cursor.getString(offset + 11)));
        entity.setTRNFrench(cursor.isNull(offset + 12) ? null : TRNFrenchConverter.convertToEntityProperty(cursor.getString(offset + 12)));
        entity.setTRNGerman(cursor.isNull(offset + 13) ? null : TRNGermanConverter.convertToEntityProperty(cursor.getString(offset + 13)));
        entity.setTRNPortuguese(cursor.isNull(offset + 14) ? null : TRNPortugueseConverter.convertToEntityProperty(cursor.getString(offset + 14)));
        entity.setTRNIndonesia(cursor.isNull(offset + 15) ? null : TRNIndonesiaConverter.convertToEntityProperty(cursor.getString(offset + 15)));
        entity.setTRNMalaysia(cursor.isNull(offset + 16) ? null : TRNMalaysiaConverter.convertToEntityProperty(cursor.getString(offset + 16)));
        entity.setTRNVietnam(cursor.isNull(offset + 17) ? null : TRNVietnamConverter.convertToEntityProperty(cursor.getString(offset + 17)));
        entity.setTRNThai(cursor.isNull(offset + 18) ? null : TRNThaiConverter.convertToEntityProperty(cursor.getString(offset + 18)));
        entity.setTRNTChinese(cursor.isNull(offset + 19) ? null : TRNTChineseConverter.convertToEntityProperty(cursor.getString(offset + 19)));
        entity.setTRNRussia(cursor.isNull(offset + 20) ? null : TRNRussiaConverter.convertToEntityProperty(cursor.getString(offset + 20)));
        entity.setTRNItalian(cursor.isNull(offset + 21) ? null : TRNItalianConverter.convertToEntityProperty(cursor.getString(offset + 21)));
        entity.setTRNArabic(cursor.isNull(offset + 22) ? null : TRNArabicConverter.convertToEntityProperty(cursor.getString(offset + 22)));
        entity.setTRNPolish(cursor.isNull(offset + 23) ? null : TRNPolishConverter.convertToEntityProperty(cursor.getString(offset + 23)));
        entity.setTRNTurkish(cursor.isNull(offset + 24) ? null : TRNTurkishConverter.convertToEntityProperty(cursor.getString(offset + 24)));
        // The remaining six columns hold Long values read straight with getLong, with no converter
        // involved.
        entity.setWordIndex(cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25));
        entity.setCategoryOneValue(cursor.isNull(offset + 26) ? null : cursor.getLong(offset + 26));
        entity.setCategoryTwoValue(cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27));
        entity.setCategoryThreeValue(cursor.isNull(offset + 28) ? null : cursor.getLong(offset + 28));
        entity.setCategoryFourValue(cursor.isNull(offset + 29) ? null : cursor.getLong(offset + 29));
        // This is the last column, at offset + 30, so a query feeding this method must select all
        // 31 columns in Properties order, starting at offset.
        entity.setCategoryFiveValue(cursor.isNull(offset + 30) ? null : cursor.getLong(offset + 30));
     }

    /** @inheritdoc */
    @Override    
    public final void bindValues(DatabaseStatement stmt, GameVocabulary entity) {
        // clearBindings drops values left from the last entity bound to this reused statement.
        // Without it, a field that is now null would be skipped below, and the earlier entity's
        // value would be written in its place.
        stmt.clearBindings();
 
        Long WordId = entity.getWordId();
        // A null field is simply not bound, so after clearBindings its parameter stays unbound and
        // SQLite stores NULL for it. Bind positions are one-based: WordId, ordinal 0, binds at
        // position 1.
        if (WordId != null) {
            stmt.bindLong(1, WordId);
        }
 
        // Each String field is read once into a local, tested for null, and converted only when
        // present.
        String Word = entity.getWord();
        if (Word != null) {
            // The converter's result is what reaches the column at position ordinal + 1, here 2
            // for Word, ordinal 1.
            stmt.bindString(2, WordConverter.convertToDatabaseValue(Word));
        }
 
        String Zhuyin = entity.getZhuyin();
        if (Zhuyin != null) {
            stmt.bindString(3, ZhuyinConverter.convertToDatabaseValue(Zhuyin));
        }
 
        String Luoma = entity.getLuoma();
        if (Luoma != null) {
            stmt.bindString(4, LuomaConverter.convertToDatabaseValue(Luoma));
        }
 
        String POS = entity.getPOS();
        if (POS != null) {
            stmt.bindString(5, POSConverter.convertToDatabaseValue(POS));
        }
 
        String Difficuty = entity.getDifficuty();
        if (Difficuty != null) {
            stmt.bindString(6, DifficutyConverter.convertToDatabaseValue(Difficuty));
        }
 
        String Tone = entity.getTone();
        if (Tone != null) {
            stmt.bindString(7, ToneConverter.convertToDatabaseValue(Tone));
        }
 
        String TRNChinese = entity.getTRNChinese();
        if (TRNChinese != null) {
            stmt.bindString(8, TRNChineseConverter.convertToDatabaseValue(TRNChinese));
        }
 
        String TRNJapanese = entity.getTRNJapanese();
        if (TRNJapanese != null) {
            stmt.bindString(9, TRNJapaneseConverter.convertToDatabaseValue(TRNJapanese));
        }
 
        String TRNKorean = entity.getTRNKorean();
        if (TRNKorean != null) {
            stmt.bindString(10, TRNKoreanConverter.convertToDatabaseValue(TRNKorean));
        }
 
        String TRNEnglish = entity.getTRNEnglish();
        if (TRNEnglish != null) {
            stmt.bindString(11, TRNEnglishConverter.convertToDatabaseValue(TRNEnglish));
        }
 
        String TRNSpanish = entity.getTRNSpanish();
        if (TRNSpanish != null) {
            stmt.bindString(12, TRNSpanishConverter.convertToDatabaseValue(TRNSpanish));
        }
 
        String TRNFrench = entity.getTRNFrench();
        if (TRNFrench != null) {
            stmt.bindString(13, TRNFrenchConverter.convertToDatabaseValue(TRNFrench));
        }
 
        String TRNGerman = entity.getTRNGerman();
        if (TRNGerman != null) {
            stmt.bindString(14, TRNGermanConverter.convertToDatabaseValue(TRNGerman));
        }
 
        String TRNPortuguese = entity.getTRNPortuguese();
        if (TRNPortuguese != null) {
            stmt.bindString(15, TRNPortugueseConverter.convertToDatabaseValue(TRNPortuguese));
        }
 
        String TRNIndonesia = entity.getTRNIndonesia();
        if (TRNIndonesia != null) {
            stmt.bindString(16, TRNIndonesiaConverter.convertToDatabaseValue(TRNIndonesia));
        }
 
        String TRNMalaysia = entity.getTRNMalaysia();
        if (TRNMalaysia != null) {
            stmt.bindString(17, TRNMalaysiaConverter.convertToDatabaseValue(TRNMalaysia));
        }
 
        String TRNVietnam = entity.getTRNVietnam();
        if (TRNVietnam != null) {
            stmt.bindString(18, TRNVietnamConverter.convertToDatabaseValue(TRNVietnam));
        }
 
        String TRNThai = entity.getTRNThai();
        if (TRNThai != null) {
            stmt.bindString(19, TRNThaiConverter.convertToDatabaseValue(TRNThai));
        }
 
        String TRNTChinese = entity.getTRNTChinese();
        if (TRNTChinese != null) {
            stmt.bindString(20, TRNTChineseConverter.convertToDatabaseValue(TRNTChinese));
        }
 
        String TRNRussia = entity.getTRNRussia();
        if (TRNRussia != null) {
            stmt.bindString(21, TRNRussiaConverter.convertToDatabaseValue(TRNRussia));
        }
 
        String TRNItalian = entity.getTRNItalian();
        if (TRNItalian != null) {
            stmt.bindString(22, TRNItalianConverter.convertToDatabaseValue(TRNItalian));
        }
 
        String TRNArabic = entity.getTRNArabic();
        if (TRNArabic != null) {
            stmt.bindString(23, TRNArabicConverter.convertToDatabaseValue(TRNArabic));
        }
 
        String TRNPolish = entity.getTRNPolish();
        if (TRNPolish != null) {
            stmt.bindString(24, TRNPolishConverter.convertToDatabaseValue(TRNPolish));
        }
 
        String TRNTurkish = entity.getTRNTurkish();
        if (TRNTurkish != null) {
            // TRNTurkish, ordinal 24 and read at offset + 24, binds at 25 and closes the text
            // block. The Long block follows at positions 26 to 31.
            stmt.bindString(25, TRNTurkishConverter.convertToDatabaseValue(TRNTurkish));
        }
 
        // Long fields bind directly with bindLong, which unboxes the non-null value. Positions 26
        // to 31 match ordinals 25 to 30.
        Long WordIndex = entity.getWordIndex();
        if (WordIndex != null) {
            stmt.bindLong(26, WordIndex);
        }
 
        Long CategoryOneValue = entity.getCategoryOneValue();
        if (CategoryOneValue != null) {
            stmt.bindLong(27, CategoryOneValue);
        }
 
        Long CategoryTwoValue = entity.getCategoryTwoValue();
        if (CategoryTwoValue != null) {
            stmt.bindLong(28, CategoryTwoValue);
        }
 
        Long CategoryThreeValue = entity.getCategoryThreeValue();
        if (CategoryThreeValue != null) {
            stmt.bindLong(29, CategoryThreeValue);
        }
 
        Long CategoryFourValue = entity.getCategoryFourValue();
        if (CategoryFourValue != null) {
            stmt.bindLong(30, CategoryFourValue);
        }
 
        Long CategoryFiveValue = entity.getCategoryFiveValue();
        if (CategoryFiveValue != null) {
            // Position 31 is the last. The statement must have 31 parameters in column order for
            // these positions to line up.
            stmt.bindLong(31, CategoryFiveValue);
        }
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, GameVocabulary entity) {
        // Same binding sequence as the DatabaseStatement overload, but on Android's
        // SQLiteStatement. A change to columns or positions must be made in both overloads and in
        // both readEntity methods.
        stmt.clearBindings();
 
        // WordId binds at position 1 here as well. If it is null, the parameter stays unbound
        // after clearBindings and the key column receives NULL.
        Long WordId = entity.getWordId();
        if (WordId != null) {
            stmt.bindLong(1, WordId);
        }
 
        String Word = entity.getWord();
        if (Word != null) {
            stmt.bindString(2, WordConverter.convertToDatabaseValue(Word));
        }
 
        String Zhuyin = entity.getZhuyin();
        if (Zhuyin != null) {
            stmt.bindString(3, ZhuyinConverter.convertToDatabaseValue(Zhuyin));
        }
 
        String Luoma = entity.getLuoma();
        if (Luoma != null) {
            stmt.bindString(4, LuomaConverter.convertToDatabaseValue(Luoma));
        }
 
        String POS = entity.getPOS();
        if (POS != null) {
            stmt.bindString(5, POSConverter.convertToDatabaseValue(POS));
        }
 
        String Difficuty = entity.getDifficuty();
        if (Difficuty != null) {
            stmt.bindString(6, DifficutyConverter.convertToDatabaseValue(Difficuty));
        }
 
        String Tone = entity.getTone();
        if (Tone != null) {
            stmt.bindString(7, ToneConverter.convertToDatabaseValue(Tone));
        }
 
        String TRNChinese = entity.getTRNChinese();
        if (TRNChinese != null) {
            stmt.bindString(8, TRNChineseConverter.convertToDatabaseValue(TRNChinese));
        }
 
        String TRNJapanese = entity.getTRNJapanese();
        if (TRNJapanese != null) {
            stmt.bindString(9, TRNJapaneseConverter.convertToDatabaseValue(TRNJapanese));
        }
 
        String TRNKorean = entity.getTRNKorean();
        if (TRNKorean != null) {
            stmt.bindString(10, TRNKoreanConverter.convertToDatabaseValue(TRNKorean));
        }
 
        String TRNEnglish = entity.getTRNEnglish();
        if (TRNEnglish != null) {
            stmt.bindString(11, TRNEnglishConverter.convertToDatabaseValue(TRNEnglish));
        }
 
        String TRNSpanish = entity.getTRNSpanish();
        if (TRNSpanish != null) {
            stmt.bindString(12, TRNSpanishConverter.convertToDatabaseValue(TRNSpanish));
        }
 
        String TRNFrench = entity.getTRNFrench();
        if (TRNFrench != null) {
            stmt.bindString(13, TRNFrenchConverter.convertToDatabaseValue(TRNFrench));
        }
 
        String TRNGerman = entity.getTRNGerman();
        if (TRNGerman != null) {
            stmt.bindString(14, TRNGermanConverter.convertToDatabaseValue(TRNGerman));
        }
 
        String TRNPortuguese = entity.getTRNPortuguese();
        if (TRNPortuguese != null) {
            stmt.bindString(15, TRNPortugueseConverter.convertToDatabaseValue(TRNPortuguese));
        }
 
        String TRNIndonesia = entity.getTRNIndonesia();
        if (TRNIndonesia != null) {
            stmt.bindString(16, TRNIndonesiaConverter.convertToDatabaseValue(TRNIndonesia));
        }
 
        String TRNMalaysia = entity.getTRNMalaysia();
        if (TRNMalaysia != null) {
            stmt.bindString(17, TRNMalaysiaConverter.convertToDatabaseValue(TRNMalaysia));
        }
 
        String TRNVietnam = entity.getTRNVietnam();
        if (TRNVietnam != null) {
            stmt.bindString(18, TRNVietnamConverter.convertToDatabaseValue(TRNVietnam));
        }
 
        String TRNThai = entity.getTRNThai();
        if (TRNThai != null) {
            stmt.bindString(19, TRNThaiConverter.convertToDatabaseValue(TRNThai));
        }
 
        String TRNTChinese = entity.getTRNTChinese();
        if (TRNTChinese != null) {
            stmt.bindString(20, TRNTChineseConverter.convertToDatabaseValue(TRNTChinese));
        }
 
        String TRNRussia = entity.getTRNRussia();
        if (TRNRussia != null) {
            stmt.bindString(21, TRNRussiaConverter.convertToDatabaseValue(TRNRussia));
        }
 
        String TRNItalian = entity.getTRNItalian();
        if (TRNItalian != null) {
            stmt.bindString(22, TRNItalianConverter.convertToDatabaseValue(TRNItalian));
        }
 
        String TRNArabic = entity.getTRNArabic();
        if (TRNArabic != null) {
            stmt.bindString(23, TRNArabicConverter.convertToDatabaseValue(TRNArabic));
        }
 
        String TRNPolish = entity.getTRNPolish();
        if (TRNPolish != null) {
            stmt.bindString(24, TRNPolishConverter.convertToDatabaseValue(TRNPolish));
        }
 
        String TRNTurkish = entity.getTRNTurkish();
        if (TRNTurkish != null) {
            // TRNTurkish binds at 25 here too, matching the other overload.
            stmt.bindString(25, TRNTurkishConverter.convertToDatabaseValue(TRNTurkish));
        }
 
        Long WordIndex = entity.getWordIndex();
        if (WordIndex != null) {
            // Long positions 26 to 31 match the DatabaseStatement overload one for one.
            stmt.bindLong(26, WordIndex);
        }
 
        Long CategoryOneValue = entity.getCategoryOneValue();
        if (CategoryOneValue != null) {
            stmt.bindLong(27, CategoryOneValue);
        }
 
        Long CategoryTwoValue = entity.getCategoryTwoValue();
        if (CategoryTwoValue != null) {
            stmt.bindLong(28, CategoryTwoValue);
        }
 
        Long CategoryThreeValue = entity.getCategoryThreeValue();
        if (CategoryThreeValue != null) {
            stmt.bindLong(29, CategoryThreeValue);
        }
 
        Long CategoryFourValue = entity.getCategoryFourValue();
        if (CategoryFourValue != null) {
            stmt.bindLong(30, CategoryFourValue);
        }
 
        Long CategoryFiveValue = entity.getCategoryFiveValue();
        if (CategoryFiveValue != null) {
            // The final bind at 31 mirrors the other overload, so both write the same 31 values
            // for the same entity.
            stmt.bindLong(31, CategoryFiveValue);
        }
    }

    /** @inheritdoc */
    @Override
    public GameVocabulary readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the constructor that takes all 31 fields in column order, so
        // the argument order must follow the Properties ordinals. Each argument uses the same null
        // check and converter as the readEntity that fills an existing object.
        GameVocabulary entity = new GameVocabulary( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // WordId
            cursor.isNull(offset + 1) ? null : WordConverter.convertToEntityProperty(cursor.getString(offset + 1)), // Word
            cursor.isNull(offset + 2) ? null : ZhuyinConverter.convertToEntityProperty(cursor.getString(offset + 2)), // Zhuyin
            cursor.isNull(offset + 3) ? null : LuomaConverter.convertToEntityProperty(cursor.getString(offset + 3)), // Luoma
            cursor.isNull(offset + 4) ? null : POSConverter.convertToEntityProperty(cursor.getString(offset + 4)), // POS
            cursor.isNull(offset + 5) ? null : DifficutyConverter.convertToEntityProperty(cursor.getString(offset + 5)), // Difficuty
            cursor.isNull(offset + 6) ? null : ToneConverter.convertToEntityProperty(cursor.getString(offset + 6)), // Tone
            cursor.isNull(offset + 7) ? null : TRNChineseConverter.convertToEntityProperty(cursor.getString(offset + 7)), // TRNChinese
            cursor.isNull(offset + 8) ? null : TRNJapaneseConverter.convertToEntityProperty(cursor.getString(offset + 8)), // TRNJapanese
            cursor.isNull(offset + 9) ? null : TRNKoreanConverter.convertToEntityProperty(cursor.getString(offset + 9)), // TRNKorean
            cursor.isNull(offset + 10) ? null : TRNEnglishConverter.convertToEntityProperty(cursor.getString(offset + 10)), // TRNEnglish
            cursor.isNull(offset + 11) ? null : TRNSpanishConverter.convertToEntityProperty(cursor.getString(offset + 11)), // TRNSpanish
            cursor.isNull(offset + 12) ? null : TRNFrenchConverter.convertToEntityProperty(cursor.getString(offset + 12)), // TRNFrench
            cursor.isNull(offset + 13) ? null : TRNGermanConverter.convertToEntityProperty(cursor.getString(offset + 13)), // TRNGerman
            cursor.isNull(offset + 14) ? null : TRNPortugueseConverter.convertToEntityProperty(cursor.getString(offset + 14)), // TRNPortuguese
            cursor.isNull(offset + 15) ? null : TRNIndonesiaConverter.convertToEntityProperty(cursor.getString(offset + 15)), // TRNIndonesia
            cursor.isNull(offset + 16) ? null : TRNMalaysiaConverter.convertToEntityProperty(cursor.getString(offset + 16)), // TRNMalaysia
            cursor.isNull(offset + 17) ? null : TRNVietnamConverter.convertToEntityProperty(cursor.getString(offset + 17)), // TRNVietnam
            cursor.isNull(offset + 18) ? null : TRNThaiConverter.convertToEntityProperty(cursor.getString(offset + 18)), // TRNThai
            cursor.isNull(offset + 19) ? null : TRNTChineseConverter.convertToEntityProperty(cursor.getString(offset + 19)), // TRNTChinese
            cursor.isNull(offset + 20) ? null : TRNRussiaConverter.convertToEntityProperty(cursor.getString(offset + 20)), // TRNRussia
            cursor.isNull(offset + 21) ? null : TRNItalianConverter.convertToEntityProperty(cursor.getString(offset + 21)), // TRNItalian
            cursor.isNull(offset + 22) ? null : TRNArabicConverter.convertToEntityProperty(cursor.getString(offset + 22)), // TRNArabic
            cursor.isNull(offset + 23) ? null : TRNPolishConverter.convertToEntityProperty(cursor.getString(offset + 23)), // TRNPolish
            cursor.isNull(offset + 24) ? null : TRNTurkishConverter.convertToEntityProperty(cursor.getString(offset + 24)), // TRNTurkish
            cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25), // WordIndex
            cursor.isNull(offset + 26) ? null : cursor.getLong(offset + 26), // CategoryOneValue
            cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27), // CategoryTwoValue
            cursor.isNull(offset + 28) ? null : cursor.getLong(offset + 28), // CategoryThreeValue
            cursor.isNull(offset + 29) ? null : cursor.getLong(offset + 29), // CategoryFourValue
            cursor.isNull(offset + 30) ? null : cursor.getLong(offset + 30) // CategoryFiveValue
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key at offset + 0, returning null when the WordId column is NULL, without
        // building an entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(GameVocabulary entity, long rowId) {
        // Stores the row id returned for the insert as the entity's WordId, so an entity inserted
        // with a null WordId carries its new key afterwards. The same value is returned as the
        // key.
        entity.setWordId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GameVocabulary entity) {
        // Tolerates null: a null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getWordId();
        } else {
            return null;
        }
    }
    
    /** @inheritdoc */
    @Override
    public boolean hasKey(GameVocabulary entity) {
        // Unlike getKey, this calls a method on the entity, so the caller must pass a non-null
        // entity. A null WordId reports that the entity has no key yet.
        return entity.getWordId() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }


}
