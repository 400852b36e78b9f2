/*
 * Shows the results list at the end of the grammar listening game, one row per GrammarSent.
 * Construction records mission progress for the grammar game and sorts the rows. Each bind
 * rebuilds the sentence from the item's words in a GrammarListenSentenceLayout and sets the
 * correct or wrong marker and the translation. Row clicks go to a GrammarListenAudioClickListener,
 * which gets this adapter, the row's audio icon and the item.
 */
package com.ralnedex.lingoskill.ui.adapter

import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.game.ui2.GrammarListenAudioClickListener
import app.game.ui2.GrammarListenSentenceLayout
import cn.lingodeer.plus.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.ralnedex.lingoskill.`object`.GrammarSent
import com.ralnedex.lingoskill.`object`.Word
import com.ralnedex.lingoskill.unity.AnimationUtil
import com.ralnedex.lingoskill.unity.AudioPlayback
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.PuncUtil
import com.ralnedex.lingoskill.unity.constance.GAME
import com.ralnedex.lingoskill.unity.progressMission
import com.tencent.mmkv.MMKV
import java.util.Comparator

class GrammarListenGameFinishAdapter(
    layoutResId: Int,
    data: MutableList<GrammarSent>?,
    val audioPlayback: AudioPlayback,
    val backgroundRes: Int
) : BaseQuickAdapter<GrammarSent, BaseViewHolder>(layoutResId, data) {


    var audioImage: ImageView? = null


    init {
        progressMission(GAME.GAME_GRAMMAR)
        // A null list or one with fewer than two items is left as it is; otherwise the list is
        // sorted in place by ascending finishSortIndex, and the sort is stable, so equal indexes
        // keep their order.
        if (data != null && data.size > 1)
            data.sortWith(GrammarSentComparator())
    }

    override fun convert(holder: BaseViewHolder, item: GrammarSent) {

        val flexboxLayout = holder.getView<FlexboxLayout>(R.id.flex_sentence)

        val wordList = item.normaL_WORDS.map { grammarWord ->
            Word().apply {
                word = grammarWord.word
                zhuyin = grammarWord.zhuyin
                luoma = grammarWord.luoma
                // 1 marks punctuation, 2 a regular word
                wordType = if (PuncUtil.isPunch(word.trim())) 1 else 2
            }
        }
        val words = wordList.toList()

        val sentenceLayout = GrammarListenSentenceLayout(this, words, flexboxLayout, mContext, null, words, flexboxLayout)

        // The word gap is 0 when isAsianLan() holds and either keyLanguage isn't 0 or cn_display
        // isn't 2; for example isAsianLan with keyLanguage 0 and cn_display 2 gives 4, and a
        // missing cn_display decodes to MMKV's default 0, which gives 0.
        if (PhoneUtil.isAsianLan() && (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) != 0L || MMKV.defaultMMKV().decodeInt("cn_display") != 2)) {
            sentenceLayout.rightMargin = 0
        } else {
            sentenceLayout.rightMargin = 4
        }

        // Clicks, margin and all three colours (each the primary colour) are set before init() is
        // called; taps on the row are handled by the item view's listener set at the end.
        sentenceLayout.disableClick(true)
        sentenceLayout.setTextColor(
            ContextCompat.getColor(mContext, R.color.colorPrimary),
            ContextCompat.getColor(mContext, R.color.colorPrimary),
            ContextCompat.getColor(mContext, R.color.colorPrimary)
        )
        sentenceLayout.init()

        holder.setBackgroundRes(R.id.iv_audio, backgroundRes)
        val ivAudio = holder.getView<ImageView>(R.id.iv_audio)

        AnimationUtil.resetAnim(ivAudio.background)
        // finishSortIndex 0 selects the wrong marker; any other value shows the _jk correct icon
        // when locateLanguage is 1 or 2 and the plain one otherwise, with an unset locateLanguage
        // read as 3.
        holder.getView<View>(R.id.view_point).setBackgroundResource(
            if (item.finishSortIndex == 0L)
                R.drawable.ic_word_status_wrong else if (arrayOf(1L, 2L).contains(MMKV.defaultMMKV().decodeLong("locateLanguage", 3L)))
                R.drawable.ic_word_status_correct_jk else R.drawable.ic_word_status_correct
        )

        holder.setText(R.id.tv_trans, item.trans)

        holder.itemView.setOnClickListener(GrammarListenAudioClickListener(this@GrammarListenGameFinishAdapter, ivAudio, item))

    }


    /**
     * Casts both sides to GrammarSent, so it works only on GrammarSent lists; compareValues sorts
     * ascending and puts nulls first.
     */
    class GrammarSentComparator<T> : Comparator<T> {
        override fun compare(lhs: T, rhs: T): Int {
            val lv = (lhs as GrammarSent).finishSortIndex
            val rv = (rhs as GrammarSent).finishSortIndex
            return compareValues(lv, rv)
        }
    }
}
