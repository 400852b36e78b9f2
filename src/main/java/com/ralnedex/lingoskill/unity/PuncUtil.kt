package com.ralnedex.lingoskill.unity

object PuncUtil {
    /** True when the token holds something and nothing but punctuation or spaces. */
    fun isPunch(s: String): Boolean = s.isNotBlank() && s.none { Character.isLetterOrDigit(it) }
}
