/*
 * Holds one level's score, progress and flags, with optional nested groups and sentences.
 */
package com.ralnedex.lingoskill.`object`

/**
 * Both lists are nullable but default to empty.
 */
data class GameSentenceLevelGroup(
    var level: Long = 1,
    var correctRate: Float = 0f,
    var progress: Long = 0,
    var isReview: Boolean = false,
    var isActive: Boolean = false,
    var isTestOut: Boolean = false,

    var levelList: List<GameSentenceLevelGroup>? = ArrayList(),
    var list: List<GameSentence>? = ArrayList()
)
