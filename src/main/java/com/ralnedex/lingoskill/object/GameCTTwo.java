/*
 * Holds one exercise item read through Gson: a question sentence, its answer and two interference
 * sentences, each with a parallel zhuyin string, plus per-language translations of the question
 * and the answer. The raw text fields must be filled first, by a constructor, setters or
 * deserialization, and only then may loadFullObject run. It splits each slash-delimited string
 * into Word tokens through getSteamWords, wraps them in Sentence objects, stores the question and
 * answer, and stores all three answer candidates in shuffled order. getQTrans and getATrans pick a
 * translation by a language code read from the default MMKV store on every call. Equality and
 * hashing use only Id.
 */
package com.ralnedex.lingoskill.object;

import com.google.gson.annotations.SerializedName;

import com.ralnedex.lingoskill.unity.PuncUtil;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Public fields and getters or setters reach the same state, so a write through either one is seen
 * by the other.
 */
public class GameCTTwo {

    /**
     * The only field used by equals and hashCode, so it alone decides whether two items count as
     * the same one in sets or in list lookups.
     */
    @SerializedName("_id")
    public Long Id;
    /**
     * Stored as a Long despite the name; nothing in this class reads it apart from its getter.
     */
    @SerializedName("_levelName")
    public Long LevelName;
    /**
     * Slash-separated token string read by loadFullObject; a token wrapped in square brackets
     * becomes a Word of type 2, and the brackets are removed from the stored text.
     */
    @SerializedName("_question")
    public String Question;
    /**
     * Split on "/" just like Question and matched to it by index, so the i-th zhuyin token belongs
     * to the i-th question token.
     */
    @SerializedName("_questionZhuyin")
    public String QuestionZhuyin;

    /**
     * Question translations, one per language, returned by getQTrans according to the stored
     * language code; none of them is used by loadFullObject.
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
     * Parsed by loadFullObject into the only Sentence built with the true flag, which is also
     * stored as answerSent.
     */
    @SerializedName("_answer")
    public String Answer;
    @SerializedName("_answerZhuyin")
    public String AnswerZhuyin;

    /**
     * Answer translations, returned by getATrans using the same code table as getQTrans.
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
     * Turned by loadFullObject into a Sentence with the false flag and added to the option list
     * next to the answer; Interference2 is handled the same way.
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
     * Null until loadFullObject runs; it has no SerializedName, so Gson would read and write it
     * under its own field name.
     */
    public Sentence questionSent;
    public Sentence answerSent;
    /**
     * After loadFullObject it holds exactly three Sentences, the answer and the two interference
     * sentences, in random order.
     */
    public List<Sentence> optionSents;
    /**
     * Starts at 0 and is changed only through its setter; nothing in this class computes it.
     */
    public Float correctRate = 0F;
    /**
     * Starts at 0 and is only stored and returned here; any sorting that uses it happens
     * elsewhere.
     */
    public Long finishSortIndex = 0L;

    /**
     * Assigns every argument to the field of the same name by position; since nearly all
     * parameters are Strings, passing two in swapped order still compiles and silently stores text
     * in the wrong field.
     */
    public GameCTTwo(Long Id, Long LevelName, String Question, String QuestionZhuyin,
                     String QTRNEnglish, String QTRNChinese, String QTRNSpanish,
                     String QTRNFrench, String QTRNGerman,
                     String QTRNJapanese, String QTRNKorean,
                     String QTRNPortuguese,
                     String QTRNIndonesia, String QTRNMalaysia,
                     String QTRNVietnam,
                     String QTRNThai,
                     String QTRNTChinese, String QTRNRussia,
                     String QTRNItalian, String QTRNArabic,
                     String QTRNPolish, String QTRNTurkish,
                     String Answer,
                     String AnswerZhuyin,
                     String ATRNEnglish, String ATRNChinese, String ATRNSpanish,
                     String ATRNFrench, String ATRNGerman,
                     String ATRNJapanese, String ATRNKorean,
                     String ATRNPortuguese,
                     String ATRNIndonesia, String ATRNMalaysia,
                     String ATRNVietnam,
                     String ATRNThai,
                     String ATRNTChinese, String ATRNRussia,
                     String ATRNItalian, String ATRNArabic,
                     String ATRNPolish, String ATRNTurkish,
                     String Interference1, String Interference1Zhuyin, String Interference2, String Interference2Zhuyin) {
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
     * No-argument form that Gson can use; all text fields stay null until deserialization or
     * setters fill them, while correctRate and finishSortIndex keep their 0 defaults.
     */
    public GameCTTwo() {
    }

    /**
     * Needs all eight raw strings to be non-null, since each is split directly. Each call builds
     * new Sentence objects and a newly shuffled list, replacing whatever questionSent, answerSent
     * and optionSents held.
     */
    public static void loadFullObject(GameCTTwo gameCTTwo) {
        // String.split drops trailing empty strings, so "我/[喜欢]/你/" gives three tokens, not four.
        // A zhuyin string with a different token count is handled by getSteamWords rather than
        // here.
        String[] qArr = gameCTTwo.getQuestion().split("/");
        String[] qzArr = gameCTTwo.getQuestionZhuyin().split("/");
        String[] aArr = gameCTTwo.getAnswer().split("/");
        String[] azArr = gameCTTwo.getAnswerZhuyin().split("/");
        String[] i1Arr = gameCTTwo.getInterference1().split("/");
        String[] i1zArr = gameCTTwo.getInterference1Zhuyin().split("/");
        String[] i2Arr = gameCTTwo.getInterference2().split("/");
        String[] i2zArr = gameCTTwo.getInterference2Zhuyin().split("/");

        // The boolean is true only for the answer Sentence, so that flag is the way to tell the
        // correct option apart once the list is shuffled.
        Sentence qs = new Sentence(false, getSteamWords(qArr, qzArr));
        Sentence as = new Sentence(true, getSteamWords(aArr, azArr));
        Sentence i1s = new Sentence(false, getSteamWords(i1Arr, i1zArr));
        Sentence i2s = new Sentence(false, getSteamWords(i2Arr, i2zArr));

        gameCTTwo.setQuestionSent(qs);
        gameCTTwo.setAnswerSent(as);

        // The answer goes in first and the interference sentences follow, but the order is thrown
        // away by the shuffle. Callers must find the correct option through the flag or by
        // reference to answerSent, never by its position.
        List<Sentence> ss = new ArrayList<>();
        ss.add(as);
        ss.add(i1s);
        ss.add(i2s);
        // Uses the default random source, so the order of options differs from one call to the
        // next and cannot be reproduced by a test.
        Collections.shuffle(ss);
        gameCTTwo.setOptionSents(ss);
    }

    /**
     * Builds one Word for each entry of words. The zhuyin array only adds readings and never
     * changes the count, so the result's size always equals words.length.
     */
    public static ArrayList<Word> getSteamWords(String[] words, String[] zhuyins) {
        ArrayList<Word> words1 = new ArrayList<>();
        for (int i = 0; i < words.length; i++) {
            String word = words[i];
            // If zhuyins is shorter, for example words has 4 tokens and zhuyins has 3, the fourth
            // Word gets an empty zhuyin; extra zhuyin entries beyond words.length are ignored.
            String zhuyin = i < zhuyins.length ? zhuyins[i] : "";
            // Removes both bracket characters and turns each "■" into a space. A token such as
            // "[a■b]" is stored as "a b", which lets one token hold text with spaces even though
            // "/" is the split character.
            word = word.replace("[", "").replace("]", "").replace("■", " ");
            zhuyin = zhuyin.replace("[", "").replace("]", "").replace("■", " ");
            Word word1 = new Word();
            word1.setWord(word);
            word1.setZhuyin(zhuyin);
            // The type is chosen from the original token words[i], because the cleaned word has
            // already lost its brackets. The punctuation check comes first, so any token that
            // PuncUtil reports as punctuation gets type 1 even if it also has brackets. Otherwise
            // a token containing both "[" and "]", such as "[喜欢]", gets type 2, and any other
            // token gets type 0.
            if (PuncUtil.INSTANCE.isPunch(words[i])) {
                word1.setWordType(1);
            } else if (words[i].contains("[") && words[i].contains("]")) {
                word1.setWordType(2);
            } else {
                word1.setWordType(0);
            }
            words1.add(word1);
        }
        return words1;
    }

    /**
     * Two items with the same Id are equal even when their text, translations or parsed sentences
     * differ. Any object that is not a GameCTTwo is never equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof GameCTTwo) {
            return ((GameCTTwo) obj).getId().equals(Id);
        } else return false;
    }

    /**
     * Agrees with equals by hashing Id alone, and returns 0 when Id is null.
     */
    @Override
    public int hashCode() {
        return Id == null ? 0 : Id.hashCode();
    }

    public Long getId() {
        return Id;
    }

    public void setId(Long Id) {
        this.Id = Id;
    }

    public Long getLevelName() {
        return LevelName;
    }

    public void setLevelName(Long LevelName) {
        this.LevelName = LevelName;
    }

    public String getQuestion() {
        return Question;
    }

    public void setQuestion(String Question) {
        this.Question = Question;
    }

    public String getQuestionZhuyin() {
        return QuestionZhuyin;
    }

    public void setQuestionZhuyin(String QuestionZhuyin) {
        this.QuestionZhuyin = QuestionZhuyin;
    }

    public String getQTRNEnglish() {
        return QTRNEnglish;
    }

    public void setQTRNEnglish(String QTRNEnglish) {
        this.QTRNEnglish = QTRNEnglish;
    }

    public String getQTRNChinese() {
        return QTRNChinese;
    }

    public void setQTRNChinese(String QTRNChinese) {
        this.QTRNChinese = QTRNChinese;
    }

    public String getQTRNSpanish() {
        return QTRNSpanish;
    }

    public void setQTRNSpanish(String QTRNSpanish) {
        this.QTRNSpanish = QTRNSpanish;
    }

    public String getQTRNFrench() {
        return QTRNFrench;
    }

    public void setQTRNFrench(String QTRNFrench) {
        this.QTRNFrench = QTRNFrench;
    }

    public String getQTRNGerman() {
        return QTRNGerman;
    }

    public void setQTRNGerman(String QTRNGerman) {
        this.QTRNGerman = QTRNGerman;
    }

    public String getQTRNJapanese() {
        return QTRNJapanese;
    }

    public void setQTRNJapanese(String QTRNJapanese) {
        this.QTRNJapanese = QTRNJapanese;
    }

    public String getQTRNKorean() {
        return QTRNKorean;
    }

    public void setQTRNKorean(String QTRNKorean) {
        this.QTRNKorean = QTRNKorean;
    }

    public String getQTRNPortuguese() {
        return QTRNPortuguese;
    }

    public void setQTRNPortuguese(String QTRNPortuguese) {
        this.QTRNPortuguese = QTRNPortuguese;
    }

    public String getQTRNIndonesia() {
        return QTRNIndonesia;
    }

    public void setQTRNIndonesia(String QTRNIndonesia) {
        this.QTRNIndonesia = QTRNIndonesia;
    }

    public String getQTRNMalaysia() {
        return QTRNMalaysia;
    }

    public void setQTRNMalaysia(String QTRNMalaysia) {
        this.QTRNMalaysia = QTRNMalaysia;
    }

    public String getQTRNVietnam() {
        return QTRNVietnam;
    }

    public void setQTRNVietnam(String QTRNVietnam) {
        this.QTRNVietnam = QTRNVietnam;
    }

    public String getQTRNThai() {
        return QTRNThai;
    }

    public void setQTRNThai(String QTRNThai) {
        this.QTRNThai = QTRNThai;
    }

    public String getQTRNTChinese() {
        return QTRNTChinese;
    }

    public void setQTRNTChinese(String QTRNTChinese) {
        this.QTRNTChinese = QTRNTChinese;
    }

    public String getQTRNRussia() {
        return QTRNRussia;
    }

    public void setQTRNRussia(String QTRNRussia) {
        this.QTRNRussia = QTRNRussia;
    }

    public String getQTRNItalian() {
        return QTRNItalian;
    }

    public void setQTRNItalian(String QTRNItalian) {
        this.QTRNItalian = QTRNItalian;
    }

    public String getQTRNArabic() {
        return QTRNArabic;
    }

    public void setQTRNArabic(String QTRNArabic) {
        this.QTRNArabic = QTRNArabic;
    }

    public String getQTRNPolish() {
        return QTRNPolish;
    }

    public void setQTRNPolish(String QTRNPolish) {
        this.QTRNPolish = QTRNPolish;
    }

    public String getQTRNTurkish() {
        return QTRNTurkish;
    }

    public void setQTRNTurkish(String QTRNTurkish) {
        this.QTRNTurkish = QTRNTurkish;
    }

    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String Answer) {
        this.Answer = Answer;
    }

    public String getAnswerZhuyin() {
        return AnswerZhuyin;
    }

    public void setAnswerZhuyin(String AnswerZhuyin) {
        this.AnswerZhuyin = AnswerZhuyin;
    }

    public String getATRNEnglish() {
        return ATRNEnglish;
    }

    public void setATRNEnglish(String ATRNEnglish) {
        this.ATRNEnglish = ATRNEnglish;
    }

    public String getATRNChinese() {
        return ATRNChinese;
    }

    public void setATRNChinese(String ATRNChinese) {
        this.ATRNChinese = ATRNChinese;
    }

    public String getATRNSpanish() {
        return ATRNSpanish;
    }

    public void setATRNSpanish(String ATRNSpanish) {
        this.ATRNSpanish = ATRNSpanish;
    }

    public String getATRNFrench() {
        return ATRNFrench;
    }

    public void setATRNFrench(String ATRNFrench) {
        this.ATRNFrench = ATRNFrench;
    }

    public String getATRNGerman() {
        return ATRNGerman;
    }

    public void setATRNGerman(String ATRNGerman) {
        this.ATRNGerman = ATRNGerman;
    }

    public String getATRNJapanese() {
        return ATRNJapanese;
    }

    public void setATRNJapanese(String ATRNJapanese) {
        this.ATRNJapanese = ATRNJapanese;
    }

    public String getATRNKorean() {
        return ATRNKorean;
    }

    public void setATRNKorean(String ATRNKorean) {
        this.ATRNKorean = ATRNKorean;
    }

    public String getATRNPortuguese() {
        return ATRNPortuguese;
    }

    public void setATRNPortuguese(String ATRNPortuguese) {
        this.ATRNPortuguese = ATRNPortuguese;
    }

    public String getATRNIndonesia() {
        return ATRNIndonesia;
    }

    public void setATRNIndonesia(String ATRNIndonesia) {
        this.ATRNIndonesia = ATRNIndonesia;
    }

    public String getATRNMalaysia() {
        return ATRNMalaysia;
    }

    public void setATRNMalaysia(String ATRNMalaysia) {
        this.ATRNMalaysia = ATRNMalaysia;
    }

    public String getATRNVietnam() {
        return ATRNVietnam;
    }

    public void setATRNVietnam(String ATRNVietnam) {
        this.ATRNVietnam = ATRNVietnam;
    }

    public String getATRNThai() {
        return ATRNThai;
    }

    public void setATRNThai(String ATRNThai) {
        this.ATRNThai = ATRNThai;
    }

    public String getATRNTChinese() {
        return ATRNTChinese;
    }

    public void setATRNTChinese(String ATRNTChinese) {
        this.ATRNTChinese = ATRNTChinese;
    }

    public String getATRNRussia() {
        return ATRNRussia;
    }

    public void setATRNRussia(String ATRNRussia) {
        this.ATRNRussia = ATRNRussia;
    }

    public String getATRNItalian() {
        return ATRNItalian;
    }

    public void setATRNItalian(String ATRNItalian) {
        this.ATRNItalian = ATRNItalian;
    }

    public String getATRNArabic() {
        return ATRNArabic;
    }

    public void setATRNArabic(String ATRNArabic) {
        this.ATRNArabic = ATRNArabic;
    }

    public String getATRNPolish() {
        return ATRNPolish;
    }

    public void setATRNPolish(String ATRNPolish) {
        this.ATRNPolish = ATRNPolish;
    }

    public String getATRNTurkish() {
        return ATRNTurkish;
    }

    public void setATRNTurkish(String ATRNTurkish) {
        this.ATRNTurkish = ATRNTurkish;
    }

    /**
     * Reads the Long "locateLanguage" from the default MMKV instance, using 3 when the key is
     * missing. The value is read again in each branch rather than once. Codes 10, 9, 5, 2, 6, 1,
     * 8, 4, 11, 12, 13, 14, 15 and 0 each pick one field; 3 and any other unlisted code fall
     * through to the English field. For example, a stored 12 returns QTRNItalian.
     */
    public String getQTrans() {
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 10) {
            return getQTRNIndonesia();
        }
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 9) {
            // Code 9 is the only code with a fallback: if QTRNTChinese is empty, QTRNChinese is
            // returned in its place.
            return getQTRNTChinese().isEmpty() ? getQTRNChinese() : getQTRNTChinese();
        }
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 5) {//FRENCH
            return getQTRNFrench();
        }
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 2) {//KOREA
            return getQTRNKorean();
        }
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 6) {//GERMAN
            return getQTRNGerman();
        }
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 1) {//JAPANESE
            return getQTRNJapanese();
        }
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 8) {//PORTUGUESE
            return getQTRNPortuguese();
        }
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 4) {//Spanish
            return getQTRNSpanish();
        }
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 11) {//Russia
            return getQTRNRussia();
        }
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 12) {//Italian
            return getQTRNItalian();
        }
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 13) {//Arabic
            return getQTRNArabic();
        }
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 14) {//Polish
            return getQTRNPolish();
        }
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 15) {//Turkish
            return getQTRNTurkish();
        }
        // Checked last among the listed codes, but since every branch compares against a distinct
        // value, the order of the checks does not change the result.
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 0) {//CHINESE
            return getQTRNChinese();
        }
        // Reached for the default value 3 and for every code not listed above.
        return getQTRNEnglish();
    }

    /**
     * Uses the same key, the same default of 3 and the same code table as getQTrans, but returns
     * the answer translation fields. A new language code has to be added to both methods to stay
     * consistent.
     */
    public String getATrans() {
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 10) {
            return getATRNIndonesia();
        }
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 9) {
            // Like getQTrans, code 9 returns ATRNChinese when ATRNTChinese is empty.
            return getATRNTChinese().isEmpty() ? getATRNChinese() : getATRNTChinese();
        }
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 5) {//FRENCH
            return getATRNFrench();
        }
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 2) {//KOREA
            return getATRNKorean();
        }
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 6) {//GERMAN
            return getATRNGerman();
        }
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 1) {//JAPANESE
            return getATRNJapanese();
        }
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 8) {//PORTUGUESE
            return getATRNPortuguese();
        }
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 4) {//Spanish
            return getATRNSpanish();
        }
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 11) {//Russia
            return getATRNRussia();
        }
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 12) {//Italian
            return getATRNItalian();
        }
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 13) {//Arabic
            return getATRNArabic();
        }
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 14) {//Polish
            return getATRNPolish();
        }
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 15) {//Turkish
            return getATRNTurkish();
        }
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 0) {//CHINESE
            return getATRNChinese();
        }
        return getATRNEnglish();
    }

    /**
     * Returns null until loadFullObject has run on this instance.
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
     * Returns the list object stored by the setter or loadFullObject itself, so reordering it
     * changes the option order this item holds.
     */
    public List<Sentence> getOptionSents() {
        return optionSents;
    }

    /**
     * Stores the given list reference as is; loadFullObject passes a list of three shuffled
     * options.
     */
    public void setOptionSents(List<Sentence> optionSents) {
        this.optionSents = optionSents;
    }

    public String getInterference1() {
        return Interference1;
    }

    public void setInterference1(String interference1) {
        Interference1 = interference1;
    }

    public String getInterference1Zhuyin() {
        return Interference1Zhuyin;
    }

    public void setInterference1Zhuyin(String interference1Zhuyin) {
        Interference1Zhuyin = interference1Zhuyin;
    }

    public String getInterference2() {
        return Interference2;
    }

    public void setInterference2(String interference2) {
        Interference2 = interference2;
    }

    public String getInterference2Zhuyin() {
        return Interference2Zhuyin;
    }

    public void setInterference2Zhuyin(String interference2Zhuyin) {
        Interference2Zhuyin = interference2Zhuyin;
    }

    /**
     * Returns whatever the setter last stored, or 0 if nothing has been set.
     */
    public Float getCorrectRate() {
        return correctRate;
    }

    public void setCorrectRate(Float correctRate) {
        this.correctRate = correctRate;
    }

    /**
     * Returns the stored index, which is 0 unless something has set it.
     */
    public Long getFinishSortIndex() {
        return finishSortIndex;
    }

    public void setFinishSortIndex(Long finishSortIndex) {
        this.finishSortIndex = finishSortIndex;
    }
}
