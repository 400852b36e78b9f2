/*
 * Holds one record of text for a word: an Id, a WordId, and eighteen String fields whose names
 * start with TRN. Gson fills it from JSON through the underscore-prefixed keys in the annotations.
 * Every field is a nullable Long or String, so a missing key leaves null. The WordId field and its
 * JSON key _wordId match those in GameVerb, and all fields are public as well as exposed through
 * getters and setters.
 */
package com.ralnedex.lingoskill.object;

import com.google.gson.annotations.SerializedName;

public class GameVerbTranslation {
    
    /**
     * Id and WordId are the only Long fields; the rest are Strings.
     */
    @SerializedName("_id")
    public Long Id;

    @SerializedName("_wordId")
    public Long WordId;

    /**
     * Each TRN field reads only its own annotated key. Gson matches keys exactly, including case,
     * so a key spelled with different capitals is ignored and its field stays null.
     */
    @SerializedName("_tRNEnglish")
    public String TRNEnglish;

    @SerializedName("_tRNSpanish")
    public String TRNSpanish;

    @SerializedName("_tRNFrench")
    public String TRNFrench;

    @SerializedName("_tRNGerman")
    public String TRNGerman;

    @SerializedName("_tRNChinese")
    public String TRNChinese;

    @SerializedName("_tRNJapanese")
    public String TRNJapanese;

    @SerializedName("_tRNKorean")
    public String TRNKorean;

    @SerializedName("_tRNPortuguese")
    public String TRNPortuguese;

    @SerializedName("_tRNIndonesia")
    public String TRNIndonesia;

    @SerializedName("_tRNMalaysia")
    public String TRNMalaysia;

    @SerializedName("_tRNVietnam")
    public String TRNVietnam;

    @SerializedName("_tRNThai")
    public String TRNThai;

    @SerializedName("_tRNTChinese")
    public String TRNTChinese;

    @SerializedName("_tRNRussia")
    public String TRNRussia;

    @SerializedName("_tRNItalian")
    public String TRNItalian;

    @SerializedName("_tRNArabic")
    public String TRNArabic;

    @SerializedName("_tRNPolish")
    public String TRNPolish;

    @SerializedName("_tRNTurkish")
    public String TRNTurkish;


    /**
     * All twenty parameters are positional, and the eighteen TRN parameters are all Strings, so
     * passing them in another order still compiles but stores each text under the wrong field.
     * Callers must follow this order, which differs from the alphabetical order of the getters and
     * setters below.
     */
    public GameVerbTranslation(Long Id, Long WordId,
            String TRNEnglish, String TRNSpanish, String TRNFrench, String TRNGerman,
            String TRNChinese, String TRNJapanese, String TRNKorean,
            String TRNPortuguese, String TRNIndonesia, String TRNMalaysia,
            String TRNVietnam, String TRNThai, String TRNTChinese, String TRNRussia,
            String TRNItalian, String TRNArabic, String TRNPolish, String TRNTurkish) {
        this.Id = Id;
        this.WordId = WordId;
        this.TRNEnglish = TRNEnglish;
        this.TRNSpanish = TRNSpanish;
        this.TRNFrench = TRNFrench;
        this.TRNGerman = TRNGerman;
        this.TRNChinese = TRNChinese;
        this.TRNJapanese = TRNJapanese;
        this.TRNKorean = TRNKorean;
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
    }

    /**
     * Leaves every field null; Gson can create the object through this constructor and then set
     * the annotated fields.
     */
    public GameVerbTranslation() {
    }


    /**
     * The getters and setters are listed alphabetically by field name. Each only reads or writes
     * its public field, with no validation or null handling, so direct field access gives the same
     * result.
     */
    public Long getId() {
        return Id;
    }

    public String getTRNArabic() {
        return TRNArabic;
    }

    public String getTRNChinese() {
        return TRNChinese;
    }

    public String getTRNEnglish() {
        return TRNEnglish;
    }

    public String getTRNFrench() {
        return TRNFrench;
    }

    public String getTRNGerman() {
        return TRNGerman;
    }

    public String getTRNIndonesia() {
        return TRNIndonesia;
    }

    public String getTRNItalian() {
        return TRNItalian;
    }

    public String getTRNJapanese() {
        return TRNJapanese;
    }

    public String getTRNKorean() {
        return TRNKorean;
    }

    public String getTRNMalaysia() {
        return TRNMalaysia;
    }

    public String getTRNPolish() {
        return TRNPolish;
    }

    public String getTRNPortuguese() {
        return TRNPortuguese;
    }

    public String getTRNRussia() {
        return TRNRussia;
    }

    public String getTRNSpanish() {
        return TRNSpanish;
    }

    public String getTRNTChinese() {
        return TRNTChinese;
    }

    public String getTRNThai() {
        return TRNThai;
    }

    public String getTRNTurkish() {
        return TRNTurkish;
    }

    public String getTRNVietnam() {
        return TRNVietnam;
    }

    public Long getWordId() {
        return WordId;
    }

    public void setId(Long Id) {
        this.Id = Id;
    }

    public void setTRNArabic(String TRNArabic) {
        this.TRNArabic = TRNArabic;
    }

    public void setTRNChinese(String TRNChinese) {
        this.TRNChinese = TRNChinese;
    }

    public void setTRNEnglish(String TRNEnglish) {
        this.TRNEnglish = TRNEnglish;
    }

    public void setTRNFrench(String TRNFrench) {
        this.TRNFrench = TRNFrench;
    }

    public void setTRNGerman(String TRNGerman) {
        this.TRNGerman = TRNGerman;
    }

    public void setTRNIndonesia(String TRNIndonesia) {
        this.TRNIndonesia = TRNIndonesia;
    }

    public void setTRNItalian(String TRNItalian) {
        this.TRNItalian = TRNItalian;
    }

    public void setTRNJapanese(String TRNJapanese) {
        this.TRNJapanese = TRNJapanese;
    }

    public void setTRNKorean(String TRNKorean) {
        this.TRNKorean = TRNKorean;
    }

    public void setTRNMalaysia(String TRNMalaysia) {
        this.TRNMalaysia = TRNMalaysia;
    }

    public void setTRNPolish(String TRNPolish) {
        this.TRNPolish = TRNPolish;
    }

    public void setTRNPortuguese(String TRNPortuguese) {
        this.TRNPortuguese = TRNPortuguese;
    }

    public void setTRNRussia(String TRNRussia) {
        this.TRNRussia = TRNRussia;
    }

    public void setTRNSpanish(String TRNSpanish) {
        this.TRNSpanish = TRNSpanish;
    }

    public void setTRNTChinese(String TRNTChinese) {
        this.TRNTChinese = TRNTChinese;
    }

    public void setTRNThai(String TRNThai) {
        this.TRNThai = TRNThai;
    }

    public void setTRNTurkish(String TRNTurkish) {
        this.TRNTurkish = TRNTurkish;
    }

    public void setTRNVietnam(String TRNVietnam) {
        this.TRNVietnam = TRNVietnam;
    }

    public void setWordId(Long WordId) {
        this.WordId = WordId;
    }


}
