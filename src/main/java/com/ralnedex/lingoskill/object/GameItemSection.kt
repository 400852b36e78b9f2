package com.ralnedex.lingoskill.`object`

/**
 * Header may be null; the list is reordered in place when a game is moved to the front. Two
 * sections are equal only when sectionType also matches.
 */
data class GameItemSection(
    val sectionHeader: String?,
    val sectionList: MutableList<GameItem>,
    val sectionType: Long
)
