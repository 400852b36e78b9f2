/*
 * Shows the results list at the end of the sentence game, one row per GameSentence. Construction
 * records mission progress for the sentence game and sorts the rows. Each bind lays out the
 * sentence from the item's stemList in a SentenceLayout and sets the translation and the correct
 * or wrong marker. It then resets the audio icon's background, routes row clicks to a
 * SentenceAudioClickListener and sets the icon's visibility from the stored keyLanguage.
 */
package com.ralnedex.lingoskill.ui.adapter

import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.game.ui2.SentenceAudioClickListener
import app.game.ui2.SentenceLayout
import cn.lingodeer.plus.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.ralnedex.lingoskill.`object`.GameSentence
import com.ralnedex.lingoskill.unity.AnimationUtil
import com.ralnedex.lingoskill.unity.AudioPlayback
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.constance.GAME
import com.ralnedex.lingoskill.unity.progressMission
import com.tencent.mmkv.MMKV
import java.util.Comparator

class SentenceGameFinishAdapter(layoutResId: Int, data: MutableList<GameSentence>?, val audioPlayback: AudioPlayback) : BaseQuickAdapter<GameSentence, BaseViewHolder>(layoutResId, data) {


    var audioImage: ImageView? = null


    init {
        progressMission(GAME.GAME_SENTENCE)
        // Lists that are null or have fewer than two items are not sorted; otherwise a stable
        // in-place sort by ascending finishSortIndex.
        if (data != null && data.size > 1) {
            data.sortWith(SentenceComparator())

        }
    }

    override fun convert(holder: BaseViewHolder, item: GameSentence) {
        val flexboxLayout = holder.getView<FlexboxLayout>(R.id.flex_sentence)

        val sentenceLayout = SentenceLayout(this, item, flexboxLayout, mContext, null, item.stemList, flexboxLayout)
        // The gap is 4 only when isAsianLan() is false or keyLanguage is 0 with cn_display 2;
        // otherwise it is 0.
        if (PhoneUtil.isAsianLan() && (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) != 0L || MMKV.defaultMMKV().decodeInt("cn_display") != 2)) {
            sentenceLayout.rightMargin = 0
        } else {
            sentenceLayout.rightMargin = 4
        }

        sentenceLayout.disableClick(true)
        sentenceLayout.setTextColor(
            ContextCompat.getColor(mContext, R.color.colorPrimary),
            ContextCompat.getColor(mContext, R.color.colorPrimary),
            ContextCompat.getColor(mContext, R.color.colorPrimary)
        )
        sentenceLayout.init()

        holder.setText(R.id.tv_trans, item.trans)

        // Index 0 shows the wrong marker; otherwise locateLanguage 1 or 2 picks the _jk correct
        // icon, with an unset value read as 3.
        holder.getView<View>(R.id.view_point).setBackgroundResource(
            if (item.finishSortIndex == 0L)
                R.drawable.ic_word_status_wrong else if (arrayOf(1L, 2L).contains(MMKV.defaultMMKV().decodeLong("locateLanguage", 3L)))
                R.drawable.ic_word_status_correct_jk else R.drawable.ic_word_status_correct
        )


        val ivAudio = holder.getView<ImageView>(R.id.iv_audio)

        AnimationUtil.resetAnim(ivAudio.background)
        holder.itemView.setOnClickListener(SentenceAudioClickListener(this@SentenceGameFinishAdapter, ivAudio, item))
        // The flag is true for keyLanguage values 0 to 6 and false when the key is unset (-1); the
        // click listener above is attached either way.
        holder.setGone(R.id.iv_audio, arrayOf(2L, 1L, 4L, 5L, 0L, 6L, 3L).contains(MMKV.defaultMMKV().decodeLong("keyLanguage", -1L)))

    }


    /**
     * Works only on GameSentence lists, since both sides are cast; compareValues sorts ascending
     * with nulls first.
     */
    class SentenceComparator<T> : Comparator<T> {
        override fun compare(lhs: T, rhs: T): Int {
            val lv = (lhs as GameSentence).finishSortIndex
            val rv = (rhs as GameSentence).finishSortIndex
            return compareValues(lv, rv)
        }
    }
}
