/*
 * Binds each cell of a grammar game's level map. convert draws connector dash lines from the
 * cell's place in a repeating group of six and from the data size, then sets icon, label and stars
 * from the item's test-out, active, review and correct-rate fields. It marks the cell whose level
 * matches the entry level saved in MMKV under a key of language key, gameId and ENTER-LEVEL,
 * defaulting to 1. currentLevelGroup reads that same key to find the matching item.
 */
package com.ralnedex.lingoskill.ui.adapter

import cn.lingodeer.plus.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralnedex.lingoskill.`object`.GameGrammarLevelGroup
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.tencent.mmkv.MMKV

class GrammarGameIndexLevelAdapter(layoutResId: Int, data: MutableList<GameGrammarLevelGroup>, private val gameId: Long) : BaseQuickAdapter<GameGrammarLevelGroup, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: GameGrammarLevelGroup) {
        // Which dash lines connect this cell depends on its place in the repeating six-cell pattern
        when {
            // Remainder 0 never links from the left, and shows a top line for every such cell
            // except position 0; the last item gets no right line.
            helper.adapterPosition % 6 == 0 -> {
                helper.setVisible(R.id.dash_line_left, false)

                val right = if (helper.adapterPosition == data.size - 1) false else true
                helper.setVisible(R.id.dash_line_right, right)
                helper.setVisible(R.id.dash_line_btm, false)
                helper.setVisible(R.id.dash_line_top, helper.adapterPosition != 0)
            }
            // Remainder 2 always links from the left and continues downward unless it is the last
            // item.
            helper.adapterPosition % 6 == 2 -> {
                helper.setVisible(R.id.dash_line_left, true)
                helper.setVisible(R.id.dash_line_right, false)

                helper.setVisible(R.id.dash_line_btm, helper.adapterPosition != data.size - 1)
                helper.setVisible(R.id.dash_line_top, false)
            }
            helper.adapterPosition % 6 == 3 -> {
                helper.setVisible(R.id.dash_line_left, false)
                val right = if (helper.adapterPosition == data.size - 1) false else true
                helper.setVisible(R.id.dash_line_right, right)

                // The bottom line shows only when an item exists three places later: with six
                // items position 3 hides it, with seven it shows.
                helper.setVisible(R.id.dash_line_btm, if (helper.adapterPosition >= data.size - 3) false else true)

                helper.setVisible(R.id.dash_line_top, false)
            }
            helper.adapterPosition % 6 == 5 -> {
                // The index here is at least 4, so the previous item exists; placeholders of level
                // -1 break the link.
                helper.setVisible(R.id.dash_line_left, getData()[helper.adapterPosition - 1].level != -1L)
                helper.setVisible(R.id.dash_line_right, false)
                helper.setVisible(R.id.dash_line_btm, false)
                helper.setVisible(R.id.dash_line_top, true)
            }
            else -> {
                // Remainders 1 and 4 land here, and the position is at least 1, so the
                // previous-item lookup stays in range.
                helper.setVisible(R.id.dash_line_left, getData()[helper.adapterPosition - 1].level != -1L)
                val right = if (helper.adapterPosition == data.size - 1) false else true
                helper.setVisible(R.id.dash_line_right, right)
                helper.setVisible(R.id.dash_line_btm, false)
                helper.setVisible(R.id.dash_line_top, false)
            }
        }

        // Test-out cells hide the progress bar, label and stars, and only an active one shows the
        // passed icon.
        if (item.isTestOut) {
            if (item.isActive) {
                helper.setImageResource(R.id.iv_level_icon, R.drawable.ic_game_index_testout_passed)
                helper.addOnClickListener(R.id.iv_level_icon)
            } else {
                helper.setImageResource(R.id.iv_level_icon, R.drawable.ic_game_grammar_testout)
            }
            helper.setGone(R.id.pb_level, false)
            helper.setGone(R.id.tv_level_name, false)
            helper.setGone(R.id.iv_level_star, false)
        } else {
            // Every other item, level 0 included, takes this branch. setGone(id, true) makes the
            // view visible, so the label shows only for review or active levels.
            helper.setGone(R.id.tv_level_name, item.isReview || item.isActive)
            helper.setText(R.id.tv_level_name, "LV ${item.level}")
            val icon = when {
                item.isReview || item.isActive -> {
                    helper.addOnClickListener(R.id.iv_level_icon)
                    R.drawable.ic_game_level_grammar_active
                }
                else -> {
                    R.drawable.ic_game_level_grammar_locked
                }
            }
            helper.setImageResource(R.id.iv_level_icon, icon)

            if (item.isReview) {
                helper.setGone(R.id.iv_level_star, true)

                // Stars come from correctRate: exactly 0 gives zero, up to 0.4 one, up to 0.84
                // two, and above three; for example 0.9 gives three.
                if (item.correctRate == 0f) {
                    helper.setImageResource(R.id.iv_level_star, R.drawable.ic_game_index_star_zero)
                } else if (item.correctRate <= 0.4f) {
                    helper.setImageResource(R.id.iv_level_star, R.drawable.ic_game_index_star_one)
                } else if (item.correctRate <= 0.84f) {
                    helper.setImageResource(R.id.iv_level_star, R.drawable.ic_game_index_star_two)
                } else {
                    helper.setImageResource(R.id.iv_level_star, R.drawable.ic_game_index_star_three)
                }
            } else {
                helper.setGone(R.id.iv_level_star, false)
            }
        }


        // Level 1 is current when no key is stored.
        val defaultLevel = MMKV.defaultMMKV().decodeLong("${PhoneUtil.getLanKey()}-$gameId-ENTER-LEVEL", 1L)
        if (defaultLevel == item.level) {
            helper.setGone(R.id.iv_cur_open, true)
            helper.setGone(R.id.iv_frame_ring, true)
            // Only an active, non-test-out current cell shows its progress, truncated to Int.
            if (item.isTestOut || item.isActive.not()) {
                helper.setGone(R.id.pb_level, false)
            } else {
                helper.setGone(R.id.pb_level, true)
                helper.setProgress(R.id.pb_level, item.progress.toInt())
            }
        } else {
            helper.setGone(R.id.iv_cur_open, false)
            helper.setGone(R.id.iv_frame_ring, false)
            helper.setGone(R.id.pb_level, false)
        }

        // INVISIBLE, not GONE, so placeholder cells of level -1 keep their grid slot.
        helper.setVisible(R.id.const_parent, item.level != -1L)
        // This registers the icon for child clicks on every cell regardless of the branches above,
        // so taps on locked levels reach the child-click handler too.
        helper.addOnClickListener(R.id.iv_level_icon)
    }

    /**
     * Null when no item matches the saved level, including on an empty list. There is no
     * fallback here.
     */
    val currentLevelGroup: GameGrammarLevelGroup?
        get() {
            // This uses the same key and default as convert, so the returned item is the cell
            // drawn with the current marker.
            val defaultLevel = MMKV.defaultMMKV().decodeLong("${PhoneUtil.getLanKey()}-$gameId-ENTER-LEVEL", 1L)
            return data.firstOrNull { it.level == defaultLevel }
        }
}
