/*
 * Binds each level group of a sentence game unit to a grid cell. It draws the dash lines between
 * cells, the level icon, the name and the star rating, and for the level the user is at it also
 * shows a ring, a marker and a progress bar. The current level is read from MMKV under a key built
 * from the stored keyLanguage code and unitId, and getCurrentLevelGroup rebuilds that same key to
 * find the matching group. Groups with level -1 act as blank cells, and the cell after one hides
 * its left dash.
 */
package com.ralnedex.lingoskill.ui.adapter

import cn.lingodeer.plus.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralnedex.lingoskill.`object`.GameSentenceLevelGroup
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.tencent.mmkv.MMKV

/**
 * unitId only feeds the MMKV key for the current level, while the order of data fixes each group's
 * place in the repeating six-cell dash pattern.
 */
class SentenceGameIndexLevelAdapter(layoutResId: Int, data: List<GameSentenceLevelGroup>, private val unitId: Long) :
    BaseQuickAdapter<GameSentenceLevelGroup, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: GameSentenceLevelGroup) {
        // Dash lines linking the level icons; the pattern repeats every six items
        when {
            // Cell 0 of each block of six joins the cell before it with the top dash, except at
            // position 0, and shows the right dash unless it is the last item; with 8 items,
            // position 6 shows both.
            helper.adapterPosition % 6 == 0 -> {
                helper.setVisible(R.id.dash_line_left, false)
                helper.setVisible(R.id.dash_line_right, helper.adapterPosition != data.size - 1)
                helper.setVisible(R.id.dash_line_btm, false)
                helper.setVisible(R.id.dash_line_top, helper.adapterPosition != 0)
            }
            helper.adapterPosition % 6 == 2 -> {
                helper.setVisible(R.id.dash_line_left, true)
                helper.setVisible(R.id.dash_line_right, false)
                helper.setVisible(R.id.dash_line_btm, helper.adapterPosition != data.size - 1)
                helper.setVisible(R.id.dash_line_top, false)
            }
            // The bottom dash needs at least three items after this cell, so with 8 items position
            // 3 shows it (3 < 5), but with 6 items it stays hidden (3 < 3 fails).
            helper.adapterPosition % 6 == 3 -> {
                helper.setVisible(R.id.dash_line_left, false)
                helper.setVisible(R.id.dash_line_right, helper.adapterPosition != data.size - 1)
                helper.setVisible(R.id.dash_line_btm, helper.adapterPosition < data.size - 3)
                helper.setVisible(R.id.dash_line_top, false)
            }
            helper.adapterPosition % 6 == 5 -> {
                // Position 5 mod 6 is always at least 5, so a previous group exists; a -1 blank
                // before it hides the left dash, and the else branch below does the same for
                // positions 1 and 4 mod 6.
                helper.setVisible(R.id.dash_line_left, data[helper.adapterPosition - 1].level != -1L)
                helper.setVisible(R.id.dash_line_right, false)
                helper.setVisible(R.id.dash_line_btm, false)
                helper.setVisible(R.id.dash_line_top, true)
            }
            else -> {
                helper.setVisible(R.id.dash_line_left, data[helper.adapterPosition - 1].level != -1L)
                helper.setVisible(R.id.dash_line_right, helper.adapterPosition != data.size - 1)
                helper.setVisible(R.id.dash_line_btm, false)
                helper.setVisible(R.id.dash_line_top, false)
            }
        }

        // Test-out groups show only an icon: the passed icon with a click listener when active,
        // the test-out icon otherwise; progress, name and stars are removed.
        if (item.isTestOut) {
            if (item.isActive) {
                helper.setImageResource(R.id.iv_level_icon, R.drawable.ic_game_index_testout_passed)
                helper.addOnClickListener(R.id.iv_level_icon)
            } else {
                helper.setImageResource(R.id.iv_level_icon, R.drawable.ic_sentence_game_testout)
            }
            helper.setGone(R.id.pb_level, false)
            helper.setGone(R.id.tv_level_name, false)
            helper.setGone(R.id.iv_level_star, false)
        } else {
            if (item.isReview || item.isActive) {
                helper.setGone(R.id.tv_level_name, true)
            } else {
                helper.setGone(R.id.tv_level_name, false)
            }
            helper.setText(R.id.tv_level_name, "LV %s".format(item.level))
            var resId: Int
            if (item.isReview || item.isActive) {
                helper.addOnClickListener(R.id.iv_level_icon)
                resId = R.drawable.ic_sentence_game_level_active
            } else {
                resId = R.drawable.ic_sentence_game_level_locked
            }
            helper.setImageResource(R.id.iv_level_icon, resId)

            if (item.isReview) {
                // Stars follow correctRate: exactly 0 gives none, up to 0.40 one, up to 0.84 two,
                // and anything above three; 0.5 gives two and 0.85 gives three.
                helper.setGone(R.id.iv_level_star, true)

                //复习关卡
                if (item.correctRate == 0f) {
                    helper.setImageResource(R.id.iv_level_star, R.drawable.ic_game_index_star_zero)
                } else if (item.correctRate <= 0.40f) {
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
        // Falls back to 1 when the key is unset, so level 1 counts as current on first entry; it
        // is read on every bind, so a newly stored level shows after a rebind.
        val currentLevel = MMKV.defaultMMKV().decodeLong(
            "${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}-$unitId-ENTER-LEVEL", 1L)
        if (item.level == currentLevel) {
            helper.setGone(R.id.iv_cur_open, true)
            helper.setGone(R.id.iv_frame_ring, true)

            //当前关卡
            if (!item.isTestOut && item.isActive) {
                // The bar appears only for an active, non-test-out current level, filled with the
                // group's progress converted by toInt.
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
        helper.setVisible(R.id.const_parent, item.level != -1L)
        helper.addOnClickListener(R.id.iv_level_icon)
    }

    /**
     * Must build the same key as convert, or the highlighted cell and the returned group can
     * disagree.
     */
    fun getCurrentLevelGroup(): GameSentenceLevelGroup? {
        val currentLevel = MMKV.defaultMMKV().decodeLong(
            "${PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L))}-$unitId-ENTER-LEVEL", 1L)
        // The group whose level equals the stored level, or null when none matches.
        return data.firstOrNull { it.level == currentLevel }
    }
}
