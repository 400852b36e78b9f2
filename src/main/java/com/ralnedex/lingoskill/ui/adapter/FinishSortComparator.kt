/*
 * Orders GameCTOne items by finishSortIndex ascending; any other element type makes the cast
 * throw.
 */
package com.ralnedex.lingoskill.ui.adapter

import com.ralnedex.lingoskill.`object`.GameCTOne
import java.util.Comparator

class FinishSortComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as GameCTOne).finishSortIndex, (o2 as GameCTOne).finishSortIndex)
    }
}
