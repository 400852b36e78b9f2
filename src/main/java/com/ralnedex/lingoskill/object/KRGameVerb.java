/*
 * Holds one record of word ids, root, form and option strings, level names, a word index and one
 * translation per interface language. Gson fills the fields from the JSON keys named in the
 * @SerializedName annotations. The getters, setters and all-argument constructor reach the same
 * public fields by method, so a field and its accessor always agree. getTrans is the only method
 * with logic: it reads the current language code from the default MMKV store, returns the
 * translation field that code selects, and falls back to English.
 */
package com.ralnedex.lingoskill.object;

import com.google.gson.annotations.SerializedName;

import com.tencent.mmkv.MMKV;

public class KRGameVerb {

    @SerializedName("_id")
    public Long Id;
    @SerializedName("_wordId")
    public Long WordId;
    @SerializedName("_wordRoot")
    public String WordRoot;
    @SerializedName("_formType")
    public String FormType;
    @SerializedName("_subject")
    public String Subject;
    @SerializedName("_wordForm")
    public String WordForm;
    @SerializedName("_wordOption")
    public String WordOption;
    @SerializedName("_levelName")
    public String LevelName;
    @SerializedName("_levelNameV")
    public String LevelNameV;
    /**
     * One field per interface language, each holding translation text or null when the JSON or the
     * constructor supplied none.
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
     * Long rather than long, so a missing value stays null instead of becoming 0.
     */
    @SerializedName("_wordIndex")
    public Long WordIndex;


    public String getFormType() {
        return this.FormType;
    }

    public Long getId() {
        return this.Id;
    }

    public String getLevelName() {
        return this.LevelName;
    }

    public String getLevelNameV() {
        return this.LevelNameV;
    }

    public String getSubject() {
        return this.Subject;
    }

    public String getTRNArabic() {
        return this.TRNArabic;
    }

    public String getTRNChinese() {
        return this.TRNChinese;
    }

    public String getTRNEnglish() {
        return this.TRNEnglish;
    }

    public String getTRNFrench() {
        return this.TRNFrench;
    }

    public String getTRNGerman() {
        return this.TRNGerman;
    }

    public String getTRNIndonesia() {
        return this.TRNIndonesia;
    }

    public String getTRNItalian() {
        return this.TRNItalian;
    }

    public String getTRNJapanese() {
        return this.TRNJapanese;
    }

    public String getTRNKorean() {
        return this.TRNKorean;
    }

    public String getTRNMalaysia() {
        return this.TRNMalaysia;
    }

    public String getTRNPolish() {
        return this.TRNPolish;
    }

    public String getTRNPortuguese() {
        return this.TRNPortuguese;
    }

    public String getTRNRussia() {
        return this.TRNRussia;
    }

    public String getTRNSpanish() {
        return this.TRNSpanish;
    }

    public String getTRNTChinese() {
        return this.TRNTChinese;
    }

    public String getTRNThai() {
        return this.TRNThai;
    }

    public String getTRNTurkish() {
        return this.TRNTurkish;
    }

    public String getTRNVietnam() {
        return this.TRNVietnam;
    }

    // Picks the translation matching the stored UI language code.
    public String getTrans() {
        // Each check reads "locateLanguage" afresh from the default MMKV instance, using 3 when
        // nothing is stored. Codes 10, 9, 5, 6, 1, 8, 4, 11, 12, 13, 14, 15 and 0 select
        // Indonesia, TChinese, French, German, Japanese, Portuguese, Spanish, Russia, Italian,
        // Arabic, Polish, Turkish and Chinese in turn. A stored 5 returns TRNFrench, while nothing
        // stored gives 3, which matches no branch and so returns English. No field is checked for
        // null, so any branch can return null.
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 10L) {
            return getTRNIndonesia();
        }
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 9L) {
            return getTRNTChinese();
        }
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 5L) {
            return getTRNFrench();
        }
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 6L) {
            return getTRNGerman();
        }
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 1L) {
            return getTRNJapanese();
        }
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 8L) {
            return getTRNPortuguese();
        }
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 4L) {
            return getTRNSpanish();
        }
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 11L) {
            return getTRNRussia();
        }
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 12L) {
            return getTRNItalian();
        }
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 13L) {
            return getTRNArabic();
        }
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 14L) {
            return getTRNPolish();
        }
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 15L) {
            return getTRNTurkish();
        }
        // The checks are exclusive equality tests, so this branch being last does not change which
        // field 0 selects.
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 0L) {
            return getTRNChinese();
        }
        // Fallback for every code not matched above, such as the default 3 or a stored 7.
        return getTRNEnglish();
    }

    public String getWordForm() {
        return this.WordForm;
    }

    public Long getWordId() {
        return this.WordId;
    }

    public Long getWordIndex() {
        return this.WordIndex;
    }

    public String getWordOption() {
        return this.WordOption;
    }

    public String getWordRoot() {
        return this.WordRoot;
    }

    public void setFormType(String formType) {
        this.FormType = formType;
    }

    public void setId(Long id) {
        this.Id = id;
    }

    public void setLevelName(String levelName) {
        this.LevelName = levelName;
    }

    public void setLevelNameV(String levelNameV) {
        this.LevelNameV = levelNameV;
    }

    public void setSubject(String subject) {
        this.Subject = subject;
    }

    public void setTRNArabic(String trnArabic) {
        this.TRNArabic = trnArabic;
    }

    public void setTRNChinese(String trnChinese) {
        this.TRNChinese = trnChinese;
    }

    public void setTRNEnglish(String trnEnglish) {
        this.TRNEnglish = trnEnglish;
    }

    public void setTRNFrench(String trnFrench) {
        this.TRNFrench = trnFrench;
    }

    public void setTRNGerman(String trnGerman) {
        this.TRNGerman = trnGerman;
    }

    public void setTRNIndonesia(String trnIndonesia) {
        this.TRNIndonesia = trnIndonesia;
    }

    public void setTRNItalian(String trnItalian) {
        this.TRNItalian = trnItalian;
    }

    public void setTRNJapanese(String trnJapanese) {
        this.TRNJapanese = trnJapanese;
    }

    public void setTRNKorean(String trnKorean) {
        this.TRNKorean = trnKorean;
    }

    public void setTRNMalaysia(String trnMalaysia) {
        this.TRNMalaysia = trnMalaysia;
    }

    public void setTRNPolish(String trnPolish) {
        this.TRNPolish = trnPolish;
    }

    public void setTRNPortuguese(String trnPortuguese) {
        this.TRNPortuguese = trnPortuguese;
    }

    public void setTRNRussia(String trnRussia) {
        this.TRNRussia = trnRussia;
    }

    public void setTRNSpanish(String trnSpanish) {
        this.TRNSpanish = trnSpanish;
    }

    public void setTRNTChinese(String trnTChinese) {
        this.TRNTChinese = trnTChinese;
    }

    public void setTRNThai(String trnThai) {
        this.TRNThai = trnThai;
    }

    public void setTRNTurkish(String trnTurkish) {
        this.TRNTurkish = trnTurkish;
    }

    public void setTRNVietnam(String trnVietnam) {
        this.TRNVietnam = trnVietnam;
    }

    public void setWordForm(String wordForm) {
        this.WordForm = wordForm;
    }

    public void setWordId(Long wordId) {
        this.WordId = wordId;
    }

    public void setWordIndex(Long wordIndex) {
        this.WordIndex = wordIndex;
    }

    public void setWordOption(String wordOption) {
        this.WordOption = wordOption;
    }

    public void setWordRoot(String wordRoot) {
        this.WordRoot = wordRoot;
    }


    /**
     * Parameters follow field declaration order. 25 of the 28 are Strings placed side by side, so
     * swapping two of them still compiles and silently stores text in the wrong field.
     */
    public KRGameVerb(Long id, Long wordId, String wordRoot, String formType, String subject, String wordForm, String wordOption, String levelName, String levelNameV, String trnEnglish, String trnSpanish, String trnFrench, String trnGerman, String trnChinese, String trnJapanese, String trnKorean, String trnPortuguese, String trnIndonesia, String trnMalaysia, String trnVietnam, String trnThai, String trnTChinese, String trnRussia, String trnItalian, String trnArabic, String trnPolish, String trnTurkish, Long wordIndex) {
        this.Id = id;
        this.WordId = wordId;
        this.WordRoot = wordRoot;
        this.FormType = formType;
        this.Subject = subject;
        this.WordForm = wordForm;
        this.WordOption = wordOption;
        this.LevelName = levelName;
        this.LevelNameV = levelNameV;
        this.TRNEnglish = trnEnglish;
        this.TRNSpanish = trnSpanish;
        this.TRNFrench = trnFrench;
        this.TRNGerman = trnGerman;
        this.TRNChinese = trnChinese;
        this.TRNJapanese = trnJapanese;
        this.TRNKorean = trnKorean;
        this.TRNPortuguese = trnPortuguese;
        this.TRNIndonesia = trnIndonesia;
        this.TRNMalaysia = trnMalaysia;
        this.TRNVietnam = trnVietnam;
        this.TRNThai = trnThai;
        this.TRNTChinese = trnTChinese;
        this.TRNRussia = trnRussia;
        this.TRNItalian = trnItalian;
        this.TRNArabic = trnArabic;
        this.TRNPolish = trnPolish;
        this.TRNTurkish = trnTurkish;
        this.WordIndex = wordIndex;
    }

    /**
     * Gson uses a no-argument constructor when a class has one, and every field then starts null
     * until the JSON fills it.
     */
    public KRGameVerb() {
    }
}
