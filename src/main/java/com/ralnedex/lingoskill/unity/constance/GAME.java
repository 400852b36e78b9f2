package com.ralnedex.lingoskill.unity.constance;

/**
 * Game-type ids. They are boxed, because callers test them against null and unbox them. The values
 * are kept in MMKV keys, GameWordStatus ids and the shipped content, so they must not change.
 */
public final class GAME {
    public static final Long GAME_CHOOSE = 1L;
    public static final Long GAME_LISTEN = 2L;
    public static final Long GAME_SPELL = 3L;
    public static final Long GAME_GRAMMAR = 4L;
    public static final Long GAME_VERB = 5L;
    public static final Long GAME_AUXILIARY = 6L;
    public static final Long GAME_PHRASE = 7L;
    public static final Long GAME_SENTENCE = 8L;
    public static final Long GAME_GENDER = 9L;
    public static final Long GAME_CTONE = 10L;
    public static final Long GAME_CTTWO = 11L;
    public static final Long GAME_CTTHREE = 12L;

    private GAME() {
    }
}
