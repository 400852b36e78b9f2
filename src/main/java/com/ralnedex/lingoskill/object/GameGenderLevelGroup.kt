/*
 * Mutable holder of level counters and flags, nesting child groups of the same type.
 */
package com.ralnedex.lingoskill.`object`

/**
 * Defaults are level 1, zero rate and progress, false flags and empty lists; copy() is shallow.
 */
data class GameGenderLevelGroup(
    var level: Long = 1,
    var correctRate: Float = 0f,
    var progress: Long = 0,
    var isReview: Boolean = false,
    var isActive: Boolean = false,
    var isTestOut: Boolean = false,
    var levelList: MutableList<GameGenderLevelGroup> = mutableListOf<GameGenderLevelGroup>(),
    var list: List<GameGender> = ArrayList()
)
