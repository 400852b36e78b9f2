/*
 * Like the other level groups, except that levelList and list are nullable.
 */
package com.ralnedex.lingoskill.`object`

/**
 * Both lists default to empty, so they are null only after a caller assigns null.
 */
data class GameGrammarLevelGroup(
    var level: Long = 1,
    var correctRate: Float = 0f,
    var progress: Long = 0,
    var isReview: Boolean = false,
    var isActive: Boolean = false,
    var isTestOut: Boolean = false,
    var levelList: MutableList<GameGrammarLevelGroup>? = mutableListOf<GameGrammarLevelGroup>(),
    var list: List<GrammarSent>? = ArrayList()
)
