/*
 * Maps GamePhrase objects to and from rows of a 24-column SQLite table through the greenDAO
 * AbstractDao base class, which calls these overrides when it loads, inserts, updates or looks up
 * entities. Properties fixes each column's position: a column with ordinal n is read from cursor
 * index offset + n and bound to statement parameter n + 1. The two Long columns are copied as they
 * are. Each of the 22 String columns passes through its own TextConverter field, using
 * convertToEntityProperty on the way in and convertToDatabaseValue on the way out. A NULL column
 * or a null field skips the converter, so the converters never receive null from this class.
 */
package com.ralnedex.lingoskill.object;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO keyed by the entity's Long Id; this second type argument is the type that getKey, readKey
 * and updateKeyAfterInsert return.
 */
public class GamePhraseDao extends AbstractDao<GamePhrase, Long> {

	/**
	 * Name of the table that holds the columns listed in Properties.
	 */
	public static final String TABLENAME = "GamePhrase";

	/**
	 * One converter per String column, held by each DAO instance. readEntity uses it on reads and
	 * both bindValues overloads use it on writes, always for the same column.
	 */
	public final TextConverter PhraseConverter = new TextConverter();
	public final TextConverter PhraseZhuyinConverter = new TextConverter();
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
	 * Column metadata for greenDAO queries; the constructor arguments are ordinal, Java type,
	 * property name, primary-key flag and column name. Ordinals must stay in step with the cursor
	 * offsets in both readEntity methods and the bind indexes in both bindValues methods, so
	 * adding or moving a column means changing all four together.
	 */
	public static class Properties {
		/**
		 * Id is the only property flagged as primary key, and it is the value that getKey and
		 * readKey return.
		 */
		public static final Property Id = new Property(0, Long.class, "Id", true, "Id");
		public static final Property LevelIndex = new Property(1, Long.class, "LevelIndex", false, "LevelIndex");
		public static final Property Phrase = new Property(2, String.class, "Phrase", false, "Phrase");
		public static final Property PhraseZhuyin = new Property(3, String.class, "PhraseZhuyin", false, "PhraseZhuyin");
		public static final Property Interference = new Property(4, String.class, "Interference", false, "Interference");
		public static final Property InterferenceZhuyin = new Property(5, String.class, "InterferenceZhuyin", false, "InterferenceZhuyin");
		public static final Property TRNEnglish = new Property(6, String.class, "TRNEnglish", false, "TRNEnglish");
		public static final Property TRNChinese = new Property(7, String.class, "TRNChinese", false, "TRNChinese");
		public static final Property TRNSpanish = new Property(8, String.class, "TRNSpanish", false, "TRNSpanish");
		public static final Property TRNFrench = new Property(9, String.class, "TRNFrench", false, "TRNFrench");
		public static final Property TRNGerman = new Property(10, String.class, "TRNGerman", false, "TRNGerman");
		public static final Property TRNJapanese = new Property(11, String.class, "TRNJapanese", false, "TRNJapanese");
		public static final Property TRNKorean = new Property(12, String.class, "TRNKorean", false, "TRNKorean");
		public static final Property TRNPortuguese = new Property(13, String.class, "TRNPortuguese", false, "TRNPortuguese");
		public static final Property TRNIndonesia = new Property(14, String.class, "TRNIndonesia", false, "TRNIndonesia");
		public static final Property TRNMalaysia = new Property(15, String.class, "TRNMalaysia", false, "TRNMalaysia");
		public static final Property TRNVietnam = new Property(16, String.class, "TRNVietnam", false, "TRNVietnam");
		public static final Property TRNThai = new Property(17, String.class, "TRNThai", false, "TRNThai");
		public static final Property TRNTChinese = new Property(18, String.class, "TRNTChinese", false, "TRNTChinese");
		/**
		 * From this ordinal on, the column name is written in upper case and differs from the
		 * property name; SQLite compares identifiers without regard to case, so either spelling
		 * names the same column.
		 */
		public static final Property TRNRussia = new Property(19, String.class, "TRNRussia", false, "TRNRUSSIA");
		public static final Property TRNItalian = new Property(20, String.class, "TRNItalian", false, "TRNITALIAN");
		public static final Property TRNArabic = new Property(21, String.class, "TRNArabic", false, "TRNARABIC");
		public static final Property TRNPolish = new Property(22, String.class, "TRNPolish", false, "TRNPOLISH");
		public static final Property TRNTurkish = new Property(23, String.class, "TRNTurkish", false, "TRNTURKISH");
	}


	/**
	 * Builds a DAO without a session; the base class takes its table and column configuration from
	 * the DaoConfig.
	 */
	public GamePhraseDao(DaoConfig filterEngine) {
		super(filterEngine);
	}
	/**
	 * Same as above, but the DAO is also linked to the DaoSession passed in.
	 */
	public GamePhraseDao(DaoConfig filterEngine, DaoSession daoSession) {
		super(filterEngine, daoSession);
	}

	/**
	 * Overwrites every field of an existing entity from the current cursor row instead of
	 * allocating a new one. offset is the cursor index of this entity's first column, so the same
	 * mapping works when its columns do not begin at index 0; with offset 3, for example, Phrase
	 * (ordinal 2) is read from index 5.
	 */
	@Override
	public void readEntity(Cursor cursor, GamePhrase entity, int offset) {
		// A NULL column sets the field to null instead of calling getLong, so an absent Id or
		// LevelIndex reads as null rather than as whatever number getLong would give for NULL.
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
		entity.setLevelIndex(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
		// The column index here is offset plus the Phrase ordinal 2; each following line adds one,
		// ending at offset + 23 for TRNTurkish.
		entity.setPhrase(cursor.isNull(offset + 2) ? null : PhraseConverter.convertToEntityProperty(cursor.getString(offset + 2)));
		entity.setPhraseZhuyin(cursor.isNull(offset + 3) ? null : PhraseZhuyinConverter.convertToEntityProperty(cursor.getString(offset + 3)));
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
	 * Binds one entity's fields to an Android SQLiteStatement for an insert or update. The
	 * parameter index is the Properties ordinal plus one because SQLite numbers parameters from 1.
	 * This method must bind the same indexes as the DatabaseStatement overload below.
	 */
	@Override
	public final void bindValues(SQLiteStatement statement, GamePhrase entity) {
		// Clearing first resets every parameter to NULL, so a null field that is skipped writes
		// NULL rather than a value left over from an entity bound earlier on a reused statement.
		statement.clearBindings();
 
		Long id = entity.getId();
		if (id != null) {
			// A null Id leaves parameter 1 NULL; after an insert, the row id the insert produced
			// reaches the entity through updateKeyAfterInsert.
			statement.bindLong(1, id);
		}
 
		Long levelIndex = entity.getLevelIndex();
		if (levelIndex != null) {
			statement.bindLong(2, levelIndex);
		}
 
		String phrase = entity.getPhrase();
		if (phrase != null) {
			// Parameter 3 holds ordinal 2; what is stored is the converter's output, not the field
			// itself.
			statement.bindString(3, PhraseConverter.convertToDatabaseValue(phrase));
		}
 
		String phraseZhuyin = entity.getPhraseZhuyin();
		if (phraseZhuyin != null) {
			statement.bindString(4, PhraseZhuyinConverter.convertToDatabaseValue(phraseZhuyin));
		}
 
		String interference = entity.getInterference();
		if (interference != null) {
			statement.bindString(5, InterferenceConverter.convertToDatabaseValue(interference));
		}
 
		String interferenceZhuyin = entity.getInterferenceZhuyin();
		if (interferenceZhuyin != null) {
			statement.bindString(6, InterferenceZhuyinConverter.convertToDatabaseValue(interferenceZhuyin));
		}
 
		String trnEnglish = entity.getTRNEnglish();
		if (trnEnglish != null) {
			statement.bindString(7, TRNEnglishConverter.convertToDatabaseValue(trnEnglish));
		}

		String trnChinese = entity.getTRNChinese();
		if (trnChinese != null) {
			statement.bindString(8, TRNChineseConverter.convertToDatabaseValue(trnChinese));
		}
 
		String trnSpanish = entity.getTRNSpanish();
		if (trnSpanish != null) {
			statement.bindString(9, TRNSpanishConverter.convertToDatabaseValue(trnSpanish));
		}
 
		String trnFrench = entity.getTRNFrench();
		if (trnFrench != null) {
			statement.bindString(10, TRNFrenchConverter.convertToDatabaseValue(trnFrench));
		}
 
		String trnGerman = entity.getTRNGerman();
		if (trnGerman != null) {
			statement.bindString(11, TRNGermanConverter.convertToDatabaseValue(trnGerman));
		}
 
		String trnJapanese = entity.getTRNJapanese();
		if (trnJapanese != null) {
			statement.bindString(12, TRNJapaneseConverter.convertToDatabaseValue(trnJapanese));
		}
 
		String trnKorean = entity.getTRNKorean();
		if (trnKorean != null) {
			statement.bindString(13, TRNKoreanConverter.convertToDatabaseValue(trnKorean));
		}
 
		String trnPortuguese = entity.getTRNPortuguese();
		if (trnPortuguese != null) {
			statement.bindString(14, TRNPortugueseConverter.convertToDatabaseValue(trnPortuguese));
		}
 
		String trnIndonesia = entity.getTRNIndonesia();
		if (trnIndonesia != null) {
			statement.bindString(15, TRNIndonesiaConverter.convertToDatabaseValue(trnIndonesia));
		}
 
		String trnMalaysia = entity.getTRNMalaysia();
		if (trnMalaysia != null) {
			statement.bindString(16, TRNMalaysiaConverter.convertToDatabaseValue(trnMalaysia));
		}
 
		String trnVietnam = entity.getTRNVietnam();
		if (trnVietnam != null) {
			statement.bindString(17, TRNVietnamConverter.convertToDatabaseValue(trnVietnam));
		}
 
		String trnThai = entity.getTRNThai();
		if (trnThai != null) {
			statement.bindString(18, TRNThaiConverter.convertToDatabaseValue(trnThai));
		}
 
		String trnTChinese = entity.getTRNTChinese();
		if (trnTChinese != null) {
			statement.bindString(19, TRNTChineseConverter.convertToDatabaseValue(trnTChinese));
		}
 
		// TRNRussia, ordinal 19, binds to parameter 20 even though its column name is spelled in
		// upper case, because binding is by position, not by name.
		String trnRussia = entity.getTRNRussia();
		if (trnRussia != null) {
			statement.bindString(20, TRNRussiaConverter.convertToDatabaseValue(trnRussia));
		}
 
		String trnItalian = entity.getTRNItalian();
		if (trnItalian != null) {
			statement.bindString(21, TRNItalianConverter.convertToDatabaseValue(trnItalian));
		}
 
		String trnArabic = entity.getTRNArabic();
		if (trnArabic != null) {
			statement.bindString(22, TRNArabicConverter.convertToDatabaseValue(trnArabic));
		}
 
		String trnPolish = entity.getTRNPolish();
		if (trnPolish != null) {
			statement.bindString(23, TRNPolishConverter.convertToDatabaseValue(trnPolish));
		}
 
		String trnTurkish = entity.getTRNTurkish();
		if (trnTurkish != null) {
			// Last parameter, 24, for ordinal 23; the statement must declare at least 24
			// parameters, in Properties order.
			statement.bindString(24, TRNTurkishConverter.convertToDatabaseValue(trnTurkish));
		}
	}
 
	/**
	 * Same binding as the SQLiteStatement overload, but through greenDAO's DatabaseStatement
	 * wrapper; greenDAO calls whichever overload matches the statement it holds. Keep both
	 * overloads in the same index order, or the two paths will store columns in different places.
	 */
	@Override
	public final void bindValues(DatabaseStatement statement, GamePhrase entity) {
		// For the same reason as above, skipped null fields must become NULL and not keep values
		// from the last entity bound.
		statement.clearBindings();

		Long id = entity.getId();
		if (id != null) {
			statement.bindLong(1, id);
		}

		Long levelIndex = entity.getLevelIndex();
		if (levelIndex != null) {
			statement.bindLong(2, levelIndex);
		}

		String phrase = entity.getPhrase();
		if (phrase != null) {
			statement.bindString(3, PhraseConverter.convertToDatabaseValue(phrase));
		}

		String phraseZhuyin = entity.getPhraseZhuyin();
		if (phraseZhuyin != null) {
			statement.bindString(4, PhraseZhuyinConverter.convertToDatabaseValue(phraseZhuyin));
		}

		String interference = entity.getInterference();
		if (interference != null) {
			statement.bindString(5, InterferenceConverter.convertToDatabaseValue(interference));
		}

		String interferenceZhuyin = entity.getInterferenceZhuyin();
		if (interferenceZhuyin != null) {
			statement.bindString(6, InterferenceZhuyinConverter.convertToDatabaseValue(interferenceZhuyin));
		}

		String trnEnglish = entity.getTRNEnglish();
		if (trnEnglish != null) {
			statement.bindString(7, TRNEnglishConverter.convertToDatabaseValue(trnEnglish));
		}

		String trnChinese = entity.getTRNChinese();
		if (trnChinese != null) {
			statement.bindString(8, TRNChineseConverter.convertToDatabaseValue(trnChinese));
		}

		String trnSpanish = entity.getTRNSpanish();
		if (trnSpanish != null) {
			statement.bindString(9, TRNSpanishConverter.convertToDatabaseValue(trnSpanish));
		}

		String trnFrench = entity.getTRNFrench();
		if (trnFrench != null) {
			statement.bindString(10, TRNFrenchConverter.convertToDatabaseValue(trnFrench));
		}

		String trnGerman = entity.getTRNGerman();
		if (trnGerman != null) {
			statement.bindString(11, TRNGermanConverter.convertToDatabaseValue(trnGerman));
		}

		String trnJapanese = entity.getTRNJapanese();
		if (trnJapanese != null) {
			statement.bindString(12, TRNJapaneseConverter.convertToDatabaseValue(trnJapanese));
		}

		String trnKorean = entity.getTRNKorean();
		if (trnKorean != null) {
			statement.bindString(13, TRNKoreanConverter.convertToDatabaseValue(trnKorean));
		}

		String trnPortuguese = entity.getTRNPortuguese();
		if (trnPortuguese != null) {
			statement.bindString(14, TRNPortugueseConverter.convertToDatabaseValue(trnPortuguese));
		}

		String trnIndonesia = entity.getTRNIndonesia();
		if (trnIndonesia != null) {
			statement.bindString(15, TRNIndonesiaConverter.convertToDatabaseValue(trnIndonesia));
		}

		String trnMalaysia = entity.getTRNMalaysia();
		if (trnMalaysia != null) {
			statement.bindString(16, TRNMalaysiaConverter.convertToDatabaseValue(trnMalaysia));
		}

		String trnVietnam = entity.getTRNVietnam();
		if (trnVietnam != null) {
			statement.bindString(17, TRNVietnamConverter.convertToDatabaseValue(trnVietnam));
		}

		String trnThai = entity.getTRNThai();
		if (trnThai != null) {
			statement.bindString(18, TRNThaiConverter.convertToDatabaseValue(trnThai));
		}

		String trnTChinese = entity.getTRNTChinese();
		if (trnTChinese != null) {
			statement.bindString(19, TRNTChineseConverter.convertToDatabaseValue(trnTChinese));
		}

		String trnRussia = entity.getTRNRussia();
		if (trnRussia != null) {
			statement.bindString(20, TRNRussiaConverter.convertToDatabaseValue(trnRussia));
		}

		String trnItalian = entity.getTRNItalian();
		if (trnItalian != null) {
			statement.bindString(21, TRNItalianConverter.convertToDatabaseValue(trnItalian));
		}

		String trnArabic = entity.getTRNArabic();
		if (trnArabic != null) {
			statement.bindString(22, TRNArabicConverter.convertToDatabaseValue(trnArabic));
		}

		String trnPolish = entity.getTRNPolish();
		if (trnPolish != null) {
			statement.bindString(23, TRNPolishConverter.convertToDatabaseValue(trnPolish));
		}

		String trnTurkish = entity.getTRNTurkish();
		if (trnTurkish != null) {
			statement.bindString(24, TRNTurkishConverter.convertToDatabaseValue(trnTurkish));
		}
	}

	/**
	 * Creates a new entity from the row at offset, with the same NULL handling and converters as
	 * the in-place readEntity.
	 */
	@Override
	public GamePhrase readEntity(Cursor cursor, int offset) {
		// Values are passed by position in ordinal order, so this order must match the GamePhrase
		// constructor's parameter order; swapping two String columns would still compile but would
		// put each value in the wrong field.
		GamePhrase entity = new GamePhrase(
				cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
				cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // LevelIndex
				cursor.isNull(offset + 2) ? null : PhraseConverter.convertToEntityProperty(cursor.getString(offset + 2)), // Phrase
				cursor.isNull(offset + 3) ? null : PhraseZhuyinConverter.convertToEntityProperty(cursor.getString(offset + 3)), // PhraseZhuyin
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
		return entity;
	}

	/**
	 * Returns null for a null entity; otherwise it returns the Id, which is itself null for an
	 * entity whose Id has not been set.
	 */
	@Override
	public Long getKey(GamePhrase entity) {
		if (entity != null) {
			return entity.getId();
		} else {
			return null;
		}
	}

	/**
	 * Unlike getKey, this method dereferences entity directly, so callers must not pass null. It
	 * is true only once an Id is present, for example after updateKeyAfterInsert.
	 */
	@Override
	public boolean hasKey(GamePhrase entity) {
		return entity.getId() != null;
	}

	/**
	 * Returning true tells the base class that entity instances may be changed after creation, as
	 * the in-place readEntity and updateKeyAfterInsert do.
	 */
	@Override
	public final boolean isEntityUpdateable() {
		return true;
	}


	/**
	 * Writes the row id reported by the insert into the entity and returns it as the key; an
	 * insert that yields row id 42, for example, leaves entity.getId() equal to 42.
	 */
	@Override
	public final Long updateKeyAfterInsert(GamePhrase entity, long rowId) {
		entity.setId(rowId);
		return rowId;
	}

	/**
	 * Reads only the Id column at offset + 0, returning null when it is NULL, so the key can be
	 * taken from a row without building the whole entity.
	 */
	@Override
	public Long readKey(Cursor cursor, int offset) {
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}
}
