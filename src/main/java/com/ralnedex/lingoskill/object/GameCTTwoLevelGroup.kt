package com.ralnedex.lingoskill.`object`

/**
 * copy() shares levelList and list with the original.
 */
data class GameCTTwoLevelGroup(
    var level: Long = 1,
    var correctRate: Float = 0f,
    var progress: Long = 0,
    var isReview: Boolean = false,
    var isActive: Boolean = false,
    var isTestOut: Boolean = false,
    var levelList: MutableList<GameCTTwoLevelGroup> = mutableListOf<GameCTTwoLevelGroup>(),
    var list: List<GameCTTwo> = ArrayList()
)
