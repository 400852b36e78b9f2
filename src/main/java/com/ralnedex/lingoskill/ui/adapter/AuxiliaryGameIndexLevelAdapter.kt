/*
 * Binds the level path of one auxiliary game group, where each cell is a level icon with dash
 * lines drawn towards its neighbours in cycles of six positions. The entered level is stored in
 * MMKV under a key built from the key-language code and groupId. Both findCurrentLevelGroup and
 * every bind read that key, and the bind uses it to mark the current cell. Cells whose level is -1
 * keep their slot but are hidden, and the lines leading from them are dropped.
 */
package com.ralnedex.lingoskill.ui.adapter

import cn.lingodeer.plus.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralnedex.lingoskill.`object`.GameAuxiliaryLevelGroup
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.tencent.mmkv.MMKV

/**
 * groupId is part of the MMKV key for the entered level, so each group keeps its own current
 * level.
 */
class AuxiliaryGameIndexLevelAdapter(layoutResId: Int, data: MutableList<GameAuxiliaryLevelGroup>?, val groupId: Long) : BaseQuickAdapter<GameAuxiliaryLevelGroup, BaseViewHolder>(layoutResId, data) {

    fun findCurrentLevelGroup(): GameAuxiliaryLevelGroup {
        // The default of 1 makes level 1 current when nothing is stored.
        val curLevelLong = MMKV.defaultMMKV().decodeLong("${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}-$groupId-ENTER-LEVEL", 1L)
        // Returns the first group whose level equals the stored one. When none matches, filter
        // yields an empty list, [0] throws and the catch falls back to the first group; with empty
        // data the fallback throws as well.
        return try {
            data.filter {
                it.level == curLevelLong
            }[0]
        } catch (e: Exception) {
            data[0]
        }
    }

    override fun convert(helper: BaseViewHolder, item: GameAuxiliaryLevelGroup) {
        // Dash lines connect the level icons along a snake-shaped path of six per cycle
        if (helper.adapterPosition % 6 == 0) {
            helper.setVisible(R.id.dash_line_left, false)
            helper.setVisible(R.id.dash_line_right, helper.adapterPosition != data.size - 1)
            helper.setVisible(R.id.dash_line_btm, false)
            helper.setVisible(R.id.dash_line_top, helper.adapterPosition != 0)
        } else if (helper.adapterPosition % 6 == 2) {
            helper.setVisible(R.id.dash_line_left, true)
            helper.setVisible(R.id.dash_line_right, false)
            helper.setVisible(R.id.dash_line_btm, helper.adapterPosition != data.size - 1)
            helper.setVisible(R.id.dash_line_top, false)
        } else if (helper.adapterPosition % 6 == 3) {
            helper.setVisible(R.id.dash_line_left, false)
            helper.setVisible(R.id.dash_line_right, helper.adapterPosition != data.size - 1)
            // The bottom line shows only when at least three cells follow, e.g. position 3 in a
            // list of 7 passes because 3 < 4.
            helper.setVisible(R.id.dash_line_btm, helper.adapterPosition < data.size - 3)
            helper.setVisible(R.id.dash_line_top, false)
        } else if (helper.adapterPosition % 6 == 5) {
            // The left line is hidden when the previous cell is a level -1 placeholder.
            helper.setVisible(R.id.dash_line_left, data[helper.adapterPosition - 1].level != -1L)
            helper.setVisible(R.id.dash_line_right, false)
            helper.setVisible(R.id.dash_line_btm, false)
            helper.setVisible(R.id.dash_line_top, true)
        } else {
            helper.setVisible(R.id.dash_line_left, data[helper.adapterPosition - 1].level != -1L)
            helper.setVisible(R.id.dash_line_right, helper.adapterPosition != data.size - 1)
            helper.setVisible(R.id.dash_line_btm, false)
            helper.setVisible(R.id.dash_line_top, false)
        }

        when {
            // Test-out cells show only an icon, active or locked, with no name, star or progress
            // bar.
            item.isTestOut -> {
                if (item.isActive) {
                    helper.setImageResource(R.id.iv_level_icon, R.drawable.ic_game_auxiliary_testout_active)
                    helper.addOnClickListener(R.id.iv_level_icon)
                } else helper.setImageResource(R.id.iv_level_icon, R.drawable.ic_game_auxiliary_testout_locked)
                helper.setGone(R.id.pb_level, false)
                helper.setGone(R.id.tv_level_name, false)
                helper.setGone(R.id.iv_level_star, false)
            }
            else -> {
                helper.setGone(R.id.tv_level_name, item.isReview || item.isActive)
                helper.setText(R.id.tv_level_name, "LV ${item.level}")

                val resId = if (item.isReview || item.isActive) {
                    helper.addOnClickListener(R.id.iv_level_icon)
                    R.drawable.ic_game_level_auxiliary_active
                } else R.drawable.ic_game_level_auxiliary_locked
                helper.setImageResource(R.id.iv_level_icon, resId)

                if (item.isReview) {
                    helper.setGone(R.id.iv_level_star, true)
                    when {
                        // Example: a correctRate of 0.5 is above 0.4 and at most 0.84, so the cell
                        // shows two stars; only exactly 0 gives the zero-star image.
                        item.correctRate == 0F -> helper.setImageResource(R.id.iv_level_star, R.drawable.ic_game_index_star_zero)
                        item.correctRate <= 0.4F -> helper.setImageResource(R.id.iv_level_star, R.drawable.ic_game_index_star_one)
                        item.correctRate <= 0.84F -> helper.setImageResource(R.id.iv_level_star, R.drawable.ic_game_index_star_two)
                        else -> helper.setImageResource(R.id.iv_level_star, R.drawable.ic_game_index_star_three)
                    }
                } else helper.setGone(R.id.iv_level_star, false)
            }
        }

        // This uses the same key and default as findCurrentLevelGroup. The matching cell gets the
        // open marker and ring, plus a progress bar only when it is an active level that is not a
        // test-out.
        val curLevelLong = MMKV.defaultMMKV().decodeLong("${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}-$groupId-ENTER-LEVEL", 1L)
        if (curLevelLong == item.level) {
            helper.setGone(R.id.iv_cur_open, true)
            helper.setGone(R.id.iv_frame_ring, true)
            when {
                !item.isTestOut && item.isActive -> {
                    helper.setGone(R.id.pb_level, true)
                    helper.setProgress(R.id.pb_level, item.progress.toInt())
                }
                else -> helper.setGone(R.id.pb_level, false)
            }
        } else {
            helper.setGone(R.id.iv_cur_open, false)
            helper.setGone(R.id.iv_frame_ring, false)
            helper.setGone(R.id.pb_level, false)
        }

        // setVisible(false) makes the view INVISIBLE rather than GONE, so a level -1 cell still
        // takes its slot and later cells stay aligned with the six-position pattern.
        helper.setVisible(R.id.const_parent, item.level != -1L)
        // This is registered for every cell, locked ones included, so the child-click handler also
        // receives taps on locked icons.
        helper.addOnClickListener(R.id.iv_level_icon)
    }
}
