/*
 * Assigns each supported language code a fixed Long id from 0 to 15; as const vals, the numbers
 * are inlined wherever they are used.
 */
package com.ralnedex.lingoskill.unity.constance

object LANGUAGE {
    const val CN: Long = 0
    const val JP: Long = 1
    const val KR: Long = 2
    const val EN: Long = 3
    const val ES: Long = 4
    const val FR: Long = 5
    const val DE: Long = 6
    const val VT: Long = 7
    const val PT: Long = 8
    const val TCH: Long = 9
    const val IDN: Long = 10
    const val RU: Long = 11
    const val IT: Long = 12
    const val ARB: Long = 13
    const val POL: Long = 14
    const val TUR: Long = 15
}
