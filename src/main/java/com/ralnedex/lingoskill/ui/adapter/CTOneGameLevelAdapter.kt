/*
 * Binds the CTOne game's level map, where each cell shows a level icon, name, star rating,
 * progress bar and dashed connector lines to its neighbours. The level the user last entered is
 * read from MMKV under a key built from appendKeyLanguage's output, the game id and
 * "-ENTER-LEVEL". currentLevelGroup and convert rebuild that key the same way, so they must stay
 * in step. Items with level -1 are hidden but keep their grid slot, level 0 gets the strength
 * icon, and isTestOut items get test-out icons.
 */
package com.ralnedex.lingoskill.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralnedex.lingoskill.`object`.GameCTOneLevelGroup
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.constance.GAME
import com.tencent.mmkv.MMKV
import com.ralnedex.lingoskill.unity.ArgHelper
import cn.lingodeer.plus.R

/**
 * data must hold only GameCTOneLevelGroup items, because convert and currentLevelGroup cast every
 * element they touch.
 */
class CTOneGameLevelAdapter(layoutResId: Int, data: List<Any>) :
    BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, data) {

    /**
     * Returns the group whose level equals the stored entered-level id, which is 1 when nothing is
     * stored. When no group matches, get(0) on the empty filter result throws and the catch falls
     * back to the first group; with empty data that fallback throws too.
     */
    val currentLevelGroup: GameCTOneLevelGroup
        get() {
            // Key of the level last entered in this game
            val builder = StringBuilder()
            // The key starts with whatever appendKeyLanguage writes into builder, followed by '-',
            // the game id and "-ENTER-LEVEL".
            ArgHelper.appendKeyLanguage("keyLanguage", -1L, PhoneUtil, builder)
            val curLvlId = MMKV.defaultMMKV().decodeLong(
                builder.append('-')
                    .append(GAME.GAME_CTONE)
                    .append("-ENTER-LEVEL")
                    .toString(),
                1L
            )
            return try {
                data
                    .filter { (it as GameCTOneLevelGroup).level == curLvlId }
                    .get(0) as GameCTOneLevelGroup
            } catch (e: Exception) {
                data[0] as GameCTOneLevelGroup
            }
        }

    /**
     * Connector lines follow a pattern that repeats every six positions: position % 6 picks which
     * of the four dashed lines show, and the last item hides the line that would lead past it.
     * Example with 7 items: position 3 shows its bottom line because 3 < 7 - 3, and position 6
     * shows its top line but not its right one because it is last.
     */
    override fun convert(helper: BaseViewHolder, item: Any) {
        item as GameCTOneLevelGroup
        if (helper.adapterPosition % 6 == 0) {
            helper.setVisible(R.id.dash_line_left, false)
            // Only the very first item has no top line.
            helper.setVisible(R.id.dash_line_top, helper.adapterPosition != 0)
            helper.setVisible(R.id.dash_line_btm, false)
            helper.setVisible(R.id.dash_line_right, helper.adapterPosition != data.size - 1)
        } else if (helper.adapterPosition % 6 == 2) {
            helper.setVisible(R.id.dash_line_top, false)
            helper.setVisible(R.id.dash_line_btm, helper.adapterPosition != data.size - 1)
            helper.setVisible(R.id.dash_line_left, true)
            helper.setVisible(R.id.dash_line_right, false)
        } else if (helper.adapterPosition % 6 == 3) {
            helper.setVisible(R.id.dash_line_top, false)
            helper.setVisible(R.id.dash_line_btm, helper.adapterPosition < data.size - 3)
            helper.setVisible(R.id.dash_line_left, false)
            helper.setVisible(R.id.dash_line_right, helper.adapterPosition != data.size - 1)
        } else if (helper.adapterPosition % 6 == 5) {
            helper.setVisible(R.id.dash_line_top, true)
            // The left line is hidden when the previous item is a level -1 placeholder. Positions
            // reaching this branch and the else branch are never 0, so adapterPosition - 1 is a
            // valid index.
            helper.setVisible(
                R.id.dash_line_left,
                (data[helper.adapterPosition - 1] as GameCTOneLevelGroup).level != -1L
            )
            helper.setVisible(R.id.dash_line_btm, false)
            helper.setVisible(R.id.dash_line_right, false)
        } else {
            helper.setVisible(R.id.dash_line_top, false)
            helper.setVisible(R.id.dash_line_btm, false)
            helper.setVisible(
                R.id.dash_line_left,
                (data[helper.adapterPosition - 1] as GameCTOneLevelGroup).level != -1L
            )
            helper.setVisible(R.id.dash_line_right, helper.adapterPosition != data.size - 1)
        }

        // Test-out cells hide progress, name and star, and only an active one gets the passed icon
        // and a click listener.
        if (item.isTestOut) {
            if (item.isActive) {
                helper.setImageResource(
                    R.id.iv_level_icon,
                    R.drawable.ic_game_index_testout_passed
                )
                helper.addOnClickListener(R.id.iv_level_icon)
            } else {
                helper.setImageResource(R.id.iv_level_icon, R.drawable.ic_game_ctone_testout)
            }
            helper.setGone(R.id.pb_level, false)
            helper.setGone(R.id.tv_level_name, false)
            helper.setGone(R.id.iv_level_star, false)
        } else if (item.level != 0L) {
            // setGone(id, true) shows the view, so the "LV n" label appears only for review or
            // active levels.
            helper.setGone(R.id.tv_level_name, item.isReview || item.isActive)
            helper.setText(R.id.tv_level_name, "LV " + item.level)
            helper.setImageResource(
                R.id.iv_level_icon,
                if (item.isReview || item.isActive) {
                    helper.addOnClickListener(R.id.iv_level_icon)
                    R.drawable.ic_ctone_game_level_active
                } else
                    R.drawable.ic_ctone_game_level_locked
            )
            if (item.isReview) {
                helper.setGone(R.id.iv_level_star, true)
                // Star count comes from correctRate: exactly 0 gives zero stars, up to 0.4 gives
                // one, up to 0.84 gives two, and anything above gives three. For example, 0.5
                // gives two and 0.85 gives three.
                when {
                    item.correctRate == 0f -> helper.setImageResource(
                        R.id.iv_level_star,
                        R.drawable.ic_game_index_star_zero
                    )
                    item.correctRate <= 0.4f ->
                        helper.setImageResource(
                            R.id.iv_level_star,
                            R.drawable.ic_game_index_star_one
                        )
                    item.correctRate <= 0.84f ->
                        helper.setImageResource(
                            R.id.iv_level_star,
                            R.drawable.ic_game_index_star_two
                        )
                    else ->
                        helper.setImageResource(
                            R.id.iv_level_star,
                            R.drawable.ic_game_index_star_three
                        )
                }

            } else {
                helper.setGone(R.id.iv_level_star, false)
            }
        } else {
            // Level 0 cells show the strength icon with no label, star or progress bar, and are
            // always clickable.
            helper.setImageResource(R.id.iv_level_icon, R.drawable.ic_game_index_strength)
            helper.setGone(R.id.iv_level_star, false)
            helper.setGone(R.id.tv_level_name, false)
            helper.setGone(R.id.pb_level, false)
            helper.addOnClickListener(R.id.iv_level_icon)
        }

        // Same key as in currentLevelGroup, rebuilt and read again for every bound row.
        val builder = StringBuilder()
        ArgHelper.appendKeyLanguage("keyLanguage", -1L, PhoneUtil, builder)
        val curLvlId = MMKV.defaultMMKV().decodeLong(
            builder.append('-')
                .append(GAME.GAME_CTONE)
                .append("-ENTER-LEVEL")
                .toString(),
            1L
        )
        // This block sets pb_level's visibility last, overriding the branches above. The bar shows
        // only on the entered level when that level is active and not test-out, with progress
        // converted by toInt().
        if (curLvlId == item.level) {
            helper.setGone(R.id.iv_cur_open, true)
            helper.setGone(R.id.iv_frame_ring, true)
            if (!item.isTestOut && item.isActive) {
                helper.setGone(R.id.pb_level, true)
                helper.setProgress(R.id.pb_level, item.progress.toInt())
            } else {
                helper.setGone(R.id.pb_level, false)
            }
        } else {
            helper.setGone(R.id.iv_cur_open, false)
            helper.setGone(R.id.iv_frame_ring, false)
            helper.setGone(R.id.pb_level, false)
        }
        // setVisible hides with INVISIBLE, so a level -1 placeholder keeps its slot in the grid
        // while showing nothing.
        helper.setVisible(R.id.const_parent, item.level != -1L)

        // Registered for every row whatever the branches above decided, so child-click callbacks
        // also arrive for locked cells and inactive test-out cells.
        helper.addOnClickListener(R.id.iv_level_icon)

    }
}
