/*
 * Holds one grammar sentence: its text, sort order, one translation string per language field, and
 * five encoded game-model strings, filled either by Gson or by a DAO load. Either
 * loadFullGrammarSentence overload turns the encoded strings into word lists through parseWords.
 * parseWords splits a string on "/" and reads marker characters and "="-separated fields, with the
 * layout chosen by the MMKV value "keyLanguage". getWordByType then returns one list by game-type
 * index, and getTrans returns one translation by the MMKV value "locateLanguage". The word lists
 * stay null until a load overload or a setter fills them, so getWordByType depends on that call
 * coming first.
 */
package com.ralnedex.lingoskill.object;

import app.verb.quiz.GameDbHelper;
import com.google.gson.annotations.SerializedName;

import com.ralnedex.lingoskill.unity.PuncUtil;
import com.ralnedex.lingoskill.unity.RndUtil;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

/**
 * Most fields are public and also reachable through getters and setters, so code may read or write
 * them either way; neither path copies or checks values.
 */
public class GrammarSent {
    @SerializedName("SentenceId")
    public Long SentenceId;
    @SerializedName("SortIndex")
    public Long SortIndex;
    @SerializedName("Sentence")
    public String Sentence;
    /**
     * The JSON key and the field name differ here, e.g. key "TranCHN" fills CHN, so Gson binding
     * follows the annotation value, not the field name.
     */
    @SerializedName("TranCHN")
    public String CHN;
    @SerializedName("TranENG")
    public String ENG;
    @SerializedName("TranKRN")
    public String KRN;
    @SerializedName("TranSPN")
    public String SPN;
    @SerializedName("TranFRN")
    public String FRN;
    @SerializedName("TranGEN")
    public String GEN;
    @SerializedName("TranPTN")
    public String PTN;
    @SerializedName("TranPTY")
    public String PTY;
    @SerializedName("TranIDA")
    public String IDA;
    @SerializedName("TranTCHN")
    public String TCHN;
    @SerializedName("TranJPN")
    public String JPN;
    /**
     * Each GameModelJSON key feeds one list through parseWords: JSON1 or JSON2 becomes
     * CUOWU_WORDS, JSON3 DIUSHI_WORDS, JSON4 RONGYU_WORDS and JSON5 YUXU_WORDS.
     */
    @SerializedName("GameModelJSON1")
    public String Model_CuoWu1;
    @SerializedName("GameModelJSON2")
    public String Model_CuoWu2;
    @SerializedName("GameModelJSON3")
    public String Model_DiuShi;
    @SerializedName("GameModelJSON4")
    public String Model_RongYu;
    @SerializedName("GameModelJSON5")
    public String Model_DianDao;
    /**
     * The key "TRNRussia" does not follow the "Tran" prefix used by the other translation keys;
     * getTrans returns this field when "locateLanguage" is 11.
     */
    @SerializedName("TRNRussia")
    public String RUN;
    /**
     * Level and GrammarPointId carry no annotation, so Gson matches them by field name.
     */
    public Long Level;
    public Long GrammarPointId;
    /**
     * Starts at 0 and is not set by either constructor; only the setter changes it.
     */
    public Float correctRate = 0F;

    //本地缓存字段
    public Long finishSortIndex = 0L;//答完的的句子

    public List<GrammarWord> NORMAL_WORDS;//普通游戏模式
    /**
     * In getWordByType order, index 1 is YUXU_WORDS, parsed from Model_DianDao, then DIUSHI_WORDS
     * from Model_DiuShi, RONGYU_WORDS from Model_RongYu, and CUOWU_WORDS from one of the two
     * Model_CuoWu strings picked at random.
     */
    public List<GrammarWord> YUXU_WORDS;
    public List<GrammarWord> DIUSHI_WORDS;
    public List<GrammarWord> RONGYU_WORDS;
    public List<GrammarWord> CUOWU_WORDS;


    /**
     * Not in either constructor; set by the loadFullGrammarSentence overloads or the setter.
     */
    public GrammarPoint grammarPoint;


    /**
     * The parameter order differs from the field order: rUN comes right after JPN and before the
     * five model strings, so callers must pass arguments in this order. Word lists, grammarPoint,
     * correctRate and finishSortIndex are left at their defaults.
     */
    public GrammarSent(Long SentenceId, Long SortIndex, String Sentence, String CHN, String ENG, String KRN, String SPN, String FRN, String GEN, String PTN, String PTY, String IDA, String TCHN, String JPN, String rUN, String Model_CuoWu1, String Model_CuoWu2, String Model_DiuShi, String Model_RongYu, String Model_DianDao, Long Level, Long GrammarPointId) {
        this.SentenceId = SentenceId;
        this.SortIndex = SortIndex;
        this.Sentence = Sentence;
        this.CHN = CHN;
        this.ENG = ENG;
        this.KRN = KRN;
        this.SPN = SPN;
        this.FRN = FRN;
        this.GEN = GEN;
        this.PTN = PTN;
        this.PTY = PTY;
        this.IDA = IDA;
        this.TCHN = TCHN;
        this.JPN = JPN;
        this.RUN = rUN;
        this.Model_CuoWu1 = Model_CuoWu1;
        this.Model_CuoWu2 = Model_CuoWu2;
        this.Model_DiuShi = Model_DiuShi;
        this.Model_RongYu = Model_RongYu;
        this.Model_DianDao = Model_DianDao;
        this.Level = Level;
        this.GrammarPointId = GrammarPointId;
    }

    /**
     * Leaves every field null except correctRate and finishSortIndex, which keep their 0
     * initializers.
     */
    public GrammarSent() {
    }


    /**
     * Builds the name by plain concatenation with no extension, e.g. id 42 gives
     * "grammar_sentence_42".
     */
    public static String getWordAudioShortNameById(long id) {
        return "grammar_sentence_" + id;
    }

    /**
     * Mutates the word in place and returns nothing. It blanks zhuyin and luoma when PuncUtil
     * classes them as punctuation. When "keyLanguage" is 1, it also blanks a reading that equals
     * its own text, so zhuyin equal to word or CZhuyin equal to CWord is dropped.
     */
    public static void isPunch(GrammarWord word) {
        if (PuncUtil.INSTANCE.isPunch(word.zhuyin)) {
            word.zhuyin = "";
        }
        if (PuncUtil.INSTANCE.isPunch(word.luoma)) {
            word.luoma = "";
        }
        // "keyLanguage" is read with default -1, so when it was never stored the two equality
        // checks below are skipped.
        if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 1 && word.zhuyin.equals(word.word)) {
            word.zhuyin = "";
        }
        if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 1 && word.CZhuyin.equals(word.CWord)) {
            word.CZhuyin = "";
        }
    }

    /**
     * Loads the row by primary key through the DAO, then fills every word list. Each call parses
     * again and picks the CUOWU source again, so two loads of the same id can return different
     * CUOWU_WORDS.
     */
    public static GrammarSent loadFullGrammarSentence(long sentId, GrammarPoint point) {
        GrammarSent sent = GameDbHelper.getInstance().daoSession.getGrammarSentDao().load(sentId);
        sent.NORMAL_WORDS = parseWords(sent.Sentence);
        sent.YUXU_WORDS = parseWords(sent.Model_DianDao);
        sent.DIUSHI_WORDS = parseWords(sent.Model_DiuShi);
        sent.RONGYU_WORDS = parseWords(sent.Model_RongYu);

        // Only a result of 0 takes the first branch. Each branch prefers its own model string and
        // falls back to the other when its own is empty. If both are empty, parseWords gets "" and
        // returns an empty list.
        int r = RndUtil.INSTANCE.producePositive(2);
        if (r == 0) {
            if (sent.Model_CuoWu1.isEmpty()) {
                sent.CUOWU_WORDS = parseWords(sent.Model_CuoWu2);
            } else {
                sent.CUOWU_WORDS = parseWords(sent.Model_CuoWu1);
            }
        } else {
            if (sent.Model_CuoWu2.isEmpty()) {
                sent.CUOWU_WORDS = parseWords(sent.Model_CuoWu1);
            } else {
                sent.CUOWU_WORDS = parseWords(sent.Model_CuoWu2);
            }
        }

        sent.grammarPoint = point;
        return sent;
    }


    /**
     * Does the same parsing as the id overload on an instance that already exists, e.g. one built
     * by Gson, without a database read; it mutates the argument instead of returning it.
     */
    public static void loadFullGrammarSentence(GrammarSent sent, GrammarPoint point) {
        sent.NORMAL_WORDS = parseWords(sent.Sentence);
        sent.YUXU_WORDS = parseWords(sent.Model_DianDao);
        sent.DIUSHI_WORDS = parseWords(sent.Model_DiuShi);
        sent.RONGYU_WORDS = parseWords(sent.Model_RongYu);

        int r = RndUtil.INSTANCE.producePositive(2);
        if (r == 0) {
            if (sent.Model_CuoWu1.isEmpty()) {
                sent.CUOWU_WORDS = parseWords(sent.Model_CuoWu2);
            } else {
                sent.CUOWU_WORDS = parseWords(sent.Model_CuoWu1);
            }
        } else {
            if (sent.Model_CuoWu2.isEmpty()) {
                sent.CUOWU_WORDS = parseWords(sent.Model_CuoWu1);
            } else {
                sent.CUOWU_WORDS = parseWords(sent.Model_CuoWu2);
            }
        }

        sent.grammarPoint = point;
    }


    /**
     * Null or "" returns an empty, non-null list. Tokens come from split("/"), which drops
     * trailing empty pieces, so "a/b/" gives two tokens. Trace for "{a=b=c}/[]" when "keyLanguage"
     * is neither 1 nor 2: the first token is flagged isGrammrPoint and gets word "a", tWrod "b",
     * zhuyin "c". The second is flagged isKeyPoint, becomes empty once the brackets are stripped,
     * and is marked isNullWord.
     */
    public static List<GrammarWord> parseWords(String wordsStr) {
        List<GrammarWord> words = new ArrayList<>();
        if (wordsStr == null || wordsStr.equals("")) {
            return words;
        }
        String[] wordSr = wordsStr.split("/");
        for (String rawWd : wordSr) {
            GrammarWord gramarWord = new GrammarWord();
            // The markers are checked anywhere in the token before all four bracket characters are
            // removed, so "a{b" is flagged the same as "{ab}".
            if (rawWd.contains("{")) {
                gramarWord.isGrammrPoint = true;
            }
            if (rawWd.contains("[")) {
                gramarWord.isKeyPoint = true;
            }
            String wd = rawWd.replace("{", "")
                    .replace("[", "")
                    .replace("]", "")
                    .replace("}", "");
            // A "#" splits the token into two sides. The text after it fills word and its reading
            // fields, and the text before it fills the C-prefixed fields. For example, "x=y#p=q"
            // under "keyLanguage" 1 or 2 gives word "p", zhuyin "q", CWord "x", CZhuyin "y".
            boolean existWeight = wd.contains("#");
            if (existWeight) {
                gramarWord.isWrongWord = true;
                String[] wdsw = wd.split("#");
                String[] wds = wdsw[1].split("=");
                // split("=") removes trailing empty strings, so only a side made entirely of "="
                // (e.g. "==") gives length 0. That token is then skipped and never added.
                if (wds.length < 1) {
                    continue;
                }
                // For languages other than 1 and 2, the three fields are word, tWrod and zhuyin,
                // taken as written. For 1 and 2 they are word, zhuyin and luoma, with "■" turned
                // into a space.
                if ((MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) != 1 && MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) != 2)) {
                    gramarWord.word = wds[0];
                    if (wds.length > 1) {
                        gramarWord.tWrod = wds[1];
                    }
                    if (wds.length > 2) {
                        gramarWord.zhuyin = wds[2];
                    }
                } else {
                    gramarWord.word = wds[0].replace("■", " ");
                    if (wds.length > 1) {
                        gramarWord.zhuyin = wds[1].replace("■", " ");
                    }
                    if (wds.length > 2) {
                        // Under "keyLanguage" 1, a third field with one "@" keeps only the part
                        // after it, with underscores made spaces: "k@ab_cd" gives luoma "ab cd".
                        // Any other third field is used whole, with "■" replaced.
                        if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 1 && wds[2].split("@").length == 2) {
                            gramarWord.luoma = wds[2].split("@")[1].replace("_", " ");
                        } else {
                            gramarWord.luoma = wds[2].replace("■", " ");
                        }
                    }
                }

                // A skip here drops the word even though its after-"#" fields were already set,
                // because the word is only added at the end of the loop body.
                wds = wdsw[0].split("=");
                if (wds.length < 1) {
                    continue;
                }
                if ((MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) != 1 && MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) != 2)) {
                    gramarWord.CWord = wds[0];
                    if (wds.length > 1) {
                        gramarWord.CTWrod = wds[1];
                    }
                    if (wds.length > 2) {
                        gramarWord.CZhuyin = wds[2];
                    }
                } else {
                    gramarWord.CWord = wds[0].replace("■", " ");
                    if (wds.length > 1) {
                        gramarWord.CZhuyin = wds[1].replace("■", " ");
                    }
                    if (wds.length > 2) {
                        if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 1 && wds[2].split("@").length == 2) {
                            gramarWord.CLuoma = wds[2].split("@")[1].replace("_", " ");
                        } else {
                            gramarWord.CLuoma = wds[2].replace("■", " ");
                        }
                    }
                }

            } else {
                // A token that was only key-point brackets, such as "[]", becomes a placeholder
                // with isNullWord set and no text fields assigned.
                if (gramarWord.isKeyPoint && wd.equals("")) {
                    gramarWord.isNullWord = true;
                } else {
                    String[] wds = wd.split("=");
                    if (wds.length < 1) {
                        continue;
                    }
                    if ((MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) != 1 && MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) != 2)) {
                        gramarWord.word = wds[0];
                        if (wds.length > 1) {
                            gramarWord.tWrod = wds[1];
                        }
                        if (wds.length > 2) {
                            gramarWord.zhuyin = wds[2];
                        }
                    } else {
                        gramarWord.word = wds[0].replace("■", " ");
                        if (wds.length > 1) {
                            gramarWord.zhuyin = wds[1].replace("■", " ");
                        }
                        if (wds.length > 2) {
                            if (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 1 && wds[2].split("@").length == 2) {
                                gramarWord.luoma = wds[2].split("@")[1].replace("_", " ");
                            } else {
                                gramarWord.luoma = wds[2].replace("■", " ");
                            }
                        }
                    }
                }

            }
            // Every word that reaches this point is cleaned by isPunch before it is added; skipped
            // tokens are never cleaned or added.
            isPunch(gramarWord);
            words.add(gramarWord);
        }
        return words;
    }

    /**
     * These accessors return the stored field itself, so a returned list is the same object the
     * sentence holds, and changes to it show up in the sentence.
     */
    public String getCHN() {
        return this.CHN;
    }

    public List<GrammarWord> getCUOWU_WORDS() {
        return this.CUOWU_WORDS;
    }

    public Float getCorrectRate() {
        return this.correctRate;
    }

    public List<GrammarWord> getDIUSHI_WORDS() {
        return this.DIUSHI_WORDS;
    }

    public String getENG() {
        return this.ENG;
    }

    public String getFRN() {
        return this.FRN;
    }

    public Long getFinishSortIndex() {
        return this.finishSortIndex;
    }

    public String getGEN() {
        return this.GEN;
    }

    public GrammarPoint getGrammarPoint() {
        return this.grammarPoint;
    }

    public Long getGrammarPointId() {
        return this.GrammarPointId;
    }

    public String getIDA() {
        return this.IDA;
    }

    public String getJPN() {
        return this.JPN;
    }

    public String getKRN() {
        return this.KRN;
    }

    public Long getLevel() {
        return this.Level;
    }

    public String getModel_CuoWu1() {
        return this.Model_CuoWu1;
    }

    public String getModel_CuoWu2() {
        return this.Model_CuoWu2;
    }

    public String getModel_DianDao() {
        return this.Model_DianDao;
    }

    public String getModel_DiuShi() {
        return this.Model_DiuShi;
    }

    public String getModel_RongYu() {
        return this.Model_RongYu;
    }

    public List<GrammarWord> getNORMAL_WORDS() {
        return this.NORMAL_WORDS;
    }

    public String getPTN() {
        return this.PTN;
    }

    public String getPTY() {
        return this.PTY;
    }

    public List<GrammarWord> getRONGYU_WORDS() {
        return this.RONGYU_WORDS;
    }

    public String getRUN() {
        return this.RUN;
    }

    public String getSPN() {
        return this.SPN;
    }

    public String getSentence() {
        return this.Sentence;
    }

    public Long getSentenceId() {
        return this.SentenceId;
    }

    public Long getSortIndex() {
        return this.SortIndex;
    }

    public String getTCHN() {
        return this.TCHN;
    }


    /**
     * "locateLanguage" defaults to 3, which no branch checks, so an unset value returns ENG.
     * Values map as 10 IDA, 9 TCHN (or CHN when TCHN is empty), 5 FRN, 2 KRN, 6 GEN, 1 JPN, 8 PTY,
     * 4 SPN, 11 RUN and 0 CHN. Any other value returns ENG.
     */
    public String getTrans() {
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 10L) {
            return getIDA();
        }
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 9L) {
            return getTCHN().isEmpty() ? getCHN() : getTCHN();
        }
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 5L) {
            return getFRN();
        }
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 2L) {
            return getKRN();
        }
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 6L) {
            return getGEN();
        }
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 1L) {
            return getJPN();
        }
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 8L) {
            return getPTY();
        }
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 4L) {
            return getSPN();
        }
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 11L) {
            return getRUN();
        } else if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 0L) {
            return getCHN();
        } else {
            return getENG();
        }
    }

    /**
     * Indices 0 to 4 select NORMAL, YUXU, DIUSHI, RONGYU and CUOWU; any other index throws
     * IllegalArgumentException. The list is returned directly, and it is null if no load has run.
     */
    public List<GrammarWord> getWordByType(int gameType) {
        switch (gameType) {
            case 0:
                return this.NORMAL_WORDS;
            case 1:
                return this.YUXU_WORDS;
            case 2:
                return this.DIUSHI_WORDS;
            case 3:
                return this.RONGYU_WORDS;
            case 4:
                return this.CUOWU_WORDS;
            default:
                throw new IllegalArgumentException();
        }
    }

    public List<GrammarWord> getYUXU_WORDS() {
        return this.YUXU_WORDS;
    }

    /**
     * Setters only assign. Changing a source string such as Sentence or a Model field does not
     * refresh its word list until loadFullGrammarSentence(sent, point) runs again.
     */
    public void setCHN(String CHN) {
        this.CHN = CHN;
    }

    public void setCUOWU_WORDS(List<GrammarWord> CUOWU_WORDS) {
        this.CUOWU_WORDS = CUOWU_WORDS;
    }

    public void setCorrectRate(Float correctRate) {
        this.correctRate = correctRate;
    }

    public void setDIUSHI_WORDS(List<GrammarWord> DIUSHI_WORDS) {
        this.DIUSHI_WORDS = DIUSHI_WORDS;
    }

    public void setENG(String ENG) {
        this.ENG = ENG;
    }

    public void setFRN(String FRN) {
        this.FRN = FRN;
    }

    public void setFinishSortIndex(Long finishSortIndex) {
        this.finishSortIndex = finishSortIndex;
    }

    public void setGEN(String GEN) {
        this.GEN = GEN;
    }

    public void setGrammarPoint(GrammarPoint grammarPoint) {
        this.grammarPoint = grammarPoint;
    }

    public void setGrammarPointId(Long GrammarPointId) {
        this.GrammarPointId = GrammarPointId;
    }

    public void setIDA(String IDA) {
        this.IDA = IDA;
    }

    public void setJPN(String JPN) {
        this.JPN = JPN;
    }

    public void setKRN(String KRN) {
        this.KRN = KRN;
    }

    public void setLevel(Long Level) {
        this.Level = Level;
    }

    public void setModel_CuoWu1(String Model_CuoWu1) {
        this.Model_CuoWu1 = Model_CuoWu1;
    }

    public void setModel_CuoWu2(String Model_CuoWu2) {
        this.Model_CuoWu2 = Model_CuoWu2;
    }

    /**
     * Model_DianDao is the source for YUXU_WORDS, so YUXU_WORDS keeps its old parse until the next
     * load.
     */
    public void setModel_DianDao(String Model_DianDao) {
        this.Model_DianDao = Model_DianDao;
    }

    public void setModel_DiuShi(String Model_DiuShi) {
        this.Model_DiuShi = Model_DiuShi;
    }

    public void setModel_RongYu(String Model_RongYu) {
        this.Model_RongYu = Model_RongYu;
    }

    public void setNORMAL_WORDS(List<GrammarWord> NORMAL_WORDS) {
        this.NORMAL_WORDS = NORMAL_WORDS;
    }

    public void setPTN(String PTN) {
        this.PTN = PTN;
    }

    public void setPTY(String PTY) {
        this.PTY = PTY;
    }

    public void setRONGYU_WORDS(List<GrammarWord> RONGYU_WORDS) {
        this.RONGYU_WORDS = RONGYU_WORDS;
    }

    public void setRUN(String RUN) {
        this.RUN = RUN;
    }

    public void setSPN(String SPN) {
        this.SPN = SPN;
    }

    public void setSentence(String Sentence) {
        this.Sentence = Sentence;
    }

    public void setSentenceId(Long SentenceId) {
        this.SentenceId = SentenceId;
    }

    public void setSortIndex(Long SortIndex) {
        this.SortIndex = SortIndex;
    }

    public void setTCHN(String TCHN) {
        this.TCHN = TCHN;
    }

    /**
     * Replaces the list that getWordByType(1) returns, without checking it against Model_DianDao.
     */
    public void setYUXU_WORDS(List<GrammarWord> YUXU_WORDS) {
        this.YUXU_WORDS = YUXU_WORDS;
    }
}
