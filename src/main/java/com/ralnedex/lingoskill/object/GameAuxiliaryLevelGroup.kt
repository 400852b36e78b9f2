/*
 * Mutable holder for one level's GameAuxiliary items, with its correct rate, progress and flags.
 */
package com.ralnedex.lingoskill.`object`

/**
 * Generated equality covers all eight properties, both lists included.
 */
data class GameAuxiliaryLevelGroup(
        var level : Long = 1,
        var correctRate : Float = 0f,
        var progress : Long = 0,
        var isReview : Boolean = false,
        var isActive : Boolean = false,
        var isTestOut : Boolean = false,
        var levelList: MutableList<GameAuxiliaryLevelGroup> = ArrayList(),
        var list:List<GameAuxiliary> = ArrayList()
)
