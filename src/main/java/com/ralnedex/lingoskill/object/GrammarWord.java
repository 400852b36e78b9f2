/*
 * Holds one word's text variants and flags as public mutable fields with no behavior, so other
 * classes read and assign them directly.
 */
package com.ralnedex.lingoskill.object;

public class GrammarWord {
    /**
     * Each string field starts as "" rather than null, while the boolean fields below default to
     * false until assigned.
     */
    public String CLuoma = "";
    public String CTWrod = "";
    public String CWord = "";
    public String CZhuyin = "";

    public String word = "";
    public boolean isGrammrPoint;
    public boolean isKeyPoint;
    public boolean isNullWord;
    public boolean isWrongWord;
    public String luoma = "";

    public String tWrod = "";

    public String zhuyin = "";
}
