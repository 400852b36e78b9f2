/*
 * Fills the rows of the verb game's result list, one row per VerbChooseOption. When the adapter is
 * built, it records progress for the verb game and sorts the list by each word's finishSortIndex.
 * convert then shows the word, its translation and an optional displaced name for each row. It
 * also shows the answer with its bracketed characters in red and a status dot, and it hands row
 * clicks to VerbAudioClickListener together with the row's audio icon.
 */
package com.ralnedex.lingoskill.ui.adapter

import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.lingodeer.plus.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralnedex.lingoskill.`object`.GameVerbGroup
import com.ralnedex.lingoskill.`object`.VerbChooseOption
import app.game.ui2.VerbAudioClickListener
import com.ralnedex.lingoskill.unity.AnimationUtil
import com.ralnedex.lingoskill.unity.AudioPlayback
import com.ralnedex.lingoskill.unity.constance.GAME
import com.ralnedex.lingoskill.unity.progressMission
import com.tencent.mmkv.MMKV

import java.util.Collections

class WordVerbGameFinishAdapter(layoutResId: Int,
                                data: MutableList<VerbChooseOption>?,
                                val verbGroup: GameVerbGroup,
                                val audioPlayback: AudioPlayback) :
        BaseQuickAdapter<VerbChooseOption, BaseViewHolder>(layoutResId, data) {

    var audioImage: ImageView? = null

    init {
        // This runs once for each adapter instance, so every construction records progress for
        // GAME_VERB again.
        progressMission(GAME.GAME_VERB)

        data?.let {
            // Lists of zero or one item are left as they are. Larger lists are sorted in place, so
            // the list object the caller passed in is reordered too.
            if (it.size > 1) {
                val comparator = SortIndexComparator<VerbChooseOption>()
                Collections.sort(data, comparator)
            }
        }
    }

    /**
     * The cast means this comparator only works on VerbChooseOption; any other element type throws
     * ClassCastException. The order is ascending by finishSortIndex, so rows with index 0, which
     * are drawn as wrong, come before rows with higher indexes.
     */
    class SortIndexComparator<T>: Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            return compareValues((o1 as VerbChooseOption).word.finishSortIndex, (o2 as VerbChooseOption).word.finishSortIndex)
        }

    }

    override fun convert(helper: BaseViewHolder, item: VerbChooseOption) {
        helper.setText(R.id.tv_verb, item.word.word)
        helper.setText(R.id.tv_trans, item.word.trans)
        // keyLanguage is read from the default MMKV store and falls back to -1. The flag given to
        // setGone is true only when a displaced name exists and keyLanguage is not 1.
        if (item.displaceName.isNotEmpty() && MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) != 1L) {
            helper.setGone(R.id.tv_displace, true)
        } else {
            helper.setGone(R.id.tv_displace, false)
        }
        // The text is set whatever the visibility is, and surrounding whitespace is trimmed.
        helper.setText(R.id.tv_displace, item.displaceName.trim())
        val tvAnswer = helper.getView<TextView>(R.id.tv_answer)
        val answer = item.answer
        var isImportant = false
        // For example, the answer "ha[bl]/o" renders as "hablo" with "bl" red. A '[' with no
        // closing ']' keeps every later character red.
        val ssStr = SpannableStringBuilder()
        // Characters between '[' and ']' are shown in red; '/' is left out.
        answer.forEachIndexed { _, c ->
            if (c.toString() == "[") {
                isImportant = true
            } else if (c.toString() == "]") {
                isImportant = false
            } else if (c.toString() != "/") {
                if (isImportant) {
                    val sp = SpannableString(c.toString())
                    // The span covers the single character that was just appended, so each red
                    // character carries its own span.
                    sp.setSpan(ForegroundColorSpan(Color.parseColor("#FF0202")), 0, c.toString().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    ssStr.append(sp)
                } else {
                    ssStr.append(c.toString())
                }
            }
        }
        tvAnswer.text = ssStr
        val viewPoint = helper.getView<View>(R.id.view_point)
        viewPoint.setBackgroundResource(
                if (item.word.finishSortIndex == 0L) {
                    R.drawable.ic_word_status_wrong
                } else {
                    if (MMKV.defaultMMKV().decodeLong("locateLanguage", 3L) in arrayOf(1L, 2L)) {
                        R.drawable.ic_word_status_correct_jk
                    } else {
                        R.drawable.ic_word_status_correct
                    }
                }
        )

        helper.setGone(R.id.iv_audio, true)
        val ivAudio = helper.getView<ImageView>(R.id.iv_audio)
        // Rows are reused for other items, so the icon is set back to its first frame and stopped
        // here. Without this, an icon still animating from an earlier item would keep playing.
        AnimationUtil.resetAnim(ivAudio.background)
        helper.itemView.setOnClickListener(VerbAudioClickListener(
                this@WordVerbGameFinishAdapter,
                ivAudio,
                item
        ))
    }

}
