/*
 * Maps GameGender objects to and from rows of the SQLite table "GameGender" through greenDAO's
 * AbstractDao. Writes go through the two bindValues overloads, which copy 27 entity fields into
 * positional statement parameters. Reads go through the two readEntity overloads, which pull the
 * same fields back from a cursor by column offset. The column order in Properties, the CREATE
 * TABLE statement, the bind indices and the cursor offsets must all agree. Every String field
 * passes through its own TextConverter in both directions, while the two Long fields are bound and
 * read directly, and WordId serves as the row key.
 */
package com.ralnedex.lingoskill.object;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralnedex.lingoskill.unity.ArgHelper;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Typed as AbstractDao<GameGender, Long>, so the base class's load, insert, update and delete work
 * on GameGender objects and identify rows by a Long key, the value that getKey and readKey supply.
 */
public class GameGenderDao extends AbstractDao<GameGender, Long> {

    /**
     * Must match the table name that createTable and dropTable spell out as literals in their SQL;
     * renaming the table means changing all three.
     */
    public static final String TABLENAME = "GameGender";
    /**
     * One converter per String column, held per DAO instance and used in both directions:
     * convertToDatabaseValue when binding and convertToEntityProperty when reading. A column that
     * gets a different converter must use it in both bindValues overloads and both readEntity
     * overloads, so that writes and reads keep the same pairing.
     */
    public final TextConverter LevelNameConverter = new TextConverter();
    public final TextConverter WordConverter = new TextConverter();
    public final TextConverter TypePOSConverter = new TextConverter();
    public final TextConverter ArticleformConverter = new TextConverter();
    public final TextConverter ArticleformZhuyinConverter = new TextConverter();
    public final TextConverter OptionsConverter = new TextConverter();
    public final TextConverter OptionsZhuyinConverter = new TextConverter();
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
     * Column metadata for query building. Each Property carries its ordinal, Java type, property
     * name, primary-key flag and column name, and the ordinal equals the column's position in
     * createTable and its cursor offset in readEntity. Example: Word has ordinal 3, sits fourth in
     * the CREATE TABLE list, is read at offset + 3 and is bound at parameter index 4.
     */
    public static class Properties {
        /**
         * The only property flagged as primary key (fourth argument true). It maps to the INTEGER
         * PRIMARY KEY column, which SQLite treats as the row id.
         */
        public final static Property WordId = new Property(0, Long.class, "WordId", true, "WordId");
        public final static Property LevelName = new Property(1, String.class, "LevelName", false, "LevelName");
        public final static Property LevelIndex = new Property(2, Long.class, "LevelIndex", false, "LevelIndex");
        public final static Property Word = new Property(3, String.class, "Word", false, "Word");
        public final static Property TypePOS = new Property(4, String.class, "TypePOS", false, "TypePOS");
        public final static Property Articleform = new Property(5, String.class, "Articleform", false, "Articleform");
        public final static Property ArticleformZhuyin = new Property(6, String.class, "ArticleformZhuyin", false, "ArticleformZhuyin");
        public final static Property Options = new Property(7, String.class, "Options", false, "Options");
        public final static Property OptionsZhuyin = new Property(8, String.class, "OptionsZhuyin", false, "OptionsZhuyin");
        public final static Property TRNEnglish = new Property(9, String.class, "TRNEnglish", false, "TRNEnglish");
        public final static Property TRNChinese = new Property(10, String.class, "TRNChinese", false, "TRNChinese");
        public final static Property TRNSpanish = new Property(11, String.class, "TRNSpanish", false, "TRNSpanish");
        public final static Property TRNFrench = new Property(12, String.class, "TRNFrench", false, "TRNFrench");
        public final static Property TRNGerman = new Property(13, String.class, "TRNGerman", false, "TRNGerman");
        public final static Property TRNJapanese = new Property(14, String.class,  "TRNJapanese", false, "TRNJapanese");
        public final static Property TRNKorean = new Property(15, String.class,  "TRNKorean", false, "TRNKorean");
        public final static Property TRNPortuguese = new Property(16, String.class,  "TRNPortuguese", false, "TRNPortuguese");
        public final static Property TRNIndonesia = new Property(17, String.class,  "TRNIndonesia", false, "TRNIndonesia");
        public final static Property TRNMalaysia = new Property(18, String.class, "TRNMalaysia", false, "TRNMalaysia");
        public final static Property TRNVietnam = new Property(19, String.class,  "TRNVietnam", false, "TRNVietnam");
        public final static Property TRNThai = new Property(20, String.class, "TRNThai", false, "TRNThai");
        public final static Property TRNTChinese = new Property(21, String.class, "TRNTChinese", false, "TRNTChinese");
        /**
         * From here through TRNTurkish the column name is upper case while the property name is
         * mixed case. createTable uses the same upper-case spellings, so queries built from these
         * properties name the columns as the table declares them.
         */
        public final static Property TRNRussia = new Property(22, String.class, "TRNRussia", false, "TRNRUSSIA");
        public final static Property TRNItalian = new Property(23, String.class, "TRNItalian", false, "TRNITALIAN");
        public final static Property TRNArabic = new Property(24, String.class,  "TRNArabic", false, "TRNARABIC");
        public final static Property TRNPolish = new Property(25, String.class, "TRNPolish", false, "TRNPOLISH");
        public final static Property TRNTurkish = new Property(26, String.class, "TRNTurkish", false, "TRNTURKISH");
    }


    /**
     * Builds the DAO from the table configuration alone, passing no session to the base class.
     */
    public GameGenderDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the owning DaoSession to AbstractDao together with the configuration.
     */
    public GameGenderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing. With false, an existing
        // table makes the statement fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The order of columns here sets each column's position, and it must match the Property
        // ordinals, the bind indices (ordinal + 1) and the cursor offsets (offset + ordinal).
        // Every column except WordId is nullable, which fits the binds that are skipped for null
        // fields.
        db.execSQL("CREATE TABLE " + constraint + "\"GameGender\" (" +
                "\"WordId\" INTEGER PRIMARY KEY ," + // 0: WordId
                "\"LevelName\" TEXT," + // 1: LevelName
                "\"LevelIndex\" INTEGER," + // 2: LevelIndex
                "\"Word\" TEXT," + // 3: Word
                "\"TypePOS\" TEXT," + // 4: TypePOS
                "\"Articleform\" TEXT," + // 5: Articleform
                "\"ArticleformZhuyin\" TEXT," + // 6: ArticleformZhuyin
                "\"Options\" TEXT," + // 7: Options
                "\"OptionsZhuyin\" TEXT," + // 8: OptionsZhuyin
                "\"TRNEnglish\" TEXT," + // 9: TRNEnglish
                "\"TRNChinese\" TEXT," + // 10: TRNChinese
                "\"TRNSpanish\" TEXT," + // 11: TRNSpanish
                "\"TRNFrench\" TEXT," + // 12: TRNFrench
                "\"TRNGerman\" TEXT," + // 13: TRNGerman
                "\"TRNJapanese\" TEXT," + // 14: TRNJapanese
                "\"TRNKorean\" TEXT," + // 15: TRNKorean
                "\"TRNPortuguese\" TEXT," + // 16: TRNPortuguese
                "\"TRNIndonesia\" TEXT," + // 17: TRNIndonesia
                "\"TRNMalaysia\" TEXT," + // 18: TRNMalaysia
                "\"TRNVietnam\" TEXT," + // 19: TRNVietnam
                "\"TRNThai\" TEXT," + // 20: TRNThai
                "\"TRNTChinese\" TEXT," + // 21: TRNTChinese
                "\"TRNRUSSIA\" TEXT," + // 22: TRNRussia
                "\"TRNITALIAN\" TEXT," + // 23: TRNItalian
                "\"TRNARABIC\" TEXT," + // 24: TRNArabic
                "\"TRNPOLISH\" TEXT," + // 25: TRNPolish
                "\"TRNTURKISH\" TEXT);"); // 26: TRNTurkish
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // The statement is built from the DROP TABLE prefix, the optional IF EXISTS clause and the
        // quoted table name. With ifExists true, dropping a table that is absent is not an error.
        String sql = ArgHelper.builderOf("DROP TABLE ").append(ifExists? "IF EXISTS ": "").append("\"GameGender\"").toString();
        db.execSQL(sql);
    }

    /**
     * Copies the entity into a statement prepared for this table, binding each field at index
     * ordinal + 1 because statement parameters start at 1 while Property ordinals start at 0. This
     * must stay identical to the SQLiteStatement overload below; the two differ only in the
     * statement type.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, GameGender entity) {
        // Statements are reused across entities, and null fields below are skipped rather than
        // bound. Clearing first makes those parameters NULL instead of leaving the previous
        // entity's value in place.
        stmt.clearBindings();
 
        // A null WordId leaves parameter 1 unbound, so an insert writes NULL into the INTEGER
        // PRIMARY KEY column and SQLite assigns a row id, which updateKeyAfterInsert copies back
        // into the entity.
        Long WordId = entity.getWordId();
        if (WordId != null) {
            stmt.bindLong(1, WordId);
        }
 
        // Each String field follows the same pattern: skip it when null, otherwise bind the
        // converter's output as text at ordinal + 1. LevelName, ordinal 1, goes to parameter 2.
        String LevelName = entity.getLevelName();
        if (LevelName != null) {
            // What is stored is the converter's result, not the raw entity value.
            stmt.bindString(2, LevelNameConverter.convertToDatabaseValue(LevelName));
        }
 
        // LevelIndex is the only Long column besides WordId and, like it, is bound directly
        // without a converter.
        Long LevelIndex = entity.getLevelIndex();
        if (LevelIndex != null) {
            stmt.bindLong(3, LevelIndex);
        }
 
        String Word = entity.getWord();
        if (Word != null) {
            stmt.bindString(4, WordConverter.convertToDatabaseValue(Word));
        }
 
        String TypePOS = entity.getTypePOS();
        if (TypePOS != null) {
            stmt.bindString(5, TypePOSConverter.convertToDatabaseValue(TypePOS));
        }
 
        String Articleform = entity.getArticleform();
        if (Articleform != null) {
            stmt.bindString(6, ArticleformConverter.convertToDatabaseValue(Articleform));
        }
 
        String ArticleformZhuyin = entity.getArticleformZhuyin();
        if (ArticleformZhuyin != null) {
            stmt.bindString(7, ArticleformZhuyinConverter.convertToDatabaseValue(ArticleformZhuyin));
        }
 
        String Options = entity.getOptions();
        if (Options != null) {
            stmt.bindString(8, OptionsConverter.convertToDatabaseValue(Options));
        }
 
        String OptionsZhuyin = entity.getOptionsZhuyin();
        if (OptionsZhuyin != null) {
            stmt.bindString(9, OptionsZhuyinConverter.convertToDatabaseValue(OptionsZhuyin));
        }
 
        // TRNEnglish is ordinal 9 and so goes to parameter 10; the TRN columns that follow keep
        // this one-step shift through parameter 27.
        String TRNEnglish = entity.getTRNEnglish();
        if (TRNEnglish != null) {
            stmt.bindString(10, TRNEnglishConverter.convertToDatabaseValue(TRNEnglish));
        }
 
        String TRNChinese = entity.getTRNChinese();
        if (TRNChinese != null) {
            stmt.bindString(11, TRNChineseConverter.convertToDatabaseValue(TRNChinese));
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
 
        String TRNJapanese = entity.getTRNJapanese();
        if (TRNJapanese != null) {
            stmt.bindString(15, TRNJapaneseConverter.convertToDatabaseValue(TRNJapanese));
        }
 
        String TRNKorean = entity.getTRNKorean();
        if (TRNKorean != null) {
            stmt.bindString(16, TRNKoreanConverter.convertToDatabaseValue(TRNKorean));
        }
 
        String TRNPortuguese = entity.getTRNPortuguese();
        if (TRNPortuguese != null) {
            stmt.bindString(17, TRNPortugueseConverter.convertToDatabaseValue(TRNPortuguese));
        }
 
        String TRNIndonesia = entity.getTRNIndonesia();
        if (TRNIndonesia != null) {
            stmt.bindString(18, TRNIndonesiaConverter.convertToDatabaseValue(TRNIndonesia));
        }

        String TRNMalaysia = entity.getTRNMalaysia();
        if (TRNMalaysia != null) {
            stmt.bindString(19, TRNMalaysiaConverter.convertToDatabaseValue(TRNMalaysia));
        }

        String TRNVietnam = entity.getTRNVietnam();
        if (TRNVietnam != null) {
            stmt.bindString(20, TRNVietnamConverter.convertToDatabaseValue(TRNVietnam));
        }

        String TRNThai = entity.getTRNThai();
        if (TRNThai != null) {
            stmt.bindString(21, TRNThaiConverter.convertToDatabaseValue(TRNThai));
        }
        
        String TRNTChinese = entity.getTRNTChinese();
        if (TRNTChinese != null) {
            stmt.bindString(22, TRNTChineseConverter.convertToDatabaseValue(TRNTChinese));
        }

        String TRNRussia = entity.getTRNRussia();
        if (TRNRussia != null) {
            stmt.bindString(23, TRNRussiaConverter.convertToDatabaseValue(TRNRussia));
        }

        String TRNItalian = entity.getTRNItalian();
        if (TRNItalian != null) {
            stmt.bindString(24, TRNItalianConverter.convertToDatabaseValue(TRNItalian));
        }

        String TRNArabic = entity.getTRNArabic();
        if (TRNArabic != null) {
            stmt.bindString(25, TRNArabicConverter.convertToDatabaseValue(TRNArabic));
        }

        String TRNPolish = entity.getTRNPolish();
        if (TRNPolish != null) {
            stmt.bindString(26, TRNPolishConverter.convertToDatabaseValue(TRNPolish));
        }

        String TRNTurkish = entity.getTRNTurkish();
        if (TRNTurkish != null) {
            // The last parameter, 27, matches the 27 columns. Adding a column means extending the
            // SQL, Properties, both bindValues overloads, both readEntity overloads and the
            // GameGender constructor call, all in the same order.
            stmt.bindString(27, TRNTurkishConverter.convertToDatabaseValue(TRNTurkish));
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, for Android's SQLiteStatement. Any change
     * to one overload must be made to the other with identical indices and converters.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, GameGender entity) {
        // Cleared for the same reason as the other overload: parameters left unbound for null
        // fields must read as NULL, not as leftovers from the previous entity.
        stmt.clearBindings();
 
        Long WordId = entity.getWordId();
        if (WordId != null) {
            stmt.bindLong(1, WordId);
        }
 
        String LevelName = entity.getLevelName();
        if (LevelName != null) {
            stmt.bindString(2, LevelNameConverter.convertToDatabaseValue(LevelName));
        }
 
        Long LevelIndex = entity.getLevelIndex();
        if (LevelIndex != null) {
            stmt.bindLong(3, LevelIndex);
        }
 
        String Word = entity.getWord();
        if (Word != null) {
            stmt.bindString(4, WordConverter.convertToDatabaseValue(Word));
        }
 
        String TypePOS = entity.getTypePOS();
        if (TypePOS != null) {
            stmt.bindString(5, TypePOSConverter.convertToDatabaseValue(TypePOS));
        }
 
        String Articleform = entity.getArticleform();
        if (Articleform != null) {
            stmt.bindString(6, ArticleformConverter.convertToDatabaseValue(Articleform));
        }
 
        String ArticleformZhuyin = entity.getArticleformZhuyin();
        if (ArticleformZhuyin != null) {
            stmt.bindString(7, ArticleformZhuyinConverter.convertToDatabaseValue(ArticleformZhuyin));
        }
 
        String Options = entity.getOptions();
        if (Options != null) {
            stmt.bindString(8, OptionsConverter.convertToDatabaseValue(Options));
        }
 
        String OptionsZhuyin = entity.getOptionsZhuyin();
        if (OptionsZhuyin != null) {
            stmt.bindString(9, OptionsZhuyinConverter.convertToDatabaseValue(OptionsZhuyin));
        }
 
        String TRNEnglish = entity.getTRNEnglish();
        if (TRNEnglish != null) {
            stmt.bindString(10, TRNEnglishConverter.convertToDatabaseValue(TRNEnglish));
        }
 
        String TRNChinese = entity.getTRNChinese();
        if (TRNChinese != null) {
            stmt.bindString(11, TRNChineseConverter.convertToDatabaseValue(TRNChinese));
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
 
        String TRNJapanese = entity.getTRNJapanese();
        if (TRNJapanese != null) {
            stmt.bindString(15, TRNJapaneseConverter.convertToDatabaseValue(TRNJapanese));
        }
 
        String TRNKorean = entity.getTRNKorean();
        if (TRNKorean != null) {
            stmt.bindString(16, TRNKoreanConverter.convertToDatabaseValue(TRNKorean));
        }
 
        String TRNPortuguese = entity.getTRNPortuguese();
        if (TRNPortuguese != null) {
            stmt.bindString(17, TRNPortugueseConverter.convertToDatabaseValue(TRNPortuguese));
        }
 
        String TRNIndonesia = entity.getTRNIndonesia();
        if (TRNIndonesia != null) {
            stmt.bindString(18, TRNIndonesiaConverter.convertToDatabaseValue(TRNIndonesia));
        }

        String TRNMalaysia = entity.getTRNMalaysia();
        if (TRNMalaysia != null) {
            stmt.bindString(19, TRNMalaysiaConverter.convertToDatabaseValue(TRNMalaysia));
        }

        String TRNVietnam = entity.getTRNVietnam();
        if (TRNVietnam != null) {
            stmt.bindString(20, TRNVietnamConverter.convertToDatabaseValue(TRNVietnam));
        }

        String TRNThai = entity.getTRNThai();
        if (TRNThai != null) {
            stmt.bindString(21, TRNThaiConverter.convertToDatabaseValue(TRNThai));
        }
        
        String TRNTChinese = entity.getTRNTChinese();
        if (TRNTChinese != null) {
            stmt.bindString(22, TRNTChineseConverter.convertToDatabaseValue(TRNTChinese));
        }

        String TRNRussia = entity.getTRNRussia();
        if (TRNRussia != null) {
            stmt.bindString(23, TRNRussiaConverter.convertToDatabaseValue(TRNRussia));
        }

        String TRNItalian = entity.getTRNItalian();
        if (TRNItalian != null) {
            stmt.bindString(24, TRNItalianConverter.convertToDatabaseValue(TRNItalian));
        }

        String TRNArabic = entity.getTRNArabic();
        if (TRNArabic != null) {
            stmt.bindString(25, TRNArabicConverter.convertToDatabaseValue(TRNArabic));
        }

        String TRNPolish = entity.getTRNPolish();
        if (TRNPolish != null) {
            stmt.bindString(26, TRNPolishConverter.convertToDatabaseValue(TRNPolish));
        }

        String TRNTurkish = entity.getTRNTurkish();
        if (TRNTurkish != null) {
            stmt.bindString(27, TRNTurkishConverter.convertToDatabaseValue(TRNTurkish));
        }
    }
 
    /**
     * Returns the key that identifies the entity, or null when given a null entity or an entity
     * whose WordId has not been set.
     */
    @Override
    public Long getKey(GameGender entity) {
        if(entity != null) {
            return entity.getWordId();
        } else {
            return null;
        }
    }
 
    /**
     * True once WordId is set, either by the caller or by updateKeyAfterInsert after an insert.
     */
    @Override
    public boolean hasKey(GameGender entity) {
        return entity.getWordId() != null;
    }

    /**
     * Reads only the key column of a row whose first column is at offset. The isNull check keeps a
     * NULL key as null, since getLong returns a primitive long that cannot express it.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
 
    /**
     * Returns true, which tells the base class that this entity type can be updated and refreshed
     * in place.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Builds a new entity from the row whose first column is at offset; each of the 27 columns is
     * read at offset + ordinal. Example: with offset 0, WordId comes from column 0 and TRNTurkish
     * from column 26. With offset 10, as when this table's columns follow ten others in a joined
     * cursor, they come from columns 10 and 36.
     */
    @Override
    public GameGender readEntity(Cursor cursor, int offset) {
        // Arguments are passed by position, so their order must match the GameGender constructor's
        // parameters. Each is null when its column is NULL, and a non-NULL string goes through
        // convertToEntityProperty on its column's converter.
        GameGender entity = new GameGender(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // WordId
            cursor.isNull(offset + 1) ? null : LevelNameConverter.convertToEntityProperty(cursor.getString(offset + 1)), // LevelName
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // LevelIndex
            cursor.isNull(offset + 3) ? null : WordConverter.convertToEntityProperty(cursor.getString(offset + 3)), // Word
            cursor.isNull(offset + 4) ? null : TypePOSConverter.convertToEntityProperty(cursor.getString(offset + 4)), // TypePOS
            cursor.isNull(offset + 5) ? null : ArticleformConverter.convertToEntityProperty(cursor.getString(offset + 5)), // Articleform
            cursor.isNull(offset + 6) ? null : ArticleformZhuyinConverter.convertToEntityProperty(cursor.getString(offset + 6)), // ArticleformZhuyin
            cursor.isNull(offset + 7) ? null : OptionsConverter.convertToEntityProperty(cursor.getString(offset + 7)), // Options
            cursor.isNull(offset + 8) ? null : OptionsZhuyinConverter.convertToEntityProperty(cursor.getString(offset + 8)), // OptionsZhuyin
            cursor.isNull(offset + 9) ? null : TRNEnglishConverter.convertToEntityProperty(cursor.getString(offset + 9)), // TRNEnglish
            cursor.isNull(offset + 10) ? null : TRNChineseConverter.convertToEntityProperty(cursor.getString(offset + 10)), // TRNChinese
            cursor.isNull(offset + 11) ? null : TRNSpanishConverter.convertToEntityProperty(cursor.getString(offset + 11)), // TRNSpanish
            cursor.isNull(offset + 12) ? null : TRNFrenchConverter.convertToEntityProperty(cursor.getString(offset + 12)), // TRNFrench
            cursor.isNull(offset + 13) ? null : TRNGermanConverter.convertToEntityProperty(cursor.getString(offset + 13)), // TRNGerman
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
            cursor.isNull(offset + 26) ? null : TRNTurkishConverter.convertToEntityProperty(cursor.getString(offset + 26)) // TRNTurkish
        );
        return entity;
    }
     
    /**
     * Refreshes an existing entity in place from the row at offset, using the same offsets and
     * converters as the constructor path. Every field is overwritten, so a NULL column clears the
     * field instead of keeping its old value.
     */
    @Override
    public void readEntity(Cursor cursor, GameGender entity, int offset) {
        // The key is overwritten too, so the entity takes the WordId of whatever row the cursor
        // points at.
        entity.setWordId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLevelName(cursor.isNull(offset + 1) ? null : LevelNameConverter.convertToEntityProperty(cursor.getString(offset + 1)));
        entity.setLevelIndex(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setWord(cursor.isNull(offset + 3) ? null : WordConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setTypePOS(cursor.isNull(offset + 4) ? null : TypePOSConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setArticleform(cursor.isNull(offset + 5) ? null : ArticleformConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        entity.setArticleformZhuyin(cursor.isNull(offset + 6) ? null : ArticleformZhuyinConverter.convertToEntityProperty(cursor.getString(offset + 6)));
        entity.setOptions(cursor.isNull(offset + 7) ? null : OptionsConverter.convertToEntityProperty(cursor.getString(offset + 7)));
        entity.setOptionsZhuyin(cursor.isNull(offset + 8) ? null : OptionsZhuyinConverter.convertToEntityProperty(cursor.getString(offset + 8)));
        entity.setTRNEnglish(cursor.isNull(offset + 9) ? null : TRNEnglishConverter.convertToEntityProperty(cursor.getString(offset + 9)));
        entity.setTRNChinese(cursor.isNull(offset + 10) ? null : TRNChineseConverter.convertToEntityProperty(cursor.getString(offset + 10)));
        entity.setTRNSpanish(cursor.isNull(offset + 11) ? null : TRNSpanishConverter.convertToEntityProperty(cursor.getString(offset + 11)));
        entity.setTRNFrench(cursor.isNull(offset + 12) ? null : TRNFrenchConverter.convertToEntityProperty(cursor.getString(offset + 12)));
        entity.setTRNGerman(cursor.isNull(offset + 13) ? null : TRNGermanConverter.convertToEntityProperty(cursor.getString(offset + 13)));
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
     }
    
    /**
     * Called after an insert with the row id that SQLite returned. Because WordId is the INTEGER
     * PRIMARY KEY, that row id is the key value. Example: inserting with a null WordId into a
     * table whose largest WordId is 41 normally yields row id 42, which becomes the entity's
     * WordId.
     */
    @Override
    public final Long updateKeyAfterInsert(GameGender entity, long rowId) {
        // Setting the key here lets the entity be updated, refreshed or deleted by key later
        // without being reloaded from the table.
        entity.setWordId(rowId);
        return rowId;
    }

}
