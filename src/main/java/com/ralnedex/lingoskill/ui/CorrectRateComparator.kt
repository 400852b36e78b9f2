/*
 * Orders items by GamePhrase correctRate, ascending; each item is cast to GamePhrase before
 * comparing.
 */
package com.ralnedex.lingoskill.ui

import com.ralnedex.lingoskill.`object`.GamePhrase

class CorrectRateComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues(
            (o1 as GamePhrase).correctRate,
            (o2 as GamePhrase).correctRate
        )
    }
}
