/*
 * Holds one verb-form record that Gson fills from JSON whose keys begin with an underscore.
 * SerializedName annotations map those keys onto same-meaning fields. Fields are public and also
 * exposed through plain getters and setters, so callers may use either. Nothing is validated, and
 * any field can stay null.
 */
package com.ralnedex.lingoskill.object;

import com.google.gson.annotations.SerializedName;

public class JPGameVerb {

    /**
     * The annotation string, not the field name, decides which JSON key is read. Renaming the
     * field keeps parsing intact, but changing the string changes the key.
     */
    @SerializedName("_formType")
    public String FormType;

    /**
     * A boxed Long rather than a long, so a missing key or a JSON null leaves the field null
     * instead of 0; WordId and WordIndex behave the same way.
     */
    @SerializedName("_id")
    public Long Id;

    @SerializedName("_levelName")
    public String LevelName;

    @SerializedName("_levelNameV")
    public String LevelNameV;

    @SerializedName("_wordForm")
    public String WordForm;

    @SerializedName("_wordFormZhuyin")
    public String WordFormZhuyin;

    @SerializedName("_wordId")
    public Long WordId;

    @SerializedName("_wordIndex")
    public Long WordIndex;

    @SerializedName("_wordOption")
    public String WordOption;

    @SerializedName("_wordOptionZhuyin")
    public String WordOptionZhuyin;

    @SerializedName("_wordRoot")
    public String WordRoot;

    public String getFormType() {
        return this.FormType;
    }

    public Long getId() {
        return this.Id;
    }

    public String getLevelName() {
        return this.LevelName;
    }

    public String getLevelNameV() {
        return this.LevelNameV;
    }

    public String getWordForm() {
        return this.WordForm;
    }

    public String getWordFormZhuyin() {
        return this.WordFormZhuyin;
    }

    public Long getWordId() {
        return this.WordId;
    }

    public Long getWordIndex() {
        return this.WordIndex;
    }

    public String getWordOption() {
        return this.WordOption;
    }

    public String getWordOptionZhuyin() {
        return this.WordOptionZhuyin;
    }

    public String getWordRoot() {
        return this.WordRoot;
    }

    public void setFormType(String FormType) {
        this.FormType = FormType;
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

    public void setWordForm(String WordForm) {
        this.WordForm = WordForm;
    }

    public void setWordFormZhuyin(String WordFormZhuyin) {
        this.WordFormZhuyin = WordFormZhuyin;
    }

    public void setWordId(Long WordId) {
        this.WordId = WordId;
    }

    public void setWordIndex(Long WordIndex) {
        this.WordIndex = WordIndex;
    }

    public void setWordOption(String WordOption) {
        this.WordOption = WordOption;
    }

    public void setWordOptionZhuyin(String WordOptionZhuyin) {
        this.WordOptionZhuyin = WordOptionZhuyin;
    }

    public void setWordRoot(String WordRoot) {
        this.WordRoot = WordRoot;
    }

    /**
     * The parameter order (id, wordId, wordRoot, formType, wordForm, ...) differs from the order
     * the fields are declared in. Positional calls must follow this signature, not the field list.
     */
    public JPGameVerb(Long id, Long wordId, String wordRoot, String formType, String wordForm, String wordFormZhuyin, String wordOption, String wordOptionZhuyin, String levelName, String levelNameV, Long wordIndex) {
        this.Id = id;
        this.WordId = wordId;
        this.WordRoot = wordRoot;
        this.FormType = formType;
        this.WordForm = wordForm;
        this.WordFormZhuyin = wordFormZhuyin;
        this.WordOption = wordOption;
        this.WordOptionZhuyin = wordOptionZhuyin;
        this.LevelName = levelName;
        this.LevelNameV = levelNameV;
        this.WordIndex = wordIndex;
    }

    /**
     * Gson calls this no-argument constructor to create an instance and then sets the fields from
     * JSON. Without it, Gson would allocate instances without running any constructor.
     */
    public JPGameVerb() {
    }
}
