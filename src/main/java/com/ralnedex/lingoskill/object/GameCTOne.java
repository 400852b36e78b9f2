/*
 * Holds one exercise record whose JSON keys, prefixed with an underscore, are mapped by Gson's
 * SerializedName: a question, an answer and two interference sentences, each as a slash-separated
 * token string with a parallel zhuyin string, plus translations of the question and answer into
 * many languages. loadFullObject must run before questionSent, answerSent or optionSents are read.
 * It splits each token string with its zhuyin string, turns each pair into a list of Word objects
 * through getSteamWords, and wraps each list in a Sentence. getQTrans and getATrans pick a
 * translation from the long stored under "locateLanguage" in the default MMKV instance. Equality
 * and hashing depend only on Id.
 */
package com.ralnedex.lingoskill.object;

import com.google.gson.annotations.SerializedName;

import com.ralnedex.lingoskill.unity.PuncUtil;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Instances are equal when their Id values are equal, so sets and maps of records collapse entries
 * that share an Id even if their text differs.
 */
public class GameCTOne {

    /**
     * Starts at 0f and changes only through setCorrectRate; nothing in this class computes it.
     */
    public Float correctRate = 0f;
    /**
     * Starts at 0L and changes only through setFinishSortIndex; nothing in this class reads it for
     * ordering.
     */
    public Long finishSortIndex = 0L;

    /**
     * Each SerializedName gives the JSON key Gson reads into the field below, so renaming a field
     * does not change the key it binds to.
     */
    @SerializedName("_id")
    public Long Id;
    @SerializedName("_levelName")
    public Long LevelName;
    @SerializedName("_question")
    public String Question;
    @SerializedName("_questionZhuyin")
    public String QuestionZhuyin;
    /**
     * Each qTRN field holds the question in one language; getQTrans chooses among them by the
     * stored language code.
     */
    @SerializedName("_qTRNEnglish")
    public String QTRNEnglish;
    @SerializedName("_qTRNChinese")
    public String QTRNChinese;
    @SerializedName("_qTRNSpanish")
    public String QTRNSpanish;
    @SerializedName("_qTRNFrench")
    public String QTRNFrench;
    @SerializedName("_qTRNGerman")
    public String QTRNGerman;
    @SerializedName("_qTRNJapanese")
    public String QTRNJapanese;
    @SerializedName("_qTRNKorean")
    public String QTRNKorean;
    @SerializedName("_qTRNPortuguese")
    public String QTRNPortuguese;
    @SerializedName("_qTRNIndonesia")
    public String QTRNIndonesia;
    @SerializedName("_qTRNMalaysia")
    public String QTRNMalaysia;
    @SerializedName("_qTRNVietnam")
    public String QTRNVietnam;
    @SerializedName("_qTRNThai")
    public String QTRNThai;
    @SerializedName("_qTRNTChinese")
    public String QTRNTChinese;
    @SerializedName("_qTRNRussia")
    public String QTRNRussia;
    @SerializedName("_qTRNItalian")
    public String QTRNItalian;
    @SerializedName("_qTRNArabic")
    public String QTRNArabic;
    @SerializedName("_qTRNPolish")
    public String QTRNPolish;
    @SerializedName("_qTRNTurkish")
    public String QTRNTurkish;
    /**
     * Same slash-separated format as Question, with AnswerZhuyin giving the zhuyin for each token
     * at the same position.
     */
    @SerializedName("_answer")
    public String Answer;
    @SerializedName("_answerZhuyin")
    public String AnswerZhuyin;
    /**
     * Each aTRN field holds the answer in one language; getATrans chooses among them with the same
     * code mapping that getQTrans uses.
     */
    @SerializedName("_aTRNEnglish")
    public String ATRNEnglish;
    @SerializedName("_aTRNChinese")
    public String ATRNChinese;
    @SerializedName("_aTRNSpanish")
    public String ATRNSpanish;
    @SerializedName("_aTRNFrench")
    public String ATRNFrench;
    @SerializedName("_aTRNGerman")
    public String ATRNGerman;
    @SerializedName("_aTRNJapanese")
    public String ATRNJapanese;
    @SerializedName("_aTRNKorean")
    public String ATRNKorean;
    @SerializedName("_aTRNPortuguese")
    public String ATRNPortuguese;
    @SerializedName("_aTRNIndonesia")
    public String ATRNIndonesia;
    @SerializedName("_aTRNMalaysia")
    public String ATRNMalaysia;
    @SerializedName("_aTRNVietnam")
    public String ATRNVietnam;
    @SerializedName("_aTRNThai")
    public String ATRNThai;
    @SerializedName("_aTRNTChinese")
    public String ATRNTChinese;
    @SerializedName("_aTRNRussia")
    public String ATRNRussia;
    @SerializedName("_aTRNItalian")
    public String ATRNItalian;
    @SerializedName("_aTRNArabic")
    public String ATRNArabic;
    @SerializedName("_aTRNPolish")
    public String ATRNPolish;
    @SerializedName("_aTRNTurkish")
    public String ATRNTurkish;
    /**
     * The two interference strings become the wrong options, in the same token and zhuyin format
     * as Question and Answer.
     */
    @SerializedName("_interference1")
    public String Interference1;
    @SerializedName("_interference1Zhuyin")
    public String Interference1Zhuyin;
    @SerializedName("_interference2")
    public String Interference2;
    @SerializedName("_interference2Zhuyin")
    public String Interference2Zhuyin;

    /**
     * Remains null until loadFullObject sets it; it is built only from Question and
     * QuestionZhuyin.
     */
    public Sentence questionSent;
    public Sentence answerSent;
    /**
     * After loadFullObject this is a shuffled list of three Sentences: the answerSent instance and
     * one Sentence for each interference.
     */
    public List<Sentence> optionSents;

    /**
     * Pairs token s of Split0 with token s of Split1 to build each Word, so the output always has
     * Split0.length entries. When Split1 is shorter, the extra words get an empty zhuyin, and any
     * extra Split1 tokens are ignored. For example, Split0 {"A","[BC]","。"} and Split1 {"a","b■c"}
     * give words A, BC and 。 with zhuyin "a", "b c" and "". Null arrays throw a
     * NullPointerException.
     */
    public static ArrayList<Word> getSteamWords(String[] Split0, String[] Split1) {
        ArrayList<Word> wordList = new ArrayList<>();
        for (int s = 0; s < Split0.length; s++) {
            String word = Split0[s];
            // The empty default covers a word that has no zhuyin token at its position.
            String pinyin = "";
            if (s < Split1.length) {
                pinyin = Split1[s];
            }
            // The brackets only mark a token and are stripped from the displayed text, and ■
            // stands in for a space inside a token. The same cleanup is then applied to the
            // zhuyin.
            word = word.replace("[", "");
            word = word.replace("]", "");
            word = word.replace("■", " ");
            pinyin = pinyin.replace("[", "");
            pinyin = pinyin.replace("]", "");
            pinyin = pinyin.replace("■", " ");
            Word ww = new Word();
            ww.setWord(word);
            ww.setZhuyin(pinyin);

            // The type is read from the raw token Split0[s], not from the cleaned word, because
            // the brackets are already gone from word. Punctuation is checked first, so a
            // bracketed punctuation token still gets type 1; a token needs both "[" and "]" for
            // type 2, and every other token is type 0.
            if (PuncUtil.INSTANCE.isPunch(Split0[s])) {
                ww.setWordType(1);
            } else if (Split0[s].contains("[") && Split0[s].contains("]")) {
                ww.setWordType(2);
            } else {
                ww.setWordType(0);
            }
            wordList.add(ww);
        }
        return wordList;
    }

    /**
     * Splits the eight text fields on "/" and builds the question, answer and option Sentences on
     * bean in place. Every one of those eight fields must be non-null, or split throws.
     * String.split drops trailing empty tokens, so "x/y/" yields two tokens, but "x//y" keeps an
     * empty middle token. A zhuyin string with fewer tokens than its text leaves the trailing
     * words without zhuyin.
     */
    public static void loadFullObject(GameCTOne bean) {
        String[] QSplit0 = bean.getQuestion().split("/");
        String[] QSplit1 = bean.getQuestionZhuyin().split("/");
        String[] ASplit0 = bean.getAnswer().split("/");
        String[] ASplit1 = bean.getAnswerZhuyin().split("/");
        String[] I1Split0 = bean.getInterference1().split("/");
        String[] I1Split1 = bean.getInterference1Zhuyin().split("/");
        String[] I2Split0 = bean.getInterference2().split("/");
        String[] I2Split1 = bean.getInterference2Zhuyin().split("/");

        // Only the answer Sentence gets true as its first argument; the question and both
        // interferences get false.
        Sentence qs = new Sentence(false, getSteamWords(QSplit0, QSplit1));
        Sentence as = new Sentence(true, getSteamWords(ASplit0, ASplit1));
        Sentence i1 = new Sentence(false, getSteamWords(I1Split0, I1Split1));
        Sentence i2 = new Sentence(false, getSteamWords(I2Split0, I2Split1));

        // The answer Sentence stored here is the same instance placed in the option list, so the
        // correct option can be found by reference.
        bean.setQuestionSent(qs);
        bean.setAnswerSent(as);
        // Before shuffling, the answer is at index 0 and the interferences at 1 and 2.
        ArrayList<Sentence> list = new ArrayList<>();
        list.add(as);
        list.add(i1);
        list.add(i2);
        // Uses the default random source, so each call gives a new order, and a second call also
        // replaces every Sentence with a fresh one.
        Collections.shuffle(list);
        bean.setOptionSents(list);
    }

    /**
     * Copies every persisted field as given, with no null checks or parsing. The Sentence fields
     * stay null until loadFullObject runs, and correctRate and finishSortIndex keep their zero
     * initial values.
     */
    public GameCTOne(Long Id, Long LevelName, String Question, String QuestionZhuyin, String QTRNEnglish, String QTRNChinese, String QTRNSpanish, String QTRNFrench, String QTRNGerman, String QTRNJapanese, String QTRNKorean, String QTRNPortuguese, String QTRNIndonesia, String QTRNMalaysia, String QTRNVietnam, String QTRNThai, String QTRNTChinese, String QTRNRussia, String QTRNItalian, String QTRNArabic, String QTRNPolish, String QTRNTurkish, String Answer, String AnswerZhuyin, String ATRNEnglish, String ATRNChinese, String ATRNSpanish, String ATRNFrench, String ATRNGerman, String ATRNJapanese, String ATRNKorean, String ATRNPortuguese, String ATRNIndonesia, String ATRNMalaysia, String ATRNVietnam, String ATRNThai, String ATRNTChinese, String ATRNRussia, String ATRNItalian, String ATRNArabic, String ATRNPolish, String ATRNTurkish, String Interference1, String Interference1Zhuyin, String Interference2, String Interference2Zhuyin) {
        this.Id = Id;
        this.LevelName = LevelName;
        this.Question = Question;
        this.QuestionZhuyin = QuestionZhuyin;
        this.QTRNEnglish = QTRNEnglish;
        this.QTRNChinese = QTRNChinese;
        this.QTRNSpanish = QTRNSpanish;
        this.QTRNFrench = QTRNFrench;
        this.QTRNGerman = QTRNGerman;
        this.QTRNJapanese = QTRNJapanese;
        this.QTRNKorean = QTRNKorean;
        this.QTRNPortuguese = QTRNPortuguese;
        this.QTRNIndonesia = QTRNIndonesia;
        this.QTRNMalaysia = QTRNMalaysia;
        this.QTRNVietnam = QTRNVietnam;
        this.QTRNThai = QTRNThai;
        this.QTRNTChinese = QTRNTChinese;
        this.QTRNRussia = QTRNRussia;
        this.QTRNItalian = QTRNItalian;
        this.QTRNArabic = QTRNArabic;
        this.QTRNPolish = QTRNPolish;
        this.QTRNTurkish = QTRNTurkish;
        this.Answer = Answer;
        this.AnswerZhuyin = AnswerZhuyin;
        this.ATRNEnglish = ATRNEnglish;
        this.ATRNChinese = ATRNChinese;
        this.ATRNSpanish = ATRNSpanish;
        this.ATRNFrench = ATRNFrench;
        this.ATRNGerman = ATRNGerman;
        this.ATRNJapanese = ATRNJapanese;
        this.ATRNKorean = ATRNKorean;
        this.ATRNPortuguese = ATRNPortuguese;
        this.ATRNIndonesia = ATRNIndonesia;
        this.ATRNMalaysia = ATRNMalaysia;
        this.ATRNVietnam = ATRNVietnam;
        this.ATRNThai = ATRNThai;
        this.ATRNTChinese = ATRNTChinese;
        this.ATRNRussia = ATRNRussia;
        this.ATRNItalian = ATRNItalian;
        this.ATRNArabic = ATRNArabic;
        this.ATRNPolish = ATRNPolish;
        this.ATRNTurkish = ATRNTurkish;
        this.Interference1 = Interference1;
        this.Interference1Zhuyin = Interference1Zhuyin;
        this.Interference2 = Interference2;
        this.Interference2Zhuyin = Interference2Zhuyin;
    }

    /**
     * Leaves every mapped field null. Only correctRate and finishSortIndex start with values, both
     * zero.
     */
    public GameCTOne() {
    }

    public Long getId() {
        return this.Id;
    }

    public void setId(Long Id) {
        this.Id = Id;
    }

    public Long getLevelName() {
        return this.LevelName;
    }

    public void setLevelName(Long LevelName) {
        this.LevelName = LevelName;
    }

    public String getQuestion() {
        return this.Question;
    }

    public void setQuestion(String Question) {
        this.Question = Question;
    }

    public String getQuestionZhuyin() {
        return this.QuestionZhuyin;
    }

    public void setQuestionZhuyin(String QuestionZhuyin) {
        this.QuestionZhuyin = QuestionZhuyin;
    }

    public String getQTRNEnglish() {
        return this.QTRNEnglish;
    }

    public void setQTRNEnglish(String QTRNEnglish) {
        this.QTRNEnglish = QTRNEnglish;
    }

    public String getQTRNChinese() {
        return this.QTRNChinese;
    }

    public void setQTRNChinese(String QTRNChinese) {
        this.QTRNChinese = QTRNChinese;
    }

    public String getQTRNSpanish() {
        return this.QTRNSpanish;
    }

    public void setQTRNSpanish(String QTRNSpanish) {
        this.QTRNSpanish = QTRNSpanish;
    }

    public String getQTRNFrench() {
        return this.QTRNFrench;
    }

    public void setQTRNFrench(String QTRNFrench) {
        this.QTRNFrench = QTRNFrench;
    }

    public String getQTRNGerman() {
        return this.QTRNGerman;
    }

    public void setQTRNGerman(String QTRNGerman) {
        this.QTRNGerman = QTRNGerman;
    }

    public String getQTRNJapanese() {
        return this.QTRNJapanese;
    }

    public void setQTRNJapanese(String QTRNJapanese) {
        this.QTRNJapanese = QTRNJapanese;
    }

    public String getQTRNKorean() {
        return this.QTRNKorean;
    }

    public void setQTRNKorean(String QTRNKorean) {
        this.QTRNKorean = QTRNKorean;
    }

    public String getQTRNPortuguese() {
        return this.QTRNPortuguese;
    }

    public void setQTRNPortuguese(String QTRNPortuguese) {
        this.QTRNPortuguese = QTRNPortuguese;
    }

    public String getQTRNIndonesia() {
        return this.QTRNIndonesia;
    }

    public void setQTRNIndonesia(String QTRNIndonesia) {
        this.QTRNIndonesia = QTRNIndonesia;
    }

    public String getQTRNMalaysia() {
        return this.QTRNMalaysia;
    }

    public void setQTRNMalaysia(String QTRNMalaysia) {
        this.QTRNMalaysia = QTRNMalaysia;
    }

    public String getQTRNVietnam() {
        return this.QTRNVietnam;
    }

    public void setQTRNVietnam(String QTRNVietnam) {
        this.QTRNVietnam = QTRNVietnam;
    }

    public String getQTRNThai() {
        return this.QTRNThai;
    }

    public void setQTRNThai(String QTRNThai) {
        this.QTRNThai = QTRNThai;
    }

    public String getQTRNTChinese() {
        return this.QTRNTChinese;
    }

    public void setQTRNTChinese(String QTRNTChinese) {
        this.QTRNTChinese = QTRNTChinese;
    }

    public String getQTRNRussia() {
        return this.QTRNRussia;
    }

    public void setQTRNRussia(String QTRNRussia) {
        this.QTRNRussia = QTRNRussia;
    }

    public String getQTRNItalian() {
        return this.QTRNItalian;
    }

    public void setQTRNItalian(String QTRNItalian) {
        this.QTRNItalian = QTRNItalian;
    }

    public String getQTRNArabic() {
        return this.QTRNArabic;
    }

    public void setQTRNArabic(String QTRNArabic) {
        this.QTRNArabic = QTRNArabic;
    }

    public String getQTRNPolish() {
        return this.QTRNPolish;
    }

    public void setQTRNPolish(String QTRNPolish) {
        this.QTRNPolish = QTRNPolish;
    }

    public String getQTRNTurkish() {
        return this.QTRNTurkish;
    }

    public void setQTRNTurkish(String QTRNTurkish) {
        this.QTRNTurkish = QTRNTurkish;
    }

    public String getAnswer() {
        return this.Answer;
    }

    public void setAnswer(String Answer) {
        this.Answer = Answer;
    }

    public String getAnswerZhuyin() {
        return this.AnswerZhuyin;
    }

    public void setAnswerZhuyin(String AnswerZhuyin) {
        this.AnswerZhuyin = AnswerZhuyin;
    }

    public String getATRNEnglish() {
        return this.ATRNEnglish;
    }

    public void setATRNEnglish(String ATRNEnglish) {
        this.ATRNEnglish = ATRNEnglish;
    }

    public String getATRNChinese() {
        return this.ATRNChinese;
    }

    public void setATRNChinese(String ATRNChinese) {
        this.ATRNChinese = ATRNChinese;
    }

    public String getATRNSpanish() {
        return this.ATRNSpanish;
    }

    public void setATRNSpanish(String ATRNSpanish) {
        this.ATRNSpanish = ATRNSpanish;
    }

    public String getATRNFrench() {
        return this.ATRNFrench;
    }

    public void setATRNFrench(String ATRNFrench) {
        this.ATRNFrench = ATRNFrench;
    }

    public String getATRNGerman() {
        return this.ATRNGerman;
    }

    public void setATRNGerman(String ATRNGerman) {
        this.ATRNGerman = ATRNGerman;
    }

    public String getATRNJapanese() {
        return this.ATRNJapanese;
    }

    public void setATRNJapanese(String ATRNJapanese) {
        this.ATRNJapanese = ATRNJapanese;
    }

    public String getATRNKorean() {
        return this.ATRNKorean;
    }

    public void setATRNKorean(String ATRNKorean) {
        this.ATRNKorean = ATRNKorean;
    }

    public String getATRNPortuguese() {
        return this.ATRNPortuguese;
    }

    public void setATRNPortuguese(String ATRNPortuguese) {
        this.ATRNPortuguese = ATRNPortuguese;
    }

    public String getATRNIndonesia() {
        return this.ATRNIndonesia;
    }

    public void setATRNIndonesia(String ATRNIndonesia) {
        this.ATRNIndonesia = ATRNIndonesia;
    }

    public String getATRNMalaysia() {
        return this.ATRNMalaysia;
    }

    public void setATRNMalaysia(String ATRNMalaysia) {
        this.ATRNMalaysia = ATRNMalaysia;
    }

    public String getATRNVietnam() {
        return this.ATRNVietnam;
    }

    public void setATRNVietnam(String ATRNVietnam) {
        this.ATRNVietnam = ATRNVietnam;
    }

    public String getATRNThai() {
        return this.ATRNThai;
    }

    public void setATRNThai(String ATRNThai) {
        this.ATRNThai = ATRNThai;
    }

    public String getATRNTChinese() {
        return this.ATRNTChinese;
    }

    public void setATRNTChinese(String ATRNTChinese) {
        this.ATRNTChinese = ATRNTChinese;
    }

    public String getATRNRussia() {
        return this.ATRNRussia;
    }

    public void setATRNRussia(String ATRNRussia) {
        this.ATRNRussia = ATRNRussia;
    }

    public String getATRNItalian() {
        return this.ATRNItalian;
    }

    public void setATRNItalian(String ATRNItalian) {
        this.ATRNItalian = ATRNItalian;
    }

    public String getATRNArabic() {
        return this.ATRNArabic;
    }

    public void setATRNArabic(String ATRNArabic) {
        this.ATRNArabic = ATRNArabic;
    }

    public String getATRNPolish() {
        return this.ATRNPolish;
    }

    public void setATRNPolish(String ATRNPolish) {
        this.ATRNPolish = ATRNPolish;
    }

    public String getATRNTurkish() {
        return this.ATRNTurkish;
    }

    public void setATRNTurkish(String ATRNTurkish) {
        this.ATRNTurkish = ATRNTurkish;
    }

    public String getInterference1() {
        return this.Interference1;
    }

    public void setInterference1(String Interference1) {
        this.Interference1 = Interference1;
    }

    public String getInterference1Zhuyin() {
        return this.Interference1Zhuyin;
    }

    public void setInterference1Zhuyin(String Interference1Zhuyin) {
        this.Interference1Zhuyin = Interference1Zhuyin;
    }

    public String getInterference2() {
        return this.Interference2;
    }

    public void setInterference2(String Interference2) {
        this.Interference2 = Interference2;
    }

    public String getInterference2Zhuyin() {
        return this.Interference2Zhuyin;
    }

    public void setInterference2Zhuyin(String Interference2Zhuyin) {
        this.Interference2Zhuyin = Interference2Zhuyin;
    }

    /**
     * Returns null if loadFullObject has not yet run on this instance.
     */
    public Sentence getQuestionSent() {
        return questionSent;
    }

    public void setQuestionSent(Sentence questionSent) {
        this.questionSent = questionSent;
    }

    public Sentence getAnswerSent() {
        return answerSent;
    }

    public void setAnswerSent(Sentence answerSent) {
        this.answerSent = answerSent;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that reorders it changes what later
     * callers see.
     */
    public List<Sentence> getOptionSents() {
        return optionSents;
    }

    /**
     * Replaces the list reference as given; loadFullObject uses this setter to store its shuffled
     * list.
     */
    public void setOptionSents(List<Sentence> optionSents) {
        this.optionSents = optionSents;
    }

    /**
     * Picks the question translation by comparing MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) with fixed
     * codes in turn; the first match wins. Keep the code-to-getter mapping in step with getATrans.
     */
    public String getQTrans(){
        // The value is read again from MMKV in each branch, and a missing key reads as 3. Code 3,
        // and any code not tested below, falls through to the English translation.
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 10) {
            return getQTRNIndonesia();
        } else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 9) {
            // For code 9, an empty traditional Chinese string falls back to the Chinese one, while
            // a null value throws on isEmpty.
            return getQTRNTChinese().isEmpty() ? getQTRNChinese() : getQTRNTChinese();
        } else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 5) {
            return getQTRNFrench();
        } else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 2) {
            return getQTRNKorean();
        } else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 6) {
            return getQTRNGerman();
        } else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 1) {
            return getQTRNJapanese();
        } else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 8) {
            return getQTRNPortuguese();
        } else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 4) {
            return getQTRNSpanish();
        } else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 11) {
            return getQTRNRussia();
        } else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 12) {
            return getQTRNItalian();
        } else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 13) {
            return getQTRNArabic();
        } else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 14) {
            return getQTRNPolish();
        } else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 15) {
            return getQTRNTurkish();
        } else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 0) {
            // Code 0 is tested last, but since each branch compares against a different fixed
            // value, the order does not change which getter is chosen.
            return getQTRNChinese();
        } else {
            // The final else is the only path for the default value 3 and for codes such as 7 or
            // 16.
            return getQTRNEnglish();
        }
    }

    /**
     * Mirrors getQTrans for the answer translations, with the same codes in the same order and
     * English as the fallback. A change to either method needs the matching change in the other,
     * or a question and its answer could show in different languages.
     */
    public String getATrans(){
        // The MMKV read is repeated for each comparison, exactly as in getQTrans, with 3 as the
        // default.
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 10) {
            return getATRNIndonesia();
        } else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 9) {
            // The same traditional-to-Chinese fallback as in getQTrans: an empty value falls back
            // to Chinese, and a null value throws.
            return getATRNTChinese().isEmpty() ? getATRNChinese() : getATRNTChinese();
        } else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 5) {
            return getATRNFrench();
        } else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 2) {
            return getATRNKorean();
        } else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 6) {
            return getATRNGerman();
        } else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 1) {
            return getATRNJapanese();
        } else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 8) {
            return getATRNPortuguese();
        } else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 4) {
            return getATRNSpanish();
        } else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 11) {
            return getATRNRussia();
        } else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 12) {
            return getATRNItalian();
        } else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 13) {
            return getATRNArabic();
        } else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 14) {
            return getATRNPolish();
        } else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 15) {
            return getATRNTurkish();
        } else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 0) {
            return getATRNChinese();
        } else {
            // Code 3, the default when nothing is stored, and every code not listed above end here
            // with the English answer.
            return getATRNEnglish();
        }
    }

    /**
     * The boxed Float starts at 0f, but setCorrectRate can store null.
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

    /**
     * Stored as given; a null passed here is returned unchanged by getFinishSortIndex.
     */
    public void setFinishSortIndex(Long finishSortIndex) {
        this.finishSortIndex = finishSortIndex;
    }

    /**
     * Only Id is compared, which matches hashCode; the instanceof check makes null and objects of
     * other types unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof GameCTOne) {
            GameCTOne b = (GameCTOne) o;
            // Calls equals on the other record's Id, passing this record's Id as the argument.
            return b.Id.equals(this.Id);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes Id alone so that records equal by Id share a hash; a null Id gives 0.
        return Id != null ? Id.hashCode() : 0;
    }
}
