/*
 * Turns each value published by loadNextWord into the next question screen, or ends the round. A
 * test-out with five or more mistakes ends without stars before the value is looked at. A word
 * resets the question area, rebuilds the question, answer and three option layouts from its
 * sentences and wires each option to CTTwoOptionClickListener. A null ends the round with stars
 * only when more words are pending, in review or in a test-out.
 */
package com.ralnedex.lingoskill.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.game.ui.CTTwoOptionClickListener
import app.game.ui.CTTwoSentenceLayout
import app.game.ui.CTTwoWordLayout
import cn.lingodeer.plus.R
import com.google.android.flexbox.FlexboxLayout
import com.ralnedex.lingoskill.`object`.GameCTTwo
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.tencent.mmkv.MMKV

/**
 * Same per-access lookups as the fragment's own getters, visible only in this file.
 */
private val CTTwoGameFragment.flex_answer get() = requireView().findViewById<FlexboxLayout>(R.id.flex_answer)
private val CTTwoGameFragment.flex_top get() = requireView().findViewById<FlexboxLayout>(R.id.flex_top)
private val CTTwoGameFragment.ll_continue get() = requireView().findViewById<LinearLayout>(R.id.ll_continue)
private val CTTwoGameFragment.ll_top get() = requireView().findViewById<LinearLayout>(R.id.ll_top)
private val CTTwoGameFragment.tv_trans get() = requireView().findViewById<TextView>(R.id.tv_trans)
private val CTTwoGameFragment.tv_trans_answer get() = requireView().findViewById<TextView>(R.id.tv_trans_answer)

class WordChangeObserver(val fragment: CTTwoGameFragment) : Observer<GameCTTwo?> {
    override fun onChanged(t: GameCTTwo?) {
        val vm = fragment.viewModel
        // Checked first, so a word that is still waiting is dropped once the fifth mistake is in;
        // endRound(false, true) still runs the level check.
        if (vm.isFinished && vm.sectionIndex >= 5) {
            fragment.endRound(false, true)
        } else if (t != null) {
            // Undoes the slides, hiding and colors left by the previous answer and by endRound.
            fragment.ll_continue.visibility = View.GONE
            fragment.tv_trans.apply {
                visibility = View.INVISIBLE
                translationY = 0f
            }
            fragment.tv_trans_answer.apply {
                visibility = View.INVISIBLE
                translationY = 0f
            }
            fragment.ll_top.apply {
                translationY = 0f
                setBackgroundResource(R.drawable.bg_cttwo_game_top_normal)
            }

            // Both translations are set now but stay invisible; fadeWrongOptions shows tv_trans
            // after an answer.
            fragment.tv_trans.text = t.qTrans
            fragment.tv_trans_answer.text = t.aTrans
            // The previous word's views are cleared, and the answer row starts hidden.
            fragment.flex_answer.removeAllViews()
            fragment.flex_answer.visibility = View.GONE
            fragment.flex_top.removeAllViews()
            val topSentenceLayout = CTTwoWordLayout(fragment.requireContext(), null, t.questionSent.words, fragment.flex_top, this, t).apply {
                disableClick(true)
                setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.color_white), ContextCompat.getColor(fragment.requireContext(), R.color.color_white), ContextCompat.getColor(fragment.requireContext(), R.color.color_white))
                // Words get no right margin for Asian display languages, unless keyLanguage is 0
                // and cn_display is 2; otherwise the margin is 4. The same rule repeats for the
                // answer and the options.
                if (PhoneUtil.isAsianLan() && !(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 0L && MMKV.defaultMMKV().decodeInt("cn_display") == 2)) {
                    setRightMargin(0)
                } else {
                    setRightMargin(4)
                }
                init()
            }

            CTTwoWordLayout(fragment.requireContext(), null, t.answerSent.words, fragment.flex_answer, this, t).apply {
                disableClick(true)
                setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.color_white), ContextCompat.getColor(fragment.requireContext(), R.color.color_white), ContextCompat.getColor(fragment.requireContext(), R.color.color_white))
                setTextSize(6, 16, 6)
                if (PhoneUtil.isAsianLan() && !(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 0L && MMKV.defaultMMKV().decodeInt("cn_display") == 2)) {
                    setRightMargin(0)
                } else {
                    setRightMargin(4)
                }
                init()
            }

            // Option i shows optionSents[i] and keeps it in its tag; alpha, enabled state and
            // translation are reset because the last answer faded or moved these layouts. Each
            // option's first child must be a FlexboxLayout.
            fragment.optionLayouts.forEachIndexed { index, layout ->
                val sentence = t.optionSents[index]
                layout.tag = sentence
                layout.alpha = 1f
                layout.isEnabled = true
                layout.translationY = 0f
                layout.setBackgroundResource(R.drawable.bg_cttwo_game_option_normal)
                val flexBoxLayout = layout.getChildAt(0) as FlexboxLayout

                CTTwoSentenceLayout(sentence, flexBoxLayout, fragment.requireContext(), null, sentence.words, flexBoxLayout, this, t).apply {
                    disableClick(true)
                    setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.color_white), ContextCompat.getColor(fragment.requireContext(), R.color.color_white), ContextCompat.getColor(fragment.requireContext(), R.color.color_white))
                    if (PhoneUtil.isAsianLan() && !(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 0L && MMKV.defaultMMKV().decodeInt("cn_display") == 2)) {
                        setRightMargin(0)
                    } else {
                        setRightMargin(4)
                    }
                    init()
                }
                layout.setOnClickListener(CTTwoOptionClickListener(sentence, layout, this, t))
            }

        } else if (vm.hasMore || vm.isReviewMode || vm.isFinished) {
            fragment.endRound(true, false)
        }
    }
}
