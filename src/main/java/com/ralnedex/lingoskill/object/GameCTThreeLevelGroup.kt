/*
 * Mutable holder for one level's GameCTThreeQuestion items, plus correct rate, progress and flags.
 */
package com.ralnedex.lingoskill.`object`

/**
 * Changing any var, or a list's contents, changes the generated hashCode, which breaks lookups in
 * hashed collections.
 */
data class GameCTThreeLevelGroup(
        var level : Long = 1,
        var correctRate : Float = 0f,
        var progress : Long = 0,
        var isReview : Boolean = false,
        var isActive : Boolean = false,
        var isTestOut : Boolean = false,
        var levelList: MutableList<GameCTThreeLevelGroup> = ArrayList(),
        var list:List<GameCTThreeQuestion> = ArrayList()
)
