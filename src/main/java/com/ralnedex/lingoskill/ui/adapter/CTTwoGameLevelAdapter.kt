/*
 * Binds each CTTwo level group to a node of the level map, setting its dash lines, icon, name,
 * stars, progress bar and current-level markers. The entered level comes from MMKV under a key
 * built from the language code of the stored keyLanguage and the CTTwo game id, with a default of
 * 1. currentLevelGroup and convert use the same key, so the highlighted node and the returned
 * group agree. A level of -1 marks a blank cell, level 0 has its own icon, and other levels are
 * numbered nodes.
 */
package com.ralnedex.lingoskill.ui.adapter

import cn.lingodeer.plus.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralnedex.lingoskill.`object`.GameCTTwoLevelGroup
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.constance.GAME
import com.tencent.mmkv.MMKV

class CTTwoGameLevelAdapter(layoutResId: Int, data: List<Any>?)
    : BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, data) {

    /**
     * Picks the group whose level equals the stored entered level. When no item matches, indexing
     * the empty filter result throws and the first item is returned instead. For example, a stored
     * 9 with levels 1 to 4 gives data[0].
     */
    val currentLevelGroup: GameCTTwoLevelGroup get() {
        val activeLevel = MMKV.defaultMMKV().decodeLong(
                "${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}" +
                        "-${GAME.GAME_CTTWO}-ENTER-LEVEL", 1L)
        return try {
            data.filter {
                (it as GameCTTwoLevelGroup).level ==
                        activeLevel
            }[0] as GameCTTwoLevelGroup
        } catch (e: Exception) {
            data[0] as GameCTTwoLevelGroup
        }
    }

    override fun convert(helper: BaseViewHolder, item: Any) {
        val lg = item as GameCTTwoLevelGroup
        // Dash lines connect each level node to its neighbours in the grid
        when {
            // The line choice cycles every six positions, linking nodes as a snake. 0, 1 and 2
            // link across, 2 links down to 5, 5 links back through 4 to 3, and 3 links down to 6.
            // Here, remainder 0 shows its top line unless it is the very first item, and its right
            // line unless it is the last.
            helper.adapterPosition % 6 == 0 -> {
                helper.setVisible(R.id.dash_line_left, false)
                helper.setVisible(R.id.dash_line_right, helper.adapterPosition != data.size - 1)
                helper.setVisible(R.id.dash_line_btm, false)
                helper.setVisible(R.id.dash_line_top, helper.adapterPosition != 0)
            }
            // Remainder 2 always has a left line. Its bottom line, which reaches the item three
            // further on, is dropped when it is the last item.
            helper.adapterPosition % 6 == 2 -> {
                helper.setVisible(R.id.dash_line_left, true)
                helper.setVisible(R.id.dash_line_right, false)
                helper.setVisible(R.id.dash_line_btm, helper.adapterPosition != data.size - 1)
                helper.setVisible(R.id.dash_line_top, false)
            }
            // The bottom line needs the item three ahead to exist: position < size - 3. For
            // example, with 6 items, position 3 has no bottom line.
            helper.adapterPosition % 6 == 3 -> {
                helper.setVisible(R.id.dash_line_left, false)
                helper.setVisible(R.id.dash_line_right, helper.adapterPosition != data.size - 1)
                helper.setVisible(R.id.dash_line_btm, helper.adapterPosition < data.size - 3)
                helper.setVisible(R.id.dash_line_top, false)
            }
            // Remainder 5 links up to the item three back. It has a left line unless its
            // predecessor is a level -1 blank.
            helper.adapterPosition % 6 == 5 -> {
                helper.setVisible(R.id.dash_line_left,
                        (data[helper.adapterPosition - 1] as GameCTTwoLevelGroup).level != -1L)
                helper.setVisible(R.id.dash_line_right, false)
                helper.setVisible(R.id.dash_line_btm, false)
                helper.setVisible(R.id.dash_line_top, true)
            }
            else -> {
                helper.setVisible(R.id.dash_line_left,
                        (data[helper.adapterPosition - 1] as GameCTTwoLevelGroup).level != -1L)
                helper.setVisible(R.id.dash_line_right, helper.adapterPosition != data.size - 1)
                helper.setVisible(R.id.dash_line_btm, false)
                helper.setVisible(R.id.dash_line_top, false)
            }
        }
        // A test-out node removes its name, star and progress bar. It gets the passed icon and a
        // click listener only when active.
        if (lg.isTestOut) {
            if (lg.isActive) {
                helper.setImageResource(R.id.iv_level_icon,
                        R.drawable.ic_game_index_testout_passed)
                helper.addOnClickListener(R.id.iv_level_icon)
            } else {
                helper.setImageResource(R.id.iv_level_icon, R.drawable.ic_game_cttwo_testout)
            }
            helper.setGone(R.id.pb_level, false)
            helper.setGone(R.id.tv_level_name, false)
            helper.setGone(R.id.iv_level_star, false)
        } else if (lg.level != 0L) {
            // The name label and click listener are given only to review or active levels. Locked
            // ones keep the locked icon with no label.
            helper.setGone(R.id.tv_level_name, lg.isReview or lg.isActive)
            helper.setText(R.id.tv_level_name, "LV ${lg.level}")
            var iconResList = R.drawable.ic_cttwo_game_level_locked
            if (lg.isReview or lg.isActive) {
                helper.addOnClickListener(R.id.iv_level_icon)
                iconResList = R.drawable.ic_cttwo_game_level_active
            }
            helper.setImageResource(R.id.iv_level_icon, iconResList)
            // Star choice for review levels: exactly 0 shows zero stars, up to 0.4 one, up to 0.84
            // two, and higher three. For example, 0.4 gives one star and 0.84 gives two.
            if (lg.isReview) {
                helper.setGone(R.id.iv_level_star, true)
                if (lg.correctRate == 0.0f) {
                    helper.setImageResource(R.id.iv_level_star,
                            R.drawable.ic_game_index_star_zero)
                } else if (lg.correctRate <= 0.4f) {
                    helper.setImageResource(R.id.iv_level_star,
                            R.drawable.ic_game_index_star_one)
                } else if (lg.correctRate <= 0.84f) {
                    helper.setImageResource(R.id.iv_level_star,
                            R.drawable.ic_game_index_star_two)
                } else {
                    helper.setImageResource(R.id.iv_level_star,
                            R.drawable.ic_game_index_star_three)
                }
            } else {
                helper.setGone(R.id.iv_level_star, false)
            }
        } else {
            helper.setImageResource(R.id.iv_level_icon, R.drawable.ic_game_index_strength)
            helper.setGone(R.id.iv_level_star, false)
            helper.setGone(R.id.tv_level_name, false)
            helper.setGone(R.id.pb_level, false)
            helper.addOnClickListener(R.id.iv_level_icon)
        }
        // The key is read fresh on every bind; when unset, level 1 counts as entered.
        val activeLevel = MMKV.defaultMMKV().decodeLong(
                "${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}" +
                        "-${GAME.GAME_CTTWO}-ENTER-LEVEL", 1L)
        if (activeLevel == lg.level) {
            helper.setGone(R.id.iv_cur_open, true)
            helper.setGone(R.id.iv_frame_ring, true)
            // Only an active, non-test-out group at the entered level shows the progress bar. All
            // other nodes remove it.
            if (!lg.isTestOut && lg.isActive) {
                helper.setGone(R.id.pb_level, true)
                helper.setProgress(R.id.pb_level, lg.progress.toInt())
            } else {
                helper.setGone(R.id.pb_level, false)
            }
        } else {
            helper.setGone(R.id.iv_cur_open, false)
            helper.setGone(R.id.iv_frame_ring, false)
            helper.setGone(R.id.pb_level, false)
        }
        // INVISIBLE rather than GONE, so a level -1 blank still occupies its cell.
        helper.setVisible(R.id.const_parent, lg.level != -1L)
        helper.addOnClickListener(R.id.iv_level_icon)
    }
}
