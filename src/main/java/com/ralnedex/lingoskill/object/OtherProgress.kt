package com.ralnedex.lingoskill.`object`

import com.tencent.mmkv.MMKV

/**
 * The medals part of the synced progress. SyncHelper reads it from the stored achievement list;
 * writeToLocale puts the medals reached back into that list.
 */
data class OtherProgress(
    var medals: Medals = Medals()
) {

    fun writeToLocale() {
        val stored = MMKV.defaultMMKV().decodeString("achievement", "") ?: ""
        val builder = StringBuilder(stored)
        if (medals.CONTINUE_LOGIN >= 30 && !stored.contains("continue_login_30")) builder.append("continue_login_30;")
        if (medals.STUDY_HOUR >= 50 && !stored.contains("learn_time_50")) builder.append("learn_time_50;")
        if (medals.WORD_STAR >= 100 && !stored.contains("word_star_100")) builder.append("word_star_100;")
        if (medals.GRAMMAR_STAR >= 100 && !stored.contains("grammar_star_100")) builder.append("grammar_star_100;")
        MMKV.defaultMMKV().encode("achievement", builder.toString())
    }

    fun clearLocale() {
        MMKV.defaultMMKV().encode("achievement", "")
    }
}
