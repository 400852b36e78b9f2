/*
 * Maps GameVerbTranslation objects to rows of one SQLite table through greenDAO, whose AbstractDao
 * base calls the methods here when it saves or loads entities. A row holds a Long primary key, a
 * Long WordId and eighteen text columns, one for each translation language. On the way in,
 * bindValues copies each non-null field into a prepared statement and sends every text field
 * through its own TextConverter. On the way out, the two readEntity methods read the same columns
 * back from a Cursor and send each non-null string through the matching converter. The column
 * order is shared by Properties, the bind indices and the cursor offsets, so all three must change
 * together.
 */
package com.ralnedex.lingoskill.object;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GameVerbTranslation".
 */
public class GameVerbTranslationDao extends AbstractDao<GameVerbTranslation, Long> {

    /**
     * Name of the table this DAO reads and writes; every column name in Properties belongs to it.
     */
    public static final String TABLENAME = "GameVerbTranslation";

    /**
     * Properties of entity GameVerbTranslation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column ordinal. The cursor reads that column at
         * offset plus the ordinal, and bindValues binds it at the ordinal plus one, because
         * statement parameters count from 1. Only this property is flagged as the primary key
         * (true), and its column is named _id rather than following the upper-case pattern of the
         * others.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "_id");
        /**
         * A plain nullable Long column with no foreign key declared here; readEntity reads it at
         * offset+1 and bindValues binds it at index 2.
         */
        public final static Property WordId = new Property(1, Long.class, "WordId", false, "WORD_ID");
        /**
         * The eighteen text properties run from ordinal 2 to ordinal 19 in a fixed language order.
         * For example, TRNSpanish has ordinal 3, so it is read at offset+3 and bound at index 4.
         */
        public final static Property TRNEnglish = new Property(2, String.class, "TRNEnglish", false, "TRNENGLISH");
        public final static Property TRNSpanish = new Property(3, String.class, "TRNSpanish", false, "TRNSPANISH");
        public final static Property TRNFrench = new Property(4, String.class, "TRNFrench", false, "TRNFRENCH");
        public final static Property TRNGerman = new Property(5, String.class, "TRNGerman", false, "TRNGERMAN");
        public final static Property TRNChinese = new Property(6, String.class, "TRNChinese", false, "TRNCHINESE");
        public final static Property TRNJapanese = new Property(7, String.class, "TRNJapanese", false, "TRNJAPANESE");
        public final static Property TRNKorean = new Property(8, String.class, "TRNKorean", false, "TRNKOREAN");
        public final static Property TRNPortuguese = new Property(9, String.class, "TRNPortuguese", false, "TRNPORTUGUESE");
        public final static Property TRNIndonesia = new Property(10, String.class, "TRNIndonesia", false, "TRNINDONESIA");
        public final static Property TRNMalaysia = new Property(11, String.class, "TRNMalaysia", false, "TRNMALAYSIA");
        public final static Property TRNVietnam = new Property(12, String.class, "TRNVietnam", false, "TRNVIETNAM");
        public final static Property TRNThai = new Property(13, String.class, "TRNThai", false, "TRNTHAI");
        /**
         * TRNTChinese is its own column, separate from TRNChinese: it has ordinal 14 and bind
         * index 15.
         */
        public final static Property TRNTChinese = new Property(14, String.class, "TRNTChinese", false, "TRNTCHINESE");
        public final static Property TRNRussia = new Property(15, String.class, "TRNRussia", false, "TRNRUSSIA");
        public final static Property TRNItalian = new Property(16, String.class, "TRNItalian", false, "TRNITALIAN");
        public final static Property TRNArabic = new Property(17, String.class, "TRNArabic", false, "TRNARABIC");
        public final static Property TRNPolish = new Property(18, String.class, "TRNPolish", false, "TRNPOLISH");
        /**
         * Ordinal 19 is the last column, which makes twenty in all. A new column would take
         * ordinal 20, cursor offset+20 and bind index 21, and each of the four mapping methods
         * would need a matching step.
         */
        public final static Property TRNTurkish = new Property(19, String.class, "TRNTurkish", false, "TRNTURKISH");
    }

    /**
     * There is one converter per text column, and each is applied only to that column on both
     * write and read. A column's stored form is therefore whatever its own converter produces, and
     * that same converter turns it back.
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
    /**
     * All the converters are created with each DAO instance and are public final, so other code
     * can reach them but cannot swap them out.
     */
    public final TextConverter TRNTurkishConverter = new TextConverter();

    /**
     * Builds the DAO without a session; the base class takes the table and column details from
     * config.
     */
    public GameVerbTranslationDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the other constructor, but also hands the DaoSession to the base class.
     */
    public GameVerbTranslationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }


    /**
     * Gets the key of the given object to provide identity.
     */
    @Override
    public Long getKey(GameVerbTranslation entity) {
        // A null entity yields a null key here rather than an exception. An entity whose Id has
        // not been set also yields null.
        return entity != null ? entity.getId() : null;
    }

    /** @return true if the entity carries its key as property. */
    @Override
    public boolean hasKey(GameVerbTranslation entity) {
        // Unlike getKey, this has no null guard, so the entity must be non-null. An entity with no
        // Id reports false.
        return entity.getId() != null;
    }
    
    /** Reads the key of the entity, starting from startIndex. */
    @Override
    public Long readKey(Cursor cursor, int startIndex) {
        // The key is the first column of the entity's block in the cursor, so startIndex+0 matches
        // the Id ordinal of 0. A SQL NULL is returned as null instead of being read as a number.
        return cursor.isNull(startIndex + 0) ? null : cursor.getLong(startIndex + 0);
    }

    /** Updates the key of the entity, on insert. */
    @Override
    public final Long updateKeyAfterInsert(GameVerbTranslation entity, long rowId) {
        // After an insert, the row id becomes the entity's Id, so an entity saved with a null Id
        // comes out holding its new key. For example, an insert that returns row id 42 sets Id to
        // 42, and the method returns 42.
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Binds parameters 1 to 20 in Properties order, each at its ordinal plus one. This variant
     * takes greenDAO's DatabaseStatement wrapper, and the SQLiteStatement overload below repeats
     * the same steps, so the two must be edited together.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, GameVerbTranslation entity) {
        // Clearing first means that any parameter skipped below for a null field is bound as NULL,
        // not left holding a value from an earlier binding of this statement.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        // A null Id leaves parameter 1 unbound, so NULL is written for the key, and
        // updateKeyAfterInsert later stores the row id that the insert returns. A non-null Id is
        // written as given.
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        Long WordId = entity.getWordId();
        // A null WordId is skipped in the same way, so that column stays NULL instead of becoming
        // 0.
        if (WordId != null) {
            stmt.bindLong(2, WordId);
        }
 
        // Every text field follows one pattern. A null value is skipped, so its column stays NULL.
        // Otherwise the value goes through that column's converter and is bound as a string at its
        // ordinal plus one. Here English, with ordinal 2, goes to index 3.
        String TRNEnglish = entity.getTRNEnglish();
        if (TRNEnglish != null) {
            stmt.bindString(3, TRNEnglishConverter.convertToDatabaseValue(TRNEnglish));
        }
 
        String TRNSpanish = entity.getTRNSpanish();
        if (TRNSpanish != null) {
            stmt.bindString(4, TRNSpanishConverter.convertToDatabaseValue(TRNSpanish));
        }
 
        String TRNFrench = entity.getTRNFrench();
        if (TRNFrench != null) {
            stmt.bindString(5, TRNFrenchConverter.convertToDatabaseValue(TRNFrench));
        }
 
        String TRNGerman = entity.getTRNGerman();
        if (TRNGerman != null) {
            stmt.bindString(6, TRNGermanConverter.convertToDatabaseValue(TRNGerman));
        }
 
        String TRNChinese = entity.getTRNChinese();
        if (TRNChinese != null) {
            stmt.bindString(7, TRNChineseConverter.convertToDatabaseValue(TRNChinese));
        }
 
        String TRNJapanese = entity.getTRNJapanese();
        if (TRNJapanese != null) {
            stmt.bindString(8, TRNJapaneseConverter.convertToDatabaseValue(TRNJapanese));
        }
 
        String TRNKorean = entity.getTRNKorean();
        if (TRNKorean != null) {
            stmt.bindString(9, TRNKoreanConverter.convertToDatabaseValue(TRNKorean));
        }
 
        String TRNPortuguese = entity.getTRNPortuguese();
        if (TRNPortuguese != null) {
            stmt.bindString(10, TRNPortugueseConverter.convertToDatabaseValue(TRNPortuguese));
        }
 
        String TRNIndonesia = entity.getTRNIndonesia();
        if (TRNIndonesia != null) {
            stmt.bindString(11, TRNIndonesiaConverter.convertToDatabaseValue(TRNIndonesia));
        }
 
        String TRNMalaysia = entity.getTRNMalaysia();
        if (TRNMalaysia != null) {
            stmt.bindString(12, TRNMalaysiaConverter.convertToDatabaseValue(TRNMalaysia));
        }
 
        String TRNVietnam = entity.getTRNVietnam();
        if (TRNVietnam != null) {
            stmt.bindString(13, TRNVietnamConverter.convertToDatabaseValue(TRNVietnam));
        }
 
        String TRNThai = entity.getTRNThai();
        if (TRNThai != null) {
            stmt.bindString(14, TRNThaiConverter.convertToDatabaseValue(TRNThai));
        }
 
        String TRNTChinese = entity.getTRNTChinese();
        if (TRNTChinese != null) {
            stmt.bindString(15, TRNTChineseConverter.convertToDatabaseValue(TRNTChinese));
        }
 
        String TRNRussia = entity.getTRNRussia();
        if (TRNRussia != null) {
            stmt.bindString(16, TRNRussiaConverter.convertToDatabaseValue(TRNRussia));
        }
 
        String TRNItalian = entity.getTRNItalian();
        if (TRNItalian != null) {
            stmt.bindString(17, TRNItalianConverter.convertToDatabaseValue(TRNItalian));
        }
 
        String TRNArabic = entity.getTRNArabic();
        if (TRNArabic != null) {
            stmt.bindString(18, TRNArabicConverter.convertToDatabaseValue(TRNArabic));
        }
 
        String TRNPolish = entity.getTRNPolish();
        if (TRNPolish != null) {
            stmt.bindString(19, TRNPolishConverter.convertToDatabaseValue(TRNPolish));
        }
 
        // The last text field binds at index 20, the highest parameter this method fills.
        String TRNTurkish = entity.getTRNTurkish();
        if (TRNTurkish != null) {
            stmt.bindString(20, TRNTurkishConverter.convertToDatabaseValue(TRNTurkish));
        }
    }


    /** @inheritdoc */
    @Override    
    public GameVerbTranslation readEntity(Cursor cursor, int offset) {
        // Builds a new entity through a constructor whose argument order must match the column
        // order exactly. The offset marks where this entity's columns begin in the cursor row, so
        // column k is read at offset plus k. Each column is checked with isNull first, so a NULL
        // becomes a null field and never reaches a converter.
        GameVerbTranslation entity = new GameVerbTranslation( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // WordId
            cursor.isNull(offset + 2) ? null : TRNEnglishConverter.convertToEntityProperty(cursor.getString(offset + 2)), // TRNEnglish
            cursor.isNull(offset + 3) ? null : TRNSpanishConverter.convertToEntityProperty(cursor.getString(offset + 3)), // TRNSpanish
            cursor.isNull(offset + 4) ? null : TRNFrenchConverter.convertToEntityProperty(cursor.getString(offset + 4)), // TRNFrench
            cursor.isNull(offset + 5) ? null : TRNGermanConverter.convertToEntityProperty(cursor.getString(offset + 5)), // TRNGerman
            cursor.isNull(offset + 6) ? null : TRNChineseConverter.convertToEntityProperty(cursor.getString(offset + 6)), // TRNChinese
            cursor.isNull(offset + 7) ? null : TRNJapaneseConverter.convertToEntityProperty(cursor.getString(offset + 7)), // TRNJapanese
            cursor.isNull(offset + 8) ? null : TRNKoreanConverter.convertToEntityProperty(cursor.getString(offset + 8)), // TRNKorean
            cursor.isNull(offset + 9) ? null : TRNPortugueseConverter.convertToEntityProperty(cursor.getString(offset + 9)), // TRNPortuguese
            cursor.isNull(offset + 10) ? null : TRNIndonesiaConverter.convertToEntityProperty(cursor.getString(offset + 10)), // TRNIndonesia
            cursor.isNull(offset + 11) ? null : TRNMalaysiaConverter.convertToEntityProperty(cursor.getString(offset + 11)), // TRNMalaysia
            cursor.isNull(offset + 12) ? null : TRNVietnamConverter.convertToEntityProperty(cursor.getString(offset + 12)), // TRNVietnam
            cursor.isNull(offset + 13) ? null : TRNThaiConverter.convertToEntityProperty(cursor.getString(offset + 13)), // TRNThai
            cursor.isNull(offset + 14) ? null : TRNTChineseConverter.convertToEntityProperty(cursor.getString(offset + 14)), // TRNTChinese
            cursor.isNull(offset + 15) ? null : TRNRussiaConverter.convertToEntityProperty(cursor.getString(offset + 15)), // TRNRussia
            cursor.isNull(offset + 16) ? null : TRNItalianConverter.convertToEntityProperty(cursor.getString(offset + 16)), // TRNItalian
            cursor.isNull(offset + 17) ? null : TRNArabicConverter.convertToEntityProperty(cursor.getString(offset + 17)), // TRNArabic
            cursor.isNull(offset + 18) ? null : TRNPolishConverter.convertToEntityProperty(cursor.getString(offset + 18)), // TRNPolish
            cursor.isNull(offset + 19) ? null : TRNTurkishConverter.convertToEntityProperty(cursor.getString(offset + 19)) // TRNTurkish
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GameVerbTranslation entity, int offset) {
        // Overwrites every field of an existing entity from the cursor row. It uses the same order
        // and null handling as the constructing version, so a NULL column clears the field to null
        // rather than keeping its old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWordId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        // For example, with offset 0 the English text is read from column 2. If that column is
        // NULL, the setter gets null and the converter is not called.
        entity.setTRNEnglish(cursor.isNull(offset + 2) ? null : TRNEnglishConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setTRNSpanish(cursor.isNull(offset + 3) ? null : TRNSpanishConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setTRNFrench(cursor.isNull(offset + 4) ? null : TRNFrenchConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setTRNGerman(cursor.isNull(offset + 5) ? null : TRNGermanConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        entity.setTRNChinese(cursor.isNull(offset + 6) ? null : TRNChineseConverter.convertToEntityProperty(cursor.getString(offset + 6)));
        entity.setTRNJapanese(cursor.isNull(offset + 7) ? null : TRNJapaneseConverter.convertToEntityProperty(cursor.getString(offset + 7)));
        entity.setTRNKorean(cursor.isNull(offset + 8) ? null : TRNKoreanConverter.convertToEntityProperty(cursor.getString(offset + 8)));
        entity.setTRNPortuguese(cursor.isNull(offset + 9) ? null : TRNPortugueseConverter.convertToEntityProperty(cursor.getString(offset + 9)));
        entity.setTRNIndonesia(cursor.isNull(offset + 10) ? null : TRNIndonesiaConverter.convertToEntityProperty(cursor.getString(offset + 10)));
        entity.setTRNMalaysia(cursor.isNull(offset + 11) ? null : TRNMalaysiaConverter.convertToEntityProperty(cursor.getString(offset + 11)));
        entity.setTRNVietnam(cursor.isNull(offset + 12) ? null : TRNVietnamConverter.convertToEntityProperty(cursor.getString(offset + 12)));
        entity.setTRNThai(cursor.isNull(offset + 13) ? null : TRNThaiConverter.convertToEntityProperty(cursor.getString(offset + 13)));
        entity.setTRNTChinese(cursor.isNull(offset + 14) ? null : TRNTChineseConverter.convertToEntityProperty(cursor.getString(offset + 14)));
        entity.setTRNRussia(cursor.isNull(offset + 15) ? null : TRNRussiaConverter.convertToEntityProperty(cursor.getString(offset + 15)));
        entity.setTRNItalian(cursor.isNull(offset + 16) ? null : TRNItalianConverter.convertToEntityProperty(cursor.getString(offset + 16)));
        entity.setTRNArabic(cursor.isNull(offset + 17) ? null : TRNArabicConverter.convertToEntityProperty(cursor.getString(offset + 17)));
        entity.setTRNPolish(cursor.isNull(offset + 18) ? null : TRNPolishConverter.convertToEntityProperty(cursor.getString(offset + 18)));
        // Turkish is read at offset+19, the last column of this entity's block in the row.
        entity.setTRNTurkish(cursor.isNull(offset + 19) ? null : TRNTurkishConverter.convertToEntityProperty(cursor.getString(offset + 19)));
     }
    
    /** @inheritdoc */
    @Override    
    public final void bindValues(SQLiteStatement stmt, GameVerbTranslation entity) {
        // Performs the same binding as the DatabaseStatement version, but directly on Android's
        // SQLiteStatement. Clearing first again makes null fields bind as NULL instead of keeping
        // earlier values.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        // As in the other overload, a null Id leaves parameter 1 unbound, so the key column
        // receives NULL.
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        Long WordId = entity.getWordId();
        if (WordId != null) {
            stmt.bindLong(2, WordId);
        }
 
        String TRNEnglish = entity.getTRNEnglish();
        // Each text column is bound at the same index as in the other overload; English goes to
        // index 3 after passing through its converter.
        if (TRNEnglish != null) {
            stmt.bindString(3, TRNEnglishConverter.convertToDatabaseValue(TRNEnglish));
        }
 
        String TRNSpanish = entity.getTRNSpanish();
        if (TRNSpanish != null) {
            stmt.bindString(4, TRNSpanishConverter.convertToDatabaseValue(TRNSpanish));
        }
 
        String TRNFrench = entity.getTRNFrench();
        if (TRNFrench != null) {
            stmt.bindString(5, TRNFrenchConverter.convertToDatabaseValue(TRNFrench));
        }
 
        String TRNGerman = entity.getTRNGerman();
        if (TRNGerman != null) {
            stmt.bindString(6, TRNGermanConverter.convertToDatabaseValue(TRNGerman));
        }
 
        String TRNChinese = entity.getTRNChinese();
        if (TRNChinese != null) {
            stmt.bindString(7, TRNChineseConverter.convertToDatabaseValue(TRNChinese));
        }
 
        String TRNJapanese = entity.getTRNJapanese();
        if (TRNJapanese != null) {
            stmt.bindString(8, TRNJapaneseConverter.convertToDatabaseValue(TRNJapanese));
        }
 
        String TRNKorean = entity.getTRNKorean();
        if (TRNKorean != null) {
            stmt.bindString(9, TRNKoreanConverter.convertToDatabaseValue(TRNKorean));
        }
 
        String TRNPortuguese = entity.getTRNPortuguese();
        if (TRNPortuguese != null) {
            stmt.bindString(10, TRNPortugueseConverter.convertToDatabaseValue(TRNPortuguese));
        }
 
        String TRNIndonesia = entity.getTRNIndonesia();
        if (TRNIndonesia != null) {
            stmt.bindString(11, TRNIndonesiaConverter.convertToDatabaseValue(TRNIndonesia));
        }
 
        String TRNMalaysia = entity.getTRNMalaysia();
        if (TRNMalaysia != null) {
            stmt.bindString(12, TRNMalaysiaConverter.convertToDatabaseValue(TRNMalaysia));
        }
 
        String TRNVietnam = entity.getTRNVietnam();
        if (TRNVietnam != null) {
            stmt.bindString(13, TRNVietnamConverter.convertToDatabaseValue(TRNVietnam));
        }
 
        String TRNThai = entity.getTRNThai();
        if (TRNThai != null) {
            stmt.bindString(14, TRNThaiConverter.convertToDatabaseValue(TRNThai));
        }
 
        String TRNTChinese = entity.getTRNTChinese();
        if (TRNTChinese != null) {
            stmt.bindString(15, TRNTChineseConverter.convertToDatabaseValue(TRNTChinese));
        }
 
        String TRNRussia = entity.getTRNRussia();
        if (TRNRussia != null) {
            stmt.bindString(16, TRNRussiaConverter.convertToDatabaseValue(TRNRussia));
        }
 
        String TRNItalian = entity.getTRNItalian();
        if (TRNItalian != null) {
            stmt.bindString(17, TRNItalianConverter.convertToDatabaseValue(TRNItalian));
        }
 
        String TRNArabic = entity.getTRNArabic();
        if (TRNArabic != null) {
            stmt.bindString(18, TRNArabicConverter.convertToDatabaseValue(TRNArabic));
        }
 
        String TRNPolish = entity.getTRNPolish();
        if (TRNPolish != null) {
            stmt.bindString(19, TRNPolishConverter.convertToDatabaseValue(TRNPolish));
        }
 
        String TRNTurkish = entity.getTRNTurkish();
        if (TRNTurkish != null) {
            // Parameter 20 matches ordinal 19. Any column added to Properties needs a matching
            // step here, in the other bindValues, and in both readEntity methods.
            stmt.bindString(20, TRNTurkishConverter.convertToDatabaseValue(TRNTurkish));
        }
    }

    /**
     * Returning true marks entities handled by this DAO as updatable for the greenDAO base class.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    

}
