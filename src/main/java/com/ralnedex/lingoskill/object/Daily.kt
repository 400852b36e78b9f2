/*
 * Records coins earned and seconds learned for one time value.
 */
package com.ralnedex.lingoskill.`object`

class Daily {
    var time: Long = 0
    var day_coin_earned: Long = 0
    var day_second_learned: Long = 0

    /**
     * Two records with the same time are equal even if their totals differ, and hashCode matches
     * that.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Daily) time == other.time else false

    }

    override fun hashCode(): Int {
        return time.hashCode()
    }
}
