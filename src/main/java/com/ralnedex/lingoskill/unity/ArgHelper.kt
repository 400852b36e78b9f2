package com.ralnedex.lingoskill.unity

import com.ralnedex.lingoskill.`object`.GameProgress
import com.tencent.mmkv.MMKV

/**
 * One home for the small argument helpers the code calls under many names. The String arguments
 * that only name a caller's variable are not used.
 */
object ArgHelper {

    /** A StringBuilder that starts with s (the DAOs build their DROP statements with it). */
    @JvmStatic
    fun builder(s: String): StringBuilder = StringBuilder(s)

    @JvmStatic
    fun builderOf(s: String): StringBuilder = StringBuilder(s)

    /** The progress merges: target's level (xp) becomes the larger of the current one and the incoming one. */
    @JvmStatic
    fun mergeLevel(incoming: GameProgress?, currentLevel: Long, target: GameProgress?) {
        target?.level = Math.max(currentLevel, incoming?.level ?: currentLevel)
    }

    @JvmStatic
    fun mergeXp(incoming: GameProgress?, currentXp: Long, target: GameProgress?) {
        target?.xp = Math.max(currentXp, incoming?.xp ?: currentXp)
    }

    /** Whether the MMKV string at key (def when unset) is expected, e.g. the signed-out account type. */
    @JvmStatic
    fun matches(key: String, def: String, expected: String): Boolean =
        MMKV.defaultMMKV().decodeString(key, def) == expected
}
