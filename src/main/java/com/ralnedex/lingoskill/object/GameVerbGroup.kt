/*
 * Describes a tense group with several name strings, a level and a list of Long values.
 */
package com.ralnedex.lingoskill.`object`

data class GameVerbGroup(
    var originTense: String = "",
    var tense: String = "",
    var tenseName: String = "",
    var levelName: String = "",
    var levelNameV: String = "",

    var level: Long = 1,
    var verbData: ArrayList<Long> = ArrayList()) {

    // Groups are considered equal when they share the same tense name.
    override fun equals(other: Any?): Boolean {
        // Every other field, level and verbData included, is ignored.
        if (other is GameVerbGroup) {
            return other.tenseName == tenseName
        }
        return false
    }

    /**
     * Hashing only tenseName keeps hashCode consistent with equals, so sets treat same-name groups
     * as duplicates.
     */
    override fun hashCode(): Int {
        return tenseName.hashCode()
    }
}
