/*
 * Shows the results of a finished CTTwo game, one row per question, with the question and answer
 * sentences, their translations and a right or wrong marker. Construction records mission progress
 * for the CTTwo game and sorts the given list by finishSortIndex before any row is bound. Each row
 * builds two non-clickable sentence layouts through fillSentenceLayout. audioView is shared by all
 * rows and remembers the last tapped audio icon.
 */
package com.ralnedex.lingoskill.ui.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.lingodeer.plus.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.ralnedex.lingoskill.`object`.GameCTTwo
import com.ralnedex.lingoskill.`object`.Word
import com.ralnedex.lingoskill.unity.AnimationUtil
import com.ralnedex.lingoskill.unity.AudioPlayback
import com.ralnedex.lingoskill.unity.GameUtil
import com.ralnedex.lingoskill.unity.PhoneUtil
import com.ralnedex.lingoskill.unity.constance.GAME
import com.ralnedex.lingoskill.unity.progressMission
import com.ralnedex.lingoskill.widget.sentence_util.BaseSentenceLayout
import com.tencent.mmkv.MMKV

import java.util.Collections
import java.util.Comparator

class CTTwoGameFinishAdapter(layout: Int, data: MutableList<GameCTTwo>?,
                             val audioPlayback: AudioPlayback)
    : BaseQuickAdapter<GameCTTwo, BaseViewHolder>(layout, data) {
    var audioView: ImageView? = null

    /**
     * Collections.sort reorders the passed-in list in place, ascending by finishSortIndex. For
     * example, indexes 3, 0, 1 become 0, 1, 3. A null list or a list of one item is left as it is.
     */
    init {
        progressMission(GAME.GAME_CTTWO)
        if (data != null && data.size > 1) {
            val comparator = FinishSortIndexComparator<GameCTTwo>()
            if (data.size > 1) {
                Collections.sort(data, comparator)
            }
        }
    }

    /**
     * Each call creates a new sentence layout on the given FlexboxLayout. The meaning line is
     * hidden, and words of type 2 get a highlight colour on both the word and reading views.
     */
    fun fillSentenceLayout(words: List<Word>, flexboxLayout: FlexboxLayout) {
        val sentenceLayout = object : BaseSentenceLayout(mContext, null, words, flexboxLayout) {
            override fun setText(word: Word, wordView: TextView, pinyinView: TextView,
                                 meaningView: TextView) {
                meaningView.visibility = View.GONE
                GameUtil.setJPBrickDisplay(wordView, pinyinView, word)
                if (word.wordType == 2) {
                    wordView.setTextColor(Color.parseColor("#FFD63E"))
                    pinyinView.setTextColor(Color.parseColor("#FFD63E"))
                }
            }

            override fun genWordAudioPath(word: Word): String {
                return ""
            }
        }
        // The 4-unit right margin applies when the phone language is not Asian, or when
        // keyLanguage is 0 and cn_display is 2. decodeInt gives 0 when cn_display is unset, so
        // that second case needs an explicit 2.
        if (!PhoneUtil.isAsianLan() || (MMKV.defaultMMKV().decodeLong("keyLanguage", -1L) == 0L &&
                        MMKV.defaultMMKV().decodeInt("cn_display") == 2))
            sentenceLayout.rightMargin = 4
        else
            sentenceLayout.rightMargin = 0
        sentenceLayout.disableClick(true)
        sentenceLayout.setTextColor(
                ContextCompat.getColor(mContext, R.color.colorPrimary),
                ContextCompat.getColor(mContext, R.color.colorPrimary),
                ContextCompat.getColor(mContext, R.color.colorPrimary))
        // init() is called last, after the margin, click and colour settings are in place.
        sentenceLayout.init()
    }

    override fun convert(helper: BaseViewHolder, item: GameCTTwo) {
        val questionSent = item.questionSent.words
        val flexSentence = helper.getView<FlexboxLayout>(R.id.flex_sentence)
        fillSentenceLayout(questionSent, flexSentence)
        val answerSent = item.answerSent.words
        val flexAnswerSent = helper.getView<FlexboxLayout>(R.id.flex_answer)
        fillSentenceLayout(answerSent, flexAnswerSent)
        helper.setText(R.id.tv_trans, item.qTrans)
        helper.setText(R.id.tv_answer_trans, item.aTrans)

        val iconSmall = helper.getView<View>(R.id.view_point)
        // A finishSortIndex of 0 gets the wrong marker. Any other value gets the correct marker,
        // with a separate variant when locateLanguage is 1 or 2; the stored default of 3 uses the
        // plain one.
        val resId = when {
            item.finishSortIndex == 0L -> R.drawable.ic_word_status_wrong
            arrayOf(1L, 2L).contains(MMKV.defaultMMKV().decodeLong("locateLanguage", 3L)) ->
                R.drawable.ic_word_status_correct_jk
            else -> R.drawable.ic_word_status_correct
        }
        iconSmall.setBackgroundResource(resId)

        val ivAudioQ = helper.getView<ImageView>(R.id.iv_audio)
        AnimationUtil.resetAnim(ivAudioQ.background)
        // A tap resets the animation of the icon tapped before, which may sit in another row, and
        // makes this icon the tracked one.
        ivAudioQ.setOnClickListener {
            audioView?.let { AnimationUtil.resetAnim(it.background) }
            audioView = ivAudioQ
        }
        ivAudioQ.visibility = View.GONE
        val ivAudioA = helper.getView<ImageView>(R.id.iv_audio_answer)
        AnimationUtil.resetAnim(ivAudioA.background)
        ivAudioA.setOnClickListener {
            audioView?.let { AnimationUtil.resetAnim(it.background) }
            audioView = ivAudioA
        }
        ivAudioA.visibility = View.GONE
    }

    /**
     * Casts both arguments to GameCTTwo, so it applies only to lists of that type. compareValues
     * places a null before any value.
     */
    class FinishSortIndexComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            return compareValues((o1 as GameCTTwo).finishSortIndex, (o2 as GameCTTwo).finishSortIndex)
        }
    }
}
