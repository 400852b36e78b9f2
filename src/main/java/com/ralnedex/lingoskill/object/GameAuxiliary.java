/*
 * Models one fill-in-the-blank sentence exercise: a slash-separated sentence whose bracketed
 * pieces are the blanks, a matching slash-separated pronunciation string, extra answer options,
 * level data and a translation per language. Gson fills the underscore-keyed fields from JSON, and
 * the long constructor fills them directly. loadFullObject must run before stemList and
 * optionsList are read, since it turns the strings into Word tokens and a shuffled choice list.
 * getTrans picks one translation by a language code kept in the default MMKV store. equals and
 * hashCode treat two objects as the same exercise when their SentenceId values match.
 */
package com.ralnedex.lingoskill.object;

import com.google.gson.annotations.SerializedName;

import com.ralnedex.lingoskill.unity.PuncUtil;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class GameAuxiliary {

    @SerializedName("_sentenceId")
    public Long SentenceId;
    @SerializedName("_sentenceStem")
    public String SentenceStem;
    @SerializedName("_sentenceStemZhuyin")
    public String SentenceStemZhuyin;
    @SerializedName("_options")
    public String Options;
    @SerializedName("_levelName")
    public String LevelName;
    @SerializedName("_tRNChinese")
    public String TRNChinese;
    @SerializedName("_tRNJapanese")
    public String TRNJapanese;
    @SerializedName("_tRNKorean")
    public String TRNKorean;
    @SerializedName("_tRNEnglish")
    public String TRNEnglish;
    @SerializedName("_tRNSpanish")
    public String TRNSpanish;
    @SerializedName("_tRNFrench")
    public String TRNFrench;
    @SerializedName("_tRNGerman")
    public String TRNGerman;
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
    @SerializedName("_wordIndex")
    public Long WordIndex;
    public Long Level;
    public Long SubLevel;
    /**
     * correctRate and finishSortIndex start at zero and neither constructor sets them, so an
     * object keeps these values until the setters change them.
     */
    public Float correctRate=0f;
    public Long finishSortIndex = 0L;
    /**
     * Both lists stay null after either constructor and are filled only by loadFullObject or the
     * setters. They are derived from SentenceStem, SentenceStemZhuyin and Options and are not
     * refreshed when those strings change.
     */
    public List<Word> stemList;
    public List<String> optionsList;

    /**
     * Needs SentenceStem, SentenceStemZhuyin and Options to be non-null, as split is called on
     * each. Example: stem "I/[am]/here", zhuyin "a/b/c" and options "is/are" give tokens I (type
     * 0), am (type 2, zhuyin b) and here (type 0), and optionsList holds am, is and are in random
     * order.
     */
    public static void loadFullObject(GameAuxiliary ga) {
        // String.split drops trailing empty pieces, so "I/am/" yields two tokens, while an empty
        // string yields one empty token.
        String[] splitStems = ga.getSentenceStem().split("/");
        String[] splitZhuyins = ga.getSentenceStemZhuyin().split("/");
        String[] splitOptions = ga.getOptions().split("/");

        List<String> answersList = new ArrayList<>();
        List<Word> stemList = new ArrayList<>();
        // index pairs each stem piece with the pronunciation piece at the same position, so both
        // strings must list their pieces in the same order.
        int index = 0;
        for (String split : splitStems) {
            String zhuyin = "";
            // When the pronunciation string has fewer pieces, the remaining tokens get an empty
            // zhuyin instead of an out-of-range access. Extra pronunciation pieces are ignored.
            if (index < splitZhuyins.length) {
                zhuyin = splitZhuyins[index];
            }
            Word word = new Word();
            // Brackets are removed from both text and pronunciation, so the token holds the bare
            // word. Whether it was a blank is kept only in the word type set next.
            word.setWord(split.replace("[", "").replace("]", ""));
            word.setZhuyin(zhuyin.replace("[", "").replace("]", ""));
            // The punctuation test runs first, so a piece that PuncUtil accepts as punctuation
            // gets type 1 even if bracketed, and its text is not added as an answer.
            if (PuncUtil.INSTANCE.isPunch(split)) {
                // punctuation
                word.setWordType(1);
            } else if (split.contains("[") && split.contains("]")) {
                // bracketed word to be filled in
                word.setWordType(2);
                // Only type 2 pieces contribute answers, added in stem order. A piece needs both
                // brackets somewhere in it, so one with a single bracket stays type 0 but still
                // loses that bracket from its text.
                answersList.add(split.replace("[", "").replace("]", ""));
            } else {
                // Any other piece is ordinary text and adds nothing to the choice list.
                word.setWordType(0);
            }
            stemList.add(word);
            index++;
        }
        ga.setStemList(stemList);
        // shuffle options
        answersList.addAll(Arrays.asList(splitOptions));
        // answersList now holds the correct answers followed by every option piece, duplicates
        // included, and an empty Options string adds one empty choice. Collections.shuffle with
        // its default random source reorders it, so each call to loadFullObject can give a
        // different order.
        Collections.shuffle(answersList);
        ga.setOptionsList(answersList);
    }

    /**
     * Fills every persisted field. The derived lists still need loadFullObject afterwards.
     */
    public GameAuxiliary(Long sentenceId, String sentenceStem, String sentenceStemZhuyin, String options, String levelName, String TRNChinese, String TRNJapanese, String TRNKorean, String TRNEnglish, String TRNSpanish, String TRNFrench, String TRNGerman, String TRNPortuguese, String TRNIndonesia, String TRNMalaysia, String TRNVietnam, String TRNThai, String TRNTChinese, String TRNRussia, String TRNItalian, String TRNArabic, String TRNPolish, String TRNTurkish, Long wordIndex, Long level, Long subLevel) {
        SentenceId = sentenceId;
        SentenceStem = sentenceStem;
        SentenceStemZhuyin = sentenceStemZhuyin;
        Options = options;
        LevelName = levelName;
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
        WordIndex = wordIndex;
        Level = level;
        SubLevel = subLevel;
    }

    public GameAuxiliary() {
    }

    /**
     * Two objects are equal when their SentenceId values are equal, whatever the other fields
     * hold. The argument's SentenceId must be non-null because equals is invoked on it, while a
     * null id on this side just compares unequal to non-null ids.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof GameAuxiliary) {
            return ((GameAuxiliary) obj).SentenceId.equals(this.SentenceId);
        }
        return false;
    }

    /**
     * Hashes only SentenceId, matching equals, so sets and maps keep one entry per sentence id. A
     * null id hashes to 0.
     */
    @Override
    public int hashCode() {
        return SentenceId == null ? 0 : SentenceId.hashCode();
    }

    public Float getCorrectRate() {
        return correctRate;
    }

    public Long getFinishSortIndex() {
        return finishSortIndex;
    }

    public Long getLevel() {
        return Level;
    }

    public String getLevelName() {
        return LevelName;
    }

    public String getOptions() {
        return Options;
    }

    /**
     * Returns the list itself, not a copy, so callers that remove or reorder choices change this
     * object's list. It is null until loadFullObject or setOptionsList runs.
     */
    public List<String> getOptionsList() {
        return optionsList;
    }

    public Long getSentenceId() {
        return SentenceId;
    }

    public String getSentenceStem() {
        return SentenceStem;
    }

    public String getSentenceStemZhuyin() {
        return SentenceStemZhuyin;
    }

    /**
     * Returns the live token list that loadFullObject built, in stem order, with word types 0, 1
     * or 2 as assigned there.
     */
    public List<Word> getStemList() {
        return stemList;
    }

    public Long getSubLevel() {
        return SubLevel;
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

    /**
     * Each branch re-reads the "locateLanguage" long from the default MMKV store, reading 3 when
     * the key is absent. 3 and any value not listed fall through to TRNEnglish. Example: a stored
     * 4 fails the tests for 10, 9, 5, 2, 6, 1 and 8, then matches and returns TRNSpanish.
     */
    public String getTrans() {
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3) == 10L) {
            return getTRNIndonesia();
        } else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3) == 9L) {
            // For 9, TRNTChinese is returned unless it is empty, in which case TRNChinese is used.
            // TRNTChinese must be non-null here, since isEmpty is called on it.
            return getTRNTChinese().isEmpty() ? getTRNChinese() : getTRNTChinese();
        } else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3) == 5L) {
            return getTRNFrench();
        } else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3) == 2L) {
            return getTRNKorean();
        } else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3) == 6L) {
            return getTRNGerman();
        } else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3) == 1L) {
            return getTRNJapanese();
        } else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3) == 8L) {
            return getTRNPortuguese();
        } else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3) == 4L) {
            return getTRNSpanish();
        } else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3) == 11L) {
            return getTRNRussia();
        } else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3) == 12L) {
            return getTRNItalian();
        } else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3) == 13L) {
            return getTRNArabic();
        } else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3) == 14L) {
            return getTRNPolish();
        } else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3) == 15L) {
            return getTRNTurkish();
        } else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3) == 0L) {
            return getTRNChinese();
        } else {
            return getTRNEnglish();
        }
    }

    public Long getWordIndex() {
        return WordIndex;
    }

    public void setCorrectRate(Float correctRate) {
        this.correctRate = correctRate;
    }

    public void setFinishSortIndex(Long finishSortIndex) {
        this.finishSortIndex = finishSortIndex;
    }

    public void setLevel(Long level) {
        Level = level;
    }

    public void setLevelName(String levelName) {
        LevelName = levelName;
    }

    public void setOptions(String options) {
        Options = options;
    }

    /**
     * Stores the given list reference as is. loadFullObject publishes its shuffled choice list
     * through this setter.
     */
    public void setOptionsList(List<String> optionsList) {
        this.optionsList = optionsList;
    }

    public void setSentenceId(Long sentenceId) {
        SentenceId = sentenceId;
    }

    /**
     * Replacing the stem does not rebuild stemList or optionsList. Call loadFullObject again after
     * changing SentenceStem, SentenceStemZhuyin or Options.
     */
    public void setSentenceStem(String sentenceStem) {
        SentenceStem = sentenceStem;
    }

    public void setSentenceStemZhuyin(String sentenceStemZhuyin) {
        SentenceStemZhuyin = sentenceStemZhuyin;
    }

    /**
     * loadFullObject passes its freshly built token list here. A caller may also set a list
     * directly, which skips the parsing and bracket handling.
     */
    public void setStemList(List<Word> stemList) {
        this.stemList = stemList;
    }

    public void setSubLevel(Long subLevel) {
        SubLevel = subLevel;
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

    public void setWordIndex(Long wordIndex) {
        WordIndex = wordIndex;
    }
}
