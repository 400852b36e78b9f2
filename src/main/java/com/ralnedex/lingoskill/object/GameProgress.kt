/*
 * Mutable level and xp pair, defaulting to level 1 and xp 0.
 */
package com.ralnedex.lingoskill.`object`

data class GameProgress(
    var level: Long = 1,
    var xp: Long = 0
)
