/*
 * Holds one vocabulary entry for a gender exercise, filled either by Gson from JSON whose keys
 * mostly start with an underscore or by the full constructor. Each word carries its article form,
 * answer options and one translation field per supported interface language, with Zhuyin variants
 * for the article form and the options. A second group of fields holds per-session state such as a
 * correct rate, a finish order and resolved Word objects, which nothing in this class fills.
 * Identity for equals and hashCode rests on WordId alone. getTrans reads the default MMKV store on
 * every call to choose which translation to return.
 */
package com.ralnedex.lingoskill.object;

import com.google.gson.annotations.SerializedName;

import com.tencent.mmkv.MMKV;

import java.util.List;

public class GameGender {
    /**
     * Read from the "_wordId" key; it is the only field equals and hashCode look at, so two
     * entries with the same id count as the same entry in sets and maps.
     */
    @SerializedName("_wordId")
    public Long WordId;
    @SerializedName("_levelName")
    public String LevelName;
    public Long LevelIndex;
    @SerializedName("_word")
    public String Word;
    @SerializedName("_typePOS")
    public String TypePOS;
    @SerializedName("_articleform")
    public String Articleform;
    @SerializedName("_articleformZhuyin")
    public String ArticleformZhuyin;

    /**
     * Kept as one raw string; getOptions turns a null here into an empty string, while direct
     * field access still sees null.
     */
    @SerializedName("_options")
    public String Options;
    @SerializedName("_optionsZhuyin")
    public String OptionsZhuyin;

    @SerializedName("_tRNEnglish")
    public String TRNEnglish;
    @SerializedName("_tRNChinese")
    public String TRNChinese;
    @SerializedName("_tRNSpanish")
    public String TRNSpanish;
    @SerializedName("_tRNFrench")
    public String TRNFrench;
    @SerializedName("_tRNGerman")
    public String TRNGerman;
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

    //custom info
    public Float correctRate = 0f;
    /**
     * This field and correctRate start at zero rather than null, so their getters return a number
     * on a new object unless a null is assigned later.
     */
    public Long finishSortIndex = 0L;
    /**
     * Starts null; this class never sets it or the two lists below, so they hold data only after a
     * caller assigns them through the setters or the public fields.
     */
    public Word answerWord;
    public List<Word> optionsWords;
    public List<Word> steamWords;

    public GameGender() {
    }

    /**
     * Arguments are assigned in the same order as the fields are declared, and most of them are
     * Strings, so swapping two translations at a call site still compiles and silently stores them
     * under the wrong languages. The lowercase word parameter goes to the Word field, and the
     * custom fields keep their defaults.
     */
    public GameGender(Long WordId, String LevelName, Long LevelIndex, String word, String TypePOS, String Articleform, String ArticleformZhuyin,
                      String Options, String OptionsZhuyin, String TRNEnglish, String TRNChinese, String TRNSpanish,
                      String TRNFrench, String TRNGerman, String TRNJapanese, String TRNKorean, String TRNPortuguese,
                      String TRNIndonesia, String TRNMalaysia, String TRNVietnam, String TRNThai, String TRNTChinese, String TRNRussia,
                      String TRNItalian, String TRNArabic, String TRNPolish, String TRNTurkish) {
        this.WordId = WordId;
        this.LevelName = LevelName;
        this.LevelIndex = LevelIndex;
        this.Word = word;
        this.TypePOS = TypePOS;
        this.Articleform = Articleform;
        this.ArticleformZhuyin = ArticleformZhuyin;
        this.Options = Options;
        this.OptionsZhuyin = OptionsZhuyin;
        this.TRNEnglish = TRNEnglish;
        this.TRNChinese = TRNChinese;
        this.TRNSpanish = TRNSpanish;
        this.TRNFrench = TRNFrench;
        this.TRNGerman = TRNGerman;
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

    public Long getWordId() {
        return WordId;
    }

    public void setWordId(Long wordId) {
        WordId = wordId;
    }

    public String getLevelName() {
        return LevelName;
    }

    public void setLevelName(String levelName) {
        LevelName = levelName;
    }

    public Long getLevelIndex() {
        return LevelIndex;
    }

    public void setLevelIndex(Long levelIndex) {
        LevelIndex = levelIndex;
    }

    public String getWord() {
        return Word;
    }

    public void setWord(String word) {
        Word = word;
    }

    public String getTypePOS() {
        return TypePOS;
    }

    public void setTypePOS(String typePOS) {
        TypePOS = typePOS;
    }

    public String getArticleform() {
        return Articleform;
    }

    /**
     * Returns an empty string when the value is null, so callers can concatenate or test its
     * length without a null check; getArticleform above has no such guard and may return null.
     */
    public String getArticleformZhuyin() {
        if (ArticleformZhuyin == null)
            return "";
        else
            return ArticleformZhuyin;
    }

    public void setArticleformZhuyin(String articleformZhuyin) {
        ArticleformZhuyin = articleformZhuyin;
    }

    public void setArticleform(String articleform) {
        Articleform = articleform;
    }

    /**
     * This getter and the other translation getters return the field as stored, so a language
     * missing from the source data comes back as null.
     */
    public String getTRNEnglish() {
        return TRNEnglish;
    }

    public void setTRNEnglish(String TRNEnglish) {
        this.TRNEnglish = TRNEnglish;
    }

    public String getTRNChinese() {
        return TRNChinese;
    }

    public void setTRNChinese(String TRNChinese) {
        this.TRNChinese = TRNChinese;
    }

    public String getTRNSpanish() {
        return TRNSpanish;
    }

    public void setTRNSpanish(String TRNSpanish) {
        this.TRNSpanish = TRNSpanish;
    }

    public String getTRNFrench() {
        return TRNFrench;
    }

    public void setTRNFrench(String TRNFrench) {
        this.TRNFrench = TRNFrench;
    }

    public String getTRNGerman() {
        return TRNGerman;
    }

    public void setTRNGerman(String TRNGerman) {
        this.TRNGerman = TRNGerman;
    }

    public String getTRNJapanese() {
        return TRNJapanese;
    }

    public void setTRNJapanese(String TRNJapanese) {
        this.TRNJapanese = TRNJapanese;
    }

    public String getTRNKorean() {
        return TRNKorean;
    }

    public void setTRNKorean(String TRNKorean) {
        this.TRNKorean = TRNKorean;
    }

    public String getTRNPortuguese() {
        return TRNPortuguese;
    }

    public void setTRNPortuguese(String TRNPortuguese) {
        this.TRNPortuguese = TRNPortuguese;
    }

    public String getTRNIndonesia() {
        return TRNIndonesia;
    }

    public void setTRNIndonesia(String TRNIndonesia) {
        this.TRNIndonesia = TRNIndonesia;
    }

    public String getTRNMalaysia() {
        return TRNMalaysia;
    }

    public void setTRNMalaysia(String TRNMalaysia) {
        this.TRNMalaysia = TRNMalaysia;
    }

    public String getTRNVietnam() {
        return TRNVietnam;
    }

    public void setTRNVietnam(String TRNVietnam) {
        this.TRNVietnam = TRNVietnam;
    }

    public String getTRNThai() {
        return TRNThai;
    }

    public void setTRNThai(String TRNThai) {
        this.TRNThai = TRNThai;
    }

    public String getTRNTChinese() {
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


    /**
     * A null Options becomes "", so a caller that splits or measures the result gets an empty
     * string instead of a NullPointerException.
     */
    public String getOptions() {
        if (Options == null)
            return "";
        else
            return Options;
    }

    public void setOptions(String options) {
        Options = options;
    }

    /**
     * Same null-to-empty rule as getOptions, applied to the Zhuyin form of the options.
     */
    public String getOptionsZhuyin() {
        if (OptionsZhuyin == null)
            return "";
        else
            return OptionsZhuyin;
    }

    public void setOptionsZhuyin(String optionsZhuyin) {
        OptionsZhuyin = optionsZhuyin;
    }

    /**
     * Defaults to 0f, but setCorrectRate accepts null, after which this returns null.
     */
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

    public Word getAnswerWord() {
        return answerWord;
    }

    public void setAnswerWord(Word answerWord) {
        this.answerWord = answerWord;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it are seen through
     * this object too.
     */
    public List<Word> getOptionsWords() {
        return optionsWords;
    }

    public void setOptionsWords(List<Word> optionsWords) {
        this.optionsWords = optionsWords;
    }

    public List<Word> getSteamWords() {
        return steamWords;
    }

    public void setSteamWords(List<Word> steamWords) {
        this.steamWords = steamWords;
    }

    @Override
    public boolean equals(Object obj) {
        // Other fields are ignored, so two entries with the same id but different text are equal.
        // The argument's WordId is dereferenced, so it must be non-null when the argument is a
        // GameGender; a different type or a null argument simply returns false.
        if (obj instanceof GameGender) {
            return ((GameGender) obj).getWordId().equals(getWordId());
        } else
            return false;
    }

    @Override
    public int hashCode() {
        // Built from WordId alone to stay consistent with equals; a null id hashes to 0 instead of
        // throwing.
        return WordId == null ? 0 : WordId.hashCode();
    }

    // Picks the translation matching the stored "locateLanguage" setting, English by default
    public String getTrans() {
        // Each branch reads the "locateLanguage" key again, with 3 as the default when nothing is
        // stored. The value 3, and any value that no branch lists, falls through to TRNEnglish.
        // For a stored 9 the traditional Chinese field wins, and it falls back to TRNChinese when
        // that field is null or empty. For example, a stored 9 with TRNTChinese equal to ""
        // returns TRNChinese, and a stored 7 matches no branch and returns TRNEnglish. No other
        // language has a fallback, so a missing translation for the selected language comes back
        // as null.
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 10L)
            return getTRNIndonesia();
        else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 9L)
            return getTRNTChinese() == null || getTRNTChinese().isEmpty() ? getTRNChinese() : getTRNTChinese();
        else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 5L)
            return getTRNFrench();
        else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 2L)
            return getTRNKorean();
        else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 6L)
            return getTRNGerman();
        else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 1L)
            return getTRNJapanese();
        else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 8L)
            return getTRNPortuguese();
        else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 4L)
            return getTRNSpanish();
        else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 11L)
            return getTRNRussia();
        else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 12L)
            return getTRNItalian();
        else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 13L)
            return getTRNArabic();
        else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 14L)
            return getTRNPolish();
        else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 15L)
            return getTRNTurkish();
        else
            return getTRNEnglish();
    }
}
