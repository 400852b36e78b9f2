/*
 * Mutable holder for one level's GameCTOne items; levelList can nest further groups of this type.
 */
package com.ralnedex.lingoskill.`object`

/**
 * Defaults give level 1 with zero rate and progress, every flag false and both lists empty.
 */
data class GameCTOneLevelGroup(
        var level : Long = 1,
        var correctRate : Float = 0f,
        var progress : Long = 0,
        var isReview : Boolean = false,
        var isActive : Boolean = false,
        var isTestOut : Boolean = false,
        var levelList: MutableList<GameCTOneLevelGroup> = ArrayList(),
        var list:List<GameCTOne> = ArrayList()
)
