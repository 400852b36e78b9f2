package com.ralnedex.lingoskill.unity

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
}
