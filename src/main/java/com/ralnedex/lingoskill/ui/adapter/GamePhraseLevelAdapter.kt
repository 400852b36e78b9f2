/*
 * Binds phrase level groups to nodes on a level path in the same way as the vocabulary level
 * adapter, with two differences. All games share one pair of brick icons, and every inactive
 * test-out node uses the choose test-out icon. findCurrentGroup and convert both read the last
 * entered level from MMKV, under a key made of the language code, gameId and "-ENTER-LEVEL", with
 * a default of 1. That level marks the current node and picks the group to return. Connector lines
 * follow the position modulo 6, level -1 items are drawn invisible, and level 0 gets the strength
 * icon.
 */
package com.ralnedex.lingoskill.ui.adapter

import cn.lingodeer.plus.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralnedex.lingoskill.`object`.GamePhraseLevelGroup
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.tencent.mmkv.MMKV

/**
 * Here gameId only feeds the MMKV key; the icons do not vary by game.
 */
class GamePhraseLevelAdapter(layoutResId: Int, data: MutableList<GamePhraseLevelGroup>, val gameId: Long)
    : BaseQuickAdapter<GamePhraseLevelGroup, BaseViewHolder>(layoutResId, data) {

    // Returns the group of the level last entered in this game, or the first group if none matches
    fun findCurrentGroup(): GamePhraseLevelGroup {
        val curLevel = PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) + '-' + gameId + "-ENTER-LEVEL"
        val levelId = MMKV.defaultMMKV().decodeLong(curLevel, 1L)
        // A missing level makes [0] on the empty filter result throw, and the catch returns the
        // first group. That fallback needs data to be non-empty.
        return try {
            data.filter {
                it.level == levelId
            }[0]
        } catch (e: Exception) {
            data[0]
        }

    }

    override fun convert(helper: BaseViewHolder, item: GamePhraseLevelGroup) {
        // The connector pattern repeats every six positions. Position 0 links up (except the first
        // item) and right, 2 links left and down, 3 links right and down while three or more items
        // follow, 5 links left and up, and 1 and 4 link left and right. Right and down links are
        // dropped at the last item.
        if (helper.adapterPosition%6 == 0) {
            helper.setVisible(R.id.dash_line_left, false)
            helper.setVisible(R.id.dash_line_right, helper.adapterPosition != data.size-1)
            helper.setVisible(R.id.dash_line_btm, false)
            helper.setVisible(R.id.dash_line_top, helper.adapterPosition != 0)
        } else if (helper.adapterPosition%6 == 2) {
            helper.setVisible(R.id.dash_line_left, true)
            helper.setVisible(R.id.dash_line_right, false)
            helper.setVisible(R.id.dash_line_btm, helper.adapterPosition != data.size-1)
            helper.setVisible(R.id.dash_line_top,false)
        } else if (helper.adapterPosition%6 == 3) {
            helper.setVisible(R.id.dash_line_left, false)
            helper.setVisible(R.id.dash_line_right,(helper.adapterPosition != data.size-1))
            helper.setVisible(R.id.dash_line_btm, helper.adapterPosition < data.size-3)
            helper.setVisible(R.id.dash_line_top,false)
        } else if (helper.adapterPosition%6 == 5) {
            // Remainders 5, 1 and 4 never occur at position 0, so the previous item always exists.
            // No line is drawn toward a previous item at level -1.
            helper.setVisible(R.id.dash_line_left,(data[helper.adapterPosition-1].level != -1L)
            )
            helper.setVisible(R.id.dash_line_right,false)
            helper.setVisible(R.id.dash_line_btm,false)
            helper.setVisible(R.id.dash_line_top,true)
        } else {
            helper.setVisible(R.id.dash_line_left,(data[helper.adapterPosition-1].level != -1L)
            )
            helper.setVisible(R.id.dash_line_right, helper.adapterPosition != data.size-1)
            helper.setVisible(R.id.dash_line_btm,false)
            helper.setVisible(R.id.dash_line_top,false)
        }

        // An active test-out shows the passed icon and becomes clickable. An inactive one shows
        // the choose test-out icon whatever gameId is. In both cases the label, star and bar are
        // removed.
        if (item.isTestOut) {
            if (item.isActive) {
                helper.setImageResource(R.id.iv_level_icon, R.drawable.ic_game_index_testout_passed)
                helper.addOnClickListener(R.id.iv_level_icon)
            } else {
                helper.setImageResource(R.id.iv_level_icon, R.drawable.ic_game_choose_testout)
            }
            helper.setGone(R.id.pb_level, false)
            helper.setGone(R.id.tv_level_name, false)
            helper.setGone(R.id.iv_level_star, false)
        } else if (item.level != 0L) {
            helper.setGone(R.id.tv_level_name, (item.isReview) or (item.isActive))
            helper.setText(R.id.tv_level_name, "LV ${item.level}")
            // Review and active levels get the active brick and a click target; all other levels
            // get the locked brick.
            val icon = if (item.isReview || item.isActive) {
                helper.addOnClickListener(R.id.iv_level_icon)
                R.drawable.ic_game_level_brick_active
            } else {
                R.drawable.ic_game_level_brick_locked
            }
            helper.setImageResource(R.id.iv_level_icon, icon)
            if (item.isReview) {
                helper.setGone(R.id.iv_level_star, true)
                // Boundaries are inclusive: a rate of exactly 0.4 gives one star, 0.84 gives two,
                // and only exactly 0 gives zero stars.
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
            // The level 0 node gets the strength icon, is always clickable, and has no label, star
            // or progress bar.
            helper.setImageResource(R.id.iv_level_icon, R.drawable.ic_game_index_strength)
            helper.setGone(R.id.iv_level_star, false)
            helper.setGone(R.id.tv_level_name, false)
            helper.setGone(R.id.pb_level, false)
            helper.addOnClickListener(R.id.iv_level_icon)
        }

        // This comes after the state branches, so its pb_level visibility wins. The bar shows only
        // on the current node when that node is active and not a test-out.
        val curLevel = PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) + '-' + gameId + "-ENTER-LEVEL"
        val levelId = MMKV.defaultMMKV().decodeLong(curLevel, 1L).toString()
        if (levelId == item.level.toString()) {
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

        // INVISIBLE keeps a level -1 item's space in the layout instead of collapsing it.
        helper.setVisible(R.id.const_parent, item.level != -1L)

        // Every item's icon ends up registered for clicks, locked levels included.
        helper.addOnClickListener(R.id.iv_level_icon)
    }
}
