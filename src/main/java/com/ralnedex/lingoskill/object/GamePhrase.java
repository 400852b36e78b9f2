/*
 * GamePhrase is one phrase exercise: a Gson-mapped record of a slash-separated phrase, its zhuyin,
 * distractor ("interference") words and a translation per language, plus per-session progress
 * fields. loadFullObject turns the raw strings into Word lists: stemList keeps every phrase part
 * in order, and optionsList holds the bracketed blank words and the interference words in shuffled
 * order. Both lists stay null until loadFullObject has run on the instance. getTrans picks one
 * translation field from the "locateLanguage" code stored in the default MMKV instance, and equals
 * and hashCode compare only Id.
 */
package com.ralnedex.lingoskill.object;

import com.google.gson.annotations.SerializedName;

import com.ralnedex.lingoskill.unity.PuncUtil;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GamePhrase {
    /**
     * Starts at 0f; no code in this class changes it except the setter.
     */
    public Float correctRate = 0f;

    /**
     * Starts at 0L and is not part of the Gson-mapped data; only the setter changes it.
     */
    public Long finishSortIndex = 0L;
    /**
     * Set by loadFullObject to the blank words plus the interference words in random order; null
     * before that.
     */
    public List<Word> optionsList;
    /**
     * Set by loadFullObject to one Word per slash-separated phrase part, in phrase order; null
     * before that.
     */
    public List<Word> stemList;

    /**
     * The only field that equals and hashCode look at.
     */
    @SerializedName("_id")
    public Long Id;

    @SerializedName("_levelIndex")
    public Long LevelIndex;

    @SerializedName("_phrase")
    public String Phrase;

    @SerializedName("_phraseZhuyin")
    public String PhraseZhuyin;

    @SerializedName("_interference")
    public String Interference;

    @SerializedName("_interferenceZhuyin")
    public String InterferenceZhuyin;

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

    /**
     * Assigns every mapped field by position, so arguments must follow the field order.
     * correctRate and finishSortIndex keep their defaults, and the two Word lists stay null.
     */
    public GamePhrase(Long id, Long levelIndex, String phrase, String phraseZhuyin, String interference, String interferenceZhuyin, String tRNEnglish, String tRNChinese, String tRNSpanish, String tRNFrench, String tRNGerman, String tRNJapanese, String tRNKorean, String tRNPortuguese, String tRNIndonesia, String tRNMalaysia, String tRNVietnam, String tRNThai, String tRNTChinese, String tRNRussia, String tRNItalian, String tRNArabic, String tRNPolish, String tRNTurkish) {
        this.Id = id;
        this.LevelIndex = levelIndex;
        this.Phrase = phrase;
        this.PhraseZhuyin = phraseZhuyin;
        this.Interference = interference;
        this.InterferenceZhuyin = interferenceZhuyin;
        this.TRNEnglish = tRNEnglish;
        this.TRNChinese = tRNChinese;
        this.TRNSpanish = tRNSpanish;
        this.TRNFrench = tRNFrench;
        this.TRNGerman = tRNGerman;
        this.TRNJapanese = tRNJapanese;
        this.TRNKorean = tRNKorean;
        this.TRNPortuguese = tRNPortuguese;
        this.TRNIndonesia = tRNIndonesia;
        this.TRNMalaysia = tRNMalaysia;
        this.TRNVietnam = tRNVietnam;
        this.TRNThai = tRNThai;
        this.TRNTChinese = tRNTChinese;
        this.TRNRussia = tRNRussia;
        this.TRNItalian = tRNItalian;
        this.TRNArabic = tRNArabic;
        this.TRNPolish = tRNPolish;
        this.TRNTurkish = tRNTurkish;
    }

    /**
     * Leaves every mapped field null, with only the two progress fields at their defaults.
     */
    public GamePhrase() {
    }

    /**
     * All four source strings must be non-null, since each is split on "/". String.split drops
     * trailing empty parts, and an empty string yields one empty part. Example: phrase "A/[B■C]/D"
     * with interference "E/F" gives stems "A" (type 0), "B C" (type 2) and "D" (type 0), and gives
     * options "B C", "E" and "F" in shuffled order.
     */
    public static void loadFullObject(GamePhrase gamePhrase) {
        String[] phraseParts = gamePhrase.getPhrase().split("/");
        String[] phraseZhuyinParts = gamePhrase.getPhraseZhuyin().split("/");
        String[] interferenceParts = gamePhrase.getInterference().split("/");
        String[] interferenceZhuyinParts = gamePhrase.getInterferenceZhuyin().split("/");
        ArrayList<Word> options = new ArrayList<>();
        ArrayList<Word> stems = new ArrayList<>();
        for (int i = 0; i < phraseParts.length; i++) {
            String part = phraseParts[i];
            // Zhuyin parts pair with phrase parts by index, and a phrase part with no zhuyin at
            // that index gets "".
            String zhuyinPart = i < phraseZhuyinParts.length ? phraseZhuyinParts[i] : "";
            // Brackets are removed and ■ becomes a space, so "[B■C]" is stored as "B C".
            String wordText = part.replace("[", "").replace("]", "").replace("■", " ");
            String zhuyinText = zhuyinPart.replace("[", "").replace("]", "").replace("■", " ");
            Word word = new Word();
            word.setWord(wordText);
            word.setZhuyin(zhuyinText);
            // The punctuation test sees the raw part, brackets included, and is checked before the
            // bracket test, so a part PuncUtil reports as punctuation is type 1 even if bracketed.
            if (PuncUtil.INSTANCE.isPunch(part)) {
                word.setWordType(1);
            } else if (part.contains("[") && part.contains("]")) {
                // Bracketed words are blanks; their text also becomes an option.
                word.setWordType(2);
                // The option is a new Word, so the stem Word and its option are separate objects.
                Word option = new Word();
                option.setWord(wordText);
                option.setZhuyin(zhuyinText);
                options.add(option);
            } else {
                word.setWordType(0);
            }
            stems.add(word);
        }
        // Interference parts only become options, never stems, and they pair with interference
        // zhuyin by index the same way.
        for (int i = 0; i < interferenceParts.length; i++) {
            String part = interferenceParts[i];
            String zhuyinPart = i < interferenceZhuyinParts.length ? interferenceZhuyinParts[i] : "";
            Word interferenceWord = new Word();
            // Only ■ is replaced here, so any brackets in an interference part stay in its text.
            interferenceWord.setWord(part.replace("■", " "));
            interferenceWord.setZhuyin(zhuyinPart.replace("■", " "));
            options.add(interferenceWord);
        }
        gamePhrase.setStemList(stems);
        // Only the options are shuffled; the stems keep phrase order so the sentence reads
        // correctly.
        Collections.shuffle(options);
        gamePhrase.setOptionsList(options);
    }

    @Override
    public boolean equals(Object obj) {
        // Equality rests on Id alone, so two records with the same Id but different text are
        // equal. The other object's Id is the one that gets dereferenced.
        if (obj instanceof GamePhrase) {
            return ((GamePhrase) obj).Id.equals(this.Id);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null Id hashes to 0, matching equals, which uses Id alone.
        return this.Id == null ? 0 : this.Id.hashCode();
    }

    public Float getCorrectRate() {
        return this.correctRate;
    }

    public Long getFinishSortIndex() {
        return this.finishSortIndex;
    }

    public Long getId() {
        return this.Id;
    }

    public String getInterference() {
        return this.Interference;
    }

    public String getInterferenceZhuyin() {
        return this.InterferenceZhuyin;
    }

    public Long getLevelIndex() {
        return this.LevelIndex;
    }

    /**
     * Null until loadFullObject or setOptionsList has run.
     */
    public List<Word> getOptionsList() {
        return this.optionsList;
    }

    public String getPhrase() {
        return this.Phrase;
    }

    public String getPhraseZhuyin() {
        return this.PhraseZhuyin;
    }

    /**
     * Null until loadFullObject or setStemList has run.
     */
    public List<Word> getStemList() {
        return this.stemList;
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

    /**
     * Reads "locateLanguage" from the default MMKV, with 3 when the key is absent, and reads it
     * again for each comparison. Codes map as 0 Chinese, 1 Japanese, 2 Korean, 4 Spanish, 5
     * French, 6 German, 8 Portuguese, 10 Indonesia, 11 Russia, 12 Italian, 13 Arabic, 14 Polish
     * and 15 Turkish. Code 9 returns TRNTChinese, or TRNChinese when TRNTChinese is empty. Any
     * other code, including 3, returns English, so the Malaysia, Vietnam and Thai fields are never
     * returned. Example: stored 9 with TRNTChinese "" returns TRNChinese.
     */
    public String getTrans() {
        return MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 10 ? getTRNIndonesia() : MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 9 ? getTRNTChinese().isEmpty() ? getTRNChinese() : getTRNTChinese() : MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 5 ? getTRNFrench() : MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 2 ? getTRNKorean() : MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 6 ? getTRNGerman() : MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 1 ? getTRNJapanese() : MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 8 ? getTRNPortuguese() : MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 4 ? getTRNSpanish() : MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 11 ? getTRNRussia() : MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 12 ? getTRNItalian() : MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 13 ? getTRNArabic() : MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 14 ? getTRNPolish() : MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 15 ? getTRNTurkish() : MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 0 ? getTRNChinese() : getTRNEnglish();
    }

    public void setCorrectRate(Float correctRate) {
        this.correctRate = correctRate;
    }

    public void setFinishSortIndex(Long finishSortIndex) {
        this.finishSortIndex = finishSortIndex;
    }

    public void setId(Long id) {
        this.Id = id;
    }

    public void setInterference(String interference) {
        this.Interference = interference;
    }

    public void setInterferenceZhuyin(String interferenceZhuyin) {
        this.InterferenceZhuyin = interferenceZhuyin;
    }

    public void setLevelIndex(Long levelIndex) {
        this.LevelIndex = levelIndex;
    }

    /**
     * Replaces the list loadFullObject built; nothing reshuffles it afterward.
     */
    public void setOptionsList(List<Word> optionsList) {
        this.optionsList = optionsList;
    }

    public void setPhrase(String phrase) {
        this.Phrase = phrase;
    }

    public void setPhraseZhuyin(String phraseZhuyin) {
        this.PhraseZhuyin = phraseZhuyin;
    }

    /**
     * Replaces the ordered stem list; callers that build it by hand must keep phrase order
     * themselves.
     */
    public void setStemList(List<Word> stemList) {
        this.stemList = stemList;
    }

    public void setTRNArabic(String text) {
        this.TRNArabic = text;
    }

    public void setTRNChinese(String text) {
        this.TRNChinese = text;
    }

    public void setTRNEnglish(String text) {
        this.TRNEnglish = text;
    }

    public void setTRNFrench(String text) {
        this.TRNFrench = text;
    }

    public void setTRNGerman(String text) {
        this.TRNGerman = text;
    }

    public void setTRNIndonesia(String text) {
        this.TRNIndonesia = text;
    }

    public void setTRNItalian(String text) {
        this.TRNItalian = text;
    }

    public void setTRNJapanese(String text) {
        this.TRNJapanese = text;
    }

    public void setTRNKorean(String text) {
        this.TRNKorean = text;
    }

    public void setTRNMalaysia(String text) {
        this.TRNMalaysia = text;
    }

    public void setTRNPolish(String text) {
        this.TRNPolish = text;
    }

    public void setTRNPortuguese(String text) {
        this.TRNPortuguese = text;
    }

    public void setTRNRussia(String text) {
        this.TRNRussia = text;
    }

    public void setTRNSpanish(String text) {
        this.TRNSpanish = text;
    }

    public void setTRNTChinese(String text) {
        this.TRNTChinese = text;
    }

    public void setTRNThai(String text) {
        this.TRNThai = text;
    }

    public void setTRNTurkish(String text) {
        this.TRNTurkish = text;
    }

    /**
     * Stored only; getTrans never selects this field.
     */
    public void setTRNVietnam(String text) {
        this.TRNVietnam = text;
    }
}
