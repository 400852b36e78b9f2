/*
 * Collects the string keys under which settings, account data, tokens, debug switches and
 * per-language verb display choices are stored. Each constant is a const val, so its text is
 * inlined into every caller at compile time. The string values, not the Kotlin names, identify the
 * entries. Because the values mix snake_case and camelCase, each one must be copied exactly.
 */
package com.ralnedex.lingoskill.unity.constance

object PreferenceKeys {
    const val LAN_FROM_LEARN = "lan_from_learn"
    const val LEARN_HISTORY = "learning_history"
    const val WX_ORDER_ID = "wx_order_id"
    const val WX_EXCHANGE_CODE = "wx_exchange_code"
    const val UID = "uid"
    /**
     * The value is camelCase while the keys above are snake_case; keys are case-sensitive, so it
     * must stay spelled as it is.
     */
    const val HAS_SYNC_SUB_INFO = "hasSyncSubInfo"
    const val KEY_LANGUAGE = "keyLanguage"
    /**
     * user account type
     */
    const val ACCOUNT_TYPE = "accountType"

    const val EMAIL = "email"
    const val NICK_NAME = "nickName"
    const val USER_PIC_URL = "userPicUrl"

    const val KF5_TOKEN = "kf5Token"

    /**
     * There are four separate keys, one per value, so each of these entries can be read or
     * replaced without touching the others.
     */
    const val OSS_TOKEN = "ossToken"
    const val OSS_EXPIRES = "ossExpires"
    const val OSS_ACCESS_KEY_ID = "ossAccessKeyId"
    const val OSS_ACCESS_KEY_SECRET = "ossAccessKeySecret"

    const val PRE_GRAMMAR_TYPE = "preGrammarType"
    const val LAN_INFO = "lanInfo"

    const val IS_DEBUG_PURCHASE = "is_debug_purchase"
    const val IS_DEBUG_ALEX_DEER = "is_debug_alex_deer"
    /**
     * daily mission reminder
     */
    const val DAILY_MISSION_REMINDER = "daily_mission_reminder"

    const val NEW_TIME_DISCOUNT_BEGIN = "newTimeDiscountBegin"

    // user local data expired date

    const val LD_EXPIRED_DATE_MS = "ld_expired_date_ms"

    const val HAS_PROMPT_PRIVACY = "has_prompt_privacy"
    //remove repeated local record
    const val HAS_MERGED_LOCAL_RECORDS = "has_merged_local_records"

    /**
     * Display keys are kept per language: KR here, and CN and JP further down, each as a separate
     * entry.
     */
    const val KR_DISPLAY="kr_display"

    //*****************verb*****************//
    const val KR_VOCAB_VERB_LEVEL_SIRREGULAR="kr_vocab_verb_level_sirregular"//韩语的-s变形是不规则的
    const val KR_VOCAB_VERB_LEVEL_DIRREGULAR="kr_vocab_verb_level_dirregular"//韩语的-d变形是不规则的
    const val KR_VOCAB_VERB_LEVEL_LIRREGULAR="kr_vocab_verb_level_lirregular"//韩语的-l变形是不规则的
    const val KR_VOCAB_VERB_LEVEL_EUIRREGULAR="kr_vocab_verb_level_euirregular"//韩语的-eu变形是不规则的
    const val KR_VOCAB_VERB_LEVEL_HIRREGULAR="kr_vocab_verb_level_hirregular"//韩语的-h变形是不规则的
    const val KR_VOCAB_VERB_LEVEL_BIRREGULAR="kr_vocab_verb_level_birregular"//韩语的-b变形是不规则的
    const val KR_VOCAB_VERB_LEVEL_LEUIRREGULAR="kr_vocab_verb_level_leuirregular"//韩语的leu变形是不规则的

    const val CN_DISPLAY="cn_display"
    const val JP_DISPLAY="jp_display"
    const val JP_VERB_DISPLAY="jp_verb_display"
    /**
     * Japanese form keys keep a lowercase prefix followed by a mixed-case form name such as
     * MasuForm; the capitals are part of the stored key.
     */
    const val JP_VOCAB_VERB_LEVEL_MASUFORM="jp_vocab_verb_level_MasuForm"
    const val JP_VOCAB_VERB_LEVEL_NAIFORM="jp_vocab_verb_level_NaiForm"
    const val JP_VOCAB_VERB_LEVEL_TEFORM="jp_vocab_verb_level_TeForm"
    const val JP_VOCAB_VERB_LEVEL_TAFORM="jp_vocab_verb_level_TaForm"
    const val JP_VOCAB_VERB_LEVEL_BAFORM="jp_vocab_verb_level_BaForm"
    const val JP_VOCAB_VERB_LEVEL_MEREIFORM="jp_vocab_verb_level_MereiForm"
    const val JP_VOCAB_VERB_LEVEL_SHIEKIFORM="jp_vocab_verb_level_ShiekiForm"
    const val JP_VOCAB_VERB_LEVEL_KANOUFORM="jp_vocab_verb_level_KanouForm"
    const val JP_VOCAB_VERB_LEVEL_YOUFORM="jp_vocab_verb_level_YouForm"
    const val JP_VOCAB_VERB_LEVEL_SHIEKIUKEMIFORM="jp_vocab_verb_level_ShiekiukemiForm"
    const val JP_VOCAB_VERB_LEVEL_UKEMIFORM="jp_vocab_verb_level_UkemiForm"


    /**
     * English verb keys are wholly lowercase, unlike the Japanese group and the three groups that
     * follow.
     */
    const val EN_VOCAB_VERB_LEVEL_PRESENT="en_vocab_verb_level_present"
    const val EN_VOCAB_VERB_LEVEL_PLURAL="en_vocab_verb_level_plural"
    const val EN_VOCAB_VERB_LEVEL_PASTPARTICIPLE="en_vocab_verb_level_pastparticiple"
    const val EN_VOCAB_VERB_LEVEL_PRESENTCONTINUOUS="en_vocab_verb_level_presentcontinuous"
    const val EN_VOCAB_VERB_LEVEL_PAST="en_vocab_verb_level_past"


    /**
     * From here on, the froc, esoc and deoc groups use uppercase letter codes as suffixes. The
     * same suffix, such as GQFS or ZCSXZS, appears in more than one group, so only the prefix
     * keeps those keys apart.
     */
    const val FROC_VOCAB_VERB_LEVEL_TJSXZS="froc_vocab_verb_level_TJSXZS"
    const val FROC_VOCAB_VERB_LEVEL_ZCSXZS="froc_vocab_verb_level_ZCSXZS"
    const val FROC_VOCAB_VERB_LEVEL_JDJLS="froc_vocab_verb_level_JDJLS"
    const val FROC_VOCAB_VERB_LEVEL_WWCGQS="froc_vocab_verb_level_WWCGQS"
    const val FROC_VOCAB_VERB_LEVEL_GQFS="froc_vocab_verb_level_GQFS"
    const val FROC_VOCAB_VERB_LEVEL_XNXZS="froc_vocab_verb_level_XNXZS"


    const val ESOC_VOCAB_VERB_LEVEL_XNSXZS="esoc_vocab_verb_level_XNSXZS"
    const val ESOC_VOCAB_VERB_LEVEL_CSSJLWWCS="esoc_vocab_verb_level_CSSJLWWCS"
    const val ESOC_VOCAB_VERB_LEVEL_CSSJDGQS="esoc_vocab_verb_level_CSSJDGQS"
    const val ESOC_VOCAB_VERB_LEVEL_CSSXZS="esoc_vocab_verb_level_CSSXZS"
    const val ESOC_VOCAB_VERB_LEVEL_GQFS="esoc_vocab_verb_level_GQFS"
    const val ESOC_VOCAB_VERB_LEVEL_CSSGQWWCS="esoc_vocab_verb_level_CSSGQWWCS"


    const val DEOC_VOCAB_VERB_LEVEL_ZCSXZS="deoc_vocab_verb_level_ZCSXZS"
    const val DEOC_VOCAB_VERB_LEVEL_GQFS="deoc_vocab_verb_level_GQFS"
    const val DEOC_VOCAB_VERB_LEVEL_ZCSGQS="deoc_vocab_verb_level_ZCSGQS"
}
