/*
 * Holds one sentence record: ids and indexes, the sentence with two reading strings, and eighteen
 * translation strings, each bound to an underscore-prefixed JSON key through Gson's
 * @SerializedName. The record carries only strings, so loadFullObject has to be called after it is
 * built to split sentence and sentZhuyin on "/" and store the result in sentenceBody as a Sentence
 * of Word entries made by getSteamWords. getSteamWords pairs each token with the reading at the
 * same index, removes square brackets and tags each Word as punctuation, bracketed or plain.
 * getTrans picks one translation on each call from the "locateLanguage" long stored in the default
 * MMKV instance.
 */
package com.ralnedex.lingoskill.object;

import com.google.gson.annotations.SerializedName;

import com.ralnedex.lingoskill.unity.PuncUtil;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;

public class GameCTThreeSentence {
    @SerializedName("_gender")
    public String gender;
    @SerializedName("_levelIndex")
    public Long levelIndex;
    @SerializedName("_questionIndex")
    public Long questionIndex;
    @SerializedName("_sentLuoma")
    public String sentLuoma;
    /**
     * Split on "/" in step with sentence, so the n-th reading goes with the n-th token. Readings
     * beyond the token count are dropped, and missing ones become empty strings.
     */
    @SerializedName("_sentZhuyin")
    public String sentZhuyin;
    /**
     * Tokens are separated by "/". A token wrapped in [ and ] is tagged as bracketed by
     * getSteamWords, and any U+25A0 square inside a token is turned into a space.
     */
    @SerializedName("_sentence")
    public String sentence;
    public Sentence sentenceBody;
    @SerializedName("_sentenceId")
    public Long sentenceId;
    @SerializedName("_sentenceIndex")
    public Long sentenceIndex;
    @SerializedName("_tRNArabic")
    public String tRNArabic;
    @SerializedName("_tRNChinese")
    public String tRNChinese;
    @SerializedName("_tRNEnglish")
    public String tRNEnglish;
    @SerializedName("_tRNFrench")
    public String tRNFrench;
    @SerializedName("_tRNGerman")
    public String tRNGerman;
    @SerializedName("_tRNIndonesia")
    public String tRNIndonesia;
    @SerializedName("_tRNItalian")
    public String tRNItalian;
    @SerializedName("_tRNJapanese")
    public String tRNJapanese;
    @SerializedName("_tRNKorean")
    public String tRNKorean;
    @SerializedName("_tRNMalaysia")
    public String tRNMalaysia;
    @SerializedName("_tRNPolish")
    public String tRNPolish;
    @SerializedName("_tRNPortuguese")
    public String tRNPortuguese;
    @SerializedName("_tRNRussia")
    public String tRNRussia;
    @SerializedName("_tRNSpanish")
    public String tRNSpanish;
    @SerializedName("_tRNTChinese")
    public String tRNTChinese;
    @SerializedName("_tRNThai")
    public String tRNThai;
    @SerializedName("_tRNTurkish")
    public String tRNTurkish;
    @SerializedName("_tRNVietnam")
    public String tRNVietnam;

    /**
     * Gives reflective creators such as Gson an empty instance in which every field starts as
     * null.
     */
    public GameCTThreeSentence() {
    }

    /**
     * Parameters are positional and do not follow the field order: ids and indexes come first,
     * then gender, sentence, zhuyin and luoma, then translations from Chinese through Turkish.
     * Swapping two String arguments compiles without error but stores text in the wrong language.
     * sentenceBody is left null.
     */
    public GameCTThreeSentence(Long sentenceId, Long levelIndex, Long sentenceIndex, Long questionIndex, String gender, String sentence, String sentZhuyin, String sentLuoma, String tRNChinese, String tRNJapanese, String tRNKorean, String tRNEnglish, String tRNSpanish, String tRNFrench, String tRNGerman, String tRNPortuguese, String tRNIndonesia, String tRNMalaysia, String tRNVietnam, String tRNThai, String tRNTChinese, String tRNRussia, String tRNItalian, String tRNArabic, String tRNPolish, String tRNTurkish) {
        this.sentenceId = sentenceId;
        this.levelIndex = levelIndex;
        this.sentenceIndex = sentenceIndex;
        this.questionIndex = questionIndex;
        this.gender = gender;
        this.sentence = sentence;
        this.sentZhuyin = sentZhuyin;
        this.sentLuoma = sentLuoma;
        this.tRNChinese = tRNChinese;
        this.tRNJapanese = tRNJapanese;
        this.tRNKorean = tRNKorean;
        this.tRNEnglish = tRNEnglish;
        this.tRNSpanish = tRNSpanish;
        this.tRNFrench = tRNFrench;
        this.tRNGerman = tRNGerman;
        this.tRNPortuguese = tRNPortuguese;
        this.tRNIndonesia = tRNIndonesia;
        this.tRNMalaysia = tRNMalaysia;
        this.tRNVietnam = tRNVietnam;
        this.tRNThai = tRNThai;
        this.tRNTChinese = tRNTChinese;
        this.tRNRussia = tRNRussia;
        this.tRNItalian = tRNItalian;
        this.tRNArabic = tRNArabic;
        this.tRNPolish = tRNPolish;
        this.tRNTurkish = tRNTurkish;
    }

    /**
     * Builds one Word per entry of words, in order, so the list is exactly words.length long. For
     * example, words {"wo", "[xihuan]", "ni"} with zhuyins {"a", "b"} gives "wo"/"a" type 0,
     * "xihuan"/"b" type 2 (unless PuncUtil reports it as punctuation), and "ni"/"" type 0.
     */
    public static ArrayList<Word> getSteamWords(String[] words, String[] zhuyins) {
        ArrayList<Word> wordList = new ArrayList<>();
        for (int i = 0; i < words.length; i++) {
            String rawWord = words[i];
            // The reading falls back to an empty string when zhuyins is shorter than words, which
            // keeps the index inside its bounds.
            String rawZhuyin = "";
            if (i < zhuyins.length) {
                rawZhuyin = zhuyins[i];
            }
            // The cleaned text is what the Word shows. The type checks below still use rawWord,
            // because they need the brackets that are removed here.
            String cleanWord = rawWord.replace("[", "").replace("]", "").replace("\u25a0", " ");
            String cleanZhuyin = rawZhuyin.replace("[", "").replace("]", "").replace("\u25a0", " ");
            Word word = new Word();
            word.setWord(cleanWord);
            word.setZhuyin(cleanZhuyin);
            // 1 = punctuation, 2 = bracketed word, 0 = plain word
            if (PuncUtil.INSTANCE.isPunch(rawWord)) {
                word.setWordType(1);
            } else if (!rawWord.contains("[") || !rawWord.contains("]")) {
                word.setWordType(0);
            } else {
                word.setWordType(2);
            }
            wordList.add(word);
        }
        return wordList;
    }

    /**
     * sentence and sentZhuyin must both be non-null, or split throws. String.split drops trailing
     * empty pieces, so "a/b/" yields two tokens, not three. Calling it again replaces the earlier
     * sentenceBody with a fresh one.
     */
    public static void loadFullObject(GameCTThreeSentence gameCTThreeSentence) {
        gameCTThreeSentence.setSentenceBody(new Sentence(false, getSteamWords(gameCTThreeSentence.sentence.split("/"), gameCTThreeSentence.sentZhuyin.split("/"))));
    }

    public String getGender() {
        return this.gender;
    }

    public Long getLevelIndex() {
        return this.levelIndex;
    }

    public Long getQuestionIndex() {
        return this.questionIndex;
    }

    public String getSentLuoma() {
        return this.sentLuoma;
    }

    public String getSentZhuyin() {
        return this.sentZhuyin;
    }

    public String getSentence() {
        return this.sentence;
    }

    /**
     * Returns null until loadFullObject or setSentenceBody has run on this instance.
     */
    public Sentence getSentenceBody() {
        return this.sentenceBody;
    }

    public Long getSentenceId() {
        return this.sentenceId;
    }

    public Long getSentenceIndex() {
        return this.sentenceIndex;
    }

    public String getTRNArabic() {
        return this.tRNArabic;
    }

    public String getTRNChinese() {
        return this.tRNChinese;
    }

    public String getTRNEnglish() {
        return this.tRNEnglish;
    }

    public String getTRNFrench() {
        return this.tRNFrench;
    }

    public String getTRNGerman() {
        return this.tRNGerman;
    }

    public String getTRNIndonesia() {
        return this.tRNIndonesia;
    }

    public String getTRNItalian() {
        return this.tRNItalian;
    }

    public String getTRNJapanese() {
        return this.tRNJapanese;
    }

    public String getTRNKorean() {
        return this.tRNKorean;
    }

    public String getTRNMalaysia() {
        return this.tRNMalaysia;
    }

    public String getTRNPolish() {
        return this.tRNPolish;
    }

    public String getTRNPortuguese() {
        return this.tRNPortuguese;
    }

    public String getTRNRussia() {
        return this.tRNRussia;
    }

    public String getTRNSpanish() {
        return this.tRNSpanish;
    }

    public String getTRNTChinese() {
        return this.tRNTChinese;
    }

    public String getTRNThai() {
        return this.tRNThai;
    }

    public String getTRNTurkish() {
        return this.tRNTurkish;
    }

    public String getTRNVietnam() {
        return this.tRNVietnam;
    }

    /**
     * Reads "locateLanguage" again at each comparison, with 3 as the default when the key is
     * absent. Codes map as 0 Chinese, 1 Japanese, 2 Korean, 4 Spanish, 5 French, 6 German, 8
     * Portuguese, 9 traditional Chinese, 10 Indonesia, 11 Russia, 12 Italian, 13 Arabic, 14 Polish
     * and 15 Turkish. No branch returns the Malaysia, Vietnam or Thai fields.
     */
    public String getTrans() {
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 10L) {
            return getTRNIndonesia();
        }
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 9L) {
            // tRNTChinese has to be non-null here, because isEmpty is called on it. When it holds
            // the empty string, the simplified Chinese text is returned instead.
            return getTRNTChinese().isEmpty() ? getTRNChinese() : getTRNTChinese();
        } else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 5L) {
            return getTRNFrench();
        } else {
            if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 2L) {
                return getTRNKorean();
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
            // Every unmatched code, including the default 3 and also 7 or 16, ends here and
            // returns English. Only 0 returns Chinese.
            return MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 0L ? getTRNChinese() : getTRNEnglish();
        }
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setLevelIndex(Long levelIndex) {
        this.levelIndex = levelIndex;
    }

    public void setQuestionIndex(Long questionIndex) {
        this.questionIndex = questionIndex;
    }

    public void setSentLuoma(String sentLuoma) {
        this.sentLuoma = sentLuoma;
    }

    /**
     * Changing the reading does not rebuild sentenceBody; call loadFullObject again so the Word
     * list matches.
     */
    public void setSentZhuyin(String sentZhuyin) {
        this.sentZhuyin = sentZhuyin;
    }

    /**
     * sentenceBody is not rebuilt here either. Call loadFullObject afterwards, or the Word list
     * will still show the old tokens.
     */
    public void setSentence(String sentence) {
        this.sentence = sentence;
    }

    /**
     * loadFullObject stores its built Sentence through this setter. A body set directly is not
     * checked against sentence or sentZhuyin.
     */
    public void setSentenceBody(Sentence sentenceBody) {
        this.sentenceBody = sentenceBody;
    }

    public void setSentenceId(Long sentenceId) {
        this.sentenceId = sentenceId;
    }

    public void setSentenceIndex(Long sentenceIndex) {
        this.sentenceIndex = sentenceIndex;
    }

    public void setTRNArabic(String tRNArabic) {
        this.tRNArabic = tRNArabic;
    }

    public void setTRNChinese(String tRNChinese) {
        this.tRNChinese = tRNChinese;
    }

    public void setTRNEnglish(String tRNEnglish) {
        this.tRNEnglish = tRNEnglish;
    }

    public void setTRNFrench(String tRNFrench) {
        this.tRNFrench = tRNFrench;
    }

    public void setTRNGerman(String tRNGerman) {
        this.tRNGerman = tRNGerman;
    }

    public void setTRNIndonesia(String tRNIndonesia) {
        this.tRNIndonesia = tRNIndonesia;
    }

    public void setTRNItalian(String tRNItalian) {
        this.tRNItalian = tRNItalian;
    }

    public void setTRNJapanese(String tRNJapanese) {
        this.tRNJapanese = tRNJapanese;
    }

    public void setTRNKorean(String tRNKorean) {
        this.tRNKorean = tRNKorean;
    }

    public void setTRNMalaysia(String tRNMalaysia) {
        this.tRNMalaysia = tRNMalaysia;
    }

    public void setTRNPolish(String tRNPolish) {
        this.tRNPolish = tRNPolish;
    }

    public void setTRNPortuguese(String tRNPortuguese) {
        this.tRNPortuguese = tRNPortuguese;
    }

    public void setTRNRussia(String tRNRussia) {
        this.tRNRussia = tRNRussia;
    }

    public void setTRNSpanish(String tRNSpanish) {
        this.tRNSpanish = tRNSpanish;
    }

    public void setTRNTChinese(String tRNTChinese) {
        this.tRNTChinese = tRNTChinese;
    }

    public void setTRNThai(String tRNThai) {
        this.tRNThai = tRNThai;
    }

    public void setTRNTurkish(String tRNTurkish) {
        this.tRNTurkish = tRNTurkish;
    }

    public void setTRNVietnam(String tRNVietnam) {
        this.tRNVietnam = tRNVietnam;
    }
}
