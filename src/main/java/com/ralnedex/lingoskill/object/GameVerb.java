/*
 * Holds one verb record in public fields. Gson fills them from JSON through the
 * underscore-prefixed keys in the annotations, and GameVerbDao fills them from a database row.
 * Every field is a nullable Long or String, so an absent JSON key or a NULL column leaves null
 * rather than a default value. GameVerbDao reads the fields through the getters and, when it
 * refreshes an existing object, writes them through the setters.
 */
package com.ralnedex.lingoskill.object;

import com.google.gson.annotations.SerializedName;

public class GameVerb {
    
    /**
     * Primary key. A null Id makes GameVerbDao.hasKey return false, and
     * GameVerbDao.updateKeyAfterInsert sets it to the new row id after an insert.
     */
    @SerializedName("_id")
    public Long Id;

    @SerializedName("_wordId")
    public Long WordId;

    @SerializedName("_tense")
    public String Tense;

    /**
     * This field has no SerializedName, so Gson matches it by the field name itself, the key
     * TenseName, not by an underscore key.
     */
    public String TenseName;

    @SerializedName("_wordIndex")
    public Long WordIndex;

    @SerializedName("_wordRoot")
    public String WordRoot;

    @SerializedName("_levelName")
    public String LevelName;

    @SerializedName("_levelNameV")
    public String LevelNameV;

    @SerializedName("_sFirst")
    public String SFirst;

    @SerializedName("_sSecond")
    public String SSecond;

    @SerializedName("_sThird")
    public String SThird;

    @SerializedName("_dFirst")
    public String DFirst;

    @SerializedName("_dSecond")
    public String DSecond;

    @SerializedName("_dThird")
    public String DThird;

    @SerializedName("_options")
    public String Options;

    @SerializedName("_participle")
    public String Participle;


    /**
     * GameVerbDao.readEntity passes cursor columns 0 to 15 in exactly this parameter order. Moving
     * or inserting a parameter shifts values into the wrong fields, and because most parameters
     * are Strings the mistake still compiles.
     */
    public GameVerb(Long Id, Long WordId, String Tense, String TenseName,
            Long WordIndex, String WordRoot, String LevelName, String LevelNameV,
            String SFirst, String SSecond, String SThird, String DFirst,
            String DSecond, String DThird, String Options, String Participle) {
        this.Id = Id;
        this.WordId = WordId;
        this.Tense = Tense;
        this.TenseName = TenseName;
        this.WordIndex = WordIndex;
        this.WordRoot = WordRoot;
        this.LevelName = LevelName;
        this.LevelNameV = LevelNameV;
        this.SFirst = SFirst;
        this.SSecond = SSecond;
        this.SThird = SThird;
        this.DFirst = DFirst;
        this.DSecond = DSecond;
        this.DThird = DThird;
        this.Options = Options;
        this.Participle = Participle;
    }

    /**
     * Leaves every field null; Gson can create the object through this constructor and then assign
     * the fields.
     */
    public GameVerb() {
    }


    /**
     * Each getter and setter only reads or writes its public field, with no checks, so direct
     * field access has the same effect.
     */
    public String getDFirst() {
        return DFirst;
    }

    public String getDSecond() {
        return DSecond;
    }

    public String getDThird() {
        return DThird;
    }

    public Long getId() {
        return Id;
    }

    public String getLevelName() {
        return LevelName;
    }

    public String getLevelNameV() {
        return LevelNameV;
    }

    public String getOptions() {
        return Options;
    }

    public String getParticiple() {
        return Participle;
    }

    public String getSFirst() {
        return SFirst;
    }

    public String getSSecond() {
        return SSecond;
    }

    public String getSThird() {
        return SThird;
    }

    public String getTense() {
        return Tense;
    }

    public String getTenseName() {
        return TenseName;
    }

    public Long getWordId() {
        return WordId;
    }

    public Long getWordIndex() {
        return WordIndex;
    }

    public String getWordRoot() {
        return WordRoot;
    }

    public void setDFirst(String DFirst) {
        this.DFirst = DFirst;
    }

    public void setDSecond(String DSecond) {
        this.DSecond = DSecond;
    }

    public void setDThird(String DThird) {
        this.DThird = DThird;
    }

    public void setId(Long Id) {
        this.Id = Id;
    }

    public void setLevelName(String LevelName) {
        this.LevelName = LevelName;
    }

    public void setLevelNameV(String LevelNameV) {
        this.LevelNameV = LevelNameV;
    }

    public void setOptions(String Options) {
        this.Options = Options;
    }

    public void setParticiple(String Participle) {
        this.Participle = Participle;
    }

    public void setSFirst(String SFirst) {
        this.SFirst = SFirst;
    }

    public void setSSecond(String SSecond) {
        this.SSecond = SSecond;
    }

    public void setSThird(String SThird) {
        this.SThird = SThird;
    }

    public void setTense(String Tense) {
        this.Tense = Tense;
    }

    public void setTenseName(String TenseName) {
        this.TenseName = TenseName;
    }

    public void setWordId(Long WordId) {
        this.WordId = WordId;
    }

    public void setWordIndex(Long WordIndex) {
        this.WordIndex = WordIndex;
    }

    public void setWordRoot(String WordRoot) {
        this.WordRoot = WordRoot;
    }

}
