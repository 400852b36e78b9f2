/*
 * Binds each CTThree level group to one node of a level map, choosing the connecting dash lines,
 * icon, name, stars, progress bar and current-level markers for it. The entered level is read from
 * MMKV under a key made of the language code of the stored keyLanguage plus the game id, with a
 * default of 1. Both currentLevelGroup and convert read this same key, so the node marked as
 * current in the list matches the group returned to callers. Items with level -1 are blank cells,
 * level 0 gets its own fixed icon, and any other level is an ordinary numbered node.
 */
package com.ralnedex.lingoskill.ui.adapter

import cn.lingodeer.plus.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralnedex.lingoskill.`object`.GameCTThreeLevelGroup
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.constance.GAME
import com.tencent.mmkv.MMKV

class CTThreeGameLevelAdapter(layoutResId: Int, data: List<Any>?)
    : BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, data) {

    /**
     * Returns the group whose level equals the stored entered level. If nothing matches,
     * filter()[0] throws and the catch falls back to the first item. For example, a stored 7 with
     * levels 1 to 5 yields item 0.
     */
    val currentLevelGroup: GameCTThreeLevelGroup get() {
        val activeLevelGroupId = MMKV.defaultMMKV().decodeLong(
                "${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}" +
                        "-${GAME.GAME_CTTHREE}-ENTER-LEVEL", 1L)
        return try {
            data.filter {
                (it as GameCTThreeLevelGroup).level ==
                        activeLevelGroupId
            }[0] as GameCTThreeLevelGroup
        } catch (e: Exception) {
            data[0] as GameCTThreeLevelGroup
        }
    }

    override fun convert(helper: BaseViewHolder, item: Any) {
        val lg = item as GameCTThreeLevelGroup
        // Dash lines connect each level node to its neighbours in the grid
        when {
            // The lines repeat every six positions and join the nodes in a snake. Positions 0, 1
            // and 2 run across, 2 goes down to 5, then 5 goes back through 4 to 3, and 3 goes down
            // to 6. Remainder 0 has a top line except at position 0, and a right line unless it is
            // the last item.
            helper.adapterPosition % 6 == 0 -> {
                helper.setVisible(R.id.dash_line_left, false)
                helper.setVisible(R.id.dash_line_right, helper.adapterPosition != data.size - 1)
                helper.setVisible(R.id.dash_line_btm, false)
                helper.setVisible(R.id.dash_line_top, helper.adapterPosition != 0)
            }
            // Remainder 2 ends a forward run: a left line to its neighbour, and a bottom line to
            // the item three ahead unless it is the last item.
            helper.adapterPosition % 6 == 2 -> {
                helper.setVisible(R.id.dash_line_left, true)
                helper.setVisible(R.id.dash_line_right, false)
                helper.setVisible(R.id.dash_line_btm, helper.adapterPosition != data.size - 1)
                helper.setVisible(R.id.dash_line_top, false)
            }
            // Remainder 3 has a bottom line only while position < size - 3, that is, only when the
            // item three ahead exists. At position 3 that needs at least 7 items.
            helper.adapterPosition % 6 == 3 -> {
                helper.setVisible(R.id.dash_line_left, false)
                helper.setVisible(R.id.dash_line_right, helper.adapterPosition != data.size - 1)
                helper.setVisible(R.id.dash_line_btm, helper.adapterPosition < data.size - 3)
                helper.setVisible(R.id.dash_line_top, false)
            }
            // Remainder 5 is joined upward to the item three back. Its left line is hidden when
            // the item before it is a level -1 blank cell.
            helper.adapterPosition % 6 == 5 -> {
                helper.setVisible(R.id.dash_line_left,
                        (data[helper.adapterPosition - 1] as GameCTThreeLevelGroup).level != -1L)
                helper.setVisible(R.id.dash_line_right, false)
                helper.setVisible(R.id.dash_line_btm, false)
                helper.setVisible(R.id.dash_line_top, true)
            }
            else -> {
                helper.setVisible(R.id.dash_line_left,
                        (data[helper.adapterPosition - 1] as GameCTThreeLevelGroup).level != -1L)
                helper.setVisible(R.id.dash_line_right, helper.adapterPosition != data.size - 1)
                helper.setVisible(R.id.dash_line_btm, false)
                helper.setVisible(R.id.dash_line_top, false)
            }
        }
        // Test-out nodes never show a name, star or progress bar. Only an active one gets the
        // passed icon and a click listener in this branch.
        if (lg.isTestOut) {
            if (lg.isActive) {
                helper.setImageResource(R.id.iv_level_icon,
                        R.drawable.ic_game_index_testout_passed)
                helper.addOnClickListener(R.id.iv_level_icon)
            } else {
                helper.setImageResource(R.id.iv_level_icon, R.drawable.ic_game_ctthree_testout)
            }
            helper.setGone(R.id.pb_level, false)
            helper.setGone(R.id.tv_level_name, false)
            helper.setGone(R.id.iv_level_star, false)
        } else if (lg.level != 0L) {
            // setGone shows the view when true and removes it (GONE) when false, so a locked level
            // loses its name label.
            helper.setGone(R.id.tv_level_name, lg.isReview or lg.isActive)
            helper.setText(R.id.tv_level_name, "LV ${lg.level}")
            var iconResList = R.drawable.ic_ctthree_game_level_locked
            if (lg.isReview or lg.isActive) {
                helper.addOnClickListener(R.id.iv_level_icon)
                iconResList = R.drawable.ic_ctthree_game_level_active
            }
            helper.setImageResource(R.id.iv_level_icon, iconResList)
            // Only review levels show stars. A rate of exactly 0 gives none, up to 0.4 gives one,
            // up to 0.84 gives two, and anything above gives three. For example, 0.5 gives two
            // stars and 0.85 gives three.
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
        // The key is read again on each bind rather than cached, so each rebind uses the value
        // stored at that moment. With nothing stored, level 1 is treated as entered.
        val activeLevelGroupId = MMKV.defaultMMKV().decodeLong(
                "${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}" +
                        "-${GAME.GAME_CTTHREE}-ENTER-LEVEL", 1L)
        if (activeLevelGroupId == lg.level) {
            helper.setGone(R.id.iv_cur_open, true)
            helper.setGone(R.id.iv_frame_ring, true)
            // The progress bar appears only on the entered node, and only when it is an active
            // ordinary level. Every other node has the bar removed.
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
        // setVisible hides with INVISIBLE, so a level -1 cell keeps its space in the layout while
        // showing nothing.
        helper.setVisible(R.id.const_parent, lg.level != -1L)
        helper.addOnClickListener(R.id.iv_level_icon)
    }
}
