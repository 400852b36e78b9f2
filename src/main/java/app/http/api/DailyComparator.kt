/*
 * Orders values by the time of each as a Daily; any other type makes the cast throw
 * ClassCastException.
 */
package app.http.api

import com.ralnedex.lingoskill.`object`.Daily

class DailyComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues(
            (o1 as Daily).time,
            (o2 as Daily).time
        )
    }
}
