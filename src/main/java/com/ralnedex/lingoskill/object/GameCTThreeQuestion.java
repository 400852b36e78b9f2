/*
 * Holds one multiple-choice quiz item: a question sentence, its answer and two wrong options, each
 * kept as a slash-separated token string with a parallel zhuyin string, plus per-language
 * translations of the question and the answer. The @SerializedName keys map underscore-prefixed
 * JSON keys onto these fields; the all-arguments constructor fills the same set. loadFullObject
 * turns the raw strings into Sentence objects through getSteamWords, shuffles the answer in with
 * the two options, and then queries the game database for the GameCTThreeSentence rows that belong
 * to the same level and sentence group. getQTrans and getATrans pick a translation from the
 * "locateLanguage" code stored in MMKV, and equality rests on sentenceId alone.
 */
package com.ralnedex.lingoskill.object;

import app.verb.quiz.GameDbHelper;
import com.google.gson.annotations.SerializedName;

import com.ralnedex.lingoskill.unity.PuncUtil;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class GameCTThreeQuestion{

    /**
     * Identity of the item: equals and hashCode use only this value, and loadFullObject uses it
     * together with levelIndex as the key of its first database query.
     */
    @SerializedName(value = "_sentenceId")
    public Long sentenceId;
    /**
     * Second key of the first query in loadFullObject; rows must match both this and sentenceId.
     */
    @SerializedName(value = "_levelIndex")
    public Long levelIndex;
    /**
     * Raw tokens separated by "/", which may carry "[", "]" and "■" markers; getSteamWords strips
     * these and keeps the position of each token aligned with questionZhuyin.
     */
    @SerializedName(value = "_question")
    public String question;
    @SerializedName(value = "_questionZhuyin")
    public String questionZhuyin;
    @SerializedName(value = "_questionLuoma")
    public String questionLuoma;
    @SerializedName(value = "_tRNEnglish")
    public String tRNEnglish;
    @SerializedName(value = "_tRNChinese")
    public String tRNChinese;
    @SerializedName(value = "_tRNJpanese")
    public String tRNJpanese;
    @SerializedName(value = "_tRNKorean")
    public String tRNKorean;
    @SerializedName(value = "_tRNSpanish")
    public String tRNSpanish;
    @SerializedName(value = "_tRNFrench")
    public String tRNFrench;
    @SerializedName(value = "_tRNGerman")
    public String tRNGerman;
    @SerializedName(value = "_tRNTChinese")
    public String tRNTChinese;
    @SerializedName(value = "_tRNRussia")
    public String tRNRussia;
    @SerializedName(value = "_tRNItalian")
    public String tRNItalian;
    @SerializedName(value = "_tRNArabic")
    public String tRNArabic;
    @SerializedName(value = "_tRNPolish")
    public String tRNPolish;
    @SerializedName(value = "_tRNTurkish")
    public String tRNTurkish;
    /**
     * Same slash-token format as question; loadFullObject builds the answer Sentence from this and
     * answerZhuyin.
     */
    @SerializedName(value = "_answer")
    public String answer;
    @SerializedName(value = "_answerZhuyin")
    public String answerZhuyin;
    @SerializedName(value = "_answerLuoma")
    public String answerLuoma;
    @SerializedName(value = "_aTRNEnglish")
    public String aTRNEnglish;
    @SerializedName(value = "_aTRNChinese")
    public String aTRNChinese;
    @SerializedName(value = "_aTRNJapanese")
    public String aTRNJapanese;
    @SerializedName(value = "_aTRNKorean")
    public String aTRNKorean;
    @SerializedName(value = "_aTRNSpanish")
    public String aTRNSpanish;
    @SerializedName(value = "_aTRNFrench")
    public String aTRNFrench;
    @SerializedName(value = "_aTRNGerman")
    public String aTRNGerman;
    @SerializedName(value = "_aTRNTChinese")
    public String aTRNTChinese;
    @SerializedName(value = "_aTRNRussia")
    public String aTRNRussia;
    @SerializedName(value = "_aTRNItalian")
    public String aTRNItalian;
    @SerializedName(value = "_aTRNArabic")
    public String aTRNArabic;
    @SerializedName(value = "_aTRNPolish")
    public String aTRNPolish;
    @SerializedName(value = "_aTRNTurkish")
    public String aTRNTurkish;
    /**
     * Wrong choice in the same slash-token format; it is paired with option1Zhuyin by token
     * position.
     */
    @SerializedName(value = "_option1")
    public String option1;
    @SerializedName(value = "_option1Zhuyin")
    public String option1Zhuyin;
    @SerializedName(value = "_option1Luoma")
    public String option1Luoma;
    @SerializedName(value = "_option2")
    public String option2;
    @SerializedName(value = "_option2Zhuyin")
    public String option2Zhuyin;
    @SerializedName(value = "_option2Luoma")
    public String option2Luoma;

    /**
     * Both start at zero rather than null, so their getters return a number until a setter stores
     * something else.
     */
    public Float correctRate = 0.0f;
    public Long finishSortIndex = 0L;
    /**
     * Derived fields, left null by both constructors and filled only by loadFullObject.
     */
    public Sentence questionSent, answerSent;
    public List<Sentence> optionSents;
    /**
     * Stays null when loadFullObject finds no matching database row, so readers must allow for
     * null.
     */
    public List<GameCTThreeSentence> sentences;

    @Override
    public boolean equals(Object o) {
        // Any other field may differ; two questions with the same sentenceId count as the same
        // item.
        if (o instanceof GameCTThreeQuestion) {
            return ((GameCTThreeQuestion) o).sentenceId.equals(sentenceId);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing only sentenceId, with a null id hashing to 0.
        return sentenceId == null ? 0 : sentenceId.hashCode();
    }

    /**
     * Must be called before the Sentence fields are read; calling it again rebuilds every
     * Sentence, reshuffles the options and re-runs both queries. question, answer, option1,
     * option2 and their zhuyin strings must all be non-null, since each is split directly.
     */
    public static void loadFullObject(GameCTThreeQuestion question){

        ArrayList<Word> words,answerWords;

        // Splitting on "/" gives one entry per token; a zhuyin string with fewer entries is padded
        // with empty zhuyin inside getSteamWords, and any extra zhuyin entries are ignored.
        words = getSteamWords(question.question.split("/"),question.questionZhuyin.split("/"));
        Sentence questionSent = new Sentence(false, words);

        answerWords = getSteamWords(question.answer.split("/"),question.answerZhuyin.split("/"));
        // The answer is the only one of the four sentences built with true as the first Sentence
        // argument.
        Sentence answerSent = new Sentence(true, answerWords);

        ArrayList<Word> option1Words = getSteamWords(question.option1.split("/"),question.option1Zhuyin.split("/"));
        Sentence option1Sents = new Sentence(false, option1Words);

        ArrayList<Word> option2Words = getSteamWords(question.option2.split("/"),question.option2Zhuyin.split("/"));
        Sentence option2Sents = new Sentence(false, option2Words);

        question.setQuestionSent(questionSent);
        question.setAnswerSent(answerSent);
        // The list holds the same answerSent object stored above, so after shuffling it can still
        // be matched to getAnswerSent() by reference.
        List<Sentence> optionSents = new ArrayList<>();
        optionSents.add(answerSent);
        optionSents.add(option1Sents);
        optionSents.add(option2Sents);
        // The order comes from the default random source, so the position of the answer among the
        // three choices differs between calls.
        Collections.shuffle(optionSents);
        question.setOptionSents(optionSents);

        // First query: every row whose LevelIndex and SentenceId both equal this question's
        // values; only the first result is used to find the group.
        QueryBuilder<GameCTThreeSentence> gameSentenceQueryBuilder = GameDbHelper.getInstance().daoSession.getGameCTThreeSentenceDao().queryBuilder();
        gameSentenceQueryBuilder.where(GameCTThreeSentenceDao.Properties.LevelIndex.eq(question.levelIndex), GameCTThreeSentenceDao.Properties.SentenceId.eq(question.sentenceId));
        List<GameCTThreeSentence> gameSentences = gameSentenceQueryBuilder.list();

        // With no matching row, setSentences is never called and the sentences field keeps its
        // earlier value, which is null on a fresh object.
        if(!gameSentences.isEmpty()){
            GameCTThreeSentence gameSentence1 = gameSentences.get(0);
            QueryBuilder<GameCTThreeSentence> gameSentenceQueryBuilder2 = GameDbHelper.getInstance().daoSession.getGameCTThreeSentenceDao().queryBuilder();
            // Second query widens the match to every row that shares the first row's level index
            // and sentence index, and this can include rows with other sentence ids.
            gameSentenceQueryBuilder2.where(GameCTThreeSentenceDao.Properties.LevelIndex.eq(gameSentence1.getLevelIndex()), GameCTThreeSentenceDao.Properties.SentenceIndex.eq(gameSentence1.getSentenceIndex()));
            // Ascending QuestionIndex gives the stored order of the rows within that sentence
            // group.
            gameSentenceQueryBuilder2.orderAsc(GameCTThreeSentenceDao.Properties.QuestionIndex);
            List<GameCTThreeSentence> gameSentences2 = gameSentenceQueryBuilder2.list();
            for (GameCTThreeSentence g : gameSentences2){
                // Each row is fully loaded before the list is attached, so everything in sentences
                // is ready to use.
                GameCTThreeSentence.loadFullObject(g);
            }
            question.setSentences(gameSentences2);
        }

    }

    /**
     * Builds one Word per token in wordStrArr, in the same order, so the result length always
     * equals wordStrArr.length. Example: tokens ["[A■B]", "C", "D"] with zhuyin ["x", "y"] give
     * words "A B", "C", "D" with zhuyin "x", "y", "" and, unless PuncUtil reports a token as
     * punctuation, types 2, 0, 0.
     */
    public static ArrayList<Word> getSteamWords(String[] wordStrArr, String[] zhuyinArr){
        ArrayList<Word> words = new ArrayList<>();
        for (int i = 0; i < wordStrArr.length; i++) {
            String wordStr = wordStrArr[i];
            // Pads with an empty string when the zhuyin array is shorter, so a mismatch never goes
            // past the array's end.
            String zhuyinStr = i < zhuyinArr.length ? zhuyinArr[i] : "";
            // Brackets are removed before "■" becomes a space, so "[A■B]" turns into "A B" with no
            // leftover markers.
            wordStr = wordStr.replace("[" , "");
            wordStr = wordStr.replace("]" , "");
            wordStr = wordStr.replace("■" , " ");
            // Zhuyin gets the same cleanup as the word, keeping the two strings aligned for
            // display.
            zhuyinStr = zhuyinStr.replace("[" , "");
            zhuyinStr = zhuyinStr.replace("]" , "");
            zhuyinStr = zhuyinStr.replace("■" , " ");
            Word word = new Word();
            word.setWord(wordStr);
            word.setZhuyin(zhuyinStr);
            // word type is decided on the raw token: 1 punctuation, 2 bracketed, 0 normal
            if(PuncUtil.INSTANCE.isPunch(wordStrArr[i])){
                word.setWordType(1);
            }
            else if(wordStrArr[i].contains("[") && wordStrArr[i].contains("]")){
                word.setWordType(2);
            }
            else{
                word.setWordType(0);
            }
            words.add(word);
        }
        return words;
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

    /**
     * Copies each argument into the field of the same name in the order given; correctRate and
     * finishSortIndex keep their zero defaults, and the Sentence fields stay null until
     * loadFullObject runs.
     */
    public GameCTThreeQuestion(Long sentenceId, Long levelIndex, String question, String questionZhuyin,
            String questionLuoma, String tRNEnglish, String tRNChinese, String tRNJpanese, String tRNKorean,
            String tRNSpanish, String tRNFrench, String tRNGerman, String tRNTChinese, String tRNRussia,
            String tRNItalian, String tRNArabic, String tRNPolish, String tRNTurkish, String answer,
            String answerZhuyin, String answerLuoma, String aTRNEnglish, String aTRNChinese, String aTRNJapanese,
            String aTRNKorean, String aTRNSpanish, String aTRNFrench, String aTRNGerman, String aTRNTChinese,
            String aTRNRussia, String aTRNItalian, String aTRNArabic, String aTRNPolish, String aTRNTurkish,
            String option1, String option1Zhuyin, String option1Luoma, String option2, String option2Zhuyin,
            String option2Luoma) {
        this.sentenceId = sentenceId;
        this.levelIndex = levelIndex;
        this.question = question;
        this.questionZhuyin = questionZhuyin;
        this.questionLuoma = questionLuoma;
        this.tRNEnglish = tRNEnglish;
        this.tRNChinese = tRNChinese;
        this.tRNJpanese = tRNJpanese;
        this.tRNKorean = tRNKorean;
        this.tRNSpanish = tRNSpanish;
        this.tRNFrench = tRNFrench;
        this.tRNGerman = tRNGerman;
        this.tRNTChinese = tRNTChinese;
        this.tRNRussia = tRNRussia;
        this.tRNItalian = tRNItalian;
        this.tRNArabic = tRNArabic;
        this.tRNPolish = tRNPolish;
        this.tRNTurkish = tRNTurkish;
        this.answer = answer;
        this.answerZhuyin = answerZhuyin;
        this.answerLuoma = answerLuoma;
        this.aTRNEnglish = aTRNEnglish;
        this.aTRNChinese = aTRNChinese;
        this.aTRNJapanese = aTRNJapanese;
        this.aTRNKorean = aTRNKorean;
        this.aTRNSpanish = aTRNSpanish;
        this.aTRNFrench = aTRNFrench;
        this.aTRNGerman = aTRNGerman;
        this.aTRNTChinese = aTRNTChinese;
        this.aTRNRussia = aTRNRussia;
        this.aTRNItalian = aTRNItalian;
        this.aTRNArabic = aTRNArabic;
        this.aTRNPolish = aTRNPolish;
        this.aTRNTurkish = aTRNTurkish;
        this.option1 = option1;
        this.option1Zhuyin = option1Zhuyin;
        this.option1Luoma = option1Luoma;
        this.option2 = option2;
        this.option2Zhuyin = option2Zhuyin;
        this.option2Luoma = option2Luoma;
    }

    /**
     * Leaves every field null apart from the two zero defaults, so callers must set the strings
     * before calling loadFullObject.
     */
    public GameCTThreeQuestion() {
    }

    public Long getSentenceId() {
        return sentenceId;
    }

    public void setSentenceId(Long sentenceId) {
        this.sentenceId = sentenceId;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public Long getLevelIndex() {
        return levelIndex;
    }

    public void setLevelIndex(Long levelIndex) {
        this.levelIndex = levelIndex;
    }

    public String getQuestionZhuyin() {
        return questionZhuyin;
    }

    public void setQuestionZhuyin(String questionZhuyin) {
        this.questionZhuyin = questionZhuyin;
    }

    public String getQuestionLuoma() {
        return questionLuoma;
    }

    public void setQuestionLuoma(String questionLuoma) {
        this.questionLuoma = questionLuoma;
    }

    public String getTRNEnglish() {
        return tRNEnglish;
    }

    public void setTRNEnglish(String tRNEnglish) {
        this.tRNEnglish = tRNEnglish;
    }

    public String getTRNChinese() {
        return tRNChinese;
    }

    public void setTRNChinese(String tRNChinese) {
        this.tRNChinese = tRNChinese;
    }

    public String getTRNJpanese() {
        return tRNJpanese;
    }

    public void setTRNJpanese(String tRNJpanese) {
        this.tRNJpanese = tRNJpanese;
    }

    public String getTRNKorean() {
        return tRNKorean;
    }

    public void setTRNKorean(String tRNKorean) {
        this.tRNKorean = tRNKorean;
    }

    public String getTRNSpanish() {
        return tRNSpanish;
    }

    public void setTRNSpanish(String tRNSpanish) {
        this.tRNSpanish = tRNSpanish;
    }

    public String getTRNFrench() {
        return tRNFrench;
    }

    public void setTRNFrench(String tRNFrench) {
        this.tRNFrench = tRNFrench;
    }

    public String getTRNGerman() {
        return tRNGerman;
    }

    public void setTRNGerman(String tRNGerman) {
        this.tRNGerman = tRNGerman;
    }

    public String getTRNTChinese() {
        return tRNTChinese;
    }

    public void setTRNTChinese(String tRNTChinese) {
        this.tRNTChinese = tRNTChinese;
    }

    public String getTRNRussia() {
        return tRNRussia;
    }

    public void setTRNRussia(String tRNRussia) {
        this.tRNRussia = tRNRussia;
    }

    public String getTRNItalian() {
        return tRNItalian;
    }

    public void setTRNItalian(String tRNItalian) {
        this.tRNItalian = tRNItalian;
    }

    public String getTRNArabic() {
        return tRNArabic;
    }

    public void setTRNArabic(String tRNArabic) {
        this.tRNArabic = tRNArabic;
    }

    public String getTRNPolish() {
        return tRNPolish;
    }

    public void setTRNPolish(String tRNPolish) {
        this.tRNPolish = tRNPolish;
    }

    public String getTRNTurkish() {
        return tRNTurkish;
    }

    public void setTRNTurkish(String tRNTurkish) {
        this.tRNTurkish = tRNTurkish;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getAnswerZhuyin() {
        return answerZhuyin;
    }

    public void setAnswerZhuyin(String answerZhuyin) {
        this.answerZhuyin = answerZhuyin;
    }

    public String getAnswerLuoma() {
        return answerLuoma;
    }

    public void setAnswerLuoma(String answerLuoma) {
        this.answerLuoma = answerLuoma;
    }

    public String getATRNEnglish() {
        return aTRNEnglish;
    }

    public void setATRNEnglish(String aTRNEnglish) {
        this.aTRNEnglish = aTRNEnglish;
    }

    public String getATRNChinese() {
        return aTRNChinese;
    }

    public void setATRNChinese(String aTRNChinese) {
        this.aTRNChinese = aTRNChinese;
    }

    public String getATRNJapanese() {
        return aTRNJapanese;
    }

    public void setATRNJapanese(String aTRNJapanese) {
        this.aTRNJapanese = aTRNJapanese;
    }

    public String getATRNKorean() {
        return aTRNKorean;
    }

    public void setATRNKorean(String aTRNKorean) {
        this.aTRNKorean = aTRNKorean;
    }

    public String getATRNSpanish() {
        return aTRNSpanish;
    }

    public void setATRNSpanish(String aTRNSpanish) {
        this.aTRNSpanish = aTRNSpanish;
    }

    public String getATRNFrench() {
        return aTRNFrench;
    }

    public void setATRNFrench(String aTRNFrench) {
        this.aTRNFrench = aTRNFrench;
    }

    public String getATRNGerman() {
        return aTRNGerman;
    }

    public void setATRNGerman(String aTRNGerman) {
        this.aTRNGerman = aTRNGerman;
    }

    public String getATRNTChinese() {
        return aTRNTChinese;
    }

    public void setATRNTChinese(String aTRNTChinese) {
        this.aTRNTChinese = aTRNTChinese;
    }

    public String getATRNRussia() {
        return aTRNRussia;
    }

    public void setATRNRussia(String aTRNRussia) {
        this.aTRNRussia = aTRNRussia;
    }

    public String getATRNItalian() {
        return aTRNItalian;
    }

    public void setATRNItalian(String aTRNItalian) {
        this.aTRNItalian = aTRNItalian;
    }

    public String getATRNArabic() {
        return aTRNArabic;
    }

    public void setATRNArabic(String aTRNArabic) {
        this.aTRNArabic = aTRNArabic;
    }

    public String getATRNPolish() {
        return aTRNPolish;
    }

    public void setATRNPolish(String aTRNPolish) {
        this.aTRNPolish = aTRNPolish;
    }

    public String getATRNTurkish() {
        return aTRNTurkish;
    }

    public void setATRNTurkish(String aTRNTurkish) {
        this.aTRNTurkish = aTRNTurkish;
    }

    public String getOption1() {
        return option1;
    }

    public void setOption1(String option1) {
        this.option1 = option1;
    }

    public String getOption1Zhuyin() {
        return option1Zhuyin;
    }

    public void setOption1Zhuyin(String option1Zhuyin) {
        this.option1Zhuyin = option1Zhuyin;
    }

    public String getOption1Luoma() {
        return option1Luoma;
    }

    public void setOption1Luoma(String option1Luoma) {
        this.option1Luoma = option1Luoma;
    }

    public String getOption2() {
        return option2;
    }

    public void setOption2(String option2) {
        this.option2 = option2;
    }

    public String getOption2Zhuyin() {
        return option2Zhuyin;
    }

    public void setOption2Zhuyin(String option2Zhuyin) {
        this.option2Zhuyin = option2Zhuyin;
    }

    public String getOption2Luoma() {
        return option2Luoma;
    }

    public void setOption2Luoma(String option2Luoma) {
        this.option2Luoma = option2Luoma;
    }

    public List<GameCTThreeSentence> getSentences() {
        return sentences;
    }

    public void setSentences(List<GameCTThreeSentence> sentences) {
        this.sentences = sentences;
    }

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

    public List<Sentence> getOptionSents() {
        return optionSents;
    }

    public void setOptionSents(List<Sentence> optionSents) {
        this.optionSents = optionSents;
    }

    /**
     * Reads the "locateLanguage" code from the default MMKV store, with 3 as the fallback when the
     * key is absent, and reads it again for each comparison. The codes 0, 1, 2, 4, 5, 6, 9, 11,
     * 12, 13, 14 and 15 each select one translation field, while 3 and any other value fall
     * through to tRNEnglish. Example: with no stored key the value is 3, no branch matches and the
     * English text is returned.
     */
    public String getQTrans(){
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 9L) {
            // For code 9, an empty tRNTChinese falls back to tRNChinese; isEmpty is called on it,
            // so that field must be non-null whenever this code is stored.
            return getTRNTChinese().isEmpty() ? getTRNChinese() : getTRNTChinese();
        }
        else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 5L) {
            return getTRNFrench();
        } else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 2L) {
            return getTRNKorean();
        } else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 6L) {
            return getTRNGerman();
        } else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 1L) {
            return getTRNJpanese();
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
            // Code 0 returns tRNChinese directly, without the empty check used for code 9.
            return getTRNChinese();
        } else {
            // Reached by the default code 3 and by any code not listed above, such as 7, 8 or 10.
            return getTRNEnglish();
        }
    }

    /**
     * Mirrors getQTrans code for code but returns the answer's aTRN fields, so the same stored
     * language picks matching question and answer translations. Example: a stored 12 returns
     * aTRNItalian here and tRNItalian in getQTrans.
     */
    public String getATrans(){
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 9L) {
            // Same fallback as in getQTrans: an empty aTRNTChinese yields aTRNChinese, and
            // aTRNTChinese must be non-null when code 9 is stored.
            return getATRNTChinese().isEmpty() ? getATRNChinese() : getATRNTChinese();
        }
        else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 5L) {
            return getATRNFrench();
        } else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 2L) {
            return getATRNKorean();
        } else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 6L) {
            return getATRNGerman();
        } else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 1L) {
            return getATRNJapanese();
        } else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 4L) {
            return getATRNSpanish();
        } else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 11L) {
            return getATRNRussia();
        } else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 12L) {
            return getATRNItalian();
        } else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 13L) {
            return getATRNArabic();
        } else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 14L) {
            return getATRNPolish();
        } else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 15L) {
            return getATRNTurkish();
        } else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 0L) {
            return getATRNChinese();
        } else {
            // Reached by the default code 3 and by any unlisted code, matching the English
            // fallback of getQTrans.
            return getATRNEnglish();
        }
    }
}
