/*
 * Draws each vocabulary level group as a node on a level path. Each node gets an icon, a label, a
 * star rating, a progress bar and dashed connector lines, chosen from the item's flags and its
 * adapter position. Both methods build the same MMKV key from the stored keyLanguage code and
 * gameId, and read the last entered level from it with a default of 1. So the node that convert
 * highlights matches the group that findCurrentGroup returns. Items at level -1 are drawn
 * invisible, level 0 gets the strength icon, and test-out items get their own icons.
 */
package com.ralnedex.lingoskill.ui.adapter

import cn.lingodeer.plus.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralnedex.lingoskill.`object`.GameVocabularyLevelGroup
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.constance.GAME
import com.tencent.mmkv.MMKV

/**
 * gameId picks the icon set for each game and is part of the MMKV key. For ordinary levels, ids
 * other than GAME_CHOOSE, GAME_LISTEN and GAME_SPELL fall back to the choose icons.
 */
class GameIndexLevelAdapter(layoutResId: Int, data: MutableList<GameVocabularyLevelGroup>, val gameId: Long)
    : BaseQuickAdapter<GameVocabularyLevelGroup, BaseViewHolder>(layoutResId, data) {

    // Returns the group of the level last entered in this game, or the first group if none matches
    fun findCurrentGroup(): GameVocabularyLevelGroup {
        // The key is the language code, a dash, the game id and a fixed suffix, so for game id 2
        // it ends in "-2-ENTER-LEVEL".
        val curLevel = PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) + '-' + gameId + "-ENTER-LEVEL"
        val levelId = MMKV.defaultMMKV().decodeLong(curLevel, 1L)
        // If no group has the stored level, indexing the empty filter result throws and the catch
        // returns the first group. That fallback still needs data to hold at least one group.
        return try {
            data.filter {
                it.level == levelId
            }[0]
        } catch (e: Exception) {
            data[0]
        }

    }

    /**
     * Holders are recycled, so every branch below sets the visibility of each decorated view on
     * every bind. The connector lines follow the adapter position modulo 6.
     */
    override fun convert(helper: BaseViewHolder, item: GameVocabularyLevelGroup) {
        // Remainder 0 has no left or bottom line. It has a top line except at position 0, and a
        // right line unless it is the last item.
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
            // A bottom line appears only while at least three items follow this one. With 6 items,
            // position 3 gets none because 3 < 3 is false; with 7 items it gets one.
            helper.setVisible(R.id.dash_line_btm, helper.adapterPosition < data.size-3)
            helper.setVisible(R.id.dash_line_top,false)
        } else if (helper.adapterPosition%6 == 5) {
            // Remainder 5 is never at position 0, so adapterPosition-1 is a valid index. The left
            // line is drawn only if that previous item is not a level -1 item.
            helper.setVisible(R.id.dash_line_left,(data[helper.adapterPosition-1].level != -1L)
            )
            helper.setVisible(R.id.dash_line_right,false)
            helper.setVisible(R.id.dash_line_btm,false)
            helper.setVisible(R.id.dash_line_top,true)
        } else {
            // Remainders 1 and 4 land here. They link left only to a previous item whose level is
            // not -1, and link right unless they are the last item.
            helper.setVisible(R.id.dash_line_left,(data[helper.adapterPosition-1].level != -1L)
            )
            helper.setVisible(R.id.dash_line_right, helper.adapterPosition != data.size-1)
            helper.setVisible(R.id.dash_line_btm,false)
            helper.setVisible(R.id.dash_line_top,false)
        }

        // Test-out nodes lose the label, star and progress bar. An active one gets the passed icon
        // and a click target; an inactive one gets its game's test-out icon.
        if (item.isTestOut) {
            if (item.isActive) {
                helper.setImageResource(R.id.iv_level_icon, R.drawable.ic_game_index_testout_passed)
                helper.addOnClickListener(R.id.iv_level_icon)
            } else {
                when (gameId) {
                    GAME.GAME_CHOOSE -> helper.setImageResource(R.id.iv_level_icon, R.drawable.ic_game_choose_testout)
                    GAME.GAME_LISTEN -> helper.setImageResource(R.id.iv_level_icon, R.drawable.ic_game_listen_testout)
                    GAME.GAME_SPELL -> helper.setImageResource(R.id.iv_level_icon, R.drawable.ic_game_spell_testout)
                }
            }
            helper.setGone(R.id.pb_level, false)
            helper.setGone(R.id.tv_level_name, false)
            helper.setGone(R.id.iv_level_star, false)
        } else if (item.level != 0L) {
            // setGone shows the view when the flag is true and removes it from layout otherwise.
            // So the "LV n" label appears only for review or active levels.
            helper.setGone(R.id.tv_level_name, (item.isReview) or (item.isActive))
            helper.setText(R.id.tv_level_name, "LV ${item.level}")
            val icon = if (item.isReview || item.isActive) {
                helper.addOnClickListener(R.id.iv_level_icon)
                when (gameId) {
                    GAME.GAME_CHOOSE -> R.drawable.ic_game_level_choose_active
                    GAME.GAME_LISTEN -> R.drawable.ic_game_level_listen_active
                    GAME.GAME_SPELL -> R.drawable.ic_game_level_spell_active
                    else -> R.drawable.ic_game_level_choose_active
                }
            } else {
                when (gameId) {
                    GAME.GAME_CHOOSE -> R.drawable.ic_game_level_choose_locked
                    GAME.GAME_LISTEN -> R.drawable.ic_game_level_listen_locked
                    GAME.GAME_SPELL -> R.drawable.ic_game_level_spell_locked
                    else -> R.drawable.ic_game_level_choose_locked
                }
            }
            helper.setImageResource(R.id.iv_level_icon, icon)
            if (item.isReview) {
                helper.setGone(R.id.iv_level_star, true)
                // Stars come from correctRate: exactly 0 gives zero stars, up to 0.4 gives one, up
                // to 0.84 gives two, and anything higher gives three. For example, 0.5 gives two
                // and 0.85 gives three.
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
            // Level 0 shows the strength icon with no label, star or progress bar, and is always
            // clickable.
            helper.setImageResource(R.id.iv_level_icon, R.drawable.ic_game_index_strength)
            helper.setGone(R.id.iv_level_star, false)
            helper.setGone(R.id.tv_level_name, false)
            helper.setGone(R.id.pb_level, false)
            helper.addOnClickListener(R.id.iv_level_icon)
        }

        // This runs after the state branches, so its progress bar choice overrides theirs. Both
        // levels are compared as decimal text, which matches exactly when the two longs are equal.
        val curLevel = PhoneUtil.getKeyLanguageCode(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)) + '-' + gameId + "-ENTER-LEVEL"
        val levelId = MMKV.defaultMMKV().decodeLong(curLevel, 1L).toString()
        if (levelId == item.level.toString()) {
            helper.setGone(R.id.iv_cur_open, true)
            helper.setGone(R.id.iv_frame_ring, true)
            // On the current node, the progress bar shows only for an active level that is not a
            // test-out, filled with progress truncated to an Int.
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

        // setVisible hides with INVISIBLE, so a level -1 item still takes up its space in the
        // layout.
        helper.setVisible(R.id.const_parent, item.level != -1L)

        // This registers the icon click for every item, locked levels and hidden items included,
        // whatever the branches above did.
        helper.addOnClickListener(R.id.iv_level_icon)
    }
}
