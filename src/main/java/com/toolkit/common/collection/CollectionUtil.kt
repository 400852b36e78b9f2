package com.toolkit.common.collection

object CollectionUtil {
    /**
     * A shuffled copy; the given list stays as it is.
     */
    fun <T> randomList(list: List<T>): List<T> = list.shuffled()
}
