/*
 * Holds one grammar point as plain public fields filled by Gson, whose SerializedName annotations
 * map underscore-prefixed JSON keys onto them: a name, a structure, a description, a tip string
 * and a structure string per language, a sentence list string and a level. Most methods only get
 * or set a single field. getStructure and getTips instead read the long stored under
 * "locateLanguage" in the default MMKV store, with 3 when the key is absent, and return the field
 * tied to that code. The setting is read again on every call, so changing it changes later results
 * without rebuilding any GrammarPoint.
 */
package com.ralnedex.lingoskill.object;

import com.google.gson.annotations.SerializedName;

import com.tencent.mmkv.MMKV;

public class GrammarPoint {
    /**
     * Gson reads each value from the JSON key named in the annotation rather than from the field
     * name, so renaming a field here does not change the input it accepts.
     */
    @SerializedName("_grammarId")
    public Long GrammarId;
    @SerializedName("_grammarName")
    public String GrammarName;
    @SerializedName("_grammarStructure")
    public String GrammarStructure;
    @SerializedName("_grammarDescription")
    public String GrammarDescription;
    @SerializedName("_tranCHN")
    public String Tips_CHN;
    @SerializedName("_tranENG")
    public String Tips_ENG;
    @SerializedName("_tranKRN")
    public String Tips_KRN;
    @SerializedName("_tranSPN")
    public String Tips_SPN;
    @SerializedName("_tranGEN")
    public String Tips_GEN;
    @SerializedName("_tranFRN")
    public String Tips_FRN;
    @SerializedName("_tranTCHN")
    public String Tips_TCHN;
    @SerializedName("_tranIda")
    public String Tips_IDA;
    @SerializedName("_tranJPN")
    public String Tips_JPN;
    @SerializedName("_tranPTN")
    public String Tips_PTN;
    @SerializedName("_tranPty")
    public String Tips_PTY;
    /**
     * This key breaks the "_tranXXX" pattern of its neighbours. Its field is returned only by
     * getTips, for setting code 11.
     */
    @SerializedName("_tRNRussia")
    public String Tips_RUN;
    @SerializedName("_struc_CHN")
    public String Structure_CHN;
    @SerializedName("_struc_ENG")
    public String Structure_ENG;
    @SerializedName("_struc_JPN")
    public String Structure_JPN;
    @SerializedName("_struc_KRN")
    public String Structure_KRN;
    @SerializedName("_struc_SPN")
    public String Structure_SPN;
    @SerializedName("_struc_FRN")
    public String Structure_FRN;
    @SerializedName("_struc_GEN")
    public String Structure_GEN;
    @SerializedName("_struc_PTN")
    public String Structure_PTN;
    @SerializedName("_struc_IDA")
    public String Structure_IDA;
    @SerializedName("_struc_PTY")
    public String Structure_PTY;
    @SerializedName("_struc_TCHN")
    public String Structure_TCHN;
    /**
     * The sentence list arrives as a single string; nothing in this class splits it.
     */
    @SerializedName("_sentenceList")
    public String SentList;
    /**
     * Without a SerializedName annotation, Gson's default naming reads this from a JSON key
     * spelled exactly "Level".
     */
    public Long Level;
    public Long[] SentIdList;

    /**
     * Gson can build instances through this no-argument constructor; every field then stays null
     * until Gson or a setter fills it.
     */
    public GrammarPoint() {
    }

    /**
     * Parameters follow the field declaration order, tips group before structure group. All but
     * the first and last are String, so swapping two arguments still compiles and silently stores
     * text under the wrong language.
     */
    public GrammarPoint(Long GrammarId, String GrammarName, String GrammarStructure, String GrammarDescription, String Tips_CHN, String Tips_ENG, String Tips_KRN, String Tips_SPN, String Tips_GEN, String Tips_FRN, String Tips_TCHN, String Tips_IDA, String Tips_JPN, String Tips_PTN, String Tips_PTY, String Tips_RUN, String Structure_CHN, String Structure_ENG, String Structure_JPN, String Structure_KRN, String Structure_SPN, String Structure_FRN, String Structure_GEN, String Structure_PTN, String Structure_IDA, String Structure_PTY, String Structure_TCHN, String SentList, Long Level) {
        this.GrammarId = GrammarId;
        this.GrammarName = GrammarName;
        this.GrammarStructure = GrammarStructure;
        this.GrammarDescription = GrammarDescription;
        this.Tips_CHN = Tips_CHN;
        this.Tips_ENG = Tips_ENG;
        this.Tips_KRN = Tips_KRN;
        this.Tips_SPN = Tips_SPN;
        this.Tips_GEN = Tips_GEN;
        this.Tips_FRN = Tips_FRN;
        this.Tips_TCHN = Tips_TCHN;
        this.Tips_IDA = Tips_IDA;
        this.Tips_JPN = Tips_JPN;
        this.Tips_PTN = Tips_PTN;
        this.Tips_PTY = Tips_PTY;
        this.Tips_RUN = Tips_RUN;
        this.Structure_CHN = Structure_CHN;
        this.Structure_ENG = Structure_ENG;
        this.Structure_JPN = Structure_JPN;
        this.Structure_KRN = Structure_KRN;
        this.Structure_SPN = Structure_SPN;
        this.Structure_FRN = Structure_FRN;
        this.Structure_GEN = Structure_GEN;
        this.Structure_PTN = Structure_PTN;
        this.Structure_IDA = Structure_IDA;
        this.Structure_PTY = Structure_PTY;
        this.Structure_TCHN = Structure_TCHN;
        this.SentList = SentList;
        this.Level = Level;
    }

    public String getGrammarDescription() {
        return this.GrammarDescription;
    }

    public Long getGrammarId() {
        return this.GrammarId;
    }

    public String getGrammarName() {
        return this.GrammarName;
    }

    public String getGrammarStructure() {
        return this.GrammarStructure;
    }

    public Long getLevel() {
        return this.Level;
    }

    public String getSentList() {
        return this.SentList;
    }

    // Picks the structure text matching the stored UI language setting.
    public String getStructure() {
        // Each branch calls decodeLong again rather than caching the value. The codes are tested
        // in the order 10, 9, 5, 2, 6, 1, 8, 4 and finally 0. Structure fields are returned as
        // stored, so an empty or null value is passed to the caller with no fallback.
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 10) {
            return getStructure_IDA();
        }
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 9) {
            return getStructure_TCHN();
        }
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 5) {
            return getStructure_FRN();
        }
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 2) {
            return getStructure_KRN();
        }
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 6) {
            return getStructure_GEN();
        }
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 1) {
            return getStructure_JPN();
        }
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 8) {
            return getStructure_PTY();
        }
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 4) {
            return getStructure_SPN();
        }
        // Code 0 gives the CHN field and every other unmatched code gives ENG. For example, a
        // missing key decodes to 3, matches no branch above and returns Structure_ENG; code 11
        // does the same, since structures have no branch for it.
        return MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 0 ? getStructure_CHN() : getStructure_ENG();
    }

    public String getStructure_CHN() {
        return this.Structure_CHN;
    }

    public String getStructure_ENG() {
        return this.Structure_ENG;
    }

    public String getStructure_FRN() {
        return this.Structure_FRN;
    }

    public String getStructure_GEN() {
        return this.Structure_GEN;
    }

    public String getStructure_IDA() {
        return this.Structure_IDA;
    }

    public String getStructure_JPN() {
        return this.Structure_JPN;
    }

    public String getStructure_KRN() {
        return this.Structure_KRN;
    }

    public String getStructure_PTN() {
        return this.Structure_PTN;
    }

    public String getStructure_PTY() {
        return this.Structure_PTY;
    }

    public String getStructure_SPN() {
        return this.Structure_SPN;
    }

    public String getStructure_TCHN() {
        return this.Structure_TCHN;
    }

    // Picks the tips matching the stored UI language setting; some languages fall back to English when empty.
    public String getTips() {
        // For codes 10, 9, 5, 2 and 6 the chosen field must be non-empty, or control falls to the
        // later checks. Those test other codes, so the call ends at the English return. Example:
        // with code 5 and an empty Tips_FRN, checks for 6, 1, 8, 4, 11 and 0 all fail and Tips_ENG
        // is returned. The && short-circuits, so the field's isEmpty runs only when the code
        // matches, and that field must then be non-null.
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 10 && !getTips_IDA().isEmpty()) {
            return getTips_IDA();
        }
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 9 && !getTips_TCHN().isEmpty()) {
            return getTips_TCHN();
        }
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 5 && !getTips_FRN().isEmpty()) {
            return getTips_FRN();
        }
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 2 && !getTips_KRN().isEmpty()) {
            return getTips_KRN();
        }
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 6 && !getTips_GEN().isEmpty()) {
            return getTips_GEN();
        }
        // From here on, codes 1, 8, 4 and 11 return their field without an emptiness check, so an
        // empty or null value reaches the caller unchanged.
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 1) {
            return getTips_JPN();
        }
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 8) {
            return getTips_PTY();
        }
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 4) {
            return getTips_SPN();
        }
        // Code 11 is handled only for tips; getStructure has no matching branch and sends 11 to
        // English.
        if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 11) {
            return getTips_RUN();
        }
        // A missing key decodes to 3, matches nothing above and yields Tips_ENG; only code 0
        // yields Tips_CHN.
        return MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) == 0 ? getTips_CHN() : getTips_ENG();
    }

    public String getTips_CHN() {
        return this.Tips_CHN;
    }

    public String getTips_ENG() {
        return this.Tips_ENG;
    }

    public String getTips_FRN() {
        return this.Tips_FRN;
    }

    public String getTips_GEN() {
        return this.Tips_GEN;
    }

    public String getTips_IDA() {
        return this.Tips_IDA;
    }

    public String getTips_JPN() {
        return this.Tips_JPN;
    }

    public String getTips_KRN() {
        return this.Tips_KRN;
    }

    public String getTips_PTN() {
        return this.Tips_PTN;
    }

    public String getTips_PTY() {
        return this.Tips_PTY;
    }

    public String getTips_RUN() {
        return this.Tips_RUN;
    }

    public String getTips_SPN() {
        return this.Tips_SPN;
    }

    public String getTips_TCHN() {
        return this.Tips_TCHN;
    }

    /**
     * Setters store the argument as given, with no null or empty check, and getTips and
     * getStructure pick up the new value on their next call.
     */
    public void setGrammarDescription(String grammarDescription) {
        this.GrammarDescription = grammarDescription;
    }

    public void setGrammarId(Long grammarId) {
        this.GrammarId = grammarId;
    }

    public void setGrammarName(String grammarName) {
        this.GrammarName = grammarName;
    }

    public void setGrammarStructure(String grammarStructure) {
        this.GrammarStructure = grammarStructure;
    }

    public void setLevel(Long level) {
        this.Level = level;
    }

    public void setSentList(String sentList) {
        this.SentList = sentList;
    }

    /**
     * Replacing a structure string with an empty one does not make getStructure fall back to
     * English; it returns the empty string for that language's code.
     */
    public void setStructure_CHN(String structure_CHN) {
        this.Structure_CHN = structure_CHN;
    }

    public void setStructure_ENG(String structure_ENG) {
        this.Structure_ENG = structure_ENG;
    }

    public void setStructure_FRN(String structure_FRN) {
        this.Structure_FRN = structure_FRN;
    }

    public void setStructure_GEN(String structure_GEN) {
        this.Structure_GEN = structure_GEN;
    }

    public void setStructure_IDA(String structure_IDA) {
        this.Structure_IDA = structure_IDA;
    }

    public void setStructure_JPN(String structure_JPN) {
        this.Structure_JPN = structure_JPN;
    }

    public void setStructure_KRN(String structure_KRN) {
        this.Structure_KRN = structure_KRN;
    }

    public void setStructure_PTN(String structure_PTN) {
        this.Structure_PTN = structure_PTN;
    }

    public void setStructure_PTY(String structure_PTY) {
        this.Structure_PTY = structure_PTY;
    }

    public void setStructure_SPN(String structure_SPN) {
        this.Structure_SPN = structure_SPN;
    }

    public void setStructure_TCHN(String structure_TCHN) {
        this.Structure_TCHN = structure_TCHN;
    }

    /**
     * The CHN tip has no emptiness fallback in getTips, so an empty value set here is shown as is
     * for code 0.
     */
    public void setTips_CHN(String tips_CHN) {
        this.Tips_CHN = tips_CHN;
    }

    public void setTips_ENG(String tips_ENG) {
        this.Tips_ENG = tips_ENG;
    }

    public void setTips_FRN(String tips_FRN) {
        this.Tips_FRN = tips_FRN;
    }

    /**
     * Setting an empty GEN, FRN, KRN, TCHN or IDA tip makes getTips return the English tip for
     * that code instead.
     */
    public void setTips_GEN(String tips_GEN) {
        this.Tips_GEN = tips_GEN;
    }

    public void setTips_IDA(String tips_IDA) {
        this.Tips_IDA = tips_IDA;
    }

    public void setTips_JPN(String tips_JPN) {
        this.Tips_JPN = tips_JPN;
    }

    public void setTips_KRN(String tips_KRN) {
        this.Tips_KRN = tips_KRN;
    }

    public void setTips_PTN(String tips_PTN) {
        this.Tips_PTN = tips_PTN;
    }

    public void setTips_PTY(String tips_PTY) {
        this.Tips_PTY = tips_PTY;
    }

    /**
     * This value is reachable through getTips only when the stored code is 11.
     */
    public void setTips_RUN(String tips_RUN) {
        this.Tips_RUN = tips_RUN;
    }

    public void setTips_SPN(String tips_SPN) {
        this.Tips_SPN = tips_SPN;
    }

    public void setTips_TCHN(String tips_TCHN) {
        this.Tips_TCHN = tips_TCHN;
    }
}
