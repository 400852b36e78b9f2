package com.ralnedex.lingoskill

/**
 * The one settings source for hosts and keys the code names. A Java system property of the same key
 * (set by the start command and the tests) wins; otherwise the code's own default stays.
 */
object AppSettings {
    @JvmStatic
    fun get(key: String, default: String): String = System.getProperty(key) ?: default
}
