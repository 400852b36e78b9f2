/*
 * Holds one fill-in-the-blank sentence exercise whose fields Gson fills from "_"-prefixed JSON
 * keys: a slash-separated sentence, a matching zhuyin line, slash-separated distractors and their
 * zhuyin, and one translation string per language. correctRate and finishSortIndex are extra
 * fields that start at zero. loadFullObject must run before stemList or optionsList are read,
 * since only it builds them: it turns the sentence into Word tokens and builds a shuffled answer
 * list from the bracketed tokens plus three distractors. getTrans picks a translation from a
 * setting read through MMKV. Equality and hashing use Id alone.
 */
package com.ralnedex.lingoskill.object;

import com.google.gson.annotations.SerializedName;

import com.ralnedex.lingoskill.unity.PuncUtil;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GameSentence {
    /**
     * Starts at 0 and has no SerializedName, unlike the fields below; no method in this class
     * reads it.
     */
    public Float correctRate = 0f;
    public Long finishSortIndex = 0L;
    @SerializedName("_id")
    public Long Id;
    @SerializedName("_levelIndex")
    public Long LevelIndex;
    @SerializedName("_sentence")
    public String Sentence;
    @SerializedName("_sentenceZhuyin")
    public String SentenceZhuyin;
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
     * Null until loadFullObject sets it; holds one Word per "/" segment of Sentence, in order.
     */
    public List<Word> stemList;
    /**
     * Null until loadFullObject sets it; after that it holds four Words in random order, exactly
     * one of them built from the blanks.
     */
    public List<Word> optionsList;

    /**
     * Copies each argument into the field of the same name; stemList and optionsList stay null and
     * the two numeric fields keep their zero defaults.
     */
    public GameSentence(Long Id, Long LevelIndex, String Sentence, String SentenceZhuyin, String Interference,
            String InterferenceZhuyin, String TRNEnglish, String TRNChinese, String TRNSpanish, String TRNFrench,
            String TRNGerman, String TRNJapanese, String TRNKorean, String TRNPortuguese, String TRNIndonesia,
            String TRNMalaysia, String TRNVietnam, String TRNThai, String TRNTChinese, String TRNRussia,
            String TRNItalian, String TRNArabic, String TRNPolish, String TRNTurkish) {
        this.Id = Id;
        this.LevelIndex = LevelIndex;
        this.Sentence = Sentence;
        this.SentenceZhuyin = SentenceZhuyin;
        this.Interference = Interference;
        this.InterferenceZhuyin = InterferenceZhuyin;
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

    /**
     * Leaves every field null except correctRate and finishSortIndex, so Sentence, SentenceZhuyin,
     * Interference and InterferenceZhuyin must be set before loadFullObject, which splits all
     * four.
     */
    public GameSentence() {
    }

    /**
     * Rebuilds the sentence's stem and option lists in place; every call makes new lists and a new
     * shuffle, so calling it twice replaces the earlier order.
     */
    public static void loadFullObject(GameSentence sentence) {
        String srcStr = sentence.Sentence;
        // String.split drops trailing empty strings, so "a/b/" yields two tokens; a null field
        // throws here before any list is set.
        String[] srcStrArr = sentence.getSentence().split("/");
        String[] srcZhuyArr = sentence.getSentenceZhuyin().split("/");
        String[] optStrArr = sentence.getInterference().split("/");
        String[] optZhuyArr = sentence.getInterferenceZhuyin().split("/");

        List<Word> options = new ArrayList<>();
        List<Word> stemList = new ArrayList<>();
        Word correctWord = new Word();
        StringBuilder correctStr = new StringBuilder();
        StringBuilder correctZhuy = new StringBuilder();
        for (int i = 0, srcStrArrLen = srcStrArr.length; i < srcStrArrLen; i++) {
            String str = srcStrArr[i];
            String zhuy = "";
            // A zhuyin line with fewer segments than the sentence is allowed; the missing tail
            // tokens get an empty zhuyin.
            if (i < srcZhuyArr.length) {
                zhuy = srcZhuyArr[i];
            }
            // Brackets are stripped for display but the raw token str is kept for the checks
            // below, and the U+25A0 character becomes a space.
            String wordStr = str.replace("[", "").replace("]", "").replace("\u25a0", " ");
            zhuy = zhuy.replace("[", "").replace("]", "").replace("\u25a0", " ");
            Word word = new Word();
            word.setWord(wordStr);
            word.setZhuyin(zhuy);
            // The punctuation test comes first, so a token that PuncUtil.isPunch accepts gets type
            // 1 even if it is bracketed.
            if (PuncUtil.INSTANCE.isPunch(str)) {
                word.setWordType(1);
            } else if (str.contains("[") && str.contains("]")) {
                // Bracketed parts are the blanks; joined with '#' they form the correct option
                word.setWordType(2);
                // Only the first blank is appended bare, so blanks "[a]", "b", "[c]" build
                // correctStr "a#c" and never start with "#".
                if (correctStr.toString().isEmpty()) {
                    correctStr.append(wordStr);
                } else {
                    correctStr.append("#").append(wordStr);
                }

                if (correctZhuy.toString().isEmpty()) {
                    correctZhuy.append(zhuy);
                } else {
                    correctZhuy.append("#").append(zhuy);
                }
            } else {
                // Type 0 marks a plain stem token; the same type is reused for distractor options
                // below.
                word.setWordType(0);
            }

            stemList.add(word);
        }
        // Trims only the ends of the joined answer, for example a space left by a U+25A0 at the
        // start of the first blank; inner spaces and "#" stay.
        correctWord.setWord(correctStr.toString().trim());
        correctWord.setZhuyin(correctZhuy.toString().trim());
        // The answer option shares type 2 with the blank stem tokens, which is how it differs from
        // the type-0 distractors after shuffling.
        correctWord.setWordType(2);
        options.add(correctWord);
        // Fill up to four options with the interference entries
        int cr = options.size();
        for (int i = 0; i < 4 - cr; i++) {
            // Reads distractors by index with no length check, so Interference must split into at
            // least three segments or this throws before either list is stored.
            String str = optStrArr[i];
            String zhuy = "";
            if (i < optZhuyArr.length) {
                zhuy = optZhuyArr[i];
            }
            Word word = new Word();
            word.setWordType(0);
            // Unlike stem tokens, distractors keep any brackets; only the U+25A0 character is
            // replaced with a space.
            word.setWord(str.replace("\u25a0", " "));
            word.setZhuyin(zhuy.replace("\u25a0", " "));
            options.add(word);
        }

        sentence.setStemList(stemList);
        // Shuffling after adding the answer first puts it at a random position, so callers find it
        // by wordType rather than by index.
        Collections.shuffle(options);
        sentence.setOptionsList(options);
    }

    @Override
    public boolean equals(Object obj) {
        // Any non-GameSentence, including null, is unequal; for two GameSentences only Id is
        // compared, matching hashCode.
        if (obj instanceof GameSentence) {
            return ((GameSentence) obj).Id.equals(this.Id);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null Id hashes to 0, so all sentences without an Id share one bucket.
        return Id != null ? Id.hashCode() : 0;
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

    public Long getId() {
        return Id;
    }

    public void setId(Long Id) {
        this.Id = Id;
    }

    public String getInterference() {
        return Interference;
    }

    public void setInterference(String Interference) {
        this.Interference = Interference;
    }

    public String getInterferenceZhuyin() {
        return InterferenceZhuyin;
    }

    public void setInterferenceZhuyin(String InterferenceZhuyin) {
        this.InterferenceZhuyin = InterferenceZhuyin;
    }

    public Long getLevelIndex() {
        return LevelIndex;
    }

    public void setLevelIndex(Long LevelIndex) {
        this.LevelIndex = LevelIndex;
    }

    public List<Word> getOptionsList() {
        return optionsList;
    }

    public void setOptionsList(List<Word> optionsList) {
        this.optionsList = optionsList;
    }

    public String getSentence() {
        return Sentence;
    }

    public void setSentence(String Sentence) {
        this.Sentence = Sentence;
    }

    public String getSentenceZhuyin() {
        return SentenceZhuyin;
    }

    public void setSentenceZhuyin(String SentenceZhuyin) {
        this.SentenceZhuyin = SentenceZhuyin;
    }

    /**
     * Returns the list itself, not a copy, so changes by a caller show up in this object.
     */
    public List<Word> getStemList() {
        return stemList;
    }

    public void setStemList(List<Word> stemList) {
        this.stemList = stemList;
    }

    public String getTRNArabic() {
        return TRNArabic;
    }

    public void setTRNArabic(String TRNArabic) {
        this.TRNArabic = TRNArabic;
    }

    public String getTRNChinese() {
        return TRNChinese;
    }

    public void setTRNChinese(String TRNChinese) {
        this.TRNChinese = TRNChinese;
    }

    public String getTRNEnglish() {
        return TRNEnglish;
    }

    public void setTRNEnglish(String TRNEnglish) {
        this.TRNEnglish = TRNEnglish;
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

    public String getTRNIndonesia() {
        return TRNIndonesia;
    }

    public void setTRNIndonesia(String TRNIndonesia) {
        this.TRNIndonesia = TRNIndonesia;
    }

    public String getTRNItalian() {
        return TRNItalian;
    }

    public void setTRNItalian(String TRNItalian) {
        this.TRNItalian = TRNItalian;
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

    public String getTRNMalaysia() {
        return TRNMalaysia;
    }

    public void setTRNMalaysia(String TRNMalaysia) {
        this.TRNMalaysia = TRNMalaysia;
    }

    public String getTRNPolish() {
        return TRNPolish;
    }

    public void setTRNPolish(String TRNPolish) {
        this.TRNPolish = TRNPolish;
    }

    public String getTRNPortuguese() {
        return TRNPortuguese;
    }

    public void setTRNPortuguese(String TRNPortuguese) {
        this.TRNPortuguese = TRNPortuguese;
    }

    public String getTRNRussia() {
        return TRNRussia;
    }

    public void setTRNRussia(String TRNRussia) {
        this.TRNRussia = TRNRussia;
    }

    public String getTRNSpanish() {
        return TRNSpanish;
    }

    public void setTRNSpanish(String TRNSpanish) {
        this.TRNSpanish = TRNSpanish;
    }

    public String getTRNTChinese() {
        return TRNTChinese;
    }

    public void setTRNTChinese(String TRNTChinese) {
        this.TRNTChinese = TRNTChinese;
    }

    public String getTRNThai() {
        return TRNThai;
    }

    public void setTRNThai(String TRNThai) {
        this.TRNThai = TRNThai;
    }

    public String getTRNTurkish() {
        return TRNTurkish;
    }

    public void setTRNTurkish(String TRNTurkish) {
        this.TRNTurkish = TRNTurkish;
    }

    public String getTRNVietnam() {
        return TRNVietnam;
    }

    public void setTRNVietnam(String TRNVietnam) {
        this.TRNVietnam = TRNVietnam;
    }

    /**
     * Reads the long stored under "locateLanguage" in the default MMKV instance, again for each
     * branch tested; a missing key reads as 3, which matches no branch and falls through to
     * English.
     */
    public String getTrans() {
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 10L) {
            return getTRNIndonesia();
        } else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 9L) {
            // For 9 the TRNTChinese text wins unless it is empty, in which case TRNChinese is
            // returned, so an empty string never reaches the caller when TRNChinese has text.
            return getTRNTChinese().isEmpty() ? getTRNChinese() : getTRNTChinese();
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
        }
        // Reached for 3, 7 and any value from 16 up, as well as negative values.
        return getTRNEnglish();
    }

}
