package com.ralnedex.lingoskill.`object`

/**
 * Header and list may be null; two sections are equal only when sectionType also matches.
 */
data class GameItemSection(
    val sectionHeader: String?,
    val sectionList: List<GameItem>?,
    val sectionType: Long
)
