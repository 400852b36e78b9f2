/*
 * Binds each cell of a gender game's level map. convert sets the connector dash lines from the
 * cell's place in a repeating group of six and from the data size. It then picks the icon, label
 * and star rating from the item's test-out, active, review and level fields, and marks the cell
 * whose level equals the entry level saved in MMKV. That level is read under a key built from the
 * language key and gameId, defaulting to 1, and currentLevelGroup reads the same key to return the
 * matching item.
 */
package com.ralnedex.lingoskill.ui.adapter

import cn.lingodeer.plus.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralnedex.lingoskill.`object`.GameGenderLevelGroup
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.tencent.mmkv.MMKV

class GenderGameIndexLevelAdapter(layoutResId: Int, data: MutableList<GameGenderLevelGroup>, private val gameId: Long) : BaseQuickAdapter<GameGenderLevelGroup, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: GameGenderLevelGroup) {
        // Which dash lines connect this cell depends on its place in the repeating six-cell pattern
        when {
            // Remainder 0 never links from the left, and its top line shows for every such cell
            // but the first; with seven items, position 6 shows a top line and, being last, no
            // right line.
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
                // items position 3 hides it (3 >= 3), with seven it shows.
                helper.setVisible(R.id.dash_line_btm, if (helper.adapterPosition >= data.size - 3) false else true)

                helper.setVisible(R.id.dash_line_top, false)
            }
            helper.adapterPosition % 6 == 5 -> {
                // Remainder 5 links left only when the previous cell is not a level -1
                // placeholder; the index is at least 4 here, so the lookup stays in range.
                helper.setVisible(R.id.dash_line_left, getData()[helper.adapterPosition - 1].level != -1L)
                helper.setVisible(R.id.dash_line_right, false)
                helper.setVisible(R.id.dash_line_btm, false)
                helper.setVisible(R.id.dash_line_top, true)
            }
            else -> {
                // Remainders 1 and 4 land here; the position is at least 1, so the previous item
                // always exists.
                helper.setVisible(R.id.dash_line_left, getData()[helper.adapterPosition - 1].level != -1L)
                val right = if (helper.adapterPosition == data.size - 1) false else true
                helper.setVisible(R.id.dash_line_right, right)
                helper.setVisible(R.id.dash_line_btm, false)
                helper.setVisible(R.id.dash_line_top, false)
            }
        }

        // Test-out cells hide the progress bar, label and stars; only an active one gets the
        // passed icon.
        if (item.isTestOut) {
            if (item.isActive) {
                helper.setImageResource(R.id.iv_level_icon, R.drawable.ic_game_index_testout_passed)
                helper.addOnClickListener(R.id.iv_level_icon)
            } else {
                helper.setImageResource(R.id.iv_level_icon, R.drawable.ic_game_listen_testout)
            }
            helper.setGone(R.id.pb_level, false)
            helper.setGone(R.id.tv_level_name, false)
            helper.setGone(R.id.iv_level_star, false)
        } else if (item.level != 0L) {
            // For BaseViewHolder, setGone(id, true) makes the view visible and false makes it
            // GONE, so the label shows only for review or active levels.
            helper.setGone(R.id.tv_level_name, item.isReview || item.isActive)
            helper.setText(R.id.tv_level_name, "LV ${item.level}")
            val icon = when {
                item.isReview || item.isActive -> {
                    helper.addOnClickListener(R.id.iv_level_icon)
                    R.drawable.ic_gender_game_level_active
                }
                else -> {
                    R.drawable.ic_gender_game_level_locked
                }
            }
            helper.setImageResource(R.id.iv_level_icon, icon)

            if (item.isReview) {
                helper.setGone(R.id.iv_level_star, true)

                // Stars come from correctRate: exactly 0 gives zero, up to 0.4 one, up to 0.84
                // two, and above that three, so 0.5 gives two.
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

        } else {
            // Level 0 lands here and gets the strength icon with no label, stars or progress.
            helper.setImageResource(R.id.iv_level_icon, R.drawable.ic_game_index_strength)
            helper.setGone(R.id.iv_level_star, false)
            helper.setGone(R.id.tv_level_name, false)
            helper.setGone(R.id.pb_level, false)
            helper.addOnClickListener(R.id.iv_level_icon)
        }

        val defaultLevel = MMKV.defaultMMKV().decodeLong("${PhoneUtil.getLanKey()}-$gameId-ENTER-LEVEL", 1L)
        // When no key is stored, level 1 counts as current.
        if (defaultLevel == item.level) {
            helper.setGone(R.id.iv_cur_open, true)
            helper.setGone(R.id.iv_frame_ring, true)
            // Progress shows on the current cell only when it is active and not a test-out, with
            // item.progress truncated to Int.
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

        // setVisible hides with INVISIBLE, so level -1 placeholders keep their grid slot.
        helper.setVisible(R.id.const_parent, item.level != -1L)
        // This registers the icon for child clicks on every cell whatever branch ran above, so the
        // child-click handler also receives taps on locked levels.
        helper.addOnClickListener(R.id.iv_level_icon)
    }

    val currentLevelGroup: GameGenderLevelGroup
        get() {
            // The store is read on each access. The first matching item wins. If none matches, the
            // indexing throws and the first item is returned, and on an empty list that fallback
            // throws too.
            val defaultLevel = MMKV.defaultMMKV().decodeLong("${PhoneUtil.getLanKey()}-$gameId-ENTER-LEVEL", 1L)
            return data.filter { it.level == defaultLevel }.let {
                try {
                    it[0]
                } catch (e: Exception) {
                    data[0]
                }
            }
        }
}
