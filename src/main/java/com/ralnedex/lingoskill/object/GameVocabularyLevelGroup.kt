/*
 * Holds one vocabulary level's number, correct rate, progress and three flags, plus nested groups
 * of the same type and the level's vocabulary items.
 */
package com.ralnedex.lingoskill.`object`

/**
 * Defaults give level 1 with zero rate and progress, all flags false and empty lists; the
 * generated equality also compares both lists element by element.
 */
data class GameVocabularyLevelGroup(
    var level: Long = 1,
    var correctRate: Float = 0.0f,
    var progress: Long = 0,
    var isReview: Boolean = false,
    var isActive: Boolean = false,
    var isTestOut: Boolean = false,
    var levelList: MutableList<GameVocabularyLevelGroup> = ArrayList(),
    var list: List<GameVocabulary> = ArrayList()) {
}
