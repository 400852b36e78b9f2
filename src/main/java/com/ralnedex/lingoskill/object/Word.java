/*
 * Holds one token of a sentence's layout with its reading fields, as the entity WordDao stores.
 */
package com.ralnedex.lingoskill.object;

/**
 * One token of a sentence layout: wordType 1 is punctuation, 2 a word.
 */
public class Word {
    /**
     * Null until saved: on insert WordDao sets it to the SQLite row id.
     */
    public Long wordId;
    public String word;
    public String zhuyin;
    public String luoma;
    /**
     * Nullable; WordDao stores it as INTEGER and reads it back with getInt.
     */
    public Integer wordType;

    public Word() {
    }

    public Word(Long wordId, String word, String zhuyin, String luoma, Integer wordType) {
        this.wordId = wordId;
        this.word = word;
        this.zhuyin = zhuyin;
        this.luoma = luoma;
        this.wordType = wordType;
    }

    public Long getWordId() {
        return wordId;
    }

    public void setWordId(Long wordId) {
        this.wordId = wordId;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getZhuyin() {
        return zhuyin;
    }

    public void setZhuyin(String zhuyin) {
        this.zhuyin = zhuyin;
    }

    public String getLuoma() {
        return luoma;
    }

    public void setLuoma(String luoma) {
        this.luoma = luoma;
    }

    public Integer getWordType() {
        return wordType;
    }

    public void setWordType(Integer wordType) {
        this.wordType = wordType;
    }
}
