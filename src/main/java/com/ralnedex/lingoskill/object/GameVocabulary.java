/*
 * Holds one vocabulary entry: a word, its Zhuyin and Luoma readings, its part of speech,
 * translations into many languages, an index, five category values, and two progress fields
 * (correctRate and finishSortIndex). Gson fills most fields from JSON. Android parcelling copies
 * every field through writeToParcel and the Parcel constructor, which must read and write in the
 * same order. getTrans reads a language code from the default MMKV store on each call and returns
 * one translation for it. Equality and hashing depend on WordId alone.
 */
package com.ralnedex.lingoskill.object;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import com.tencent.mmkv.MMKV;

public class GameVocabulary implements Parcelable {

    /**
     * Gson maps each annotated field from the underscore-prefixed key named in its annotation, so
     * renaming the Java field does not change the JSON key it reads.
     */
    @SerializedName(value = "_wordId")
    public Long WordId;

    @SerializedName(value = "_word")
    public String Word;

    @SerializedName(value = "_zhuyin")
    public String Zhuyin;

    @SerializedName(value = "_luoma")
    public String Luoma;

    @SerializedName(value = "_typePOS")
    public String POS;

    public String Difficuty;

    public String Tone;

    @SerializedName(value = "_tRNChinese")
    public String TRNChinese;

    @SerializedName(value = "_tRNJapanese")
    public String TRNJapanese;

    @SerializedName(value = "_tRNKorean")
    public String TRNKorean;

    @SerializedName(value = "_tRNEnglish")
    public String TRNEnglish;

    @SerializedName(value = "_tRNSpanish")
    public String TRNSpanish;

    @SerializedName(value = "_tRNFrench")
    public String TRNFrench;

    @SerializedName(value = "_tRNGerman")
    public String TRNGerman;

    @SerializedName(value = "_tRNPortuguese")
    public String TRNPortuguese;

    @SerializedName(value = "_tRNIndonesia")
    public String TRNIndonesia;

    @SerializedName(value = "_tRNMalaysia")
    public String TRNMalaysia;

    @SerializedName(value = "_tRNVietnam")
    public String TRNVietnam;

    @SerializedName(value = "_tRNThai")
    public String TRNThai;

    @SerializedName(value = "_wordIndex")
    public Long WordIndex;

    @SerializedName(value = "_categoryOneValue")
    public Long CategoryOneValue;

    @SerializedName(value = "_categoryTwoValue")
    public Long CategoryTwoValue;

    @SerializedName(value = "_categoryThreeValue")
    public Long CategoryThreeValue;

    @SerializedName(value = "_categoryFourValue")
    public Long CategoryFourValue;

    @SerializedName(value = "_categoryFiveValue")
    public Long CategoryFiveValue;

    @SerializedName(value = "_tRNTChinese")
    public String TRNTChinese;

    @SerializedName(value = "_tRNRussia")
    public String TRNRussia;

    @SerializedName(value = "_tRNItalian")
    public String TRNItalian;

    @SerializedName(value = "_tRNArabic")
    public String TRNArabic;

    @SerializedName(value = "_tRNPolish")
    public String TRNPolish;

    @SerializedName(value = "_tRNTurkish")
    public String TRNTurkish;

    /**
     * No constructor argument sets these two fields, so they start at 0. They are boxed, so a
     * setter or a parcel can make them null; writeValue and readValue carry that null across.
     */
    public Float correctRate = 0f;
    public Long finishSortIndex = 0L;

    /**
     * Sets every field except correctRate and finishSortIndex. The argument order differs from the
     * field order: the six translations from TRNTChinese to TRNTurkish come before WordIndex here.
     * Callers must follow this signature, not the declaration list.
     */
    public GameVocabulary(Long WordId, String Word, String Zhuyin, String Luoma, String POS, String Difficuty, String Tone,
                          String TRNChinese, String TRNJapanese, String TRNKorean, String TRNEnglish, String TRNSpanish,
                          String TRNFrench, String TRNGerman, String TRNPortuguese, String TRNIndonesia, String TRNMalaysia,
                          String TRNVietnam, String TRNThai, String TRNTChinese, String TRNRussia, String TRNItalian,
                          String TRNArabic, String TRNPolish, String TRNTurkish,
                          Long WordIndex,
                          Long CategoryOneValue, Long CategoryTwoValue, Long CategoryThreeValue,
                          Long CategoryFourValue, Long CategoryFiveValue) {
        this.WordId = WordId;
        this.Word = Word;
        this.Zhuyin = Zhuyin;
        this.Luoma = Luoma;
        this.POS = POS;
        this.Difficuty = Difficuty;
        this.Tone = Tone;
        this.TRNChinese = TRNChinese;
        this.TRNJapanese = TRNJapanese;
        this.TRNKorean = TRNKorean;
        this.TRNEnglish = TRNEnglish;
        this.TRNSpanish = TRNSpanish;
        this.TRNFrench = TRNFrench;
        this.TRNGerman = TRNGerman;
        this.TRNPortuguese = TRNPortuguese;
        this.TRNIndonesia = TRNIndonesia;
        this.TRNMalaysia = TRNMalaysia;
        this.TRNVietnam = TRNVietnam;
        this.TRNThai = TRNThai;
        this.TRNTChinese = TRNTChinese;
        this.TRNRussia = TRNRussia;
        this.TRNItalian = TRNItalian;
        this.TRNArabic = TRNArabic;
        this.TRNPolish = TRNPolish;
        this.TRNTurkish = TRNTurkish;
        this.WordIndex = WordIndex;
        this.CategoryOneValue = CategoryOneValue;
        this.CategoryTwoValue = CategoryTwoValue;
        this.CategoryThreeValue = CategoryThreeValue;
        this.CategoryFourValue = CategoryFourValue;
        this.CategoryFiveValue = CategoryFiveValue;
    }

    /**
     * Leaves every field null except the two progress fields, for code such as Gson that creates
     * the object first and fills it afterwards.
     */
    public GameVocabulary() {
    }

    @Override
    public boolean equals(Object other) {

        if (other instanceof GameVocabulary) {
            GameVocabulary item = (GameVocabulary) other;
            // Only WordId is compared. item.WordId is dereferenced, so the other object needs a
            // non-null WordId. this.WordId may be null, because Long.equals(null) is false.
            return item.WordId.equals(this.WordId);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Agrees with equals: entries with equal WordIds get the same hash, and a null WordId
        // hashes to 0.
        return WordId == null ? 0 : WordId.hashCode();
    }

    public Float getCorrectRate() {
        return correctRate;
    }

    public void setCorrectRate(Float correctRate) {
        this.correctRate = correctRate;
    }

    public Long getFinishSortIndex() {
        return finishSortIndex;
    }

    public void setFinishSortIndex(Long finishSortIndex) {
        this.finishSortIndex = finishSortIndex;
    }

    public String getTRNThai() {
        return TRNThai;
    }

    public void setTRNThai(String TRNThai) {
        this.TRNThai = TRNThai;
    }

    /**
     * Returns "" instead of null so getTrans can call isEmpty on it. getTRNChinese, getTRNEnglish,
     * getTRNFrench, getTRNGerman and getTRNKorean follow the same rule. The other translation
     * getters return the raw field, which can be null.
     */
    public String getTRNTChinese() {
        if (TRNTChinese == null) return "";
        return TRNTChinese;
    }

    public void setTRNTChinese(String TRNTChinese) {
        this.TRNTChinese = TRNTChinese;
    }

    public String getTRNRussia() {
        return TRNRussia;
    }

    public void setTRNRussia(String TRNRussia) {
        this.TRNRussia = TRNRussia;
    }

    public String getTRNItalian() {
        return TRNItalian;
    }

    public void setTRNItalian(String TRNItalian) {
        this.TRNItalian = TRNItalian;
    }

    public String getTRNArabic() {
        return TRNArabic;
    }

    public void setTRNArabic(String TRNArabic) {
        this.TRNArabic = TRNArabic;
    }

    public String getTRNPolish() {
        return TRNPolish;
    }

    public void setTRNPolish(String TRNPolish) {
        this.TRNPolish = TRNPolish;
    }

    public String getTRNTurkish() {
        return TRNTurkish;
    }

    public void setTRNTurkish(String TRNTurkish) {
        this.TRNTurkish = TRNTurkish;
    }

    public Long getCategoryFiveValue() {
        return CategoryFiveValue;
    }

    public void setCategoryFiveValue(Long CategoryFiveValue) {
        this.CategoryFiveValue = CategoryFiveValue;
    }

    public Long getCategoryFourValue() {
        return CategoryFourValue;
    }

    public void setCategoryFourValue(Long CategoryFourValue) {
        this.CategoryFourValue = CategoryFourValue;
    }

    public Long getCategoryOneValue() {
        return CategoryOneValue;
    }

    public void setCategoryOneValue(Long CategoryOneValue) {
        this.CategoryOneValue = CategoryOneValue;
    }

    public String getDifficuty() {
        return Difficuty;
    }

    public void setDifficuty(String Difficuty) {
        this.Difficuty = Difficuty;
    }

    public String getLuoma() {
        return Luoma;
    }

    public void setLuoma(String Luoma) {
        this.Luoma = Luoma;
    }

    // Returns the translation for the stored "locateLanguage" code, falling back to English.
    public String getTrans() {
        // Each branch reads "locateLanguage" again, using 3 when the key is absent. No branch
        // tests for 3, so a missing key gives English, and so does any unlisted code such as 7.
        // Codes 10, 9, 5, 2, 6, 1, 8, 4, 11, 12, 13, 14, 15 and 0 pick Indonesia, TChinese,
        // French, Korean, German, Japanese, Portuguese, Spanish, Russia, Italian, Arabic, Polish,
        // Turkish and Chinese. No code reaches the Malaysia, Vietnam or Thai translations.
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 10L) {
            // getTRNIndonesia has no null guard, so this branch, like the Japanese, Portuguese,
            // Spanish, Russia, Italian, Arabic, Polish and Turkish branches, can return null. The
            // English fallback returns "" instead.
            return getTRNIndonesia();
        } else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 9L) {
            // Example with code 9 and TRNTChinese null: getTRNTChinese gives "", isEmpty is true,
            // so the result is TRNChinese, or "" if that is null too.
            return getTRNTChinese().isEmpty() ? getTRNChinese():getTRNTChinese();
        } else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 5L) {
            return getTRNFrench();
        } else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 2L) {
            return getTRNKorean();
        } else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 6L) {
            return getTRNGerman();
        } else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 1L) {
            return getTRNJapanese();
        } else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 8L) {
            return getTRNPortuguese();
        } else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 4L) {
            return getTRNSpanish();
        } else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 11L) {
            return getTRNRussia();
        } else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 12L) {
            return getTRNItalian();
        } else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 13L) {
            return getTRNArabic();
        } else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 14L) {
            return getTRNPolish();
        } else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 15L) {
            return getTRNTurkish();
        } else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 0L) {
            return getTRNChinese();
        } else {
            return getTRNEnglish();
        }
    }

    public String getPOS() {
        return POS;
    }

    public void setPOS(String POS) {
        this.POS = POS;
    }

    public String getTRNChinese() {
        if (TRNChinese == null) return "";
        return TRNChinese;
    }

    public void setTRNChinese(String TRNChinese) {
        this.TRNChinese = TRNChinese;
    }

    public String getTRNEnglish() {
        if (TRNEnglish == null) return "";
        return TRNEnglish;
    }

    public void setTRNEnglish(String TRNEnglish) {
        this.TRNEnglish = TRNEnglish;
    }

    public String getTRNFrench() {
        if (TRNFrench == null) return "";
        return TRNFrench;
    }

    public void setTRNFrench(String TRNFrench) {
        this.TRNFrench = TRNFrench;
    }

    public String getTRNGerman() {
        if (TRNGerman == null) return "";
        return TRNGerman;
    }

    public void setTRNGerman(String TRNGerman) {
        this.TRNGerman = TRNGerman;
    }

    public String getTRNIndonesia() {
        return TRNIndonesia;
    }

    public void setTRNIndonesia(String TRNIndonesia) {
        this.TRNIndonesia = TRNIndonesia;
    }

    public String getTRNJapanese() {
        return TRNJapanese;
    }

    public void setTRNJapanese(String TRNJapanese) {
        this.TRNJapanese = TRNJapanese;
    }

    public String getTRNKorean() {
        if (TRNKorean == null) return "";
        return TRNKorean;
    }

    public void setTRNKorean(String TRNKorean) {
        this.TRNKorean = TRNKorean;
    }

    public String getTRNMalaysia() {
        return TRNMalaysia;
    }

    public void setTRNMalaysia(String TRNMalaysia) {
        this.TRNMalaysia = TRNMalaysia;
    }

    public String getTRNPortuguese() {
        return TRNPortuguese;
    }

    public void setTRNPortuguese(String TRNPortuguese) {
        this.TRNPortuguese = TRNPortuguese;
    }

    public String getTRNSpanish() {
        return TRNSpanish;
    }

    public void setTRNSpanish(String TRNSpanish) {
        this.TRNSpanish = TRNSpanish;
    }

    public String getTRNVietnam() {
        return TRNVietnam;
    }

    public void setTRNVietnam(String TRNVietnam) {
        this.TRNVietnam = TRNVietnam;
    }

    public String getTone() {
        return Tone;
    }

    public void setTone(String Tone) {
        this.Tone = Tone;
    }

    public String getWord() {
        return Word;
    }

    @Override
    public String toString() {
        // Shows only the id, the word, POS and the English translation. Null fields print as
        // "null".
        return "WordId:" + WordId + ",Word:" + Word + ",POS:" + POS+",TRNEnglish:"+TRNEnglish;
    }

    public void setWord(String Word) {
        this.Word = Word;
    }

    public Long getWordId() {
        return WordId;
    }

    public void setWordId(Long WordId) {
        this.WordId = WordId;
    }

    public Long getWordIndex() {
        return WordIndex;
    }

    public void setWordIndex(Long WordIndex) {
        this.WordIndex = WordIndex;
    }

    public String getZhuyin() {
        return Zhuyin;
    }

    public void setZhuyin(String Zhuyin) {
        this.Zhuyin = Zhuyin;
    }

    public Long getCategoryTwoValue() {
        return CategoryTwoValue;
    }

    public void setCategoryTwoValue(Long CategoryTwoValue) {
        this.CategoryTwoValue = CategoryTwoValue;
    }

    public Long getCategoryThreeValue() {
        return CategoryThreeValue;
    }

    public void setCategoryThreeValue(Long CategoryThreeValue) {
        this.CategoryThreeValue = CategoryThreeValue;
    }

    /**
     * The new Word receives only the text and its Zhuyin and Luoma readings. The id, translations,
     * categories and progress fields are not carried over.
     */
    public Word toWord() {
        Word result = new Word();
        result.setWord(getWord());
        result.setZhuyin(getZhuyin());
        result.setLuoma(getLuoma());
        return result;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Boxed numbers go through
     * readValue so a written null comes back null; strings go through readString. correctRate and
     * finishSortIndex sit between CategoryFiveValue and TRNTChinese. A new field must go at the
     * same position in both methods, or every later read takes the wrong value.
     */
    public GameVocabulary(Parcel parcel) {
        this.WordId = (Long) parcel.readValue(Long.class.getClassLoader());
        this.Word = parcel.readString();
        this.Zhuyin = parcel.readString();
        this.Luoma = parcel.readString();
        this.POS = parcel.readString();
        this.Difficuty = parcel.readString();
        this.Tone = parcel.readString();
        this.TRNChinese = parcel.readString();
        this.TRNJapanese = parcel.readString();
        this.TRNKorean = parcel.readString();
        this.TRNEnglish = parcel.readString();
        this.TRNSpanish = parcel.readString();
        this.TRNFrench = parcel.readString();
        this.TRNGerman = parcel.readString();
        this.TRNPortuguese = parcel.readString();
        this.TRNIndonesia = parcel.readString();
        this.TRNMalaysia = parcel.readString();
        this.TRNVietnam = parcel.readString();
        this.TRNThai = parcel.readString();
        this.WordIndex = (Long) parcel.readValue(Long.class.getClassLoader());
        this.CategoryOneValue = (Long) parcel.readValue(Long.class.getClassLoader());
        this.CategoryTwoValue = (Long) parcel.readValue(Long.class.getClassLoader());
        this.CategoryThreeValue = (Long) parcel.readValue(Long.class.getClassLoader());
        this.CategoryFourValue = (Long) parcel.readValue(Long.class.getClassLoader());
        this.CategoryFiveValue = (Long) parcel.readValue(Long.class.getClassLoader());
        // The cast needs a Float to have been written here. A written null comes back as null,
        // replacing the 0 initializer.
        this.correctRate = (Float) parcel.readValue(Float.class.getClassLoader());
        this.finishSortIndex = (Long) parcel.readValue(Long.class.getClassLoader());
        this.TRNTChinese = parcel.readString();
        this.TRNRussia = parcel.readString();
        this.TRNItalian = parcel.readString();
        this.TRNArabic = parcel.readString();
        this.TRNPolish = parcel.readString();
        this.TRNTurkish = parcel.readString();
    }

    /**
     * Android's Parcelable contract needs this public static CREATOR. It rebuilds an entry through
     * the Parcel constructor and allocates typed arrays when an array of entries is unparcelled.
     */
    public static final Creator<GameVocabulary> CREATOR = new Creator<GameVocabulary>() {
        public GameVocabulary createFromParcel(Parcel source) {
            return new GameVocabulary(source);
        }

        public GameVocabulary[] newArray(int size) {
            return new GameVocabulary[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeValue is used instead of writeLong so a null WordId, WordIndex or category value
        // survives the round trip. The flags argument is not read.
        parcel.writeValue(this.WordId);
        parcel.writeString(this.Word);
        parcel.writeString(this.Zhuyin);
        parcel.writeString(this.Luoma);
        parcel.writeString(this.POS);
        parcel.writeString(this.Difficuty);
        parcel.writeString(this.Tone);
        parcel.writeString(this.TRNChinese);
        parcel.writeString(this.TRNJapanese);
        parcel.writeString(this.TRNKorean);
        parcel.writeString(this.TRNEnglish);
        parcel.writeString(this.TRNSpanish);
        parcel.writeString(this.TRNFrench);
        parcel.writeString(this.TRNGerman);
        parcel.writeString(this.TRNPortuguese);
        parcel.writeString(this.TRNIndonesia);
        parcel.writeString(this.TRNMalaysia);
        parcel.writeString(this.TRNVietnam);
        parcel.writeString(this.TRNThai);
        parcel.writeValue(this.WordIndex);
        parcel.writeValue(this.CategoryOneValue);
        parcel.writeValue(this.CategoryTwoValue);
        parcel.writeValue(this.CategoryThreeValue);
        parcel.writeValue(this.CategoryFourValue);
        parcel.writeValue(this.CategoryFiveValue);
        // The progress fields are written in the middle of the layout, before the six translation
        // strings from TRNTChinese to TRNTurkish. The Parcel constructor reads them at the same
        // point.
        parcel.writeValue(this.correctRate);
        parcel.writeValue(this.finishSortIndex);
        parcel.writeString(this.TRNTChinese);
        parcel.writeString(this.TRNRussia);
        parcel.writeString(this.TRNItalian);
        parcel.writeString(this.TRNArabic);
        parcel.writeString(this.TRNPolish);
        parcel.writeString(this.TRNTurkish);
    }
}
