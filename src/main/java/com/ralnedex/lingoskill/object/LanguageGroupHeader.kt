package com.ralnedex.lingoskill.`object`

import com.chad.library.adapter.base.entity.MultiItemEntity

/** A group header of the course list (item type 0). */
class LanguageGroupHeader(val title: String) : MultiItemEntity {
    override fun getItemType(): Int = 0
}
